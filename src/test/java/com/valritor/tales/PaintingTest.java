package com.valritor.tales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class PaintingTest
{
	/** Sweeps the finger across the picture, row band after row band, until 90% of the tiles show. */
	private static void colourPage(Host host, bb_scene_painting_PaintingScene scene)
	{
		for (int y = 25; !scene.isDone; y += 75) host.drag(0, y, 1023, y);
	}

	private static boolean shown(bb_scene_painting_PaintingScene scene, int button)
	{
		return scene.buttons.m_getButton(button).m_visible();
	}

	@Test
	public void colouringBook()
	{
		Host host = new Host();
		bb_scene_painting_PaintingScene scene = (bb_scene_painting_PaintingScene) host.open(2);
		bb_scene_painting_ColoredTile[][] tiles = scene.tiles;
		// 400x300 page scaled by 2.56: 51.2 px a tile, so (300,200) is row 3, col 5
		host.tap(300, 200);
		assertTrue(tiles[3][5].m_visible());
		assertFalse(tiles[14][19].m_visible());
		assertFalse(scene.colored.m_visible());
		colourPage(host, scene);
		host.tap(512, 384); // the touch after the threshold (or the held one) fades the colour picture in
		host.run(2500);
		assertEquals(1f, scene.colored.m_alpha(), 0f);
		assertTrue(shown(scene, 0) && shown(scene, 2) && !shown(scene, 1));

		host.tap(880, 710); // next (bottom right)
		host.run(1000);
		assertEquals(1, scene.currentPage);
		assertFalse(scene.colored.m_visible());
		// odd page: the revealed tiles fly in from elsewhere while the chimes play
		float[][] home = new float[300][];
		for (int i = 0; i < 300; i++) home[i] = new float[] {tiles[i / 20][i % 20].m_x(), tiles[i / 20][i % 20].m_y()};
		host.touch(MotionEvent.ACTION_DOWN, 300, 200);
		host.run(50);
		int flying = 0;
		for (int i = 0; i < 300; i++) {
			bb_scene_painting_ColoredTile tile = tiles[i / 20][i % 20];
			if (tile.m_visible() && (tile.m_x() != home[i][0] || tile.m_y() != home[i][1])) flying++;
		}
		assertTrue(flying > 10);
		gxtkAudio audio = bb_audio.bb_audio_device;
		assertEquals("music/chimes_loop.ogg", audio.musicPath);
		assertEquals(1, audio.musicState);
		host.touch(MotionEvent.ACTION_UP, 300, 200);
		host.run(50);
		host.run(300);
		assertTrue(audio.musicVolume < 1f && audio.musicState == 1);
		host.run(1500);
		assertEquals(2, audio.musicState);
		assertEquals(1f, audio.musicVolume, 0f);
		for (int i = 0; i < 300; i++) {
			bb_scene_painting_ColoredTile tile = tiles[i / 20][i % 20];
			assertTrue(tile.m_x() == home[i][0] && tile.m_y() == home[i][1] && tile.m_angle() == 0f);
		}

		colourPage(host, scene);
		host.tap(512, 384);
		host.run(2500);
		assertTrue(shown(scene, 1));
		host.tap(140, 710); // previous (bottom left)
		host.run(1000);
		assertEquals(0, scene.currentPage);
		host.back();
		assertEquals(bb_scene_library_LibraryScene.class, host.scene().getClass());
	}

	@Test
	public void tileAlphaFallsWithSquaredDistanceAndOnlyRises()
	{
		new Host();
		bb_scene_painting_ColoredTile[][] tiles = new bb_scene_painting_PaintingScene().g_new(0, 0).tiles;
		assertTrue(tiles[3][5].m_visualize(3, 5));
		assertEquals(1f, tiles[3][5].m_alpha(), 1e-6f);
		assertTrue(tiles[5][8].m_visualize(3, 5)); // 2*2 + 3*3 = 13 of 25
		assertEquals(0.48f, tiles[5][8].m_alpha(), 1e-6f);
		assertFalse(tiles[5][8].m_visualize(4, 7)); // nearer: rises, but counts once
		assertEquals(0.92f, tiles[5][8].m_alpha(), 1e-6f);
		assertFalse(tiles[5][8].m_visualize(3, 5)); // farther: never falls
		assertEquals(0.92f, tiles[5][8].m_alpha(), 1e-6f);
		assertFalse(tiles[7][9].m_visualize(3, 5)); // 32 > 25: stays hidden
		assertFalse(tiles[7][9].m_visible());
	}

	@Test
	public void timerRepeatsOnScheduleOrFiresOnce()
	{
		int[] calls = {0};
		bb_action_IActionCallback count = (action, node) -> calls[0]++;
		bb_timer_TimerAction once = new bb_timer_TimerAction().g_new(100, 0, count, false);
		bb_timer_TimerAction repeat = new bb_timer_TimerAction().g_new(100, 0, count, true);
		// Node2d.m_update steps an action, then asks whether it is done
		once.m_doStep(null, 60);
		assertFalse(once.m_isDone(null, 60));
		once.m_doStep(null, 60);
		assertTrue(once.m_isDone(null, 60));
		assertEquals(1, calls[0]);
		for (int i = 0; i < 5; i++) { // 300 ms in 60 ms frames: the overshoot carries over, so three periods
			repeat.m_doStep(null, 60);
			assertFalse(repeat.m_isDone(null, 60));
		}
		assertEquals(4, calls[0]);
	}
}
