package com.dortavia.cfr;

import android.graphics.Color;

public class GameMain {
	// ゲーム情報
	int			m_iPlayerWin;							// 勝利数
	int			m_iEnemyWin;							// 敗北数
	int 		m_iRound;								// 第n試合
	int			m_iAlpha;								// 透明度

	boolean	 	m_bGameFinishPlayer;					// ゲーム終了フラグ：プレイヤー
	boolean	 	m_bGameFinishEnemy;						// ゲーム終了フラグ：エネミー
	
	float		m_cGulZoom1;							// 横ズーム1
	float		m_iGulZoom1;							// 座標1

	float		m_cGulZoom2;							// 横ズーム2
	float		m_iGulZoom2;							// 座標2
	
	
	public boolean	m_bBlueToothFlag;							// Bluetooth対戦フラグ
	
	public int	m_iGameMode;									// ゲームモード
	public int	m_iGameView;									// ゲーム表示形態
	public long m_lDelay;										// 経過時間測定用
	
	boolean		m_bGameBGZoomFlag;							// 背景ズームフラグ
	float		m_fGameBGZoom;								// 背景ズーム
	int			m_iStageCount;									// 現在のステージ数
	int			m_iTitleMenu;									// タイトルメニュー選択状態
	float 		m_iTitleGulZoom;								// タイトルズーム
	float		m_fZoom;										// 反転ズーム
	int			m_iTitleAlpha;									// タイトル透明度
	int			m_iWaitCount;									// 待ちカウンタ
	
			
	//---------------------------------
	//	ゲーム中に使う絶対変数とか
	//---------------------------------
	int			m_iPlayerSun,m_iEnemySun;					// プレイヤーの選手 // 相手の選手
	int			m_iDifficult;								// 難易度

	User			m_pUser[];								// プレイヤー
	User			m_pEnemy[];								// エネミー
	
	int       m_iUserCharacter[];					// 使うキャラクタ[複数選択時](カップ戦にて使用)
	int			m_iEnemyCharacter[];					// エネミーのキャラクタ[複数選択時](カップ戦にて使用)
	
	int			m_iMaster;								// Bluetooth対戦：1ならマスター
	int			m_iTargetLevel[];						// 相手側のレベル
	float		m_fTargetPower[];						// 相手側の攻撃値
	float		m_fTargetForce[];						// 相手側の防御値
	
	
	
	// △--------------------------------
	// |
	// |  ゲーム初期化
	// |  第三引数は背景タイプ(int)が飛んでくる
	// |▽--------------------------------
	void ResetGame(int iusechar,int ienemychar,int ibgtype,boolean bRoundClear)
	{
		// Both indexes stay -1 here; they are passed to InitUser unchanged as its fourth argument,
		// unlike ResetGameGroup which passes 0.
		int iUserIndex=-1;
		int iEnemyIndex=-1;

		if( iusechar > -1 )
		{
			// User and enemy are initialised from an explicit character when the id is
			// non-negative; -1 (or any negative) falls back to the cup-battle selection for the
			// current slot m_iPlayerSun / m_iEnemySun, so those arrays must already hold a valid
			// entry for that index.
			m_pUser[m_iPlayerSun].InitUser( 0,iusechar,m_iPlayerSun,iUserIndex, false );
		}else{
			m_pUser[m_iPlayerSun].InitUser( 0,m_iUserCharacter[m_iPlayerSun],m_iPlayerSun,iUserIndex, false );
		}

		if( ienemychar > -1 )
		{
			m_pEnemy[m_iEnemySun].InitUser( 1,ienemychar,m_iEnemySun,iEnemyIndex, false );
		}else{
			m_pEnemy[m_iEnemySun].InitUser( 1,m_iEnemyCharacter[m_iEnemySun],m_iEnemySun,iEnemyIndex, false );
		}
		
		m_pUser[m_iPlayerSun].m_fX		= 100;
		m_pEnemy[m_iEnemySun].m_fX		= 300;
		
		m_pUser[m_iPlayerSun].m_fY		= 220;
		m_pEnemy[m_iEnemySun].m_fY		= 220;

		m_pUser[m_iPlayerSun].ClearFlag();
		m_pEnemy[m_iEnemySun].ClearFlag();

		m_pUser[m_iPlayerSun].m_iAniNumber = 0;
		m_pEnemy[m_iEnemySun].m_iAniNumber = 0;
		
		// A negative background type keeps the current background; ResetBackGround still runs
		// either way so the reused background starts from its reset state.
		if( ibgtype > -1 )
		{
			BackGround.GetInstance().InitBackGround(ibgtype);
		}
		BackGround.GetInstance().ResetBackGround();

		EffectManager.GetInstance().Release();


		m_iPlayerWin	= 0;
		m_iEnemyWin		= 0;

		// Win counts are always cleared here, but round number and finish flags are only reset
		// when bRoundClear is true, so a continued match keeps its round counter.
		if(bRoundClear)
		{
			// The round is stored as a drawable resource id and later advanced with += 1 in
			// ResetGame2, which relies on the round images having consecutive ids.
			m_iRound		= R.drawable.round1;

			// ゲーム終了フラグ
			m_bGameFinishPlayer = false;
			m_bGameFinishEnemy  = false;
		}

		m_bGameBGZoomFlag	= true;
		m_fGameBGZoom		= 1.0f;
	}
	
	
	
	
	// =レベルからHP取得
	int GetMaxHP( int icharNo )
	{
		int ilv=CharManager.GetInstance().GetLevel( icharNo );
		return Exp.GetInstance().GetMaxHP(ilv);
	}

