package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level-up stage from the title's Level Up button: the test, the kills, the level, an opened fighter and a pause. */
@RunWith(RobolectricTestRunner.class)
public class LvUpStageTest
{
	/** Title, Start, Level Up, Billy, yes: the stage of Billy's level-up test. */
	static Host toStage() throws Exception
	{
		// Level 1 with exactly the exp for level 2, so this one pass is enough to take Billy to
		// level 2.
		Host host = new Host().startMenu();
		// Billy at level 1 with the exp for level 2 (a user earns it in fights); a pass makes the total level 2
		CharManager.GetInstance().SetCharValue(0, 1, Exp.GetInstance().GetCharExp(1), 0, 0, 0, 0);

		host.tap(152, 274);
		// Waits for the select screen to finish fading in before Billy is tapped.
		assertTrue(host.until(() -> GameMain.m_iGameState == 5 && Select.GetInstance().m_iAlpha >= 255, 10000));
		host.tap(24, 70);
		assertTrue(host.said().contains("code 11 "));
		host.answer("yes");
		assertEquals(14, GameMain.m_iGameState);
		// The quotas in these tests fit 3 × (level + 1)²: 12 at level 1 here, 27 at level 2 in
		// ProgressRulesTest.
		assertEquals(12, LvUpStage.GetInstance().m_iMaxKill);
		return host;
	}

	@Test
	public void passingTheTestRaisesTheLevelOpensAFighterAndIsKept() throws Exception
	{
		Host host = toStage();
		CharManager chars = CharManager.GetInstance();

		// the last enemies of the quota: every spawned one falls at once
		assertTrue(host.until(() -> EnemyManager.GetInstance().GetEnemyTotalCount() > 0, 10000));
		// Set under the game lock so the game thread never sees a half-set stage.
		synchronized (host.activity.GameLock())
		{
			// One short of the quota, and all 12 already spawned.
			LvUpStage.GetInstance().m_iKill = 11;
			LvUpStage.GetInstance().m_iEnemyCount = 12;
			for (Enemy e : EnemyManager.GetInstance()._EnemyList) e.m_iHP = 0;
		}
		assertTrue(host.until(() -> chars.GetLevel(0) == 2, 10000));
		// Several enemies may fall at once, but the count stops at the quota of 12.
		assertEquals(12, LvUpStage.GetInstance().m_iKill);
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 20000));
		// Reaching level 2 opens fighter 5, and the toast names it.
		assertTrue(host.said().contains("toast " + SifaActivity.GetStringStr(R.string.char_live_msg, BackGround.GetInstance().m_szPlayerName[5])));
		assertTrue(chars.GetCharLive(5));

		host.restart();
		// Six fighters after the restart: the five from the login plus the one just opened, read
		// back from storage.
		assertTrue(host.until(() -> GameMain.m_iGameState == 2 && chars.GetSize() == 6, 15000));
		assertEquals(2, chars.GetLevel(0));
		host.stop();
	}

	@Test
	public void noEnemyComesWhilePaused() throws Exception
	{
		Host host = toStage();
		LvUpStage stage = LvUpStage.GetInstance();
		assertTrue(host.until(() -> stage.m_iEnemyCount > 0, 10000));
		host.press(200, 45);    // the pause button pauses as it is pressed, and its release resumes
		assertTrue(GameMain.GetInstance().m_bPause);
		int spawned = stage.m_iEnemyCount;
		// Long enough for several spawns if pausing did not hold them.
		host.run(4500);
		assertEquals(spawned, stage.m_iEnemyCount);
		host.release(200, 45);  // the spawns go on
		assertFalse(GameMain.GetInstance().m_bPause);
		assertTrue(host.until(() -> stage.m_iEnemyCount > spawned, 5000));
		host.stop();
	}
}
