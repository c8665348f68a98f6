/*
 * Moves a node along a straight line at constant speed to a destination. Init computes a velocity
 * and a duration, and doStep places the node along the line from its starting point. When the
 * duration has elapsed, isDone snaps the node to the target, zeroes its speed and notifies the
 * callback.
 */
package com.valritor.tales;

class bb_moveto_MoveToAction extends bb_action_Action{
	float f__destX=.0f;
	float f__destY=.0f;
	float f__origX=.0f;
	float f__origY=.0f;
	float f__speedX=.0f;
	float f__speedY=.0f;
	int f__timeMs=0;
	bb_action_IActionCallback f__receiver=null;
	int f__elapsedTime=0;
	public bb_moveto_MoveToAction(){
	}
	public void m_init2(bb_node2d_Node2d node,float x,float y,float spd,bb_action_IActionCallback onDone){
		f__destX=x;
		f__destY=y;
		f__origX=node.m_x();
		f__origY=node.m_y();
		float dist=bb_utilities.bb_utilities_distanceBetween(f__destX,f__destY,node.m_x(),node.m_y());
		// Velocity is the unit direction times spd. For example, from (0,0) to (30,40) at spd 10,
		// dist is 50, so the speed is (6,8). A zero distance makes both components NaN.
		f__speedX=(x-node.m_x())/dist*spd;
		f__speedY=(y-node.m_y())/dist*spd;
		node.f_speed.f_x=f__speedX;
		node.f_speed.f_y=f__speedY;
		// Duration is in milliseconds: 50 units at 10 per second gives 5000.
		f__timeMs=(int)(dist/spd*1000.0f);
		f__receiver=onDone;
		f__elapsedTime=0;
	}
	public bb_moveto_MoveToAction g_new(bb_node2d_Node2d node,float x,float y,float spd,bb_action_IActionCallback onDone){
		super.g_new();
		m_init2(node,x,y,spd,onDone);
		return this;
	}
	public bb_moveto_MoveToAction g_new2(){
		super.g_new();
		return this;
	}
	public boolean m_isDone(bb_node2d_Node2d node,int dt){
		boolean done=f__elapsedTime>=f__timeMs;
		if(done){
			node.f_speed.f_x=.0f;
			node.f_speed.f_y=.0f;
			node.m_setPosition(f__destX,f__destY);
			if(f__receiver!=null){
				f__receiver.m_onActionComplete(this,node);
			}
		}
		return done;
	}
	public void m_doStep(bb_node2d_Node2d node,int dt){
		f__elapsedTime+=dt;
		float t=(float)f__elapsedTime/1000.0f;
		// Position is recomputed from the origin each step rather than accumulated, using the
		// speed stored on the node.
		node.m_setPosition(f__origX+node.f_speed.f_x*t,f__origY+node.f_speed.f_y*t);
	}
}
