/*
 * Plays the race mini-game (state 12) with Host touches. Bet and start buttons act on the press,
 * so down() holds each press for two game frames. finish() waits for the running phase, moves the
 * chosen runner near the line under the game lock so it wins, and returns its multiplier. Coin
 * values carry the GIJUN base, which is subtracted before comparing.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The race mini-game: pick a runner, bet, run; the result changes the coins. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest
{
	/**
	 * Every coin value, stake included, is stored as this base plus the amount.
	 */
	static final int GIJUN = SifaActivity.m_iGIJUN;
	minigame race;
	GameMain game;

	Host start() throws Exception
	{
		Host host = new Host().start();
		race = minigame.GetInstance();
		game = GameMain.GetInstance();
		return host;
	}

	@Test
	public void aWinningBetPaysItsMultiplier() throws Exception
	{
		Host host = start();
		SifaActivity.Tutorial = 0;
		host.title();
		host.tap(200, 155);
		host.tap(56, 274);
		game.m_iMyCoin = GIJUN + 100;
		host.tap(350, 130);
		assertEquals(12, GameMain.m_iGameState);
		assertTrue(host.until(() -> race.m_fZoom >= 1 && race.m_iAlpha >= 255, 10000));
		host.tap(200, 140);   // runner 3
		down(host, 158, 268);   // +10
		down(host, 158, 268);
		down(host, 300, 255);   // start
		assertEquals(2, race.m_iSelectPlayer);
		// 100 coins less two +10 stakes leaves 80 once the race starts.
		assertEquals(80, game.m_iMyCoin - GIJUN);
		int times = finish(host, 2);
		// A win pays stake × multiplier, 20 × times here, and the new total is saved to the "coin"
		// preference as well.
		assertEquals(80 + times * 20, game.m_iMyCoin - GIJUN);
		assertEquals(80 + times * 20, SifaActivity.m_Pref.getInt("coin", 0));
		host.stop();
	}

	/** The bet and start buttons act on the press: it is held until the game has run two frames. */
	void down(Host host, float x, float y)
	{
		host.press(x, y);
		for (int i = 0; i < 2; i++)
		{
			// m_iFlashCount changes once a frame; waiting for two changes keeps the press down for
			// two frames.
			int frame = game.m_iFlashCount;
			host.until(() -> game.m_iFlashCount != frame, 5000);
		}
		host.release(x, y);
	}

	/** Waits for the race, puts the runner near the line, and waits for the result; gives the runner's multiplier. */
	int finish(Host host, int runner)
	{
		assertTrue(host.until(() -> race.m_iRaceSun == 3, 20000));
		int times;
		synchronized (host.activity.GameLock())
		{
			// Only the chosen runner is moved, so it finishes first, as the check after the result
			// confirms.
			race.m_iX[runner] = Map.GetInstance().MAX_X - 60;
			times = race.m_iBet[runner];
		}
		host.said();
		assertTrue(host.until(() -> race.m_iRaceSun == 10, 20000));
		assertEquals(runner, race.m_iFirstClass);
		// Gives the payout and its toast time to land.
		host.run(100);
		return times;
	}

	@Test
	public void aLostBetOnlyCostsTheStakeAndABetNeedsARunnerAStakeAndTheCoins() throws Exception
	{
		Host host = start();
		host.until(() -> GameMain.m_iGameState == 2, 20000);
		synchronized (host.activity.GameLock())
		{
			SifaActivity.CCView = false;
			game.m_iMyCoin = GIJUN + 5;
			race.InitGame(1);
		}
		assertTrue(host.until(() -> race.m_fZoom >= 1 && race.m_iAlpha >= 255, 10000));
		host.said();
		// Start with no runner, then with no stake, then with a stake above the coins: each is
		// refused with its own toast, no coins are taken and the race stays at step 0.
		down(host, 300, 255);
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.selectplayer)));
		host.tap(40, 140);    // runner 1
		down(host, 300, 255);
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.betcoin)));
		down(host, 158, 268);
		down(host, 300, 255);   // 10 coins bet with 5
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.notcoin)));
		assertEquals(5, game.m_iMyCoin - GIJUN);
		assertEquals(0, race.m_iRaceSun);
		assertEquals(-1, race.m_iSelectPlayer);

		race.m_iBetCoin = GIJUN + 950;
		// The stake is capped at 999, and reset brings it back to 0.
		down(host, 108, 268);   // +100 stops at 999
		assertEquals(999, race.m_iBetCoin - GIJUN);
		down(host, 40, 270);    // reset
		assertEquals(0, race.m_iBetCoin - GIJUN);

		game.m_iMyCoin = GIJUN + 100;
		host.tap(40, 140);
		down(host, 158, 268);
		down(host, 300, 255);
		// The bet is on runner index 0 while index 1 is made to win, so only the stake of 10 is
		// lost: 100 → 90.
		finish(host, 1);
		assertEquals(90, game.m_iMyCoin - GIJUN);
		assertTrue(host.said().contains("toast " + SifaActivity.GetStrings(R.string.notwinner, 2, 0)));
		host.stop();
	}
}
