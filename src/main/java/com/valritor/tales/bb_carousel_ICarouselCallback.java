/*
 * Receives the carousel id, the tapped tile and the release point.
 */
package com.valritor.tales;

interface bb_carousel_ICarouselCallback{
	public void m_onCarouselTileTap(int t_id,bb_node2d_Node2d t_tile,float t_touchX,float t_touchY);
}
