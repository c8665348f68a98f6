/*
 * Receives a click from a button group, with the group, the button and its id.
 */
package com.valritor.tales;

interface bb_button_IButtonCallback{
	public void m_onButtonClicked(bb_button_ButtonGroup t_group,bb_button_Button t_button,int t_id);
}
