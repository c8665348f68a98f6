package com.valritor.tales;

class bb_utilities{
	public static float bb_utilities_distanceBetween(float t_x1,float t_y1,float t_x2,float t_y2){
		float t_dx=t_x2-t_x1;
		float t_dy=t_y2-t_y1;
		return (float)Math.sqrt(t_dx*t_dx+t_dy*t_dy);
	}
	/**
	 * Degrees into [0, 360). For example, -90 gives 270 and 450 gives 90.
	 */
	public static float bb_utilities_normalizeAngle(float t_angle){
		float t_result=t_angle%360.0f;
		if(t_result<0.0f){
			t_result+=360.0f;
		}
		return t_result;
	}
	/**
	 * Adds pad until the text is at least length characters long: in front when padRight is false,
	 * behind when it is true. For example, ("7","0",2,false) gives "07".
	 */
	public static String bb_utilities_padString(String t_text,String t_pad,int t_length,boolean t_padRight){
		String t_result=t_text;
		while(t_result.length()<t_length){
			if(t_padRight){
				t_result=t_result+t_pad;
			}else{
				t_result=t_pad+t_result;
			}
		}
		return t_result;
	}
	/**
	 * Wraps into the inclusive range low..high. For example, 32 in 0..31 gives 0 and -1 gives 31.
	 */
	public static int bb_utilities_wrapNumber(int t_n,int t_low,int t_high){
		int t_range=t_high-t_low+1;
		return ((t_n-t_low)%t_range+t_range)%t_range+t_low;
	}
}
