/*
 * A scene-graph node that holds position, size, anchor, angle, alpha, visibility and z-order, a
 * z-sorted list of child nodes, and a list of timed actions. update steps each live action and
 * then recurses into the children. Actions added or removed during update are deferred through a
 * pending list and dead flags, then applied after the loop. draw pushes a transform built from
 * position, angle and anchor, then draws the node and its children. While the node is visible,
 * most setters raise the director's invalidated flag.
 */
package com.valritor.tales;

class bb_node2d_Node2d{
	bb_collections_ArrayList3 f__actions=null;
	bb_geometry_Point f_speed=(new bb_geometry_Point()).g_new();
	bb_collections_ArrayList4 f_children=null;
	boolean f__isUpdating=false;
	bb_collections_ArrayList3 f__newActions=null;
	boolean f__removeAllActions=false;
	boolean f__visible=true;
	float f__alpha=1.0f;
	/**
	 * Scratch objects reused by toLocal and toScene; both return this same point, so each call
	 * overwrites the previous result.
	 */
	bb_collections_ArrayList4 f__ancestors=(new bb_collections_ArrayList4()).g_new();
	bb_geometry_Matrix f__matrix=(new bb_geometry_Matrix()).g_new();
	bb_geometry_Point f__point=(new bb_geometry_Point()).g_new();
	float f__x=.0f;
	float f__y=.0f;
	float f__angle=.0f;
	float f__width=.0f;
	float f__height=.0f;
	float f__anchorX=0.5f;
	float f__anchorY=0.5f;
	bb_scene_Scene f__scene=null;
	bb_node2d_Node2d f_parent=null;
	boolean f__skipSorting=false;
	int f__zOrder=0;
	public bb_node2d_Node2d(){
	}
	/**
	 * Runs each action not flagged dead: it steps the action, then marks it dead once isDone
	 * reports done. A removeAllActions call made inside an action sets the deferred flag and stops
	 * the loop. Otherwise dead actions are dropped and pending actions are moved into the main
	 * list afterwards.
	 */
	public void m_update(int dt){
		f__isUpdating=true;
		for(int i=0;i<f__actions.m_Size();i=i+1){
			bb_action_Action action=f__actions.m_Get(i);
			if(!action.f_isDead){
				action.m_doStep(this,dt);
				if(action.m_isDone(this,dt)){
					action.f_isDead=true;
				}
				if(f__removeAllActions){
					break;
				}
			}
		}
		f__isUpdating=false;
		if(!f__removeAllActions){
			for(int i2=0;i2<f__actions.m_Size();i2=i2+1){
				bb_action_Action action2=f__actions.m_Get(i2);
				if(action2.f_isDead){
					f__actions.m_Remove(action2);
					// After a removal the next action sits at this index, so the index steps back
					// before the increment.
					i2-=1;
				}
			}
			for(int i3=0;i3<f__newActions.m_Size();i3=i3+1){
				bb_action_Action action3=f__newActions.m_Get(i3);
				action3.f_isDead=false;
				f__actions.m_Add(action3);
			}
			f__newActions.m_Clear();
		}else{
			// The flag is cleared first, and isUpdating is already false, so removeAllActions
			// takes its immediate-clear branch.
			f__removeAllActions=false;
			m_removeAllActions();
		}
		// Children update after this node's own actions, even when all actions were removed.
		for(int i4=0;i4<f_children.m_Size();i4=i4+1){
			bb_node2d_Node2d child=f_children.m_Get(i4);
			child.m_update(dt);
		}
	}
	/**
	 * Clearing during update would disturb the running loop, so the clear is deferred until update
	 * finishes.
	 */
	public void m_removeAllActions(){
		if(f__isUpdating){
			f__removeAllActions=true;
		}else{
			f__actions.m_Clear();
			f__newActions.m_Clear();
		}
	}
	/**
	 * Must be called before use, because the children list and both action lists stay null until
	 * then.
	 */
	public bb_node2d_Node2d g_new(){
		f_children=(new bb_collections_ArrayList4()).g_new();
		f_children.m_Comparator2((new bb_node2d_NodeComparator()).g_new());
		f__actions=(new bb_collections_ArrayList3()).g_new();
		f__newActions=(new bb_collections_ArrayList3()).g_new();
		return this;
	}
	public float m_alpha(){
		return f__alpha;
	}
	public float m_x(){
		return f__x;
	}
	public float m_y(){
		return f__y;
	}
	public void m_setPosition(float x,float y){
		f__x=x;
		f__y=y;
		if(f__visible){
			bb_director.bb_director_invalidated=true;
		}
	}
	public float m_angle(){
		return f__angle;
	}
	public float m_width(){
		return f__width;
	}
	public float m_anchorX(){
		return f__anchorX;
	}
	public float m_height(){
		return f__height;
	}
	public float m_anchorY(){
		return f__anchorY;
	}
	/**
	 * Each scale factor is new size over old size; an old size of zero leaves the factor at 1, so
	 * no child is touched. For example, widening from 100 to 200 gives sx 2, which doubles each
	 * child's x when scalePos is set and each child's width, recursively, when scaleChildren is
	 * set.
	 */
	public void m_setSize(float w,float h,boolean scaleChildren,boolean scalePos){
		float sx=1.0f;
		if(f__width>0.0){
			sx=w/f__width;
		}
		float sy=1.0f;
		if(f__height>0.0){
			sy=h/f__height;
		}
		f__width=w;
		f__height=h;
		if(sx!=1.0 || sy!=1.0){
			for(int i=0;i<f_children.m_Size();i=i+1){
				bb_node2d_Node2d child=f_children.m_Get(i);
				if(scalePos){
					child.m_setPosition(child.m_x()*sx,child.m_y()*sy);
				}
				if(scaleChildren){
					child.m_setSize(child.m_width()*sx,child.m_height()*sy,true,scalePos);
				}
			}
		}
		if(f__visible){
			bb_director.bb_director_invalidated=true;
		}
	}
	public void m_setAnchorPoint(float anchorX,float anchorY){
		f__anchorX=anchorX;
		f__anchorY=anchorY;
		if(f__visible){
			bb_director.bb_director_invalidated=true;
		}
	}
	public void m_setScene(bb_scene_Scene scene){
		f__scene=scene;
		bb_collections_IEnumerator it=f_children.m_ObjectEnumerator();
		while(it.m_HasNext()){
			bb_node2d_Node2d child=it.m_NextObject();
			child.m_setScene(scene);
		}
		if(f__visible){
			bb_director.bb_director_invalidated=true;
		}
	}
	public void m_resizeBy(float scaleX,float scaleY,boolean scaleChildren,boolean scalePos){
		m_setSize(f__width*scaleX,f__height*scaleY,scaleChildren,scalePos);
	}
	public void m_resizeBy2(float scale,boolean scaleChildren,boolean scalePos){
		m_resizeBy(scale,scale,scaleChildren,scalePos);
	}
	/**
	 * Keeps children ordered by z after the child at index may have moved out of place. If it is
	 * in order with both neighbours, nothing changes. Otherwise it is reinserted before the first
	 * sibling with a greater z, or at the end, so it lands after siblings with equal z.
	 */
	public void m_sortChildren(bb_node2d_Node2d outOfPlaceChild,int index){
		boolean alreadySorted=true;
		if(index>0){
			bb_node2d_Node2d sibling=f_children.m_Get(index-1);
			if(f_children.m_Comparator().m_Compare2(sibling,outOfPlaceChild)>0){
				alreadySorted=false;
			}
		}
		if(alreadySorted && index<f_children.m_Size()-1){
			bb_node2d_Node2d sibling2=f_children.m_Get(index+1);
			if(f_children.m_Comparator().m_Compare2(sibling2,outOfPlaceChild)<0){
				alreadySorted=false;
			}
		}
		if(!alreadySorted){
			f_children.m_RemoveAt(index);
			int newIndex=f_children.m_Size();
			for(int i=0;i<f_children.m_Size();i=i+1){
				bb_node2d_Node2d sibling3=f_children.m_Get(i);
				if(f_children.m_Comparator().m_Compare2(sibling3,outOfPlaceChild)>0){
					newIndex=i;
					break;
				}
			}
			f_children.m_Insert(newIndex,outOfPlaceChild);
			if(f__visible){
				bb_director.bb_director_invalidated=true;
			}
		}
	}
	public void m_sortChildren2(bb_node2d_Node2d child){
		int index=f_children.m_IndexOf(child);
		if(index>=0){
			m_sortChildren(child,index);
		}
	}
	/**
	 * Sets the child's parent and scene, appends it, and sorts it into place unless skipSorting is
	 * set. The child is not detached from an earlier parent here.
	 */
	public void m_addChild(bb_node2d_Node2d child){
		if(child!=null){
			child.f_parent=this;
			child.m_setScene(f__scene);
			f_children.m_Add2(child);
			if(!f__skipSorting){
				m_sortChildren(child,f_children.m_Size()-1);
			}
			if(f__visible){
				bb_director.bb_director_invalidated=true;
			}
		}
	}
	/**
	 * Re-sorts within the parent only when the value changes and sorting is not skipped.
	 */
	public void m_setZOrder(int z){
		if(f__zOrder!=z){
			f__zOrder=z;
			if(f_parent!=null && !f__skipSorting){
				f_parent.m_sortChildren2(this);
			}
			if(f__visible){
				bb_director.bb_director_invalidated=true;
			}
		}
	}
	public void m_addChild2(bb_node2d_Node2d child,int zOrder){
		if(child!=null){
			// Setting z first lets the sort in addChild place the child by its new value.
			child.m_setZOrder(zOrder);
			m_addChild(child);
		}
	}
	/**
	 * Duplicates are ignored. During update the action goes to the pending list, leaving the
	 * running loop unchanged, and it is merged once update ends.
	 */
	public void m_addAction(bb_action_Action action){
		if(f__isUpdating){
			if(!f__newActions.m_Contains2(action)){
				f__newActions.m_Add(action);
				action.f_isDead=false;
			}
		}else{
			if(!f__actions.m_Contains2(action)){
				f__actions.m_Add(action);
				action.f_isDead=false;
			}
		}
	}
	public int m_zOrder(){
		return f__zOrder;
	}
	public boolean m_visible(){
		return f__visible;
	}
	/**
	 * Invalidates on any change of visibility, even while hidden, so hiding a node still triggers
	 * a redraw.
	 */
	public void m_visible2(boolean value){
		if(f__visible!=value){
			bb_director.bb_director_invalidated=true;
		}
		f__visible=value;
	}
	/**
	 * A hidden node skips itself and its whole subtree. The anchor offset makes local (0,0) the
	 * node's top-left corner; for example, width 100 with anchor 0.5 shifts by -50. Alpha is set
	 * absolutely rather than multiplied, and it is restored after the children draw.
	 */
	public void m_draw(){
		if(!f__visible){
			return;
		}
		bb_graphics.bb_graphics_PushMatrix();
		float tmpAlpha=bb_graphics.bb_graphics_GetAlpha();
		bb_graphics.bb_graphics_SetAlpha(m_alpha());
		bb_graphics.bb_graphics_Translate(m_x(),m_y());
		bb_graphics.bb_graphics_Rotate(m_angle());
		bb_graphics.bb_graphics_Translate(-m_width()*m_anchorX(),-m_height()*m_anchorY());
		m_drawSelf();
		for(int i=0;i<f_children.m_Size();i=i+1){
			bb_node2d_Node2d child=f_children.m_Get(i);
			child.m_draw();
		}
		bb_graphics.bb_graphics_SetAlpha(tmpAlpha);
		bb_graphics.bb_graphics_PopMatrix();
	}
	/**
	 * What the node itself shows, in its local space, under its children; a plain node shows nothing.
	 */
	public void m_drawSelf(){
	}
	public void m_setAngle(float degrees){
		f__angle=bb_utilities.bb_utilities_normalizeAngle(degrees);
		if(f__visible){
			bb_director.bb_director_invalidated=true;
		}
	}
	public void m_setAlpha(float alpha,boolean recursively){
		f__alpha=alpha;
		if(recursively){
			bb_collections_IEnumerator it=f_children.m_ObjectEnumerator();
			while(it.m_HasNext()){
				bb_node2d_Node2d child=it.m_NextObject();
				child.m_setAlpha(alpha,true);
			}
		}
		if(f__visible){
			bb_director.bb_director_invalidated=true;
		}
	}
	/**
	 * Edges are in parent space: with x 100, width 40 and anchor 0.5, left is 80 and right is 120.
	 */
	public float m_left(){
		return f__x-f__width*f__anchorX;
	}
	public float m_top(){
		return f__y-f__height*f__anchorY;
	}
	public float m_right(){
		return f__x+f__width*(1.0f-f__anchorX);
	}
	public float m_bottom(){
		return f__y+f__height*(1.0f-f__anchorY);
	}
	public boolean m_hasAction(bb_action_Action action){
		return f__newActions.m_Contains2(action) || f__actions.m_Contains2(action);
	}
	/**
	 * During update the action is only flagged dead, and update drops it after its loop.
	 */
	public void m_removeAction(bb_action_Action action){
		f__newActions.m_Remove(action);
		if(f__isUpdating){
			action.f_isDead=true;
		}else{
			f__actions.m_Remove(action);
		}
	}
	public void m_removeChild(bb_node2d_Node2d child){
		if(child!=null){
			// The parent link is cleared only if it points to this node.
			if(child.f_parent==this){
				child.f_parent=null;
			}
			f_children.m_Remove2(child);
			if(f__visible){
				bb_director.bb_director_invalidated=true;
			}
		}
	}
	public float m_centerY(){
		return m_top()+f__height*0.5f;
	}
	public bb_scene_Scene m_scene(){
		return f__scene;
	}
	/**
	 * Appends to the shared ancestor list, from this node when self is set, up to the root;
	 * callers must clear the list after use.
	 */
	public void m_getAncestors(boolean self){
		if(self){
			f__ancestors.m_Add2(this);
		}
		for(bb_node2d_Node2d node=f_parent;node!=null;node=node.f_parent){
			f__ancestors.m_Add2(node);
		}
	}
	public float m_scaleX(){
		return 1.0f;
	}
	public float m_scaleY(){
		return 1.0f;
	}
	/**
	 * From this node outward, each node contributes its draw steps inverted and in reverse order:
	 * anchor, angle, scale, then position. The result maps scene coordinates into this node's
	 * local space.
	 */
	public bb_geometry_Point m_toLocal(float sceneX,float sceneY){
		m_getAncestors(true);
		f__matrix.m_setIdentity();
		for(int i=0;i<=f__ancestors.m_Size()-1;i=i+1){
			bb_node2d_Node2d node=f__ancestors.m_Get(i);
			f__matrix.m_translate(node.m_width()*node.m_anchorX(),node.m_height()*node.m_anchorY());
			f__matrix.m_rotate(-node.m_angle());
			f__matrix.m_scale(1.0f/node.m_scaleX(),1.0f/node.m_scaleY());
			f__matrix.m_translate(-node.m_x(),-node.m_y());
		}
		f__ancestors.m_Clear();
		f__point.f_x=f__matrix.m_transformX(sceneX,sceneY);
		f__point.f_y=f__matrix.m_transformY(sceneX,sceneY);
		return f__point;
	}
	public boolean m_containsPoint(float sceneX,float sceneY){
		f__point=m_toLocal(sceneX,sceneY);
		// The bounds check includes the edges: 0 to width and 0 to height.
		return f__point.f_x>=0.0 && f__point.f_x<=m_width() && f__point.f_y>=0.0 && f__point.f_y<=m_height();
	}
	/**
	 * Walks from the root down and applies each node's position, scale, angle and anchor offset in
	 * the order draw uses, then maps the local point into scene space.
	 */
	public bb_geometry_Point m_toScene(float localX,float localY){
		m_getAncestors(true);
		f__matrix.m_setIdentity();
		for(int i=f__ancestors.m_Size()-1;i>=0;i=i+-1){
			bb_node2d_Node2d node=f__ancestors.m_Get(i);
			f__matrix.m_translate(node.m_x(),node.m_y());
			f__matrix.m_scale(node.m_scaleX(),node.m_scaleY());
			f__matrix.m_rotate(node.m_angle());
			f__matrix.m_translate(-node.m_width()*node.m_anchorX(),-node.m_height()*node.m_anchorY());
		}
		f__ancestors.m_Clear();
		f__point.f_x=f__matrix.m_transformX(localX,localY);
		f__point.f_y=f__matrix.m_transformY(localX,localY);
		return f__point;
	}
}
