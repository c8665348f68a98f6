/*
 * Tests of story data and text layout. They read each story file twice, once with org.json as an
 * independent reader and once with the app's parser, and compare the results. Hand-written JSON
 * checks the fallback values for missing keys. The tests also check that the preferences survive a
 * fresh load and that bad saved state gives empty values. Label measurements are checked against
 * the current bitmap font.
 */
package com.valritor.tales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The story files, their defaults, the saved preferences and the label layout the text rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class StoryDataTest
{
	@Test
	public void storyFilesReadIntoPagesBlocksAndLines() throws Exception
	{
		// The host runs past the cover scene before the story files and the font are read.
		new Host().run(9000);
		// There are four stories, 0 to 3, each in text/story_0N_en.txt.
		for (int story = 0; story < 4; story++) {
			JSONObject raw = new JSONObject(bb_app.bb_app_LoadString("text/story_0" + story + "_en.txt"));
			bb_scene_story_StoryScene s = new bb_scene_story_StoryScene().g_new(story, false, 0);
			// Both text lists hold one entry per page.
			assertEquals(s.f_pageCount, s.f_inPictureText.f_size);
			assertEquals(s.f_pageCount, s.f_overlayText.f_size);
			for (int p = 0; p < s.f_pageCount; p++) {
				JSONArray blocks = raw.getJSONArray("text_in_picture").getJSONObject(p).getJSONArray("blocks");
				bb_collections_ArrayList8 got = s.f_inPictureText.m_Get(p).f_blocks;
				assertEquals(blocks.length(), got.m_Size());
				for (int b = 0; b < blocks.length(); b++) {
					assertEquals(blocks.getJSONObject(b).getString("text"), got.m_Get(b).f_text);
					// The JSON value is a double and the field is a float, hence the 1e-6
					// tolerance.
					assertEquals(blocks.getJSONObject(b).getDouble("y"), got.m_Get(b).f_y, 1e-6);
				}
				JSONArray lines = raw.getJSONArray("text_overlay").getJSONArray(p);
				bb_collections_ArrayList10 gotLines = s.f_overlayText.m_Get(p).f_lines;
				assertEquals(lines.length(), gotLines.m_Size());
				for (int l = 0; l < lines.length(); l++) {
					assertEquals(lines.getJSONObject(l).getString("line"), gotLines.m_Get(l).f_text);
					assertEquals(lines.getJSONObject(l).getInt("time"), gotLines.m_Get(l).f_duration);
				}
			}
		}
	}

	@Test
	public void missingKeysGiveDefaults()
	{
		// An object without "blocks" becomes a single block built from its own keys. The missing
		// y, bg, bgScale, bgX and bgY fall back to 0, "", 1, 0.5 and 0.5.
		bb_scene_story_InPictureText single = new bb_scene_story_InPictureText().g_new(object("{\"text\":\"Hi\",\"x\":1,\"width\":0.5}"));
		assertEquals(1, single.f_blocks.m_Size());
		bb_scene_story_InPictureTextBlock b = single.f_blocks.m_Get(0);
		assertEquals("Hi", b.f_text);
		assertEquals(1f, b.f_x, 0);
		assertEquals(0.5f, b.f_width, 0);
		assertEquals(0f, b.f_y, 0);
		assertEquals("", b.f_bgImageId);
		assertEquals(1f, b.f_bgScale, 0);
		assertEquals(0.5f, b.f_bgX, 0);
		assertEquals(0.5f, b.f_bgY, 0);
		// When a "blocks" array is present, it gives one block per element, here two. The empty
		// object gets "" as its text.
		bb_scene_story_InPictureText two = new bb_scene_story_InPictureText().g_new(object("{\"text\":\"x\",\"blocks\":[{\"text\":\"a\",\"bg\":\"b.png\"},{}]}"));
		assertEquals(2, two.f_blocks.m_Size());
		assertEquals("a", two.f_blocks.m_Get(0).f_text);
		assertEquals("b.png", two.f_blocks.m_Get(0).f_bgImageId);
		assertEquals("", two.f_blocks.m_Get(1).f_text);
		bb_collections_ArrayList10 lines = new bb_scene_story_OverlayText().g_new(
			(bb_jsondata_JSONArray) bb_jsondata_JSONData.g_ReadJSON("[{\"line\":\"x\",\"time\":2500.9},{\"time\":\"5\"},{}]")).f_lines;
		assertEquals(3, lines.m_Size());
		assertEquals("x", lines.m_Get(0).f_text);
		assertEquals(2500, lines.m_Get(0).f_duration);
		assertEquals("", lines.m_Get(1).f_text);
		assertEquals(1000, lines.m_Get(1).f_duration);
		assertEquals(1000, lines.m_Get(2).f_duration);
	}

	@Test
	public void preferencesCommitAndReadBack()
	{
		new Host();
		// Turning sound off writes it through, so a freshly loaded SharedPreferences reads false.
		// The music key only shows its default.
		bb_director.bb_director_soundManager.m_soundEnabled(false);
		bb_preferences_SharedPreferences back = bb_preferences_SharedPreferences.g_init();
		assertFalse(back.m_GetItem5("sound_enabled", true));
		assertTrue(back.m_GetItem5("music_enabled", true));
		// Empty text, a JSON array and malformed JSON each load as an empty map instead of
		// throwing.
		for (String state : new String[] {"", "[true]", "{broken"}) {
			bb_app.bb_app_SaveState(state);
			assertTrue(bb_preferences_SharedPreferences.g_init().f_values.f_map.isEmpty());
		}
	}

	@Test
	public void labelBreaksWrapsAndFollowsItsText()
	{
		new Host().run(9000);
		bb_bitmapfont_BitmapFont font = bb_.bb__curFont;
		// The line step is the font height plus the kerning's y.
		float h = font.m_GetFontHeight(), step = h + font.f_kerning.f_y;
		// With a max width of 0 there is no wrapping, so only the explicit newline splits the
		// text. At scale 2, the width is twice the widest line, and the height of the two lines is
		// 2 * (h + step).
		bb_label_Label two = new bb_label_Label().g_new("ab\ncdef", font, 2, 2, false, false, 0, 0);
		assertEquals(2, two.f_lines.size());
		assertEquals(2 * font.m_GetTxtWidth("cdef"), two.m_width(), 0.01);
		assertEquals(2 * (h + step), two.m_height(), 0.01);
		String text = "the quick brown fox jumps over the lazy dog";
		// The max width is exactly the width of the first three words, which tests that a line as
		// wide as the limit still fits.
		float max = font.m_GetTxtWidth("the quick brown");
		bb_label_Label label = new bb_label_Label().g_new(text, font, 1, 2, false, false, max, 0);
		assertEquals("the quick brown", label.f_lines.get(0));
		// Joining the lines with spaces gives back the text, so wrapping breaks only at single
		// spaces and drops them.
		assertEquals(text, String.join(" ", label.f_lines));
		for (String line : label.f_lines) assertTrue(font.m_GetTxtWidth(line) <= max);
		assertEquals(h + (label.f_lines.size() - 1) * step, label.m_height(), 0.01);
		// setText lays the label out again: one line, its own width, height h.
		label.m_setText("fox");
		assertEquals(font.m_GetTxtWidth("fox"), label.m_width(), 0.01);
		assertEquals(h, label.m_height(), 0.01);
	}

	static bb_jsondata_JSONObject object(String json)
	{
		return (bb_jsondata_JSONObject) bb_jsondata_JSONData.g_ReadJSON(json);
	}
}
