package com.valritor.tales;

class bb_scene_library_LibraryScene extends bb_scene_Scene implements bb_carousel_ICarouselCallback, bb_action_IActionCallback, bb_button_IButtonCallback, bb_popupbutton_IPopupButtonAction {
    float f_tileHeight=0,f_tileWidth=0,f_coverHeight=0;
    bb_carousel_Carousel f_carousel=null;
    static float g_lastScrollPosition;
    bb_sprite_Sprite f_corner=null;
    bb_button_ButtonGroup f_buttons=null;
    bb_popup_PopupMessage f_popupMessage=null;

    /**
     * Carousel position i shows story f_tileOrder[i]; for example, "com.valritor.tales.3" maps to
     * position 1.
     */
    int f_tileOrder[]={ 0, 3, 1, 2 };  // story 0 is the free one (not locked)
    bb_timer_TimerAction f_statusUpdateTimer=null;
    bb_scale_ScaleAction f_detachAction=null;
    boolean f_isInCoverMode=false;
    bb_scale_ScaleAction f_attachAction=null;
    bb_scene_library_BookTile f_selectedTile=null;
    float f_selTileOrigX=0,f_selTileOrigY=0,f_selTileOrigWidth=0,f_selTileOrigHeight=0;

    /**
     * Locks every tile whose product is not reported purchased. Position 0 is skipped, so story 0
     * at the front is never locked.
     */
    public void m_setLockStatus() {
    	for(int i=1;i<f_carousel.f_tiles.m_Size();i++){ 
            bb_scene_library_BookTile tile = (bb_scene_library_BookTile)(f_carousel.m_getTile(i)); 
            // The product ID is the fixed prefix plus the story index, not the carousel position.
            tile.m_setLocked(bb_.bb__billingManager.isPurchased("com.valritor.tales." + String.valueOf(tile.f_storyIndex))?false:true);
        }
    }

    public void m_loadBooks() {
    	// Tiles are added in f_tileOrder order, so carousel index equals array index here.
    	for(int i=0;i<bb_std_lang.arrayLength(f_tileOrder);i++) { 
            bb_scene_library_BookTile tile=(new bb_scene_library_BookTile()).g_new(f_tileOrder[i],f_tileWidth,f_tileHeight);
            if (f_tileOrder[i]>0) { // update lock status, must make comparison with the actual value
                tile.m_setLocked(true);		 // initially , because the index in tileOrder
            }											 // may not match the locked status of tile
            f_carousel.m_addTile(tile);
        }
    	// Until billing is initialized, purchases are unknown, so all tiles but story 0 stay
    	// locked.
    	if (bb_.bb__billingManager.isInitialized()) {	
            m_setLockStatus();			// update lock and waiting status
        }
    	else {
            // poll until billing is initialized
            f_statusUpdateTimer = new bb_timer_TimerAction().g_new(1000,0,this,true);
            m_addAction(f_statusUpdateTimer);
        }
    }

    bb_scene_library_LibraryScene() {
    }

