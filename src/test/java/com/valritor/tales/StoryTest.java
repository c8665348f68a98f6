/*
 * Robolectric tests of the story scene opened from the library carousel. They cover read mode on a
 * large screen with nav buttons 0, 1, 2 and 4, the overlay text box on a small screen, and
 * read-to-me timing. Each test gets its own Host and passes the cover scene by running for 9000
 * ms. The helpers turn a node's local point into scene coordinates before tapping, then wait so
 * that the tap's effect shows.
 */
package com.valritor.tales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Read and Read to me, opened from the library on the free story 0. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class StoryTest
{
	/**
	 * JUnit makes a new instance for each test, so every test starts with a fresh Host on the
	 * cover scene.
	 */
	Host host = new Host();

	@Test
	public void readOnLargeScreen()
	{
		host.run(9000);
		host.drag(600, 384, 500, 384);
		host.run(3000);
		// A short drag scrolls the carousel, and the position is recorded so the test can check
		// that returning from the story restores it.
		float scroll = library().f_carousel.m_getScrollPosition();
		bb_scene_story_StoryScene s = open(1);
		assertFalse(s.f_readToMe);
		assertEquals(0, s.f_currentPage);
		bb_label_Label label = s.f_inPictureTextLabel.m_Get(0);
		assertTrue(label.m_visible() && label.m_left() >= 0 && label.m_right() <= s.f_colored.m_width());
		assertFalse(s.f_overlayTextBox.m_visible());
		host.tap(512, 384);
		host.run(500);
		assertFalse("taps wait for the 2 s delay", s.f_isNavButtonsShown);
		host.run(1500);
		nav(s);
		// On page 0, button 0 (back), button 2 (next) and button 4 (text mode) show, while button
		// 1 (previous) does not.
		assertTrue(shown(s, 0) && shown(s, 2) && shown(s, 4));
		assertFalse(shown(s, 1));
		press(s, 2);
		assertEquals(1, s.f_currentPage);
		nav(s);
		assertTrue(shown(s, 1) && shown(s, 2));
		press(s, 1);
		assertEquals(0, s.f_currentPage);
		nav(s);
		press(s, 4);
		assertEquals("text_overlay", s.f_textMode);
		label = s.f_inPictureTextLabel.m_Get(0);
		assertTrue(s.f_overlayTextBox.m_visible() && !label.m_visible());
		tapBox(s.f_overlayTextBox, 0.25f); // back from the first line: the nav buttons
		assertTrue(s.f_isNavButtonsShown);
		press(s, 4);
		assertTrue(!s.f_overlayTextBox.m_visible() && label.m_visible());
		// Five presses of next reach the last page, 5, where next is hidden and previous shows.
		for (int page = 1; page <= 5; page++) {
			nav(s);
			press(s, 2);
			assertEquals(page, s.f_currentPage);
		}
		nav(s);
		assertTrue(shown(s, 1));
		assertFalse(shown(s, 2));
		press(s, 0);
		// Both the carousel and the static g_lastScrollPosition keep the scroll from before the
		// story.
		assertEquals(scroll, library().f_carousel.m_getScrollPosition(), 0);
		assertEquals(scroll, bb_scene_library_LibraryScene.g_lastScrollPosition, 0);
	}

	@Test
	@Config(qualifiers = "land") // the default 320x470 screen, turned as the manifest asks
	public void readOnSmallScreen()
	{
		host.run(9000);
		bb_scene_story_StoryScene s = open(1);
		assertTrue(bb_.bb__IS_SMALL_SCREEN);
		// On a small screen there is no text-mode button, and the in-picture label stays hidden.
		assertNull(s.f_buttons.m_getButton(4));
		assertFalse(s.f_inPictureTextLabel.m_Get(0).m_visible());
		host.run(2000);
		bb_scene_story_OverlayTextBox box = s.f_overlayTextBox;
		assertTrue(box.m_visible());
		assertEquals(0, box.f_lineIndex);
		// A tap on the right quarter of the box moves to the next line, and a tap on the left
		// quarter moves back one.
		tapBox(box, 0.75f);
		tapBox(box, 0.75f);
		assertEquals(2, box.f_lineIndex);
		assertEquals(box.f_textConfig.f_lines.m_Get(2).f_text, box.f_textLabel.f_lines.get(0));
		tapBox(box, 0.25f);
		assertEquals(1, box.f_lineIndex);
		host.back();
		host.run(500);
		// The cast in library() throws unless the back press led to the library, so the call
		// serves as the assertion.
		library();
	}

	@Test
	public void readToMe()
	{
		host.run(9000);
		bb_scene_story_StoryScene s = open(0);
		assertTrue(s.f_readToMe);
		host.run(2000);
		assertEquals("audio/audio_00_00_en.ogg", bb_audio.bb_audio_device.musicPath);
		assertEquals(1, bb_audio.bb_audio_device.musicState);
		bb_scene_story_OverlayTextBox box = s.f_overlayTextBox;
		bb_collections_ArrayList10 lines = box.f_textConfig.f_lines;
		// ms starts at -99999, so the first change, which ends a line whose start was not seen, is
		// skipped by the ms > 0 check.
		int line = box.f_lineIndex, ms = -99999;
		while (true) {
			host.run(100);
			ms += 100;
			if (s.f_currentPage != 0 || box.f_lineIndex != line) {
				// Time is sampled in 100 ms steps, so each line's measured time may be off by up
				// to 100.
				if (ms > 0) assertEquals(lines.m_Get(line).f_duration, ms, 100);
				if (s.f_currentPage != 0) break;
				line = box.f_lineIndex;
				ms = 0;
			}
		}
		// The page turns only after its last line.
		assertEquals(lines.m_Size() - 1, line);
		host.run(2500);
		assertEquals("audio/audio_00_01_en.ogg", bb_audio.bb_audio_device.musicPath);
		// The loop stops after 200 s of scene time, so a stalled story fails instead of looping
		// forever.
		for (int i = 0; i < 200 && !s.f_isNavButtonsShown; i++) {
			assertTrue(s.f_currentPage < 5 || box.f_lineIndex < box.f_textConfig.f_lines.m_Size());
			host.run(1000);
		}
		assertEquals(5, s.f_currentPage);
		assertEquals("audio/audio_00_05_en.ogg", bb_audio.bb_audio_device.musicPath);
		assertTrue(s.f_isNavButtonsShown);
	}

	bb_scene_library_LibraryScene library()
	{
		return (bb_scene_library_LibraryScene) host.scene();
	}

	/** Opens story 0 from the library with mode button 0 (read to me) or 1 (read). */
	bb_scene_story_StoryScene open(int mode)
	{
		bb_scene_library_LibraryScene lib = library();
		tap(lib.f_carousel.m_getTile(0), 0.5f);
		host.run(3000);
		tap(lib.f_buttons.m_getButton(mode), 0.5f);
		host.run(1000);
		return (bb_scene_story_StoryScene) host.scene();
	}

	void tap(bb_node2d_Node2d node, float fx)
	{
		// fx is the fraction across the node's width, taken at half its height. m_toScene converts
		// that local point to the scene coordinates that host.tap expects.
		bb_geometry_Point p = node.m_toScene(node.m_width() * fx, node.m_height() * 0.5f);
		float x = p.f_x, y = p.f_y;
		host.tap(x, y);
	}

	void tapBox(bb_scene_story_OverlayTextBox box, float fx)
	{
		tap(box, fx);
		// Each tap gets 300 ms to take effect.
		host.run(300);
	}

	/** Waits out the page's delay and taps the picture to show the nav buttons. */
	void nav(bb_scene_story_StoryScene s)
	{
		host.run(2000);
		host.tap(512, 384);
		host.run(500);
		assertTrue(s.f_isNavButtonsShown);
	}

	void press(bb_scene_story_StoryScene s, int id)
	{
		tap(s.f_buttons.m_getButton(id), 0.5f);
		host.run(1000);
	}

	static boolean shown(bb_scene_story_StoryScene s, int id)
	{
		// This reads the PopupButton's active flag, not its visibility.
		return ((bb_popupbutton_PopupButton) s.f_buttons.m_getButton(id)).f_isActive;
	}
}
