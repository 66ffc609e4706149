package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Ending: clearing the arcade's last stage shows the credits, then the arcade reward; a tap goes to the title. */
@RunWith(RobolectricTestRunner.class)
public class EndingTest
{
	@Test
	public void theLastArcadeStageLeadsToTheEndingWithItsReward() throws Exception
	{
		Host host = ArcadeTest.toSelect();
		GameMain game = GameMain.GetInstance();
		host.tap(2, 50);
		assertTrue(host.until(() -> GameMain.m_iGameState == 7, 10000));

		// the last stage, with its bosses down
		BackGround bg = BackGround.GetInstance();
		synchronized (host.activity.GameLock())
		{
			// MAX_STAGE - 1 is the last stage.
			bg.SetStage(bg.MAX_STAGE - 1);
			bg.m_bLastStage = true;
			// Condition is lowered first, so the 100 checked below shows the reward set it.
			CharManager.GetInstance().AddCondition(0, -50);
		}
		assertTrue(host.until(() -> GameMain.m_iGameState == 4, 15000));

		// a tap during the credits does nothing; at their end the reward is given
		host.tap(200, 150);
		assertEquals(4, GameMain.m_iGameState);
		int coin = game.m_iMyCoin;
		synchronized (host.activity.GameLock())
		{
			// This puts the credits at their end: 11 lines short, at 35 per line, so 40 lines give
			// -1015.
			Ending.GetInstance().m_fEndingY = -(Ending.GetInstance().szEnding.length - 11) * 35;
		}
		// m_iCoinAdd reaching 0 marks the reward as paid.
		assertTrue(host.until(() -> Ending.GetInstance().m_iCoinAdd == 0, 3000));
		assertEquals(coin + 500, game.m_iMyCoin);
		assertEquals(100, CharManager.GetInstance().GetConditionValue(0));
		host.tap(200, 150);
		assertEquals(2, GameMain.m_iGameState);
		host.stop();
	}
}
