/*
 * Builds one library cover tile for the story at index i and tracks whether it is locked or
 * waiting for a response. The constructor lays out a background card with border, binder strip,
 * shadow, cover image, title and credit labels, plus a lock icon and a spinner that share one
 * spot. m_setLocked and m_setWaiting both read and write f_isLocked and f_isWaitingForResponse, so
 * the lock stays hidden while the spinner shows, and it reappears afterwards only if the tile is
 * still locked.
 */
package com.valritor.tales;

// Represents a story icon (cover) in the library
class bb_scene_library_BookTile extends bb_node2d_Node2d
{
	/**
	 * Same index i that the constructor uses to look up this story's cover image, title and credit
	 * names.
	 */
	int f_storyIndex = 0;
	bb_sprite_Sprite f_lock = null;
	boolean f_isLocked = false;
	bb_sprite_Sprite f_spinner = null;
	boolean f_isWaitingForResponse = false;
	
	public bb_scene_library_BookTile g_new(int i, float width, float height) {
		super.g_new();
		this.m_setSize(width, height, true, true);
		f_storyIndex = i;
		// Bg
		final bb_sprite_Sprite bg = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("2x2_white.png"));
		bg.m_setSize(0.9f * this.m_width(), this.m_height(), true, true);
		bg.m_setPosition(this.m_width() * 0.5f, this.m_height() * 0.5f);
		this.m_addChild(bg);
		// outer border
		final bb_sprite_Sprite border = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("cover_border.png"));
		// Scales the border uniformly so that its width is 98% of the background's width.
		border.m_resizeBy2(bg.m_width() * 0.98f / border.m_width(), true, true);
		border.m_setPosition(bg.m_width() * 0.5f, bg.m_height() * 0.5f);
		bg.m_addChild(border);
		
		// Binder
		final bb_sprite_Sprite binder = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("bind.png"));
		binder.m_setSize(bg.m_width() * 0.02f, bg.m_height(), true, true);
		// The anchor is at the binder's right edge, so placing it at 0,0 puts the strip just
		// outside the background's left edge.
		binder.m_setAnchorPoint(1.0f, 0.0f);
		binder.m_setPosition(0, 0);
		bg.m_addChild(binder);
		
		// shadow
		final bb_sprite_Sprite shadow = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("2x2_black.png"));
		// The shadow spans the background plus the binder and two extra units, and is shifted down
		// by 2 so it peeks out below the card.
		shadow.m_setSize(bg.m_width() + binder.m_width()+2, bg.m_height(), true, true);
		shadow.m_setAlpha(0.25f, true);
		shadow.m_setAnchorPoint(0, 0);
		shadow.m_setPosition(bg.m_left() - binder.m_width() + 1, bg.m_top() + 2);
		
		// Added to the tile itself at depth -1 so it draws behind the background.
		this.m_addChild2(shadow, -1);
		
		// lock
		f_lock = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("lock.png"));
		f_lock.m_resizeBy2(bg.m_width() * 0.15f / f_lock.m_width(), true, true);
		// Puts the lock in the bottom-right corner, with a margin of 7% of the background width
		// from both the right and bottom edges.
		f_lock.m_setPosition(bg.m_width() - (bg.m_width() * 0.07f) - f_lock.m_width() * 0.5f, bg.m_height() - bg.m_width() * 0.07f - f_lock.m_height() * 0.5f);
		f_lock.m_setAlpha(0.5f, true);
		bg.m_addChild(f_lock);
		// default: no lock
		f_lock.m_visible2(this.f_isLocked);
		
		// spinner for processing
		f_spinner = new bb_sprite_Sprite().g_new(bb_imagemanager_ImageManager.g_getCached("icon_cog.png"));
		float minLockSize = bb_math.bb_math_Min2(f_lock.m_width(), f_lock.m_height());
		f_spinner.m_setSize(minLockSize, minLockSize, true, true);
		// The spinner sits exactly over the lock, which is why m_setWaiting hides one whenever it
		// shows the other.
		f_spinner.m_setPosition(f_lock.m_x(), f_lock.m_y());
		f_spinner.m_setAlpha(0.5f, true);
		f_spinner.m_addAction(new bb_rotate_RotateAction().g_new(-90.0f));
		bg.m_addChild(f_spinner);
		f_spinner.m_visible2(false);
		
		// image
		final bb_sprite_Sprite img = new bb_sprite_Sprite().g_new(bb_graphics.bb_graphics_LoadImage("images/" + bb_imagemanager_ImageManager.g_COVER_IMG_ID[i], 1, bb_graphics_Image.g_DefaultFlags));
		// Uses the smaller of the two scales, so the image fits both limits. For a 180x200 card
		// and a 100x100 image, 0.8 beats 1.62, giving an 80x80 image.
		float scaleImg = bb_math.bb_math_Min2((bg.m_height() * 0.4f / (img.m_height())), bg.m_width() * 0.9f / img.m_width());
		img.m_resizeBy2(scaleImg, true, true);
		img.m_setPosition(bg.m_width() * 0.5f, bg.m_height() * 0.5f);
		bg.m_addChild(img);
		
		// Labels
		final bb_label_Label title = new bb_label_Label().g_new(bb_textmanager_TextManager.g_STORY_TITLE[0][i], bb_.bb__curFont, bb_.bb__FONT_SCALE, 2, false, false, bg.m_width() * 0.9f, 0.0f);
		// Centres the title vertically between the card's top edge and the top of the image.
		title.m_setPosition(bg.m_width() * 0.5f, img.m_top() * 0.5f);
		bg.m_addChild(title);
		
		// illustrator/narrator labels
		if (bb_textmanager_TextManager.g_NAME_NARRATOR[0][i].length() > 0) {
			// two-column style
			final String crText = bb_textmanager_TextManager.g_TEXT_ILLUSTRATED[0] + "\n" + bb_textmanager_TextManager.g_NAME_ILLUSTRATOR[0][i];
			final bb_label_Label creditIllustrator = new bb_label_Label().g_new(crText, bb_.bb__curFont, bb_.bb__FONT_SCALE * 0.65f, 2, false, false, bg.m_width() * 0.45f, 0.0f);
			creditIllustrator.m_setPosition(bg.m_width() * 0.71f, img.m_bottom() + (bg.m_height() - img.m_bottom()) * 0.6f);
			bg.m_addChild(creditIllustrator);
			final String crText2 = bb_textmanager_TextManager.g_TEXT_NARRATED[0] + "\n" + bb_textmanager_TextManager.g_NAME_NARRATOR[0][i];
			final bb_label_Label creditNarrator = new bb_label_Label().g_new(crText2, bb_.bb__curFont, bb_.bb__FONT_SCALE * 0.65f, 2, false, false, bg.m_width() * 0.45f, 0.0f);
			creditNarrator.m_setPosition(bg.m_width() * 0.29f, img.m_bottom() + (bg.m_height() - img.m_bottom()) * 0.6f);
			bg.m_addChild(creditNarrator);
		} else {
			// only illustrator - single column
			final String crTextSingle = bb_textmanager_TextManager.g_TEXT_ILLUSTRATED[0] + "\n" + bb_textmanager_TextManager.g_NAME_ILLUSTRATOR[0][i];
			final bb_label_Label creditIllustratorSingle = new bb_label_Label().g_new(crTextSingle, bb_.bb__curFont, 0.75f * bb_.bb__FONT_SCALE, 2, false, false, 0.9f * bg.m_width(), 0.0f);
			creditIllustratorSingle.m_setPosition(bg.m_width() * 0.5f, img.m_bottom() + (bg.m_height() - img.m_bottom()) * 0.6f);
			bg.m_addChild(creditIllustratorSingle);
		}
		
		return this;
	}
	
	public bb_scene_library_BookTile g_new2() {
		super.g_new();
		return this;
	}
	
	public void m_setLocked(boolean isLocked) {
		// The lock state is stored even while waiting, so that m_setWaiting(false) can restore the
		// right visibility later.
		this.f_isLocked = isLocked;
		if (this.f_isWaitingForResponse) {
			this.f_lock.m_visible2(false);
		} else {
			this.f_lock.m_visible2(isLocked);
		}
	}
	public void m_setWaiting(boolean isWaiting) {
		this.f_isWaitingForResponse = isWaiting;
		if (this.f_isWaitingForResponse) {
			this.f_lock.m_visible2(false);
			this.f_spinner.m_visible2(true);
		} else {
			this.f_lock.m_visible2(this.f_isLocked);
			this.f_spinner.m_visible2(false);
		}
	}
}
