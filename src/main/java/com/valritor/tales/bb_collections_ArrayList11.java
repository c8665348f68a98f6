/*
 * Typed view over ArrayListBase for labels: Get range-checks and casts, and Add9 appends and
 * always returns true.
 */
package com.valritor.tales;

class bb_collections_ArrayList11 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList11 g_new(){
		super.g_new();
		return this;
	}
	public bb_label_Label m_Get(int t_index){
		return (bb_label_Label)m_ObjectAt(t_index);
	}
	public boolean m_Add9(bb_label_Label t_o){
		return m_Append(t_o);
	}
}
