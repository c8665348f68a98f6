/*
 * Scrolls tiles inside a fixed-size node by moving one child scroll layer along a single axis. A
 * touch that moves past the director's scroll threshold drags the layer within the scroll limits.
 * Releasing after a drag starts a friction action that slows the layer. Releasing without a drag
 * reports the tile under the finger to the callback. Optional arrow sprites are shown or hidden
 * from the scroll position, and only tiles added through addTile count for the limits and tap
 * tests.
 */
package com.valritor.tales;

/** 
* A caroussel is an area that can contain a series of items that are scrolled.
*/
class bb_carousel_Carousel extends bb_node2d_Node2d implements bb_scene_IUserInputReceiver,bb_action_IActionCallback{
	boolean f_isVertical=false;
	int f_id=0;
	bb_carousel_ICarouselCallback f_callback=null;
	bb_node2d_Node2d f_scrollLayer=null;
	bb_accelerate_AccelerateAction f_friction=null;
	float f_scrollLimitExtension=0.0f;
	bb_collections_ArrayList4 f_tiles=new bb_collections_ArrayList4().g_new();
	/**
	 * The forward limit is the largest allowed layer position (the start edge plus the extension).
	 * The back limit is the smallest, which is zero or negative.
	 */
	float f_forwardScrollLimit=0.0f;
	float f_backScrollLimit=0.0f;
	/**
	 * Either arrow may be null; it is then skipped in setArrowVisibility.
	 */
	bb_sprite_Sprite f_backArrow=null;
	bb_sprite_Sprite f_forwardArrow=null;
	boolean f_enabled=true;
	boolean f_hadTouch=false;
	/**
	 * The touch-down point and time, used for the drag delta and the fling speed.
	 */
	float f_downX=0.0f,f_downY=0.0f;
	int f_downMs=0;
	boolean f_moveDetected=false;
	/**
	 * The layer position at touch-down; a drag sets the layer to this value plus the finger delta.
	 */
	float f_scrollLayerPos=.0f;
	/**
	 * The number of seconds the friction takes to bring the fling speed to zero.
	 */
	float f_slowdownTime=1.5f;
	/**
	 * The scroll layer is anchored top-left at the origin. The friction action starts with zero
	 * acceleration and has this carousel as its callback, so arrows refresh when it completes.
	 */
	public bb_carousel_Carousel g_new(int t_id,bb_carousel_ICarouselCallback t_callback,float t_carouselWidth,float t_carouselHeight,boolean t_isVertical){
		super.g_new();
		f_isVertical=t_isVertical;
		f_id=t_id;
		f_callback=t_callback;
		m_setSize(t_carouselWidth,t_carouselHeight,true,true);
		f_scrollLayer=new bb_node2d_Node2d().g_new();
		f_scrollLayer.m_setSize(0.0f,0.0f,true,true);
		f_scrollLayer.m_setAnchorPoint(0.0f,0.0f);
		f_scrollLayer.m_setPosition(0.0f,0.0f);
		m_addChild(f_scrollLayer);
		f_friction=new bb_accelerate_AccelerateAction().g_new(0.0f,0.0f,this);
		return this;
	}
	public bb_carousel_Carousel g_new2(){
		super.g_new();
		return this;
	}
	// Lets the scroll range reach past the contents by the given amount.
	// The default is 0, meaning the scroll range matches the size of the contents.
	public void m_setScrollLimitExtension(float t_ext){
		f_scrollLimitExtension=t_ext;
	}
	// Call this when the contents of the carousel change.
	public void m_updateScrollLimits(float t_tileSize){
		f_forwardScrollLimit=f_scrollLimitExtension;
		if(f_isVertical){
			f_backScrollLimit=m_height()-(float)f_tiles.m_Size()*t_tileSize-f_scrollLimitExtension;
		}else{
			f_backScrollLimit=m_width()-(float)f_tiles.m_Size()*t_tileSize-f_scrollLimitExtension;
		}
		if(f_backScrollLimit>f_forwardScrollLimit){
			f_backScrollLimit=f_forwardScrollLimit;
		}
	}
	/**
	 * Each tile is placed at the tile count times its own size, so tiles line up only when they
	 * share a size. The limits are recomputed with this tile's size.
	 */
	public void m_addTile(bb_node2d_Node2d t_tile){
		t_tile.m_setAnchorPoint(0.0f,0.0f);
		if(f_isVertical){
			t_tile.m_setPosition(0.0f,(float)f_tiles.m_Size()*t_tile.m_height());
		}else{
			t_tile.m_setPosition((float)f_tiles.m_Size()*t_tile.m_width(),0.0f);
		}
		f_tiles.m_Add2(t_tile);
		f_scrollLayer.m_addChild(t_tile);
		if(f_isVertical){
			m_updateScrollLimits(t_tile.m_height());
		}else{
			m_updateScrollLimits(t_tile.m_width());
		}
	}
	public bb_node2d_Node2d m_getTile(int t_index){
		return f_tiles.m_Get(t_index);
	}
	/**
	 * The back arrow shows once the layer is scrolled away from the forward limit; the forward
	 * arrow shows while it can still move toward the back limit.
	 */
	public void m_setArrowVisibility(float t_pos){
		if((f_backArrow)!=null){
			f_backArrow.m_visible2(t_pos<f_forwardScrollLimit);
		}
		if((f_forwardArrow)!=null){
			boolean t_visible=false;
			if(t_pos>f_backScrollLimit){
				t_visible=true;
			}
			f_forwardArrow.m_visible2(t_visible);
		}
	}
	// Moves the scroll layer to the given position, clamped to the scroll limits.
	public void m_setScrollPosition(float t_scrollPosition){
		float clampedPosition=bb_math.bb_math_Clamp2(t_scrollPosition,f_backScrollLimit,f_forwardScrollLimit);
		if(f_isVertical){
			f_scrollLayer.m_setPosition(f_scrollLayer.m_x(),clampedPosition);
		}else{
			f_scrollLayer.m_setPosition(clampedPosition,f_scrollLayer.m_y());
		}
		m_setArrowVisibility(clampedPosition);
	}
	// Attaches a tile to the scroll layer. Detach a tile to keep it from scrolling with the rest.
	public void m_attachTile(bb_node2d_Node2d t_tile){
		f_scrollLayer.m_addChild(t_tile);
	}
	// Returns the scroll position of the scroll layer.
	public float m_getScrollPosition(){
		if(f_isVertical){
			return f_scrollLayer.m_y();
		}
		return f_scrollLayer.m_x();
	}
	public void m_returnTileTap(bb_node2d_Node2d t_tile,float t_touchX,float t_touchY){
		f_callback.m_onCarouselTileTap(f_id,t_tile,t_touchX,t_touchY);
	}
	// Returns true when the input was consumed
	public boolean m_receiveInput(){
		if(!m_visible() || !f_enabled){
			return false;
		}
		float t_touchX=bb_input.bb_input_TouchX(0);
		float t_touchY=bb_input.bb_input_TouchY(0);
		// A new touch is taken only inside the carousel's bounds. It stops any running fling and
		// records the layer position so the drag is relative to it.
		if(bb_input.bb_input_TouchHit(0)!=0){
			if(!m_containsPoint(t_touchX,t_touchY)){
				return false;
			}
			f_hadTouch=true;
			f_downX=t_touchX;
			f_downY=t_touchY;
			f_downMs=bb_app.bb_app_Millisecs();
			f_moveDetected=false;
			f_scrollLayer.m_removeAction(f_friction);
			if(f_isVertical){
				f_scrollLayerPos=f_scrollLayer.m_y();
			}else{
				f_scrollLayerPos=f_scrollLayer.m_x();
			}
			return true;
		}
		if(f_hadTouch){
			if(bb_input.bb_input_TouchDown(0)!=0){
				float t_dX=t_touchX-f_downX;
				float t_dY=t_touchY-f_downY;
				// Only movement along the scrolling axis counts. Until it passes the threshold
				// nothing moves, so a tap can still fire; once detected, it holds for the rest of
				// the touch.
				if(!f_moveDetected && ((!f_isVertical && bb_math.bb_math_Abs2(t_dX)>bb_director.bb_director_scrollThreshold) || (f_isVertical && bb_math.bb_math_Abs2(t_dY)>bb_director.bb_director_scrollThreshold))){
					f_moveDetected=true;
				}
				if(f_moveDetected){
					if(f_isVertical){
						m_setScrollPosition(f_scrollLayerPos+t_dY);
					}else{
						m_setScrollPosition(f_scrollLayerPos+t_dX);
					}
				}
				return true;
			}
			// Speed is the total displacement over the whole time since touch-down. Example: 150
			// px in 0.3 s gives 500 px/s, and acceleration -500/1.5 ≈ -333 px/s², which reaches
			// zero after 1.5 s.
			if(f_moveDetected){
				float t_dtSec=(float)(bb_app.bb_app_Millisecs()-f_downMs)/1000.0f;
				float t_minSpeed;
				float t_maxSpeed;
				if(f_isVertical){
					f_scrollLayer.f_speed.f_x=0.0f;
					f_scrollLayer.f_speed.f_y=(t_touchY-f_downY)/t_dtSec;
					f_friction.m_init4(0.0f,(-f_scrollLayer.f_speed.f_y)/f_slowdownTime);
					t_minSpeed=0.0f;
					// The speed bound opposite the fling direction is set to 0: 0..2000000 for a
					// positive speed, -2000000..0 otherwise. Arguments go x-min, y-min, x-max,
					// y-max, so the other axis stays wide open.
					if(f_scrollLayer.f_speed.f_y<=0.0f){
						t_minSpeed=-2000000.0f;
					}
					t_maxSpeed=0.0f;
					if(f_scrollLayer.f_speed.f_y>0.0f){
						t_maxSpeed=2000000.0f;
					}
					f_friction.m_setSpeedBounds(-2000000.0f,t_minSpeed,2000000.0f,t_maxSpeed);
					// On the scrolling axis, the position bounds are the scroll limits.
					f_friction.m_setPositionBounds(-2000000.0f,f_backScrollLimit,2000000.0f,f_forwardScrollLimit);
					f_scrollLayer.m_addAction(f_friction);
				}else{
					f_scrollLayer.f_speed.f_x=(t_touchX-f_downX)/t_dtSec;
					f_scrollLayer.f_speed.f_y=0.0f;
					f_friction.m_init4((-f_scrollLayer.f_speed.f_x)/f_slowdownTime,0.0f);
					t_minSpeed=0.0f;
					if(f_scrollLayer.f_speed.f_x<=0.0f){
						t_minSpeed=-2000000.0f;
					}
					t_maxSpeed=0.0f;
					if(f_scrollLayer.f_speed.f_x>0.0f){
						t_maxSpeed=2000000.0f;
					}
					f_friction.m_setSpeedBounds(t_minSpeed,-2000000.0f,t_maxSpeed,2000000.0f);
					f_friction.m_setPositionBounds(f_backScrollLimit,-2000000.0f,f_forwardScrollLimit,2000000.0f);
					f_scrollLayer.m_addAction(f_friction);
				}
			}else{
				// The release point, not the down point, is tested against the tiles. The first
				// tile in list order that contains it receives the tap.
				if(m_containsPoint(f_downX,f_downY)){
					for(int t_i=0;t_i<f_tiles.m_Size();t_i=t_i+1){
						bb_node2d_Node2d t_tile=f_tiles.m_Get(t_i);
						if(t_tile.m_containsPoint(t_touchX,t_touchY)){
							m_returnTileTap(t_tile,t_touchX,t_touchY);
							f_hadTouch=false;
							return true;
						}
					}
				}
			}
			// Every release that does not report a tap ends here, clearing the touch and returning
			// false, even after a drag.
			f_hadTouch=false;
		}
		return false;
	}
	public void m_detachTile(bb_node2d_Node2d t_tile){
		f_scrollLayer.m_removeChild(t_tile);
	}
	/** 
	* Action Callback
	*/
	public void m_onActionComplete(bb_action_Action t_action,bb_node2d_Node2d t_node){
		float t_scrollPosition=f_scrollLayer.m_x();
		if(f_isVertical){
			t_scrollPosition=f_scrollLayer.m_y();
		}
		m_setArrowVisibility(t_scrollPosition);
	}
}
