package com.valritor.tales;

/**
 * Integer rectangle whose corners are both inside it: left 0 and right 99 span 100 pixels.
 */
class bb_geometry_Rect{
	int f_left=0;
	int f_top=0;
	int f_right=0;
	int f_bottom=0;
	public bb_geometry_Rect g_new2(int t_left,int t_top,int t_right,int t_bottom){
		f_left=t_left;
		f_top=t_top;
		f_right=t_right;
		f_bottom=t_bottom;
		return this;
	}
	public int m_width(){
		return f_right-f_left+1;
	}
	public int m_height(){
		return f_bottom-f_top+1;
	}
	public int m_area(){
		return m_width()*m_height();
	}
}