	// =レベルからHP取得(GetLevel2版)
	int GetMaxHP2( int icharNo )
	{
		int ilv=CharManager.GetInstance().GetLevel2( icharNo );
		return Exp.GetInstance().GetMaxHP(ilv);
	}
	
	
	// =----------------------------------------------------
	// ・選手入場の際、選手全体をsetするやつ
	// =----------------------------------------------------
	void ResetGameGroup(int ibgtype,boolean bRoundClear)
	{
		// Teams are spread out from the edges: user slots sit at x = 30, 80, 130 and enemy slots
		// at 370, 320, 270 for three characters.
		int ipx=30;
		int iex=370;
		
		// ▽-----------
		// |  選手全体をリセット
		// |△-----------
		for( int i=0;i<m_iUserCharacter.length;i++ )
		{
			m_pUser[i].InitUser( 0,m_iUserCharacter[i],i,0, true );
			m_pEnemy[i].InitUser( 1,m_iEnemyCharacter[i],i,0, true );

			// ▽----------------------------
			// |  レベルセットAtack値Def値セット
			// |△----------------------------
			m_pUser[i].m_iLevel = CharManager.GetInstance().GetLevel(m_pUser[i].m_cCharacterType);
			// Stored power and force values are scaled down by 10000, e.g. a stored power of 15000
			// becomes a bonus of 1.5.
			GetInstance().m_pUser[i].SetPlusPower( CharManager.GetInstance().GetPower( m_pUser[i].m_cCharacterType ) / 10000.0f );
			GetInstance().m_pUser[i].m_fMyForce   = CharManager.GetInstance().GetForce( m_pUser[i].m_cCharacterType ) / 10000.0f;

			// Difficulty 50 raises only enemy power with the stage; difficulty 17 raises both
			// power and force. Stage 3 gives 3*8000/10000 = 2.4.
			if( m_iDifficult == 50 )
			{
				GetInstance().m_pEnemy[i].SetPlusPower( m_iStageCount*8000 /10000.0f );
			}
			if( m_iDifficult == 17 )
			{
				GetInstance().m_pEnemy[i].SetPlusPower( m_iStageCount*8000 /10000.0f );
				GetInstance().m_pEnemy[i].m_fMyForce   = m_iStageCount*8000 /10000.0f;
			}

			m_pUser[i].m_fX = ipx;
			m_pEnemy[i].m_fX = iex;

			m_pUser[i].m_fY = 220;
			m_pEnemy[i].m_fY = 220;

			m_pUser[i].ClearFlag();
			m_pEnemy[i].ClearFlag();

			m_pUser[i].m_iAniNumber = 0;
			m_pEnemy[i].m_iAniNumber = 0;

			// =HP全快
			m_pUser[i].m_fHP=GetMaxHP(m_pUser[i].m_cCharacterType);
			// The enemy HP uses the user character's level at the same index, so both sides in a
			// slot start with equal HP.
			m_pEnemy[i].m_fHP=GetMaxHP(m_pUser[i].m_cCharacterType);
			
			ipx+=50;
			iex-=50;
		}
		
		if( ibgtype > -1 )
		{
			BackGround.GetInstance().InitBackGround(ibgtype);
		}

		EffectManager.GetInstance().Release();

		// Unlike ResetGame, wins are kept when bRoundClear is false so a group match can carry its
		// score between rounds.
		if(bRoundClear)
		{
			m_iPlayerWin	= 0;
			m_iEnemyWin		= 0;
			m_iRound		= R.drawable.round1;

			// ゲーム終了フラグ
			m_bGameFinishPlayer = false;
			m_bGameFinishEnemy  = false;
		}

		// Group entry starts with the background zoomed out to 0.8 and zoom animation off, the
		// opposite of ResetGame.
		m_bGameBGZoomFlag	= false;
		m_fGameBGZoom		= 0.8f;
	}
	
	
	
