/*
 * Runs one story as a page-by-page picture book. The constructor reads the story's JSON text for
 * the current language and builds per-page lists of in-picture text and overlay text. It then
 * creates the navigation buttons and opens the start page through m_initPage. Each m_initPage call
 * swaps in the page's colour image and rebuilds the text sprites, then locks input and starts a
 * timer. When that timer completes, m_startReading applies the text mode, shows the first overlay
 * line and, in read-to-me mode, plays the narration, after which input is unlocked. Touches toggle
 * the navigation buttons, and button actions exit, turn pages or switch the text mode.
 */
package com.valritor.tales;

class bb_scene_story_StoryScene extends bb_scene_Scene implements bb_button_IButtonCallback, bb_action_IActionCallback, bb_popupbutton_IPopupButtonAction{
	/**
	 * Story config
	 */
	static String g_LANG_ID;
	/**
	 * Selects the row of ImageManager.g_COLOR_IMG_ID and goes into the names of the text and audio
	 * files.
	 */
	int f_storyIndex = 0;
	boolean f_readToMe = false;
	/**
	 * Length of the story's colour image id array; m_initPage ignores any index at or above this.
	 */
	int f_pageCount = 0;
	/**
	 * Holds either "text_in_picture" or "text_overlay", compared with compareTo; the constructor
	 * picks overlay on small screens.
	 */
	String f_textMode = "";
	int f_currentPage = 0;
	
	/**
	 * UI elements
	 */
	bb_button_ButtonGroup f_buttons = null;
	
	/**
	 * Story data
	 */
	bb_jsondata_JSONObject f_data = null;
	/**
	 * Read from the story's "place_text_below" key, defaulting to false.
	 */
	boolean f_isTextBelow = false;
	/**
	 * Indexed by page number, so the JSON needs one entry for each page m_initPage may open.
	 */
	bb_collections_ArrayList7 f_inPictureText = null;
	/**
	 * Indexed by page number, like f_inPictureText.
	 */
	bb_collections_ArrayList9 f_overlayText = null;
	
	/**
	 * Internal data
	 */
	boolean f_isInputLocked = false;
	bb_sprite_Sprite f_colored = null;
	/**
	 * Fits the image inside the scene as the smaller of the width and height ratios, e.g. scene
	 * 1024x768 with image 2048x1024 gives min(0.5, 0.75) = 0.5.
	 */
	float f_IMAGE_SCALE = 0.0f;
	/**
	 * Top, bottom, left and right frame pieces, built once using the scale of the first page
	 * shown.
	 */
	bb_sprite_Sprite f_border[] = new bb_sprite_Sprite[4];
	/**
	 * Labels and backgrounds attached to f_colored for the current page only; m_initPage detaches
	 * and rebuilds them on every page.
	 */
	bb_collections_ArrayList11 f_inPictureTextLabel = (new bb_collections_ArrayList11()).g_new();
	bb_collections_ArrayList12 f_inPictureTextBg = (new bb_collections_ArrayList12()).g_new();
	bb_scene_story_OverlayTextBox f_overlayTextBox = null;
	/**
	 * Timer of the current page; only this exact instance starts reading in m_onActionComplete.
	 */
	bb_timer_TimerAction f_delay = null;
	boolean f_isNavButtonsShown = false;
	
