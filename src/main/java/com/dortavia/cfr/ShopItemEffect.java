/*
 * Runs the shop's random box reveal screen as a singleton. Init takes a box type (99, 110 or 120),
 * a preset result and a character number, and switches GameMain into state 15; Proc and Draw then
 * run once per frame. In phase m_iSun 0, Proc swaps the shown candidate at a slowing pace until a
 * step count is reached. In phase 1 it fades out a white flash, sends a one-time message and waits
 * for a touch to leave. Draw reads the same fields to paint the spinning background, the current
 * candidate or the final result.
 */
package com.dortavia.cfr;

public class ShopItemEffect {

    /**
     * Single shared instance returned by GetInstance. All screen state lives in its fields, so
     * Init must run before Proc and Draw each time the screen opens.
     */
    static private ShopItemEffect m_Instance = new ShopItemEffect();
    int m_iItemType;
    /**
     * Time in milliseconds of the last candidate change, compared against m_iItemChangeCount in
     * Proc.
     */
    long m_lItemChangeDelay;
    /**
     * Candidate shown while spinning. For type 99, non-negative values index characters and the
     * listed negative values encode amounts or items.
     */
    int m_iSelectItem;
    int m_iSelectResultItem;
    /**
     * Phase: 0 while candidates cycle, 1 once the result is revealed.
     */
    int m_iSun;
    /**
     * Minimum milliseconds between candidate changes. It starts at 0, so at first the candidate
     * changes every frame, and it grows by 10 per step.
     */
    int m_iItemChangeCount;
    int m_iItemChangeCountDelay;
    int m_iTotalCount;
    /**
     * Opacity of the white flash drawn over the reveal. It is 255 at the switch to phase 1, then
     * lowered by 3 per frame.
     */
    int m_iAlpha;
    int m_iCharNo;
    /**
     * Index Draw uses for types 110 and 120 to pick the character sprite and name.
     */
    int m_iSelectItem2;
    float m_fAngle;
    User pUser = new User();
    /**
     * Set from outside this class; chooses which result message Proc sends.
     */
    public boolean m_bCharAddSuccess;
    /**
     * Lets the result message go out only once, because the finishing block in Proc runs every
     * frame after the fade ends.
     */
    boolean m_bRandomBoxMsgFlag;

    public static ShopItemEffect GetInstance() {
        return m_Instance;
    }

    /**
     * Prepares a new reveal. Type 99 takes its first candidate from ShopItemManager, and types 110
     * and 120 add a random offset to a fixed base. Any other type keeps the previous candidate and
     * never reaches phase 1 in Proc. iresultitem is only stored here for Draw to show after the
     * spin.
     */
    public void Init(int itemtype, int iresultitem, int icharNo) {
        GameMain.GetInstance();
        GameMain.m_iGameState = 15;
        m_bRandomBoxMsgFlag = false;
        m_iItemType = itemtype;
        m_lItemChangeDelay = System.currentTimeMillis();
        m_iItemChangeCount = 0;
        m_iAlpha = 255;
        m_iCharNo = icharNo;
        m_iItemChangeCountDelay = 0;

        // Clears leftover effects before Proc adds the reveal effect.
        EffectManager.GetInstance().Release();
        if (itemtype == 99) {
            m_iSelectItem = ShopItemManager.GetInstance().GetRandom();
        } else if (itemtype == 110 || itemtype == 120) {
            m_iSelectItem = 2130838922 + GameValue.GetInstance().GetRandom(39);
        }

        m_iSelectResultItem = iresultitem;
        m_iSun = 0;
        m_fAngle = 0;
        m_iTotalCount = 0;
    }

