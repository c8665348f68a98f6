package com.valritor.tales;

class bb_director{
	static int bb_director_NORMAL_FPS;
	static int bb_director_PAUSED_FPS;
	static bb_director_MainActivity bb_director_activity;
	static bb_scene_Scene bb_director_activeScene;
	static bb_collections_ArrayList bb_director_sceneStack;
	static bb_soundmanager_SoundManager bb_director_soundManager;
	static bb_preferences_SharedPreferences bb_director_sharedPreferences;
	static float bb_director_scrollThreshold;
	/**
	 * Set by any visible change in the scene graph; the next render redraws only when it is set.
	 */
	static boolean bb_director_invalidated;
	/**
	 * Only swaps the active scene, so it may be called while the outgoing scene is still updating
	 * or handling input; that scene finishes its frame and is not drawn again.
	 */
	public static void bb_director_replaceScene(bb_scene_Scene t_scene,boolean t_a,boolean t_b){
		if(bb_director_activeScene!=null){
			bb_director_activeScene.m_onDestroy();
		}
		bb_director_activeScene=t_scene;
		bb_director_invalidated=true;
	}
}
