package com.valritor.tales;

/**
 * Int keys to sound configs.
 */
class bb_map_IntMap{
	java.util.HashMap<Integer,bb_soundmanager_SoundConfig> f_map=null;
	public bb_map_IntMap g_new(){
		f_map=new java.util.HashMap<Integer,bb_soundmanager_SoundConfig>();
		return this;
	}
	/**
	 * Replaces any value already stored under the key.
	 */
	public void m_Set2(int t_key,bb_soundmanager_SoundConfig t_value){
		f_map.put(t_key,t_value);
	}
	/**
	 * Null for a key never set.
	 */
	public bb_soundmanager_SoundConfig m_Get(int t_key){
		return f_map.get(t_key);
	}
}
