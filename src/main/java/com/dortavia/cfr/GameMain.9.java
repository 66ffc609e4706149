package com.dortavia.cfr;

public class GameMain {

int m_iMaster;
// 1 = 호스트 
public boolean m_bBlueToothFlag;

int m_iRound;  // 라운드 표시용 
float m_iGulZoom1, m_iGulZoom2;
float m_cGulZoom2;


public int m_iGameView;
// 0 = 스테이지 VS 등장 
// 1 = VS 
// 2 = 페이드 
// 3 = 라운드 숫자 
// 4 = 라운드 숫자 + fight
// 5 = fight 
// 6 = KO 
// 7 = 결과 (경험치) 
// 8 = 카드셀렉트
// 9 = 대전표

public int m_iGameMode;
// 3 = 3인 연속전 
// 4 = 3인 동시전 
// 5 = 2인 교대전 
// 6 = 키패드 없음 


int[] m_iUserCharacter; // 0 ~ 2, -1 = 없음 
int[] m_iEnemyCharacter; // 0~ 2, -1 = 없음 
int[] m_iAddExp;
public int m_iLevel;
public int m_iTempExp;


int m_iPlayerSun;  // 현재 출전 중인 캐릭터 
int m_iEnemySun;  // 현재 출전 중인 캐릭터 


User[] m_pUser;
User[] m_pEnemy;


int m_iAlpha;


int m_iWinnerX;


float m_fZoom;
float m_fAngle;
int m_iEnemyAlpha;

float m_fGameBGZoom;
int m_iScaleX,m_iScaleY;

int m_iInterfaceY1,m_iInterfaceY2;
int m_iTitleAlpha;
int m_iFinishSpr;

boolean m_bAutoBattle=false;



void DrawGame() {
    	
Define.GetInstance().canvas.save(); 
Define.GetInstance().canvas.scale(m_fGameBGZoom, m_fGameBGZoom, m_iScaleX, m_iScaleY);
BackGround.GetInstance().DrawBackGround();  // 백그라운드

// The stage intro and VS card are only shown in single-device play outside modes 3 to 5.
// Multi-character and Bluetooth matches go straight to the fight.
if( m_iGameView==0 || m_iGameView==1 ) {
  	if( m_bBlueToothFlag==false && m_iGameMode != 3 && m_iGameMode != 4 && m_iGameMode != 5 ) {
  Sprite.GetInstance().PutSprite(0, 0, R.drawable.stageview,m_iAlpha);
  if( m_iGameView==0 ) Sprite.GetInstance().PutSpriteZoomRotate( 200,150, R.drawable.vs, m_iTitleAlpha,m_fZoom, 0);  
  if( m_iGameView==1 ) Sprite.GetInstance().PutSpriteZoomRotate( 200,150, R.drawable.vs, m_iAlpha, m_fZoom, 0); 
  // Shown stage number is one-based: m_iStageCount 0 displays "STAGE 1".
  int istage=GetInstance().m_iStageCount+1; 
  GetInstance().PutText(200, 250, "STAGE " +istage , 20, true);
  	}
}

// Team modes force the enemy fully opaque, because their enemies are never faded in.
if(m_iGameMode==3 || m_iGameMode==4 || m_iGameMode==5 ) m_iEnemyAlpha=255;

// Mode 4 draws all three characters on each side. The ground effect follows only user slot 0.
if( m_iGameMode==4 ) {
    Sprite.GetInstance().PutSprite( m_pUser[0].m_fX-45 , 205, R.drawable.badak_effect, 255 );
	for( int ig=0;ig<3;ig++ ) {
    m_pEnemy[ig].PutShadow();    
    m_pUser[ig].PutShadow();  
    m_pEnemy[ig].PutUser(0,0, 255 );    
	m_pUser[ig].PutUser(0,0, 255); 
	}
}  else { 
	
	// In Bluetooth play the ground marker goes under the local side's character: the user for the
	// host (m_iMaster 1), otherwise the enemy.
	if( m_bBlueToothFlag==false ) Sprite.GetInstance().PutSprite( m_pUser[m_iPlayerSun].m_fX-45 , 205, R.drawable.badak_effect, 255 );
	else { 
		if( m_iMaster==1 ) Sprite.GetInstance().PutSprite( m_pUser[m_iPlayerSun].m_fX-45 , 205, R.drawable.badak_effect, 255 );
		else  Sprite.GetInstance().PutSprite( m_pEnemy[m_iEnemySun].m_fX-45, 205, R.drawable.badak_effect, 255 );  
	}
	
	m_pEnemy[m_iEnemySun].PutShadow();    
	m_pUser[m_iPlayerSun].PutShadow();  
	if( m_bBlueToothFlag==false ) m_pEnemy[m_iEnemySun].PutUser(0,0,m_iEnemyAlpha);  
	else m_pEnemy[m_iEnemySun].PutUser(0,0,255);
	m_pUser[m_iPlayerSun].PutUser(0,0,255); 
  }
  
  EffectManager.GetInstance().DrawEffect();
  
// Everything before restore is drawn under the background zoom. The coin, combo and interface
// below are drawn unscaled.
Define.GetInstance().canvas.restore();

PutMyCoin( 230, 280 );
DrawCombo();
// 인터페이스
if( m_iGameMode==4 )  {
	int iYY=0;
	for(int iface = 0;iface<3;iface++) {
	// 유저 
	if( m_iUserCharacter[iface]>-1 ) {
    Sprite.GetInstance().PutSprite( 40+iface*60, m_iInterfaceY1+iYY, BackGround.GetInstance().m_iPlayerFace+m_pUser[iface].m_cCharacterType, 255 );    	
    Sprite.GetInstance().PutSprite( 40+iface*60, m_iInterfaceY1+iYY+26, R.drawable.lv+m_pUser[iface].m_iLevel, 255 );
    Sprite.GetInstance().PutSprite( 40+iface*60-7, m_iInterfaceY1+iYY+27+9, R.drawable.team_hp_bg, 255 );  
    m_pUser[iface].PutSpecialKi( 40+iface*60-6, m_iInterfaceY1+iYY+45 );  
    // The cast binds before the multiply, so HP is truncated to an int first and then scaled
    // against a 200 HP base; 150.9 HP gives 150*100/200 = 75 percent.
    int Hp1=(int)m_pUser[iface].m_fHP*100/200;  // Hp 
    // Team bars are 38 pixels wide at full HP: 75 percent gives 75*38/100 = 28 pixels. A zero or
    // negative result draws nothing.
    int Hp2=Hp1*38/100;  // 길이 
    if( Hp2>0 )
    Sprite.GetInstance().PutSpriteHP( 0, 0, Hp2, 8, R.drawable.team_hp_bar, 40+iface*60-6, m_iInterfaceY1+iYY+37, Hp2, 8, false );
	}
    
    // 적 
    if( m_iEnemyCharacter[iface]>-1 ) {
    Sprite.GetInstance().PutSprite( 335-iface*60, m_iInterfaceY1+iYY, BackGround.GetInstance().m_iPlayerFace+m_pEnemy[iface].m_cCharacterType, 255 );    	
    Sprite.GetInstance().PutSprite( 335-iface*60, m_iInterfaceY1+iYY+26, R.drawable.lv+m_pEnemy[iface].m_iLevel, 255 );
    Sprite.GetInstance().PutSprite( 335-iface*60-6, m_iInterfaceY1+iYY+27+9, R.drawable.team_hp_bg, 255 );  
    m_pEnemy[iface].PutSpecialKi( 335-iface*60 - 6, m_iInterfaceY1+iYY+45 );  
    int Hp1=(int)m_pEnemy[iface].m_fHP*100/200;  // Hp 
    int Hp2=Hp1*38/100;  // 길이 
    if( Hp2 > 0 )
    Sprite.GetInstance().PutSpriteHP( 0, 0, Hp2, 8, R.drawable.team_hp_bar, 335-iface*60-6, m_iInterfaceY1+iYY+37, Hp2, 8, false );
    }
	}
	
} else { // 그외 
	Sprite.GetInstance().PutSprite( 200, m_iInterfaceY1, R.drawable.kobar, 255, false, true, false, false );
	
	if( GameSocket2.GetInstance().m_bConnect==true ) {
    GetInstance().PutTextBold(170, m_iInterfaceY1+50, GetInstance().m_iPlayerPingResult+"ms", 12,true );
    GetInstance().PutTextBold(230, m_iInterfaceY1+50, GetInstance().m_iEnemyPingResult+"ms", 12,true);
    }
	
Sprite.GetInstance().PutSprite( 0, m_iInterfaceY2, R.drawable.kibar, 255, false, false, false, false );
Sprite.GetInstance().PutSprite( 400, m_iInterfaceY2, R.drawable.kibar, 255, true, false, false, false );

// 스페셜 게이지 
m_pUser[m_iPlayerSun].PutSpecialKi( 0, 0 );  
m_pEnemy[m_iEnemySun].PutSpecialKi( 0, 0 );  

// 내 체력
	    int Hp1=(int)m_pUser[m_iPlayerSun].m_fHP*100/200;  // Hp 
	    // The main bar is 148 pixels wide: 100 HP gives 50 percent, then 50*148/100 = 74 pixels.
	    int Hp2=Hp1*148/100;  // 길이 
	    // HP above 200 switches to full-width bar sprites instead of a cropped one, so Hp2 is only
	    // used for the 0..200 band. HP of zero or below draws no bar at all.
	    if( m_pUser[m_iPlayerSun].m_fHP>0 && m_pUser[m_iPlayerSun].m_fHP<=200 ) 
	    Sprite.GetInstance().PutSpriteHP( 148-Hp2, 0, 148, 16, R.drawable.hpbar1_2,159-Hp2, m_iInterfaceY1+18, Hp2, 16, false );
	    else if( m_pUser[m_iPlayerSun].m_fHP>200 && m_pUser[m_iPlayerSun].m_fHP<=400 ) 
	    Sprite.GetInstance().PutSprite(11, m_iInterfaceY1+18, R.drawable.hpbar1, 255 );   
	    else if( m_pUser[m_iPlayerSun].m_fHP>400 ) 
	    Sprite.GetInstance().PutSprite(11, m_iInterfaceY1+18, R.drawable.hpbar1_3, 255 );
     // 유저 
    	 int icnt=3;
    	 if( m_iGameMode==3 ) {
    	 for(int iface=0;iface<=icnt-1;iface++) {
    	 if( m_iUserCharacter[iface]>-1 ) {
    	 Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, BackGround.GetInstance().m_iPlayerFace+m_pUser[iface].m_cCharacterType, 255 );    	
         Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+64+iface*38, R.drawable.lv+m_pUser[iface].m_iLevel, 255 );    	
         // In mode 3 every slot below the current fighter index has already been used up, so it
         // gets an X mark.
         if( m_iPlayerSun > iface ) Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, R.drawable.x, 255 );
         PutText(30,m_iInterfaceY1+41+iface*38 ,BackGround.GetInstance().m_szPlayerName[m_pUser[iface].m_cCharacterType] , 12, false  );  
    	 }
    	 }  // for
    	 } else if( m_iGameMode==5) {
    		for(int iface=0;iface<=1;iface++) {
      	 if( m_iUserCharacter[iface]>-1 ) {
      	 Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, BackGround.GetInstance().m_iPlayerFace+m_pUser[iface].m_cCharacterType, 255 );    	
           Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+64+iface*38, R.drawable.lv+m_pUser[iface].m_iLevel, 255 );    	
           // In mode 5 fighters tag in and out, so an X marks a character with no HP left. An O
           // marks whoever is currently out, which need not be the lowest index.
           if( m_pUser[iface].m_fHP<=0 ) Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, R.drawable.x, 255 );
           if( m_iPlayerSun==iface ) Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34+iface*38, R.drawable.o, 255 );
           PutText(30,m_iInterfaceY1+41+iface*38 ,BackGround.GetInstance().m_szPlayerName[m_pUser[iface].m_cCharacterType] , 12, false  );  
      	 }
      	 }  // for
    	 } else {
    		 {
    			 Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+34, BackGround.GetInstance().m_iPlayerFace+m_pUser[0].m_cCharacterType, 255 );    	
                 Sprite.GetInstance().PutSprite( 0, m_iInterfaceY1+64, R.drawable.lv+m_pUser[0].m_iLevel, 255 );    	
                 PutText(30,m_iInterfaceY1+41 ,BackGround.GetInstance().m_szPlayerName[m_pUser[0].m_cCharacterType] , 12, false  );  
    		 }
    	 }

    // 적 
    Hp2=((int)m_pEnemy[m_iEnemySun].m_fHP*100/200)*148/100;  // 길이 
    if( m_pEnemy[m_iEnemySun].m_fHP>0 && m_pEnemy[m_iEnemySun].m_fHP<=200 )
    Sprite.GetInstance().PutSpriteHP( 0, 0, Hp2, 16, R.drawable.hpbar2_2, 241, m_iInterfaceY1+18, Hp2, 16, false );
    else if( m_pEnemy[m_iEnemySun].m_fHP>200 && m_pEnemy[m_iEnemySun].m_fHP<=400 ) 
    Sprite.GetInstance().PutSprite(241, m_iInterfaceY1+18, R.drawable.hpbar2, 255 );
    else if( m_pEnemy[m_iEnemySun].m_fHP>400 ) 
    Sprite.GetInstance().PutSprite(241, m_iInterfaceY1+18, R.drawable.hpbar2_3, 255 );
    
    // 적
    if(  m_iGameMode==3 ) {
    for(int iface=0;iface<=icnt-1;iface++) {
    if( m_iEnemyCharacter[iface]>-1 ) {
    Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, BackGround.GetInstance().m_iPlayerFace+m_pEnemy[iface].m_cCharacterType, 255 );    	
    Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+64+iface*38, R.drawable.lv+m_pEnemy[iface].m_iLevel, 255 );    	
    if( m_iEnemySun > iface ) Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, R.drawable.x, 255 );
	PutTextRear(365,m_iInterfaceY1+46+iface*38,BackGround.GetInstance().m_szPlayerName[m_pEnemy[iface].m_cCharacterType] , 12  );  
    }
    }  // for
    }
    else if( m_iGameMode==5 ) {
   	 for(int iface=0;iface<=1;iface++) {
     if( m_iEnemyCharacter[iface]>-1 ) {
     Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, BackGround.GetInstance().m_iPlayerFace+m_pEnemy[iface].m_cCharacterType, 255 );    	
     Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+64+iface*38, R.drawable.lv+m_pEnemy[iface].m_iLevel, 255 );    	
     if( m_pEnemy[iface].m_fHP<=0 ) Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, R.drawable.x, 255 );
     if( m_iEnemySun==iface ) Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34+iface*38, R.drawable.o, 255 );
 	PutTextRear(365,m_iInterfaceY1+46+iface*38,BackGround.GetInstance().m_szPlayerName[m_pEnemy[iface].m_cCharacterType] , 12  );  
     }
     }  // for
     }

    else {
    Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+34, BackGround.GetInstance().m_iPlayerFace+m_pEnemy[m_iEnemySun].m_cCharacterType, 255 );    	
    Sprite.GetInstance().PutSprite( 370, m_iInterfaceY1+64, R.drawable.lv+m_pEnemy[m_iEnemySun].m_iLevel, 255 );    	
    PutTextRear( 365,m_iInterfaceY1+46,  BackGround.GetInstance().m_szPlayerName[m_pEnemy[m_iEnemySun].m_cCharacterType], 12  );  
    }
    
}


