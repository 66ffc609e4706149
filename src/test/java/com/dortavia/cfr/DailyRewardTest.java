package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortavia.cfr.http.HttpManager;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily reward: on the first start of a day (the server's date) a tap gives that day's coins or Elt. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest
{
	@Test
	public void firstStartOfADayGivesItsRewardAndTheNextDayTheNext() throws Exception
	{
		Host host = new Host().start();
		GameMain game = GameMain.GetInstance();
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 20000));
		// A new player starts at day index 0 with the reward waiting.
		assertTrue(SifaActivity.CCView);
		assertEquals(0, SifaActivity.CCSun);
		int coin = game.m_iMyCoin;
		host.tap(200, 150);
		assertFalse(SifaActivity.CCView);
		assertEquals(coin + 100, game.m_iMyCoin);
		assertEquals(1, SifaActivity.CCSun);
		// The reward is also saved under "coin".
		assertEquals(100, SifaActivity.m_Pref.getInt("coin", 0));

		// the same day again: no reward
		host.restart();
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 20000));
		assertFalse(SifaActivity.CCView);

		// the next day, a new process: its statics start empty and the saved day comes back
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		// Only the server's clock moves a day ahead; LocalDate.now() on this side still reads
		// today.
		Host.server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
		// These are cleared as a new process would have them, so the restart must load them from
		// the saved preferences.
		SifaActivity.CCSun = 0;
		SifaActivity.CCDay = 0;
		host.restart();
		assertEquals(1, SifaActivity.CCSun);
		assertEquals(LocalDate.now().getDayOfMonth(), SifaActivity.CCDay);
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 20000));
		assertEquals(tomorrow.toString(), HttpManager.GetInstance().m_szDate);
		assertTrue(SifaActivity.CCView);
		host.tap(200, 150);
		// Day index 1 gives 200, so 100 + 200 = 300 in all.
		assertEquals(coin + 300, game.m_iMyCoin);
		assertEquals(2, SifaActivity.CCSun);
		assertEquals(300, SifaActivity.m_Pref.getInt("coin", 0));
		// The server is static and shared by every test, so its clock goes back to the real date.
		Host.server.setClock(Clock.systemDefaultZone());
		host.stop();
	}

	@Test
	public void aGapOfDaysStartsTheWeekOverAndEachDayGivesItsOwnReward() throws Exception
	{
		Host host = new Host().start();
		GameMain game = GameMain.GetInstance();
		HttpManager http = HttpManager.GetInstance();
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 20000));
		synchronized (host.activity.GameLock())
		{
			// {saved day, its day index, server date, reward shown, day index after}
			String[][] cases = {
				{"14", "3", "2026-3-14", "false", "3"},   // same day
				{"14", "3", "2026-3-15", "true", "3"},    // the next day
				{"14", "3", "2026-3-17", "true", "0"},    // a gap
				{"31", "3", "2026-4-1", "true", "3"},     // the next day in a new month
				{"31", "3", "2026-4-2", "true", "0"},     // a gap into a new month
			};
			// A gap of more than a day resets the index to 0; the 31st to the 1st of the next
			// month counts as the next day.
			for (String[] c : cases)
			{
				SifaActivity.CCDay = Integer.parseInt(c[0]);
				SifaActivity.CCSun = Integer.parseInt(c[1]);
				http.m_szDate = c[2];
				game.CheckCCEvent();
				assertEquals(c[2], Boolean.parseBoolean(c[3]), SifaActivity.CCView);
				assertEquals(c[2], Integer.parseInt(c[4]), SifaActivity.CCSun);
			}
			http.m_szDate = "";   // no answer from the server: no reward
			SifaActivity.CCView = false;
			game.CheckCCEvent();
			assertFalse(SifaActivity.CCView);
		}

		// These are {coins, Elt} for each of the seven days; the last day gives both.
		int[][] rewards = {{100, 0}, {200, 0}, {300, 0}, {0, 50}, {0, 100}, {0, 150}, {500, 200}};
		for (int day = 0; day < 7; day++)
		{
			int coin = game.m_iMyCoin, elt = game.m_iElt;
			synchronized (host.activity.GameLock())
			{
				SifaActivity.CCSun = day;
				SifaActivity.CCView = true;
			}
			host.tap(200, 150);
			assertEquals(rewards[day][0], game.m_iMyCoin - coin);
			assertEquals(rewards[day][1], game.m_iElt - elt);
			// After day 6 the index wraps to 0, and that 0 is saved as "ccsun".
			assertEquals((day + 1) % 7, SifaActivity.CCSun);
		}
		assertEquals(0, SifaActivity.m_Pref.getInt("ccsun", -1));
		host.stop();
	}
}
