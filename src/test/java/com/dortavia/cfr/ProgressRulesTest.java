/*
 * Checks the level-up test and force training by calling game methods directly, mostly under the
 * activity's game lock, then waiting for the game loop's effects with host.until. Each test gets a
 * fresh Host from the @Before method, which waits for the login info and five fighters, puts the
 * title back on menu 1 and drains host.said() so only the test's own messages are seen. Training
 * outcomes are pinned by swapping GameValue's rnd for a fixed draw, and @After puts a fresh Random
 * back.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortavia.cfr.http.HttpManager;

import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the level-up test and force training: who may take them, the quota, the results. */
@RunWith(RobolectricTestRunner.class)
public class ProgressRulesTest
{
	Host host;
	CharManager chars;

	@Before
	public void title() throws Exception
	{
		host = new Host().start();
		chars = CharManager.GetInstance();
		// the game goes on where an earlier test of this class left it: back to the title's menu 1
		assertTrue(host.until(() -> GameMain.m_iGameState > 0 && HttpManager.GetInstance().m_bInfoFlag && chars.GetSize() == 5, 15000));
		host.run(500);
		synchronized (host.activity.GameLock())
		{
			SifaActivity.CCView = false;
			chars.m_iTouchDepth = 0;
			GameMain.GetInstance().InitTitle(1);
		}
		host.said();
	}

	@After
	public void stop()
	{
		GameValue.GetInstance().rnd = new Random();
		host.stop();
	}

	/**
	 * nextInt ignores its bound and always returns value. The numbers below fit success when the
	 * draw is under condition×100 with condition capped at 90: 50 gives 5000 > 4999, a pass; 30
	 * gives 3000, not above 3000, a failure.
	 */
	static Random draws(final int value)
	{
		return new Random() { public int nextInt(int n) { return value; } };
	}

	@Test
	public void levelUpNeedsTheNextLevelsExpAndALevelUnderFifteen()
	{
		// The exp for the next level: one short fails and the exact amount passes. Level 15 fails
		// whatever the exp, and the out-of-range index 30 gives false.
		int next = Exp.GetInstance().GetCharExp(0);
		chars.SetCharValue(0, 0, next - 1, 0, 0, 0, 0);
		assertFalse(chars.CheckLevelUp(0));
		chars.SetCharValue(0, 0, next, 0, 0, 0, 0);
		assertTrue(chars.CheckLevelUp(0));
		chars.SetCharValue(1, 15, 99999999, 0, 0, 0, 0);
		assertFalse(chars.CheckLevelUp(1));
		assertFalse(chars.CheckLevelUp(30));
	}

	@Test
	public void quotaGrowsWithTheLevelsSquareAndEachFallenEnemyCounts()
	{
		chars.SetLv(2, 2);
		synchronized (host.activity.GameLock())
		{
			LvUpStage.GetInstance().InitStage(2);
		}
		// With level 1's quota of 12 in the stage test, level 2's 27 fits 3×(level+1)².
		assertEquals(27, LvUpStage.GetInstance().m_iMaxKill);
		assertEquals(0, LvUpStage.GetInstance().m_iKill);
		assertTrue(host.until(() -> EnemyManager.GetInstance().GetEnemyTotalCount() > 0, 10000));
		synchronized (host.activity.GameLock())
		{
			EnemyManager.GetInstance()._EnemyList.get(0).m_iHP = 0;
		}
		assertTrue(host.until(() -> LvUpStage.GetInstance().m_iKill == 1, 5000));
		// A kill counts toward the quota but leaves the level as it is.
		assertEquals(2, chars.GetLevel(2));
	}

