/*
 * Pairs a loaded sound with the channel that SoundManager.m_playSound uses when the caller passes
 * -1; g_new2 leaves both unset.
 */
package com.valritor.tales;

class bb_soundmanager_SoundConfig extends Object 
{
	/**
	 * Sound Config
	 */
	bb_audio_Sound f_sound = null;
	int f_channel = 0;
	
	public bb_soundmanager_SoundConfig g_new(bb_audio_Sound sound, int channel) {
		this.f_sound = sound;
		this.f_channel = channel;
		
		return this;
	}
	
	
	public bb_soundmanager_SoundConfig g_new2() {
		return this;
	}
	
}
