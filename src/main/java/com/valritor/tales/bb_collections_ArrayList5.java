/*
 * Typed view over ArrayListBase for buttons that adds in-place replacement.
 */
package com.valritor.tales;

class bb_collections_ArrayList5 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList5 g_new(){
		super.g_new();
		return this;
	}
	public bb_button_Button m_Get(int t_index){
		return (bb_button_Button)m_ObjectAt(t_index);
	}
	public void m_Set4(int t_index,bb_button_Button t_o){
		// Set4 cannot append: index f_size fails the range check, so only existing slots are
		// replaced.
		m_RangeCheck(t_index);
		f_elements[t_index]=t_o;
	}
	public boolean m_Add3(bb_button_Button t_o){
		return m_Append(t_o);
	}
}
