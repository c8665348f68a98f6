/*
 * Typed view over ArrayListBase for 2D nodes that also holds an optional comparator and hands out
 * enumerators.
 */
package com.valritor.tales;

class bb_collections_ArrayList4 extends bb_collections_ArrayListBase{
	bb_collections_IComparator f_comparator=null;
	public bb_collections_ArrayList4 g_new(){
		super.g_new();
		return this;
	}
	public bb_node2d_Node2d m_Get(int t_index){
		return (bb_node2d_Node2d)m_ObjectAt(t_index);
	}
	public boolean m_Add2(bb_node2d_Node2d t_o){
		return m_Append(t_o);
	}
	/**
	 * Only stored; the list never sorts by itself.
	 */
	public void m_Comparator2(bb_collections_IComparator t_comparator){
		f_comparator=t_comparator;
	}
	public bb_collections_IComparator m_Comparator(){
		return f_comparator;
	}
	/**
	 * Each call returns a new enumerator at index 0 that reads this list live, so adding or
	 * removing nodes mid-walk shifts which node comes next.
	 */
	public bb_collections_IEnumerator m_ObjectEnumerator(){
		return (new bb_collections_IEnumerator()).g_new(this);
	}
	public void m_Remove2(bb_node2d_Node2d t_o){
		m_RemoveObject(t_o);
	}
}
