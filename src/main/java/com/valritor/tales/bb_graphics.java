package com.valritor.tales;

import java.util.Arrays;

class bb_graphics{
	static bb_graphics_GraphicsContext bb_graphics_context;
	static gxtkGraphics bb_graphics_renderDevice;
	public static int bb_graphics_SetGraphicsDevice(gxtkGraphics t_dev){
		bb_graphics_renderDevice=t_dev;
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
	public static int bb_graphics_PushMatrix(){
		bb_graphics_GraphicsContext t_c=bb_graphics_context;
		int t_sp=t_c.f_matrixSp;
		if(t_sp==t_c.f_matrixStack.length){
			t_c.f_matrixStack=Arrays.copyOf(t_c.f_matrixStack,t_sp*2);
		}
		t_c.f_matrixStack[t_sp+0]=t_c.f_ix;
		t_c.f_matrixStack[t_sp+1]=t_c.f_iy;
		t_c.f_matrixStack[t_sp+2]=t_c.f_jx;
		t_c.f_matrixStack[t_sp+3]=t_c.f_jy;
		t_c.f_matrixStack[t_sp+4]=t_c.f_tx;
		t_c.f_matrixStack[t_sp+5]=t_c.f_ty;
		t_c.f_matrixSp=t_sp+6;
		return 0;
	}
	public static int bb_graphics_PopMatrix(){
		bb_graphics_GraphicsContext t_c=bb_graphics_context;
		int t_sp=t_c.f_matrixSp-6;
		t_c.f_ix=t_c.f_matrixStack[t_sp+0];
		t_c.f_iy=t_c.f_matrixStack[t_sp+1];
		t_c.f_jx=t_c.f_matrixStack[t_sp+2];
		t_c.f_jy=t_c.f_matrixStack[t_sp+3];
		t_c.f_tx=t_c.f_matrixStack[t_sp+4];
		t_c.f_ty=t_c.f_matrixStack[t_sp+5];
		t_c.f_matrixSp=t_sp;
		return 0;
	}
	/**
	 * Post-multiplies the current matrix, so the transform applies in the current local space.
	 */
	public static int bb_graphics_Transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		bb_graphics_GraphicsContext t_c=bb_graphics_context;
		float t_ix2=t_ix*t_c.f_ix+t_iy*t_c.f_jx;
		float t_iy2=t_ix*t_c.f_iy+t_iy*t_c.f_jy;
		float t_jx2=t_jx*t_c.f_ix+t_jy*t_c.f_jx;
		float t_jy2=t_jx*t_c.f_iy+t_jy*t_c.f_jy;
		float t_tx2=t_tx*t_c.f_ix+t_ty*t_c.f_jx+t_c.f_tx;
		float t_ty2=t_tx*t_c.f_iy+t_ty*t_c.f_jy+t_c.f_ty;
		t_c.f_ix=t_ix2;
		t_c.f_iy=t_iy2;
		t_c.f_jx=t_jx2;
		t_c.f_jy=t_jy2;
		t_c.f_tx=t_tx2;
		t_c.f_ty=t_ty2;
		return 0;
	}
	public static int bb_graphics_Translate(float t_x,float t_y){
		return bb_graphics_Transform(1.0f,.0f,.0f,1.0f,t_x,t_y);
	}
	public static int bb_graphics_Scale(float t_x,float t_y){
		return bb_graphics_Transform(t_x,.0f,.0f,t_y,.0f,.0f);
	}
	public static int bb_graphics_Rotate(float t_angle){
		double t_rad=Math.toRadians(t_angle);
		float t_cos=(float)Math.cos(t_rad);
		float t_sin=(float)Math.sin(t_rad);
		return bb_graphics_Transform(t_cos,-t_sin,t_sin,t_cos,.0f,.0f);
	}
	/**
	 * Draws the image's pixels with their top-left at (x,y) minus the image's handle, under the
	 * current matrix, alpha and colour.
	 */
	public static int bb_graphics_DrawImage(bb_graphics_Image t_image,float t_x,float t_y){
		bb_graphics_GraphicsContext t_c=bb_graphics_context;
		bb_graphics_renderDevice.SetMatrix(t_c.f_ix,t_c.f_iy,t_c.f_jx,t_c.f_jy,t_c.f_tx,t_c.f_ty);
		bb_graphics_renderDevice.SetAlpha(t_c.f_alpha);
		bb_graphics_renderDevice.SetColor(t_c.f_color_r,t_c.f_color_g,t_c.f_color_b);
		bb_graphics_renderDevice.DrawSurface(t_image.f_surface,t_image.f_x,t_image.f_y,t_image.f_width,t_image.f_height,t_x-t_image.f_tx,t_y-t_image.f_ty,(float)t_image.f_width,(float)t_image.f_height);
		return 0;
	}
}
