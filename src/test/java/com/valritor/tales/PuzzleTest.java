/*
 * Robolectric tests that drive the puzzle scene through a Host on a 1024x768 landscape screen. The
 * first test plays two pages by touch and checks the sound, the fade-in and the nav buttons. The
 * second test checks that slicing the 400x300 picture into rectangles leaves no gap or overlap.
 * The third checks the rule that snaps a piece onto its place. Host.run advances the scene clock,
 * so each wait lets tweens and page turns finish before the next assertion.
 */
package com.valritor.tales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class PuzzleTest
{
	/** Taps to shuffle, then drags the top loose piece to 10 px off its place and drops it, five times. */
	private static void solve(Host host, bb_scene_puzzle_PuzzleScene scene)
	{
		// A tap on the centre shuffles the pieces, and the 2 s wait lets them settle before they
		// are checked.
		host.tap(512, 384);
		host.run(2000);
		for (int i = 0; i < 5; i++) {
			bb_scene_puzzle_PuzzleTile t = scene.tiles.m_Get(i);
			// After the shuffle, none of the five pieces sits on its target.
			assertTrue(t.m_x() != t.targetX || t.m_y() != t.targetY);
		}
		for (int n = 0; n < 5; n++) {
			bb_scene_puzzle_PuzzleTile top = null;
			for (int i = 0; i < 5; i++) {
				bb_scene_puzzle_PuzzleTile t = scene.tiles.m_Get(i);
				// Of the unlocked pieces, the one with the highest zOrder is chosen, so the press
				// at its centre is on the uppermost piece.
				if (!t.isLocked && (top == null || t.m_zOrder() > top.m_zOrder())) top = t;
			}
			float x = top.m_x() + top.m_width() / 2, y = top.m_y() + top.m_height() / 2;
			// The offset moves the piece's corner to 10 px right of and below its target. For
			// example, a target of (0,0) and a piece at (150,80) give dx = -140 and dy = -70.
			float dx = top.targetX + 10 - top.m_x(), dy = top.targetY + 10 - top.m_y();
			host.touch(MotionEvent.ACTION_DOWN, x, y);
			host.run(50);
			host.touch(MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
			host.run(50);
			for (int i = 0; i < 5; i++) {
				bb_scene_puzzle_PuzzleTile t = scene.tiles.m_Get(i);
				// Halfway through the drag, every other unlocked piece hides, while the dragged
				// piece and the locked ones do not.
				assertEquals(t != top && !t.isLocked, t.isHiding);
			}
			host.touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
			host.run(50);
			host.touch(MotionEvent.ACTION_UP, x + dx, y + dy);
			host.run(50);
			// The drop 10 px off still locks the piece and puts it exactly on its target, so 10 px
			// lies within its delta.
			assertTrue(top.isLocked && top.m_x() == top.targetX && top.m_y() == top.targetY);
			// The wait is skipped after the fifth piece, so the caller times the ending from the
			// last drop.
			if (n < 4) host.run(1000);
		}
	}

	@Test
	public void puzzle()
	{
		Host host = new Host();
		bb_scene_puzzle_PuzzleScene scene = (bb_scene_puzzle_PuzzleScene) host.open(3);
		bb_node2d_Node2d back = scene.buttons.m_getButton(0);
		// Channel 1 is empty until a piece lands. After solving, it holds the click sound.
		assertNull(bb_audio.bb_audio_device.channels[1]);
		solve(host, scene);
		assertEquals("sfx/click.ogg", bb_audio.bb_audio_device.channels[1].path);
		host.run(500);
		float alpha = scene.tiles.m_Get(0).m_alpha();
		// 500 ms after the last drop, the pieces are still fading and the back button is hidden.
		// By 1200 ms, alpha is 1 and buttons 0 and 2 show; button 1 stays hidden on page 0.
		assertTrue(alpha > 0.25f && alpha < 1f && !back.m_visible());
		host.run(700);
		assertEquals(1f, scene.tiles.m_Get(0).m_alpha(), 0f);
		assertTrue(back.m_visible() && scene.buttons.m_getButton(2).m_visible() && !scene.buttons.m_getButton(1).m_visible());

		host.run(500);
		host.tap(880, 710); // next (bottom right)
		host.run(1000);
		assertEquals(1, scene.currentPage);
		solve(host, scene);
		host.run(2000);
		host.tap(140, 710); // previous (bottom left)
		host.run(1000);
		assertEquals(0, scene.currentPage);
		// Going back to page 0 also resets the stage to 0.
		assertEquals(0, scene.stage);
		host.back();
		assertEquals(bb_scene_library_LibraryScene.class, host.scene().getClass());
	}

	@Test
	public void slicesTileThePictureWithoutGapsOrOverlaps()
	{
		for (int seed = 1; seed <= 50; seed++) {
			// Fixing the seed makes each of the 50 slicings reproducible.
			bb_random.bb_random_Seed = seed;
			bb_collections_ArrayList14 rects = new bb_collections_ArrayList14().g_new();
			// The corners are inclusive, so 0..399 by 0..299 covers 400x300 = 120000 px, and
			// m_area counts pixels the same way.
			rects.m_Add12(new bb_geometry_Rect().g_new2(0, 0, 399, 299));
			for (int n = 2; n <= 8; n++) {
				// Each call splits one rectangle in two, so the count rises by exactly one.
				new bb_scene_puzzle_PuzzleScene().m_sliceLargestRect(rects);
				assertEquals(n, rects.m_Size());
				int area = 0;
				for (int i = 0; i < n; i++) {
					bb_geometry_Rect a = rects.m_Get(i);
					assertTrue(a.f_left >= 0 && a.f_top >= 0 && a.f_right <= 399 && a.f_bottom <= 299 && a.m_area() > 0);
					area += a.m_area();
					for (int j = 0; j < i; j++) {
						bb_geometry_Rect b = rects.m_Get(j);
						// The inequalities are strict because the edges are inclusive: two
						// rectangles that share a pixel row or column count as overlapping.
						assertTrue(a.f_right < b.f_left || b.f_right < a.f_left || a.f_bottom < b.f_top || b.f_bottom < a.f_top);
					}
				}
				// With no overlaps, areas that add up to the whole picture leave no gap.
				assertEquals(400 * 300, area);
			}
		}
	}

	@Test
	public void pieceLocksOnlyWithinDeltaOfItsTarget()
	{
		new Host();
		bb_collections_ArrayList13 tiles = new bb_scene_puzzle_PuzzleScene().g_new(0, 0).tiles;
		bb_scene_puzzle_PuzzleTile t = null; // the piece whose place is the top left corner (0,0)
		for (int i = 0; i < 5; i++) if (tiles.m_Get(i).targetX == 0 && tiles.m_Get(i).targetY == 0) t = tiles.m_Get(i);
		float d = t.delta;
		// A piece exactly delta away on x is not at its target, so the bound is strict.
		t.m_setPosition(-d, 0);
		assertFalse(t.m_isAtTarget());
		t.m_setPosition(1, d);
		assertFalse(t.m_isAtTarget());
		assertFalse(t.isLocked);
		// A piece that fails the check is neither locked nor moved.
		assertEquals(d, t.m_y(), 0f);
		// Both offsets lie within delta - 1, so the piece locks, snaps to (0,0) and takes zOrder
		// 1.
		t.m_setPosition(d - 1, 1 - d);
		assertTrue(t.m_isAtTarget());
		assertTrue(t.isLocked && t.m_x() == 0 && t.m_y() == 0 && t.m_zOrder() == 1);
	}
}
