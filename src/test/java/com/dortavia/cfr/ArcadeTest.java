package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arcade: the Ki gate, the start from select, a fight, a stage clear, pause, the stick and the back button. One test: the game's singletons live as long as the JVM. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeTest
{
	/** Title, Start, Game Start, Arcade: the select screen of a new player, who owns character 0. */
	static Host toSelect() throws Exception
	{
		Host host = new Host().startMenu();
		host.tap(56, 274);
		host.tap(200, 130);
		// State 5 is the select screen, and the later taps on faces count on it.
		assertEquals(5, GameMain.m_iGameState);
		// Without this wait, a tap on a face can come before the screen takes taps and be lost.
		assertTrue(host.until(() -> Select.GetInstance().m_iAlpha >= 255, 10000));   // faces take taps once shown
		return host;
	}

	@Test
	public void aRunCostsAKiAndBodyEnemiesFallCoinsArePickedUpAndAClearedStageLeadsToTheNext() throws Exception
	{
		Host host = toSelect();
		GameMain game = GameMain.GetInstance();
		User me = game.m_pUser[0];
		int body = CharManager.GetInstance().GetBodyValue(0);

		// without Ki (and before the refill) the pick stops at the low-Ki message
		game.m_iKiTime = 300;
		// Ki is kept as m_iGIJUN plus the count, so this is zero Ki.
		game.m_iKiCount = SifaActivity.m_iGIJUN;
		host.tap(2, 50);
		host.run(2500);
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.low_ki_msg)));
		assertEquals(5, GameMain.m_iGameState);

		// Two Ki: the run spends one and leaves the 1 checked below.
		game.m_iKiCount = SifaActivity.m_iGIJUN + 2;
		host.tap(2, 50);
		assertTrue(host.until(() -> GameMain.m_iGameState == 7, 10000));
		assertEquals(1, game.m_iKiCount - SifaActivity.m_iGIJUN);
		// Each run costs the picked character 20 body.
		assertEquals(body - 20, CharManager.GetInstance().GetBodyValue(0));
		assertTrue(host.until(() -> Stage.GetInstance().m_iStageStartFlag == 0, 10000));

		// an enemy with its last HP stands where the player faces; A knocks it down for good
		Enemy en = EnemyManager.GetInstance()._EnemyList.get(0);
		// The loop makes up to ten tries and stops at the first kill, because one tap may not land
		// the blow.
		for (int i = 0; i < 10 && GameValue.m_iEnemyKillCount == 0; i++)
		{
			// The write is under the game lock so the game thread never sees the enemy half moved.
			synchronized (host.activity.GameLock())
			{
				if (en.m_iHP > 0) en.m_iHP = 1;
				// A GetDir() of 1 puts the enemy 35 to the right of the player; any other value
				// puts it 35 to the left.
				en.m_iX = (int) me.m_fX + (me.GetDir() == 1 ? 35 : -35);
				en.m_iY = en.m_iBADAKY = me.m_iBADAKY;
			}
			host.tap(270, 265);
		}
		assertTrue(host.until(() -> GameValue.m_iEnemyKillCount == 1, 5000));

		// a coin that lands on the player is picked up
		int coin = game.m_iMyCoin;
		synchronized (host.activity.GameLock())
		{
			EffectManager.GetInstance().AddEffect(6, me.m_fX, me.m_iBADAKY, 0, false, 0);
			// The newest effect is the coin just added; clearing its m_fJX keeps it over the
			// player.
			EffectManager.GetInstance()._EffectList.get(EffectManager.GetInstance()._EffectList.size() - 1).m_fJX = 0;
		}
		assertTrue(host.until(() -> game.m_iMyCoin == coin + 1, 5000));

		// at the last panel with no enemy left the stage fades out and the next one starts
		synchronized (host.activity.GameLock())
		{
			// One panel before the last, so the stage ends as soon as the enemies are gone.
			BackGround.GetInstance().m_iStageCount = BackGround.GetInstance().m_iStageLast - 1;
			EnemyManager.GetInstance().Release();
		}
		assertTrue(host.until(() -> BackGround.GetInstance().m_iStage == 1, 10000));
		host.run(100);
		assertEquals(7, GameMain.m_iGameState);
		// The next stage spawns 12 enemies, and the index 12 below counts on that.
		assertEquals(12, EnemyManager.GetInstance()._EnemyList.size());

		// every walk that a type 9 enemy starts has an end: it takes none of the walks only other types make
		synchronized (host.activity.GameLock())
		{
			EnemyManager.GetInstance().AddEnemy(9, (int) me.m_fX + 200, me.m_iBADAKY, 10, 1, 0, 1, false);
			Enemy nine = EnemyManager.GetInstance()._EnemyList.get(12);
			// The check runs over 3000 frames: the walk order must never pass 3 while a walk is
			// on.
			for (int i = 0; i < 3000; i++)
			{
				nine.m_iX = (int) me.m_fX + 200;   // out of its reach, so it only walks
				nine.ProcEnemy();
				assertFalse("walk " + nine.m_iMoveOrder, nine.m_bMoveFlag && nine.m_iMoveOrder > 3);
			}
			// It is removed so the list is back to the stage's own 12.
			EnemyManager.GetInstance()._EnemyList.remove(nine);
		}

		// the surface goes away and comes back: the stage waits for a tap
		host.pause();
		assertTrue(game.m_bPause);
		float x = me.m_fX;
		host.press(110, 230);
		// While paused, a held stick moves nothing; the release that follows ends the pause.
		host.run(1000);
		assertEquals(x, me.m_fX, 0);
		host.release(110, 230);
		assertFalse(game.m_bPause);
		// then the stick walks the player right
		host.press(110, 230);
		assertTrue(host.until(() -> me.m_fX > x + 20, 3000));
		host.release(110, 230);

		// the back button asks; no goes on, and the Back key's yes leaves to the title
		host.tap(380, 10);
		// The back button's question shows up as handler code -10.
		assertTrue(host.said().contains("code -10 "));
		host.answer("no");
		host.run(500);
		assertEquals(7, GameMain.m_iGameState);
		host.back();
		host.answer("yes");
		assertEquals(2, GameMain.m_iGameState);
		host.stop();
	}
}
