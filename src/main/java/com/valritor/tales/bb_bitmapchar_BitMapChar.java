/*
 * One glyph of a bitmap font, with an image that loads on demand. A non-empty resource name marks
 * a pending load. m_LoadCharImage loads the image, sets its handle from the drawing metrics, and
 * moves the name into the backup field.
 */
package com.valritor.tales;

class bb_bitmapchar_BitMapChar
{
	int f_packedFontIndex;
	bb_drawingpoint_DrawingPoint f_packedPosition;
	bb_drawingpoint_DrawingPoint f_packedSize;
	bb_bitmapcharmetrics_BitMapCharMetrics f_drawingMetrics;
	bb_graphics_Image f_image;
	String f_imageResourceName;
	String f_imageResourceNameBackup;
	
	public bb_bitmapchar_BitMapChar()
	{
		this.f_packedFontIndex = 0;
		this.f_packedPosition = (new bb_drawingpoint_DrawingPoint().g_new());
		this.f_packedSize = (new bb_drawingpoint_DrawingPoint().g_new());
		this.f_drawingMetrics = (new bb_bitmapcharmetrics_BitMapCharMetrics().g_new());
		this.f_image = null;
		this.f_imageResourceName = "";
		this.f_imageResourceNameBackup = "";
	}

	public bb_bitmapchar_BitMapChar g_new()
	{
		return this;
	}

	public int m_SetImageResourceName(String t_value)
	{
		this.f_imageResourceName = t_value;
		return 0;
	}

	public boolean m_CharImageLoaded()
	{
		// Also true when the name is empty, so a glyph with no image resource counts as loaded and
		// is never loaded.
		return (this.f_image != null) || (this.f_imageResourceName.compareTo("") == 0);
	}

	public int m_LoadCharImage()
	{
		if (!this.m_CharImageLoaded()) {
			this.f_image = bb_graphics.bb_graphics_LoadImage(this.f_imageResourceName, 1, bb_graphics_Image.g_DefaultFlags);
			// The handle is the negated drawing offset; for example, an offset of (3, -5) gives a
			// handle of (-3, 5).
			this.f_image.m_SetHandle(-this.f_drawingMetrics.f_drawingOffset.f_x, -this.f_drawingMetrics.f_drawingOffset.f_y);
			this.f_imageResourceNameBackup = this.f_imageResourceName;
			// Emptying the name consumes the pending-load marker, and the backup keeps the name.
			this.f_imageResourceName = "";
		}
		return 0;
	}
}
