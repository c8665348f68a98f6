package com.valritor.tales;

/**
 * A JSON string, number, boolean or null, held as org.json gives it: String, Integer, Long,
 * Double, Boolean, or org.json.JSONObject.NULL.
 */
class bb_jsondata_JSONPrimitive extends bb_jsondata_JSONDataItem{
	Object f_value=null;
	public bb_jsondata_JSONPrimitive g_new(Object t_value){
		f_value=t_value;
		return this;
	}
}
