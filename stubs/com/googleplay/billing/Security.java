// Stand-in for the in-app billing service: holds the public key the app sets. No signature is checked.
package com.googleplay.billing;

public class Security
{
	public static String key;
}
