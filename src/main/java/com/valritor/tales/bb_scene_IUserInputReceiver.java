package com.valritor.tales;

//! Interface defining a receiver of user input from a scene.
/*! The receiveInput method will be called from the Scene class. All user input
	events for the implementing object must be processed through this function.<br/><br/>
	If multiple implementations are present in any scene's node2d hierarchy (such as during a dialog),
	then the implementation receiving the input event must return true from this function.
*/
interface bb_scene_IUserInputReceiver{

	/**
	 * Return true when this receiver handled the input event.
	 */
	public boolean m_receiveInput();
}
