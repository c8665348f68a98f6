package com.valritor.tales;

/**
 * 2D affine matrix. A point maps to x'=x*ix+y*jx+tx, y'=x*iy+y*jy+ty. Each operation
 * post-multiplies, so it applies in the local space of the operations before it, the same order
 * as bb_graphics' Translate, Rotate and Scale. Angles are in degrees.
 */
class bb_geometry_Matrix{
	float f_ix=1.0f;
	float f_iy=.0f;
	float f_jx=.0f;
	float f_jy=1.0f;
	float f_tx=.0f;
	float f_ty=.0f;
	public bb_geometry_Matrix g_new(){
		return this;
	}
	public void m_setIdentity(){
		f_ix=1.0f;
		f_iy=.0f;
		f_jx=.0f;
		f_jy=1.0f;
		f_tx=.0f;
		f_ty=.0f;
	}
	public void m_transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		float t_nix=t_ix*f_ix+t_iy*f_jx;
		float t_niy=t_ix*f_iy+t_iy*f_jy;
		float t_njx=t_jx*f_ix+t_jy*f_jx;
		float t_njy=t_jx*f_iy+t_jy*f_jy;
		float t_ntx=t_tx*f_ix+t_ty*f_jx+f_tx;
		float t_nty=t_tx*f_iy+t_ty*f_jy+f_ty;
		f_ix=t_nix;
		f_iy=t_niy;
		f_jx=t_njx;
		f_jy=t_njy;
		f_tx=t_ntx;
		f_ty=t_nty;
	}
	public void m_translate(float t_x,float t_y){
		m_transform(1.0f,.0f,.0f,1.0f,t_x,t_y);
	}
	public void m_rotate(float t_angle){
		double t_rad=Math.toRadians(t_angle);
		float t_cos=(float)Math.cos(t_rad);
		float t_sin=(float)Math.sin(t_rad);
		m_transform(t_cos,-t_sin,t_sin,t_cos,.0f,.0f);
	}
	public void m_scale(float t_x,float t_y){
		m_transform(t_x,.0f,.0f,t_y,.0f,.0f);
	}
	public float m_transformX(float t_x,float t_y){
		return t_x*f_ix+t_y*f_jx+f_tx;
	}
	public float m_transformY(float t_x,float t_y){
		return t_x*f_iy+t_y*f_jy+f_ty;
	}
}
