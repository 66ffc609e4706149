package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The practice room (state 6) and the timed trial of a fighter the player doesn't own. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest
{
	Host host;

	@After
	public void stop()
	{
		// host stays null if the test failed before setting it.
		if (host != null) host.stop();
	}

	void practiceSelect() throws Exception
	{
		host = VersusTest.modeMenu();
		host.tap(50, 165);
		assertTrue(host.until(() -> GameMain.m_iGameState == 5 && Select.GetInstance().m_iAlpha >= 255, 10000));
	}

	@Test
	public void practiceTogglesTheCpuAutoAndCommandListAndBackReturnsToSelect() throws Exception
	{
		practiceSelect();
		GameMain game = GameMain.GetInstance();
		int ki = game.m_iKiCount;
		host.tap(25, 70);                       // Billy
		assertEquals(6, GameMain.m_iGameState);
		// Entering practice leaves m_iKiCount unchanged.
		assertEquals(ki, game.m_iKiCount);      // practice costs no Ki
		assertTrue(game.m_bSkillView);
		// The CPU, auto and command-list buttons each flip their flag; the command list starts
		// shown.
		host.tap(52, 27);
		assertTrue(game.m_bAIMode);
		host.tap(17, 27);
		assertTrue(game.m_bAutoMode);
		host.tap(17, 67);
		assertFalse(game.m_bSkillView);
		host.tap(383, 21);
		assertEquals(5, GameMain.m_iGameState);
	}

	@Test
	public void aTrialEndsAfterItsTimeAndLeavingSelectWithOneOpenAsksFirst() throws Exception
	{
		practiceSelect();
		GameMain game = GameMain.GetInstance();
		// Dingo (5) open, and not the player's: opening one by levels also gives it, so it is set here.
		for (C_Char c : ShopItemManager.GetInstance()._CharList) if (c.m_iCharNo == 5) c.m_bOpen = true;
		assertFalse(CharManager.GetInstance().GetCharLive(5));
		// The first tap selects; the second asks whether to try the fighter.
		host.tap(275, 70);
		host.tap(275, 70);
		assertTrue(host.said().toString().contains(SifaActivity.GetString(R.string.chehum_msg)));
		host.answer("yes");
		assertEquals(1, game.m_iGameChehumCharacter[5]);
		host.tap(275, 70);
		assertEquals(6, GameMain.m_iGameState);
		assertEquals(5, game.m_pUser[0].m_cCharacterType);
		assertTrue(game.m_bPracticeExitFlag);
		synchronized (host.activity.GameLock())
		{
			game.m_iPracticeTime = 1;               // the trial's last second
			// Moves the delay back a second so the next frame takes that last second off.
			game.m_fPracticeDelay -= 1000;
		}
		assertTrue(host.until(() -> GameMain.m_iGameState == 5, 5000));
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.chehum_over)));

		host.tap(25, 70);                       // Billy, the player's own: no time limit
		host.tap(25, 70);
		assertEquals(6, GameMain.m_iGameState);
		host.run(2500);
		assertEquals(6, GameMain.m_iGameState);
		host.tap(383, 21);

		host.tap(275, 70);
		host.tap(275, 70);
		host.answer("yes");
		// With the trial still open, leaving select first asks (code 34); yes goes to the title
		// and clears the trial flag.
		host.tap(383, 21);                      // leaving select with the trial open
		assertEquals(5, GameMain.m_iGameState);
		assertTrue(host.said().toString().contains("code 34"));
		host.answer("yes");
		assertEquals(2, GameMain.m_iGameState);
		assertEquals(0, game.m_iGameChehumCharacter[5]);
	}
}
