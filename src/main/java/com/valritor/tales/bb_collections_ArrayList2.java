/*
 * Typed list of input receivers, read from the end; on an empty list GetLast asks for index -1 and
 * fails the range check.
 */
package com.valritor.tales;

class bb_collections_ArrayList2 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList2 g_new(){
		super.g_new();
		return this;
	}
	public bb_scene_IUserInputReceiver m_GetLast(){
		return (bb_scene_IUserInputReceiver)m_ObjectAt(f_size-1);
	}
}
