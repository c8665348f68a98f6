/*
 * A scene in which touching a black-and-white page reveals its colored version, tile by tile.
 * m_initPage2 loads both images, scales them to fit the scene and builds or resets a grid of
 * 20-pixel ColoredTile children of the black-and-white sprite. It also places a hidden full color
 * sprite and four borders. m_receiveInput turns each touch into a grid cell, reveals nearby tiles
 * and counts the new reveals. Past 90 percent of the tiles, the next touch fades in the full
 * image, and the end of that fade shows the buttons. On animated pages, chime music plays while
 * revealing and fades out through repeated timer callbacks after release.
 */
package com.valritor.tales;

// Scene.Painting

class bb_scene_painting_PaintingScene extends bb_scene_Scene implements bb_button_IButtonCallback,bb_action_IActionCallback,bb_popupbutton_IPopupButtonAction{
	int storyIndex= 0;
	int pageCount= 0;
	int currentPage= 0;
	bb_button_ButtonGroup buttons= null;
	int animMode= 0; //0 for static fade in, 1 for tiles animation
	
	//the content
	bb_sprite_Sprite bw= null;
	float imageScale= 0.0f;
	int rows= 0;
	int cols= 0;
	int tileThreshold= 0;
	bb_scene_painting_ColoredTile[][] tiles= new bb_scene_painting_ColoredTile[0][];	
	bb_sprite_Sprite colored= null; //same as bw, actually
	bb_sprite_Sprite[] border= new bb_sprite_Sprite[4];
	boolean isDone= false;
	int tileCount= 0;
	bb_fade_FadeAction fadeAction= null;
	bb_geometry_PointInt tilePos= new bb_geometry_PointInt().g_new();
	boolean hadTouchDown= false;	
	bb_timer_TimerAction musicFadeAction= null;
	float musicVolume= 1.0f;
	
