package com.valritor.tales;

//! Interface that should be implemented by any action handler of a popup button.
interface bb_popupbutton_IPopupButtonAction{

/** Method that will be called on the action callback handler, which should perform
	the required action.
	@param buttonId The numeric id of the button that was pressed.
*/
	public void m_onButtonAction(int t_buttonId);
}
