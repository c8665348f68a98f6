/*
 * Drives the app through Host with simulated frames, touches and the back key, then reads scene
 * state. It checks that the activity finishes and where the carousel scrolls, including how a
 * fling decays and is clamped. It checks the size and place of an opened book's tile and which
 * mode buttons show, and the director's frame rate and music state across pause and resume. Two
 * helpers collect visible label text depth first, used to identify tiles and the buttons on
 * screen.
 */
package com.valritor.tales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/** The cover and the library: leaving by back, the carousel, opening a book, pause and resume. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class LibraryTest
{
	@Test
	public void backLeavesTheAppFromCoverAndLibrary()
	{
		Host host = new Host();
		host.back();
		host.run(100);
		assertTrue(host.activity.isFinishing());
		// Android destroys a finished activity, which stops its frames.
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(host.activity);
		// A fresh Host is a new activity; once it has run long enough to reach the library, back
		// must finish it too.
		host = new Host();
		host.run(9000);
		host.back();
		host.run(100);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void libraryShowsFourBooksAndScrolls()
	{
		Host host = new Host();
		host.run(9000);
		bb_scene_library_LibraryScene lib = (bb_scene_library_LibraryScene)host.scene();
		bb_carousel_Carousel carousel = lib.f_carousel;
		String[] titles = {"The Little Red Hen", "Little Red Riding Hood", "The Three Little Pigs", "The Princess and the Pea"};
		for (int i = 0; i < 4; i++) {
			assertEquals(List.of(titles[i], "Illustrated by Tomas Reyes", "Retold by Anna Berglund"), labels(carousel.m_getTile(i)));
		}
		// The first tile starts centred; the last can be scrolled to the centre, no further.
		float first = 512 - lib.f_tileWidth / 2, last = 512 + lib.f_tileWidth / 2 - 4 * lib.f_tileWidth;
		// With a tile width of 300, first is 512 - 150 = 362 and last is 512 + 150 - 1200 = -538;
		// the position is the first tile's left edge, and at last the fourth tile is centred on x
		// 512.
		assertEquals(first, carousel.m_getScrollPosition(), 0.01);

		// A 200-pixel leftward drag leaves momentum: the position keeps falling after release,
		// slows, and settles before the last limit.
		host.drag(600, 400, 400, 400);
		float released = carousel.m_getScrollPosition();
		host.run(300);
		float gliding = carousel.m_getScrollPosition();
		host.run(3000);
		float stopped = carousel.m_getScrollPosition();
		host.run(500);
		// released below first - 150 means the contents followed most of the drag; stopped below
		// gliding - 100 means the glide went on more than 100 pixels after the first 300 ms.
		assertTrue(released < first - 150 && gliding < released && stopped < gliding - 100 && stopped > last);
		// Exact equality after another half second shows the glide has fully stopped rather than
		// just slowed.
		assertEquals(stopped, carousel.m_getScrollPosition(), 0);

		// Three long drags push past the end and the settled position is clamped exactly at last;
		// four the other way clamp it exactly at first.
		for (int i = 0; i < 3; i++) host.drag(900, 400, 100, 400);
		host.run(3000);
		assertEquals(last, carousel.m_getScrollPosition(), 0.01);
		for (int i = 0; i < 4; i++) host.drag(100, 400, 900, 400);
		host.run(3000);
		assertEquals(first, carousel.m_getScrollPosition(), 0.01);

		// A few pixels of jitter between down and up is still a tap on the book.
		host.touch(MotionEvent.ACTION_DOWN, 500, 400);
		host.run(50);
		host.touch(MotionEvent.ACTION_MOVE, 505, 403);
		host.run(50);
		host.touch(MotionEvent.ACTION_UP, 506, 404);
		host.run(50);
		// The jittered touch still selects tile 0 and did not move the carousel.
		assertSame(carousel.m_getTile(0), lib.f_selectedTile);
		assertEquals(first, carousel.m_getScrollPosition(), 0);
	}

	@Test
	public void tappedBookOpensAndBackReturnsIt()
	{
		Host host = new Host();
		host.run(9000);
		bb_scene_library_LibraryScene lib = (bb_scene_library_LibraryScene)host.scene();
		bb_node2d_Node2d tile = lib.f_carousel.m_getTile(0);
		float height = tile.m_height();
		bb_button_Button back = lib.f_buttons.m_getButton(4);
		// The loop runs twice, first leaving by the on-screen back button and then by the back
		// key, and both must restore the library the same way.
		for (int byKey = 0; byKey < 2; byKey++) {
			host.tap(512, 384);
			host.run(2000);
			// Two seconds after the tap the tile has grown to the cover height and sits at the
			// centre of the 1024 by 768 screen, 512 by 384.
			assertEquals(lib.f_coverHeight, tile.m_height(), 0.5);
			assertEquals(512, tile.m_x(), 0.5);
			assertEquals(384, tile.m_y(), 0.5);
			assertFalse(lib.f_carousel.m_visible());
			// The back button sits at x 0 while a book is open and moves to negative x when it
			// closes.
			assertTrue(back.m_visible() && back.m_x() == 0);
			assertEquals(List.of("Read to me", "Read", "Coloring Book", "Puzzle"), shownModeButtons(lib));

			if (byKey == 0) host.tap(back.m_width() / 2, back.m_height() / 2); else host.back();
			host.run(2000);
			// Closing puts the tile back into the carousel's scroll layer at its original height.
			assertSame(lib.f_carousel.f_scrollLayer, tile.f_parent);
			assertEquals(height, tile.m_height(), 0.5);
			assertTrue(lib.f_carousel.m_visible() && back.m_x() < 0);
			assertEquals(List.of(), shownModeButtons(lib));
		}
		// Back from an open book only closes the book; the activity does not finish.
		assertFalse(host.activity.isFinishing());
	}

	@Test
	public void leavingPausesAndComingBackResumes()
	{
		Host host = new Host();
		host.run(1000);
		StringBuilder calls = new StringBuilder();
		int[] frames = {0};
		// A scene that records its pause and resume calls and counts its frames, in place of the cover.
		bb_director.bb_director_replaceScene(new bb_scene_Scene() {
			public void m_update(int dt) { frames[0]++; }
			public boolean m_onPause() { calls.append("pause "); return true; }
			public boolean m_onResume() { calls.append("resume"); return true; }
		}.g_new(), true, true);
		// Music state is 1 while running, becomes 2 on pause and returns to 1 on resume.
		assertEquals(1, bb_audio.bb_audio_device.musicState);

		ShadowInstrumentation.getInstrumentation().callActivityOnPause(host.activity);
		assertEquals(2, bb_audio.bb_audio_device.musicState);
		// The first 300 ms after each change are not counted, so the one-second window sees only
		// the new frame rate.
		host.run(300);
		frames[0] = 0;
		host.run(1000);
		// The paused director allows at most PAUSED_FPS updates a second, with one frame of slack
		// for the window's edges.
		assertTrue("paused frames " + frames[0], frames[0] <= bb_director.bb_director_PAUSED_FPS + 1);

		ShadowInstrumentation.getInstrumentation().callActivityOnResume(host.activity);
		assertEquals(1, bb_audio.bb_audio_device.musicState);
		host.run(300);
		frames[0] = 0;
		host.run(1000);
		// At least NORMAL_FPS - 5 updates after resume, a few frames of slack for timing.
		assertTrue("resumed frames " + frames[0], frames[0] >= bb_director.bb_director_NORMAL_FPS - 5);
		// The scene received pause and resume exactly once each, in that order.
		assertEquals("pause resume", calls.toString());
	}

	/** The visible texts of the node's labels, depth first, lines joined by spaces. */
	private static List<String> labels(bb_node2d_Node2d node)
	{
		List<String> texts = new ArrayList<>();
		// A zero-width label is skipped as well as an invisible one; wrapped lines are joined by
		// spaces so a title compares as one string.
		if (node instanceof bb_label_Label && node.m_visible() && node.m_width() > 0) texts.add(String.join(" ", ((bb_label_Label)node).f_lines));
		for (int i = 0; i < node.f_children.m_Size(); i++) texts.addAll(labels(node.f_children.m_Get(i)));
		return texts;
	}

	/** Labels of the mode buttons that are enabled, opaque and wholly on screen. */
	private static List<String> shownModeButtons(bb_scene_library_LibraryScene lib)
	{
		List<String> shown = new ArrayList<>();
		for (int id = 0; id < 4; id++) {
			bb_button_Button b = lib.f_buttons.m_getButton(id);
			// Alpha exactly 1 leaves out buttons still fading, and the bounds leave out buttons
			// still partly off screen.
			if (b.m_enabled() && b.m_alpha() == 1 && b.m_left() >= 0 && b.m_right() <= lib.m_width()) shown.addAll(labels(b));
		}
		return shown;
	}
}
