/*
 * Mutable float x,y pair that starts at the origin; g_new only returns this.
 */
package com.valritor.tales;

class bb_geometry_Point{
	float f_x=.0f;
	float f_y=.0f;
	public bb_geometry_Point g_new(){
		return this;
	}
}
