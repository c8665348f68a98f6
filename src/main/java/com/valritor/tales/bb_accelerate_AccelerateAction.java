/*
 * Moves a node by constant acceleration. Each step adds acceleration to the node's speed, then
 * speed to its position, both scaled by the elapsed milliseconds. Speed and position can each be
 * clamped to an optional rectangle. Touching any bound sets a sticky flag, and m_isDone then
 * reports completion and fires the callback. Repeated bound setters update the existing rectangles
 * in place.
 */
package com.valritor.tales;

class bb_accelerate_AccelerateAction extends bb_action_Action
{
	/**
	 * Once set, it is cleared only by m_init4, so the action ends on the first step that reaches
	 * any bound.
	 */
	boolean f_hitBounds;
	boolean f_hasPosBounds;
	boolean f_hasSpeedBounds;
	float f_aX;
	float f_aY;
	bb_action_IActionCallback f_callback;
	bb_geometry_RectF f_posBounds;
	bb_geometry_RectF f_speedBounds;
	
	public bb_accelerate_AccelerateAction()
	{
		this.f_hitBounds = false;
		this.f_hasPosBounds = false;
		this.f_hasSpeedBounds = false;
		this.f_aX = 0.0f;
		this.f_aY = 0.0f;
		this.f_callback = null;
		this.f_posBounds = null;
		this.f_speedBounds = null;
	}

	/**
	 * Resets the flags and acceleration but keeps the callback and any bound rectangles. Those
	 * rectangles stay inactive until a setter arms them again.
	 */
	public void m_init4(float t_aX, float t_aY)
	{
		this.f_hitBounds = false;
		this.f_hasPosBounds = false;
		this.f_hasSpeedBounds = false;
		this.f_aX = t_aX;
		this.f_aY = t_aY;
	}

	public bb_accelerate_AccelerateAction g_new(float t_aX, float t_aY, bb_action_IActionCallback t_callback)
	{
		super.g_new();
		this.m_init4(t_aX, t_aY);
		this.f_callback = t_callback;
		return this;
	}

	public bb_accelerate_AccelerateAction g_new2()
	{
		super.g_new();
		return this;
	}

	/**
	 * Setting the bounds also turns on the position check.
	 */
	public void m_setPositionBounds(float t_left, float t_top, float t_right, float t_bottom)
	{
		if (this.f_posBounds == null) {
			this.f_posBounds = (new bb_geometry_RectF().g_new2(t_left, t_top, t_right, t_bottom));
		} else {
			this.f_posBounds.m_set(t_left, t_top, t_right, t_bottom);
		}
		this.f_hasPosBounds = true;
	}
	
	public void m_setSpeedBounds(float t_minX, float t_minY, float t_maxX, float t_maxY)
	{
		if (this.f_speedBounds == null) {
			this.f_speedBounds = (new bb_geometry_RectF().g_new2(t_minX, t_minY, t_maxX, t_maxY));
		} else {
			this.f_speedBounds.m_set(t_minX, t_minY, t_maxX, t_maxY);
		}
		this.f_hasSpeedBounds = true;
	}

	public void m_doStep(bb_node2d_Node2d t_node, int t_dt)
	{
		// Converts milliseconds to seconds; for example, 16 ms becomes 0.016.
		float t_dtSec = ((float)(t_dt)) / 1000.0f;
		
		//accelerate X
		float t_newSpeedX = t_node.f_speed.f_x + (this.f_aX * t_dtSec);
		// X limits are stored in left and right, and Y limits in top and bottom. Reaching a limit
		// exactly also counts as a hit. Example: speed 100, aX 500 and dt 100 ms give 150, which
		// is clamped to 120 if right is 120, and the hit flag is set.
		if (this.f_hasSpeedBounds) {
			if (t_newSpeedX <= this.f_speedBounds.f_left) {
				this.f_hitBounds = true;
				t_newSpeedX = this.f_speedBounds.f_left;
			}
			if (t_newSpeedX >= this.f_speedBounds.f_right) {
				this.f_hitBounds = true;
				t_newSpeedX = this.f_speedBounds.f_right;
			}
		}
		t_node.f_speed.f_x = t_newSpeedX;
		
		//accelerate Y
		float t_newSpeedY = t_node.f_speed.f_y + (this.f_aY * t_dtSec);
		if (this.f_hasSpeedBounds) {
			if (t_newSpeedY <= this.f_speedBounds.f_top) {
				this.f_hitBounds = true;
				t_newSpeedY = this.f_speedBounds.f_top;
			}
			if (t_newSpeedY >= this.f_speedBounds.f_bottom) {
				this.f_hitBounds = true;
				t_newSpeedY = this.f_speedBounds.f_bottom;
			}
		}
		t_node.f_speed.f_y = t_newSpeedY;
		
		//apply X
		float t_newX = t_node.m_x() + (t_node.f_speed.f_x * t_dtSec);
		// Position uses the speed just updated in this step, not the speed from the previous step.
		if (this.f_hasPosBounds) {
			if (t_newX <= this.f_posBounds.f_left) {
				this.f_hitBounds = true;
				t_newX = this.f_posBounds.f_left;
			}
			if (t_newX >= this.f_posBounds.f_right) {
				this.f_hitBounds = true;
				t_newX = this.f_posBounds.f_right;
			}
		}
		
		//apply Y
		float t_newY = t_node.m_y() + (t_node.f_speed.f_y * t_dtSec);
		if (this.f_hasPosBounds) {
			if (t_newY <= this.f_posBounds.f_top) {
				this.f_hitBounds = true;
				t_newY = this.f_posBounds.f_top;
			}
			if (t_newY >= this.f_posBounds.f_bottom) {
				this.f_hitBounds = true;
				t_newY = this.f_posBounds.f_bottom;
			}
		}
		// X and Y are written together only after both have been clamped.
		t_node.m_setPosition(t_newX, t_newY);
	}

	public boolean m_isDone(bb_node2d_Node2d t_node, int t_dt)
	{
		// The callback fires on every call while the flag is set, not just the first time.
		if (this.f_hitBounds && this.f_callback != null) {
			this.f_callback.m_onActionComplete(this, t_node);
		}
		return this.f_hitBounds;
	}
}
