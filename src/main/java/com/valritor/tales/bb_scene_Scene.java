package com.valritor.tales;

//! Base class from which all scenes should derive.
/*! A scene is the root node2d of a complete screen in your game. It is also the central
	point for receiving and processing global user inputs, such as key and joystick, e.g. back button.
*/
class bb_scene_Scene extends bb_node2d_Node2d implements bb_scene_IUserInputReceiver{
	/**
	 * Only the last receiver on this stack is given input.
	 */
	bb_collections_ArrayList2 f__inputReceiverStack=(new bb_collections_ArrayList2()).g_new();

	public void m_onLayoutChanged(){
	}
	public boolean m_onPause(){
		return true;
	}
	public boolean m_onResume(){
		return true;
	}

/** The default user input implementation provided by the Scene base class will send
	input events to the currently active input listener. This will be the last added item
	on the f__inputReceiverStack. This method will simply call the implemented method of
	the last item on the stack.
	@return Returns true if there are input listeners on the stack, false otherwise.
	@see IUserInputReceiver
*/
	public boolean m_receiveInput(){
		// The result reports whether a receiver exists, not whether that receiver consumed the
		// event.
		if(f__inputReceiverStack.m_Size()>0){
			f__inputReceiverStack.m_GetLast().m_receiveInput();
		}else{
			return false;
		}
		return true;
	}
	public void m_init(){
	}
	public bb_scene_Scene g_new(){
		super.g_new();
		// Fills the device screen with the origin at the top-left, and is its own scene so
		// children can read its size.
		m_setSize((float)(bb_graphics.bb_graphics_DeviceWidth()),(float)(bb_graphics.bb_graphics_DeviceHeight()),false,true);
		m_setAnchorPoint(0.0f,0.0f);
		m_setPosition(0.0f,0.0f);
		m_setScene((this));
		return this;
	}
	public void m_onDestroy(){
	}
}
