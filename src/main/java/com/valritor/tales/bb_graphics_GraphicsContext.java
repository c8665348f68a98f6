package com.valritor.tales;

/**
 * Drawing state: the current matrix with its saved copies, alpha and tint.
 */
class bb_graphics_GraphicsContext{
	float f_ix=1.0f;
	float f_iy=.0f;
	float f_jx=.0f;
	float f_jy=1.0f;
	float f_tx=.0f;
	float f_ty=.0f;
	float f_alpha=1.0f;
	float f_color_r=255.0f;
	float f_color_g=255.0f;
	float f_color_b=255.0f;
	float[] f_matrixStack=new float[192];
	int f_matrixSp=0;
	public bb_graphics_GraphicsContext g_new(){
		return this;
	}
}
