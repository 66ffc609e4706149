/*
 * Drives menu 1's status panel through a Host. It adds a sixth fighter, tires the fighter in slot
 * 1 and gives it character 0's exp from Exp, then buys condition for it through a confirmed
 * dialog. Force only shows a toast, while Upgrade asks code 11 and leads to state 14. A restart
 * must keep the bought condition.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavia.cfr.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The status panel of menu 1: the roster's pages, a fighter's panel, condition regain through the shop, Force and Upgrade. */
@RunWith(RobolectricTestRunner.class)
public class StatusPanelTest
{
	@Test
	public void panelPagesBuysConditionAndStartsTheLevelUpTest() throws Exception
	{
		Host host = new Host().startMenu();
		CharManager chars = CharManager.GetInstance();
		GameMain game = GameMain.GetInstance();
		// a sixth fighter, and Xar tired with the exp for the test; coins for the tea
		chars.AddChar(0, 5, 0, 0, 0, 0, 50, 100);
		chars.SetCondition(1, 50);
		chars.SetCharValue(1, 0, Exp.GetInstance().GetCharExp(0), 0, 0, 0, 0);
		game.m_iMyCoin += 1000;

		host.tap(370, 90);
		assertEquals(1, chars.m_iStart);
		host.tap(45, 150);
		assertEquals(1, chars.m_iTouchDepth);
		assertEquals(1, chars.m_iSelectUser);

		host.tap(333, 130);
		String tea = "code 39 " + SifaActivity.GetString("item_condition1") + ", [ " + BackGround.GetInstance().m_szPlayerName[1] + " ]";
		// The prompt may run on past the fighter's name, so only its start is matched.
		assertTrue(host.said().stream().anyMatch(s -> s.startsWith(tea)));
		host.answer("yes");
		// The purchase lands later, so the condition is polled rather than read at once.
		assertTrue(host.until(() -> chars.GetConditionValue(1) > 50, 5000));
		int condition = chars.GetConditionValue(1);

		host.tap(317, 240);
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.forceup_not_msg1)));
		host.tap(209, 240);
		assertTrue(host.said().contains("code 11 "));
		host.answer("yes");
		assertEquals(14, GameMain.m_iGameState);
		assertEquals(1, game.m_pUser[0].m_cCharacterType);

		host.restart();
		// Waiting for six characters makes sure the added fighter was reloaded before its
		// condition is compared.
		assertTrue(host.until(() -> HttpManager.GetInstance().m_bInfoFlag && chars.GetSize() == 6, 15000));
		assertEquals(condition, chars.GetConditionValue(1));
		host.stop();
	}
}
