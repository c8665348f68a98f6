/*
 * Static drawing front end over one gxtkGraphics device. SetGraphicsDevice must be called first,
 * because it stores the device and creates the context that every other call reads. Colour, alpha
 * and matrix calls only change that context, and DrawImage pushes all of this state to the device
 * again before each surface draw. PushMatrix and PopMatrix must be paired, because Pop makes the
 * saved copy the current matrix.
 */
package com.valritor.tales;

class bb_graphics{
	static bb_graphics_GraphicsContext bb_graphics_context;
	static gxtkGraphics bb_graphics_renderDevice;
	public static int bb_graphics_SetGraphicsDevice(gxtkGraphics t_dev){
		bb_graphics_renderDevice=t_dev;
		// A new context resets the matrix to identity, alpha to 1 and colour to 255 white, and
		// holds no saved matrices.
		bb_graphics_context=(new bb_graphics_GraphicsContext()).g_new();
		return 0;
	}
	public static int bb_graphics_DeviceWidth(){
		return bb_graphics_renderDevice.Width();
	}
	public static int bb_graphics_DeviceHeight(){
		return bb_graphics_renderDevice.Height();
	}
	/**
	 * Null when the file is missing or cannot be decoded.
	 */
	public static bb_graphics_Image bb_graphics_LoadImage(String t_path,int t_frameCount,int t_flags){
		gxtkSurface t_surface=bb_graphics_renderDevice.LoadSurface(t_path);
		if(t_surface==null){
			return null;
		}
		// The image covers the whole surface with its handle at (0,0), so it draws with its
		// top-left at the given point.
		return (new bb_graphics_Image()).g_new(t_surface,0,0,t_surface.width,t_surface.height);
	}
	public static int bb_graphics_Cls(float t_r,float t_g,float t_b){
		bb_graphics_renderDevice.Cls(t_r,t_g,t_b);
		return 0;
	}
	public static int bb_graphics_SetColor(float t_r,float t_g,float t_b){
		bb_graphics_context.f_color_r=t_r;
		bb_graphics_context.f_color_g=t_g;
		bb_graphics_context.f_color_b=t_b;
		return 0;
	}
	public static float bb_graphics_GetAlpha(){
		return bb_graphics_context.f_alpha;
	}
	public static int bb_graphics_SetAlpha(float t_alpha){
		bb_graphics_context.f_alpha=t_alpha;
		return 0;
	}
	/**
	 * Saves a copy of the current matrix; PopMatrix makes the copy current again.
	 */
	public static int bb_graphics_PushMatrix(){
		bb_geometry_Matrix t_m=bb_graphics_context.f_matrix;
		bb_geometry_Matrix t_saved=(new bb_geometry_Matrix()).g_new();
		// Applying the current matrix to a fresh identity matrix makes a copy, so later changes to
		// the current matrix leave the saved one as it was.
		t_saved.m_transform(t_m.f_ix,t_m.f_iy,t_m.f_jx,t_m.f_jy,t_m.f_tx,t_m.f_ty);
		bb_graphics_context.f_matrixStack.push(t_saved);
		return 0;
	}
	public static int bb_graphics_PopMatrix(){
		// ArrayDeque.pop throws NoSuchElementException when nothing was pushed.
		bb_graphics_context.f_matrix=bb_graphics_context.f_matrixStack.pop();
		return 0;
	}
	public static int bb_graphics_Translate(float t_x,float t_y){
		bb_graphics_context.f_matrix.m_translate(t_x,t_y);
		return 0;
	}
	public static int bb_graphics_Scale(float t_x,float t_y){
		bb_graphics_context.f_matrix.m_scale(t_x,t_y);
		return 0;
	}
	public static int bb_graphics_Rotate(float t_angle){
		bb_graphics_context.f_matrix.m_rotate(t_angle);
		return 0;
	}
	/**
	 * Draws the image's pixels with their top-left at (x,y) minus the image's handle, under the
	 * current matrix, alpha and colour.
	 */
	public static int bb_graphics_DrawImage(bb_graphics_Image t_image,float t_x,float t_y){
		bb_graphics_GraphicsContext t_c=bb_graphics_context;
		bb_geometry_Matrix t_m=t_c.f_matrix;
		bb_graphics_renderDevice.SetMatrix(t_m.f_ix,t_m.f_iy,t_m.f_jx,t_m.f_jy,t_m.f_tx,t_m.f_ty);
		bb_graphics_renderDevice.SetAlpha(t_c.f_alpha);
		bb_graphics_renderDevice.SetColor(t_c.f_color_r,t_c.f_color_g,t_c.f_color_b);
		// The source rectangle is drawn at its own size, offset by the handle. For example, an
		// image with handle (-2,-3) drawn at (10,10) puts its top-left at (12,13) before the
		// matrix applies.
		bb_graphics_renderDevice.DrawSurface(t_image.f_surface,t_image.f_x,t_image.f_y,t_image.f_width,t_image.f_height,t_x-t_image.f_tx,t_y-t_image.f_ty,(float)t_image.f_width,(float)t_image.f_height);
		return 0;
	}
}
