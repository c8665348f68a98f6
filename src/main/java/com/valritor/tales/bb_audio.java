/*
 * Static audio layer over the gxtkAudio device installed by bb_audio_SetAudioDevice. Music calls
 * forward directly. LoadSound returns null when the device gives no sample.
 */
package com.valritor.tales;

class bb_audio
{
	static gxtkAudio bb_audio_device;
	public static int bb_audio_SetAudioDevice(gxtkAudio t_dev){
		bb_audio_device=t_dev;
		return 0;
	}
	public static int bb_audio_StopMusic(){
		bb_audio_device.StopMusic();
		return 0;
	}
	public static int bb_audio_MusicState(){
		return bb_audio_device.MusicState();
	}
	public static int bb_audio_PauseMusic(){
		bb_audio_device.PauseMusic();
		return 0;
	}
	public static int bb_audio_ResumeMusic(){
		bb_audio_device.ResumeMusic();
		return 0;
	}
	public static int bb_audio_PlayMusic(String t_path,int t_flags){
		return bb_audio_device.PlayMusic(t_path,t_flags);
	}
	public static bb_audio_Sound bb_audio_LoadSound(String t_path){
		gxtkSample t_sample=bb_audio_device.LoadSample(t_path);
		if((t_sample)!=null){
			return new bb_audio_Sound().g_new(t_sample);
		}
		return null;
	}
	/**
	 * t_sound itself must not be null. A Sound with a null sample, such as one built with g_new2,
	 * plays nothing.
	 */
	public static int bb_audio_PlaySound(bb_audio_Sound t_sound,int t_channel,int t_flags){
		if((t_sound.f_sample)!=null){
			bb_audio_device.PlaySample(t_sound.f_sample,t_channel,t_flags);
		}
		return 0;
	}
	public static int bb_audio_SetMusicVolume(float t_volume){
		bb_audio_device.SetMusicVolume(t_volume);
		return 0;
	}
}
