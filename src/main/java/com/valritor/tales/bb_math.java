/*
 * Static float and int helpers for maximum, minimum, clamping and absolute value, each a plain
 * comparison; on a tie Max2 and Min2 return the second argument.
 */
package com.valritor.tales;

class bb_math{
	public static float bb_math_Max2(float t_x,float t_y){
		if(t_x>t_y){
			return t_x;
		}
		return t_y;
	}
	public static float bb_math_Min2(float t_x,float t_y){
		if(t_x<t_y){
			return t_x;
		}
		return t_y;
	}
	/**
	 * The low bound is checked first, so a value below min gives min even when min exceeds max.
	 */
	public static int bb_math_Clamp(int t_n,int t_min,int t_max){
		if(t_n<t_min){
			return t_min;
		}
		if(t_n>t_max){
			return t_max;
		}
		return t_n;
	}
	public static float bb_math_Clamp2(float t_n,float t_min,float t_max){
		if(t_n<t_min){
			return t_min;
		}
		if(t_n>t_max){
			return t_max;
		}
		return t_n;
	}
	public static float bb_math_Abs2(float t_x){
		if(t_x>=0.0f){
			return t_x;
		}
		return -t_x;
	}
}
