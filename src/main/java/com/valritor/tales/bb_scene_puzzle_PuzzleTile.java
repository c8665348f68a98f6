/*
 * Holds one rectangle of the colour image and the scaled spot where it belongs, and moves as the
 * scene directs. m_initShuffle scatters it, m_move drags it relative to the touch, m_sendToHiding
 * and m_returnFromHiding send it off screen and back, and m_isAtTarget locks it. The scene calls
 * m_markTouchPoint before m_move, so a drag is measured from the recorded touch and position. The
 * scene reads isLocked and isHiding to skip tiles. isHiding is cleared only when the return move
 * reports back through m_onActionComplete.
 */
package com.valritor.tales;

class bb_scene_puzzle_PuzzleTile extends bb_sprite_Sprite implements bb_action_IActionCallback{
	bb_scene_puzzle_PuzzleScene puzzleScene;
	/**
	 * Snap tolerance on each axis: 10% of scene height.
	 */
	float delta;
	/**
	 * Minimum part of the tile kept on screen while dragging: 15% of scene height.
	 */
	float onScreenMin;
	float targetX;
	float targetY;
	bb_sprite_Sprite[] borders;
	bb_moveto_MoveToAction shuffleAction;
	boolean isLocked;
	boolean isHiding;
	float origTouchX;
	float origTouchY;
	float origX;
	float origY;
	bb_moveto_MoveToAction hidingAction;
	bb_fade_FadeAction fadeAction;
	/**
	 * Position to come back to after hiding.
	 */
	float showX;
	float showY;
	public bb_scene_puzzle_PuzzleTile(){
		puzzleScene=null;
		delta=.0f;
		onScreenMin=.0f;
		targetX=.0f;
		targetY=.0f;
		borders=new bb_sprite_Sprite[4];
		shuffleAction=null;
		isLocked=false;
		isHiding=false;
		origTouchX=.0f;
		origTouchY=.0f;
		origX=.0f;
		origY=.0f;
		hidingAction=null;
		fadeAction=null;
		showX=.0f;
		showY=.0f;
	}
	public bb_scene_puzzle_PuzzleTile g_new(bb_graphics_Image srcImg,bb_geometry_Rect rect,bb_scene_puzzle_PuzzleScene puzzleSceneParam){
		super.g_new(srcImg.m_GrabImage(rect.f_left,rect.f_top,rect.m_width(),rect.m_height(),1,bb_graphics_Image.g_DefaultFlags));
		puzzleScene=puzzleSceneParam;
		delta=puzzleSceneParam.m_height()*0.1f;
		onScreenMin=puzzleSceneParam.m_height()*0.15f;
		m_resizeBy2(puzzleSceneParam.imageScale,true,true);
		float imageLeft=puzzleSceneParam.bwSprite.m_left();
		float imageTop=puzzleSceneParam.bwSprite.m_top();
		// Example: rect.f_left 400, imageScale 0.5 and a bwSprite left of 100 give a targetX of
		// 300.
		targetX=(rect.f_left*puzzleSceneParam.imageScale)+imageLeft;
		targetY=(rect.f_top*puzzleSceneParam.imageScale)+imageTop;
		m_setAnchorPoint(.0f,.0f);
		m_setPosition(targetX,targetY);
		return this;
	}
	public bb_scene_puzzle_PuzzleTile g_new2(){
		super.g_new3();
		return this;
	}
	/**
	 * Adds four thin lines from a 2x2 image as children in tile-local coordinates, for the left,
	 * top, right and bottom edges, each anchored so it lies inside the tile.
	 */
	public void m_addBorder(){
		for(int i=0;i<=3;i=i+1){
			borders[i]=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("2x2_black.png"));
			m_addChild(borders[i]);
		}
		borders[0].m_setSize(1.0f,m_height(),true,true);
		borders[0].m_setAnchorPoint(.0f,.0f);
		borders[0].m_setPosition(.0f,.0f);
		borders[1].m_setSize(m_width(),1.0f,true,true);
		borders[1].m_setAnchorPoint(.0f,.0f);
		borders[1].m_setPosition(.0f,.0f);
		borders[2].m_setSize(1.0f,m_height(),true,true);
		borders[2].m_setAnchorPoint(1.0f,.0f);
		borders[2].m_setPosition(m_width(),.0f);
		borders[3].m_setSize(m_width(),1.0f,true,true);
		borders[3].m_setAnchorPoint(.0f,1.0f);
		borders[3].m_setPosition(.0f,m_height());
	}
	public void m_initShuffle(int newZ){
		m_setZOrder(newZ);
		// The random target keeps the whole tile inside the scene.
		float shuffleX=bb_random.bb_random_Rnd2(0.0f,puzzleScene.m_width()-m_width());
		float shuffleY=bb_random.bb_random_Rnd2(0.0f,puzzleScene.m_height()-m_height());
		shuffleAction=new bb_moveto_MoveToAction().g_new(this,shuffleX,shuffleY,puzzleScene.m_height(),null);
		m_addAction(shuffleAction);
	}
	public void m_removeBorder(){
		for(int i=0;i<=3;i=i+1){
			borders[i].m_addAction(new bb_fade_FadeAction().g_new(borders[i],.0f,1.0f,null));
		}
	}
	public void m_startFadeIn(){
		m_addAction(new bb_fade_FadeAction().g_new(this,1.0f,1.0f,null));
		m_removeBorder();
	}
	public void m_markTouchPoint(float touchX,float touchY){
		// A running shuffle would keep moving the tile away from the finger, so it is stopped.
		if(m_hasAction(shuffleAction)){
			m_removeAction(shuffleAction);
		}
		origTouchX=touchX;
		origTouchY=touchY;
		origX=m_x();
		origY=m_y();
	}
	public void m_sendToHiding(){
		// When the tile is already hiding, the running actions are dropped and the saved show
		// position is kept, so a mid-flight position never becomes the return point.
		if(isHiding){
			m_removeAction(hidingAction);
			m_removeAction(fadeAction);
		}else{
			showX=m_x();
			showY=m_y();
		}
		isHiding=true;
		// Slide off towards the nearer horizontal and vertical screen edges.
		float hideX;
		// Example: scene width 1000, x 200 and width 100 give 800 > 300, so the tile leaves to x
		// -100, fully past the left edge.
		if((puzzleScene.m_width()-m_x())>(m_x()+m_width())){
			hideX=-m_width();
		}else{
			hideX=puzzleScene.m_width();
		}
		float hideY;
		if((puzzleScene.m_height()-m_y())>(m_y()+m_height())){
			hideY=-m_height();
		}else{
			hideY=puzzleScene.m_height();
		}
		// No callback is passed, so isHiding stays true until the return move completes.
		hidingAction=new bb_moveto_MoveToAction().g_new(this,hideX,hideY,puzzleScene.m_width()*2.0f,null);
		fadeAction=new bb_fade_FadeAction().g_new(this,.0f,0.25f,null);
		m_addAction(hidingAction);
		m_addAction(fadeAction);
	}
	public void m_move(float touchX,float touchY){
		float dx=touchX-origTouchX;
		float dy=touchY-origTouchY;
		// Example: scene 1000x600 (onScreenMin 90) and tile width 200 keep x between -110 and 910.
		float newX=bb_math.bb_math_Clamp2(origX+dx,onScreenMin-m_width(),puzzleScene.m_width()-onScreenMin);
		float newY=bb_math.bb_math_Clamp2(origY+dy,onScreenMin-m_height(),puzzleScene.m_height()-onScreenMin);
		m_setPosition(newX,newY);
	}
	public boolean m_isAtTarget(){
		boolean result=true;
		// Within delta on both axes the tile is locked, snapped exactly, dropped to layer 1 under
		// the frame and dimmed to 0.25, and sound 1 plays; these effects happen on each true
		// result.
		if(bb_math.bb_math_Abs2(m_x()-targetX)<delta && bb_math.bb_math_Abs2(m_y()-targetY)<delta){
			isLocked=true;
			m_setPosition(targetX,targetY);
			m_setZOrder(1);
			m_setAlpha(0.25f,true);
			bb_director.bb_director_soundManager.m_playSound(1,-1);
		}else{
			result=false;
		}
		return result;
	}
	public void m_returnFromHiding(){
		if(m_hasAction(hidingAction)){
			m_removeAction(hidingAction);
		}
		if(m_hasAction(fadeAction)){
			m_removeAction(fadeAction);
		}
		// The tile is now the callback, so finishing the move clears isHiding and finishing the
		// fade sets alpha to 1.
		hidingAction=new bb_moveto_MoveToAction().g_new(this,showX,showY,puzzleScene.m_width()*2.0f,this);
		fadeAction=new bb_fade_FadeAction().g_new(this,1.0f,0.25f,this);
		m_addAction(hidingAction);
		m_addAction(fadeAction);
	}
	@Override
	public void m_onActionComplete(bb_action_Action action,bb_node2d_Node2d node2d){
		if(action==hidingAction){
			isHiding=false;
		}
		if(action==fadeAction){
			m_setAlpha(1.0f,true);
		}
	}
}
