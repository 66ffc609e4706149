/*
 * Checks the background timers from the title, where title starts a Host and waits for state 2,
 * the server info and five characters. Each test sets the Ki, exp bonus and body values together
 * under GameLock. It then watches each timer fire, stop at its limit and keep its value over a
 * restart.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavia.cfr.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background timers: a Ki every 300 s, the exp bonus's day, body every 600 s; each is kept over a restart. */
@RunWith(RobolectricTestRunner.class)
public class TimersTest
{
	static Host title() throws Exception
	{
		Host host = new Host().start();
		assertTrue(host.until(() -> GameMain.m_iGameState == 2 && HttpManager.GetInstance().m_bInfoFlag
				&& CharManager.GetInstance().GetSize() == 5, 15000));
		return host;
	}

	@Test
	public void kiComesBackBonusEndsBodyRegainsAndAllAreKept() throws Exception
	{
		Host host = title();
		GameMain game = GameMain.GetInstance();
		CharManager chars = CharManager.GetInstance();
		synchronized (host.activity.GameLock())
		{
			// each timer moved to a second or two before it is due
			game.m_iKiCount = SifaActivity.m_iGIJUN + 3;
			game.m_iKiTime = 2;
			GameMain.PLUS_EXP = 2;
			// A day is 86400000 ms, so a bonus dated a day minus 2 s ago ends about 2 s later.
			GameMain.m_lPlusExpTime = System.currentTimeMillis() - 86400000L + 2000;
			chars.SetBodyState(0, 30);
			game.m_iBodyCount = 598;
		}
		// Once due, Ki goes from 3 to 4, the bonus drops to 1 and fighter 0's body goes from 30 to
		// 40.
		assertTrue(host.until(() -> game.m_iKiCount - SifaActivity.m_iGIJUN == 4 && GameMain.PLUS_EXP == 1 && chars.GetBodyValue(0) == 40, 10000));
		assertTrue(host.said().containsAll(java.util.List.of("code 47 ", "toast " + SifaActivity.GetString(R.string.exp_end))));
		assertEquals(Exp.m_iSaveExp, Exp.m_iAddExp);
		// Set after the check so the restart shows the body counter is kept, not started over.
		game.m_iBodyCount = 590;

		host.restart();
		assertTrue(host.until(() -> HttpManager.GetInstance().m_bInfoFlag && chars.GetSize() == 5, 15000));
		assertEquals(4, game.m_iKiCount - SifaActivity.m_iGIJUN);
		// A count above 250 shows the Ki timer began a new 300 s count when it fired.
		assertTrue(game.m_iKiTime > 250);
		assertTrue(game.m_iBodyCount >= 590);
		assertEquals(1, GameMain.PLUS_EXP);
		assertEquals(40, chars.GetBodyValue(0));
		host.stop();
	}

	@Test
	public void timersStopAtTheirLimits() throws Exception
	{
		Host host = title();
		GameMain game = GameMain.GetInstance();
		CharManager chars = CharManager.GetInstance();
		synchronized (host.activity.GameLock())
		{
			game.m_iKiCount = SifaActivity.m_iGIJUN + GameMain.KI_MAX;
			game.m_iKiTime = 0;
			GameMain.PLUS_EXP = 3;
			// A minute is still left on the bonus's day, so PLUS_EXP must stay 3.
			GameMain.m_lPlusExpTime = System.currentTimeMillis() - 86400000L + 60000;
			chars.SetBodyState(0, 45);
			chars.SetBodyState(1, 80);
			chars.SetBodyState(2, 0);
			game.m_iBodyCount = 599;
		}
		assertTrue(host.until(() -> chars.GetBodyValue(2) == 10, 5000));
		host.run(1500);
		// Ki stays at its maximum, the bonus keeps its day, the regain fills a body up to half
		assertEquals(GameMain.KI_MAX, game.m_iKiCount - SifaActivity.m_iGIJUN);
		assertEquals(3, GameMain.PLUS_EXP);
		assertEquals(50, chars.GetBodyValue(0));
		assertEquals(80, chars.GetBodyValue(1));
		host.stop();
	}
}
