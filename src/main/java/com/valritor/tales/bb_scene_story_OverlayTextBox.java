/*
 * Shows a story page's overlay text one line at a time in a half-transparent strip attached to the
 * scene's picture, and slides the strip in from above or below. setDataSource and showFirstLine
 * reset the line index to -1, so the next advanceText(1) shows the first line. Touches and timer
 * completions then step the index forward or back. Stepping past the last line hides the box and
 * hands control back to the scene.
 */
package com.valritor.tales;

class bb_scene_story_OverlayTextBox extends bb_sprite_Sprite implements bb_action_IActionCallback {
	bb_scene_story_StoryScene f_storyScene = null;
	bb_sprite_Sprite f_leftArrow = null;
	bb_sprite_Sprite f_rightArrow = null;
	bb_timer_TimerAction f_advanceTimer = null;
	bb_scene_story_OverlayText f_textConfig = null;
	int f_lineIndex = 0;
	bb_moveto_MoveToAction f_moveAction = null;
	bb_label_Label f_textLabel = null;
	public bb_scene_story_OverlayTextBox g_new(bb_scene_story_StoryScene t_storyScene) {
		super.g_new(bb_imagemanager_ImageManager.g_getCached("2x2_white.png"));
		this.f_storyScene = t_storyScene;
		bb_sprite_Sprite t_picture = t_storyScene.f_colored;
		// The strip is as wide as the picture and 18% of its height.
		m_setSize(t_picture.m_width(), t_picture.m_height() * 0.18f, true, true);
		m_setAnchorPoint(0.0f, 0.0f);
		// The strip starts off-screen: just below the scene when text sits below, otherwise one
		// strip height above the top.
		if (t_storyScene.f_isTextBelow) {
			m_setPosition(0.0f, t_storyScene.m_height());
		} else {
			m_setPosition(0.0f, -m_height());
		}
		m_setAlpha(0.5f, true);
		t_picture.m_addChild(this);
		this.f_leftArrow = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("icon_arrow_black.png"));
		this.f_leftArrow.f_mirrorY = true;
		// Each arrow is scaled so its width is 5% of the strip width, and the arrows are placed at
		// 5% and 95% across the strip.
		this.f_leftArrow.m_resizeBy2((m_width() * 0.05f) / this.f_leftArrow.m_width(), true, true);
		this.f_leftArrow.m_setPosition(m_width() * 0.05f, m_height() - (this.f_leftArrow.m_height() * 0.75f));
		// In read-to-me mode the arrows are never added as children, so they never appear, even
		// though their visibility is still toggled.
		if (!t_storyScene.f_readToMe) {
			m_addChild(this.f_leftArrow);
		}
		this.f_leftArrow.m_setAlpha(0.75f, true);
		this.f_leftArrow.m_visible2(false);
		this.f_rightArrow = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("icon_arrow_black.png"));
		this.f_rightArrow.m_resizeBy2((m_width() * 0.05f) / this.f_rightArrow.m_width(), true, true);
		this.f_rightArrow.m_setPosition(m_width() * 0.95f, m_height() - (this.f_rightArrow.m_height() * 0.75f));
		if (!t_storyScene.f_readToMe) {
			m_addChild(this.f_rightArrow);
		}
		this.f_rightArrow.m_setAlpha(0.75f, true);
		this.f_rightArrow.m_visible2(false);
		return this;
	}
	public bb_scene_story_OverlayTextBox g_new2() {
		super.g_new3();
		return this;
	}
	public void m_setDataSource(bb_scene_story_OverlayText t_data) {
		m_removeAction(this.f_advanceTimer);
		this.f_textConfig = t_data;
		// An index of -1 means no line is shown yet; the next advanceText(1) moves it to index 0.
		this.f_lineIndex = -1;
	}
	public void m_hide2() {
		if (m_hasAction(this.f_moveAction)) {
			m_removeAction(this.f_moveAction);
		}
		float t_targetY = -m_height();
		if (this.f_storyScene.f_isTextBelow) {
			t_targetY = this.f_storyScene.m_height();
		}
		this.f_moveAction = new bb_moveto_MoveToAction().g_new(this, m_x(), t_targetY, m_height() * 3.0f, null);
		m_addAction(this.f_moveAction);
	}
	public boolean m_advanceText(int t_direction) {
		boolean result = false;
		if (this.f_textConfig != null) {
			m_visible2(this.f_storyScene.f_textMode.compareTo("text_overlay") == 0);
			this.f_lineIndex += t_direction;
			this.f_leftArrow.m_visible2(this.f_lineIndex > 0);
			this.f_rightArrow.m_visible2(this.f_lineIndex < this.f_textConfig.f_lines.m_Size() - 1);
			// For a 3-line text, index 3 hides the box and runs the end-of-text step once; any
			// index above 3 only hides the box again.
			if (this.f_lineIndex >= this.f_textConfig.f_lines.m_Size()) {
				m_hide2();
				if (this.f_lineIndex == this.f_textConfig.f_lines.m_Size()) {
					if (this.f_storyScene.f_readToMe) {
						// On the last page the navigation buttons appear instead of the next page.
						if (this.f_storyScene.f_currentPage + 1 >= this.f_storyScene.f_pageCount) {
							this.f_storyScene.m_showNavButtons();
						} else {
							this.f_storyScene.m_showNextPage();
						}
					} else {
						this.f_storyScene.m_showNavButtons();
					}
				}
			} else {
				bb_scene_story_LineConfig t_lineConfig = this.f_textConfig.f_lines.m_Get(this.f_lineIndex);
				if (this.f_textLabel == null) {
					this.f_textLabel = new bb_label_Label().g_new(t_lineConfig.f_text, bb_.bb__curFont, this.f_storyScene.f_IMAGE_SCALE, 2, false, false, 0.85f * m_width(), 0.0f);
					this.f_textLabel.m_setPosition(m_width() * 0.5f, (m_height() * 0.5f) + (this.f_storyScene.f_border[0].m_height() * 0.5f));
					m_addChild(this.f_textLabel);
				} else {
					this.f_textLabel.m_setText(t_lineConfig.f_text);
				}
				// In read-to-me mode, each shown line schedules a timer whose completion, handled
				// in onActionComplete, advances to the next line.
				if (this.f_storyScene.f_readToMe) {
					this.f_advanceTimer = new bb_timer_TimerAction().g_new(t_lineConfig.f_duration, 0, this, false);
					m_addAction(this.f_advanceTimer);
				}
				result = true;
			}
		}
		return result;
	}
	public boolean m_receiveTouch(float t_touchX, float t_touchY) {
		boolean result = true;
		// A touch outside the box steps forward.
		if (!m_containsPoint(t_touchX, t_touchY)) {
			result = m_advanceText(1);
		} else {
			bb_geometry_Point t_localTouch = m_toLocal(t_touchX, t_touchY);
			// A touch on the left half of the box steps back; anywhere else steps forward
			if (!(t_localTouch.f_x > 0.0f && t_localTouch.f_x < m_width() * 0.5f)) {
				result = m_advanceText(1);
			} else if (this.f_lineIndex > 0) {
				return m_advanceText(-1);
			} else {
				// On the first line, a left-half touch shows the navigation buttons instead of
				// stepping back.
				this.f_storyScene.m_showNavButtons();
			}
		}
		return result;
	}
	public void m_show() {
		if (m_hasAction(this.f_moveAction)) {
			m_removeAction(this.f_moveAction);
		}
		float t_targetY = 0.0f;
		if (this.f_storyScene.f_isTextBelow) {
			t_targetY = this.f_storyScene.m_height() - m_height();
		}
		this.f_moveAction = new bb_moveto_MoveToAction().g_new(this, m_x(), t_targetY, m_height() * 3.0f, null);
		m_addAction(this.f_moveAction);
	}
	public void m_showFirstLine() {
		m_removeAction(this.f_advanceTimer);
		this.f_lineIndex = -1;
		// Advancing before show puts the first line's text in place before the slide-in action is
		// added.
		m_advanceText(1);
		m_show();
	}
	@Override
	public void m_onActionComplete(bb_action_Action t_action,bb_node2d_Node2d t_node2d) {
		// Only this box's own line timer advances the text; any other completed action, such as
		// the slide, is ignored.
		if (t_action == this.f_advanceTimer) {
			m_advanceText(1);
		}
	}
}
