/*
 * A sprite-based notice that slides in from the right edge of its scene, shows an upper-cased
 * header above a wrapped message, and slides back out on a timer, on Escape or joystick button 6,
 * or on a tap that starts and ends inside it. Messages that arrive while one is visible are
 * queued. A nonzero id that is already shown or queued is skipped. The show, hide and delay
 * actions all report to m_onActionComplete, which stops the slide, starts the hide, or resets the
 * popup and shows the next queued message. f_isHidden blocks input and a second hide while the
 * slide-out runs.
 */
package com.valritor.tales;

class bb_popup_PopupMessage extends bb_sprite_Sprite implements bb_scene_IUserInputReceiver,bb_action_IActionCallback{
	float f_stdWidth=.0f;
	float f_stdHeight=.0f;
	float f_margin=.0f;
	bb_label_Label f_hdrLabel=null;
	bb_label_Label f_msgLabel=null;
	bb_accelerate_AccelerateAction f_showAction=null;
	bb_accelerate_AccelerateAction f_hideAction=null;
	int f_shownId=0;
	boolean f_isHidden=true;
	bb_timer_TimerAction f_delayAction=null;
	bb_collections_ArrayList6 f_msgQueue=(new bb_collections_ArrayList6()).g_new();
	boolean f_hadDown=false;
	float f_touchX=.0f;
	float f_touchY=.0f;
	public bb_popup_PopupMessage g_new(){
		super.g_new(bb_imagemanager_ImageManager.g_getCached("grad_red.png"));
		// Sizes come from the device width: on a 1000-px-wide device the popup is 600 by 210 with
		// a margin of 30.
		f_stdWidth=(float)(bb_graphics.bb_graphics_DeviceWidth())*0.6f;
		f_stdHeight=f_stdWidth*0.35f;
		f_margin=f_stdWidth*0.05f;
		m_setSize(f_stdWidth,f_stdHeight,true,true);
		m_setAnchorPoint(1.0f,1.0f);
		m_visible2(false);
		// The header is scaled so its line height is a fifth of the standard height.
		float t_hdrScale=f_stdHeight*0.2f/bb_.bb__sansFont.m_GetFontHeight();
		f_hdrLabel=(new bb_label_Label()).g_new(" ",bb_.bb__sansFont,t_hdrScale,1,false,false,0.0f,0.0f);
		f_hdrLabel.m_setAnchorPoint(1.0f,0.0f);
		f_hdrLabel.m_setPosition(m_width()-f_margin,f_margin*0.5f);
		m_addChild(f_hdrLabel);
		// Message text is scaled to 80% of the header label's height.
		float t_msgScale=f_hdrLabel.m_height()*0.8f/bb_.bb__sansFont.m_GetFontHeight();
		f_msgLabel=(new bb_label_Label()).g_new(" ",bb_.bb__sansFont,t_msgScale,3,false,false,m_width()-f_margin*2.0f,0.0f);
		f_msgLabel.m_setAnchorPoint(1.0f,0.0f);
		f_msgLabel.m_setPosition(m_width()-f_margin,f_hdrLabel.m_y()+f_hdrLabel.m_height()*1.25f);
		m_addChild(f_msgLabel);
		bb_sprite_Sprite t_closeIcon=(new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("icon_arrow_white.png"));
		t_closeIcon.m_resizeBy2(f_stdHeight*0.2f/t_closeIcon.m_height(),true,true);
		t_closeIcon.m_setPosition(f_margin*0.25f+t_closeIcon.m_width()*0.5f,f_margin*0.25f+t_closeIcon.m_height()*0.5f);
		m_addChild(t_closeIcon);
		// Both actions are set up once here; show and hide re-initialise them with m_init4 on
		// every use.
		f_showAction=(new bb_accelerate_AccelerateAction()).g_new(-m_width(),0.0f,this);
		f_hideAction=(new bb_accelerate_AccelerateAction()).g_new(m_width(),0.0f,this);
		return this;
	}
	/**
	 * Header sits at half a margin, the message 1.25 header heights below it, and one more margin
	 * is kept under the message, giving 1.5 margins in all.
	 */
	public float m_totalHeight(){
		return f_margin*1.5f+f_hdrLabel.m_height()*1.25f+f_msgLabel.m_height();
	}
	/**
	 * An id of 0 is never checked for duplicates, so such messages can queue many times.
	 */
	public void m_addToQueue(String t_hdr,String t_msg,int t_type,int t_id,int t_delayMs){
		if(t_id!=0){
			if(f_shownId==t_id){
				return;
			}
			for(int t_i=0;t_i<f_msgQueue.m_Size();t_i=t_i+1){
				bb_popup_MsgConfig t_msgConfig=f_msgQueue.m_Get(t_i);
				if(t_msgConfig.f_id==t_id){
					return;
				}
			}
		}
		f_msgQueue.m_Add4((new bb_popup_MsgConfig()).g_new(t_id,t_hdr,t_msg,t_type,t_delayMs));
	}
	public void m_show2(String t_header,String t_msg,int t_type,int t_id,int t_delayMs){
		// While a message is on screen, the new one is queued and shown once the current one has
		// slid out.
		if(!m_visible()){
			f_shownId=t_id;
			f_hdrLabel.m_setText(t_header.toUpperCase());
			f_msgLabel.m_setText(t_msg);
			// Types other than 0 and 1 keep whichever background was last set.
			if(t_type==0){
				m_setImage(bb_imagemanager_ImageManager.g_getCached("grad_red.png"),false,false);
			}else{
				if(t_type==1){
					m_setImage(bb_imagemanager_ImageManager.g_getCached("grad_blue.png"),false,false);
				}
			}
			m_setSize(f_stdWidth,m_totalHeight(),false,false);
			// With a bottom-right anchor, this puts the popup one full width beyond the scene's
			// right edge, a margin above the bottom.
			m_setPosition(m_scene().m_width()+m_width(),m_scene().m_height()-f_margin);
			f_showAction.m_init4(m_width(),0.0f);
			f_showAction.m_setPositionBounds(m_scene().m_width(),m_scene().m_height()-f_margin*2.0f,m_scene().m_width()+m_width()*2.0f,m_scene().m_height()+f_margin);
			f_speed.f_x=-3.0f*m_width();
			m_addAction(f_showAction);
			m_setAlpha(0.95f,false);
			m_visible2(true);
			f_isHidden=false;
			// A delay of zero or less leaves the popup up until the user dismisses it.
			if(t_delayMs>0){
				f_delayAction=(new bb_timer_TimerAction()).g_new(t_delayMs,0,this,false);
				m_addAction(f_delayAction);
			}
		}else{
			m_addToQueue(t_header,t_msg,t_type,t_id,t_delayMs);
		}
	}
	public void m_showFromQueue(){
		if(!m_visible() && !f_msgQueue.m_IsEmpty()){
			bb_popup_MsgConfig t_msg=f_msgQueue.m_Get(0);
			f_msgQueue.m_RemoveAt(0);
			m_show2(t_msg.f_hdr,t_msg.f_msg,t_msg.f_type,t_msg.f_id,t_msg.f_delayMs);
		}
	}
	public void m_hide2(){
		// Set before anything else so that neither the delay callback nor input can start a second
		// hide.
		f_isHidden=true;
		if(m_hasAction(f_delayAction)){
			m_removeAction(f_delayAction);
		}
		f_hideAction.m_init4(10.0f*m_width(),0.0f);
		f_hideAction.m_setPositionBounds(m_scene().m_width()-f_margin*2.0f,m_scene().m_height()-f_margin*2.0f,m_scene().m_width()+m_width(),m_scene().m_height()+f_margin);
		m_addAction(f_hideAction);
	}
	public void m_onActionComplete(bb_action_Action t_action,bb_node2d_Node2d t_node2d){
		if(t_action==this.f_showAction){
			this.f_speed.f_x=0.0f;
		}else{
			if(t_action==this.f_hideAction){
				this.f_speed.f_x=0.0f;
				// Clearing the id lets a message with the same id be shown again later.
				this.f_shownId=0;
				m_visible2(false);
				// Must follow the visibility reset, because m_show2 only shows a message when the
				// popup is invisible.
				m_showFromQueue();
			}else{
				// A timer that fires after a user dismissal is ignored, so the slide-out is not
				// restarted.
				if(t_action==this.f_delayAction && !this.f_isHidden){
					this.m_hide2();
				}
			}
		}
	}
	/**
	 * Returns true while the popup is up, so it takes every input event, even ones it does nothing
	 * with.
	 */
	public boolean m_receiveInput(){
		boolean t_inputConsumed=false;
		if(!f_isHidden){
			if(bb_input.bb_input_KeyHit(27)!=0 || bb_input.bb_input_JoyHit(6,0)!=0){
				m_hide2();
			}else{
				if(bb_input.bb_input_TouchHit(0)!=0){
					f_touchX=bb_input.bb_input_TouchX(0);
					f_touchY=bb_input.bb_input_TouchY(0);
					if(m_containsPoint(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
						f_hadDown=true;
					}
				}else{
					// While the finger is held down, the last touch point is tracked.
					if(bb_input.bb_input_TouchDown(0)!=0){
						f_touchX=bb_input.bb_input_TouchX(0);
						f_touchY=bb_input.bb_input_TouchY(0);
					}else{
						// On release, the popup hides only if the press began inside it and the
						// last tracked point is still inside.
						if(f_hadDown && m_containsPoint(f_touchX,f_touchY)){
							m_hide2();
						}
						f_hadDown=false;
					}
				}
			}
			t_inputConsumed=true;
		}
		return t_inputConsumed;
	}
	public bb_popup_PopupMessage(){
	}
}
