/*
 * Typed view over ArrayListBase for rectangles: Get range-checks and casts, Add12 appends, and
 * Remove4 drops the first element identical to the argument.
 */
package com.valritor.tales;

class bb_collections_ArrayList14 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList14 g_new(){
		super.g_new();
		return this;
	}
	public bb_geometry_Rect m_Get(int t_index){
		return (bb_geometry_Rect)m_ObjectAt(t_index);
	}
	public boolean m_Add12(bb_geometry_Rect t_o){
		return m_Append(t_o);
	}
	public void m_Remove4(bb_geometry_Rect t_o){
		m_RemoveObject(t_o);
	}
}
