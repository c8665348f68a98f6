/*
 * A timed action that resizes a node linearly from its size at init to a multiple of that size,
 * then snaps to the final size and notifies an optional receiver.
 */
package com.valritor.tales;

//! Action that scales a node2d.
class bb_scale_ScaleAction extends bb_action_Action{
	float f__startWidth=.0f;
	float f__startHeight=.0f;
	float f__finalScale=.0f;
	int f__timeMs=0;
	bb_action_IActionCallback f__callbackReceiver=null;
	int f__elapsedTime=0;

	/**
	 * The node's current size becomes the 1.0 baseline, so the final scale is relative to the size
	 * at init, not to the image.
	 */
	public void m_init3(bb_node2d_Node2d t_node2d,float t_finalScale,int t_timeMs,bb_action_IActionCallback t_receiver){
		this.f__startWidth=t_node2d.m_width();
		this.f__startHeight=t_node2d.m_height();
		this.f__finalScale=t_finalScale;
		this.f__timeMs=t_timeMs;
		this.f__callbackReceiver=t_receiver;
	}
	public bb_scale_ScaleAction g_new(bb_node2d_Node2d t_node2d,float t_finalScale,int t_timeMs,bb_action_IActionCallback t_receiver){
		super.g_new();
		m_init3(t_node2d,t_finalScale,t_timeMs,t_receiver);
		return this;
	}
	public bb_scale_ScaleAction g_new2(){
		super.g_new();
		return this;
	}
	public void m_setScale(bb_node2d_Node2d t_node2d,float t_scale){
		t_node2d.m_setSize(f__startWidth*t_scale,f__startHeight*t_scale,true,true);
	}
	/**
	 * The final size is set exactly here, because the last step can overshoot the duration by part
	 * of a frame.
	 */
	public boolean m_isDone(bb_node2d_Node2d t_node2d,int t_dt){
		if(f__elapsedTime>=f__timeMs){
			m_setScale(t_node2d,f__finalScale);
			if(this.f__callbackReceiver!=null){
				this.f__callbackReceiver.m_onActionComplete(this,t_node2d);
			}
			return true;
		}
		return false;
	}
	public void m_doStep(bb_node2d_Node2d t_node2d,int t_dt){
		f__elapsedTime+=t_dt;
		// The scale is linear in elapsed time: a final scale of 0.5 over 6000 ms gives 0.75 at
		// 3000 ms.
		float t_scale=1.0f+(float)(f__elapsedTime)/(float)(f__timeMs)*(f__finalScale-1.0f);
		m_setScale(t_node2d,t_scale);
	}
}