	@Test
	public void losingTheTestSendsFourteenAndLeavesTheLevel()
	{
		synchronized (host.activity.GameLock())
		{
			GameMain.GetInstance().m_iGameMode = 1;
			LvUpStage.GetInstance().InitStage(0);
			// the last blow: no HP left, the fighter goes down
			User user = GameMain.GetInstance().m_pUser[0];
			user.m_fHP = 0;
			// With HP already 0, this blow knocks the fighter down and ends the test as a loss.
			user.SetDamage(8, user.GetDir(), 0, false, 0);
		}
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 20000));
		assertTrue(host.said().containsAll(java.util.List.of("code 14 ", "toast " + SifaActivity.GetString(R.string.uptest_failed))));
		// A failed test leaves fighter 0's level at 0.
		assertEquals(0, chars.GetLevel(0));
	}

	@Test
	public void trainingSucceedsByConditionUpToNinetyAndFailureHalvesForce()
	{
		HttpManager http = HttpManager.GetInstance();
		chars.SetLv(0, 6);
		chars.SetCharForceValue(0, 10000, 50, 100);
		GameValue.GetInstance().rnd = draws(4999);
		http.CheckForceTest(0, "0");
		assertTrue(ForceUp.GetInstance().m_bSuccess);
		// Success adds a quarter: 10000 → 12500, and condition drops from 50 to 30.
		assertEquals(12500, chars.GetForce(0));
		assertEquals(30, chars.GetConditionValue(0));

		GameValue.GetInstance().rnd = draws(3000);
		http.CheckForceTest(0, "0");
		assertFalse(ForceUp.GetInstance().m_bSuccess);
		// Failure halves force, 12500 → 6250, zeroes condition and leaves body at 40.
		assertEquals(6250, chars.GetForce(0));
		assertEquals(0, chars.GetConditionValue(0));
		assertEquals(40, chars.GetBodyValue(0));

		// a small force still gains 2000, never past the level's maximum; condition 100 counts as 90
		chars.SetCharForceValue(0, 0, 100, 100);
		GameValue.GetInstance().rnd = draws(8999);
		http.CheckForceTest(0, "0");
		assertEquals(2000, chars.GetForce(0));
		// One under the level-6 maximum: a success stops at the maximum, not 2000 beyond it.
		chars.SetCharForceValue(0, Exp.GetInstance().GetMaxFoc(6) - 1, 100, 100);
		http.CheckForceTest(0, "0");
		assertEquals(Exp.GetInstance().GetMaxFoc(6), chars.GetForce(0));
		// Condition 100 acts as 90, so a draw of 9000 fails.
		GameValue.GetInstance().rnd = draws(9000);
		http.CheckForceTest(0, "0");
		assertFalse(ForceUp.GetInstance().m_bSuccess);
	}

	@Test
	public void selectAsksForTrainingOnlyAtLevelSixWithConditionAndRoomForForce()
	{
		GameMain game = GameMain.GetInstance();
		Select select = Select.GetInstance();
		String[] said = new String[4];
		synchronized (host.activity.GameLock())
		{
			game.m_bForceUp = true;
			game.m_iGameMode = 2;
			// The four selectchar2 calls each meet one rule in turn, so the order of the messages
			// checked below is fixed: level 5, then condition 9, then force at the maximum, then a
			// fighter that qualifies.
			select.InitSelect(false);
			select.m_iSelectCharacter = 0;
			chars.SetLv(0, 5);
			select.selectchar2(0);
			chars.SetLv(0, 6);
			chars.SetCharForceValue(0, 0, 9, 100);
			select.selectchar2(0);
			chars.SetCharForceValue(0, Exp.GetInstance().GetMaxFoc(6), 50, 100);
			select.selectchar2(0);
			chars.SetCharForceValue(0, 0, 10, 100);
			// Reset so the 5 read afterwards can only come from the last, accepted call.
			GameMain.m_iGameSaveState = 0;
			select.selectchar2(0);
		}
		// Lets the queued handler messages be posted before they are read.
		host.run(200);
		assertEquals(java.util.List.of("code 1 " + SifaActivity.GetString(R.string.forceup_not_msg2),
				"code 1 " + SifaActivity.GetString(R.string.forceup_not_msg3),
				"code 1 " + SifaActivity.GetString(R.string.forceup_notjogun), "code 48 "),
				host.said().stream().filter(s -> s.startsWith("code")).collect(java.util.stream.Collectors.toList()));
		assertEquals(5, GameMain.m_iGameSaveState);
	}

	@Test
	public void trainingFromThePanelReturnsToTheTitle()
	{
		chars.SetLv(0, 6);
		synchronized (host.activity.GameLock())
		{
			GameMain.GetInstance().InitTitle(1);
			chars.m_iSelectUser = 0;
			chars.m_iTouchDepth = 1;
		}
		// With touch depth 1 on user 0, this panel button asks first, setting save state 2; yes
		// starts training in state 16.
		host.tap(317, 240);
		assertEquals(2, GameMain.m_iGameSaveState);
		host.answer("yes");
		assertEquals(16, GameMain.m_iGameState);
		assertTrue(host.until(() -> ForceUp.GetInstance().m_iSun == 2, 5000));
		synchronized (host.activity.GameLock())
		{
			// the training's animation, already played
			ForceUp.GetInstance().m_iSun = 5;
			ForceUp.GetInstance().m_lSunDelay -= 3000;
		}
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 5000));
	}
}
