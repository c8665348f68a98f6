/*
 * Runs one story page as a puzzle: the image from g_loadBWImage is shown behind, and the image
 * from g_loadColorImage is cut into random rectangular tiles that the player drags back into
 * place. m_initPage2 builds a page and resets stage to 0. The first touch moves to stage 2, which
 * borders and scatters the tiles. Each release that lands a tile near its target raises
 * solvedCount; when every tile is placed, stage 3 fades the tiles in and starts delayTimer. When
 * that timer completes, stage 4 shows the buttons that exit or rebuild a neighbouring page.
 */
package com.valritor.tales;

class bb_scene_puzzle_PuzzleScene extends bb_scene_Scene implements bb_button_IButtonCallback,bb_action_IActionCallback,bb_popupbutton_IPopupButtonAction{
	int storyIndex;
	int pageCount;
	int currentPage;
	bb_button_ButtonGroup buttons;
	bb_collections_ArrayList13 tiles;
	bb_sprite_Sprite bwSprite;
	/**
	 * Factor that fits the background image inside the scene; tiles and frame pieces are scaled by
	 * it.
	 */
	float imageScale;
	bb_sprite_Sprite[] borders;
	/**
	 * Tiles locked in place on the current page; reaching tiles.m_Size() ends the puzzle.
	 */
	int solvedCount;
	/**
	 * Puzzle phase: 0 after a page is built, 2 while tiles are dragged, 3 after all are placed, 4
	 * once the buttons are shown.
	 */
	int stage;
	bb_timer_TimerAction delayTimer;
	/**
	 * Tile being dragged, or null between drags.
	 */
	bb_scene_puzzle_PuzzleTile selectedTile;
	public bb_scene_puzzle_PuzzleScene(){
		storyIndex=0;
		pageCount=0;
		currentPage=0;
		buttons=null;
		tiles=null;
		bwSprite=null;
		imageScale=.0f;
		borders=new bb_sprite_Sprite[4];
		solvedCount=0;
		stage=0;
		delayTimer=null;
		selectedTile=null;
	}
	// Splits the largest rect in two along its longer side, at 30-70% of its length.
	public void m_sliceLargestRect(bb_collections_ArrayList14 rects){
		// Assumes rects is not empty; strict > keeps the first of several equal-area rects.
		bb_geometry_Rect largest=rects.m_Get(0);
		for(int i=1;i<rects.m_Size();i=i+1){
			bb_geometry_Rect r=rects.m_Get(i);
			if(r.m_area()>largest.m_area()){
				largest=r;
			}
		}
		rects.m_Remove4(largest);
		// Equal width and height take the else branch and cut horizontally.
		if(largest.m_width()>largest.m_height()){
			int w1=(int)(largest.m_width()*((bb_random.bb_random_Rnd()*0.4f+0.3f)));
			// Rect edges are inclusive, so r1 ends at left+w1-1 and r2 starts one past it, leaving
			// no gap or overlap. Example: width 800 and Rnd() 0.5 give 0.5*0.4+0.3 = 0.5, so w1 is
			// 400, r1 covers left..left+399 and r2 covers left+400..right.
			bb_geometry_Rect r1=new bb_geometry_Rect().g_new2(largest.f_left,largest.f_top,largest.f_left+w1-1,largest.f_bottom);
			bb_geometry_Rect r2=new bb_geometry_Rect().g_new2(r1.f_right+1,largest.f_top,largest.f_right,largest.f_bottom);
			rects.m_Add12(r1);
			rects.m_Add12(r2);
		}else{
			int h1=(int)(largest.m_height()*((bb_random.bb_random_Rnd()*0.4f+0.3f)));
			bb_geometry_Rect r1=new bb_geometry_Rect().g_new2(largest.f_left,largest.f_top,largest.f_right,largest.f_top+h1-1);
			bb_geometry_Rect r2=new bb_geometry_Rect().g_new2(largest.f_left,r1.f_bottom+1,largest.f_right,largest.f_bottom);
			rects.m_Add12(r1);
			rects.m_Add12(r2);
		}
	}
	/**
	 * Needs tiles to exist already. It sets bwSprite and imageScale before building tiles because
	 * each tile constructor reads both.
	 */
	public void m_initPage2(int pageIndex,int tileCount){
		bb_graphics_Image bwImage=bb_imagemanager_ImageManager.g_loadBWImage(storyIndex,pageIndex);
		if(bwSprite==null){
			bwSprite=new bb_sprite_Sprite().g_new(bwImage);
			bwSprite.m_setPosition(m_width()*0.5f,m_height()*0.5f);
			m_addChild2(bwSprite,0);
		}else{
			bwSprite.m_setImage(bwImage,false,false);
		}
		// Fit scale, e.g. a 1000x600 scene and an 800x800 image give min(1.25, 0.75) = 0.75.
		imageScale=bb_math.bb_math_Min2(m_width()/bwSprite.m_width(),m_height()/bwSprite.m_height());
		bwSprite.m_resizeBy2(imageScale,false,false);
		// Tiles of the previous page are taken off the scene before the list is emptied.
		for(int i=0;i<tiles.m_Size();i=i+1){
			m_removeChild(tiles.m_Get(i));
		}
		tiles.m_Clear();
		bb_graphics_Image colorImg=bb_imagemanager_ImageManager.g_loadColorImage(storyIndex,pageIndex);
		bb_collections_ArrayList14 rects=new bb_collections_ArrayList14().g_new();
		// One rect spans the whole colour image in inclusive pixel coordinates. Each slice
		// replaces one rect with two, so tileCount-1 slices leave tileCount rects.
		rects.m_Add12(new bb_geometry_Rect().g_new2(0,0,colorImg.m_Width()-1,colorImg.m_Height()-1));
		for(int count=1;count<tileCount;count=count+1){
			m_sliceLargestRect(rects);
		}
		for(int i=0;i<rects.m_Size();i=i+1){
			bb_scene_puzzle_PuzzleTile tile=new bb_scene_puzzle_PuzzleTile().g_new(colorImg,rects.m_Get(i),this);
			// Tiles start on layer 1, between the background (0) and the frame (2), and already
			// sit at their targets, so a new page first shows assembled.
			m_addChild2(tile,1);
			tiles.m_Add11(tile);
		}
		// The frame is built once per scene and kept across pages.
		if(borders[0]==null){
			borders[0]=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("border_top.png"));
			borders[1]=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("border_bottom.png"));
			borders[2]=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("border_left.png"));
			borders[3]=new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("border_right.png"));
			for(int i=0;i<=3;i=i+1){
				borders[i].m_resizeBy2(imageScale,true,true);
				m_addChild2(borders[i],2);
			}
			borders[0].m_setAnchorPoint(.5f,.0f);
			borders[0].m_setPosition(m_width()*0.5f,.0f);
			borders[1].m_setAnchorPoint(.5f,1.0f);
			borders[1].m_setPosition(m_width()*0.5f,m_height());
			borders[2].m_setAnchorPoint(1.0f,.0f);
			// The side pieces hang from the ends of the top piece: the left one is right-anchored
			// at its left edge, the right one left-anchored at its right edge.
			borders[2].m_setPosition(borders[0].m_left(),.0f);
			borders[3].m_setAnchorPoint(.0f,.0f);
			borders[3].m_setPosition(borders[0].m_right(),.0f);
		}
		currentPage=pageIndex;
		solvedCount=0;
		stage=0;
	}
	/**
	 * pageCount is the number of colour image ids for the story and limits next-page navigation in
	 * stage 4. Button ids 0, 1 and 2 are back, previous and next, matching m_onButtonAction, and
	 * all sit on layer 5 above the tiles. tiles is created before m_initPage2, which fills it with
	 * 5 tiles.
	 */
	public bb_scene_puzzle_PuzzleScene g_new(int storyIndexParam,int startPage){
		super.g_new();
		storyIndex=storyIndexParam;
		pageCount=bb_std_lang.arrayLength(bb_imagemanager_ImageManager.g_COLOR_IMG_ID[storyIndexParam]);
		currentPage=startPage;
		buttons=new bb_button_ButtonGroup().g_new(this);
		bb_popupbutton_PopupButton btn=new bb_popupbutton_PopupButton().g_new(0,"btn_back.png",0,0,this,this,false,0);
		buttons.m_addButton(0,btn);
		m_addChild2(btn,5);
		btn=new bb_popupbutton_PopupButton().g_new(1,"btn_next.png",0,1,this,this,true,0);
		buttons.m_addButton(1,btn);
		m_addChild2(btn,5);
		btn=new bb_popupbutton_PopupButton().g_new(2,"btn_next.png",1,1,this,this,false,0);
		buttons.m_addButton(2,btn);
		m_addChild2(btn,5);
		tiles=new bb_collections_ArrayList13().g_new();
		m_initPage2(currentPage,5);
		return this;
	}
	public bb_scene_puzzle_PuzzleScene g_new2(){
		super.g_new();
		return this;
	}
	/**
	 * Plays sound 0 and replaces this scene with a new library scene scrolled to
	 * LibraryScene.g_lastScrollPosition.
	 */
	public void m_exitScene(){
		bb_director.bb_director_soundManager.m_playSound(0,-1);
		bb_scene_library_LibraryScene libraryScene=new bb_scene_library_LibraryScene().g_new();
		libraryScene.f_carousel.m_setScrollPosition(bb_scene_library_LibraryScene.g_lastScrollPosition);
		bb_director.bb_director_replaceScene(libraryScene,true,true);
	}
	/**
	 * Runs the entry work for stages 2, 3 and 4 and then records the value; any other value only
	 * updates stage.
	 */
	public void m_changeStage(int newStage){
		switch(newStage){
		case 2:
			{
				for(int i=0;i<tiles.m_Size();i=i+1){
					bb_scene_puzzle_PuzzleTile tile=tiles.m_Get(i);
					tile.m_addBorder();
					// Orders i+3 start at 3, so each scattered tile gets a distinct order above
					// the frame on layer 2.
					tile.m_initShuffle(i+3);
				}
				break;
			}
		case 3:
			{
				for(int i=0;i<tiles.m_Size();i=i+1){
					tiles.m_Get(i).m_startFadeIn();
				}
				// The scene is the timer's callback, and m_onActionComplete moves to stage 4 when
				// the timer completes.
				delayTimer=new bb_timer_TimerAction().g_new(1000,0,this,false);
				m_addAction(delayTimer);
				break;
			}
		case 4:
			{
				// Previous is offered only after the first page and next only before the last;
				// back is always shown.
				if(currentPage>0){
					bb_button_Button prevButton=buttons.m_getButton(1);
					bb_popupbutton_PopupButton prevPopup=prevButton instanceof bb_popupbutton_PopupButton ? (bb_popupbutton_PopupButton)prevButton : null;
					prevPopup.m_show();
				}
				if(currentPage<pageCount-1){
					bb_button_Button nextButton=buttons.m_getButton(2);
					bb_popupbutton_PopupButton nextPopup=nextButton instanceof bb_popupbutton_PopupButton ? (bb_popupbutton_PopupButton)nextButton : null;
					nextPopup.m_show();
				}
				bb_button_Button backButton=buttons.m_getButton(0);
				bb_popupbutton_PopupButton backPopup=backButton instanceof bb_popupbutton_PopupButton ? (bb_popupbutton_PopupButton)backButton : null;
				backPopup.m_show();
				break;
			}
		}
		stage=newStage;
	}
	/**
	 * Returns the highest-ordered unlocked, non-hiding tile under the touch, or null. It also
	 * finds the highest order among all unlocked tiles and swaps the two, e.g. touching a tile at
	 * 4 while another holds 5 gives it 5 and the other 4; if the touched tile is already highest,
	 * the swap changes nothing.
	 */
	public bb_scene_puzzle_PuzzleTile m_getTopTile(float touchX,float touchY){
		bb_scene_puzzle_PuzzleTile topTile=null;
		bb_scene_puzzle_PuzzleTile topZTile=null;
		for(int i=0;i<tiles.m_Size();i=i+1){
			bb_scene_puzzle_PuzzleTile tile=tiles.m_Get(i);
			if(!tile.isLocked){
				if(topZTile==null || tile.m_zOrder()>topZTile.m_zOrder()){
					topZTile=tile;
				}
				if(!tile.isHiding){
					if(tile.m_containsPoint(touchX,touchY)){
						if(topTile==null || tile.m_zOrder()>topTile.m_zOrder()){
							topTile=tile;
						}
					}
				}
			}
		}
		if(topTile!=null){
			// Swap z-order so the touched tile comes to the front.
			int tempZ=topTile.m_zOrder();
			topTile.m_setZOrder(topZTile.m_zOrder());
			topZTile.m_setZOrder(tempZ);
			// Stops any shuffle motion and records where the drag starts.
			topTile.m_markTouchPoint(touchX,touchY);
		}
		return topTile;
	}
	/**
	 * Slides each unlocked tile other than selectedTile off screen during a drag; locked tiles
	 * stay in place, and m_showOtherTiles brings the others back.
	 */
	public void m_hideOtherTiles(){
		for(int i=0;i<tiles.m_Size();i=i+1){
			bb_scene_puzzle_PuzzleTile tile=tiles.m_Get(i);
			if(!tile.isLocked){
				if(tile!=selectedTile){
					tile.m_sendToHiding();
				}
			}
		}
	}
	public void m_showOtherTiles(){
		for(int i=0;i<tiles.m_Size();i=i+1){
			bb_scene_puzzle_PuzzleTile tile=tiles.m_Get(i);
			if(!tile.isLocked){
				if(tile!=selectedTile){
					tile.m_returnFromHiding();
				}
			}
		}
	}
	@Override
	public boolean m_receiveInput(){
		// Key 27 or joystick button 6 leaves the puzzle at any stage.
		if(bb_input.bb_input_KeyHit(27)!=0 || bb_input.bb_input_JoyHit(6,0)!=0){
			m_exitScene();
			return true;
		}
		// Buttons get input first, so a touch used by a button does not reach the tiles.
		if(buttons.m_receiveInput()){
			return true;
		}
		if(bb_input.bb_input_TouchHit(0)!=0){
			// A new touch starts a drag, a held touch moves the tile, and the last branch, with no
			// touch, ends the drag.
			if(stage==0){
				m_changeStage(2);
			}else if(stage==2){
				selectedTile=m_getTopTile(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0));
				if(selectedTile!=null){
					m_hideOtherTiles();
				}
			}
		}else if(bb_input.bb_input_TouchDown(0)!=0){
			if(selectedTile!=null){
				selectedTile.m_move(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0));
			}
		}else{
			// Runs once per release because selectedTile is cleared afterwards. Locked tiles are
			// never picked again, so each tile adds to solvedCount at most once.
			if(selectedTile!=null){
				if(selectedTile.m_isAtTarget()){
					solvedCount=solvedCount+1;
					if(solvedCount>=tiles.m_Size()){
						m_changeStage(3);
					}
				}
				m_showOtherTiles();
				selectedTile=null;
			}
		}
		// The input is always reported as handled.
		return true;
	}
	@Override
	public void m_onActionComplete(bb_action_Action action,bb_node2d_Node2d node2d){
		if(action==delayTimer){
			if(stage==3){
				m_changeStage(4);
			}
		}
	}
	@Override
	public void m_onButtonClicked(bb_button_ButtonGroup group,bb_button_Button button,int buttonId){
		bb_button_Button prevButton=buttons.m_getButton(1);
		bb_popupbutton_PopupButton prevPopup=prevButton instanceof bb_popupbutton_PopupButton ? (bb_popupbutton_PopupButton)prevButton : null;
		prevPopup.m_hide(buttonId);
		bb_button_Button nextButton=buttons.m_getButton(2);
		bb_popupbutton_PopupButton nextPopup=nextButton instanceof bb_popupbutton_PopupButton ? (bb_popupbutton_PopupButton)nextButton : null;
		nextPopup.m_hide(buttonId);
		bb_button_Button backButton=buttons.m_getButton(0);
		bb_popupbutton_PopupButton backPopup=backButton instanceof bb_popupbutton_PopupButton ? (bb_popupbutton_PopupButton)backButton : null;
		backPopup.m_hide(buttonId);
	}
	@Override
	public void m_onButtonAction(int buttonId){
		switch(buttonId){
		case 0:
			m_exitScene();
			break;
		case 1:
			bb_director.bb_director_soundManager.m_playSound(0,-1);
			m_initPage2(currentPage-1,5);
			break;
		case 2:
			bb_director.bb_director_soundManager.m_playSound(0,-1);
			m_initPage2(currentPage+1,5);
			break;
		}
	}
}