	public void m_initPage(int pageIndex) {
		if (pageIndex < f_pageCount) {
			// Stays locked until f_delay completes.
			f_isInputLocked = true;
			bb_graphics_Image colorImage = bb_imagemanager_ImageManager.g_loadColorImage(f_storyIndex, pageIndex);
			// The first page creates the sprite centred at depth 0; later pages only swap its
			// image.
			if (f_colored == null) {
				f_colored = (new bb_sprite_Sprite()).g_new(colorImage);
				f_colored.m_setPosition(this.m_width() * 0.5f, this.m_height() * 0.5f);
				this.m_addChild2(f_colored, 0);
			} else {
				f_colored.m_setImage(colorImage, false, false);
			}
			f_IMAGE_SCALE = bb_math.bb_math_Min2(this.m_width() / f_colored.m_width(), this.m_height() / f_colored.m_height());
			f_colored.m_resizeBy2(f_IMAGE_SCALE, false, false);
			
			if (f_border[0] == null) {
				f_border[0] = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("border_top.png"));
				f_border[1] = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("border_bottom.png"));
				f_border[2] = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("border_left.png"));
				f_border[3] = (new bb_sprite_Sprite()).g_new(bb_imagemanager_ImageManager.g_getCached("border_right.png"));
				for (int i = 0; i <= 3; i++) {
					f_border[i].m_resizeBy2(f_IMAGE_SCALE, true, true);
					this.m_addChild2((f_border[i]), 2);
				}
				// The top piece hangs from the top centre and the bottom piece from the bottom
				// centre; the side pieces sit against the top piece's left and right edges, so
				// they flank its width.
				f_border[0].m_setAnchorPoint(0.5f, 0.0f);
				f_border[0].m_setPosition(this.m_width() * 0.5f, 0.0f);
				f_border[1].m_setAnchorPoint(0.5f, 1.0f);
				f_border[1].m_setPosition(this.m_width() * 0.5f, this.m_height());
				f_border[2].m_setAnchorPoint(1.0f, 0.0f);
				f_border[2].m_setPosition(f_border[0].m_left(), 0.0f);
				f_border[3].m_setAnchorPoint(0.0f, 0.0f);
				f_border[3].m_setPosition(f_border[0].m_right(), 0.0f);
			}
			
			// Previous page's labels must be detached from the image before the list is cleared,
			// or they would stay drawn on the new page.
			for (int i2 = 0; i2 < f_inPictureTextLabel.m_Size(); i2++) {
				f_colored.m_removeChild(f_inPictureTextLabel.m_Get(i2));
			}
			f_inPictureTextLabel.m_Clear();
			
			for (int i3 = 0; i3 < f_inPictureTextBg.m_Size(); i3++) {
				f_colored.m_removeChild(f_inPictureTextBg.m_Get(i3));
			}
			f_inPictureTextBg.m_Clear();
			
			// Block x, y and width are fractions of the image size, e.g. f_x 0.5 on a 1000-wide
			// image places the label's top-centre at x 500.
			bb_scene_story_InPictureText txtConfig = f_inPictureText.m_Get(pageIndex);
			for (int i4 = 0; i4 < txtConfig.f_blocks.m_Size(); i4++) {
				bb_scene_story_InPictureTextBlock block = txtConfig.f_blocks.m_Get(i4);
				bb_label_Label label = (new bb_label_Label()).g_new(block.f_text, bb_.bb__curFont, 0.6f * f_IMAGE_SCALE, 2, false, false, block.f_width * f_colored.m_width(), 0.0f);
				label.m_setAnchorPoint(0.5f, 0.0f);
				f_colored.m_addChild2(label, 1);
				label.m_setPosition(block.f_x * f_colored.m_width(), block.f_y * f_colored.m_height());
				// In-picture text starts visible only in "text_in_picture" mode; m_setTextMode
				// flips it later.
				label.m_visible2(
					f_textMode.compareTo("text_in_picture") == 0
				);
				f_inPictureTextLabel.m_Add9(label);		
				
				// A background is added only when the block names an image; it is placed at
				// fractions f_bgX and f_bgY of the label's size from its top-left, at alpha 0.9.
				if (block.f_bgImageId.length() > 0) {
					bb_sprite_Sprite bg = (new bb_sprite_Sprite()).g_new(
						bb_graphics.bb_graphics_LoadImage("images/" + block.f_bgImageId, 1, bb_graphics_Image.g_DefaultFlags)
					);
					bg.m_resizeBy2(f_IMAGE_SCALE * block.f_bgScale, true, true);
					f_colored.m_addChild(bg);
					bg.m_setPosition(label.m_left() + label.m_width() * block.f_bgX, label.m_top() + label.m_height() * block.f_bgY);
					bg.m_visible2(
						f_textMode.compareTo("text_in_picture") == 0
					);
					bg.m_setAlpha(0.9f, true);
					f_inPictureTextBg.m_Add10(bg);
				}
			}
			
			// Created once and reused; it receives the page's overlay data and stays hidden until
			// m_startReading applies the mode.
			if (f_overlayTextBox == null) {
				f_overlayTextBox = (new bb_scene_story_OverlayTextBox()).g_new(this);
			}
			f_overlayTextBox.m_setDataSource(f_overlayText.m_Get(pageIndex));
			f_overlayTextBox.m_visible2(false);
			
			// Dropping the previous timer keeps an earlier page's pending delay from running on
			// the new page.
			if (f_delay != null) {
				this.m_removeAction(f_delay);			
			}
			// On completion the scene's m_onActionComplete receives this action and starts
			// reading.
			f_delay = (new bb_timer_TimerAction()).g_new(2000, 0, this, false);
			this.m_addAction(f_delay);
			
			f_currentPage = pageIndex;
		}	
	}
	
	public bb_scene_story_StoryScene g_new(int storyIndex, boolean readToMe, int startPage) {
		super.g_new();
		
		this.f_storyIndex = storyIndex;
		this.f_readToMe = readToMe;
		// The page count comes from the image table, not from the JSON text lists.
		this.f_pageCount = bb_std_lang.arrayLength(bb_imagemanager_ImageManager.g_COLOR_IMG_ID[storyIndex]);
		// Small screens are fixed to overlay text and get no font button, matching the checks in
		// m_showNavButtons and m_hideNavButtons.
		if (bb_.bb__IS_SMALL_SCREEN) {
			f_textMode = "text_overlay";
		} else {
			f_textMode = "text_in_picture";
		}
		f_currentPage = startPage;
		
		f_buttons = (new bb_button_ButtonGroup()).g_new(this);

		// Button ids 0, 1, 2 and 4 match the exit, previous, next and font branches in
		// m_onButtonAction; depth 5 draws them above the image and borders.
		bb_popupbutton_PopupButton btn = (new bb_popupbutton_PopupButton()).g_new(0, "btn_back.png", 0, 0, this, this, false, 0);
		f_buttons.m_addButton(0, btn);
		this.m_addChild2(btn, 5);
		
		btn = (new bb_popupbutton_PopupButton()).g_new(1, "btn_next.png", 0, 1, this, this, true, 0);
		f_buttons.m_addButton(1, btn);
		this.m_addChild2(btn, 5);
		
		btn = (new bb_popupbutton_PopupButton()).g_new(2, "btn_next.png", 1, 1, this, this, false, 0);
		f_buttons.m_addButton(2, btn);
		this.m_addChild2(btn, 5);
		
		if (bb_.bb__IS_SMALL_SCREEN == false) {
			btn = (new bb_popupbutton_PopupButton()).g_new(4, "btn_font.png", 1, 0, this, this, false, 0);
			f_buttons.m_addButton(4, btn);
			this.m_addChild2(btn, 5);
		}
		
		// The file name is "text/story_", then the story index padded with "0" to two characters,
		// then "_", the language id and ".txt".
		bb_jsondata_JSONDataItem readItem = bb_jsondata_JSONData.g_ReadJSON(
			bb_app.bb_app_LoadString(
				"text/story_"
				+ bb_utilities.bb_utilities_padString(String.valueOf(storyIndex), "0", 2, false)
				+ "_" + g_LANG_ID + ".txt"
			)
		);
		this.f_data = (readItem instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)readItem : null);
		f_isTextBelow = this.f_data.m_GetItem5("place_text_below", false);
		
		// Each element of the "text_in_picture" array is a page object parsed into InPictureText;
		// the cast below expects an array here.
		bb_jsondata_JSONDataItem inPictureItem = f_data.m_GetItem("text_in_picture");
		inPictureItem = (inPictureItem instanceof bb_jsondata_JSONArray) ? inPictureItem : null;
		f_inPictureText = (new bb_collections_ArrayList7()).g_new();
		bb_list_Enumerator inPictureEnum = ((bb_jsondata_JSONArray)inPictureItem).f_values.m_ObjectEnumerator();
		while (inPictureEnum.m_HasNext()) {
			bb_jsondata_JSONDataItem dataItem = inPictureEnum.m_NextObject();
			f_inPictureText.m_Add5((new bb_scene_story_InPictureText()).g_new((dataItem instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)dataItem : null)));
		}
		
		// Each element of "text_overlay" is itself an array, parsed into OverlayText.
		bb_jsondata_JSONDataItem overlayItem = f_data.m_GetItem("text_overlay");
		overlayItem = (overlayItem instanceof bb_jsondata_JSONArray) ? overlayItem : null;
		f_overlayText = (new bb_collections_ArrayList9()).g_new();
		bb_list_Enumerator overlayEnum = ((bb_jsondata_JSONArray)overlayItem).f_values.m_ObjectEnumerator();
		while (overlayEnum.m_HasNext()) {
			bb_jsondata_JSONDataItem dataItem2 = overlayEnum.m_NextObject();
			f_overlayText.m_Add7((new bb_scene_story_OverlayText()).g_new((dataItem2 instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)dataItem2 : null)));
		}
		
		m_initPage(f_currentPage);
				
		return this;
	}
	
	/**
	 * Performs only the base scene setup and loads no story data.
	 */
	public bb_scene_story_StoryScene g_new2() {
		super.g_new();
	
		return this;
	}
	
	/**
	 * Stops narration and plays sound 0 on its configured channel, then returns to the library
	 * scene with its carousel set back to the last saved scroll position.
	 */
	public void m_exitScene() {
		bb_director.bb_director_soundManager.m_stopMusic();
		bb_director.bb_director_soundManager.m_playSound(0, -1);
		
		bb_scene_library_LibraryScene libraryScene = (new bb_scene_library_LibraryScene()).g_new();
		libraryScene.f_carousel.m_setScrollPosition(bb_scene_library_LibraryScene.g_lastScrollPosition);
		bb_director.bb_director_replaceScene(
			libraryScene
		, true, true);
	}
	
	/**
	 * Previous appears only after the first page, next only before the last, back always, and font
	 * only on large screens.
	 */
	public void m_showNavButtons() {
		if (f_currentPage > 0) { 
			((bb_popupbutton_PopupButton)f_buttons.m_getButton(1)).m_show();
		}
		if (f_currentPage < f_pageCount - 1) {
			((bb_popupbutton_PopupButton)f_buttons.m_getButton(2)).m_show();
		}
		
		((bb_popupbutton_PopupButton)f_buttons.m_getButton(0)).m_show();
		
		if (bb_.bb__IS_SMALL_SCREEN == false) {
			((bb_popupbutton_PopupButton)f_buttons.m_getButton(4)).m_show();
		}
		
		f_isNavButtonsShown = true;
	}
	
	/**
	 * Does nothing on the last page; otherwise stops narration and plays sound 0 before loading
	 * the next page.
	 */
	public void m_showNextPage() {
		if (f_currentPage + 1 < f_pageCount) {
			bb_director.bb_director_soundManager.m_stopMusic();
			bb_director.bb_director_soundManager.m_playSound(0, -1);
		
			m_initPage(f_currentPage + 1);
		}
	}
	
	/**
	 * Passes the pressed button id on to every button's hide call; touches that hide the buttons
	 * pass -1.
	 */
	public void m_hideNavButtons(int pressedButtonId) {		
		((bb_popupbutton_PopupButton)f_buttons.m_getButton(1)).m_hide(pressedButtonId);
		
		((bb_popupbutton_PopupButton)f_buttons.m_getButton(2)).m_hide(pressedButtonId);
		
		((bb_popupbutton_PopupButton)f_buttons.m_getButton(0)).m_hide(pressedButtonId);
		
		if (bb_.bb__IS_SMALL_SCREEN == false) {
			((bb_popupbutton_PopupButton)f_buttons.m_getButton(4)).m_hide(pressedButtonId);
		}
		
		f_isNavButtonsShown = false;
	}
	
	@Override
	public boolean m_receiveInput() {
		// Key 27 or joystick button 6 exits at any time, even while input is locked.
		if ((bb_input.bb_input_KeyHit(27) != 0) || (bb_input.bb_input_JoyHit(6, 0) != 0)) {
			m_exitScene();
		} else if (
				(f_isInputLocked == false) &&
				(f_buttons.m_receiveInput() == false)
			) {
			if (bb_input.bb_input_TouchHit(0) != 0) {
				if (f_buttons.m_isHit() == false){
					// In overlay mode without narration and with the buttons hidden, the overlay
					// box gets the touch first, and the buttons appear only if it does not take
					// it; every other touch toggles the buttons.
					if (
						(f_isNavButtonsShown == false)
						&&
						(f_textMode.compareTo("text_overlay") == 0)
						&&
						(f_readToMe == false)
					) {
						if (f_overlayTextBox.m_receiveTouch(bb_input.bb_input_TouchX(0), bb_input.bb_input_TouchY(0)) == false) {
							m_showNavButtons();
						}						
					} else {
						if (f_isNavButtonsShown) {
							m_hideNavButtons(-1);
						} else {
							m_showNavButtons();
						}	
					}
				}
				
			}
		}
		// Always reports the input as handled.
		return true;
	}
	
	
	/**
	 * Any other mode string is stored but changes no visibility.
	 */
	public void m_setTextMode(String newTextMode) {
		this.f_textMode = newTextMode;
		
		if (newTextMode.compareTo("text_in_picture") == 0) {
			for (int i = 0; i < f_inPictureTextLabel.m_Size(); i++) {
				f_inPictureTextLabel.m_Get(i).m_visible2(true);
			}
			for (int i2 = 0; i2 < f_inPictureTextBg.m_Size(); i2++) {
				f_inPictureTextBg.m_Get(i2).m_visible2(true);
			}
			f_overlayTextBox.m_visible2(false);
		} else if (newTextMode.compareTo("text_overlay") == 0) {
			for (int i = 0; i < f_inPictureTextLabel.m_Size(); i++) {
				f_inPictureTextLabel.m_Get(i).m_visible2(false);
			}
			for (int i2 = 0; i2 < f_inPictureTextBg.m_Size(); i2++) {
				f_inPictureTextBg.m_Get(i2).m_visible2(false);
			}
			f_overlayTextBox.m_visible2(true);
		}
	}
	
	public void m_startReading() {
		// Reapplying the stored mode brings the new page's labels and overlay box into line with
		// it.
		m_setTextMode(f_textMode);
		
		f_overlayTextBox.m_showFirstLine();
		
		if (f_readToMe) {
			bb_director.bb_director_soundManager.m_stopMusic();
			// Name pattern is "audio/audio_", padded story index, "_", padded page index, "_",
			// language id, then the platform audio extension.
			String audioFile = "audio/audio_"
			+ bb_utilities.bb_utilities_padString(String.valueOf(f_storyIndex), "0", 2, false)
			+ "_"	+ bb_utilities.bb_utilities_padString(String.valueOf(f_currentPage), "0", 2, false)
			+ "_" + g_LANG_ID
			+ bb_.bb__AUDIO_EXT;
			bb_director.bb_director_soundManager.m_playMusic(audioFile, 0);
		}
	}

	/** 
	 * bb_action_IActionCallback
	 */
	@Override
	public void m_onActionComplete(bb_action_Action action, bb_node2d_Node2d node) {
		// Reading starts before input unlocks, so no touch is handled until the page's text and
		// audio are set.
		if (action == f_delay) {
			m_startReading();
			
			f_isInputLocked = false;
		}
	}
	
	/**
	 * BEGIN IButtonCallback
	 */
	
	@Override
	public void m_onButtonClicked(bb_button_ButtonGroup buttonGroup, bb_button_Button button, int buttonId) {
		// Hides the buttons as soon as one is clicked, passing the clicked id on.
		m_hideNavButtons(buttonId);
	}
	
	@Override
	public void m_onButtonAction(int buttonId) {
		if (buttonId == 0) { //exit
			m_exitScene();
		} else if (buttonId == 1) { //prev
			// Button 1 is shown only when the current page is above 0.
			bb_director.bb_director_soundManager.m_stopMusic();
			bb_director.bb_director_soundManager.m_playSound(0, -1);
		
			m_initPage(f_currentPage - 1);
		} else if (buttonId == 2) { //next
			m_showNextPage();
		} else if (buttonId == 4) { //font
			// Switches between the two text modes.
			if (f_textMode.compareTo("text_in_picture") == 0) {
				m_setTextMode("text_overlay");
			} else {
				m_setTextMode("text_in_picture");
			}
		} 
	}
	
	/**
	 * END IButtonCallback
	 */
}