	// △------------------------------------
	// |  ゲーム再開の際に使うメソッド
	// |△------------------------------------
	void ResetGame2(boolean bUserHpMax,boolean bEnemyHpMax)
	{
		// Three slots are reset per side, two in mode 5; the User arrays must hold at least that
		// many entries.
		int icnt=3;
		if( m_iGameMode == 5 )
		{
			icnt=2;
		}

		// ▽----------------------
		// |  自機と敵機を各指定場所へ。
		// |△----------------------
		for( int i=0;i<icnt;i++ )
		{
			// Mode 4 keeps the current x positions instead of moving everyone to the default 100 /
			// 300.
			if( m_iGameMode != 4 )
			{
				m_pUser[i].m_fX = 100;
				m_pEnemy[i].m_fX = 300;
			}

			m_pUser[i].m_fY = 220;
			m_pEnemy[i].m_fY = 220;

			// =この辺通信
			if( GameSocket2.GetInstance().m_bConnect )
			{
				if( bUserHpMax )
				{
					m_pUser[i].m_fHP = Exp.GetInstance().GetMaxHP(m_pUser[i].m_iLevel);
				}
				if( bEnemyHpMax )
				{
					m_pEnemy[i].m_fHP = Exp.GetInstance().GetMaxHP(m_pEnemy[i].m_iLevel);
				}
			}else
			{
				// =この辺ソロプレイ
				if( !m_bBlueToothFlag )
				{
					m_pUser[i].m_iLevel = CharManager.GetInstance().GetLevel(m_pUser[i].m_cCharacterType);
					GetInstance().m_pUser[i].SetPlusPower( CharManager.GetInstance().GetPower( m_pUser[i].m_cCharacterType ) / 10000.0f );
					GetInstance().m_pUser[i].m_fMyForce   = CharManager.GetInstance().GetForce( m_pUser[i].m_cCharacterType ) / 10000.0f;

					if( m_iDifficult == 50 )
					{
						GetInstance().m_pEnemy[i].SetPlusPower( m_iStageCount*8000 /10000.0f );
					}
					if( m_iDifficult == 17 )
					{
						GetInstance().m_pEnemy[i].SetPlusPower( m_iStageCount*8000 /10000.0f );
						GetInstance().m_pEnemy[i].m_fMyForce   = m_iStageCount*8000 /10000.0f;
					}


					if( bUserHpMax )
					{
						m_pUser[i].m_fHP = GetMaxHP(m_pUser[i].m_cCharacterType);
					}
					if( bEnemyHpMax )
					{
						// Difficulties 500 and 250 mirror the user's HP; otherwise enemy HP grows
						// with stage, e.g. stage 4 gives 4*10+200 = 240 at difficulty 50 and
						// 4*25+200 = 300 elsewhere.
						if( m_iDifficult == 500 || m_iDifficult == 250 )
						{
							m_pEnemy[i].m_fHP = GetMaxHP(m_pUser[i].m_cCharacterType);
						}else
						{
							if( m_iDifficult == 50 )
							{
								m_pEnemy[i].m_fHP = m_iStageCount*10 + 200;
							}else{
								m_pEnemy[i].m_fHP = m_iStageCount*25 + 200;
							}
						}
					}
				}else
				// Bluetoothプレイ
				{
					// ▽--------------------
					// |  マスターだったら
					// |  味方は自キャラのアップデートデータ
					// |  相手はTargetデータ
					// |△--------------------
					if( m_iMaster == 1 )
					{
						if( bUserHpMax )
						{
							m_pUser[i].m_iLevel = CharManager.GetInstance().GetLevel(m_pUser[i].m_cCharacterType);
							m_pUser[i].m_fHP=Exp.GetInstance().GetMaxHP(m_pUser[i].m_iLevel);
							GetInstance().m_pUser[i].SetPlusPower( CharManager.GetInstance().GetPower( m_pUser[i].m_cCharacterType ) / 10000.0f );
							GetInstance().m_pUser[i].m_fMyForce   = CharManager.GetInstance().GetForce( m_pUser[i].m_cCharacterType ) / 10000.0f;
						}
						
						if( bEnemyHpMax )
						{
							m_pEnemy[i].m_iLevel = m_iTargetLevel[i];
							m_pEnemy[i].m_fHP = Exp.GetInstance().GetMaxHP(m_pEnemy[i].m_iLevel);
							GetInstance().m_pEnemy[i].SetPlusPower( m_fTargetPower[i]/10000.0f );
							GetInstance().m_pEnemy[i].m_fMyForce =   m_fTargetForce[i]/10000.0f;
						}
					}else
					// ▽--------------------
					// |  チャレンジャーだったら
					// |  味方はTargetデータ
					// |　相手はアップデートデータ
					// |△--------------------
					{
						if( bUserHpMax )
						{
							m_pUser[i].m_iLevel = m_iTargetLevel[i];
							m_pUser[i].m_fHP = Exp.GetInstance().GetMaxHP(m_pUser[i].m_iLevel);
							GetInstance().m_pUser[i].SetPlusPower( m_fTargetPower[i]/10000.0f );
							GetInstance().m_pUser[i].m_fMyForce   =   m_fTargetForce[i]/10000.0f;
						}
						
						if( bEnemyHpMax )
						{
							// The challenger's enemy team uses the local user's character stats,
							// the mirror of the master's user team.
							m_pEnemy[i].m_iLevel = CharManager.GetInstance().GetLevel(m_pUser[i].m_cCharacterType);
							m_pEnemy[i].m_fHP=Exp.GetInstance().GetMaxHP(m_pEnemy[i].m_iLevel);
							GetInstance().m_pEnemy[i].SetPlusPower( CharManager.GetInstance().GetPower( m_pUser[i].m_cCharacterType ) / 10000.0f );
							GetInstance().m_pEnemy[i].m_fMyForce   = CharManager.GetInstance().GetForce( m_pUser[i].m_cCharacterType ) / 10000.0f;
						}
					}
				}
			}

			m_pUser[i].ClearFlag();
			m_pEnemy[i].ClearFlag();

			// =最後に画像番号を戻す
			m_pUser[i]._PlayerAni._Init();
			m_pEnemy[i]._PlayerAni._Init();

			// =ダメージカウンタ
			m_pUser[i].m_iDamageCount=0;
			m_pEnemy[i].m_iDamageCount=0;

			// =生存フラグを戻す
			m_pUser[i].m_bLife=true;
			m_pEnemy[i].m_bLife=true;

			m_pUser[i].m_iAniNumber = 0;
			m_pEnemy[i].m_iAniNumber = 0;
		}
		
		BackGround.GetInstance().ResetBackGround();
		// Each restart advances to the next round image.
		m_iRound += 1;
		
		// View mode is chosen in priority order: Bluetooth gives 1, modes 3 and 4 force 1, and any
		// recorded win overrides both with 2.
		if( m_bBlueToothFlag )
		{
			m_iGameView = 1;
		}else{
			m_iGameView = 0;
		}
		
		// モード3・4は表示形態1から始める
		if (m_iGameMode == 3||m_iGameMode == 4) {
			m_iGameView = 1;
		}
		
		// =勝利数がある時は表示形態2
		if(m_iPlayerWin != 0||m_iEnemyWin != 0){
			m_iGameView = 2;
		}

		m_iAlpha          = 255;
		m_iWaitCount      = 0;

		m_cGulZoom1		= 1;
		m_iGulZoom1		= 0;
		m_cGulZoom2		= 1;
		m_iGulZoom2		= 0;
		
		m_iTitleAlpha	= 0;
		m_fZoom			= 4;
	}

