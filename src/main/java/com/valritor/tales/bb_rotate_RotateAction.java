package com.valritor.tales;

//! Action that rotates a node2d.
/*! This adds angular velocity to the angle of the node, which
	translates in visible rotation of the node's graphics.
	Angular velocity is expressed in degrees rotated per second.
*/
class bb_rotate_RotateAction extends bb_action_Action{
	float f__angularVelocity=.0f;
	boolean f__infinitely=false;
	int f__timeMs=0;
	float f__finalAngle=.0f;
	bb_action_IActionCallback f__callbackReceiver=null;
	int f__elapsedTime=0;

/** Initializes a rotation with infinite movement to a previously created instance.
	@param angularVelocity The velocity of which the rotation will be applied to the node
		in degrees per second. If a negative value is passed, the rotation will be counter clockwise.
		Rotation using this constructor will continue indefinitely.
*/
	public bb_rotate_RotateAction g_new(float t_angularVelocity){
		super.g_new();
		// Stored per millisecond because m_doStep receives dt in ms. For example, 90 degrees per
		// second becomes 0.09 per ms.
		this.f__angularVelocity=t_angularVelocity/1000.0f;
		// With this flag set, m_isDone never returns true, so the rotation runs until it is
		// removed.
		this.f__infinitely=true;
		return this;
	}
	public bb_rotate_RotateAction g_new2(bb_node2d_Node2d t_node2d,float t_angularVelocity,float t_timeSec){
		super.g_new();
		this.f__angularVelocity=t_angularVelocity/1000.0f;
		// Time is truncated to whole milliseconds. For example, 1.5 s becomes 1500 ms.
		this.f__timeMs=(int)(t_timeSec*1000.0f);
		// The target angle is fixed from the node's angle at construction. If the angle changes
		// before the action runs, the final snap still uses this value.
		this.f__finalAngle=bb_utilities.bb_utilities_normalizeAngle(t_node2d.m_angle()+t_angularVelocity*t_timeSec);
		return this;
	}
	public bb_rotate_RotateAction g_new3(bb_node2d_Node2d t_node2d,float t_angularVelocity,float t_timeSec,bb_action_IActionCallback t_callbackReceiver){
		super.g_new();
		this.f__angularVelocity=t_angularVelocity/1000.0f;
		this.f__timeMs=(int)(t_timeSec*1000.0f);
		this.f__finalAngle=bb_utilities.bb_utilities_normalizeAngle(t_node2d.m_angle()+t_angularVelocity*t_timeSec);
		this.f__callbackReceiver=t_callbackReceiver;
		return this;
	}
	public bb_rotate_RotateAction g_new4(){
		super.g_new();
		return this;
	}
	public boolean m_isDone(bb_node2d_Node2d t_node2d,int t_dt){
		// Elapsed time can overshoot the duration by up to one step, so the angle is snapped to
		// the exact target. The callback runs before true is returned.
		if(!this.f__infinitely && f__elapsedTime>=f__timeMs){
			t_node2d.m_setAngle(f__finalAngle);
			if(this.f__callbackReceiver!=null){
				this.f__callbackReceiver.m_onActionComplete(this,t_node2d);
			}
			return true;
		}
		return false;
	}
	public void m_doStep(bb_node2d_Node2d t_node2d,int t_dt){
		this.f__elapsedTime+=t_dt;
		t_node2d.m_setAngle(t_node2d.m_angle()+this.f__angularVelocity*(float)t_dt);
	}
/** Initializes a rotation with blocking movement to a previously created instance.
	@param node2d The node that must be rotated.
	@param angularVelocity The velocity of which the rotation will be applied to the node
		in degrees per sec. If a negative value is passed, the rotation will be counter clockwise.
	@param timeSec The time in seconds over which the rotation should proceed.
	@param callbackReceiver The receiver of the action callback. Once this action is complete,
		the {@link IActionCallback#onActionComplete} method will be called on the receiver object.
	@see IActionCallback
*/
	public void m_init5(bb_node2d_Node2d t_node2d,float t_angularVelocity,float t_timeSec,bb_action_IActionCallback t_callbackReceiver){
		// Resets velocity, duration, target and receiver only; elapsed time and the infinite flag
		// are left as they were.
		this.f__angularVelocity=t_angularVelocity/1000.0f;
		this.f__timeMs=(int)(t_timeSec*1000.0f);
		this.f__finalAngle=bb_utilities.bb_utilities_normalizeAngle(t_node2d.m_angle()+t_angularVelocity*t_timeSec);
		this.f__callbackReceiver=t_callbackReceiver;
	}
}
