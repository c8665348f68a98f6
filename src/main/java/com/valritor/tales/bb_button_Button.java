/*
 * Shows an image as a background sprite centred in the node and acts as a pressable button.
 * Pressing moves the node by the pressed offset and plays the click sound through the director's
 * sound manager unless the sound id is -99. Releasing moves it back by the same offset. Disabling
 * lowers alpha and makes hit tests fail. The owning ButtonGroup sets f__id and calls setPressed
 * from touch input.
 */
package com.valritor.tales;

class bb_button_Button extends bb_node2d_Node2d{
	bb_sprite_Sprite f__bg=null;
	float f__pressedOffsetX=2.0f,f__pressedOffsetY=2.0f;
	int f__id=0;
	float f_ALPHA_DISABLED=0.5f;
	boolean f__enabled=true;
	float f_ALPHA_ENABLED=1.0f;
	boolean f__pressed=false;
	int f__clickSound=bb_button.bb_button_BUTTON_CLICK_SOUND;
	public bb_button_Button g_new(){
		super.g_new();
		return this;
	}
	/**
	 * The first call creates the sprite, sizes the button to the image, centres the sprite at half
	 * width and height, and adds it as a child. Later calls swap the image but restore the
	 * sprite's previous size, so the new image is scaled to the old dimensions and the button size
	 * stays the same.
	 */
	public void m_setImage2(bb_graphics_Image t_bm){
		if((f__bg)==null){
			f__bg=new bb_sprite_Sprite().g_new(t_bm);
			m_setSize(f__bg.m_width(),f__bg.m_height(),true,true);
			f__bg.m_setPosition(m_width()*.5f,m_height()*.5f);
			m_addChild(f__bg);
		}else{
			float t_bgW=f__bg.m_width();
			float t_bgH=f__bg.m_height();
			f__bg.m_setImage(t_bm,true,true);
			f__bg.m_setSize(t_bgW,t_bgH,true,true);
		}
	}
	public bb_button_Button g_new2(bb_graphics_Image t_bm){
		super.g_new();
		m_setImage2(t_bm);
		return this;
	}
	public bb_sprite_Sprite m_getBg(){
		return f__bg;
	}
	public void m_setPressedOffset(float t_offsetX,float t_offsetY){
		f__pressedOffsetX=t_offsetX;
		f__pressedOffsetY=t_offsetY;
	}
	public boolean m_enabled(){
		return f__enabled;
	}
	public void m_enabled2(boolean t_isEnabled){
		f__enabled=t_isEnabled;
		if(t_isEnabled){
			m_setAlpha(f_ALPHA_ENABLED,true);
		}else{
			m_setAlpha(f_ALPHA_DISABLED,true);
		}
	}
	public boolean m_isHit2(float t_touchX,float t_touchY){
		return m_visible() && f__enabled && m_containsPoint(t_touchX,t_touchY);
	}
	public void m_setPressed(boolean t_pressed){
		// The guard matters because the group calls setPressed(true) every frame while held.
		// Without it, the node would drift by the offset each frame. Example: at (100,50) with
		// offset 2,2, pressing moves it to (102,52) and releasing returns it to (100,50).
		if(f__pressed!=t_pressed){
			f__pressed=t_pressed;
			if(t_pressed){
				m_setPosition(m_x()+f__pressedOffsetX,m_y()+f__pressedOffsetY);
				if(f__clickSound!=-99){
					bb_director.bb_director_soundManager.m_playSound(f__clickSound,-1);
				}
			}else{
				m_setPosition(m_x()-f__pressedOffsetX,m_y()-f__pressedOffsetY);
			}
		}
	}
}
