/*
 * Plays team, group and tag battles against CPU teams. pick opens a mode and chooses the fighters,
 * and VersusTest.finishingBlow leaves each CPU fighter one blow from defeat. The tests then follow
 * the match's views and states through the result, the next CPU team and the Ending. Each test
 * fills the host and game fields that the After method stops.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Team (3), group (4) and tag (5) battles against CPU teams, in state 3. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest
{
	GameMain game;
	Host host;

	@After
	public void stop()
	{
		if (host != null) host.stop();
	}

	/** Opens a mode from the mode menu, picks Billy (shown already), then each other face with two taps, and waits for the CPU's team and the fight. */
	void pick(int x, int y, int... faces) throws Exception
	{
		host = VersusTest.modeMenu();
		game = GameMain.GetInstance();
		host.tap(x, y);
		assertTrue(host.until(() -> Select.GetInstance().m_iAlpha >= 255, 10000));
		host.tap(25, 70);
		for (int f : faces)
		{
			// Each face is tapped twice because, as in VersusTest, the first tap shows the fighter
			// and the second picks it.
			host.tap(f, 70);
			host.tap(f, 70);
		}
		assertTrue(host.until(() -> GameMain.m_iGameState == 3, 30000));
	}

	int[] cpu(int n)
	{
		return Arrays.copyOf(game.m_iEnemyCharacter, n);
	}

	int[] row(int stage, int n)
	{
		return Arrays.copyOf(game.m_iStage2[stage], n);
	}

	@Test
	public void teamMembersFallOneByOneTheLastEndsTheMatchAndTheNextTeamComes() throws Exception
	{
		pick(350, 95, 75, 375);     // Team: Billy, Devil, Xarstul
		assertArrayEquals(new int[] { 0, 4, 1 }, Arrays.copyOf(game.m_iUserCharacter, 3));
		assertArrayEquals(row(0, 3), cpu(3));
		assertEquals(GameMain.KI_MAX - 1, game.m_iKiCount - SifaActivity.m_iGIJUN);
		int exp = CharManager.GetInstance().GetExp(1);
		for (int k = 0; k < 3; k++)
		{
			final int member = k;
			// Each pass waits until m_iEnemySun reaches the next CPU member while the player's
			// first fighter is still in and view 7 has not come.
			assertTrue(host.until(() -> game.m_iEnemySun == member, 60000));
			assertEquals(0, game.m_iPlayerSun);
			assertTrue(game.m_iGameView != 7);
			VersusTest.finishingBlow(host, () -> {});
		}
		assertTrue(host.until(() -> game.m_iGameView == 7, 60000));
		// The 24 exp that VersusTest sees for a first-stage win is split three ways: 24 / 3 = 8
		// for Xarstul (character 1).
		assertEquals(exp + 24 / 3, CharManager.GetInstance().GetExp(1));   // the exp is shared by the three
		assertTrue(host.until(() -> GameMain.m_iGameState == 5, 20000));
		assertTrue(host.until(() -> GameMain.m_iGameState == 3, 30000));   // the CPU's next team, no Ki
		assertEquals(1, game.m_iStageCount);
		assertArrayEquals(row(1, 3), cpu(3));
		assertEquals(GameMain.KI_MAX - 1, game.m_iKiCount - SifaActivity.m_iGIJUN);
	}

	@Test
	public void groupMatchTakesTwoRoundsAndANewRunAfterItStartsOverForAKi() throws Exception
	{
		pick(50, 130, 75, 375);     // Group
		// A group match takes two won rounds (m_iPlayerWin goes 0, then 1), each ending at view 6,
		// with CPU fighters 1 and 2 also left on 1 HP.
		for (int round = 0; round < 2; round++)
		{
			assertEquals(round, game.m_iPlayerWin);
			VersusTest.finishingBlow(host, () -> { game.m_pEnemy[1].m_fHP = 1; game.m_pEnemy[2].m_fHP = 1; });
			assertTrue(host.until(() -> game.m_iGameView == 6, 60000));
		}
		assertTrue(host.until(() -> game.m_iGameView == 7, 60000));
		assertTrue(host.until(() -> GameMain.m_iGameState == 5, 20000));
		assertEquals(1, game.m_iStageCount);

		// From the result, this tap returns to mode menu 11. A new group run then resets
		// m_iStageCount to 0 and spends a second Ki.
		host.tap(383, 21);                      // back to the mode menu, and a new group run
		assertEquals(11, game.m_iTitleMenu);
		host.tap(50, 130);
		assertTrue(host.until(() -> Select.GetInstance().m_iAlpha >= 255, 10000));
		host.tap(25, 70);
		host.tap(75, 70);
		host.tap(75, 70);
		host.tap(375, 70);
		host.tap(375, 70);
		assertTrue(host.until(() -> GameMain.m_iGameState == 3, 30000));
		assertEquals(0, game.m_iStageCount);
		assertEquals(GameMain.KI_MAX - 2, game.m_iKiCount - SifaActivity.m_iGIJUN);
	}

	@Test
	public void tagKeySwitchesFightersAWonMatchBringsTheNextPairAndTheLastTheEnding() throws Exception
	{
		pick(200, 95, 75);          // Tag: Billy and Devil
		assertArrayEquals(row(0, 2), cpu(2));
		// The tag key is pressed only in the fight view with the user's fighter at animation 0,
		// held 300 ms, then released; m_iPlayerSun 1 shows the partner came in.
		assertTrue(host.until(() -> game.m_iGameView == 5 && game.m_pUser[0].m_iAniNumber == 0, 30000));
		host.press(300, 190);                   // the tag key
		host.run(300);
		host.release(300, 190);
		assertTrue(host.until(() -> game.m_iPlayerSun == 1, 10000));

		// partnerDown counts one round won and sets the other CPU fighter, 1 - m_iEnemySun, to 0
		// HP before the blow on the current one.
		Runnable partnerDown = () -> { game.m_iPlayerWin = 1; game.m_pEnemy[1 - game.m_iEnemySun].m_fHP = 0; };
		VersusTest.finishingBlow(host, partnerDown);
		assertTrue(host.until(() -> GameMain.m_iGameState == 5, 60000));
		assertTrue(host.until(() -> GameMain.m_iGameState == 3, 30000));
		assertArrayEquals(row(1, 2), cpu(2));

		// With m_iStageCount set to 10, this win leads to state 4, the Ending, whose coin add here
		// is 5 against the 1-vs-1 ladder's 2.
		VersusTest.finishingBlow(host, () -> { partnerDown.run(); game.m_iStageCount = 10; });
		assertTrue(host.until(() -> GameMain.m_iGameState == 4, 60000));
		assertEquals(5, Ending.GetInstance().m_iCoinAdd);
	}
}
