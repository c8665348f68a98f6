/*
 * Per-glyph drawing metrics: an offset, a size and a width, all starting at zero. BitMapChar
 * negates the offset to set its image handle.
 */
package com.valritor.tales;

class bb_bitmapcharmetrics_BitMapCharMetrics
{
	bb_drawingpoint_DrawingPoint f_drawingOffset;
	bb_drawingpoint_DrawingPoint f_drawingSize;
	float f_drawingWidth;
	
	public bb_bitmapcharmetrics_BitMapCharMetrics()
	{
		this.f_drawingOffset = (new bb_drawingpoint_DrawingPoint().g_new());
		this.f_drawingSize = (new bb_drawingpoint_DrawingPoint().g_new());
		this.f_drawingWidth = .0f;
	}

	public bb_bitmapcharmetrics_BitMapCharMetrics g_new()
	{
		return this;
	}
}
