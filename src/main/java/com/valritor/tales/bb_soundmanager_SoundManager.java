/*
 * Wraps the audio calls for music and pooled sounds. Music state 0 means stopped, 1 playing and 2
 * paused; the methods keep it in step with the audio calls. The sound and music switches are saved
 * to shared preferences when they change, and sound effects are played by id from the pool.
 */
package com.valritor.tales;

class bb_soundmanager_SoundManager extends Object 
{
	/**
	 * Sound Manager
	 */
	boolean f__soundEnabled = true;
	boolean f__musicEnabled = true;
	int f__musicState = 0;
	bb_soundmanager_SoundPool f__soundPool = (new bb_soundmanager_SoundPool()).g_new();
	int f__lastUsedChannel = 0;
	
	/**
	 * SoundManager()
	 */
	
	public bb_soundmanager_SoundManager g_new() {
		return this;
	}
	
	/**
	 * Saves and commits only when the value actually changes.
	 */
	public void m_soundEnabled(boolean enabled) {
		if (f__soundEnabled != enabled) {
			f__soundEnabled = enabled;
			bb_director.bb_director_sharedPreferences.m_AddPrim("sound_enabled", enabled);
			bb_director.bb_director_sharedPreferences.m_commit();
		}	
	}
	
	public boolean m_soundEnabled2() {
		return f__soundEnabled;
	}
	
	/**
	 * Music manager
	 */
	
	public void m_stopMusic() {
		bb_audio.bb_audio_StopMusic();
		f__musicState = 0;
	}
	
	/**
	 * Turning music off also stops it and resets the state to 0.
	 */
	public void m_musicEnabled(boolean enabled) {
		if (f__musicEnabled != enabled) {
			f__musicEnabled = enabled;
			bb_director.bb_director_sharedPreferences.m_AddPrim("music_enabled", enabled);
			bb_director.bb_director_sharedPreferences.m_commit();
			
			if (enabled == false) {
				m_stopMusic();
			}
		}	
	}
	
	public boolean m_musicEnabled2() {
		return f__musicEnabled;
	}
	
	/**
	 * Copies the backend state only for values 0, 1 and 2, leaving the field as it was for
	 * anything else.
	 */
	public void m_syncMusicState() {
		int state = bb_audio.bb_audio_MusicState();
		
		if (state == 0) {
			f__musicState = 0;
		} else if (state == 1) {
			f__musicState = 1;
		} else if (state == 2) {
			f__musicState = 2;
		}
	}
	
	public void m_pauseMusic() {
		if (f__musicState == 1) {
			bb_audio.bb_audio_PauseMusic();
			f__musicState = 2;	
		}
	}
	
	public void m_resumeMusic() {
		if ((m_musicEnabled2()) && (f__musicState == 2)) {
			bb_audio.bb_audio_ResumeMusic();
			f__musicState = 1;
		}		
	}
	
	/**
	 * While paused this resumes the paused track and ignores path; while stopped it starts path;
	 * while playing nothing new starts. The call does nothing when music is disabled.
	 */
	public void m_playMusic(String path, int flags) {
		if (f__musicEnabled) {
			if (f__musicState == 2) {
				bb_audio.bb_audio_ResumeMusic();
			}
			if (f__musicState == 0) {
				bb_audio.bb_audio_PlayMusic(path, flags);
			}
			f__musicState = 1;
		}
	}
	
	public void m_loadSound(int id, String path, int channel) {
		f__soundPool.m_put(id, path, channel);
	}
	
	/**
	 * Channel -1 uses the sound's configured channel, and -2 takes the one after the last used,
	 * wrapped over 0..31 (last 5 gives 6). Unknown ids are ignored.
	 */
	public void m_playSound(int id, int channel) {
		if (m_soundEnabled2()) {
			bb_soundmanager_SoundConfig soundCfg = f__soundPool.m_Get(id);
			if (soundCfg != null) {
				if (channel == -1) {
					channel = soundCfg.f_channel;
				}
				if (channel == -2) {
					channel = bb_utilities.bb_utilities_wrapNumber(f__lastUsedChannel + 1, 0, 31);
				}
				bb_audio.bb_audio_PlaySound(soundCfg.f_sound, channel, 0);
				f__lastUsedChannel = channel;
			}
		}
	}
}
