package com.valritor.tales;

// Stand-in for the Monkey runtime's native layer: the audio device. No sound comes out; it keeps the
// state the game reads back.

import java.io.IOException;

class gxtkAudio
{
	String musicPath;
	int musicState;
	float musicVolume=1;
	gxtkSample[] channels=new gxtkSample[32];

	gxtkSample LoadSample(String path){
		try{
			MonkeyGame.activity.getAssets().open(path).close();
		}catch(IOException e){
			return null;
		}
		gxtkSample sample=new gxtkSample();
		sample.path=path;
		return sample;
	}
	void PlaySample(gxtkSample sample,int channel,int flags){
		channels[channel]=sample;
	}
	int PlayMusic(String path,int flags){
		musicPath=path;
		musicState=1;
		return 0;
	}
	void StopMusic(){
		musicState=0;
	}
	void PauseMusic(){
		if(musicState==1){
			musicState=2;
		}
	}
	void ResumeMusic(){
		if(musicState==2){
			musicState=1;
		}
	}
	int MusicState(){
		return musicState;
	}
	void SetMusicVolume(float volume){
		musicVolume=volume;
	}
}
