package com.valritor.tales;

/**
 * Moves a node's alpha, and its children's, linearly to a target over a time in seconds. The
 * start alpha is read at the first step, not at construction.
 */
class bb_fade_FadeAction extends bb_action_Action{
	float f__targetAlpha=.0f;
	int f__timeMs=0;
	bb_action_IActionCallback f__callbackReceiver=null;
	boolean f__started=false;
	float f__startAlpha=.0f;
	int f__elapsedTime=0;
	public bb_fade_FadeAction g_new(bb_node2d_Node2d t_node2d,float t_targetAlpha,float t_timeSec,bb_action_IActionCallback t_callbackReceiver){
		super.g_new();
		f__targetAlpha=t_targetAlpha;
		// Truncated to whole milliseconds, like the other actions. For example, 0.25 s is 250 ms.
		f__timeMs=(int)(t_timeSec*1000.0f);
		f__callbackReceiver=t_callbackReceiver;
		return this;
	}
	public boolean m_isDone(bb_node2d_Node2d t_node2d,int t_dt){
		// Snaps to the exact target, then calls back before reporting done.
		if(f__elapsedTime>=f__timeMs){
			t_node2d.m_setAlpha(f__targetAlpha,true);
			if(f__callbackReceiver!=null){
				f__callbackReceiver.m_onActionComplete(this,t_node2d);
			}
			return true;
		}
		return false;
	}
	public void m_doStep(bb_node2d_Node2d t_node2d,int t_dt){
		if(!f__started){
			f__startAlpha=t_node2d.m_alpha();
			f__started=true;
		}
		f__elapsedTime+=t_dt;
		if(f__elapsedTime<f__timeMs){
			t_node2d.m_setAlpha(f__startAlpha+(f__targetAlpha-f__startAlpha)*(float)f__elapsedTime/(float)f__timeMs,true);
		}
	}
}
