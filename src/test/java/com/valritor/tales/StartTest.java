/*
 * A single Robolectric test checks that the app opens on the cover scene and reaches the library
 * within 9000 ms of scene time.
 */
package com.valritor.tales;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class StartTest
{
	@Test
	public void coverThenLibrary()
	{
		Host host = new Host();
		assertEquals(bb_scene_cover_CoverScene.class, host.scene().getClass());
		// 2 s delay, then a 6 s pan and zoom
		host.run(9000);
		// 9000 ms leaves one second beyond the 8 s that the delay and the pan take.
		assertEquals(bb_scene_library_LibraryScene.class, host.scene().getClass());
	}
}
