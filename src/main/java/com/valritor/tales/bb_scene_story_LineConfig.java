/*
 * Holds one overlay text line together with the duration later passed to the timer that advances
 * past it.
 */
package com.valritor.tales;

class bb_scene_story_LineConfig {
	String f_text = "";
	int f_duration = 0;
	public bb_scene_story_LineConfig g_new(String t_line,int t_duration) {
		f_text=t_line;
		f_duration=t_duration;
		return this;
	}
	public bb_scene_story_LineConfig g_new2() {
		return this;
	}
}
