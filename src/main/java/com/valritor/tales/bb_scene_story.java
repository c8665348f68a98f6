/*
 * Declares an empty class with only a no-argument constructor.
 */
package com.valritor.tales;

class bb_scene_story{
	public bb_scene_story(){
	}
}
