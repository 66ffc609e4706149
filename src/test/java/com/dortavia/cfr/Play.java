package com.dortavia.cfr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start command (see README): starts the app under Robolectric against the stand-in web server
 * and plays the script named by -Dscript, one step a line:
 *   tap X Y | press X Y | release X Y | back | wait MS | answer yes|no|N|TEXT | pause | restart | # comment
 * and, as the other phone of a Bluetooth match: peer join | peer send MC_NAME [N ...]
 * X and Y are in the game's 400x300 space; while a dialog is open the game gets no touch. After each
 * step it prints what the app said and started and writes the screen to target/play/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	/**
	 * Printed when a touch step is refused because a dialog holds the input.
	 */
	static final String OPEN = "(a dialog is open: the game gets no touch; answer it)";
	/**
	 * Printed once with the next report, then cleared.
	 */
	static String note;
	/**
	 * Remembers the finishing activity so "finishing" is printed only once for it.
	 */
	static SifaActivity finished;

	@Test
	public void play() throws Exception
	{
		String script = System.getProperty("script");
		// Without -Dscript only the start screen is reported.
		List<String> lines = script == null ? List.of() : Files.readAllLines(new File(script).toPath());
		File dir = new File("target/play");
		dir.mkdirs();
		Host host = new Host().start();
		// Lets start-up and the login settle before the first screenshot.
		host.run(4000);
		report(host, 0, "start", dir);
		int n = 1;
		for (String line : lines)
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			// Splits only the first word off, so "answer" gets the rest whole, spaces included.
			String[] w = line.split("\\s+", 2);
			String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
			switch (w[0])
			{
			case "tap": if (!host.tap(Float.parseFloat(a[0]), Float.parseFloat(a[1]))) note = OPEN; break;
			case "press": if (!host.press(Float.parseFloat(a[0]), Float.parseFloat(a[1]))) note = OPEN; break;
			case "release": if (!host.release(Float.parseFloat(a[0]), Float.parseFloat(a[1]))) note = OPEN; break;
			case "back": host.back(); break;
			case "wait": host.run(Long.parseLong(a[0])); break;
			case "answer": if (!host.answer(w[1])) note = "(no dialog open)"; break;
			case "restart": host.restart(); host.run(4000); break;
			case "peer":
				if (a[0].equals("join")) note = host.peerJoin() ? "(joined)" : "(no room or link)";
				else host.peerSend(a[1], java.util.Arrays.stream(a, 2, a.length).mapToInt(Integer::parseInt).toArray());
				break;
			case "pause": host.pause(); break;
			// Unknown steps are skipped without a report, so the screenshot numbers count only the
			// steps that ran.
			default: System.out.println("  unknown step: " + line); continue;
			}
			report(host, n++, line, dir);
		}
		host.stop();
	}

	static void report(Host host, int n, String step, File dir) throws Exception
	{
		// Two-digit names keep the files sorted up to step 99.
		String png = String.format("%s/%02d.png", dir.getPath(), n);
		host.png(png);
		System.out.println(String.format("[%02d] %s  (state %d) -> %s", n, step, GameMain.m_iGameState, png));
		if (note != null) System.out.println("     " + note);
		note = null;
		for (String s : host.said()) System.out.println("     " + s);
		for (String s : host.peerGot()) System.out.println("     peer got " + s);
		for (String s : started(host)) System.out.println("     " + s);
		if (host.activity.isFinishing() && finished != host.activity)
		{
			finished = host.activity;
			System.out.println("     SifaActivity finishing");
		}
	}

	/** The Activities the app started since the last step; one of the app's own runs, as the system would start it. */
	static List<String> started(Host host) throws Exception
	{
		List<String> out = new ArrayList<>();
		for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null; )
		{
			// An intent with no component or for another package is only listed by action and
			// data, never launched.
			if (i.getComponent() == null || !i.getComponent().getPackageName().equals(host.activity.getPackageName()))
			{
				out.add("started " + i.getAction() + " " + i.getDataString());
				continue;
			}
			out.add("started " + i.getComponent().getClassName());
			int logs = ShadowLog.getLogs().size();
			// The app's own activity is built and set up as the system would, so what it logs and
			// does at start shows here.
			Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
			List<ShadowLog.LogItem> said = ShadowLog.getLogs();
			// Only logs written during that launch, without the MyLog and LifecycleMonitor tags.
			for (int n = logs; n < said.size(); n++) if (!said.get(n).tag.matches("MyLog|LifecycleMonitor")) out.add("  log " + said.get(n).tag + ": " + said.get(n).msg);
			out.add("  " + (shadowOf(a).isTaskMovedToBack() ? "task moved to back, " : "") + (a.isFinishing() ? "finishing, " : "")
					+ (ShadowProcess.wasKilled(Process.myPid()) ? "the process ended" : "the process runs"));
		}
		return out;
	}
}
