/*
 * Integer map from sound id to SoundConfig; m_put loads the audio file straight away when it
 * stores an entry.
 */
package com.valritor.tales;

class bb_soundmanager_SoundPool extends bb_map_IntMap {
	
	@Override
	public bb_soundmanager_SoundPool g_new() {
		super.g_new();
		
		return this;
	}
	
	public void m_put(int id, String path, int channel) {
		this.m_Set2(id, (new bb_soundmanager_SoundConfig()).g_new(bb_audio.bb_audio_LoadSound(path), channel));
	}

}
