/*
 * Holds one in-picture text block's text, width, position, and background image id, scale and
 * offsets.
 */
package com.valritor.tales;

class bb_scene_story_InPictureTextBlock {
	String f_text = "";
	float f_width = 0.0f;
	float f_x = 0.0f;
	float f_y = 0.0f;
	String f_bgImageId = "";
	float f_bgScale = 0.0f;
	float f_bgX = 0.0f;
	float f_bgY = 0.0f;
	public bb_scene_story_InPictureTextBlock g_new() {
		return this;
	}
}
