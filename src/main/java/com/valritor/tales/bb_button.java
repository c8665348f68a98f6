package com.valritor.tales;

class bb_button{
	/**
	 * The sound id a button plays when clicked; -99 means none.
	 */
	static int bb_button_BUTTON_CLICK_SOUND;
}
