/*
 * Typed view over ArrayListBase for sprites: Get range-checks and casts, and Add10 appends and
 * always returns true.
 */
package com.valritor.tales;

class bb_collections_ArrayList12 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList12 g_new(){
		super.g_new();
		return this;
	}
	public bb_sprite_Sprite m_Get(int t_index){
		return (bb_sprite_Sprite)m_ObjectAt(t_index);
	}
	public boolean m_Add10(bb_sprite_Sprite t_o){
		return m_Append(t_o);
	}
}
