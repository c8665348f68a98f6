package com.valritor.tales;

/**
 * A node showing an image stretched to the node's size.
 */
class bb_sprite_Sprite extends bb_node2d_Node2d{
	bb_graphics_Image f_image=null;
	/**
	 * Mirrors the image about its vertical axis, so it faces the other way left to right.
	 */
	boolean f_mirrorY=false;
	float f_red=255.0f;
	float f_green=255.0f;
	float f_blue=255.0f;
	public bb_sprite_Sprite g_new(bb_graphics_Image t_image){
		super.g_new();
		m_setImage(t_image,true,true);
		return this;
	}
	public bb_sprite_Sprite g_new3(){
		super.g_new();
		return this;
	}
	/**
	 * Resets the size to the image's pixel size; the flags are passed on to m_setSize.
	 */
	public void m_setImage(bb_graphics_Image t_image,boolean t_scaleChildren,boolean t_scalePos){
		f_image=t_image;
		m_setSize((float)(t_image.m_Width()),(float)(t_image.m_Height()),t_scaleChildren,t_scalePos);
	}
	/**
	 * Tint in 0-255 per channel; 255,255,255 leaves the image as it is.
	 */
	public void m_setColor(float t_red,float t_green,float t_blue){
		f_red=t_red;
		f_green=t_green;
		f_blue=t_blue;
		if(f__visible){
			bb_director.bb_director_invalidated=true;
		}
	}
	/**
	 * Draws the content tinted, leaving the matrix the children draw in as it was.
	 */
	public void m_drawSelf(){
		bb_graphics.bb_graphics_PushMatrix();
		bb_graphics.bb_graphics_SetColor(f_red,f_green,f_blue);
		m_drawContent();
		bb_graphics.bb_graphics_PopMatrix();
	}
	/**
	 * Draws the image stretched to the node's size, in the node's local space.
	 */
	public void m_drawContent(){
		if(f_mirrorY){
			bb_graphics.bb_graphics_Translate(m_width(),.0f);
			bb_graphics.bb_graphics_Scale(-1.0f,1.0f);
		}
		bb_graphics.bb_graphics_Scale(m_width()/(float)(f_image.m_Width()),m_height()/(float)(f_image.m_Height()));
		bb_graphics.bb_graphics_DrawImage(f_image,.0f,.0f);
	}
}
