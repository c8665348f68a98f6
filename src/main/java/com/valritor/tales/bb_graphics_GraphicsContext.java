package com.valritor.tales;

import java.util.ArrayDeque;

/**
 * Drawing state: the current matrix with its saved copies, alpha and tint.
 */
class bb_graphics_GraphicsContext{
	bb_geometry_Matrix f_matrix=(new bb_geometry_Matrix()).g_new();
	ArrayDeque<bb_geometry_Matrix> f_matrixStack=new ArrayDeque<bb_geometry_Matrix>();
	float f_alpha=1.0f;
	float f_color_r=255.0f;
	float f_color_g=255.0f;
	float f_color_b=255.0f;
	public bb_graphics_GraphicsContext g_new(){
		return this;
	}
}