    /**
     * Advances one frame. Steps are counted in calls, so the spin's length follows the frame rate.
     */
    void Proc() {
        //랜덤박스구입
        if (m_iItemType == 99) {
            m_fAngle += 0.1;
            if (m_fAngle > 360) {
                m_fAngle = 0;
            }
            EffectManager.GetInstance().ProcEffect();

            if (m_iSun == 0) {

                // Compares the elapsed time with the current interval. For example, once
                // m_iItemChangeCount is 100, a new candidate and tick sound come at most every 100
                // ms.
                if (System.currentTimeMillis() - m_lItemChangeDelay >= m_iItemChangeCount) {
                    SoundManager.getInstance().PlaySound("tti");
                    m_lItemChangeDelay = System.currentTimeMillis();
                    m_iSelectItem = ShopItemManager.GetInstance().GetRandom();
                }

                // The post-increment compares the old value, so this fires on every 12th call. The
                // interval then grows by 10 ms and the step count rises; fifty steps take 600
                // calls and end with a 500 ms interval.
                if (m_iItemChangeCountDelay++ > 10) {
                    m_iItemChangeCountDelay = 0;
                    m_iItemChangeCount += 10;
                    m_iTotalCount++;
                }

                if (m_iTotalCount >= 50) {
                    m_iSun = 1;
                    m_iAlpha = 255;
                    // A negative character number skips setting up the shown character.
                    if (m_iCharNo >= 0) {
                        //CharView 초기화
                        pUser.InitUser(0, m_iCharNo, 0, 0, true);
                    }
                    GameValue.GetInstance().ClearButton();
                    //아이템 획득 사운드
                    SoundManager.getInstance().PlaySound("up");
                    //이펙트추가
                    EffectManager.GetInstance().AddEffect(15, 200, 150, 0, false, 0);
                }
            }
        }

        if (m_iItemType == 110 || m_iItemType == 120) {
            m_fAngle += 0.1;
            if (m_fAngle > 360) {
                m_fAngle = 0;
            }
            EffectManager.GetInstance().ProcEffect();
            if (m_iSun == 0) {
                if (System.currentTimeMillis() - m_lItemChangeDelay >= m_iItemChangeCount) {
                    SoundManager.getInstance().PlaySound("tti");
                    m_lItemChangeDelay = System.currentTimeMillis();
                    // The offset of 12 keeps the lowest indices from appearing while cycling. The
                    // same value is added to the base to form m_iSelectItem.
                    m_iSelectItem2 = GameValue.GetInstance().GetRandom(27) + 12;
                    m_iSelectItem = 2130838922 + m_iSelectItem2;
                }

                // Fires on every 7th call, so the 60 steps below take 420 calls and end with a 600
                // ms interval.
                if (m_iItemChangeCountDelay++ > 5) {
                    m_iItemChangeCountDelay = 0;
                    m_iItemChangeCount += 10;
                    m_iTotalCount++;
                }

                if (m_iTotalCount >= 60) {
                    m_iSun = 1;
                    m_iAlpha = 255;
                    //CharView 초기화
                    pUser.InitUser(0, m_iCharNo, 0, 0, true);
                    //아이템 획득 사운드
                    SoundManager.getInstance().PlaySound("up");
                    //버튼 초기화
                    GameValue.GetInstance().ClearButton();
                    //이펙트추가
                    EffectManager.GetInstance().AddEffect(15, 200, 150, 0, false, 0);
                }
            }
        }

        if (m_iSun == 1) {
            pUser._PlayerAni._Ani(0);
            // The fade from 255 by 3 reaches 0 after 85 frames and goes below 0 on the 86th. From
            // then on this block clamps the value and runs every frame.
            m_iAlpha -= 3;
            if (m_iAlpha < 0) {
                m_iAlpha = 0;

                if (m_iItemType == 110 || m_iItemType == 120) {
                    if (m_bRandomBoxMsgFlag == false) {
                        m_bRandomBoxMsgFlag = true;
                        // No message is sent without a character, but the flag is already set, so
                        // the touch below can still leave the screen.
                        if (m_iCharNo >= 0) {
                            // The message text is chosen by m_bCharAddSuccess and filled with the
                            // player name for m_iCharNo.
                            if (m_bCharAddSuccess) {
                                SifaActivity.SendHandler(-4, SifaActivity.GetStringStr(R.string.random_box_msg, BackGround.GetInstance().m_szPlayerName[m_iCharNo]));
                            } else {
                                SifaActivity.SendHandler(-4, SifaActivity.GetStringStr(R.string.random_box_msg2, BackGround.GetInstance().m_szPlayerName[m_iCharNo]));
                            }
                        }
                    }
                } else if (m_iItemType == 99) {
                    if (m_bRandomBoxMsgFlag == false) {
                        m_bRandomBoxMsgFlag = true;
                        if (m_iCharNo >= 0) {
                            if (m_bCharAddSuccess) {
                                SifaActivity.SendHandler(1, SifaActivity.GetStringStr(R.string.random_box_msg3, BackGround.GetInstance().m_szPlayerName[m_iCharNo]));
                            } else {
                                SifaActivity.SendHandler(1, SifaActivity.GetStringStr(R.string.random_box_msg4, BackGround.GetInstance().m_szPlayerName[m_iCharNo]));
                            }
                        }
                    }
                }
                // Leaving is only possible after the fade ends. Types 110 and 120 return to the
                // shop with the box type stored as the selected item; type 99 returns to the
                // title.
                if (KeyCommand.GetInstance().mouse_button(0, 0, 400, 300)) {
                    if (m_iItemType == 110 || m_iItemType == 120) {
                        if (m_bRandomBoxMsgFlag) {
                            EffectManager.GetInstance().Release();
                            Shop.GetInstance().InitShop();
                            ShopItemManager.GetInstance().m_iSelectItem = m_iItemType;
                            Shop.GetInstance().m_iShopSun = 1;
                        }
                    } else {
                        EffectManager.GetInstance().Release();
                        GameMain.GetInstance().InitTitle(1);
                    }
                }
            }
        }
    }