    @Override
    public bb_scene_library_LibraryScene g_new() {
        super.g_new();
        bb_graphics_Image bgTileImg=bb_graphics.bb_graphics_LoadImage("images/canvas.jpg",1,bb_graphics_Image.g_DefaultFlags);
        // The +1 before truncation covers a partial image, e.g. 800/256 = 3.125 gives 4 rows,
        // 1024px.
        int rows=(int)(m_height()/bgTileImg.m_Height()+1.0f);
        int cols=(int)(m_width()/bgTileImg.m_Width()+1.0f);
        for(int i=0;i<cols;i++) {
            for(int j=0;j<rows;j++) {
                bb_sprite_Sprite bgTile=(new bb_sprite_Sprite()).g_new(bgTileImg);
                bgTile.m_setAnchorPoint(0,0);
                bgTile.m_setPosition(i*bgTile.m_width(),j*bgTile.m_height());
                m_addChild(bgTile);
            }
        }

        // setup carousel
        f_tileHeight=m_height()*0.85f;
        f_tileWidth=f_tileHeight*0.8f;
        f_coverHeight=m_height()*0.95f;
        f_carousel = new bb_carousel_Carousel().g_new(0,this,m_width(),f_tileHeight,false);
        f_carousel.m_setPosition(m_width()*0.5f,m_height()*0.5f);

        // For a 1280px width this is 640 - 272 = 368: scrolling past the first or last tile until
        // it is centered.
        float ext = m_width()*0.5f - f_tileWidth*0.5f;  // extension of scrollLimit
        f_carousel.m_setScrollLimitExtension(ext);		// allows the start tile to move to center of screen
        m_addChild2(f_carousel,2);	
        // setup 'scroll symbol' in lower right corner
        f_corner=(new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("2x2_white.png"));
        f_corner.m_setColor(242,101,34);
        f_corner.m_setSize(m_height()*0.5f, m_height()*0.4f*0.3f,true, true);
        f_corner.m_setAnchorPoint(0.5f,-0.8f);
        // Layers: mode and back buttons 1, carousel 2, the selected tile 3, corner 4, popup 100.
        m_addChild2(f_corner,4);

        bb_label_Label scrollSymb=(new bb_label_Label()).g_new("scroll\nto see more stories",bb_.bb__sansFont, bb_.bb__FONT_SCALE*0.5f,2, false,false, 0,0);
        scrollSymb.m_setPosition(f_corner.m_width()*0.5f,f_corner.m_height()*0.5f);
        f_corner.m_addChild(scrollSymb);
        f_corner.m_setAngle(45);

        // create buttons	                           
        // 0-3 are the "mode buttons" (read to me, read, color, puzzle), 4="selected" button- this is the "back" button	
        // 5 is the "Restore Purchases" button
        f_buttons=(new bb_button_ButtonGroup()).g_new(this);
        bb_popupbutton_PopupButton popBtn=new bb_popupbutton_PopupButton().g_new(4, "btn_back.png",0,0,this,this,false,0);
        f_buttons.m_addButton(4,popBtn);
        m_addChild2(popBtn,1);
        // create 4 mode buttons (read to me, read, color, puzzle). Id's are 0-3
        float btnWidth=(m_width()-f_tileWidth*(f_coverHeight/f_tileHeight))*0.5f;
        // Two rows of mode buttons share the height not taken by the back button.
        float btnHeight=(m_height()-popBtn.m_height())*0.5f;
        float iconWidth=btnWidth*0.8f;		// allow 20% for padding
        float iconHeight=btnHeight*0.8f;	
        // button 0 - read to me mode (left-top)
        bb_scene_library_ModeButton btn = (new bb_scene_library_ModeButton()).g_new(0,0.5f*btnWidth, bb_graphics.bb_graphics_LoadImage("images/icon_owl.png",1,bb_graphics_Image.g_DefaultFlags),
                                                 "Read to me",iconWidth, iconHeight,this);
        f_buttons.m_addButton(0,btn);
        btn.m_setPosition(0.5f*btnWidth,m_height()-1.5f*btnHeight); // 1st row
        // A disabled alpha of 0 keeps the button invisible until m_show enables it.
        btn.f_ALPHA_DISABLED = 0;	
        btn.m_enabled2(false);	  		// begin disabled & invisible (ie. alpha=0) and 'in' scene
        m_addChild2(btn,1);
        // button 1 - read mode (left-bottom)
        btn=(new bb_scene_library_ModeButton()).g_new(1,0.5f*btnWidth, bb_graphics.bb_graphics_LoadImage("images/icon_book.png",1,bb_graphics_Image.g_DefaultFlags),
                                    "Read", iconWidth, iconHeight, this);
        f_buttons.m_addButton(1,btn);
        btn.m_setPosition(0.5f*btnWidth,m_height()-0.5f*btnHeight);
        btn.f_ALPHA_DISABLED = 0;
        btn.m_enabled2(false);
        m_addChild2(btn,1);
        // button 2 - color mode (right-top)
        btn=(new bb_scene_library_ModeButton()).g_new(2,m_width()-0.5f*btnWidth, bb_graphics.bb_graphics_LoadImage("images/icon_palette.png",1,bb_graphics_Image.g_DefaultFlags),
                                    "Coloring Book", iconWidth, iconHeight,this);
        f_buttons.m_addButton(2,btn);
        btn.m_setPosition(m_width()-0.5f*btnWidth,m_height()-1.5f*btnHeight); // 1st row
        btn.f_ALPHA_DISABLED = 0;
        btn.m_enabled2(false);
        m_addChild2(btn,1);
        // button 3 - puzzle mode (right-bottom)
        btn=(new bb_scene_library_ModeButton()).g_new(3,m_width()-0.5f*btnWidth, bb_graphics.bb_graphics_LoadImage("images/icon_piece.png",1,bb_graphics_Image.g_DefaultFlags),
                                    "Puzzle",iconWidth,iconHeight,this);
        f_buttons.m_addButton(3,btn);
        btn.m_setPosition(m_width()-0.5f*btnWidth,m_height()-0.5f*btnHeight);
        btn.f_ALPHA_DISABLED = 0;
        btn.m_enabled2(false);
        m_addChild2(btn,1);

        // The observer is registered before the tiles are created by m_loadBooks.
        bb_.bb__billingManager.setObserver((new bb_scene_library_IAPObserver()).g_new(this));

        f_popupMessage=(new bb_popup_PopupMessage()).g_new();
        m_addChild2(f_popupMessage,100);

        m_loadBooks();
        // With the extension this centers the first tile.
        f_carousel.m_setScrollPosition(ext);	// will position first tile in center of screen
        return this;
    }

