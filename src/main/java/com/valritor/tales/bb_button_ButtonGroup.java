/*
 * Keeps buttons keyed by id and turns touch 0 into click callbacks. While the touch is held, each
 * call presses the button under the finger and remembers its list index. When the touch is neither
 * hit nor down, every button is released and the remembered button, if any, is passed to the
 * callback handler. Adding a button overwrites its id.
 */
package com.valritor.tales;

class bb_button_ButtonGroup{
	bb_button_IButtonCallback f__callbackHandler=null;
	bb_collections_ArrayList5 f__buttons=new bb_collections_ArrayList5().g_new();
	int f__selectedButton=-1;
	public bb_button_ButtonGroup g_new(bb_button_IButtonCallback t_callbackHandler){
		f__callbackHandler=t_callbackHandler;
		return this;
	}
	public bb_button_ButtonGroup g_new2(){
		return this;
	}
	/**
	 * A button whose id is already in the list replaces that entry at the same index, so order is
	 * kept. Otherwise the button is appended.
	 */
	public void m_addButton(int t_id,bb_button_Button t_button){
		t_button.f__id=t_id;
		for(int t_i=0;t_i<f__buttons.m_Size();t_i=t_i+1){
			bb_button_Button t_btn=f__buttons.m_Get(t_i);
			if(t_btn.f__id==t_id){
				f__buttons.m_Set4(t_i,t_button);
				return;
			}
		}
		f__buttons.m_Add3(t_button);
	}
	public bb_button_Button m_getButton(int t_id){
		bb_button_Button t_btn;
		for(int t_i=0;t_i<f__buttons.m_Size();t_i=t_i+1){
			t_btn=f__buttons.m_Get(t_i);
			if(t_btn.f__id==t_id){
				return t_btn;
			}
		}
		return null;
	}
	public boolean m_receiveInput(){
		boolean t_inputConsumed=false;
		// This is the release state: no new touch this frame and none held.
		if(bb_input.bb_input_TouchHit(0)==0 && bb_input.bb_input_TouchDown(0)==0){
			for(int t_resetIndex=0;t_resetIndex<f__buttons.m_Size();t_resetIndex=t_resetIndex+1){
				bb_button_Button t_resetButton=f__buttons.m_Get(t_resetIndex);
				t_resetButton.m_setPressed(false);
			}
			// -1 means no button is selected, so nothing is reported.
			if(f__selectedButton>=0){
				bb_button_Button t_button=f__buttons.m_Get(f__selectedButton);
				f__callbackHandler.m_onButtonClicked(this,t_button,t_button.f__id);
				t_inputConsumed=true;
			}
			f__selectedButton=-1;
			return t_inputConsumed;
		}
		// Where buttons overlap, the last hit in list order becomes selected. A button the finger
		// has left is unpressed and, if it was selected, cleared, so dragging off a button cancels
		// its click.
		for(int t_i=0;t_i<f__buttons.m_Size();t_i=t_i+1){
			bb_button_Button t_b=f__buttons.m_Get(t_i);
			if(t_b.m_isHit2(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
				t_b.m_setPressed(true);
				f__selectedButton=t_i;
			}else{
				t_b.m_setPressed(false);
				if(f__selectedButton==t_i){
					f__selectedButton=-1;
				}
			}
		}
		// This is false for the whole hold; only a release that fires a click reports consumption.
		return t_inputConsumed;
	}
	/**
	 * True if any button is visible, enabled and under touch 0. Press state is not changed.
	 */
	public boolean m_isHit(){
		boolean hit=false;
		for(int t_i=0;t_i<f__buttons.m_Size();t_i=t_i+1){
			bb_button_Button t_b=f__buttons.m_Get(t_i);
			if(t_b.m_isHit2(bb_input.bb_input_TouchX(0),bb_input.bb_input_TouchY(0))){
				hit=true;
				break;
			}
		}
		return hit;
	}
}