    void Draw() {
        // Painted back to front: black fill, the background rotated by m_fAngle, then the phase
        // content and finally the white flash.
        Sprite.GetInstance().PutScreenSize(0, 0, R.drawable.black, 255);
        Sprite.GetInstance().PutSpriteZoomRotate(200, 150, R.drawable.bomul_bg, 255, 1, m_fAngle);
        if (m_iSun == 0) {
            Sprite.GetInstance().PutSpriteZoom(200, 150, R.drawable.bomul_00, 1, 255, 1);

            if (m_iItemType == 99) {
                if (m_iSelectItem >= 0) {
                    Sprite.GetInstance().PutSprite(200, 180, User.szSpr[m_iSelectItem], 255, false, true, true, false);
                    GameMain.GetInstance().PutTextBold(200, 200, BackGround.GetInstance().m_szPlayerName[m_iSelectItem], 12, true);
                } else {
                    if (m_iSelectItem == -1000 || m_iSelectItem == -2000) {
                        // Math.abs turns the negative code into the amount shown, e.g. -2000 shows
                        // 2000.
                        int ielt = Math.abs(m_iSelectItem);
                        Sprite.GetInstance().PutSpriteZoom(200, 150, R.drawable.elt_32x32, 1, 255, 1.625f);
                        GameMain.GetInstance().PutTextBold(200, 180, "" + ielt, 12, true);
                    } else if (m_iSelectItem == -2001 || m_iSelectItem == -5000 || m_iSelectItem == -10000) {
                        Sprite.GetInstance().PutSpriteZoom(200, 150, R.drawable.coin1_0, 1, 255, 1.625f);
                        // -2001 stands for 2000 coins, because -2000 already denotes the elt
                        // amount. -5000 and -10000 show 5000 and 10000.
                        int icoin = (m_iSelectItem == -2001) ? 2000 : Math.abs(m_iSelectItem);
                        GameMain.GetInstance().PutTextBold(200, 180, "" + icoin, 12, true);
                    } else if (m_iSelectItem == -1 || m_iSelectItem == -2 || m_iSelectItem == -5 || m_iSelectItem == -6 || m_iSelectItem == -7) {
                        // Small codes pick an item sprite by their absolute value. A negative
                        // value that matches no case draws nothing here.
                        Sprite.GetInstance().PutSpriteZoom(200, 150, ShopItemManager.GetInstance().GetSprIndex(Math.abs(m_iSelectItem)), 1, 255, 1.3f);
                    }
                }
            }

            if (m_iItemType == 110 || m_iItemType == 120) {
                Sprite.GetInstance().PutSprite(200, 180, User.szSpr[m_iSelectItem2], 255, false, true, true, false);
                GameMain.GetInstance().PutTextBold(200, 200, BackGround.GetInstance().m_szPlayerName[m_iSelectItem2], 12, true);
            }
        }

        if (m_iSun == 1) {
            EffectManager.GetInstance().DrawEffect();
            if (m_iItemType == 110 || m_iItemType == 120) {
                // A negative result shows item 2 instead of a character. Otherwise the result
                // value is passed directly as the sprite to zoom.
                if (m_iSelectResultItem < 0) {
                    String szName = ShopItemManager.GetInstance().GetItemName(2);
                    GameMain.GetInstance().PutTextBold(200, 200, szName, 12, true);
                    Sprite.GetInstance().PutSpriteZoom(200, 150, R.drawable.item_002, 1, 255, 1.3f);
                } else {
                    pUser.PutUser(200, 120, 255);
                    GameMain.GetInstance().PutTextBold(200, 200, BackGround.GetInstance().m_szPlayerName[m_iCharNo], 12, true);
                    Sprite.GetInstance().PutSpriteZoom(200, 150, m_iSelectResultItem, 1, 255, 1.3f);
                }
            }

            if (m_iItemType == 99) {
                if (m_iSelectResultItem == -1000 || m_iSelectResultItem == -2000) {
                    int ielt = Math.abs(m_iSelectResultItem);
                    Sprite.GetInstance().PutSpriteZoom(200, 150, R.drawable.elt_32x32, 1, 255, 1.625f);
                    GameMain.GetInstance().PutTextBold(200, 180, "" + ielt, 12, true);
                } else if (m_iSelectResultItem == -2001 || m_iSelectResultItem == -5000 || m_iSelectResultItem == -10000) {
                    Sprite.GetInstance().PutSpriteZoom(200, 150, R.drawable.coin1_0, 1, 255, 1.625f);
                    int icoin = (m_iSelectResultItem == -2001) ? 2000 : Math.abs(m_iSelectResultItem);
                    GameMain.GetInstance().PutTextBold(200, 180, "" + icoin, 12, true);
                } else if (m_iSelectResultItem == -1 || m_iSelectResultItem == -2 || m_iSelectResultItem == -5 || m_iSelectResultItem == -6 || m_iSelectResultItem == -7) {
                    Sprite.GetInstance().PutSpriteZoom(200, 150, ShopItemManager.GetInstance().GetSprIndex(Math.abs(m_iSelectResultItem)), 1, 255, 1.3f);
                    String szName = ShopItemManager.GetInstance().GetItemName(Math.abs(m_iSelectResultItem));
                    GameMain.GetInstance().PutTextBold(200, 200, szName, 12, true);
                } else {
                    pUser.PutUser(200, 170, 255);
                    GameMain.GetInstance().PutTextBold(200, 200, BackGround.GetInstance().m_szPlayerName[m_iSelectResultItem], 12, true);
                }
            }
            GameMain.GetInstance().PutText(200, 250, SifaActivity.GetString(R.string.touchscreen), 16, true);

            // Skipped at 0, so no fully transparent overlay is drawn.
            if (m_iAlpha > 0) {
                Sprite.GetInstance().PutScreenSize(0, 0, R.drawable.white, m_iAlpha);
            }
        }
    }
}