    /**
     * Passing false changes nothing; the buttons are slid away by the m_hide calls in
     * m_onButtonClicked.
     */
    public void m_showModeButtons(boolean on) {				 
	for(int i=0;i<=3;i++) {
            bb_scene_library_ModeButton btn=(bb_scene_library_ModeButton)(f_buttons.m_getButton(i));
            if (on) btn.m_show();		
	}
    }

    /**
     * Reverses m_transformToCover: restores the corner anchor and carousel-local position saved
     * there before reattaching. The tile is cleared afterwards, so f_selectedTile is non-null only
     * during cover mode.
     */
    public void m_attachSelectedTile() {	 
        m_removeChild(f_selectedTile);
        f_selectedTile.m_setAnchorPoint(0,0);
        f_selectedTile.m_setPosition(f_selTileOrigX,f_selTileOrigY);
        f_carousel.m_attachTile(f_selectedTile);
        f_selectedTile=null;
        f_carousel.m_visible2(true);
        f_carousel.f_enabled=true;
        f_corner.m_visible2(true);		// 'scroll symbol' is back	
    }	

    @Override
    public void m_onActionComplete(bb_action_Action action, bb_node2d_Node2d target) {
        // Timer completions before billing is ready are ignored, so polling continues.
        if ((action==f_statusUpdateTimer) && bb_.bb__billingManager.isInitialized()) {
            m_removeAction(action);			// stop polling
            m_setLockStatus();										// set locked & waiting status for all books
        }	
        // The back and mode buttons appear and back input is routed to m_transformToCarousel only
        // after the tile has finished growing.
        if (action==f_detachAction) {
	    bb_button_Button btn=f_buttons.m_getButton(4);
	    ((bb_popupbutton_PopupButton)btn).m_show();			  // pops in back button
	    m_showModeButtons(true);
	    f_isInCoverMode=true;
        }			
        if (action==f_attachAction) m_attachSelectedTile();
    }
 
    /**
     * Back input goes to the carousel from here, although the tile is reattached only when
     * f_attachAction completes.
     */
    public void m_transformToCarousel() {   // animates the selected tile back into the carousel
	f_isInCoverMode=false;
	m_showModeButtons(false);
	// move & resize selected tile to where it was before
	float finalX=f_carousel.m_getScrollPosition() + f_selTileOrigX + 0.5f*f_selTileOrigWidth;		
	float finalY=f_carousel.m_centerY();			// position to center of carousel area
	float moveTimeSec=0,moveTimeMs=0;

        float dist = bb_utilities.bb_utilities_distanceBetween(finalX,finalY,f_selectedTile.m_x(),f_selectedTile.m_y());
        // Within 10% of the height the tile jumps, and scaling still takes 250ms.
        if (dist<m_height()*0.1f) {
            f_selectedTile.m_setPosition(finalX,finalY);
            moveTimeMs=250;											// 250ms delay will occur before attachTile()
        } else {
            f_selectedTile.m_addAction((new bb_moveto_MoveToAction())
                                   .g_new(f_selectedTile,finalX,finalY,m_width(),null)); // speed=width() per sec
            // The scale lasts as long as the move: a distance of 640 on a 1280 width is 0.5s, or
            // 500ms.
            moveTimeSec=dist/m_width();
            moveTimeMs=moveTimeSec * 1000f;
        }

        // This scales back to the height saved before the tile left the carousel.
        float finalScale = f_selTileOrigHeight/f_selectedTile.m_height();
        f_attachAction = (new bb_scale_ScaleAction()).g_new(f_selectedTile,finalScale,(int)moveTimeMs,this);  
        f_selectedTile.m_addAction(f_attachAction);
    }