	void PutMyCoin( int x,int y )
	{
		// The displayed amount is the stored value minus SifaActivity.m_iGIJUN, not the raw field.
		int icoin=GetInstance().m_iMyCoin-SifaActivity.m_iGIJUN;
		int icoinlength=Define.GetInstance().GetStringLength(22,String.valueOf(icoin));
	
		GetInstance().PutTextRear(x,y,String.valueOf(icoin),22);
		// The coin icon is placed left of the right-aligned text, measured from its string length
		// plus a 13 pixel gap.
		Sprite.GetInstance().PutSpriteZoom(x-(icoinlength+13),y+13,R.drawable.coin1_0,0,255,0.5f);
	}
	
	void PutMyElt( int x,int y )
	{
		int icoin=GetInstance().m_iElt-SifaActivity.m_iGIJUN;
		int icoinlength=Define.GetInstance().GetStringLength(22,String.valueOf(icoin));
	
		GetInstance().PutTextRear(x,y,String.valueOf(icoin),22);
		Sprite.GetInstance().PutSpriteZoom(x-(icoinlength+13),y+13,R.drawable.elt,0,255,0.3f);
	}
	

	// =----------------------------------------------------
	// ・白い影文字表示
	// ・四方に1ずつずらして影を描き、その後中心に描く
	// =----------------------------------------------------
	void PutText(float x,float y,String szText,int ifontsize,boolean bCenter )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);

		// Four draws offset by one pixel under the dark filter form the outline; the centre draw
		// must come last so it stays on top.
		Define.GetInstance().PutText((int)x + 1,(int)y,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutText((int)x - 1,(int)y,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutText((int)x,(int)y + 1,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutText((int)x,(int)y - 1,szText,ifontsize,Color.WHITE,bCenter);

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
		Define.GetInstance().PutText((int)x,(int)y,szText,ifontsize,Color.WHITE,bCenter);
	}

	// =太字の影文字表示
	void PutTextBold(float x,float y,String szText,int ifontsize,boolean bCenter )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);

		Define.GetInstance().PutTextBold((int)x + 1,(int)y,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutTextBold((int)x - 1,(int)y,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutTextBold((int)x,(int)y + 1,szText,ifontsize,Color.WHITE,bCenter);
		Define.GetInstance().PutTextBold((int)x,(int)y - 1,szText,ifontsize,Color.WHITE,bCenter);

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
		Define.GetInstance().PutTextBold((int)x,(int)y,szText,ifontsize,Color.WHITE,bCenter);
	}

	// =----------------------------------------------------
	// ・灰色文字表示
	// =----------------------------------------------------
	void PutTextGray(float x,float y,String szText,int ifontsize,boolean bCenter )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);

		Define.GetInstance().PutText((int)x + 1,(int)y,szText,ifontsize,Color.DKGRAY,bCenter);
		Define.GetInstance().PutText((int)x - 1,(int)y,szText,ifontsize,Color.DKGRAY,bCenter);
		Define.GetInstance().PutText((int)x,(int)y + 1,szText,ifontsize,Color.DKGRAY,bCenter);
		Define.GetInstance().PutText((int)x,(int)y - 1,szText,ifontsize,Color.DKGRAY,bCenter);

		// Both outline and centre use the dark gray filter and colour, so this text has no
		// contrasting edge.
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);
		Define.GetInstance().PutText((int)x,(int)y,szText,ifontsize,Color.DKGRAY,bCenter);
	}

	void PutTextRed(float x,float y,String szText,int ifontsize,boolean bCenter )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().RedFilter);

		Define.GetInstance().PutText((int)x + 1,(int)y,szText,ifontsize,Color.RED,bCenter);
		Define.GetInstance().PutText((int)x - 1,(int)y,szText,ifontsize,Color.RED,bCenter);
		Define.GetInstance().PutText((int)x,(int)y + 1,szText,ifontsize,Color.RED,bCenter);
		Define.GetInstance().PutText((int)x,(int)y - 1,szText,ifontsize,Color.RED,bCenter);

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().RedFilter);
		Define.GetInstance().PutText((int)x,(int)y,szText,ifontsize,Color.RED,bCenter);
	}
	
	// =----------------------------------------------------
	// ・白文字表示
	// =PutText()の後側文字バージョン
	// =----------------------------------------------------
	void PutTextRear(float x,float y,String szText,int ifontsize )
	{
		// =四方と中心に影つける
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().DarkGrayFilter);

		Define.GetInstance().PutTextRear((int)x + 1,(int)y,szText,ifontsize,Color.WHITE);
		Define.GetInstance().PutTextRear((int)x - 1,(int)y,szText,ifontsize,Color.WHITE);
		Define.GetInstance().PutTextRear((int)x,(int)y + 1,szText,ifontsize,Color.WHITE);
		Define.GetInstance().PutTextRear((int)x,(int)y - 1,szText,ifontsize,Color.WHITE);

		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().WhiteFilter);
		Define.GetInstance().PutTextRear((int)x,(int)y,szText,ifontsize,Color.WHITE);
	}
	
	// =-----------------------------------
	// ・外側の色と内側の色を指定する版
	// =-----------------------------------
	void PutTextColor(float x,float y,String szText,int ifontsize,boolean bCenter,int outc,int inc )
	{
		// No colour filter is set here; whatever filter the shared paint last held stays in effect
		// for these draws.
		Define.GetInstance().PutTextColor((int)x + 1,(int)y,szText,ifontsize,outc,bCenter);
		Define.GetInstance().PutTextColor((int)x - 1,(int)y,szText,ifontsize,outc,bCenter);
		Define.GetInstance().PutTextColor((int)x,(int)y + 1,szText,ifontsize,outc,bCenter);
		Define.GetInstance().PutTextColor((int)x,(int)y - 1,szText,ifontsize,outc,bCenter);

		Define.GetInstance().PutTextColor((int)x,(int)y,szText,ifontsize,inc,bCenter);
	}

	// =-----------------------
	// ・タイトルの初期化
	// =-----------------------
	void InitTitle( int imenu )
	{
		m_iStageCount=0;

		m_iPlayerSun=0;
		m_iEnemySun=0;
		// =Bluetooth対戦やめる
		m_bBlueToothFlag=false;

		// セットゲーム
		ResetGame2( true,true );

		GameValue.GetInstance().ClearButton();

		// 選択中
		m_iTitleMenu=imenu;
		m_iTitleGulZoom= 1;

		// =背景どれにするかランダム
		BackGround.GetInstance().InitBackGround( GameValue.GetInstance().GetRandom( BackGround.GetInstance().m_ibg.length ) );
		// The timestamp is taken just before entering state 2 so elapsed time is measured from the
		// title's appearance.
		m_lDelay=System.currentTimeMillis();

		SetGameState( 2 );
	}

}
