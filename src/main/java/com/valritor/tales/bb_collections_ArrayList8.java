/*
 * Typed view over ArrayListBase for in-picture text blocks: Get range-checks and casts, and Add6
 * appends, always returning true.
 */
package com.valritor.tales;

class bb_collections_ArrayList8 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList8 g_new(){
		super.g_new();
		return this;
	}
	public bb_scene_story_InPictureTextBlock m_Get(int t_index){
		return (bb_scene_story_InPictureTextBlock)m_ObjectAt(t_index);
	}
	public boolean m_Add6(bb_scene_story_InPictureTextBlock t_o){
		return m_Append(t_o);
	}
}
