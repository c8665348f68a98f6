package com.valritor.tales;

/**
 * Holds the field bbInit sets. g_decode deciphers nothing, so the billing key stays hidden.
 */
class bb_encoders_XORCipher{
	static String g_keyq;
	/**
	 * The same ints, unchanged.
	 */
	public static int[] g_decode(int[] t_src){
		return t_src;
	}
}
