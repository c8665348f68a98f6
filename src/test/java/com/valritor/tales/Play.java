package com.valritor.tales;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays a script against the app on a 1024x768 landscape screen:
 * mvn -q test -Dtest=Play -Dplay=script.txt
 * Lines: wait MS, tap X Y, drag X1 Y1 X2 Y2, back, shot FILE.png. Prints the active scene after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play
{
	@Test
	public void play() throws Exception
	{
		String script = System.getProperty("play");
		List<String> lines = script == null ? List.of("wait 10000", "shot shot.png") : Files.readAllLines(Paths.get(script));
		Host host = new Host();
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
				case "": continue;
				case "wait": host.run(Long.parseLong(w[1])); break;
				case "tap": host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "drag": host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
				case "back": host.back(); break;
				case "shot": host.shot(w[1]); break;
				default: throw new IllegalArgumentException("unknown script line: " + line);
			}
			System.out.println(line.trim() + " -> " + host.scene().getClass().getSimpleName());
		}
	}
}
