/*
 * Builds the list of text blocks placed over a picture from JSON data. If the object has a
 * "blocks" array, each object entry becomes one block; otherwise the object itself is read as a
 * single block. Each block gets its text, width, position and background settings, with defaults
 * filled in for any missing key.
 */
package com.valritor.tales;

class bb_scene_story_InPictureText {
	bb_collections_ArrayList8 f_blocks = new bb_collections_ArrayList8().g_new();
	public bb_scene_story_InPictureText g_new(bb_jsondata_JSONObject t_data) {
		bb_jsondata_JSONArray t_dataBlock = null;
		bb_jsondata_JSONObject t_jBlock = null;
		if (t_data.f_values.m_Contains("blocks")) {
			bb_jsondata_JSONDataItem t_dataItem = (t_data.m_GetItem("blocks"));
			t_dataBlock = (t_dataItem instanceof bb_jsondata_JSONArray ? (bb_jsondata_JSONArray)t_dataItem : null);
			bb_list_Enumerator t_=t_dataBlock.f_values.m_ObjectEnumerator();
			while(t_.m_HasNext()){
				t_dataItem=t_.m_NextObject();
				t_jBlock=(t_dataItem instanceof bb_jsondata_JSONObject ? (bb_jsondata_JSONObject)t_dataItem : null);
				f_blocks.m_Add6(m_blockFromJSON(t_jBlock));
			}
		} else {
			f_blocks.m_Add6(m_blockFromJSON(t_data));
		}
		return this;
	}
	public bb_scene_story_InPictureText g_new2() {
		return this;
	}
	/**
	 * Missing keys fall back to empty text, zero width and position, a background scale of 1 and
	 * background offsets of 0.5 on each axis.
	 */
	public bb_scene_story_InPictureTextBlock m_blockFromJSON(bb_jsondata_JSONObject t_data) {
		bb_scene_story_InPictureTextBlock t_block = new bb_scene_story_InPictureTextBlock().g_new();
		t_block.f_text = t_data.m_GetItem2("text", "");
		t_block.f_width = t_data.m_GetItem4("width", 0.0f);
		t_block.f_x = t_data.m_GetItem4("x", 0.0f);
		t_block.f_y = t_data.m_GetItem4("y", 0.0f);
		t_block.f_bgImageId = t_data.m_GetItem2("bg", "");
		t_block.f_bgScale = t_data.m_GetItem4("bg_scale", 1.0f);
		t_block.f_bgX = t_data.m_GetItem4("bg_x", 0.5f);
		t_block.f_bgY = t_data.m_GetItem4("bg_y", 0.5f);
		return t_block;
	}
}
