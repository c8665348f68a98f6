/*
 * Typed view over ArrayListBase for popup message configs; IsEmpty looks only at the size, so
 * appended nulls count as elements.
 */
package com.valritor.tales;

class bb_collections_ArrayList6 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList6 g_new(){
		super.g_new();
		return this;
	}
	public bb_popup_MsgConfig m_Get(int t_index){
		return (bb_popup_MsgConfig)m_ObjectAt(t_index);
	}
	public boolean m_Add4(bb_popup_MsgConfig t_o){
		return m_Append(t_o);
	}
	public boolean m_IsEmpty(){
		return f_size==0;
	}
}
