/*
 * An intro screen that starts the intro music and shows the cover image enlarged to 1.5 times its
 * screen-filling scale, at a random offset. A 2-second timer then starts a pan to the screen
 * centre together with a 6-second shrink back to the filling scale. When the pan finishes, game
 * resources load and the library scene replaces this one. Escape or joystick button 6 exits the
 * app.
 */
package com.valritor.tales;

class bb_scene_cover_CoverScene extends bb_scene_Scene implements bb_action_IActionCallback{
	bb_sprite_Sprite f_bg=null;
	bb_moveto_MoveToAction f_panAction=null;
	bb_scale_ScaleAction f_zoomAction=null;
	bb_timer_TimerAction f_delayAction=null;

	public bb_scene_cover_CoverScene g_new(){
		super.g_new();
		bb_director.bb_director_soundManager.m_playMusic(bb_.bb__MUSIC_INTRO,0);
		f_bg=(new bb_sprite_Sprite()).g_new(bb_graphics.bb_graphics_LoadImage("images/cover.png",1,bb_graphics_Image.g_DefaultFlags));
		// The larger of the two ratios makes the image cover the whole screen, cropping it along
		// the other axis.
		float t_finalScale=bb_math.bb_math_Max2(m_height()/f_bg.m_height(),m_width()/f_bg.m_width());
		float t_startScale=t_finalScale*1.5f;
		// The start centre is offset randomly within half the extra width and height. For example,
		// an 800-high screen with finalScale 1 gives a 1200-high image, a shift of 200, and a start y
		// between 200 and 600.
		float t_maxShiftY=(f_bg.m_height()*t_startScale-m_height())*0.5f;
		float t_maxShiftX=(f_bg.m_width()*t_startScale-m_width())*0.5f;
		float t_startX=m_width()*0.5f-t_maxShiftX+bb_random.bb_random_Rnd()*2.0f*t_maxShiftX;
		float t_startY=m_height()*0.5f-t_maxShiftY+bb_random.bb_random_Rnd()*2.0f*t_maxShiftY;
		// The pan speed is the distance divided by 6, set alongside the 6000 ms zoom.
		float t_panSpeed=bb_utilities.bb_utilities_distanceBetween(t_startX,t_startY,m_width()*0.5f,m_height()*0.5f)/6.0f;
		f_bg.m_resizeBy2(t_startScale,true,true);
		f_bg.m_setPosition(t_startX,t_startY);
		m_addChild(f_bg);
		f_panAction=(new bb_moveto_MoveToAction()).g_new(f_bg,m_width()*0.5f,m_height()*0.5f,t_panSpeed,this);
		// The scale action works relative to the enlarged start size, so finalScale/startScale,
		// always 1/1.5, brings the image back to the filling size. It has no receiver, so it never
		// calls back.
		f_zoomAction=(new bb_scale_ScaleAction()).g_new(f_bg,t_finalScale/t_startScale,6000,null);
		f_delayAction=(new bb_timer_TimerAction()).g_new(2000,0,this,false);
		m_addAction(f_delayAction);
		return this;
	}
	public boolean m_receiveInput(){
		boolean t_inputConsumed=false;
		if(bb_input.bb_input_KeyHit(27)!=0 || bb_input.bb_input_JoyHit(6,0)!=0){
			bb_director.bb_director_activity.m_exitApp();
			t_inputConsumed=true;
		}
		return t_inputConsumed;
	}
	public void m_onActionComplete(bb_action_Action t_action,bb_node2d_Node2d t_node2d){
		if(t_action==this.f_delayAction){
			this.f_bg.m_addAction(this.f_panAction);
			this.f_bg.m_addAction(this.f_zoomAction);
		}else{
			// Only the pan action reaches this branch, since the zoom reports to no one and the
			// timer is handled above.
			bb_director_MainActivity t_=bb_director.bb_director_activity;
			if(!(t_ instanceof bb__GameActivity)){
				t_=null;
			}
			((bb__GameActivity)t_).m_loadResources();
			bb_director.bb_director_replaceScene((new bb_scene_library_LibraryScene()).g_new(),true,true);
		}
	}
}
