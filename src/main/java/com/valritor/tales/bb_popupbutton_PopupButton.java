package com.valritor.tales;

//! Class for a button that can be made to popup and hide off screen.
/*! Main usecases of this:
1. Adding a button to the side of a screen that can be hidden.
2. Default functionality of a popup menu with multiple buttons.
*/
class bb_popupbutton_PopupButton extends bb_button_Button implements bb_action_IActionCallback{
	/**
	 * Scene used only for its width and height when working out the hidden and shown positions.
	 */
	bb_scene_Scene f_parentScene=null;
	bb_popupbutton_IPopupButtonAction f_actionCallbackHandler=null;
	int f_id=0;
	float f_hiddenX=.0f;
	float f_shownX=.0f;
	bb_moveto_MoveToAction f_showAction=null;
	bb_moveto_MoveToAction f_hideAction=null;
	boolean f_isActive=false;
	boolean f_isActionPending=false;
	bb_timer_TimerAction f_nextTick=null;

/** Constructor for a popup button.
	@param btnId The numeric id of the popup button. In case of using the pop up as a menu,
		this can be used by the action callback handler to determine which button was pressed.
	@param imgId The image id for the popup button.
	@param anchX Indicates which edge of the screen to hide the button to, left = 0, right = 1.
	@param anchY Indicates the vertical anchor of the button. If anchY == 0, the button is
		positioned relative to the top edge of the screen, otherwise relative to the bottom edge.
	@param parentScene The parent scene on which this button is. This must be set so that the
		correct positioning can be calculated. The scene does not require to be set as the scene of
		this button, it just needs to know the parent scene's height and width.
	@param actionCallbackHandler The object implementing the IPopupButtonAction interface, which
		should receive action callbacks from the button press.
	@param isMirror Indicates whether the popup button will be mirrored left to right.
	@param row The row index, multiplied by the button height, used as the distance of this
		button from the anchored screen edge.
	@see IPopupButtonAction
*/
	public bb_popupbutton_PopupButton g_new(int t_btnId,String t_imgId,int t_anchX,int t_anchY,bb_scene_Scene t_parentScene,bb_popupbutton_IPopupButtonAction t_actionCallbackHandler,boolean t_isMirror,int t_row){
		super.g_new2(bb_imagemanager_ImageManager.g_getCached(t_imgId));
		this.f_parentScene=t_parentScene;
		this.f_actionCallbackHandler=t_actionCallbackHandler;
		this.f_id=t_btnId;
		// Scaled so the button height is 15% of the parent scene height.
		m_resizeBy2(t_parentScene.m_height()*0.15f/m_height(),true,true);
		m_setAnchorPoint((float)t_anchX,(float)t_anchY);
		// Left-anchored buttons show at the left edge and hide one width past it. Right-anchored
		// ones show at the right edge and hide one width beyond it.
		if(t_anchX==0){
			this.f_hiddenX=-m_width();
			this.f_shownX=0.0f;
		}else{
			this.f_hiddenX=t_parentScene.m_width()+m_width();
			this.f_shownX=t_parentScene.m_width();
		}
		if(t_anchY==0){
			// The row count is measured in button heights, from the top edge when anchY is 0 and
			// from the bottom edge otherwise.
			m_setPosition(this.f_hiddenX,(float)t_row*m_height());
		}else{
			m_setPosition(this.f_hiddenX,t_parentScene.m_height()-(float)t_row*m_height());
		}
		if(t_isMirror){
			m_getBg().f_mirrorY=true;
		}
		m_visible2(false);
		m_setAlpha(0.9f,true);
		m_setPressedOffset(0.0f,2.0f);
		return this;
	}
	public bb_popupbutton_PopupButton g_new2(){
		super.g_new();
		return this;
	}
	/**
	 * Any running show or hide move is removed first so two moves never pull the button in
	 * opposite directions.
	 */
	public void m_show(){
		m_visible2(true);
		if(f_showAction!=null){
			m_removeAction(f_showAction);
		}
		if(f_hideAction!=null){
			m_removeAction(f_hideAction);
		}
		f_showAction=(new bb_moveto_MoveToAction()).g_new(this,f_shownX,m_y(),m_width()*3.0f,this);
		m_addAction(f_showAction);
	}
	/**
	 * Ignored until the show move has completed and set f_isActive, so a hide during the slide-in
	 * does nothing.
	 */
	public void m_hide(int t_activeButton){
		if(f_isActive){
			f_isActive=false;
			if(f_showAction!=null){
				m_removeAction(f_showAction);
			}
			if(f_hideAction!=null){
				m_removeAction(f_hideAction);
			}
			// Only the button whose id matches t_activeButton fires its callback once it is off
			// screen.
			f_isActionPending=t_activeButton==this.f_id;
			f_hideAction=(new bb_moveto_MoveToAction()).g_new(this,f_hiddenX,m_y(),m_width()*3.0f,this);
			m_addAction(f_hideAction);
		}
	}
	/**
	 * A hide with a pending action starts a 200 ms timer; the handler is called when that timer
	 * completes, not when the move ends.
	 */
	public void m_onActionComplete(bb_action_Action t_action,bb_node2d_Node2d t_node2d){
		if(t_action==this.f_nextTick){
			this.f_actionCallbackHandler.m_onButtonAction(this.f_id);
		}
		if(t_action==this.f_hideAction && this.f_isActionPending){
			this.f_nextTick=(new bb_timer_TimerAction()).g_new(200,0,this,false);
			m_addAction(this.f_nextTick);
		}
		if(t_action==this.f_showAction){
			// From here on a later m_hide call is accepted.
			this.f_isActive=true;
		}
	}
}
