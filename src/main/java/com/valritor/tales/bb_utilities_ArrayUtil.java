package com.valritor.tales;

class bb_utilities_ArrayUtil{
	/**
	 * A rows by cols grid with every cell null.
	 */
	public static bb_scene_painting_ColoredTile[][] g_createArray(int t_rows,int t_cols){
		return new bb_scene_painting_ColoredTile[t_rows][t_cols];
	}
}
