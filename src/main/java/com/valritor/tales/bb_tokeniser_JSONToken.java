package com.valritor.tales;

/**
 * Only the shared token bbInit creates; parsing is done by org.json, so no token is ever read.
 */
class bb_tokeniser_JSONToken{
	static bb_tokeniser_JSONToken g_reusableToken;
	public bb_tokeniser_JSONToken g_new(int t_tokenType,Object t_value){
		return this;
	}
}