DrawWin(); // 승패 


// 키패드 
if( m_iGameMode!=6 ){
	// The keypad is hidden in mode 6, during the stage intro (view 0), and from KO onward (view 6
	// and up). It is also hidden while auto battle is on.
	if( m_iGameView!=0 && m_iGameView<6 ) {
		if( m_bAutoBattle==false ) Player.getInstance().PutKey();
	}
}


switch(m_iGameView ) {
case 0: {  // 스테이지 
}  break;
case 1: {  // VS 
	if( m_bBlueToothFlag == true ) Sprite.GetInstance().PutScreenSize2(0, 0, R.drawable.black, m_iAlpha);
}  break;
case 2: {  // 페이드 
	Sprite.GetInstance().PutScreenSize2(0, 0, R.drawable.black, m_iAlpha);
	}  break;
case 3: {  // 라운드 
	// m_iRound-1 is passed directly as the sprite id, so round numbers depend on sprite ids
	// starting at zero for round 1. The zoom fields hold percentages, hence the 0.01 factor.
	Sprite.GetInstance().PutSpriteZoom( 200, 120, m_iRound-1, 1, 255, m_iGulZoom1*0.01f );
	}  break;
case 4: {  // 라운드 + fight 
	Sprite.GetInstance().PutSpriteZoom( 200, 120, m_iRound-1, 1, 255, m_iGulZoom1*0.01f );
	Sprite.GetInstance().PutSpriteZoom( 200, 120, R.drawable.fight, 1, 255, m_iGulZoom2*0.01f );
	}  break;
case 5: {  // fight 
	// During the fight-only view, the FIGHT sprite is drawn only while m_cGulZoom2 is exactly 2.0.
	if( m_cGulZoom2==2.0f ) 	Sprite.GetInstance().PutSpriteZoom( 200, 120, R.drawable.fight, 1, 255, m_iGulZoom2*0.01f );
	}  break;	
case 6: {  // KO 
	Sprite.GetInstance().PutSprite( 200, 150, R.drawable.ko, 255, false, true, false, true );
	
	Sprite.GetInstance().PutSpriteRectFull( Rsc.GetInstance().m_pBlack, 0, 0, m_iAlpha );

	}  break;
case 7: {  // 결과 (경험치) 
	Sprite.GetInstance().PutSpriteZoomRotate( 200,120, m_iFinishSpr, m_iTitleAlpha, m_fZoom, m_fAngle );  
	Sprite.GetInstance().PutSpriteRectFull( Rsc.GetInstance().m_pBlack, 0, 0, m_iAlpha );
	// The fixed 180-alpha black layer dims the scene behind the experience panel, on top of the
	// fade layer that uses m_iAlpha.
	Sprite.GetInstance().PutSpriteRectFull( Rsc.GetInstance().m_pBlack, 0, 0, 180 );
	Sprite.GetInstance().PutSpriteZoom( 200, 50, R.drawable.exp_bar_bg_base, 1, 255, 1.0f );
	// Experience is shown as an integer percent of the amount needed for the current level: 150 of
	// 600 gives 25 percent. A zero requirement would divide by zero.
	int Hp1=m_iTempExp*100/Exp.GetInstance().GetUserExp(m_iLevel);  // 퍼센트 
	int Hp2=Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar_base)*Hp1/100;  // 길이 
	Sprite.GetInstance().PutSpriteLength( 171, 44, R.drawable.exp_bar_base, Hp2 );
	GetInstance().PutTextBold( 200, 30, "Lv."+m_iLevel, 12, true );
	GetInstance().PutTextBold( 200, 50, Hp1+"%", 12, true );
	GetInstance().PutTextBold( 200, 260, SifaActivity.GetString( R.string.getcoin )+" : "+GameValue.m_iGetCoinView, 20, true );
	
	// 캐릭터 수에 따른 x 위치 
	int[][] ix=new int[3][];
	ix[0]=new int[] { 200 };
	ix[1]=new int[] { 135, 265 };
	ix[2]=new int[] { 70, 200, 330 };
	int icount=0;
	// Online, each device shows the experience of its own side: the host's user array or the
	// guest's enemy array.
	if( GameSocket2.GetInstance().m_bConnect==true ) {
		if( m_iMaster==1 ) {
			for( int ii=0;ii<3;ii++ ) {
				if( m_iUserCharacter[ii]>-1 ) icount++;
			}
			// The loop runs over the first icount slots, so the layout assumes filled slots come
			// before empty ones. An empty slot ahead of a filled one would leave the later
			// character undrawn.
			for( int ii=0;ii<icount;ii++ ) {
				if( m_iUserCharacter[ii]>-1 ) {
				m_pUser[ii].PutUser( ix[icount-1][ii], 200, 255 );
				int ilv=CharManager.GetInstance().GetLevel( m_iUserCharacter[ii] );
				if( CharManager.GetInstance().GetTempExp( m_iUserCharacter[ii] )>=Exp.GetInstance().GetCharExp(ilv) ) 
					PutText( ix[icount-1][ii], 230, SifaActivity.GetString( R.string.upgrade ), 14, true );
				Sprite.GetInstance().PutSpriteZoom( ix[icount-1][ii], 210, R.drawable.exp_bar_bg, 1, 255, 1.0f );
				int icharexp=CharManager.GetInstance().GetTempExp( m_iUserCharacter[ii] );
				// Experience is capped at the level requirement so the bar and percent never go
				// past 100.
				if( icharexp>=Exp.GetInstance().GetCharExp(ilv) ) icharexp=Exp.GetInstance().GetCharExp(ilv);
				Hp1=icharexp*100/Exp.GetInstance().GetCharExp(ilv);
				Hp2=Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar)*Hp1/100;
				Sprite.GetInstance().PutSpriteLength( ix[icount-1][ii]-29, 204, R.drawable.exp_bar, Hp2 );
				// m_iAddExp holds the total gain including the shared bonus Exp.m_iPlusExp, so the
				// bonus is subtracted to show the base part separately: 120 total with a 20 bonus
				// shows "+100 + 20".
				int iaddexp=m_iAddExp[ii]-Exp.m_iPlusExp;
				GetInstance().PutTextBold( ix[icount-1][ii], 190, "+"+iaddexp+" + "+Exp.m_iPlusExp, 15, true );
				GetInstance().PutTextBold( ix[icount-1][ii], 210, Hp1+"%", 12, true );
				}
			}
		} else {
			for( int ii=0;ii<3;ii++ ) {
				if( m_iEnemyCharacter[ii]>-1 ) icount++;
			}
			for( int ii=0;ii<icount;ii++ ) {
				if( m_iEnemyCharacter[ii]>-1 ) {
				m_pEnemy[ii].PutUser( ix[icount-1][ii], 200, 255 );
				int ilv=CharManager.GetInstance().GetLevel( m_iEnemyCharacter[ii] );
				if( CharManager.GetInstance().GetTempExp( m_iEnemyCharacter[ii] )>=Exp.GetInstance().GetCharExp(ilv) ) 
					PutText( ix[icount-1][ii], 230, SifaActivity.GetString( R.string.upgrade ), 14, true );
				Sprite.GetInstance().PutSpriteZoom( ix[icount-1][ii], 210, R.drawable.exp_bar_bg, 1, 255, 1.0f );
				int icharexp=CharManager.GetInstance().GetTempExp( m_iEnemyCharacter[ii] );
				if( icharexp>=Exp.GetInstance().GetCharExp(ilv) ) icharexp=Exp.GetInstance().GetCharExp(ilv);
				Hp1=icharexp*100/Exp.GetInstance().GetCharExp(ilv);
				Hp2=Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar)*Hp1/100;
				Sprite.GetInstance().PutSpriteLength( ix[icount-1][ii]-29, 204, R.drawable.exp_bar, Hp2 );
				int iaddexp=m_iAddExp[ii]-Exp.m_iPlusExp;
				GetInstance().PutTextBold( ix[icount-1][ii], 190, "+"+iaddexp+" + "+Exp.m_iPlusExp, 15, true );
				GetInstance().PutTextBold( ix[icount-1][ii], 210, Hp1+"%", 12, true );
				}
			}
		}
	} else {
		for( int ii=0;ii<3;ii++ ) {
			if( m_iUserCharacter[ii]>-1 ) icount++;
		}
		for( int ii=0;ii<icount;ii++ ) {
			if( m_iUserCharacter[ii]>-1 ) {
			m_pUser[ii].PutUser( ix[icount-1][ii], 200, 255 );
			int ilv=CharManager.GetInstance().GetLevel( m_iUserCharacter[ii] );
			if( CharManager.GetInstance().GetTempExp( m_iUserCharacter[ii] )>=Exp.GetInstance().GetCharExp(ilv) ) 
				PutText( ix[icount-1][ii], 230, SifaActivity.GetString( R.string.upgrade ), 14, true );
			Sprite.GetInstance().PutSpriteZoom( ix[icount-1][ii], 210, R.drawable.exp_bar_bg, 1, 255, 1.0f );
			int icharexp=CharManager.GetInstance().GetTempExp( m_iUserCharacter[ii] );
			if( icharexp>=Exp.GetInstance().GetCharExp(ilv) ) icharexp=Exp.GetInstance().GetCharExp(ilv);
			Hp1=icharexp*100/Exp.GetInstance().GetCharExp(ilv);
			Hp2=Sprite.GetInstance().GetSpriteWidth(R.drawable.exp_bar)*Hp1/100;
			Sprite.GetInstance().PutSpriteLength( ix[icount-1][ii]-29, 204, R.drawable.exp_bar, Hp2 );
			int iaddexp=m_iAddExp[ii]-Exp.m_iPlusExp;
			// In offline play the bonus is shown in brackets only when there is one. Otherwise
			// just the base gain is shown.
			if( Exp.m_iPlusExp>0 ) GetInstance().PutTextBold( ix[icount-1][ii], 190, "+ ("+iaddexp+" + "+Exp.m_iPlusExp+")", 15, true );
			else GetInstance().PutTextBold( ix[icount-1][ii], 190, "+ "+iaddexp, 15, true );
			GetInstance().PutTextBold( ix[icount-1][ii], 210, Hp1+"%", 12, true );
			}
		}
	}
	}  break;
