package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavia.cfr.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: login and tables from the web server, the title, and what a restart keeps. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startsToTheTitleWithTablesAndKeepsThePlayerAcrossARestart() throws Exception
	{
		Host host = new Host().start();
		SifaActivity.m_bBomulBox = true;   // the treasure box that may fly over the title is no part of this test
		GameMain game = GameMain.GetInstance();
		// Waits up to 15 s for state 2 with the server's info loaded and the five starting
		// fighters, since every check below depends on the login and the tables.
		assertTrue(host.until(() -> GameMain.m_iGameState == 2 && HttpManager.GetInstance().m_bInfoFlag
				&& CharManager.GetInstance().GetSize() == 5, 15000));
		// the login's codes with no text open no purchase, rank list or option change
		assertNull(host.dialog());
		assertEquals(1, MusicPlayer.getInstance().g_iBGM);
		assertTrue(ShopItemManager.GetInstance().GetOpend(0));
		// Ki and coins are both held offset by SifaActivity.m_iGIJUN, so every check subtracts it;
		// a new player starts with a full KI_MAX.
		assertEquals(GameMain.KI_MAX, game.m_iKiCount - SifaActivity.m_iGIJUN);

		// the daily reward, then the title's main menu, then Start opens menu 1
		host.tap(200, 150);
		host.run(1500);
		host.tap(200, 150);
		host.tap(200, 155);
		assertEquals(1, game.m_iTitleMenu);
		int coin = game.m_iMyCoin - SifaActivity.m_iGIJUN;
		assertTrue(coin > 0);

		// Spends one Ki outside any fight, so the restart must bring back KI_MAX - 1 rather than a
		// full count.
		assertTrue(game.DelKi());
		host.tap(350, 52);          // close the tutorial
		host.tap(380, 40);          // options
		host.tap(100, 120);         // music off
		assertEquals(0, MusicPlayer.getInstance().g_iBGM);

		// A restart must keep the coins, the spent Ki, the music off and the closed tutorial (0),
		// and reload the same five fighters.
		host.restart();
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 15000));
		assertEquals(coin, game.m_iMyCoin - SifaActivity.m_iGIJUN);
		assertEquals(GameMain.KI_MAX - 1, game.m_iKiCount - SifaActivity.m_iGIJUN);
		assertEquals(0, MusicPlayer.getInstance().g_iBGM);
		assertEquals(0, SifaActivity.Tutorial);
		assertEquals(5, CharManager.GetInstance().GetSize());
		host.stop();
	}
}
