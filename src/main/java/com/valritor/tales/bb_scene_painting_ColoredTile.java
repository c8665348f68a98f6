/*
 * Shows one square slice of a color image as a sprite that sits over its own cell of a tile grid
 * and starts hidden and fully transparent. The scene calls m_visualize with the touched cell, and
 * the tile's opacity is set from its squared grid distance to that cell. In mode 1, the first
 * reveal scatters the tile away from the touch, moves it back and spins it toward angle zero.
 * m_onActionComplete then resets the angle exactly. m_initWithImage resets everything and keeps
 * the existing actions, so one tile can be reused for each page.
 */
package com.valritor.tales;

// Scene.Painting

class bb_scene_painting_ColoredTile extends bb_sprite_Sprite implements bb_action_IActionCallback{
	int row= 0;
	int col= 0;
	int animMode= 0;
	bb_moveto_MoveToAction moveAction= null;
	bb_rotate_RotateAction rotateAction= null;
	
	public void m_initWithImage(bb_graphics_Image srcImage,int tileRow,int tileCol,int sliceSize,float tileScale,int animMode){ //most things must reset
		m_removeAllActions();
		
		// The slice comes from the cell's pixel origin: with sliceSize 20, row 2 and col 3, it
		// starts at x 60, y 40.
		m_setImage(srcImage.m_GrabImage(tileCol * sliceSize, tileRow * sliceSize, sliceSize, sliceSize, 1, bb_graphics_Image.g_DefaultFlags), true, true);
		m_setAngle(0.0f);
		m_setAlpha(0.0f, true);
		
		row= tileRow;
		col= tileCol;
		this.animMode= animMode;
		
		m_resizeBy2(tileScale, true, true);
		// Adds half the tile's width and height so that the position lands on the middle of the
		// scaled cell instead of its corner.
		m_setPosition((float)(tileCol * sliceSize) * tileScale + m_width() * 0.5f, (float)(tileRow * sliceSize) * tileScale + m_height() * 0.5f);
		
		m_visible2(false);		
		
		// The actions are only built here, for mode 1, and m_initAnimation uses them without a
		// null check, so it must only run in that mode.
		if (animMode == 1) {
			if (moveAction == null)
				moveAction= new bb_moveto_MoveToAction().g_new(this, 0.0f, 0.0f, 0.0f, null);
			
			if (rotateAction == null)
				rotateAction= new bb_rotate_RotateAction().g_new2(this, 0.0f, 0.0f);
		}		
	}
	
	public bb_scene_painting_ColoredTile g_new(bb_graphics_Image srcImage,int tileRow,int tileCol,int sliceSize,float tileScale,int animMode){
		super.g_new3();
		
		m_initWithImage(srcImage, tileRow, tileCol, sliceSize, tileScale,animMode);
		
		return this;
	}
	
	public bb_scene_painting_ColoredTile g_new2(){
		super.g_new3();
		
		return this;
	}
	
	public void m_initAnimation(int touchRow,int touchCol){
		float tx= m_x();
		float ty= m_y();
		
		// The offset grows with the grid distance from the touch and is scaled by a random factor,
		// so a tile on the touched cell itself does not move.
		float dx= (col - touchCol) * 2.5f * m_width() * bb_random.bb_random_Rnd();
		float dy= (row - touchRow) * 2.5f * m_height() * bb_random.bb_random_Rnd();
		
		m_setPosition(m_x() + dx, m_y() + dy);
		
		float speed= 15.0f * m_width();
		// Time to travel back at 15 tile widths per time unit; the rotation below is given minus
		// the angle divided by this time, together with this time.
		float duration= bb_utilities.bb_utilities_distanceBetween(m_x(), m_y(), tx, ty) / speed;
		
		moveAction.m_init2(this, tx, ty, speed, null);
		m_addAction(moveAction);
		
		float angle= -180.0f + 360.0f * bb_random.bb_random_Rnd();
		m_setAngle(angle);
		
		rotateAction.m_init5(this, -angle / duration, duration, this);
		m_addAction(rotateAction);		
	}
	
	public boolean m_visualize(int touchRow,int touchCol){
		boolean ret= false;
		
		//get dist square
		int xdiff= this.col - touchCol;
		int ydiff= this.row - touchRow;
		
		float distSq= xdiff * xdiff + ydiff * ydiff;
				
		//calc alpha
		int maxDistSq= 5 * 5;
		
		// Worked example: a tile 3 cells away has distSq 9, so its alpha is 1 - 9/25 = 0.64; at
		// distSq 25 or more it stays hidden.
		float newAlpha= 1.0f - distSq / (float)maxDistSq;	
		
		if (newAlpha <= 0.0f) { //graceful exit
			
		} else if (m_visible()) { //already visible, only go up
			if (newAlpha > m_alpha())
				m_setAlpha(newAlpha, true);
		} else { //not visible, always go up
			m_setAlpha(newAlpha, true);
			
			if (animMode == 1) {
				m_initAnimation(touchRow, touchCol);
			}
			
			m_visible2(true);
			
			// True only on the first reveal, so the scene counts each tile once per page.
			ret= true;
		}		
		
		return ret;
	}
	
	public void m_onActionComplete(bb_action_Action action,bb_node2d_Node2d node){ //rotation completed 
		m_setAngle(0.0f);
	}	
}
