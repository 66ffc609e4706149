/*
 * Runs a shop screen with five modes chosen by m_iShopSun: characters, items, force items, coin
 * packs and elt packs. ProcShop is called repeatedly to read touches. It updates the selected
 * character, item or pack and the page offsets, and it starts purchases through
 * ShopItemManager.BuyItem, BuyChar or SifaActivity.SendHandler. DrawShop paints the same state, so
 * its slot positions must match the hit rectangles in ProcShop. One instance is shared through
 * GetInstance, and InitShop should run before the first ProcShop call. InitShop clears the
 * selection, resets the preview user and switches the game state.
 */
package com.dortavia.cfr;

public class Shop {
	/**
	 * Values stored in m_iShopSun, one per shop tab; ProcShop and DrawShop branch on them.
	 */
	public static final int SUN_CHAR = 0;
	public static final int SUN_ITEM = 1;
	public static final int SUN_FORCE_ITEM = 2;
	public static final int SUN_COIN = 3;
	public static final int SUN_ELT = 4;

	/**
	 * These are indexes into the character list (0..38), the coin packs (0..4) and the elt packs
	 * (0..5); -1 in the coin or elt index means no pack is picked yet.
	 */
	int m_iSelectChar = 0, m_iSelectCoin = 0, m_iSelectElt = 0;

	/**
	 * Rotation in degrees for the elt sprites; it goes up by 1 per ProcShop call while the elt tab
	 * is open.
	 */
	float m_fEltAngle;
	
	/**
	 * m_iCoinCount is the shared animation frame for both coin sprite arrays, and m_iCoinDelay
	 * counts calls between frame steps.
	 */
	int m_iCoinCount,m_iCoinDelay;
	/**
	 * Both arrays have four frames, so one m_iCoinCount value (0..3) is a valid index into either.
	 */
	int[] m_iCoinSpr = {R.drawable.coin1_0,R.drawable.coin1_1,R.drawable.coin1_2,R.drawable.coin1_3};
	int[] m_iCoinSpr2 = {R.drawable.coin2_0,R.drawable.coin2_1,R.drawable.coin2_2,R.drawable.coin2_3};
	
	/**
	 * First character index shown on the character page; it moves in steps of 15, one full 5-by-3
	 * grid.
	 */
	int m_iStart = 0;

	User pUser = null;

	/**
	 * The instance is built eagerly when the class loads, so the field initializers and the
	 * constructor run once for the whole program.
	 */
	private static Shop m_Instance = new Shop();
	public static Shop GetInstance() {
		return m_Instance;
	}

	/**
	 * The preview user exists for the life of the instance; InitShop and character taps
	 * re-initialise it instead of replacing it.
	 */
	Shop() {
		pUser = new User();
	}

	/**
	 * This does not reset m_iStart, m_iSelectCoin or m_iSelectElt, so the character page and the
	 * last pack choice carry over between visits.
	 */
	void InitShop() {
		m_fEltAngle = 0;
		m_bButtonZoomFlag = true;
		m_fButtonZoom = 1;
		m_iCoinCount = 0;
		m_iCoinDelay = 0;
		
		m_iSelectChar = 0;
		m_iShopSun = 0;
		ShopItemManager.GetInstance().m_iSelectItem = -1;	// 아직 선택을 하지 않음
		// This keeps the preview user on character 0, the value m_iSelectChar was just reset to.
		pUser.InitUser(0, m_iSelectChar, 0, 0, true);
		pUser.ClearFlag();

		GameMain.GetInstance().SetGameState(13);
	}

	/**
	 * This buys outside the shop's own buy button. It first copies the character chosen on the
	 * Select screen, so PutUser and the character tab refer to that character afterwards.
	 */
	void BuyItem(int iselectitem) {
		m_iSelectChar = Select.GetInstance().m_iSelectCharacter;	// 현재 선택된 용사를 설정한다.
		ShopItemManager.GetInstance().m_iSelectItem = iselectitem;
		ShopItemManager.GetInstance().BuyItem(ShopItemManager.GetInstance().m_iSelectItem);
	}

