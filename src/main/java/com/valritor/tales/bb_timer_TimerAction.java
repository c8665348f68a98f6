package com.valritor.tales;

/**
 * Calls back once the duration in ms has elapsed. When repeating, it calls back once per period
 * and is never done, so its owner removes it.
 */
class bb_timer_TimerAction extends bb_action_Action{
	int f__durationMs=0;
	bb_action_IActionCallback f__callbackReceiver=null;
	boolean f__repeat=false;
	int f__elapsedTime=0;
	/**
	 * The second argument is always 0 and is not used.
	 */
	public bb_timer_TimerAction g_new(int t_durationMs,int t_unused,bb_action_IActionCallback t_callbackReceiver,boolean t_repeat){
		super.g_new();
		f__durationMs=t_durationMs;
		f__callbackReceiver=t_callbackReceiver;
		f__repeat=t_repeat;
		return this;
	}
	public boolean m_isDone(bb_node2d_Node2d t_node,int t_dt){
		if(f__elapsedTime>=f__durationMs){
			// A repeating timer keeps the overshoot, so the next period starts on schedule.
			f__elapsedTime-=f__durationMs;
			if(f__callbackReceiver!=null){
				f__callbackReceiver.m_onActionComplete(this,t_node);
			}
			return !f__repeat;
		}
		return false;
	}
	public void m_doStep(bb_node2d_Node2d t_node,int t_dt){
		f__elapsedTime+=t_dt;
	}
}
