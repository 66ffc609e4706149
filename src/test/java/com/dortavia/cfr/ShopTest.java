/*
 * Buys from the shop (state 13) and the title's treasure box by tapping through grids and
 * confirming with host.answer. Each test starts a fresh Host; loaded() waits for the login's
 * prices, fighters and dialogs to settle, and start() or shop() then sets a new player's coins and
 * elt under the game lock. said() gathers host.said() into log until forget() clears it, so a
 * message stays visible across later reads. Most tests restart and check the purchase was kept;
 * @After clears the test-paid flag.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

import cn.egame.terminal.paysdk.EgamePay;

import com.dortavia.cfr.http.HttpManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop (jobs 14-16): items, fighters, fighter boxes, coin and elt packs, and the title's treasure box. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest
{
	Host host;
	/**
	 * host.said() drains, so messages read earlier are kept here for said().
	 */
	List<String> log = new ArrayList<>();

	@After
	public void stop()
	{
		EgamePay.setTestPaid(false);
		if (host != null) host.stop();
	}

	/** Waits for the login's tables and fighters and for its progress to close. */
	void loaded()
	{
		// Prices for item 110 and fighter 5 being above 0 shows the shop tables have arrived; no
		// open dialog means the login's progress has closed.
		assertTrue(host.until(() -> GameMain.m_iGameState >= 2 && CharManager.GetInstance().GetSize() >= 5
				&& ShopItemManager.GetInstance().GetCoin(110) > 0 && ShopItemManager.GetInstance().GetCharCoin(5) > 0
				&& host.dialog() == null, 30000));
		host.run(500);
		forget();
	}

	void forget()
	{
		host.said();
		log.clear();
	}

	/** Whether the app said this (a handler code, a toast) since the login. */
	boolean said(String s)
	{
		log.addAll(host.said());
		return log.contains(s);
	}

	/** A new player with these coins and elt at the title's Start menu (a first Start's tutorial closed). */
	void start(int coin, int elt) throws Exception
	{
		host = new Host().start();
		loaded();
		host.title();
		host.tap(200, 155);
		if (CharManager.GetInstance().m_iTouchDepth == 2) host.tap(350, 52);
		synchronized (host.activity.GameLock())
		{
			// Stored as the GIJUN base plus the amount, which coin() and elt() subtract.
			GameMain.GetInstance().m_iMyCoin = SifaActivity.m_iGIJUN + coin;
			GameMain.GetInstance().m_iElt = SifaActivity.m_iGIJUN + elt;
		}
		forget();
	}

	/** The same, then the Start menu's Shop. */
	void shop(int coin, int elt) throws Exception
	{
		start(coin, elt);
		host.tap(345, 274);
		assertEquals(13, GameMain.m_iGameState);
	}

	void restart() throws Exception
	{
		host.restart();
		loaded();
	}

	/** The fighters grid reacts to a held press. */
	void hold(float x, float y)
	{
		host.press(x, y);
		// The fighters grid reacts only to a press held this long.
		host.run(150);
		host.release(x, y);
	}

	static int coin() { return GameMain.GetInstance().m_iMyCoin - SifaActivity.m_iGIJUN; }
	static int elt() { return GameMain.GetInstance().m_iElt - SifaActivity.m_iGIJUN; }
	static boolean owns(int c) { return CharManager.GetInstance().GetCharLive(c); }

	@Test
	public void forceItemIsPaidAndKept() throws Exception
	{
		shop(1000, 0);
		int force = CharManager.GetInstance().GetForce(0);
		host.tap(210, 85);
		host.tap(173, 167);
		host.tap(329, 270);
		assertTrue(said("code 39 " + SifaActivity.GetString("item_force1") + ", [ Billy ] "
				+ SifaActivity.GetString("item_force1_desc") + " [ Coin : 800 ]"));
		host.answer("yes");
		// The force item costs 800: 1000 → 200 coins, and fighter 0 gains 2000 force.
		assertEquals(200, coin());
		assertEquals(force + 2000, CharManager.GetInstance().GetForce(0));
		restart();
		assertEquals(200, coin());
		assertEquals(force + 2000, CharManager.GetInstance().GetForce(0));
	}

	@Test
	public void itemNotAffordableOffersPackAndStatAtMaxCostsNothing() throws Exception
	{
		shop(0, 0);
		int ki = GameMain.GetInstance().m_iKiCount;
		host.tap(132, 85);
		host.tap(89, 125);
		host.tap(329, 270);
		host.answer("yes");
		// With no coins, confirming the item offers a coin pack; declining the payment shows
		// pay_failed and changes neither coins nor Ki.
		assertTrue(said("code 25 " + SifaActivity.GetString(R.string.buy5000coin)));
		host.answer("yes");
		assertTrue(said("toast " + SifaActivity.GetString(R.string.pay_failed)));
		assertEquals(0, coin());
		assertEquals(ki, GameMain.GetInstance().m_iKiCount);

		GameMain.GetInstance().m_iMyCoin = SifaActivity.m_iGIJUN + 1000;
		host.tap(210, 85);
		host.tap(47, 125);
		host.tap(329, 270);
		host.answer("yes");
		// A stat already at its maximum is refused with maxvalue, so the 1000 coins stay.
		assertTrue(said("toast " + SifaActivity.GetString(R.string.maxvalue)));
		assertEquals(1000, coin());
	}

	@Test
	public void fighterIsPaidOnceAndKept() throws Exception
	{
		shop(1000, 0);
		hold(47, 167);
		host.tap(329, 270);
		assertTrue(said("code 30 "));
		host.answer("yes");
		assertEquals(900, coin());
		assertTrue(owns(5));
		forget();
		host.tap(329, 270);
		// A fighter already owned is not offered again and costs nothing more.
		assertFalse(said("code 30 "));
		assertEquals(900, coin());
		restart();
		assertEquals(900, coin());
		assertTrue(owns(5));
	}

	@Test
	public void boxOnlyAndUnaffordableEltFighters() throws Exception
	{
		shop(1000, 0);
		// The login's own 35 offers no purchase.
		for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.getClass() == AlertDialog.class);
		host.tap(253, 171);
		host.tap(253, 171);
		hold(111, 105);
		host.tap(329, 270);
		// A fighter sold only in boxes answers with code -4 instead of a price.
		assertTrue(said("code -4 " + SifaActivity.GetString(R.string.random_char_msg)));
		host.answer("yes");
		host.tap(12, 171);
		hold(215, 167);
		host.tap(329, 270);
		assertTrue(said("code 35 "));
		host.answer("yes");
		// Fighter 24 costs elt the player lacks, so an elt pack is offered, and coins and
		// ownership stay unchanged.
		assertTrue(said("code 25 " + SifaActivity.GetString(R.string.buy3500elt)));
		assertEquals(1000, coin());
		assertFalse(owns(24));
	}

	@Test
	public void fighterBoxRevealsAndReturnsToShop() throws Exception
	{
		shop(5000, 0);
		int ki = GameMain.GetInstance().m_iKiCount;
		host.tap(132, 85);
		host.tap(89, 167);
		host.tap(329, 270);
		host.answer("yes");
		assertEquals(15, GameMain.m_iGameState);
		// The box costs 3000: 5000 → 2000, and the reveal runs in state 15.
		assertEquals(2000, coin());
		ShopItemEffect fx = ShopItemEffect.GetInstance();
		assertTrue(host.until(() -> fx.m_iSun == 1 && fx.m_iAlpha == 0, 60000));
		host.run(300);
		int c = fx.m_iCharNo;
		// The box gives fighter m_iCharNo when it is 0 or more, otherwise 10 Ki.
		if (c >= 0)
		{
			assertTrue(owns(c));
			host.answer("yes");
		}
		else
		{
			assertEquals(ki + 10, GameMain.GetInstance().m_iKiCount);
		}
		host.tap(200, 150);
		assertEquals(13, GameMain.m_iGameState);
		// Closing the reveal goes back to the shop at step 1.
		assertEquals(1, Shop.GetInstance().m_iShopSun);
		int size = CharManager.GetInstance().GetSize();
		ki = GameMain.GetInstance().m_iKiCount;
		restart();
		assertEquals(2000, coin());
		assertEquals(size, CharManager.GetInstance().GetSize());
		assertEquals(ki, GameMain.GetInstance().m_iKiCount);
	}

	@Test
	public void coinPackUnpaidCreditsNothingPaidCreditsAndKeeps() throws Exception
	{
		shop(0, 0);
		host.tap(65, 271);
		host.tap(90, 114);
		host.tap(329, 270);
		assertTrue(said("code 25 " + SifaActivity.GetString(R.string.buy2000coin)));
		host.answer("yes");
		assertTrue(said("toast " + SifaActivity.GetString(R.string.pay_failed)));
		assertEquals(0, coin());

		// With the test-paid flag set the same pack is paid and credited 2000 coins.
		EgamePay.setTestPaid(true);
		host.tap(329, 270);
		host.answer("yes");
		assertTrue(host.until(() -> coin() == 2000, 10000));
		host.run(300);
		assertTrue(said("toast " + SifaActivity.GetString(R.string.buy2000coin_complete)));
		assertNull(host.dialog());
		restart();
		assertEquals(2000, coin());
	}

	@Test
	public void repeatedOrderIsRefused() throws Exception
	{
		shop(0, 0);
		String uuid = String.valueOf(SifaActivity.m_iWebIndex);
		// The first order with this id credits 1000 elt; the same id again brings code 200 and a
		// refusal, and elt stays 1000.
		HttpManager.GetInstance().AddPurchase(uuid, "order-1", "B_BE1000", "device", "phone");
		assertTrue(host.until(() -> elt() == 1000, 10000));
		HttpManager.GetInstance().AddPurchase(uuid, "order-1", "B_BE1000", "device", "phone");
		assertTrue(host.until(() -> said("code 200 "), 10000));
		assertEquals(SifaActivity.GetString(R.string.buy_refused), org.robolectric.Shadows.shadowOf((AlertDialog) host.dialog()).getMessage());
		assertEquals(1000, elt());
	}

	@Test
	public void treasureBoxOverTheTitleBuysTheRandomBox() throws Exception
	{
		start(1000, 0);
		Effect box;
		synchronized (host.activity.GameLock())
		{
			// What the title's first Start adds, four times in ten.
			EffectManager.GetInstance().AddEffect(99, 300f, 180f, 0, false, 0f);
			// The box is the effect just added, the last in the list.
			box = EffectManager.GetInstance()._EffectList.get(EffectManager.GetInstance()._EffectList.size() - 1);
		}
		host.run(300);
		host.tap(box.m_fX, box.m_fY);
		assertTrue(said("code 39 " + SifaActivity.GetString("item_randombox") + ","
				+ SifaActivity.GetString("item_randombox_desc") + " [ Coin : 1000 ]"));
		host.answer("yes");
		assertEquals(15, GameMain.m_iGameState);
		ShopItemEffect fx = ShopItemEffect.GetInstance();
		assertTrue(host.until(() -> fx.m_iSun == 1 && fx.m_iAlpha == 0, 60000));
		host.run(300);
		int r = fx.m_iSelectResultItem;
		// The result maps to a prize: -2001 gives 2000 coins, -5000 and -10000 their coins, -1000
		// and -2000 that much elt, and 0 or more the fighter of that number.
		int coin = r == -2001 ? 2000 : r == -5000 ? 5000 : r == -10000 ? 10000 : 0;
		int elt = r == -1000 || r == -2000 ? -r : 0;
		assertEquals(coin, coin());
		assertEquals(elt, elt());
		assertTrue(r < 0 || owns(r));
		host.tap(200, 150);
		// A box bought from the title closes back to the title, state 2, not to the shop.
		assertEquals(2, GameMain.m_iGameState);
		restart();
		assertEquals(coin, coin());
		assertEquals(elt, elt());
		assertTrue(r < 0 || owns(r));
	}
}