case 8: {  // 카드셀렉트 
	SelectCard.GetInstance().Draw();
	}  break;
	
case 9: {  // 대전표  
	Sprite.GetInstance().PutSpriteZoomRotate( 200,120, m_iFinishSpr, m_iTitleAlpha, m_fZoom, m_fAngle );  
	Sprite.GetInstance().PutSprite( 0,0, R.drawable.nextmatch, m_iAlpha );
	
	// Next-match faces come from consecutive face1 sprites offset by character type. Side slots
	// are only drawn when the mode has extra characters: two in modes 3 and 4, one in mode 5.
	if( m_iGameMode==3 || m_iGameMode==4 ) {
		Sprite.GetInstance().PutSpriteZoom( m_iWinnerX-120, 175, R.drawable.face1+m_pUser[1].m_cCharacterType, 1, m_iAlpha, 0.7f );    
		Sprite.GetInstance().PutSpriteZoom( m_iWinnerX+120, 175, R.drawable.face1+m_pUser[2].m_cCharacterType, 1, m_iAlpha, 0.7f );       
		Sprite.GetInstance().PutSprite( m_iWinnerX, 150, R.drawable.face1+m_pUser[0].m_cCharacterType, m_iAlpha, false, true, false, true );  
	} else if( m_iGameMode==5 ) {
		Sprite.GetInstance().PutSpriteZoom( m_iWinnerX+120, 175, R.drawable.face1+m_pUser[1].m_cCharacterType, 1, m_iAlpha, 0.7f );    
		Sprite.GetInstance().PutSprite( m_iWinnerX, 150, R.drawable.face1+m_pUser[0].m_cCharacterType, m_iAlpha, false, true, false, true );          
		}
		else {
	Sprite.GetInstance().PutSprite( m_iWinnerX, 150, R.drawable.face1+m_pUser[0].m_cCharacterType, m_iAlpha, false, true, false, true );       
		}
	PutText( m_iWinnerX,270 , BackGround.GetInstance().m_szWinnerMsg[m_pUser[0].m_cCharacterType], 16, true );
	} break; 

}


// The pause overlay is drawn last so it covers every view, including the result and card screens.
if( GetInstance().m_bPause ) {
	Sprite.GetInstance().PutSpriteRectFull( Rsc.GetInstance().m_pBlack, 0, 0, 180 );	
	Sprite.GetInstance().PutSprite( 200, 150, R.drawable.pause, 255, false, true, false,true);
}

    }
	

}
