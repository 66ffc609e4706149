package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bluetooth versus between two phones; the test plays the other phone through the socket. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest
{
	static Host toBluetoothMenu() throws Exception
	{
		Host host = new Host().start();
		SifaActivity.m_bBomulBox = true;   // the treasure box that may fly over the title is no part of this test
		// There is no assert here: the taps that follow fail the test if the title never comes.
		host.until(() -> GameMain.m_iGameState == 2, 15000);
		host.tap(200, 150);     // daily reward
		host.run(1500);
		host.tap(200, 150);
		host.tap(200, 155);     // Start
		host.tap(350, 52);      // tutorial closed
		host.tap(56, 274);      // Game Start
		host.tap(200, 165);     // Bluetooth
		return host;
	}

	@Test
	public void hostAndPeerPickFightAndTheMatchEndsWithItsResult() throws Exception
	{
		Host host = toBluetoothMenu();
		host.tap(200, 120);     // Make room
		assertTrue(host.peerJoin());
		assertTrue(host.until(() -> GameMain.m_iGameState == 5 && Select.GetInstance().m_iAlpha >= 255, 10000));

		// The peer picks character 3, which later shows as the enemy's type.
		host.peerSend("MC_SELECT", 3);
		assertTrue(host.until(() -> Select.GetInstance().m_bReady[1], 3000));   // the other phone picked first
		host.tap(27, 72);       // this phone's pick (a face is tapped twice unless it is the one shown)
		if (!host.until(() -> GameMain.m_iGameState == 8, 2000)) host.tap(27, 72);
		// both ready: the host starts the match
		assertTrue(host.until(() -> GameMain.m_iGameState == 8, 5000));
		assertEquals(3, GameMain.GetInstance().m_pEnemy[0].m_cCharacterType);
		List<String> got = new ArrayList<>();
		// peerGot drains the pipe on each call, so the types are gathered across polls; addAll is
		// true only when something arrived, and a read error counts as not yet.
		assertTrue(host.until(() -> { try { return got.addAll(host.peerGot()) && got.contains("MC_VSSTART"); }
			catch (Exception e) { return false; } }, 5000));
		assertTrue(got.contains("MC_VERSION"));
		assertTrue(got.contains("MC_SELECT_GO"));

		// the other phone's fighter falls in two rounds: this phone wins and both pick again
		int win = GameMain.GetInstance().m_iWin;
		// At most two rounds; the loop ends early once the match leaves state 8.
		for (int round = 0; round < 2 && GameMain.m_iGameState == 8; round++)
		{
			// The result is not asserted; a timeout just sends the death message anyway, and the
			// match end is checked below.
			host.until(() -> GameMain.GetInstance().m_pEnemy[0].m_fHP > 0 && GameMain.GetInstance().m_iGameView == 3, 15000);
			host.peerSend("MC_MYDEAD");
			host.run(1000);
		}
		assertTrue(host.until(() -> GameMain.m_iGameState == 5, 20000));
		// A won match adds exactly one to m_iWin.
		assertEquals(win + 1, GameMain.GetInstance().m_iWin);
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.win)));

		// leaving select tells the other phone and goes back to the title
		host.back();
		host.answer("yes");
		assertEquals(2, GameMain.m_iGameState);
		assertTrue(host.peerGot().contains("MC_GAMEEXIT"));
		host.stop();
	}
}
