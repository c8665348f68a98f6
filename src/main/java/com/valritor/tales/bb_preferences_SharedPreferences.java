package com.valritor.tales;

// Provides functionality for storing preferences to a persisted data storage location
// and restoring the preferences at app startup.
class bb_preferences_SharedPreferences extends bb_jsondata_JSONObject{

	public bb_preferences_SharedPreferences g_new(){
		super.g_new();
		return this;
	}
	/**
	 * Restores preferences saved by m_commit. Empty saved state, or JSON that is not an object,
	 * yields empty preferences.
	 */
	public static bb_preferences_SharedPreferences g_init(){
		String t_bundle=bb_app.bb_app_LoadState();
		bb_preferences_SharedPreferences t_sp=(new bb_preferences_SharedPreferences()).g_new();
		if(t_bundle.length()>0){
			bb_jsondata_JSONDataItem t_=bb_jsondata_JSONData.g_ReadJSON(t_bundle);
			if(!(t_ instanceof bb_jsondata_JSONObject)){
				t_=null;
			}
			if(t_!=null){
				// The loaded object's value map is adopted directly rather than copied key by key.
				t_sp.f_values=((bb_jsondata_JSONObject)t_).f_values;
			}
		}
		return t_sp;
	}
	/**
	 * Saves the whole object as one JSON string, replacing whatever state was saved before.
	 */
	public void m_commit(){
		bb_app.bb_app_SaveState(m_ToJSONString());
	}
	public String m_ToString(){
		return super.m_ToString();
	}
}
