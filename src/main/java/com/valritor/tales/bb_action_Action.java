/*
 * Base for per-node actions. Subclasses advance a node in m_doStep and report completion in
 * m_isDone, both given elapsed milliseconds.
 */
package com.valritor.tales;

abstract class bb_action_Action
{
	boolean f_isDead;
	
	public bb_action_Action()
	{
		this.f_isDead = false;
	}

	public abstract boolean m_isDone(bb_node2d_Node2d t_node, int t_dt);
	
	public abstract void m_doStep(bb_node2d_Node2d t_node, int t_dt);

	public bb_action_Action g_new()
	{
		return this;
	}

}
