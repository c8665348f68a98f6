package com.valritor.tales;

// Stand-in for the Monkey runtime's native layer: a loaded image (surface) and its size.

import android.graphics.Bitmap;

class gxtkSurface
{
	Bitmap bitmap;
	int width;
	int height;

	gxtkSurface(Bitmap bitmap){
		this.bitmap=bitmap;
		width=bitmap.getWidth();
		height=bitmap.getHeight();
	}
}
