/*
 * Typed view over ArrayListBase for actions. Remove and Contains2 both go through IndexOf, so they
 * match by identity, and removing an absent action does nothing.
 */
package com.valritor.tales;

class bb_collections_ArrayList3 extends bb_collections_ArrayListBase{
	public bb_collections_ArrayList3 g_new(){
		super.g_new();
		return this;
	}
	public bb_action_Action m_Get(int t_index){
		return (bb_action_Action)m_ObjectAt(t_index);
	}
	public boolean m_Add(bb_action_Action t_o){
		return m_Append(t_o);
	}
	public void m_Remove(bb_action_Action t_o){
		m_RemoveObject(t_o);
	}
	public boolean m_Contains2(bb_action_Action t_o){
		return m_IndexOf(t_o)>=0;
	}
}
