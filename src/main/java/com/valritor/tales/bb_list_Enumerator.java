package com.valritor.tales;

/**
 * Walks a list from the first element to the last.
 */
class bb_list_Enumerator{
	bb_list_List f_list=null;
	int f_index=0;
	public bb_list_Enumerator g_new(bb_list_List t_list){
		f_list=t_list;
		return this;
	}
	public boolean m_HasNext(){
		return f_index<f_list.f_items.size();
	}
	public bb_jsondata_JSONDataItem m_NextObject(){
		bb_jsondata_JSONDataItem t_item=f_list.f_items.get(f_index);
		f_index+=1;
		return t_item;
	}
}
