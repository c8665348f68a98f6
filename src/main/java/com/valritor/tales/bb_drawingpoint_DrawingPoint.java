/*
 * Mutable float pair that BitmapFont uses for glyph offsets and for kerning.
 */
package com.valritor.tales;

class bb_drawingpoint_DrawingPoint{
	float f_x=.0f;
	float f_y=.0f;
	public bb_drawingpoint_DrawingPoint g_new(){
		return this;
	}
}
