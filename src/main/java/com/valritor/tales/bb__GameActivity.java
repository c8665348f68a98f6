/*
 * Game activity that sets the audio extension and shows the cover scene when created.
 * m_loadResources reseeds the random generator, loads two sounds and two bitmap fonts, classifies
 * the screen size, and starts billing with a key decoded from f_gpPkey. m_exitApp shuts billing
 * down before the base exit runs. MUSIC_CHIMES_LOOP is built from bb__AUDIO_EXT, so it only gets
 * the extension if m_OnCreate has already run.
 */
package com.valritor.tales;

class bb__GameActivity extends bb_director_MainActivity
{
	/**
	 * Encoded key. It is Base64-decoded, then XOR-decoded, then turned into a string before it
	 * reaches setKey.
	 */
	String f_gpPkey;
	
	public bb__GameActivity()
	{
		this.f_gpPkey = "KSt7ditddHp1VlxJXQlfcg9HBHt2YSZwcHh6cndkD3YsfSwgIlAtd3EwJnYMBSJ3UU0VYFNcelRXWAVxcSd4f0NRLUc2SFpGUFYKVVUBTlB0QFFUUSRvR3xQNCAZYiU+Qnh2U3pSQENcbBcJYmkgcSt3AlhWBhd6Q0AUX0BkZwl2eAB0VnJECVZJXypYRx5fT2BlHWsgYVdncV8+V3dGe2dqfVpXa3F1VH4qFCNmOUl/TlcsBl9kJSINB1wEL0cYJ3ALEjd2f1ttbwJVA2B+O0U2ewFmNjgMKUxJB2UAHhpbW2FDXF5wDyMHfm0KQ1t2GVRxB1p3d0hnDQRdcwsfB1BQYCYZM05KeypHdQZjF3VUdQ44V1seYEBUCykASTUea0UHQBtYNX5XHlxLS3kfa1EFVntWakEDfXlifxt+VmBKcHl7ABlgeWBeRwJlRwZ4YQIKRW5DOnldHF1wYV47AyBaVgJHU2NGaWx1HQICQmYHAQUBXwhiT3x8cmJeAn1kQUZ4d3Rnd3I=";
	}

	public bb__GameActivity g_new()
	{
		super.g_new();
		return this;
	}

	public int m_OnCreate()
	{
		super.m_OnCreate();
		
		// Set before any path is built from it, so MUSIC_INTRO becomes "music/intro.ogg".
		bb_.bb__AUDIO_EXT = ".ogg";
		bb_.bb__MUSIC_INTRO = "music/intro" + bb_.bb__AUDIO_EXT;
		
		bb_director.bb_director_replaceScene(new bb_scene_cover_CoverScene().g_new(), true, true);
		
		return 0;
	}

	public void m_exitApp()
	{
		// The billing manager stays null until m_loadResources creates it, so this check covers an
		// exit before resources load.
		if (bb_.bb__billingManager != null) bb_.bb__billingManager.destroy();
		super.m_exitApp();
	}
	
	public void m_loadResources()
	{
		// The millisecond clock, truncated to int, replaces the fixed seed 1234 set by bbInit.
		bb_random.bb_random_Seed = (int)nuts.nativeTimeMs();
		
		bb_director.bb_director_soundManager.m_loadSound(0, "sfx/chimes_next_page" + bb_.bb__AUDIO_EXT, 0);
		bb_director.bb_director_soundManager.m_loadSound(1, "sfx/click" + bb_.bb__AUDIO_EXT, 1);
		bb_.bb__MUSIC_CHIMES_LOOP = "music/chimes_loop" + bb_.bb__AUDIO_EXT;
		
		bb_.bb__curFont = bb_bitmapfont_BitmapFont.g_Load("fonts/pf_reminder_44_bold_black.txt", false);
		bb_drawingpoint_DrawingPoint t_kerning = (new bb_drawingpoint_DrawingPoint().g_new());
		t_kerning.f_x = -2.0f;
		t_kerning.f_y = -10.0f;
		bb_.bb__curFont.m_Kerning2(t_kerning);	
		// Scale is relative to a 768 px reference height. For example, a 1536 px tall screen gives
		// 2.0.
		bb_.bb__FONT_SCALE = (float)bb_graphics.bb_graphics_DeviceHeight() / 768.0f;
		
		bb_.bb__sansFont = bb_bitmapfont_BitmapFont.g_Load("fonts/tahoma_44_bold_white.txt", false);
		t_kerning = (new bb_drawingpoint_DrawingPoint().g_new());
		t_kerning.f_x = -2.0f;
		t_kerning.f_y = -10.0f;
		bb_.bb__sansFont.m_Kerning2(t_kerning);
		
		// small screen: under 3 inches tall, or at most 640 px when the DPI is unknown
		float t_yDPI = nuts.yDPI();
		// Example: 1200 px at 320 DPI is 3.75 inches, which is not small.
		if (t_yDPI < 0) {
			bb_.bb__IS_SMALL_SCREEN = bb_graphics.bb_graphics_DeviceHeight() <= 640;
		} else {
			bb_.bb__IS_SMALL_SCREEN = (bb_graphics.bb_graphics_DeviceHeight() / t_yDPI) < 3.0f;
		}
      	
      	bb_.bb__billingManager = new BillingManager();
      	// init runs before setKey on the same manager.
      	bb_.bb__billingManager.init();
      	bb_.bb__billingManager.setKey(bb_std_lang.fromChars(bb_encoders_XORCipher.g_decode(bb_encoders_Base64.g_decode(f_gpPkey))));
	}
}
