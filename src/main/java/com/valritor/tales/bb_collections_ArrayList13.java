/*
 * Typed view over ArrayListBase for puzzle tiles: Get range-checks and casts, and Add11 appends at
 * the end and returns true.
 */
package com.valritor.tales;

class bb_collections_ArrayList13 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList13 g_new(){
		super.g_new();
		return this;
	}
	public bb_scene_puzzle_PuzzleTile m_Get(int t_index){
		return (bb_scene_puzzle_PuzzleTile)m_ObjectAt(t_index);
	}
	public boolean m_Add11(bb_scene_puzzle_PuzzleTile t_o){
		return m_Append(t_o);
	}
}
