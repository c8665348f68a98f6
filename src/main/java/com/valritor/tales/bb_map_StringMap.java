package com.valritor.tales;

/**
 * A JSON object's members by name, kept in insertion order.
 */
class bb_map_StringMap{
	java.util.LinkedHashMap<String,bb_jsondata_JSONDataItem> f_map=null;
	public bb_map_StringMap g_new(){
		f_map=new java.util.LinkedHashMap<String,bb_jsondata_JSONDataItem>();
		return this;
	}
	public boolean m_Contains(String t_key){
		return f_map.containsKey(t_key);
	}
	/**
	 * Null for a key never set.
	 */
	public bb_jsondata_JSONDataItem m_Get(String t_key){
		return f_map.get(t_key);
	}
	/**
	 * Replaces any value already stored under the key.
	 */
	public void m_Set(String t_key,bb_jsondata_JSONDataItem t_value){
		f_map.put(t_key,t_value);
	}
}
