/*
 * Turns a JSON array of line objects into an ordered list of line configurations, reading each
 * entry's "line" text and "time" duration.
 */
package com.valritor.tales;

class bb_scene_story_OverlayText {
	bb_collections_ArrayList10 f_lines = null;
	public bb_scene_story_OverlayText g_new(bb_jsondata_JSONArray t_data) {
		f_lines=new bb_collections_ArrayList10().g_new();
		bb_jsondata_JSONDataItem t_jLine = null;
		String t_line = "";
		int t_duration = 0;
		bb_list_Enumerator t_=t_data.m_ObjectEnumerator();
		while(t_.m_HasNext()){
			t_jLine=t_.m_NextObject();
			t_line=(t_jLine instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_jLine : null).m_GetItem2("line","");
			// A missing "time" key gives a duration of 1000, and a missing "line" key gives empty
			// text.
			t_duration=(t_jLine instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_jLine : null).m_GetItem3("time",1000);
			f_lines.m_Add8(new bb_scene_story_LineConfig().g_new(t_line,t_duration));
		}
		return this;
	}
	public bb_scene_story_OverlayText g_new2() {
		return this;
	}
}
