package com.valritor.tales;

/**
 * The typed getters return the default when the key is missing or holds another type.
 */
class bb_jsondata_JSONObject extends bb_jsondata_JSONDataItem{
	bb_map_StringMap f_values=null;
	public bb_jsondata_JSONObject g_new(){
		f_values=(new bb_map_StringMap()).g_new();
		return this;
	}
	/**
	 * Null when the key is missing.
	 */
	public bb_jsondata_JSONDataItem m_GetItem(String t_name){
		return f_values.m_Get(t_name);
	}
	/**
	 * The value of the primitive under the key, or null when the key is missing or holds an
	 * object or array.
	 */
	public Object m_PrimitiveValue(String t_name){
		bb_jsondata_JSONDataItem t_item=f_values.m_Get(t_name);
		if(t_item instanceof bb_jsondata_JSONPrimitive){
			return ((bb_jsondata_JSONPrimitive)t_item).f_value;
		}
		return null;
	}
	public String m_GetItem2(String t_name,String t_defaultValue){
		Object t_value=m_PrimitiveValue(t_name);
		if(t_value instanceof String){
			return (String)t_value;
		}
		return t_defaultValue;
	}
	/**
	 * A real is truncated toward zero.
	 */
	public int m_GetItem3(String t_name,int t_defaultValue){
		Object t_value=m_PrimitiveValue(t_name);
		if(t_value instanceof Number){
			return ((Number)t_value).intValue();
		}
		return t_defaultValue;
	}
	/**
	 * Integers and reals both count.
	 */
	public float m_GetItem4(String t_name,float t_defaultValue){
		Object t_value=m_PrimitiveValue(t_name);
		if(t_value instanceof Number){
			return ((Number)t_value).floatValue();
		}
		return t_defaultValue;
	}
	public boolean m_GetItem5(String t_name,boolean t_defaultValue){
		Object t_value=m_PrimitiveValue(t_name);
		if(t_value instanceof Boolean){
			return (Boolean)t_value;
		}
		return t_defaultValue;
	}
	/**
	 * Replaces any value already stored under the key.
	 */
	public void m_AddPrim(String t_name,boolean t_value){
		f_values.m_Set(t_name,(new bb_jsondata_JSONPrimitive()).g_new(t_value));
	}
	public String m_ToJSONString(){
		return bb_jsondata_JSONData.g_ToValue(this).toString();
	}
	public String m_ToString(){
		return m_ToJSONString();
	}
}
