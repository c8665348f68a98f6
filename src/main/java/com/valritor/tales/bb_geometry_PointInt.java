/*
 * Mutable int x,y pair that starts at the origin; g_new only returns this.
 */
package com.valritor.tales;

class bb_geometry_PointInt{
	int f_x=0;
	int f_y=0;
	public bb_geometry_PointInt g_new(){
		return this;
	}
}
