/*
 * Keeps the shop's catalog of items and characters and runs the item grid of the shop screen on
 * top of it. AddItem sorts each item by its number into one of two lists: numbers 20–80 go to the
 * force list and all others to the general list. AddChar fills a character list, and every price
 * is stored with SifaActivity.m_iGIJUN added, which the getters subtract again. m_iTap picks which
 * item list is shown and m_iStart picks the first of 15 visible slots; ProcItem and DrawItem walk
 * those slots identically, so a press lands on the item drawn there. Selections go out through
 * SifaActivity.SendHandler, and CheckCharOpen unlocks characters from their summed levels.
 */
package com.dortavia.cfr;

import java.util.ArrayList;

public class ShopItemManager {
	/**
	 * Created eagerly and shared through GetInstance, so the lists and selection state below
	 * persist for the life of the process.
	 */
	private static ShopItemManager m_Instance = new ShopItemManager();
	public static ShopItemManager GetInstance() {
		return m_Instance; 
	}
	
	/**
	 * Items numbered outside 20–80; shown when m_iTap is 0.
	 */
	ArrayList<CItem> _ItemList = new ArrayList<CItem>(); 
	/**
	 * Items numbered 20–80; shown for any nonzero m_iTap. GetCoin, GetElt and GetItemData choose a
	 * list by the same range, so they depend on AddItem's routing.
	 */
	ArrayList<CItem> _ForceItemList = new ArrayList<CItem>(); 
	ArrayList<C_Char> _CharList = new ArrayList<C_Char>();
	
	/**
	 * Index of the first of the 15 visible slots in the list chosen by m_iTap; AddStart keeps it
	 * from going below 0 or past size - 15 when scrolling.
	 */
	int m_iStart = 0;
	int m_iTap = 0;
	/**
	 * Item number of the last pressed slot; stays -1 until ProcItem registers a press.
	 */
	public int m_iSelectItem = -1;
	/**
	 * Price with the offset removed; ProcItem and BuyItem zero both of these before setting at
	 * most one of them.
	 */
	int m_iSelectCoin; 
	int m_iSelectElt;
	boolean m_bItemUseEffectFlag;
	int	 m_iItemUseIndex;
	
	/**
	 * All three lists are cleared only when the general item list is non-empty; if it is empty,
	 * the force and character lists are left as they are.
	 */
	public void Release() {
		if(!_ItemList.isEmpty()) {
			for(int i = 0 ; i < _ItemList.size(); i++) {
				_ItemList.remove(i); 
			}
			_ItemList.clear();
			_ForceItemList.clear();
			_CharList.clear();
		}
		return;
	}
	
	public void AddItem(int itemno, String ItemName, int icoin, int ielt, int itemdata1, int itemdata2) {
		CItem pObject = new CItem();
		pObject.m_iItemNo = itemno;
		// The lowercased name is the key for the sprite, the display name and, with "_desc"
		// appended, the description.
		String sprname = ItemName.toLowerCase();
		pObject.m_iSprIndex = SifaActivity.GetRsc(sprname);
		pObject.m_szItemName = SifaActivity.GetString(sprname);
		// Stored with the offset, e.g. icoin 300 is kept as m_iGIJUN + 300 and GetCoin returns
		// 300; a price of 0 means the item is not sold for that currency.
		pObject.m_iCoin = SifaActivity.m_iGIJUN + icoin;
		pObject.m_iElt =  SifaActivity.m_iGIJUN + ielt;
		pObject.m_iItemData =  itemdata1;
		pObject.m_iItemData2 =  itemdata2;
		
		// these descriptions take the item data as a format argument
		if(itemno == 1 || itemno == 2 || itemno == 3
				|| itemno == 5 || itemno == 6
				|| itemno == 7) {
			pObject.m_szDesc = SifaActivity.GetStrings(sprname+"_desc",itemdata1);
		} else {
			pObject.m_szDesc = SifaActivity.GetString(sprname+"_desc");
		}
		// Only items 20–71 get this flag, a subset of the force-list range; BuyItem uses it to put
		// the selected character's name in the purchase text.
		pObject.m_bCharUse = false;
		if(itemno >= 20 && itemno <= 71) { // items used on a selected character
			pObject.m_bCharUse = true;
		}
		
		// Only item numbers, not indexes, are used for lookups, so the numeric range is what
		// decides which list an item is searched in.
		if(itemno >= 20 && itemno <= 80) {
			_ForceItemList.add(pObject);
		} else {
			_ItemList.add(pObject);
		}
	}
	
