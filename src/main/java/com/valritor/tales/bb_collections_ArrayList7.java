/*
 * Typed view over ArrayListBase for in-picture texts: Get range-checks and casts, and Add5 appends
 * and returns true.
 */
package com.valritor.tales;

class bb_collections_ArrayList7 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList7 g_new(){
		super.g_new();
		return this;
	}
	public bb_scene_story_InPictureText m_Get(int t_index){
		return (bb_scene_story_InPictureText)m_ObjectAt(t_index);
	}
	public boolean m_Add5(bb_scene_story_InPictureText t_o){
		return m_Append(t_o);
	}
}