	/**
	 * This clears any item selection first, so DrawShop falls back to the plain character preview.
	 */
	void BuyChar() {
		ShopItemManager.GetInstance().m_iSelectItem = -1;
		// An owned character gets the already-bought message. Otherwise the request code depends
		// on the character's price.
		if (CharManager.GetInstance().GetCharLive(m_iSelectChar) == false) {
			// When both the coin and the elt price are 0, a random-character message is sent
			// instead of a purchase request.
			if (ShopItemManager.GetInstance().GetCharCoin(m_iSelectChar) == 0 
					&& ShopItemManager.GetInstance().GetCharElt(m_iSelectChar) == 0) {
				SifaActivity.SendHandler(-4, SifaActivity.GetString(R.string.random_char_msg));
			} else {
				// The elt price takes precedence: a character with a nonzero elt price uses code
				// 35 even if it also has a coin price. DrawShop shows the price using the same
				// precedence.
				if(ShopItemManager.GetInstance().GetCharElt(m_iSelectChar) > 0){
					
					SifaActivity.SendHandler(35, "");
				}else{
					SifaActivity.SendHandler(30, "");
				}
			}
		} else {
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.already_buy_msg));
		}
	}

	/*
	 * 상점 관련
	 */
	boolean m_bButtonZoomFlag;
	float m_fButtonZoom;

	/**
	 * Current tab, one of the SUN_ constants; InitShop sets it to SUN_CHAR.
	 */
	int m_iShopSun = 0;
	
	/**
	 * Tab buttons are drawn at the x, y given here, because ProcShop and DrawShop call them with
	 * -1, -1.
	 */
	Button m_pTapChar = new Button(R.drawable.shop_tab, R.drawable.shop_tab,  57, 85, R.string.shop_tap_char, 12, 1.0f);
	Button m_pTapItem = new Button(R.drawable.shop_tab,R.drawable.shop_tab,  132, 85, R.string.shop_tap_item, 12, 1.0f);
	Button m_pTapForceItem = new Button(R.drawable.shop_tab,R.drawable.shop_tab,  210, 85, R.string.shop_tap_forceitem, 12, 1.0f);
	/**
	 * These buttons have -1 in place of sprites and carry only a text label.
	 */
	Button m_pBuyCoinButton = new Button(-1,-1, 71, 274, R.string.shop_buy_coin, 18, 1.0f);
	Button m_pBuyEltButton = new Button(-1,-1, 198, 274, R.string.shop_buy_elt, 18, 1.0f);
	Button m_pBuyButton = new Button(-1,-1, 329, 270, R.string.shop_buy, 22, 1.0f);
	
	/**
	 * Both arrows share the same default position; ProcShop and DrawShop pass their real positions
	 * (12, 171) and (253, 171) on each call.
	 */
	Button m_pPrevButton = new Button(R.drawable.next_left, R.drawable.next_left, 57, 70, -1, 0, 0.5f);
	Button m_pNextButton = new Button(R.drawable.next_right,R.drawable.next_right,  57, 70, -1, 0, 0.5f);
	
	/**
	 * This class only writes these three values. The coin and elt selections set them together,
	 * before the buy request goes out through SendHandler.
	 */
	String m_szCashItem = "";
	int m_iCashItem,m_iCash;
	
	int m_iPriceCoin = 0;
	int m_iPriceElt = 0;
	/**
	 * The arrays are filled once, when the singleton is built. m_iSelectCoin indexes the five coin
	 * price labels and m_iSelectElt the six elt price labels.
	 */
	String[] m_szCoinPrice = { 
															SifaActivity.GetString(R.string.coin_2000),
															SifaActivity.GetString(R.string.coin_5000),
															SifaActivity.GetString(R.string.coin_10000),
															SifaActivity.GetString(R.string.coin_20000),
															SifaActivity.GetString(R.string.coin_50000),
														};
	
	String[] m_szEltPrice = {
															SifaActivity.GetString(R.string.elt_1000),
															SifaActivity.GetString(R.string.elt_3500),
															SifaActivity.GetString(R.string.elt_6000),
															SifaActivity.GetString(R.string.elt_13000),
															SifaActivity.GetString(R.string.elt_42000),
															SifaActivity.GetString(R.string.elt_75000),
														};
	
	/**
	 * This maps an amount onto a coin pack and sends the buy request at once, without the buy
	 * button. For example, 1500 falls in the range above 1200 and up to 2000, giving pack 2,
	 * "item_10000", m_iCashItem 2 and m_iCash 3490. An amount of 0 or less matches no branch, so
	 * nothing changes and nothing is sent. The values must stay equal to the coin tile handling in
	 * ProcShop.
	 */
	void Select_Auto_Coin(int icoin){

		if (icoin > 0 && icoin <= 500) {
			m_iSelectCoin = 0;
			m_szCashItem = "item_2000";
			m_iCashItem = 0;
			m_iCash = 990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy2000coin));
			
		} 
 		else if (icoin > 500 && icoin <= 1200) {
			m_iSelectCoin = 1;
			m_szCashItem = "item_5000";
			m_iCashItem = 1;
			m_iCash = 1990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy5000coin));
		} 
		else if (icoin > 1200 && icoin <= 2000) {
			m_iSelectCoin = 2;
			m_szCashItem = "item_10000";
			m_iCashItem = 2;
			m_iCash = 3490;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy10000coin));
		} 
		else if (icoin > 2000 && icoin <= 3500) {
			m_iSelectCoin = 3;
			m_szCashItem = "item_20000";
			m_iCashItem = 3;
			m_iCash = 4990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy20000coin));
		} 
		else if (icoin > 3500) {
			m_iSelectCoin = 4;
			m_szCashItem = "item_50000";
			m_iCashItem = 4;
			m_iCash = 9990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy50000coin));
		}


	}

	/**
	 * This works like Select_Auto_Coin for elt packs. Note that m_iCashItem continues the
	 * numbering at 5..10 after the coin packs' 0..4. For example, 600 falls in the range above 500
	 * and up to 700, giving pack 3, "elt_13000", m_iCashItem 8 and m_iCash 9990. An amount of 0 or
	 * less sends nothing.
	 */
	void Select_Auto_Elt(int ielt){

		if (ielt > 0 && ielt <= 100) {
			m_iSelectElt = 0;
			m_szCashItem = "elt_1000";
			m_iCashItem = 5;
			m_iCash = 1100;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy1000elt));
		} 
		else if (ielt > 100 && ielt <= 250) {
			m_iSelectElt = 1;
			m_szCashItem = "elt_3500";
			m_iCashItem = 6;
			m_iCash = 2990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy3500elt));
		} 
		else if (ielt > 250 && ielt <= 500) {
			m_iSelectElt = 2;
			m_szCashItem = "elt_6000";
			m_iCashItem = 7;
			m_iCash = 4990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy6000elt));
		} 
		else if (ielt > 500 && ielt <= 700) {
			m_iSelectElt = 3;
			m_szCashItem = "elt_13000";
			m_iCashItem = 8;
			m_iCash = 9990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy13000elt));
		} 
		else if (ielt > 700 && ielt <= 1000) {
			m_iSelectElt = 4;
			m_szCashItem = "elt_42000";
			m_iCashItem = 9;
			m_iCash = 29990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy42000elt));
		} 
		else if (ielt > 1000) {
			m_iSelectElt = 5;
			m_szCashItem = "elt_75000";
			m_iCashItem = 10;
			m_iCash = 49990;
			SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy75000elt));
		} 
	}

	/*
	 * 실질적인 상점처리
	 */
	void ProcShop() {
		// Effects advance before any input is handled, each time this method is called.
		EffectManager.GetInstance().ProcEffect();
		
		// The close hotspot covers x 318..391 and y 7..41. The method does not return after
		// InitTitle, so the rest of this frame's input is still processed.
		if (KeyCommand.GetInstance().mouse_button(318, 7, 318 + 73, 7 + 34)) {
			GameMain.GetInstance().InitTitle(1);
		}

		// The tab checks are independent ifs, so if several report a press in one call, the last
		// one wins. Each tab change clears the item selection.
		if(m_pTapChar.ProcButtonCenter(-1, -1)){
			ShopItemManager.GetInstance().m_iSelectItem = -1;
			m_iShopSun = Shop.SUN_CHAR;
		} 
		if(m_pTapItem.ProcButtonCenter(-1, -1)){
			ShopItemManager.GetInstance().m_iSelectItem = -1;
			m_iShopSun = Shop.SUN_ITEM;
			// m_iTap picks the list ShopItemManager shows, 0 for items and 1 for force items; its
			// paging restarts at 0.
			ShopItemManager.GetInstance().m_iTap = 0;
			ShopItemManager.GetInstance().m_iStart = 0;
		}
		if(m_pTapForceItem.ProcButtonCenter(-1, -1)){
			ShopItemManager.GetInstance().m_iSelectItem = -1;
			m_iShopSun = Shop.SUN_FORCE_ITEM;
			ShopItemManager.GetInstance().m_iTap = 1;
			ShopItemManager.GetInstance().m_iStart = 0;
		}

		// The coin tab opens from its button or from a wider rectangle around it. Setting the
		// selection to -1 means no detail panel is drawn and the buy button sends nothing until a
		// tile is tapped.
		if(m_pBuyCoinButton.ProcButtonCenter(-1, -1) || 
				KeyCommand.GetInstance().mouse_button(11, 254, 120, 289)) {
			m_iSelectCoin = -1;
			m_iShopSun = Shop.SUN_COIN;
		}
		
		if(m_pBuyEltButton.ProcButtonCenter(-1, -1) || 
				KeyCommand.GetInstance().mouse_button(135, 254, 246, 289)){
			m_iSelectElt = -1;
			m_iShopSun = Shop.SUN_ELT;
		}
		
		// Paging exists only for the character and item tabs; the coin and elt tabs neither handle
		// nor draw the arrows.
		if(m_iShopSun != Shop.SUN_COIN && m_iShopSun != Shop.SUN_ELT){
			if (m_pPrevButton.ProcButtonCenter(12, 171)) {
				if (m_iShopSun == Shop.SUN_CHAR) {
					// Going back subtracts one page and clamps at 0, so from 15 it returns to 0
					// and from 0 it stays at 0.
					m_iStart -= 5*3;
					if (m_iStart <= 0)
						m_iStart = 0;
				}
				if (m_iShopSun == Shop.SUN_ITEM || m_iShopSun == Shop.SUN_FORCE_ITEM) {
					ShopItemManager.GetInstance().AddStart(-5*3);
				}
			}
				
			if(m_pNextButton.ProcButtonCenter(253, 171)){
				if (m_iShopSun == Shop.SUN_CHAR) {
					// Going forward only happens when the next page start is below 39. The pages
					// are 0, 15 and 30; from 30, 30 + 15 = 45 fails the test, and page 30 shows
					// indexes 30..38.
					if (m_iStart + 5*3 < 39) {
						m_iStart += 5*3;
						if (m_iStart >= 39)
							m_iStart = 38;
					}
				}
				if (m_iShopSun == Shop.SUN_ITEM || m_iShopSun == Shop.SUN_FORCE_ITEM) {
					ShopItemManager.GetInstance().AddStart(5*3);
				}
			}
		}

		// In both item tabs, the preview user and the item list are updated first, then a purchase
		// is allowed only once an item is selected (m_iSelectItem > -1).
		if (m_iShopSun == Shop.SUN_ITEM) {
			pUser.ProcUser();
					
			ShopItemManager.GetInstance().ProcItem();
			if (ShopItemManager.GetInstance().m_iSelectItem > -1) {
				
				if(m_pBuyButton.ProcButtonCenter(-1, -1)){
					if (ShopItemManager.GetInstance().m_iSelectItem == 110
					 || ShopItemManager.GetInstance().m_iSelectItem == 120) {
						ShopItemManager.GetInstance().BuyItem(ShopItemManager.GetInstance().m_iSelectItem);
					} else {
						ShopItemManager.GetInstance().BuyItem(ShopItemManager.GetInstance().m_iSelectItem);
					}	
				}
			}
		} else if (m_iShopSun == Shop.SUN_FORCE_ITEM) {
			pUser.ProcUser();

			ShopItemManager.GetInstance().ProcItem();
						if (ShopItemManager.GetInstance().m_iSelectItem > -1) {
							if(m_pBuyButton.ProcButtonCenter(-1, -1)){
								ShopItemManager.GetInstance().BuyItem(ShopItemManager.GetInstance().m_iSelectItem);
							}
						}
		}

		// The grid is 5 columns by 3 rows of 40-pixel cells at a 42-pixel pitch. x runs 27, 69,
		// 111, 153, 195 and wraps at 237, and y runs 105, 147, 189. Indexes of 39 or more are
		// skipped, leaving their cells empty. The same layout is repeated in DrawShop.
		if (m_iShopSun == Shop.SUN_CHAR) {
			pUser.ProcUser();
			int ix = 27, iy = 105;
			for (int i = m_iStart; i < m_iStart + 5 * 3; i++) {
				if (i < 39) {
					if (Player.getInstance().CheckButtonDown(0,ix,iy, ix + 40, iy + 40)) {
						ShopItemManager.GetInstance().m_iSelectItem = -1;
						// Tapping a face selects that character, rebuilds the preview user for it
						// and clears any item selection.
						m_iSelectChar = i;
						pUser.InitUser(0, m_iSelectChar, 0, 0, true);
					}
					ix += 42;
					if (ix >= 204) {
						ix = 27;
						iy += 42;
					}
				}
			}

			// The buy button, or its wider rectangle, is checked only while the selected character
			// is not owned. For an owned character, presses there do nothing.
			if (CharManager.GetInstance().GetCharLive(m_iSelectChar) == false) {
				if(m_pBuyButton.ProcButtonCenter(-1, -1) || 
						KeyCommand.GetInstance().mouse_button(274, 251, 385,
								287)) {
					BuyChar();
				}
			}
		} else if (m_iShopSun == Shop.SUN_COIN){
			// The post-increment compares the old value, so the frame advances when the delay
			// reaches 4, once every fifth call. It cycles 0, 1, 2, 3, 0.
			if(m_iCoinDelay++ >  3){
				m_iCoinDelay = 0;

				m_iCoinCount++;
				if(m_iCoinCount >= m_iCoinSpr.length){
					m_iCoinCount = 0;
				}
			}
			
			// These are five 50-by-50 tiles, two on the top row and three on the bottom. Each tile
			// only selects a pack and its cash values; the request is sent by the buy button.
			if(KeyCommand.GetInstance().mouse_button(65, 89, 115, 139)){
				m_iSelectCoin = 0;
				m_szCashItem = "item_2000";
				m_iCashItem = 0;
				m_iCash = 990;
			}
			
			if(KeyCommand.GetInstance().mouse_button(144, 89, 194, 139)){
				m_iSelectCoin = 1;
				m_szCashItem = "item_5000";
				m_iCashItem = 1;
				m_iCash = 1990;
			}
			
			if(KeyCommand.GetInstance().mouse_button(30, 169, 80, 219)){
				m_iSelectCoin = 2;
				m_szCashItem = "item_10000";
				m_iCashItem = 2;
				m_iCash = 3490;
			}
			
			if(KeyCommand.GetInstance().mouse_button(107, 169, 157, 219)){
				m_iSelectCoin = 3;
				m_szCashItem = "item_20000";
				m_iCashItem = 3;
				m_iCash = 4990;
			}
			
			if(KeyCommand.GetInstance().mouse_button(184, 169, 234, 219)){
				m_iSelectCoin = 4;
				m_szCashItem = "item_50000";
				m_iCashItem = 4;
				m_iCash = 9990;
			}
			
			
			// Nothing is sent while m_iSelectCoin is still -1 from opening the tab.
			if(m_pBuyButton.ProcButtonCenter(-1, -1)){
				if(m_iSelectCoin == 0) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy2000coin));
				if(m_iSelectCoin == 1) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy5000coin));
				if(m_iSelectCoin == 2) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy10000coin));
				if(m_iSelectCoin == 3) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy20000coin));
				if(m_iSelectCoin == 4) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy50000coin));
			}
			
			
		} else if (m_iShopSun == Shop.SUN_ELT){
			m_fEltAngle += 1;
			// The angle wraps to 0 once it passes 360, so it stays within 0..360.
			if(m_fEltAngle > 360) m_fEltAngle = 0;
			
			// These are six 80-by-80 tiles in a 3-by-2 grid. Neighbouring tiles share the columns
			// 92..95 and 169..172; if two checks report a hit, the later one in this order sets
			// the selection.
			if(KeyCommand.GetInstance().mouse_button(15, 74, 95, 154)){
				m_iSelectElt = 0;
				m_szCashItem = "elt_1000";
				m_iCashItem = 5;
				m_iCash = 1100;
			}
			
			if(KeyCommand.GetInstance().mouse_button(92, 74, 172, 154)){
				m_iSelectElt = 1;
				m_szCashItem = "elt_3500";
				m_iCashItem = 6;
				m_iCash = 2990;
			}
			if(KeyCommand.GetInstance().mouse_button(169, 74, 249, 154)){
				m_iSelectElt = 2;
				m_szCashItem = "elt_6000";
				m_iCashItem = 7;
				m_iCash = 4990;
			}
			if(KeyCommand.GetInstance().mouse_button(15, 154, 95, 234)){
				m_iSelectElt = 3;
				m_szCashItem = "elt_13000";
				m_iCashItem = 8;
				m_iCash = 9990;
			}
			if(KeyCommand.GetInstance().mouse_button(92, 154, 172, 234)){
				m_iSelectElt= 4;
				m_szCashItem = "elt_42000";
				m_iCashItem = 9;
				m_iCash = 29990;
			}
			if(KeyCommand.GetInstance().mouse_button(169, 154, 249, 234)){
				m_iSelectElt = 5;
				m_szCashItem = "elt_75000";
				m_iCashItem = 10;
				m_iCash = 49990;
			}
			
			
			// Each selection index sends its own message; with -1, nothing is sent.
			if(m_pBuyButton.ProcButtonCenter(-1, -1)){
				if(m_iSelectElt == 0) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy1000elt));
				if(m_iSelectElt == 1) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy3500elt));
				if(m_iSelectElt == 2) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy6000elt));
				if(m_iSelectElt == 3) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy13000elt));
				if(m_iSelectElt == 4) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy42000elt));
				if(m_iSelectElt == 5) SifaActivity.SendHandler(25, SifaActivity.GetString(R.string.buy75000elt));
			}
		}
	}

	/*
	 * 플레이어 유저 정보 출력 
	 */
	void PutUser(boolean bCondition, boolean bBody, boolean Att, boolean Def,
			boolean bName, int ialpha) {
		// The preview is drawn at (331, 188) with the given alpha. The name is shown only when
		// bName is set, and the flag-driven stats only for an owned character.
		pUser.PutUser(331, 188, ialpha);
		if (bName) {
			GameMain.GetInstance().PutText(330, 67, BackGround.GetInstance().m_szPlayerName[m_iSelectChar], 20, true);
		}
		if (CharManager.GetInstance().GetCharLive(m_iSelectChar) == true) {
			GameMain.GetInstance().DrawCharExp(331, 188, m_iSelectChar, bCondition, bBody, Att, Def);
		}
	}

	/*
	 * 상점 출력
	 */
	void DrawShop() {
		// Layers are drawn back to front: background, tab labels, preview, tab content, buttons,
		// balances, then effects on top.
		Sprite.GetInstance().PutSprite(0, 0, R.drawable.shop_bg, 255);

		GameMain.GetInstance().DrawKiShop();

		// All three tab labels are drawn in gray. The active tab's button is then drawn over its
		// own label further down.
		GameMain.GetInstance().PutTextGray(57, 85, SifaActivity.GetString(R.string.shop_tap_char), 12, true);
		GameMain.GetInstance().PutTextGray(132, 85, SifaActivity.GetString(R.string.shop_tap_item), 12, true);
		GameMain.GetInstance().PutTextGray(210, 85, SifaActivity.GetString(R.string.shop_tap_forceitem), 12, true);
		
		
		if (m_iShopSun == Shop.SUN_CHAR || m_iShopSun == Shop.SUN_ITEM
				|| m_iShopSun == Shop.SUN_FORCE_ITEM) {
			// The preview depends on the selected item id. This group, and id 99, draws only the
			// item at 1.5x scale and full alpha. The other listed groups draw a faded user (alpha
			// 120) with one stat flag set, plus the item at 0.7x and alpha 100. Any other id,
			// including -1, draws the plain user with name.
			if (ShopItemManager.GetInstance().m_iSelectItem == 1
					 || ShopItemManager.GetInstance().m_iSelectItem == 2
					 || ShopItemManager.GetInstance().m_iSelectItem == 3
					 || ShopItemManager.GetInstance().m_iSelectItem == 4
					 || ShopItemManager.GetInstance().m_iSelectItem == 5
					 || ShopItemManager.GetInstance().m_iSelectItem == 6
					 || ShopItemManager.GetInstance().m_iSelectItem == 7
					 || ShopItemManager.GetInstance().m_iSelectItem == 10
					 || ShopItemManager.GetInstance().m_iSelectItem == 110
					 || ShopItemManager.GetInstance().m_iSelectItem == 120) {
				// 아이템에 따른 유저 옷차림 출력
				ShopItemManager.GetInstance().DrawSelectItem(326, 168 - 20, ShopItemManager.GetInstance().m_iSelectItem, 255, 1.5f);
			}else if(ShopItemManager.GetInstance().m_iSelectItem == 40 || ShopItemManager.GetInstance().m_iSelectItem == 23){
				// Ids 40 and 23 set the Att flag of PutUser. The next groups set bCondition, bBody
				// and Def in turn.
				PutUser(false, false, true, false, false, 120);
				ShopItemManager.GetInstance().DrawSelectItem(326, 168, ShopItemManager.GetInstance().m_iSelectItem, 100, 0.7f);
			} else if(ShopItemManager.GetInstance().m_iSelectItem == 20 || ShopItemManager.GetInstance().m_iSelectItem == 21 
					|| ShopItemManager.GetInstance().m_iSelectItem == 22 || ShopItemManager.GetInstance().m_iSelectItem == 32 ) {
				PutUser(true, false, false, false ,false, 120);
				ShopItemManager.GetInstance().DrawSelectItem(326, 168, ShopItemManager.GetInstance().m_iSelectItem, 100, 0.7f);	
			} else if(ShopItemManager.GetInstance().m_iSelectItem == 50 || ShopItemManager.GetInstance().m_iSelectItem == 51
					 || ShopItemManager.GetInstance().m_iSelectItem == 52 || ShopItemManager.GetInstance().m_iSelectItem == 53
					 || ShopItemManager.GetInstance().m_iSelectItem == 54 || ShopItemManager.GetInstance().m_iSelectItem == 60) {
				PutUser(false, true, false, false, false, 120);
				ShopItemManager.GetInstance().DrawSelectItem(326, 168, ShopItemManager.GetInstance().m_iSelectItem, 100, 0.7f);
			} else if(ShopItemManager.GetInstance().m_iSelectItem == 70 || ShopItemManager.GetInstance().m_iSelectItem == 71){
				PutUser(false, false, false, true, false, 120);
				ShopItemManager.GetInstance().DrawSelectItem(326, 168, ShopItemManager.GetInstance().m_iSelectItem, 100, 0.7f);
			} else if(ShopItemManager.GetInstance().m_iSelectItem == 99) {
				ShopItemManager.GetInstance().DrawSelectItem(326, 168 - 20, ShopItemManager.GetInstance().m_iSelectItem, 255, 1.5f);
			}else{
				PutUser(false, false, false ,false, true, 255); // 기본 유저 출력
			}
		}
		
		if (m_iShopSun == Shop.SUN_CHAR) {
			// 탭에 따른 버튼 및 텍스트 출력
			m_pTapChar.DrawButtonCenter(-1, -1);	
			
			// This uses the same grid walk as ProcShop. Owned characters are drawn at full alpha
			// with their level and, when CheckLevelUp holds, the upgrade text. Unowned faces are
			// drawn at alpha 140. Each face sprite id is m_iPlayerFace plus the index.
			int ix = 27, iy = 105;
			for (int i = m_iStart; i < m_iStart + 5 * 3; i++) {
				if (i < 39) {
					if (CharManager.GetInstance().GetCharLive(i) == true) {
						Sprite.GetInstance().PutSpriteZoom2(ix, iy, BackGround.GetInstance().m_iPlayerFace + i, 255, 40, 40);
						GameMain.GetInstance().PutText(ix + 20, iy + 36, "Lv." + CharManager.GetInstance().GetLevel(i), 10,true);
						if (CharManager.GetInstance().CheckLevelUp(i)) {
							GameMain.GetInstance().PutText(ix + 20, iy + 20, SifaActivity.GetString(R.string.upgrade), 10, true);
						}
					} else {
						Sprite.GetInstance().PutSpriteZoom2(ix, iy, BackGround.GetInstance().m_iPlayerFace + i, 140,40, 40);
					}
	
					ix += 42;
					if (ix >= 204) {
						ix = 27;
						iy += 42;
					}
				}
			}
			
			
			if (CharManager.GetInstance().GetCharLive(m_iSelectChar) == true) {
				GameMain.GetInstance().DrawCharExp(331, 188, m_iSelectChar, false, false, false, false);
			} else {
				// For an unowned character, a price is shown only if one is nonzero. The elt price
				// is shown when it is above 0, otherwise the coin price, the same choice BuyChar
				// makes.
				if (ShopItemManager.GetInstance().GetCharCoin(m_iSelectChar) != 0
								|| ShopItemManager.GetInstance().GetCharElt(m_iSelectChar) != 0) {
					
					if(ShopItemManager.GetInstance().GetCharElt(m_iSelectChar) > 0){
						Sprite.GetInstance().PutSpriteZoom(298 + 3,
								212 + 21, R.drawable.elt, 0, 255, 0.3f);
						GameMain.GetInstance().PutText(315, 229 - 10, "" + ShopItemManager.GetInstance().GetCharElt(m_iSelectChar), 22,false);
					}else{
						Sprite.GetInstance().PutSpriteZoom(298 + 3,
								212 + 21, R.drawable.coin1_0, 0, 255, 0.5f);
						GameMain.GetInstance().PutText(315, 229 - 10, "" + ShopItemManager.GetInstance().GetCharCoin(m_iSelectChar), 22,false);
					}
				}
			}
			
			
			
		} else if (m_iShopSun == Shop.SUN_ITEM) {
			// 탭에 따른 버튼 및 텍스트 출력
			m_pTapItem.DrawButtonCenter(-1, -1);
			ShopItemManager.GetInstance().DrawItem();
		} else if (m_iShopSun == Shop.SUN_FORCE_ITEM) {
			// 탭에 따른 버튼 및 텍스트 출력
			m_pTapForceItem.DrawButtonCenter(-1, -1);
			ShopItemManager.GetInstance().DrawItem();
			
		}else if (m_iShopSun == Shop.SUN_COIN){
			// The two small packs use the m_iCoinSpr frames and the three large ones use
			// m_iCoinSpr2. All share m_iCoinCount, so they animate in step.
			Sprite.GetInstance().PutSpriteZoom(90, 118, m_iCoinSpr[m_iCoinCount], 1,  255, 1.0f);
			GameMain.GetInstance().PutText(90, 118 + 20, SifaActivity.GetString(R.string.coin2000), 12,true);
			
			Sprite.GetInstance().PutSpriteZoom(169, 118, m_iCoinSpr[m_iCoinCount], 1,  255, 1.0f);
			GameMain.GetInstance().PutText(169, 118 + 20, SifaActivity.GetString(R.string.coin5000), 12,true);
			
			Sprite.GetInstance().PutSpriteZoom(55, 194, m_iCoinSpr2[m_iCoinCount], 1,  255, 1.0f);
			GameMain.GetInstance().PutText(55, 194 + 24, SifaActivity.GetString(R.string.coin10000), 12,true);
			
			Sprite.GetInstance().PutSpriteZoom(132, 194, m_iCoinSpr2[m_iCoinCount], 1,  255, 1.0f);
			GameMain.GetInstance().PutText(132, 194 + 24, SifaActivity.GetString(R.string.coin20000), 12,true);
			
			Sprite.GetInstance().PutSpriteZoom(209, 194, m_iCoinSpr2[m_iCoinCount], 1,  255, 1.0f);
			GameMain.GetInstance().PutText(209, 194 + 24, SifaActivity.GetString(R.string.coin50000), 12,true);
			
			// The detail panel (title, large sprite, price from m_szCoinPrice) appears only for a
			// selection of 0..4; after the tab opens with -1, none is drawn.
			if(m_iSelectCoin == 0) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.coin2000), 22, true);
				Sprite.GetInstance().PutSpriteZoom(326, 145, m_iCoinSpr[m_iCoinCount], 1,  255, 1.0f);
				GameMain.GetInstance().PutText(330 + 2, 229 , m_szCoinPrice[0],22, true);
			}
			
			if(m_iSelectCoin == 1) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.coin5000), 22, true);
				Sprite.GetInstance().PutSpriteZoom(326, 145, m_iCoinSpr[m_iCoinCount], 1,  255, 1.0f);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szCoinPrice[1], 22,true);
			}
			
			if(m_iSelectCoin == 2) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.coin10000), 22, true);
				Sprite.GetInstance().PutSpriteZoom(326, 145, m_iCoinSpr2[m_iCoinCount], 1,  255, 1.0f);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szCoinPrice[2], 22,true);
			}
			
			if(m_iSelectCoin == 3) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.coin20000), 22, true);
				Sprite.GetInstance().PutSpriteZoom(326, 145, m_iCoinSpr2[m_iCoinCount], 1,  255, 1.0f);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szCoinPrice[3], 22, true);
			}
			
			if(m_iSelectCoin == 4) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.coin50000), 22, true);
				Sprite.GetInstance().PutSpriteZoom(326, 145, m_iCoinSpr2[m_iCoinCount], 1,  255, 1.0f);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szCoinPrice[4], 22, true);
			}
			
		}else if (m_iShopSun == Shop.SUN_ELT){
			
			// Every elt sprite turns by the same m_fEltAngle. The scale grows per pack, 0.5 up to
			// 0.8, and the detail panel below repeats that pack's scale.
			Sprite.GetInstance().PutSpriteZoomRotate(55, 118, R.drawable.elt, 255, 0.5f , m_fEltAngle);
			GameMain.GetInstance().PutText(55, 118 +20, SifaActivity.GetString(R.string.elt1000), 12,true);
			
			Sprite.GetInstance().PutSpriteZoomRotate(132, 118, R.drawable.elt, 255, 0.55f , m_fEltAngle);
			GameMain.GetInstance().PutText(132, 118+20, SifaActivity.GetString(R.string.elt3500), 12,true);
			
			Sprite.GetInstance().PutSpriteZoomRotate(209, 118, R.drawable.elt, 255, 0.60f , m_fEltAngle);
			GameMain.GetInstance().PutText(209, 118+20, SifaActivity.GetString(R.string.elt6000), 12,true);
			
			Sprite.GetInstance().PutSpriteZoomRotate(55, 194, R.drawable.elt, 255,  0.70f , m_fEltAngle);
			GameMain.GetInstance().PutText(55, 194+20, SifaActivity.GetString(R.string.elt13000), 12,true);
			
			Sprite.GetInstance().PutSpriteZoomRotate(132, 194, R.drawable.elt, 255,  0.75f , m_fEltAngle);
			GameMain.GetInstance().PutText(132,194+20, SifaActivity.GetString(R.string.elt42000), 12,true);
			
			Sprite.GetInstance().PutSpriteZoomRotate(209, 194, R.drawable.elt, 255,  0.80f , m_fEltAngle);
			GameMain.GetInstance().PutText(209,194+20, SifaActivity.GetString(R.string.elt75000), 12,true);
			
			if(m_iSelectElt == 0) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.elt1000), 22, true);
				Sprite.GetInstance().PutSpriteZoomRotate(326, 145, R.drawable.elt, 255, 0.5f , m_fEltAngle);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szEltPrice[0],22, true);
			}
			if(m_iSelectElt == 1) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.elt3500), 22, true);
				Sprite.GetInstance().PutSpriteZoomRotate(326, 145, R.drawable.elt, 255, 0.55f , m_fEltAngle);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szEltPrice[1],22, true);
			}
			if(m_iSelectElt == 2) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.elt6000), 22, true);
				Sprite.GetInstance().PutSpriteZoomRotate(326, 145, R.drawable.elt, 255, 0.6f , m_fEltAngle);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szEltPrice[2],22, true);
			}
			if(m_iSelectElt == 3) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.elt13000), 22, true);
				Sprite.GetInstance().PutSpriteZoomRotate(326, 145, R.drawable.elt, 255, 0.7f , m_fEltAngle);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szEltPrice[3],22, true);
			}
			if(m_iSelectElt == 4) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.elt42000), 22, true);
				Sprite.GetInstance().PutSpriteZoomRotate(326, 145, R.drawable.elt, 255, 0.75f , m_fEltAngle);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szEltPrice[4],22, true);
			}
			if(m_iSelectElt == 5) {
				GameMain.GetInstance().PutText(330, 65, SifaActivity.GetString(R.string.elt75000), 22, true);
				Sprite.GetInstance().PutSpriteZoomRotate(326, 145, R.drawable.elt, 255, 0.80f , m_fEltAngle);
				GameMain.GetInstance().PutText(330 + 2, 229, m_szEltPrice[5],22, true);
			}
		}
		
		// The arrows are drawn only in the tabs where ProcShop handles them.
		if(m_iShopSun != Shop.SUN_COIN && m_iShopSun != Shop.SUN_ELT){
			m_pPrevButton.DrawButtonCenter(12, 171);
			m_pNextButton.DrawButtonCenter(253, 171);
		}

		m_pBuyCoinButton.DrawButtonCenter2(-1, -1, 255);
		m_pBuyEltButton.DrawButtonCenter2(-1, -1, 255);
		m_pBuyButton.DrawButtonCenter2(-1, -1, 255);
		
		
		/*
		 * 현재 소유중인 코인,엘트 출력
		 */
		int icoin = GameMain.GetInstance().m_iMyCoin - SifaActivity.m_iGIJUN;
		int ielt = GameMain.GetInstance().m_iElt - SifaActivity.m_iGIJUN;
		GameMain.GetInstance().PutText(41,  44, ""+icoin, 14, false);
		GameMain.GetInstance().PutText(164,  44, ""+ielt, 14, false);
		
		// Effects are drawn last, so they appear over every other layer of the shop.
		EffectManager.GetInstance().DrawEffect();
	}
}