	/**
	 * Negative steps clamp at 0. Positive steps move only while more than 15 items remain past
	 * m_iStart, so a list of 15 or fewer never scrolls.
	 */
	void AddStart(int istart) {
		if( istart < 0 ) {
			m_iStart += istart;
			if(m_iStart < 0 ) m_iStart = 0;
		}
		if( istart > 0 ) {
			if(m_iTap == 0) {
				// Example: with 40 items, m_iStart 20 and istart +10, the start becomes 30 and is
				// clamped to 25, so the last window is items 25–39.
				if(m_iStart + 15 < _ItemList.size()) {
					m_iStart += istart;
					if( m_iStart >= _ItemList.size() - 15 ) m_iStart = _ItemList.size() - 15;
				}
			} else {
				if(m_iStart + 15 < _ForceItemList.size()) {
					m_iStart += istart;
					if( m_iStart >= _ForceItemList.size() - 15 ) m_iStart = _ForceItemList.size() - 15;
				}
			}
		}
	}
	
	/**
	 * Searches the force list before the general list and returns the first item with a matching
	 * number.
	 */
	public int GetSprIndex(int itemNo) {
		int i = 0;
		for(i = 0; i < _ForceItemList.size(); i++) {
			CItem pObject = (CItem) _ForceItemList.get(i);
			if(pObject != null) { 
				if(pObject.m_iItemNo == itemNo) {
					return pObject.m_iSprIndex;
				}
			}
		}

		for(i = 0; i < _ItemList.size(); i++) {
			CItem pObject = (CItem) _ItemList.get(i);
			if(pObject != null) { 
				if(pObject.m_iItemNo == itemNo) {
					return pObject.m_iSprIndex;
				}
			}
		}
		// An unknown number falls back to a fixed drawable rather than failing.
		return R.drawable.item_001;
	}
	
	public String GetItemName(int itemNo) {
		int i = 0;
		for(i = 0; i < _ForceItemList.size(); i++) {
			CItem pObject = (CItem) _ForceItemList.get(i);
			if(pObject != null) { 
				if(pObject.m_iItemNo == itemNo) {
					return pObject.m_szItemName;
				}
			}
		}

		for(i = 0; i < _ItemList.size(); i++) {
			CItem pObject = (CItem) _ItemList.get(i);
			if(pObject != null) { 
				if(pObject.m_iItemNo == itemNo) {
					return pObject.m_szItemName;
				}
			}
		}
		// The fallback is the literal string "NULL", not a null reference.
		return "NULL";
	}
	
	/**
	 * Fills a 48-entry table: index 0 stays 0, indexes 1–37 hold their own index, and 38–47 hold
	 * ten fixed negative values. The result is whichever entry GameValue's GetRandom(48) selects.
	 */
	int GetRandom() {
		int[] iranditem = new int[48];
		iranditem[1] = 1;
		iranditem[2] = 2;
		iranditem[3] = 3;
		iranditem[4] = 4;
		iranditem[5] = 5;
		iranditem[6] = 6;
		iranditem[7] = 7;
		iranditem[8] = 8;
		iranditem[9] = 9;
		iranditem[10] = 10;
		iranditem[11] = 11;
		iranditem[12] = 12;
		iranditem[13] = 13;
		iranditem[14] = 14;
		iranditem[15] = 15;
		iranditem[16] = 16;
		iranditem[17] = 17;
		iranditem[18] = 18;
		iranditem[19] = 19;
		iranditem[20] = 20;
		iranditem[21] = 21;
		iranditem[22] = 22;
		iranditem[23] = 23;
		iranditem[24] = 24;
		iranditem[25] = 25;
		iranditem[26] = 26;
		iranditem[27] = 27;
		iranditem[28] = 28;
		iranditem[29] = 29;
		iranditem[30] = 30;
		iranditem[31] = 31;
		iranditem[32] = 32;
		iranditem[33] = 33;
		iranditem[34] = 34;
		iranditem[35] = 35;
		iranditem[36] = 36;
		iranditem[37] = 37;
		
		iranditem[38] = -1;
		iranditem[39] = -2;
		iranditem[40] = -5;
		iranditem[41] = -6;
		iranditem[42] = -7;
		iranditem[43] = -2001;
		iranditem[44] = -5000;
		iranditem[45] = -10000;
		iranditem[46] = -1000;
		iranditem[47] = -2000;
		
		// Every entry has the same chance of being chosen, so the ten negative values together
		// make up ten of the 48 outcomes.
		int iitem = GameValue.GetInstance().GetRandom(iranditem.length);
		if(iranditem[iitem] < 0) {
			return iranditem[iitem];
		}
		return iranditem[iitem];
	}
	
