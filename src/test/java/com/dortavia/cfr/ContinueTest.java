package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Continue after a game over in the arcade: yes buys a Ki pack and spends a Ki, no goes to the title. */
@RunWith(RobolectricTestRunner.class)
public class ContinueTest
{
	/** The player, on his last life, goes down with no HP left. */
	static void knockOut(Host host)
	{
		User me = GameMain.GetInstance().m_pUser[0];
		synchronized (host.activity.GameLock())
		{
			// With life 0 and HP 0 set before the hit, the fall ends the game instead of costing a
			// life.
			Stage.GetInstance().m_iPlayerLife = 0;
			me.m_fHP = 0;
			me.SetDamage(8, me.GetDir(), 0, false, 0);
		}
	}

	@Test
	public void aGameOverAfterARoundClearAsksYesRestoresLivesAndHpForAKiPackAndTheNextGameOverAsksAgain() throws Exception
	{
		Host host = ArcadeTest.toSelect();
		GameMain game = GameMain.GetInstance();
		host.tap(2, 50);
		assertTrue(host.until(() -> GameMain.m_iGameState == 7 && Stage.GetInstance().m_iStageStartFlag == 0, 15000));

		// round 1 is cleared (its last stage, 2, with no enemy left) and round 2 begins
		BackGround bg = BackGround.GetInstance();
		synchronized (host.activity.GameLock())
		{
			// Stage 2 with the last-stage flag and the count one panel short: the round ends and
			// stage 3 starts.
			bg.SetStage(2);
			bg.m_bLastStage = true;
			bg.m_iStageCount = bg.m_iStageLast - 1;
		}
		assertTrue(host.until(() -> bg.m_iStage == 3, 15000));

		knockOut(host);
		assertTrue(host.until(() -> host.dialog() != null, 10000));
		assertTrue(Stage.GetInstance().m_bGameOver);
		assertTrue(host.said().contains("code -2 " + SifaActivity.GetString(R.string.continue_msg)));

		int ki = game.m_iKiCount - SifaActivity.m_iGIJUN;
		int price = ShopItemManager.GetInstance().GetCoin(1);
		// Coins also sit above m_iGIJUN: the pack's price plus 100, so the purchase leaves exactly
		// 100.
		game.m_iMyCoin = SifaActivity.m_iGIJUN + price + 100;
		host.answer("yes");
		// HP 200 is the full HP that the continue restores.
		assertTrue(host.until(() -> game.m_pUser[0].m_fHP == 200, 5000));
		assertEquals(3, Stage.GetInstance().m_iPlayerLife);
		assertFalse(Stage.GetInstance().m_bGameOver);
		assertEquals(100, game.m_iMyCoin - SifaActivity.m_iGIJUN);
		assertTrue(price > 0);
		// The pack adds 3 Ki and the continue spends 1.
		assertEquals(ki + 3 - 1, game.m_iKiCount - SifaActivity.m_iGIJUN);
		assertEquals(7, GameMain.m_iGameState);

		// the continued run can end again, and no then leaves to the title
		host.run(2000);
		knockOut(host);
		assertTrue(host.until(() -> host.dialog() != null, 10000));
		host.answer("no");
		assertEquals(2, GameMain.m_iGameState);
		host.stop();
	}
}
