/*
 * Keeps a JSON array's elements in an ordered list; enumerators read them first to last.
 */
package com.valritor.tales;

class bb_jsondata_JSONArray extends bb_jsondata_JSONDataItem{
	bb_list_List f_values=null;
	public bb_jsondata_JSONArray g_new(){
		f_values=(new bb_list_List()).g_new();
		return this;
	}
	public bb_list_Enumerator m_ObjectEnumerator(){
		return f_values.m_ObjectEnumerator();
	}
}
