package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial: its 11 pages, their controls, and its opening by itself until it is closed once. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest
{
	/**
	 * ARGB values that the pixel checks expect; if the tutorial's images change, these must change
	 * with them.
	 */
	static final int CLOSE = 0xffc03030, ARROW = 0xff3a6ea5, PAGE1 = 0xffe6194b, PAGE2 = 0xff3cb44b, PAGE11 = 0xff9a6324;

	@Test
	public void opensOnStartUntilClosedAndTurnsItsPages() throws Exception
	{
		Host host = new Host().start();
		CharManager chars = CharManager.GetInstance();
		host.title();
		host.tap(200, 155);
		// Start on a first run opens the tutorial at page 1 with touch depth 2.
		assertEquals(2, chars.m_iTouchDepth);
		assertEquals(1, SifaActivity.Tutorial);
		// the frame's controls show where they are touched, the page below its text
		assertEquals(CLOSE, host.pixel(340, 43));
		assertEquals(ARROW, host.pixel(2, 125));
		assertEquals(ARROW, host.pixel(397, 125));
		assertEquals(PAGE1, host.pixel(200, 275));

		host.tap(380, 150);
		assertEquals(2, SifaActivity.Tutorial);
		// The page image changes on a later frame, not on the tap, so the test runs frames before
		// reading the pixel.
		host.run(100);
		assertEquals(PAGE2, host.pixel(200, 275));
		host.tap(20, 150);
		assertEquals(1, SifaActivity.Tutorial);
		host.tap(350, 52);
		assertEquals(0, chars.m_iTouchDepth);
		assertTrue(host.said().contains("code -5 tutorial,0,"));

		// a new process starts with Tutorial 1; the saved 0 keeps the tutorial shut on Start
		SifaActivity.Tutorial = 1;
		host.restart();
		assertEquals(0, SifaActivity.Tutorial);
		host.title();
		host.tap(200, 155);
		assertEquals(1, GameMain.GetInstance().m_iTitleMenu);
		assertEquals(0, chars.m_iTouchDepth);
		host.tap(350, 40);   // the help icon
		assertEquals(2, chars.m_iTouchDepth);
		assertEquals(1, SifaActivity.Tutorial);
		host.stop();
	}

	@Test
	public void pagesStopAtTheFirstAndTheEleventh() throws Exception
	{
		Host host = new Host().start();
		host.until(() -> GameMain.m_iGameState == 2, 20000);
		synchronized (host.activity.GameLock())
		{
			// Goes to menu 1 without pressing Start, so only the help icon below opens the
			// tutorial.
			SifaActivity.CCView = false;
			GameMain.GetInstance().m_iTitleMenu = 1;
		}
		host.run(300);
		host.tap(350, 40);
		// The left arrow on page 1 leaves the tutorial on page 1.
		host.tap(20, 150);
		assertEquals(1, SifaActivity.Tutorial);
		// Eleven taps from page 1 would reach page 12, but the tutorial stops at 11.
		for (int i = 0; i < 11; i++) host.tap(380, 150);
		assertEquals(11, SifaActivity.Tutorial);
		host.run(100);
		assertEquals(PAGE11, host.pixel(200, 275));
		host.tap(350, 52);
		host.stop();
	}
}
