package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavia.cfr.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ranking: a rank ID is asked for once, then the rank server's list shows with the player's own rank; a failed request says so. */
@RunWith(RobolectricTestRunner.class)
public class RankTest
{
	@Test
	public void asksForAnIdOnceThenShowsTheListWithTheOwnRank() throws Exception
	{
		Host host = new Host().start();
		GameMain game = GameMain.GetInstance();
		HttpManager http = HttpManager.GetInstance();
		SifaActivity.Tutorial = 0;
		host.title();
		// another player already ranks, with more exp
		http.m_szID = "Ace";
		game.m_iExp = 5000;
		http.SendRank();
		assertTrue(host.until(() -> host.dialog() instanceof RankDialog, 10000));
		host.answer("no");
		// Our player starts with no ID and no exp.
		http.m_szID = "";
		game.m_iExp = 0;

		host.tap(200, 155);
		host.tap(320, 40);
		assertTrue(host.dialog() instanceof CustomDialog);
		host.answer("yes");   // Send with no ID: nothing is sent, the dialog stays
		assertTrue(host.dialog() instanceof CustomDialog);
		assertEquals("", http.m_szID);
		host.said();

		// the ID travels encoded, checked by the server's md5, and shows decoded
		host.answer("Kim, 김");
		assertTrue(host.until(() -> host.dialog() instanceof RankDialog, 10000));
		// Rank 2 because Ace has more exp; the name comes back decoded.
		assertEquals("dialog RankDialog [MyRank [  2  ]][Level : 0 (Kim, 김)][1. Ace][Lv 6][2. Kim, 김][Lv 0]", last(host));
		// The preference keeps the encoded form.
		assertEquals(SifaActivity.EnCode("Kim, 김"), SifaActivity.m_Pref.getString("rankid", ""));
		host.answer("no");

		// the kept ID goes to the rank server at once
		host.tap(320, 40);
		assertTrue(host.until(() -> host.dialog() instanceof RankDialog, 10000));
		host.answer("no");

		// a rank server that can't be reached: the wait closes and the player is told
		System.setProperty("cfr.server", "http://localhost:1/");
		http.SendRank();
		assertTrue(host.until(() -> host.said().contains("toast " + SifaActivity.GetString(R.string.none_error)), 10000));
		assertNull(host.dialog());
		host.stop();
	}

	static String last(Host host)
	{
		java.util.List<String> said = host.said();
		// Needs at least one message since the last said().
		return said.get(said.size() - 1);
	}

	@Test
	public void offlineTheRankIconOnlySaysSo() throws Exception
	{
		Host host = new Host().start();
		host.until(() -> GameMain.m_iGameState == 2, 20000);
		synchronized (host.activity.GameLock())
		{
			SifaActivity.CCView = false;
			// Offline, the rank icon opens no dialog.
			SifaActivity.m_bOnline = false;
			GameMain.GetInstance().m_iTitleMenu = 1;
		}
		host.run(300);
		host.said();
		host.tap(320, 40);
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.noonline)));
		assertNull(host.dialog());
		host.stop();
	}
}
