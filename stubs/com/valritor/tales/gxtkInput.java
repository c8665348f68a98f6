package com.valritor.tales;

// Stand-in for the Monkey runtime's native layer: the input device, fed by MonkeyGame's view on the
// UI thread. Monkey key codes: 27 escape/back, 384+i touch i.
class gxtkInput
{
	static final int KEY_TOUCH0=384;

	int[] keyHits=new int[512];
	boolean[] keyDown=new boolean[512];
	float[] touchX=new float[32];
	float[] touchY=new float[32];

	void KeyEvent(int key,boolean down){
		if(down && !keyDown[key]){
			keyHits[key]+=1;
		}
		keyDown[key]=down;
	}
	void TouchEvent(int index,boolean down,float x,float y){
		touchX[index]=x;
		touchY[index]=y;
		KeyEvent(KEY_TOUCH0+index,down);
	}
	int KeyHit(int key){
		return keyHits[key];
	}
	int KeyDown(int key){
		return keyDown[key] ? 1 : 0;
	}
	float TouchX(int index){
		return touchX[index];
	}
	float TouchY(int index){
		return touchY[index];
	}
	void EndFrame(){
		java.util.Arrays.fill(keyHits,0);
	}
}