    @Override
    public boolean m_receiveInput()  {
        boolean result=true;
        // In cover mode this acts like the back button; otherwise the app exits. Either way the
        // input is consumed.
        if (bb_input.bb_input_KeyHit(27)!=0 || bb_input.bb_input_JoyHit(6,0)!=0) {
            if (f_isInCoverMode) {
		m_onButtonClicked(null,null,4);	  // 'click' of "back" button
            }			
            else {
                bb_director.bb_director_activity.m_exitApp();
            }			
            return true;
        }

        // The carousel only gets input that the buttons did not consume.
        result=f_buttons.m_receiveInput();
        if (result==false) {
            result=f_carousel.m_receiveInput();
        }						
        return  result;
    }

    public void m_transformToCover() {	 
        // hide the carousel
        f_carousel.f_enabled=false;			// so switching between tiles is not occurring
        f_carousel.m_visible2(false);
        f_corner.m_visible2(false);			// 'scroll symbol' gets hidden too
        // Carousel-local geometry must be captured before detaching, for m_transformToCarousel.
        f_selTileOrigX=f_selectedTile.m_x();		// save these for resetting later
        f_selTileOrigY=f_selectedTile.m_y();
        f_selTileOrigWidth=f_selectedTile.m_width();
        f_selTileOrigHeight=f_selectedTile.m_height();

        // turn selectedTile into the "cover" tile (via scale & pos)
        // Initially, selectedTile is a child of the carousel which is a child (or descendent) of this scene.
        // first, get selectedTile's position relative to the scene
        bb_geometry_Point selTilePos=f_selectedTile.f_parent.m_toScene(f_selectedTile.m_x(),f_selectedTile.m_y());
        // now move selectedTile into scene, but keep it where positioned, on top of carousel	
        f_carousel.m_detachTile(f_selectedTile);
        m_addChild2(f_selectedTile,3);								// above carousel, control buttons (layer 1)
        //then animate to populate the scene with the tile in coverMode	
        f_selectedTile.m_setAnchorPoint(0.5f,0.5f);
        // Switching to a center anchor needs half the size added to keep the tile visually in
        // place.
        f_selectedTile.m_setPosition(selTilePos.f_x+f_selectedTile.m_width()*0.5f,selTilePos.f_y+f_selectedTile.m_height()*0.5f);

        float finalHeight=f_coverHeight;							// goal, so it doesn't interfere with buttons, etc.
        // For example, 760 / 680 is about 1.12.
        float finalScale=finalHeight/f_selectedTile.m_height();
        float finalX=m_width()*0.5f;			// place final position in center, doesn't interfere with buttons 
        float finalY=m_height()*0.5f;
        float moveTimeSec=0,moveTimeMs=0;
      
        float dist = bb_utilities.bb_utilities_distanceBetween(finalX,finalY,f_selectedTile.m_x(),f_selectedTile.m_y());
        if (dist<m_height()*0.1f) {
            f_selectedTile.m_setPosition(finalX,finalY);  // already close to the center, jump there
            moveTimeMs=250;
        } else {
            f_selectedTile.m_addAction((new bb_moveto_MoveToAction())
                                   .g_new(f_selectedTile,finalX,finalY,m_width(),null)); // speed=width() per sec
            moveTimeSec=dist/m_width();
            moveTimeMs=moveTimeSec * 1000f;
        }
        f_detachAction = (new bb_scale_ScaleAction()).g_new(f_selectedTile,finalScale,(int)moveTimeMs,this);  
        f_selectedTile.m_addAction(f_detachAction);
    }

    @Override
    public void m_onCarouselTileTap(int id, bb_node2d_Node2d tile, float relX, float relY) {
        bb_node2d_Node2d nTile=tile;
        bb_scene_library_BookTile bTile=(bb_scene_library_BookTile)nTile;
        // A locked tile starts a purchase; an unlocked one opens as the cover.
        if (bTile.f_isLocked) {
            if (bb_.bb__billingManager.isInAppBillingSupported()) {
                // Repeated taps while a purchase is pending send no second request.
                if (!bTile.f_isWaitingForResponse) {  // ignore taps during waiting period
                    bb_.bb__billingManager.requestPurchase("com.valritor.tales." + String.valueOf(bTile.f_storyIndex)); // product IDs all start with this
                    bTile.m_setWaiting(true);		// start spinner and "purchasing" label
                }	
            } else {
            	f_popupMessage.m_show2("LOCKED", "In-app purchases are disabled.", 0, 1, 3000);          
            }
        } else {
            f_selectedTile=(bb_scene_library_BookTile)nTile;
            m_transformToCover();
        }
    }