	/**
	 * Looks only in the list matching the number's range. It returns 0 both for an unknown item
	 * and for one with no coin price.
	 */
	public int GetCoin(int itemNo) {
		int i = 0;
		if(itemNo >= 20 && itemNo <= 80) {
			for(i = 0; i < _ForceItemList.size(); i++) {
				CItem pObject = (CItem) _ForceItemList.get(i);
				if(pObject != null) { 
					if(pObject.m_iItemNo == itemNo) {
						return pObject.m_iCoin - SifaActivity.m_iGIJUN;
					}
				}
			}
		} else {
			for(i = 0; i < _ItemList.size(); i++) {
				CItem pObject = (CItem) _ItemList.get(i);
				if(pObject != null) { 
					if(pObject.m_iItemNo == itemNo) {
						return pObject.m_iCoin - SifaActivity.m_iGIJUN;
					}
				}
			}
		}
		
		return 0;
	}
	public int GetElt(int itemNo) {
		int i = 0;
		if(itemNo >= 20 && itemNo <= 80) {
			for(i = 0; i < _ForceItemList.size(); i++) {
				CItem pObject = (CItem) _ForceItemList.get(i);
				if(pObject != null) { 
					if(pObject.m_iItemNo == itemNo) {
						return pObject.m_iElt - SifaActivity.m_iGIJUN;
					}
				}
			}
		} else {
			for(i = 0; i < _ItemList.size(); i++) {
				CItem pObject = (CItem) _ItemList.get(i);
				if(pObject != null) { 
					if(pObject.m_iItemNo == itemNo) {
						return pObject.m_iElt - SifaActivity.m_iGIJUN;
					}
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Returns item data as given to AddItem, without any offset.
	 */
	public int GetItemData(int itemNo) {
		int i = 0;
		if(itemNo >= 20 && itemNo <= 80) {
			for(i = 0; i < _ForceItemList.size(); i++) {
				CItem pObject = (CItem) _ForceItemList.get(i);
				if(pObject != null) { 
					if(pObject.m_iItemNo == itemNo) {
						return pObject.m_iItemData;
					}
				}
			}
		} else {
			for(i = 0; i < _ItemList.size(); i++) {
				CItem pObject = (CItem) _ItemList.get(i);
				if(pObject != null) { 
					if(pObject.m_iItemNo == itemNo) {
						return pObject.m_iItemData;
					}
				}
			}
		}
		
		return 0;
	}
	
	public int GetItemData2(int itemNo) {
		int i = 0;
		if(itemNo >= 20 && itemNo <= 80) {
			for(i = 0; i < _ForceItemList.size(); i++) {
				CItem pObject = (CItem) _ForceItemList.get(i);
				if(pObject != null) { 
					if(pObject.m_iItemNo == itemNo) {
						return pObject.m_iItemData2;
					}
				}
			}
		} else {
			for(i = 0; i < _ItemList.size(); i++) {
				CItem pObject = (CItem) _ItemList.get(i);
				if(pObject != null) { 
					if(pObject.m_iItemNo == itemNo) {
						return pObject.m_iItemData2;
					}
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Hit-tests the 15 visible slots as 40×40 buttons in a grid starting at (27,105) with a
	 * 42-pixel pitch. Only the slot under a press updates the selection and sends its description
	 * as handler message 2.
	 */
	void ProcItem() {
		int ix = 27;
		int iy = 105;
		int i = 0;
		
		if(m_iTap == 0) {
			for(i = m_iStart ; i < m_iStart + 15; i++) {
				if(i < _ItemList.size()) {
					CItem pObject = (CItem) _ItemList.get(i);
					// Item 99 is skipped without advancing ix, so it leaves no gap. DrawItem skips
					// it the same way, which keeps the drawn slots and the hit areas aligned.
					if(pObject != null && pObject.m_iItemNo != 99 ) {
						if (KeyCommand.GetInstance().mouse_button( ix, iy, ix+40, iy+40)) {
							m_iSelectItem = pObject.m_iItemNo;
							m_iSelectCoin = 0;
							m_iSelectElt = 0;
							// A coin price takes precedence; the elt price is used only when the
							// coin price is not positive. If neither is positive, the selection
							// changes but no message is sent.
							if(pObject.m_iCoin - SifaActivity.m_iGIJUN > 0) {
								m_iSelectCoin = pObject.m_iCoin - SifaActivity.m_iGIJUN;
								SifaActivity.SendHandler(2, pObject.m_szDesc);
							} else if(pObject.m_iElt - SifaActivity.m_iGIJUN > 0) {
								m_iSelectElt = pObject.m_iElt - SifaActivity.m_iGIJUN;
								SifaActivity.SendHandler(2, pObject.m_szDesc);
							}
						} 
						// Columns land at x = 27, 69, 111, 153 and 195, and the next step (237)
						// wraps. That gives 5 per row, so 15 slots fill 3 rows at y = 105, 147 and
						// 189.
						ix += 42;
						if(ix >= 204) {
							ix = 27;
							iy+= 42;
						}
					}
				}
			}
		} else {
			for(i = m_iStart ; i < m_iStart + 15; i++) {
				if(i < _ForceItemList.size()) {
					CItem pObject = (CItem) _ForceItemList.get(i);
					if(pObject != null) {
						if (KeyCommand.GetInstance().mouse_button( ix, iy, ix+40, iy+40)) {
							m_iSelectItem = pObject.m_iItemNo;
							m_iSelectCoin = 0;
							m_iSelectElt = 0;
							if(pObject.m_iCoin - SifaActivity.m_iGIJUN > 0) {
								m_iSelectCoin = pObject.m_iCoin - SifaActivity.m_iGIJUN;
								SifaActivity.SendHandler(2, pObject.m_szDesc);
							} else if(pObject.m_iElt - SifaActivity.m_iGIJUN > 0) {
								m_iSelectElt = pObject.m_iElt - SifaActivity.m_iGIJUN;
								SifaActivity.SendHandler(2, pObject.m_szDesc);
							}
						}
						ix += 42;
						if(ix >= 204) {
							ix = 27;
							iy += 42;
						}
					}
				}
			}
		}
	}
	/**
	 * Draws the same 15 slots as ProcItem, each a 40×40 sprite with its name centred below.
	 */
	void DrawItem() {
		int ix = 27;
		int iy = 105;
		int i = 0;
		
		if(m_iTap == 0) {
			for(i = m_iStart ; i < m_iStart + 15; i++) {
				if(i < _ItemList.size()) {
					CItem pObject = (CItem) _ItemList.get(i);
					if(pObject != null && pObject.m_iItemNo != 99 ) {
						// In the general tab a sprite index of 0 or less is not drawn, but the
						// name is still drawn; the force tab always draws the sprite.
						if(pObject.m_iSprIndex > 0 ) {
							Sprite.GetInstance().PutSpriteZoom2(ix,iy,pObject.m_iSprIndex,255, 40,40);
						}
						GameMain.GetInstance().PutText(ix+20,iy+36,pObject.m_szItemName,9,true);
						ix += 42;
						if(ix >= 204) {
							ix = 27;
							iy+= 42;
						}
					}
				}
			}
		} else {
			for(i = m_iStart ; i < m_iStart + 15; i++) {
				if(i < _ForceItemList.size()) {
					CItem pObject = (CItem) _ForceItemList.get(i);
					if(pObject != null) {
						Sprite.GetInstance().PutSpriteZoom2(ix,iy,pObject.m_iSprIndex, 255, 40,40);
						GameMain.GetInstance().PutText(ix+20,iy+36,pObject.m_szItemName,9,true);
						ix += 42;
						if(ix >= 204) {
							ix = 27;
							iy+= 42;
						}
					}
				}
			}
		}
	}
	/**
	 * Draws the selected item at (x,y) with its name and price at fixed positions. Unlike
	 * ProcItem, the elt price takes precedence over the coin price here. Both lists are searched,
	 * and each loop stops at its first match.
	 */
	void DrawSelectItem(int x, int y, int iselectitem, int ialpha, float zoom) {
		int i = 0;
		for(i = 0; i < _ItemList.size(); i++) {
			CItem pObject = (CItem) _ItemList.get(i);
			if(pObject != null) { 
				if(pObject.m_iItemNo == iselectitem) {
					Sprite.GetInstance().PutSpriteZoom(x,y,pObject.m_iSprIndex,1,255,zoom);
					GameMain.GetInstance().PutText(330,67,pObject.m_szItemName,20,true);
					
					if( pObject.m_iElt - SifaActivity.m_iGIJUN > 0) {
						Sprite.GetInstance().PutSpriteZoom(301,233,R.drawable.elt,0,255,0.3f);
						int ielt = pObject.m_iElt - SifaActivity.m_iGIJUN;
						GameMain.GetInstance().PutText(315,219,""+ielt,22,false);
					} else if( pObject.m_iCoin - SifaActivity.m_iGIJUN > 0) {
						Sprite.GetInstance().PutSpriteZoom(301,233,R.drawable.coin1_0,0,255,0.5f);
						int icoin = pObject.m_iCoin - SifaActivity.m_iGIJUN;
						GameMain.GetInstance().PutText(315,219,""+icoin,22,false);
					}					
					break;
				}
			}
		}
		for(i = 0; i < _ForceItemList.size(); i++) {
			CItem pObject = (CItem) _ForceItemList.get(i);
			if(pObject != null) { 
				if(pObject.m_iItemNo == iselectitem) {
					Sprite.GetInstance().PutSpriteZoom(x,y,pObject.m_iSprIndex,1,255,zoom);
					GameMain.GetInstance().PutText(330,67,pObject.m_szItemName,20,true);
							
					if( pObject.m_iElt - SifaActivity.m_iGIJUN > 0) {
						int ielt = pObject.m_iElt - SifaActivity.m_iGIJUN;
						Sprite.GetInstance().PutSpriteZoom(301,233,R.drawable.elt,0,255,0.3f);
						GameMain.GetInstance().PutText(315,219,""+ielt,22,false);
					} else if( pObject.m_iCoin - SifaActivity.m_iGIJUN > 0) {
						int icoin = pObject.m_iCoin - SifaActivity.m_iGIJUN;
						Sprite.GetInstance().PutSpriteZoom(301,233,R.drawable.coin1_0,0,255,0.5f);
						GameMain.GetInstance().PutText(315,219,""+icoin,22,false);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Builds the purchase confirmation text, "name,description [ currency : price ]", and sends it
	 * as handler message 39. Coin takes precedence over elt, as in ProcItem, and nothing is sent
	 * when both prices are 0 or less.
	 */
	void BuyItem(int iselectitem) {
		int i = 0;
		for(i = 0; i < _ItemList.size(); i++) {
			CItem pObject = (CItem) _ItemList.get(i);
			if(pObject != null) { 
				if(pObject.m_iItemNo == iselectitem) {
					m_iSelectCoin = 0;
					m_iSelectElt = 0;
					if(pObject.m_iCoin - SifaActivity.m_iGIJUN > 0) {
						m_iSelectCoin = pObject.m_iCoin - SifaActivity.m_iGIJUN;
						String szTemp = pObject.m_szItemName+","+pObject.m_szDesc+" [ "+SifaActivity.GetString(R.string.coin)+" : "+m_iSelectCoin+" ]";
						if(pObject.m_bCharUse==true) {
							// For character-use items the text also names the character at Shop's
							// m_iSelectChar, which must be a valid index into m_szPlayerName.
							szTemp = pObject.m_szItemName+","+" [ "+BackGround.GetInstance().m_szPlayerName[Shop.GetInstance().m_iSelectChar]  +" ] "+pObject.m_szDesc+" [ "+SifaActivity.GetString(R.string.coin)+" : "+m_iSelectCoin+" ]";
						}
						SifaActivity.SendHandler(39, szTemp);
					} else if(pObject.m_iElt - SifaActivity.m_iGIJUN > 0) {
						m_iSelectElt = pObject.m_iElt - SifaActivity.m_iGIJUN;
						String szTemp = pObject.m_szItemName+","+pObject.m_szDesc+" [ "+SifaActivity.GetString(R.string.elt)+" : "+m_iSelectElt+" ]";
						if(pObject.m_bCharUse==true) {
							szTemp = pObject.m_szItemName+","+" [ "+BackGround.GetInstance().m_szPlayerName[Shop.GetInstance().m_iSelectChar]  +" ] "+pObject.m_szDesc+" [ "+SifaActivity.GetString(R.string.elt)+" : "+m_iSelectElt+" ]";
						}
						SifaActivity.SendHandler(39, szTemp);
					}
					break;
				}
			}
		}
		for(i = 0; i < _ForceItemList.size(); i++) {
			CItem pObject = (CItem) _ForceItemList.get(i);
			if(pObject != null) { 
				if(pObject.m_iItemNo == iselectitem) {
					m_iSelectCoin = 0;
					m_iSelectElt = 0;
					if(pObject.m_iCoin - SifaActivity.m_iGIJUN > 0) {
						m_iSelectCoin = pObject.m_iCoin - SifaActivity.m_iGIJUN;
						String szTemp = pObject.m_szItemName+","+pObject.m_szDesc+" [ "+SifaActivity.GetString(R.string.coin)+" : "+m_iSelectCoin+" ]";
						if(pObject.m_bCharUse==true) {
							szTemp = pObject.m_szItemName+","+" [ "+BackGround.GetInstance().m_szPlayerName[Shop.GetInstance().m_iSelectChar]  +" ] "+pObject.m_szDesc+" [ "+SifaActivity.GetString(R.string.coin)+" : "+m_iSelectCoin+" ]";
						}
						SifaActivity.SendHandler(39, szTemp);
					} else if(pObject.m_iElt - SifaActivity.m_iGIJUN > 0) {
						m_iSelectElt = pObject.m_iElt - SifaActivity.m_iGIJUN;
						String szTemp = pObject.m_szItemName+","+pObject.m_szDesc+" [ "+SifaActivity.GetString(R.string.elt)+" : "+m_iSelectElt+" ]";
						if(pObject.m_bCharUse==true) {
							szTemp = pObject.m_szItemName+","+" [ "+BackGround.GetInstance().m_szPlayerName[Shop.GetInstance().m_iSelectChar]  +" ] "+pObject.m_szDesc+" [ "+SifaActivity.GetString(R.string.elt)+" : "+m_iSelectElt+" ]";
						}
						SifaActivity.SendHandler(39, szTemp);
					}
					break;
				}
			}
		}
	
	}
	
	/**
	 * Stores offset prices like AddItem. The character starts open when CharManager already
	 * reports it live.
	 */
	public void AddChar(int charno, int icoin, int ielt) {
		C_Char pObject = new C_Char();
		pObject.m_iCharNo = charno;
		pObject.m_iCoin = SifaActivity.m_iGIJUN + icoin;
		pObject.m_iElt = SifaActivity.m_iGIJUN + ielt;
		
		if(CharManager.GetInstance().GetCharLive(charno)) {
			pObject.m_bOpen = true;
		} else {
			pObject.m_bOpen = false;
		}
		
		_CharList.add(pObject);
	}
	
	/**
	 * Returns 0 for a character number not in the list.
	 */
	int GetCharCoin(int charNo) {
		int i = 0;
		for(i = 0; i < _CharList.size(); i++) {
			C_Char pObject = (C_Char) _CharList.get(i);
			if(pObject != null) { 
				if(pObject.m_iCharNo == charNo) {
					return pObject.m_iCoin - SifaActivity.m_iGIJUN;
				}
			}
		}
		return 0;
	}
	int GetCharElt(int charNo) {
		int i = 0;
		for(i = 0; i < _CharList.size(); i++) {
			C_Char pObject = (C_Char) _CharList.get(i);
			if(pObject != null) { 
				if(pObject.m_iCharNo == charNo) {
					return pObject.m_iElt - SifaActivity.m_iGIJUN;
				}
			}
		}
		return 0;
	}
	/**
	 * Opens only the first entry with this number; an unknown number does nothing.
	 */
	public void SetOpend(int charNo) {
		int i = 0;
		for(i = 0; i < _CharList.size(); i++) {
			C_Char pObject = (C_Char) _CharList.get(i);
			if(pObject != null) { 
				if(pObject.m_iCharNo == charNo) {
					pObject.m_bOpen = true;
					break;
				}
			}
		}
	}
	
	boolean GetOpend(int charNo) {
		int i = 0;
		for(i = 0; i < _CharList.size(); i++) {
			C_Char pObject = (C_Char) _CharList.get(i);
			if(pObject != null) { 
				if(pObject.m_iCharNo == charNo) {
					return pObject.m_bOpen;
				}
			}
		}
		return false;
	}
	
	/**
	 * Sums CharManager.GetLevel by list position i, not by m_iCharNo, so this list's order must
	 * match CharManager's indexes.
	 */
	int GetTotalLvCount() {
		int i = 0;
		int itotlv = 0;
		for(i = 0; i < _CharList.size(); i++) {
			C_Char pObject = (C_Char) _CharList.get(i);
			if(pObject != null) { 
				itotlv += CharManager.GetInstance().GetLevel(i);
			}
		}
		return itotlv;
	}
	/**
	 * The total is computed once before the loop, so characters opened or added during this pass
	 * do not raise the threshold for later ones.
	 */
	public void CheckCharOpen(boolean bMsg) {
		int i = 0;
		int itotlv = GetTotalLvCount();
		for(i = 0; i < _CharList.size(); i++) {
			C_Char pObject = (C_Char) _CharList.get(i);
			if(pObject != null) { 
				SetCharOpen(i, bMsg, itotlv);
			}
		}
	}
	/**
	 * ic is a list position; the loop only finds that position and stops there, whether or not the
	 * character was opened. Characters already open are left untouched.
	 */
	void SetCharOpen(int ic, boolean bMsg, int itotlv) {
		int i = 0;
		for(i = 0; i < _CharList.size(); i++) {
			if(i == ic) {
				C_Char pObject = (C_Char) _CharList.get(i);
				if(pObject != null) { 
					if(pObject.m_bOpen == false) {
						if(CharManager.GetInstance().GetCharLive(ic)) {
							pObject.m_bOpen = true;
						}
						// Example: with fewer than 12 characters in CharManager, ic = 6 needs a
						// total level of (6 - 4) * 2 = 4. With 12 or more, it needs 20. For ic 4
						// or less the threshold is zero or negative.
						int icount = 2;
						if(CharManager.GetInstance().GetSize() >= 12) {
							icount = 10;
						}
						// unlocked once the total level of all characters reaches (ic - 4) * icount
						if((((ic  - 4) * icount) <= itotlv)) {
							pObject.m_bOpen = true;
							if(!CharManager.GetInstance().GetCharLive(ic)) { // add the character
								// Registers the character through CharManager with fixed starting
								// values, then sends handler message 16 with "char_value".
								CharManager.GetInstance().AddChar(0, ic, 0, 0, 0, 0, 50, 100);
								SifaActivity.SendHandler(16, "char_value");
							}
							// The unlock message naming the character is sent only when the caller
							// asks for it.
							if(bMsg == true) {
								SifaActivity.SendHandler(1,
										SifaActivity.GetStringStr(R.string.char_live_msg,
												BackGround.GetInstance().m_szPlayerName[ic]));
							}
						}
					}
					break;
				}
			}
		}
	}
}
