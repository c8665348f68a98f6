package com.valritor.tales;

/**
 * Walks a node list from the first element to the last.
 */
class bb_collections_IEnumerator{
	bb_collections_ArrayList4 f_list=null;
	int f_index=0;
	public bb_collections_IEnumerator g_new(bb_collections_ArrayList4 t_list){
		f_list=t_list;
		return this;
	}
	public boolean m_HasNext(){
		return f_index<f_list.m_Size();
	}
	public bb_node2d_Node2d m_NextObject(){
		bb_node2d_Node2d t_node=f_list.m_Get(f_index);
		f_index+=1;
		return t_node;
	}
}
