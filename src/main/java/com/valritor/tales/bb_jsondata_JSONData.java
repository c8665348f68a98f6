package com.valritor.tales;

/**
 * Parsing and writing go through Android's org.json; the result is converted to and from the
 * bb_jsondata tree.
 */
class bb_jsondata_JSONData{
	/**
	 * Null when the text is not valid JSON (an empty string included).
	 */
	public static bb_jsondata_JSONDataItem g_ReadJSON(String t_jsonString){
		try{
			return g_FromValue(new org.json.JSONTokener(t_jsonString).nextValue());
		}catch(org.json.JSONException t_e){
			return null;
		}
	}
	/**
	 * Converts a value read by org.json. Members and elements keep their order.
	 */
	public static bb_jsondata_JSONDataItem g_FromValue(Object t_value){
		if(t_value instanceof org.json.JSONObject){
			org.json.JSONObject t_json=(org.json.JSONObject)t_value;
			bb_jsondata_JSONObject t_object=(new bb_jsondata_JSONObject()).g_new();
			java.util.Iterator<String> t_keys=t_json.keys();
			while(t_keys.hasNext()){
				String t_key=t_keys.next();
				t_object.f_values.m_Set(t_key,g_FromValue(t_json.opt(t_key)));
			}
			return t_object;
		}
		if(t_value instanceof org.json.JSONArray){
			org.json.JSONArray t_json=(org.json.JSONArray)t_value;
			bb_jsondata_JSONArray t_array=(new bb_jsondata_JSONArray()).g_new();
			for(int t_i=0;t_i<t_json.length();t_i=t_i+1){
				t_array.f_values.m_AddLast(g_FromValue(t_json.opt(t_i)));
			}
			return t_array;
		}
		return (new bb_jsondata_JSONPrimitive()).g_new(t_value);
	}
	/**
	 * The org.json value of an item, whose toString() is its JSON text.
	 */
	public static Object g_ToValue(bb_jsondata_JSONDataItem t_item){
		if(t_item instanceof bb_jsondata_JSONObject){
			java.util.LinkedHashMap<String,Object> t_members=new java.util.LinkedHashMap<String,Object>();
			for(java.util.Map.Entry<String,bb_jsondata_JSONDataItem> t_entry:((bb_jsondata_JSONObject)t_item).f_values.f_map.entrySet()){
				t_members.put(t_entry.getKey(),g_ToValue(t_entry.getValue()));
			}
			return new org.json.JSONObject(t_members);
		}
		if(t_item instanceof bb_jsondata_JSONArray){
			java.util.ArrayList<Object> t_elements=new java.util.ArrayList<Object>();
			bb_list_Enumerator t_=((bb_jsondata_JSONArray)t_item).m_ObjectEnumerator();
			while(t_.m_HasNext()){
				t_elements.add(g_ToValue(t_.m_NextObject()));
			}
			return new org.json.JSONArray(t_elements);
		}
		return ((bb_jsondata_JSONPrimitive)t_item).f_value;
	}
}
