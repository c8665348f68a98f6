package com.valritor.tales;

/*
	Mode buttons for the library scene, located in 4 positions, left and right, top and bottom.
	When a selection is made, they slide towards their respective edge; the selected one is then disabled
	and triggers its action.
	The "right-hand" ones are animated in the opposite direction from the left.
*/

class bb_scene_library_ModeButton extends bb_button_Button implements bb_action_IActionCallback {
// property vars
    int f_id=0;
    /**
     * This is the on-screen x; m_show returns here after m_hide has slid the button away.
     */
    float f_xPos=0;		// center x position,
    bb_scene_library_LibraryScene f_libScene=null;
    boolean f_isActive=false;

// data or misc vars
    bb_moveto_MoveToAction f_hideAction=null;
    /**
     * Only the button whose id was clicked gets true, so only it calls back into the scene.
     */
    boolean f_isActionPending=false;		// true=this button is selected
    bb_timer_TimerAction f_nextTick=null;

    public bb_scene_library_ModeButton g_new(int id, float xPos, bb_graphics_Image img, String text, float btnWidth,float btnHeight,bb_scene_library_LibraryScene libraryScene) {
        super.g_new();
        this.f_id=id;
        this.f_xPos=xPos;
        this.f_libScene = libraryScene;
        m_setSize(btnWidth,btnHeight,true, true);

        bb_label_Label label=(new bb_label_Label()).g_new(text, bb_.bb__sansFont, bb_.bb__FONT_SCALE*0.65f,2, false,false, m_width(), 0);

        float labelPad=bb_.bb__sansFont.m_GetFontHeight()*bb_.bb__FONT_SCALE*0.25f;	// spacing between bottom of image and top of text
        bb_sprite_Sprite btnSprite=(new bb_sprite_Sprite()).g_new(img);
        // The image fits the width and the height left after the label and padding, whichever is
        // tighter.
        float scale=bb_math.bb_math_Min2(btnWidth/btnSprite.m_width(), (btnHeight-label.m_height()-labelPad)/btnSprite.m_height());
        btnSprite.m_resizeBy2(scale, true, true);
        // center image, padding and text vertically within btnHeight
        float iy=(btnHeight-btnSprite.m_height()-labelPad-label.m_height())*0.5f;
        btnSprite.m_setAnchorPoint(0.5f,0);
        btnSprite.m_setPosition(m_width()*0.5f,iy);
        m_addChild(btnSprite);
        label.m_setAnchorPoint(0.5f,0);
        label.m_setPosition(m_width()*0.5f,btnSprite.m_y()+btnSprite.m_height()+labelPad);
        label.m_setColor2(bb_imagemanager_ImageManager.g_COLOR_BLACK);
        m_addChild(label);
        return this;
    }

    public bb_scene_library_ModeButton g_new2() {
        super.g_new();
        return this;
    }

    public void m_show() {
        m_setPosition(f_xPos,m_y());
        m_enabled2(true);
    }

    public void m_hide(int buttonId) {
        f_isActive=false;
        // A new hide replaces a running one so two moves never compete.
        if (f_hideAction!=null) m_removeAction(f_hideAction);
        f_isActionPending=(buttonId==f_id);
        // Left-half buttons slide left and right-half ones slide right, by 1.5 widths at 3 widths
        // per second, taking 0.5s.
        if (f_xPos<f_libScene.m_width()*0.5f)
            f_hideAction=(new bb_moveto_MoveToAction()).g_new(this,m_x()-m_width()*1.5f, m_y(),3*m_width(),this);
        else				// for right side buttons, move to right
            f_hideAction=(new bb_moveto_MoveToAction()).g_new(this,m_x()+m_width()*1.5f, m_y(),3*m_width(),this);
        m_addAction(f_hideAction);
    }

    @Override
    public void m_onActionComplete(bb_action_Action action, bb_node2d_Node2d target){
        // The scene action fires 200ms after the hide finishes.
        if (action==f_nextTick) f_libScene.m_onButtonAction(f_id);
        if (action==f_hideAction) {
            if (f_isActionPending) {
                // Disabled before the delay so the selected button cannot be clicked again.
                m_enabled2(false);
                // trigger the button action shortly after the hide animation
                f_nextTick=(new bb_timer_TimerAction()).g_new(200,0,this,false);
                m_addAction(f_nextTick);
            }
        }
    }
}
