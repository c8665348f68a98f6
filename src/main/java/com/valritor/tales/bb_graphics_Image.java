package com.valritor.tales;

/**
 * A rectangle of pixels in a surface; grabbed images share their source's surface.
 */
class bb_graphics_Image{
	static int g_DefaultFlags;
	gxtkSurface f_surface=null;
	int f_x=0;
	int f_y=0;
	int f_width=0;
	int f_height=0;
	float f_tx=.0f;
	float f_ty=.0f;
	public bb_graphics_Image g_new(gxtkSurface t_surface,int t_x,int t_y,int t_width,int t_height){
		f_surface=t_surface;
		f_x=t_x;
		f_y=t_y;
		f_width=t_width;
		f_height=t_height;
		return this;
	}
	public int m_Width(){
		return f_width;
	}
	public int m_Height(){
		return f_height;
	}
	/**
	 * The rectangle is relative to this image's top-left.
	 */
	public bb_graphics_Image m_GrabImage(int t_x,int t_y,int t_width,int t_height,int t_frames,int t_flags){
		return (new bb_graphics_Image()).g_new(f_surface,f_x+t_x,f_y+t_y,t_width,t_height);
	}
	/**
	 * The handle is the point of the image that lands on the drawing position.
	 */
	public int m_SetHandle(float t_tx,float t_ty){
		f_tx=t_tx;
		f_ty=t_ty;
		return 0;
	}
}
