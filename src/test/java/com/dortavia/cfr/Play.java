package com.dortavia.cfr;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the app under Robolectric against the stand-in web server
 * and plays the script named by -Dscript, one step a line:
 *   tap X Y | press X Y | release X Y | back | wait MS | answer yes|no|N|TEXT | pause | restart | # comment
 * and, as the other phone of a Bluetooth match: peer join | peer send MC_NAME [N ...]
 * X and Y are in the game's 400x300 space. After each step it prints what the app said and writes
 * the screen to target/play/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play() throws Exception
	{
		String script = System.getProperty("script");
		List<String> lines = script == null ? List.of() : Files.readAllLines(new File(script).toPath());
		File dir = new File("target/play");
		dir.mkdirs();
		Host host = new Host().start();
		host.run(4000);
		report(host, 0, "start", dir);
		int n = 1;
		for (String line : lines)
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] w = line.split("\\s+", 2);
			String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
			switch (w[0])
			{
			case "tap": host.tap(Float.parseFloat(a[0]), Float.parseFloat(a[1])); break;
			case "press": host.press(Float.parseFloat(a[0]), Float.parseFloat(a[1])); break;
			case "release": host.release(Float.parseFloat(a[0]), Float.parseFloat(a[1])); break;
			case "back": host.back(); break;
			case "wait": host.run(Long.parseLong(a[0])); break;
			case "answer": if (!host.answer(w[1])) System.out.println("  (no dialog open)"); break;
			case "restart": host.restart(); host.run(4000); break;
			case "peer":
				if (a[0].equals("join")) System.out.println(host.peerJoin() ? "  (joined)" : "  (no room or link)");
				else host.peerSend(a[1], java.util.Arrays.stream(a, 2, a.length).mapToInt(Integer::parseInt).toArray());
				break;
			case "pause": host.pause(); break;
			default: System.out.println("  unknown step: " + line); continue;
			}
			report(host, n++, line, dir);
		}
		host.stop();
	}

	static void report(Host host, int n, String step, File dir) throws Exception
	{
		String png = String.format("%s/%02d.png", dir.getPath(), n);
		host.png(png);
		System.out.println(String.format("[%02d] %s  (state %d) -> %s", n, step, GameMain.m_iGameState, png));
		for (String s : host.said()) System.out.println("     " + s);
		for (String s : host.peerGot()) System.out.println("     peer got " + s);
	}
}
