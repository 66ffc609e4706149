package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavia.cfr.http.HttpManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 1-vs-1 ladder against the CPU (mode 2, state 3): a win, its exp, the next opponent, the Ending, a loss and its continue. */
@RunWith(RobolectricTestRunner.class)
public class VersusTest
{
	Host host;

	@After
	public void stop()
	{
		if (host != null) host.stop();
	}

	/** Starts the app and opens the mode menu from menu 1, as the game's own back buttons leave it. */
	static Host modeMenu() throws Exception
	{
		Host host = new Host().start();
		assertTrue(host.until(() -> GameMain.m_iGameState >= 2 && HttpManager.GetInstance().m_bInfoFlag
				&& CharManager.GetInstance().GetSize() == 5, 20000));
		if (SifaActivity.CCView) host.tap(200, 150);
		synchronized (host.activity.GameLock())
		{
			// Auto battle is cleared so that no fight ends by itself before finishingBlow sets it
			// up; InitTitle(1) opens menu 1 directly.
			GameMain.GetInstance().m_bAutoBattle = false;
			GameMain.GetInstance().InitTitle(1);
		}
		// Waits for the title's alpha to reach 255 before the mode button is tapped.
		assertTrue(host.until(() -> GameMain.GetInstance().m_iTitleAlpha >= 255, 10000));
		host.tap(56, 274);
		assertEquals(11, GameMain.GetInstance().m_iTitleMenu);
		return host;
	}

	/** Waits for the fight, leaves the CPU one blow from losing the match and lets auto battle deal it. */
	static void finishingBlow(Host host, Runnable setup)
	{
		GameMain game = GameMain.GetInstance();
		assertTrue(host.until(() -> GameMain.m_iGameState == 3 && game.m_iGameView == 5, 30000));
		// Set under the game's lock so that no frame runs between the setup and the 1 HP.
		synchronized (host.activity.GameLock())
		{
			setup.run();
			// 1 HP on the CPU's active fighter: the next hit ends the round, and together with the
			// setup's wins, the match.
			game.m_pEnemy[game.m_iEnemySun].m_fHP = 1;
		}
		// Tapped only when auto battle is off, because the assert below needs it on afterwards.
		if (!game.m_bAutoBattle) host.tap(200, 85);
		assertTrue(game.m_bAutoBattle);
	}

	@Test
	public void ladderWinGivesExpToTheFighterThenTheNextOpponentAndThe13thWinTheEnding() throws Exception
	{
		host = modeMenu();
		GameMain game = GameMain.GetInstance();
		host.tap(50, 95);                       // 1VS1
		assertTrue(host.until(() -> Select.GetInstance().m_iAlpha >= 255, 10000));
		host.tap(75, 70);                       // Devil: a first tap shows him
		host.tap(75, 70);                       // the second picks him and spends a Ki
		assertEquals(GameMain.KI_MAX - 1, game.m_iKiCount - SifaActivity.m_iGIJUN);
		assertTrue(host.until(() -> GameMain.m_iGameState == 3, 30000));
		assertEquals(2, game.m_iGameMode);
		assertEquals(4, game.m_iUserCharacter[0]);
		// The first opponent is m_iStage[0]; the next win brings m_iStage[1].
		assertEquals(game.m_iStage[0], game.m_pEnemy[0].m_cCharacterType);

		int exp = CharManager.GetInstance().GetExp(4);
		finishingBlow(host, () -> game.m_iPlayerWin = 1);
		assertTrue(host.until(() -> game.m_iGameView == 7, 60000));
		assertEquals(exp + 24, CharManager.GetInstance().GetExp(4));   // normal difficulty, first stage
		assertTrue(host.until(() -> game.m_iGameView == 9, 30000));
		// After views 7 and 9 the game returns to a view below 6, the fight against the next
		// stage.
		assertTrue(host.until(() -> game.m_iGameView < 6, 30000));
		assertEquals(1, game.m_iStageCount);
		assertEquals(game.m_iStage[1], game.m_pEnemy[0].m_cCharacterType);

		// Stage count 12 makes this the 13th win, which ends the ladder in state 4.
		finishingBlow(host, () -> { game.m_iPlayerWin = 1; game.m_iStageCount = 12; });
		assertTrue(host.until(() -> GameMain.m_iGameState == 4, 60000));
		assertEquals(2, Ending.GetInstance().m_iCoinAdd);    // the Ending's reward is the ladder's
	}

	/** The CPU takes the second round from a player left on 1 HP: the match is lost and the game asks to continue. */
	static void lose(Host host)
	{
		GameMain game = GameMain.GetInstance();
		assertTrue(host.until(() -> GameMain.m_iGameState == 3 && game.m_iGameView == 5, 30000));
		synchronized (host.activity.GameLock())
		{
			// The CPU already has one round and the player is on 1 HP, so the CPU's next hit loses
			// the match.
			game.m_iEnemyWin = 1;
			game.m_pUser[0].m_fHP = 1;
		}
		// The continue question comes as a dialog in view 10.
		assertTrue(host.until(() -> host.dialog() != null, 60000));
		assertEquals(10, game.m_iGameView);
		assertTrue(host.said().contains("code -2 " + SifaActivity.GetString(R.string.continue_msg)));
	}

	@Test
	public void aLossAsksToContinueYesBuysAKiAndRematchesNoEndsAtTheTitle() throws Exception
	{
		host = modeMenu();
		GameMain game = GameMain.GetInstance();
		host.tap(50, 95);
		assertTrue(host.until(() -> Select.GetInstance().m_iAlpha >= 255, 10000));
		host.tap(25, 70);                       // Billy, shown already: one tap picks him
		lose(host);
		int opponent = game.m_pEnemy[0].m_cCharacterType;
		int ki = game.m_iKiCount;
		// Sets 500 coins above the offset so the Ki pack's price can be checked exactly.
		game.m_iMyCoin = SifaActivity.m_iGIJUN + 500;
		int price = ShopItemManager.GetInstance().GetCoin(1);
		host.answer("yes");                     // a Ki pack (its Ki for its price), and one Ki spent
		// Yes buys pack 1 and the rematch spends one Ki at once.
		assertEquals(ki + ShopItemManager.GetInstance().GetItemData(1) - 1, game.m_iKiCount);
		assertEquals(500 - price, game.m_iMyCoin - SifaActivity.m_iGIJUN);
		assertTrue(host.until(() -> game.m_iGameView < 6, 30000));
		// The continue keeps the same opponent, at stage 0, with the CPU's round wins cleared.
		assertEquals(0, game.m_iStageCount);
		assertEquals(opponent, game.m_pEnemy[0].m_cCharacterType);
		assertEquals(0, game.m_iEnemyWin);

		lose(host);
		host.answer("no");
		// No ends the run at state 2.
		assertEquals(2, GameMain.m_iGameState);
	}
}
