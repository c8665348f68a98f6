/*
 * A linear congruential generator on a shared static seed: each Rnd call advances the seed and
 * scales its top 24 bits into [0,1).
 */
package com.valritor.tales;

class bb_random{
	static int bb_random_Seed;
	public static float bb_random_Rnd(){
		bb_random_Seed=bb_random_Seed*1664525+1013904223|0;
		return (float)(bb_random_Seed>>8&16777215)/1.6777216E+07f;
	}
	public static float bb_random_Rnd2(float t_low,float t_high){
		return bb_random_Rnd3(t_high-t_low)+t_low;
	}
	public static float bb_random_Rnd3(float t_range){
		return bb_random_Rnd()*t_range;
	}
	public bb_random(){
	}
}
