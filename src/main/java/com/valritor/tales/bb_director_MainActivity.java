/*
 * Frame loop called by the app device. OnCreate must run first, because it seeds the clock and
 * creates the sound manager and preferences. Each update passes the active scene the milliseconds
 * since the previous update, after the scene has read its input. Render clears and redraws only
 * when the director's invalidated flag is set. Suspend and resume switch between the paused and
 * normal update rates and pause or resume the music.
 */
package com.valritor.tales;

/**
 * Runs the active scene: input and update every frame, and a redraw when something changed.
 */
class bb_director_MainActivity extends bb_app_App{
	int f_lastMs=0;
	public bb_director_MainActivity g_new(){
		super.g_new();
		return this;
	}
	public int m_OnCreate(){
		bb_app.bb_app_SetUpdateRate(bb_director.bb_director_NORMAL_FPS);
		bb_director.bb_director_soundManager=(new bb_soundmanager_SoundManager()).g_new();
		bb_director.bb_director_sharedPreferences=bb_preferences_SharedPreferences.g_init();
		// A finger moving less than 2% of the screen height still counts as a tap.
		bb_director.bb_director_scrollThreshold=(float)(bb_graphics.bb_graphics_DeviceHeight())*0.02f;
		f_lastMs=bb_app.bb_app_Millisecs();
		return 0;
	}
	public int m_OnUpdate(){
		int t_now=bb_app.bb_app_Millisecs();
		// The first delta counts from OnCreate; at a slower rate each delta is longer, for example
		// about 1000 ms at 1 Hz.
		int t_dt=t_now-f_lastMs;
		f_lastMs=t_now;
		// Input comes first so that this frame's update already sees this frame's touches.
		bb_director.bb_director_activeScene.m_receiveInput();
		bb_director.bb_director_activeScene.m_update(t_dt);
		return 0;
	}
	public int m_OnRender(){
		if(bb_director.bb_director_invalidated){
			bb_graphics.bb_graphics_Cls(.0f,.0f,.0f);
			bb_director.bb_director_activeScene.m_draw();
			// The flag is cleared after drawing, so a change made while drawing does not schedule
			// another redraw.
			bb_director.bb_director_invalidated=false;
		}
		return 0;
	}
	public int m_OnSuspend(){
		bb_director.bb_director_activeScene.m_onPause();
		bb_director.bb_director_soundManager.m_pauseMusic();
		bb_app.bb_app_SetUpdateRate(bb_director.bb_director_PAUSED_FPS);
		return 0;
	}
	public int m_OnResume(){
		bb_app.bb_app_SetUpdateRate(bb_director.bb_director_NORMAL_FPS);
		bb_director.bb_director_soundManager.m_resumeMusic();
		bb_director.bb_director_activeScene.m_onResume();
		return 0;
	}
	public void m_exitApp(){
		MonkeyGame.activity.finish();
	}
}