    @Override
    public void m_onDestroy() {
      super.m_onDestroy();
      // free frequently used images
      bb_imagemanager_ImageManager.g_removeFromCache("bind.png");							// some tiles don't use these images
      bb_imagemanager_ImageManager.g_removeFromCache("cover_border.png");
      bb_imagemanager_ImageManager.g_removeFromCache("lock.png");
      bb_imagemanager_ImageManager.g_removeFromCache("grad_red.png");
      bb_imagemanager_ImageManager.g_removeFromCache("grad_blue.png");
      // Stored in a static so the scroll position outlives this scene instance.
      g_lastScrollPosition = f_carousel.m_getScrollPosition();
    }

    @Override
    public void m_onButtonAction(int buttonId) {
        if (buttonId==4) {
        } // ignore the back button
        else {
            switch (buttonId) {
            case 0:
                // The second argument chooses read-to-me (true) or plain reading (false).
                bb_director.bb_director_replaceScene((new bb_scene_story_StoryScene())
                                      .g_new(f_selectedTile.f_storyIndex,true,0),true,true);
                break;
            case 1:
                bb_director.bb_director_replaceScene((new bb_scene_story_StoryScene())
                                      .g_new(f_selectedTile.f_storyIndex,false,0),true,true);
                break;
            case 2:
                bb_director.bb_director_replaceScene((new bb_scene_painting_PaintingScene())
                                      .g_new(f_selectedTile.f_storyIndex,0),true,true);
                break;
            case 3:
                bb_director.bb_director_replaceScene((new bb_scene_puzzle_PuzzleScene())
                                      .g_new(f_selectedTile.f_storyIndex,0),true,true);
                break;
            default:
                break;
            }
            // Runs for every mode button id, including ids outside 0-3.
            bb_director.bb_director_soundManager.m_stopMusic();	// stop music immediately
            bb_director.bb_director_soundManager.m_playSound(0,-1);
        }			
    }

    @Override
    public void m_onButtonClicked(bb_button_ButtonGroup grp, bb_button_Button button,int id) {
        // Every click, including back and restore, slides all mode buttons and the back button
        // away. Only the button whose id matches is marked to fire its action.
        if (id==4) m_transformToCarousel();
        if (id==5) {	
            if (bb_.bb__billingManager.isInAppBillingSupported()==true) {
                bb_.bb__billingManager.restorePurchases();
            } else {
            	f_popupMessage.m_show2("LOCKED", "In-app purchases are disabled.", 0, 1, 3000);                      
            }
        }
        ((bb_scene_library_ModeButton)f_buttons.m_getButton(0)).m_hide(id);	
        ((bb_scene_library_ModeButton)f_buttons.m_getButton(1)).m_hide(id);	
        ((bb_scene_library_ModeButton)f_buttons.m_getButton(2)).m_hide(id);	
        ((bb_scene_library_ModeButton)f_buttons.m_getButton(3)).m_hide(id);	
        ((bb_popupbutton_PopupButton)f_buttons.m_getButton(4)).m_hide(id);
    }

    public bb_scene_library_BookTile m_getTileBySKU(String sku) {
        // sku is of the form com.valritor.tales.0 thru com.valritor.tales.3
        int id=Integer.parseInt((bb_std_lang.replace(sku, "com.valritor.tales.", "")).trim()); // remove "com.valritor.tales."
        for (int i=0;i<bb_std_lang.arrayLength(f_tileOrder);i++) {
            if (f_tileOrder[i]==id) {
                // Returns the tile at the carousel position holding that story, or null if no
                // position matches.
                bb_node2d_Node2d node=f_carousel.m_getTile(i);
                bb_scene_library_BookTile bt=node instanceof bb_scene_library_BookTile ? (bb_scene_library_BookTile)node : null;
                return  bt;
            }
        }
        return null;
    }	

    public void m_unlockItem(String sku) {	// locked/unlocked status
        bb_scene_library_BookTile bt = m_getTileBySKU(sku);
        if (bt!=null) {
            bt.m_setLocked(false);
        }	
    }

    public void m_removeSpinnerFrom(String sku) {	 
        bb_scene_library_BookTile bt=m_getTileBySKU(sku);
        if (bt!=null) {
            bt.m_setWaiting(false);  // false = "not waiting", stop spinner
        }	
    }
}
