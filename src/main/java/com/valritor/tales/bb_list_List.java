/*
 * Appends JSON items to a backing ArrayList; each enumerator it hands out reads that same list by
 * index, starting from the first element.
 */
package com.valritor.tales;

/**
 * A JSON array's elements in order.
 */
class bb_list_List{
	java.util.ArrayList<bb_jsondata_JSONDataItem> f_items=null;
	public bb_list_List g_new(){
		f_items=new java.util.ArrayList<bb_jsondata_JSONDataItem>();
		return this;
	}
	public void m_AddLast(bb_jsondata_JSONDataItem t_item){
		f_items.add(t_item);
	}
	public bb_list_Enumerator m_ObjectEnumerator(){
		return (new bb_list_Enumerator()).g_new(this);
	}
}