	/**
	 * Sprites, tiles and borders are created on the first call and reused afterwards. The grid
	 * size and tile array are fixed by the first page's color image.
	 */
	public void m_initPage2(int newPageIndex,int animMode){ //must reset all content
		this.animMode= animMode;
		
		bb_graphics_Image bwImg= bb_imagemanager_ImageManager.g_loadBWImage(storyIndex, newPageIndex);
		
		if (bw == null) {
			bw= new bb_sprite_Sprite().g_new(bwImg);
			bw.m_setPosition(m_width() * 0.5f, m_height() * 0.5f);
			m_addChild2(bw, 1);
		} else {
			bw.m_setImage(bwImg, false, false);
		}
		
		// Fit-to-scene scale: a 400x400 image in an 800x600 scene gives min(2, 1.5) = 1.5.
		imageScale= bb_math.bb_math_Min2(m_width() / bw.m_width(), m_height() / bw.m_height());
		
		bw.m_resizeBy2(imageScale, false, false);
		
		bb_graphics_Image colorImg= bb_imagemanager_ImageManager.g_loadColorImage(storyIndex, newPageIndex);
		
		if (rows == 0) {
			// Integer division drops partial edge slices: a 410x300 image gives 20 columns and 15
			// rows.
			cols= colorImg.m_Width() / 20;
			rows= colorImg.m_Height() / 20;
			
			// With 300 tiles the threshold is 270, and isDone becomes true at the 271st reveal.
			tileThreshold= (int)((float)(cols * rows) * (90.0f / 100.0f));
			
			tiles= bb_utilities_ArrayUtil.g_createArray(rows, cols);
		}
				
		for (int row= 0; row < rows; row++) {
			for (int col= 0; col < cols; col++) {
				if (tiles[row][col] == null) {
					bb_scene_painting_ColoredTile tile= new bb_scene_painting_ColoredTile().g_new(colorImg, row, col, 20, imageScale, animMode);
					
					bw.m_addChild2(tile, 2);
					
					tiles[row][col]= tile;
				} else {
					tiles[row][col].m_initWithImage(colorImg, row, col, 20, imageScale, animMode);
				}
			}
		}		
		
		tiles[0][0].m_visible2(true);
		
		if (colored == null) {
			colored= new bb_sprite_Sprite().g_new(colorImg);
			colored.m_setPosition(m_width() * 0.5f, m_height() * 0.5f);
			m_addChild2(colored, 3);
		} else {
			colored.m_setImage(colorImg, true, true);
		}
		
		// The full color image stays hidden until m_visualizeFinalImage runs.
		colored.m_visible2(false);
		
		colored.m_resizeBy2(imageScale, true, true);
		
		// The borders are built only once, so they keep the scale of the first page.
		if (border[0] == null) {
			border[0]= new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("border_top.png"));
			border[1]= new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("border_bottom.png"));
			border[2]= new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("border_left.png"));
			border[3]= new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("border_right.png"));
			
			for (int i= 0; i <= 3; i++) {
				border[i].m_resizeBy2(imageScale, true, true);
				m_addChild2(border[i], 4);
			}
			
			border[0].m_setAnchorPoint(0.5f, 0.0f);
			border[0].m_setPosition(m_width() * 0.5f, 0.0f);
			
			border[1].m_setAnchorPoint(0.5f, 1.0f);
			border[1].m_setPosition(m_width() * 0.5f, m_height());
			
			border[2].m_setAnchorPoint(1.0f, 0.0f);
			// The side borders hang off the outer edges of the top border.
			border[2].m_setPosition(border[0].m_left(), 0.0f);
			
			border[3].m_setAnchorPoint(0.0f, 0.0f);
			border[3].m_setPosition(border[0].m_right(), 0.0f);			
		}	
		
		// Resets progress so the new page is revealed from zero.
		isDone= false;
		tileCount= 0;		
		
		currentPage= newPageIndex;
	}
	
	public bb_scene_painting_PaintingScene g_new(int storyIndex,int pageIndex){
		super.g_new();
		
		this.storyIndex= storyIndex;
		
		// The page count is the number of color image ids for this story.
		pageCount= bb_std_lang.arrayLength(bb_imagemanager_ImageManager.g_COLOR_IMG_ID[storyIndex]);
		
		currentPage= pageIndex;
		
		//init buttons		
		buttons= new bb_button_ButtonGroup().g_new(this);
		
		bb_popupbutton_PopupButton btn= new bb_popupbutton_PopupButton().g_new(0, "btn_back.png", 0, 0, this, this, false, 0);
		buttons.m_addButton(0, btn);
		m_addChild2(btn, 5);
		
		// Button ids 0, 1 and 2 are read as back, previous and next in m_onButtonAction and
		// m_onActionComplete.
		btn=new bb_popupbutton_PopupButton().g_new(1, "btn_next.png", 0, 1, this, this, true, 0);		
		buttons.m_addButton(1, btn);
		m_addChild2(btn, 5);
		
		btn=new bb_popupbutton_PopupButton().g_new(2, "btn_next.png", 1, 1, this, this, false, 0);
		buttons.m_addButton(2, btn);
		m_addChild2(btn, 5);	
		
		//init content
		m_initPage2(currentPage, 0);		
		
		return this;
	}
	
	public bb_scene_painting_PaintingScene g_new2(){
		super.g_new();
		return this;
	}
	
	public void m_exitScene(){
		bb_director.bb_director_soundManager.m_playSound(0, -1);
		
		bb_scene_library_LibraryScene scene= new bb_scene_library_LibraryScene().g_new();		
		// Restores the library carousel to its last scroll position.
		scene.f_carousel.m_setScrollPosition(bb_scene_library_LibraryScene.g_lastScrollPosition);		
		
		bb_director.bb_director_replaceScene(scene, true, true);
	}
	
	public void m_visualizeFinalImage(){
		colored.m_visible2(true);
		colored.m_setAlpha(0.0f, true);

		// The scene is the callback, so the end of this fade is what shows the buttons.
		fadeAction= new bb_fade_FadeAction().g_new(colored, 1.0f, 2.0f, this);
		colored.m_addAction(fadeAction);		
	}
	
	public void m_updatePosFromTouch(float touchX,float touchY){ //need to convert touch pos into row/col
		bb_geometry_Point tpos= bw.m_toLocal(touchX, touchY);
		
		//now should relate to tiles
		float invScale= 1.0f / imageScale;
		
		// With imageScale 1.5, a local x of 95 maps to 95 / 1.5 / 20 = 3.17, truncated to column
		// 3.
		float localToTile= invScale / 20.0f;
		
		tilePos.f_x= (int)(tpos.f_x * localToTile);
		tilePos.f_y= (int)(tpos.f_y * localToTile);
	}
	
	public boolean m_receiveInput(){
		// Key code 27 is Escape.
		if (bb_input.bb_input_KeyHit(27) != 0 || bb_input.bb_input_JoyHit(6, 0) != 0) { //back
			m_exitScene();
		} else if (!buttons.m_receiveInput()) {		
					
			if (bb_input.bb_input_TouchDown(0) != 0) {
				//check for done
				if (isDone) {
					if (!colored.m_visible())
						m_visualizeFinalImage();
				}					
				
				if (!isDone) {
					m_updatePosFromTouch(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0));
					
					// A window of plus or minus 5 cells, matching m_visualize, where distSq 25
					// already gives zero alpha. A touch at column 2 scans columns 0 to 7.
					int minRow= bb_math.bb_math_Clamp(tilePos.f_y - 5, 0, rows - 1);
					int maxRow= bb_math.bb_math_Clamp(tilePos.f_y + 5, 0, rows - 1);
					
					int minCol= bb_math.bb_math_Clamp(tilePos.f_x - 5, 0, cols - 1);
					int maxCol= bb_math.bb_math_Clamp(tilePos.f_x + 5, 0, cols - 1);
					
					for (int row= minRow; row <= maxRow; row++) {
						for (int col= minCol; col <= maxCol; col++) {
							//do distance based calculation here
							bb_scene_painting_ColoredTile tile= tiles[row][col];
							
							// The touched row is f_y and the column is f_x, in that order.
							if (tile.m_visualize(tilePos.f_y, tilePos.f_x)) {
								if (animMode == 1) {
									hadTouchDown= true;
									
									// Each new reveal cancels a pending fade-out and restarts the
									// music at full volume.
									if (musicFadeAction != null)
										m_removeAction(musicFadeAction);
									
									musicVolume= 1.0f;
									bb_audio.bb_audio_SetMusicVolume(musicVolume);
									bb_director.bb_director_soundManager.m_playMusic(bb_.bb__MUSIC_CHIMES_LOOP, 1);
								}
																
								tileCount++;
								
								isDone= tileCount > tileThreshold;
							}
						}
					}
				}				
			} else if (hadTouchDown) { //fade out music
				hadTouchDown= false;
				
				if (musicFadeAction != null)
					m_removeAction(musicFadeAction);
				
				musicFadeAction= new bb_timer_TimerAction().g_new(100, 0, this, true);
				m_addAction(musicFadeAction);
			}
		}
		
		return true;
	}
	
	public void m_onActionComplete(bb_action_Action action,bb_node2d_Node2d node){
		if (action == fadeAction) { //show buttons in, but still listen for back
			if (currentPage > 0) {
				bb_button_Button button= buttons.m_getButton(1);
				((button instanceof bb_popupbutton_PopupButton) ? (bb_popupbutton_PopupButton)button : null).m_show();
			}
			
			if (currentPage < pageCount - 1) {
				bb_button_Button button= buttons.m_getButton(2);
				((button instanceof bb_popupbutton_PopupButton) ? (bb_popupbutton_PopupButton)button : null).m_show();
			}
			
			//always show back
			bb_button_Button button= buttons.m_getButton(0);
			((button instanceof bb_popupbutton_PopupButton) ? (bb_popupbutton_PopupButton)button : null).m_show();
		}
		
		if (action == musicFadeAction) { //music fade out
			// Each timer callback lowers the volume by 0.1. The timer is removed once the volume
			// reaches zero, after about ten steps.
			musicVolume-= 0.1f;
			
			if (musicVolume <= 0.0f) {
				m_removeAction(action);
				
				// A finished page stops the music; an unfinished one only pauses it.
				if (isDone)
					bb_director.bb_director_soundManager.m_stopMusic();
				else
					bb_director.bb_director_soundManager.m_pauseMusic();
				
				// Resets the stored volume so the next playback starts at full level.
				musicVolume= 1.0f;
			}
			
			bb_audio.bb_audio_SetMusicVolume(musicVolume);
		}
	}
	
	public void m_onButtonClicked(bb_button_ButtonGroup group,bb_button_Button button,int id){
		//hide all three buttons
		bb_button_Button btn;
		
		btn= buttons.m_getButton(1);		
		((btn instanceof bb_popupbutton_PopupButton) ? (bb_popupbutton_PopupButton)btn : null).m_hide(id);
		
		btn= buttons.m_getButton(2);
		((btn instanceof bb_popupbutton_PopupButton) ? (bb_popupbutton_PopupButton)btn : null).m_hide(id);		

		btn= buttons.m_getButton(0);
		((btn instanceof bb_popupbutton_PopupButton) ? (bb_popupbutton_PopupButton)btn : null).m_hide(id);
	}
	
	public void m_onButtonAction(int buttonId){
		if (buttonId == 0) { //back		
			m_exitScene();
		} else if (buttonId == 1) { //prev			
			bb_director.bb_director_soundManager.m_playSound(0, -1);
			
			int newPage= currentPage - 1;
			
			// Odd pages use the tile animation and even pages the static fade, so page 3 gives
			// mode 1. The previous button is shown only when currentPage > 0.
			m_initPage2(newPage, newPage % 2);
		} else if (buttonId == 2) { //next
			bb_director.bb_director_soundManager.m_playSound(0, -1);
			
			int newPage= currentPage + 1;
			
			m_initPage2(newPage, newPage % 2);
		}
	}
}
