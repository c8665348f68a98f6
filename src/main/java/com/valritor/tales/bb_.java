/*
 * Holds the program's shared static state and its two entry points. bbInit resets every engine and
 * game global to its starting value and fills the story tables. bbMain then sets the frame rate
 * and creates the game activity. The story tables share one story order, indexed 0 to 3, so the
 * same index picks the same story in the cover, colour, black-and-white, title and credit arrays.
 * Audio names start empty and are filled in by the activity once the audio extension is set.
 */
package com.valritor.tales;

class bb_
{
	static String bb__AUDIO_EXT;
	static bb_bitmapfont_BitmapFont bb__curFont;
	static float bb__FONT_SCALE;
	static bb_bitmapfont_BitmapFont bb__sansFont;
	static boolean bb__IS_SMALL_SCREEN;
	static String bb__MUSIC_CHIMES_LOOP;
	static String bb__MUSIC_INTRO;
	static BillingManager bb__billingManager;
	/**
	 * Changes the 60 FPS set by bbInit to 30 and stores the new activity in the director. It must
	 * run after bbInit, which would otherwise reset both values.
	 */
	public static int bbMain(){
		bb_director.bb_director_NORMAL_FPS=30;
		bb_director.bb_director_activity=new bb__GameActivity().g_new();
		return 0;
	}
	/**
	 * Resets all globals. Calling it after bbMain would clear the director's activity and restore
	 * 60 FPS.
	 */
	public static int bbInit(){
		bb_director.bb_director_NORMAL_FPS=60;
		bb_graphics.bb_graphics_context=null;
		bb_input.bb_input_device=null;
		bb_audio.bb_audio_device=null;
		bb_app.bb_app_device=null;
		bb_director.bb_director_activity=null;
		bb_director.bb_director_activeScene=null;
		bb_director.bb_director_sceneStack=new bb_collections_ArrayList().g_new();
		bb_graphics_Image.g_DefaultFlags=0;
		bb_graphics.bb_graphics_renderDevice=null;
		bb_director.bb_director_soundManager=null;
		bb_tokeniser_JSONToken.g_reusableToken=new bb_tokeniser_JSONToken().g_new(-1,null);
		bb_director.bb_director_sharedPreferences=null;
		bb_director.bb_director_scrollThreshold=.0f;
		bb_director.bb_director_PAUSED_FPS=4;
		bb_director.bb_director_invalidated=false;
		bb__AUDIO_EXT="";
		bb__MUSIC_INTRO="";
		// The fixed seed gives a repeatable random sequence until m_loadResources reseeds it from
		// the clock.
		bb_random.bb_random_Seed=1234;
		bb_collections.bb_collections_DEFAULT_COMPARATOR=new bb_collections_DefaultComparator().g_new();
		bb__billingManager=null;
		bb__MUSIC_CHIMES_LOOP="";
		bb__curFont=null;
		bb__FONT_SCALE=.0f;
		bb__sansFont=null;
		bb__IS_SMALL_SCREEN=false;
		// The Base64 lookup table starts empty, and ALPHABET is in the standard 64-character
		// Base64 order.
		bb_encoders_Base64.g_toInt=new int[]{};
		bb_encoders_Base64.g_ALPHABET="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		bb_encoders_XORCipher.g_keyq="30820268308201d102044a9c4610300d06092a864886f70d0101040500307a31007130950616c6f20416c746f31183016060355040a130f46616365626f6f6b20403131446616365626f6f6b20436f72706f726174696f6e3020170d3039303833355040613025553310b30090603550408130243413112301006035504071309506653111300f060355040b130846616365626f6f6b311d301b060355040313144660101050003818d0030818902818100c207d51df8eb8c97d93ba0c8c1002c928fae0c434f500e6c131f4a2834f987fc46406115de2018ebbb0d5a3c261bd97581ccf5da1a2d54aa103b8a13c0dbc10203010001300d06092a864886f70d0101040504007529c446a70175c5a900d5141812866db46be6559e2141616483998211f4a6571b6469b232d8e768a7f7ca04f7abe4a775615916c07940656b58717457b42bd";
		bb_imagemanager_ImageManager.g_imagePool=new bb_imagepool_ImagePool().g_new();
		bb_imagemanager_ImageManager.g_COLOR_BLACK=new float[]{.0f,.0f,.0f};
		bb_imagemanager_ImageManager.g_COVER_IMG_ID=new String[]{"hen/hen_cover.png","pigs/pigs_cover.png","pea/pea_cover.png","red/red_cover.png"};
		// The title and credit tables hold one row of four entries, in the same story order as
		// COVER_IMG_ID.
		bb_textmanager_TextManager.g_STORY_TITLE=new String[][]{new String[]{"The Little Red Hen","The Three Little Pigs","The Princess and the Pea","Little Red Riding Hood"}};
		bb_textmanager_TextManager.g_NAME_NARRATOR=new String[][]{new String[]{"Anna Berglund","Anna Berglund","Anna Berglund","Anna Berglund"}};
		bb_textmanager_TextManager.g_TEXT_ILLUSTRATED=new String[]{"Illustrated by"};
		bb_textmanager_TextManager.g_NAME_ILLUSTRATOR=new String[][]{new String[]{"Tomas Reyes","Tomas Reyes","Tomas Reyes","Tomas Reyes"}};
		bb_textmanager_TextManager.g_TEXT_NARRATED=new String[]{"Retold by"};
		bb_button.bb_button_BUTTON_CLICK_SOUND=-99;
		bb_scene_library_LibraryScene.g_lastScrollPosition=.0f;
		// Story index 2 has five pages and the others have six, so take page counts from each
		// row's length.
		bb_imagemanager_ImageManager.g_COLOR_IMG_ID=new String[][]{new String[]{"hen/hen_01_c.jpg","hen/hen_02_c.jpg","hen/hen_03_c.jpg","hen/hen_04_c.jpg","hen/hen_05_c.jpg","hen/hen_06_c.jpg"},new String[]{"pigs/pigs_01_c.jpg","pigs/pigs_02_c.jpg","pigs/pigs_03_c.jpg","pigs/pigs_04_c.jpg","pigs/pigs_05_c.jpg","pigs/pigs_06_c.jpg"},new String[]{"pea/pea_01_c.jpg","pea/pea_02_c.jpg","pea/pea_03_c.jpg","pea/pea_04_c.jpg","pea/pea_05_c.jpg"},new String[]{"red/red_01_c.jpg","red/red_02_c.jpg","red/red_03_c.jpg","red/red_04_c.jpg","red/red_05_c.jpg","red/red_06_c.jpg"}};
		bb_scene_story_StoryScene.g_LANG_ID="en";
		// Must stay aligned with COLOR_IMG_ID, with the same story order and the same number of
		// pages in each row.
		bb_imagemanager_ImageManager.g_BW_IMG_ID=new String[][]{new String[]{"hen/hen_01_b.jpg","hen/hen_02_b.jpg","hen/hen_03_b.jpg","hen/hen_04_b.jpg","hen/hen_05_b.jpg","hen/hen_06_b.jpg"},new String[]{"pigs/pigs_01_b.jpg","pigs/pigs_02_b.jpg","pigs/pigs_03_b.jpg","pigs/pigs_04_b.jpg","pigs/pigs_05_b.jpg","pigs/pigs_06_b.jpg"},new String[]{"pea/pea_01_b.jpg","pea/pea_02_b.jpg","pea/pea_03_b.jpg","pea/pea_04_b.jpg","pea/pea_05_b.jpg"},new String[]{"red/red_01_b.jpg","red/red_02_b.jpg","red/red_03_b.jpg","red/red_04_b.jpg","red/red_05_b.jpg","red/red_06_b.jpg"}};
		bb_textmanager_TextManager.g_IAP_MSG=new String[]{"thank you for your purchase","purchase is cancelled","purchase is refunded","purchase is cancelled by user","service is unavailable","billing is unavailable","this item is not available","purchase error","purchase request error"};
		return 0;
	}
}
