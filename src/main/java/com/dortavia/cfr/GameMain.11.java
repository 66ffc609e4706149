package com.dortavia.cfr;

public class GameMain 
{   
	boolean m_bPractice;
	public int m_iGameMode;                
	
	Button    m_pBackButton;	
	
	User      m_pEnemy[];
	User      m_pUser[];   
	Button    m_pAIButton;
	Button    m_pAIButtonBlack;
	Button    m_pSkillViewButton;
	Button    m_pSkillViewButtonBlack;
	Button    m_pAutoButton;
	Button    m_pAutoButtonBlack;
	
	boolean   m_bGameBGZoomFlag;
	float     m_fGameBGZoom;
	int       m_iScaleX;
	int       m_iScaleY;
	int       m_iInterfaceY2;
	
	long      m_fPracticeDelay;
	int       m_iPracticeTime;
	int       m_iDistance;
	
	int       m_iShakeY;
	long      m_lShakeDelay; 
	boolean   m_bShake;	

	void InitPractice()
	{
	   m_bAIMode    = false;
	   m_bSkillView = true;
	   m_bAutoMode  = false;
	   m_iInterfaceY2 = 275;
	   m_bPractice    = true;
	   // The random enemy is chosen with GetRandom(39). Skill tables are set up after ResetGame,
	   // for the selected character.
	   ResetGame(Select.GetInstance().m_iCharacter,GameValue.GetInstance().GetRandom(39),BackGround.GetInstance().GetBgRandom(),false);
	    
	   ClearSkillPyo();
	   InitSkillPyo(Select.GetInstance().m_iCharacter);   
	   
	   // Both indices are set to 0 so ProcBgZoom measures distance between the two fighters in
	   // practice.
	   m_iPlayerSun = 0;
	   m_iEnemySun  = 0;		  
	   m_pEnemy[0].m_iDamageCount = 0;
	   SetGameState(6);	
	}
	
	void ProcPracticeBack()
	{
		m_pUser[0].ClearFlag();
		m_pUser[0].m_iAniNumber = 0; 
		Select.GetInstance().InitSelect2();
	}
	
	boolean   m_bAIMode;	
	boolean   m_bSkillView;
	boolean   m_bAutoMode;   // game auto   
	
	void ProcPractice()
	{
		
		// The countdown only runs while m_bPracticeExitFlag is set. It ticks once per full second,
		// and the reset timestamp sets the pace of the next tick.
		if(m_bPracticeExitFlag && System.currentTimeMillis() - m_fPracticeDelay >= 1000)
		{     
			 m_fPracticeDelay = System.currentTimeMillis();
			 m_iPracticeTime--;
			    
			 // Use <= rather than == so a count that is already zero or below still leaves
			 // practice.
			 if(m_iPracticeTime <= 0)
			 {
				 Select.GetInstance().InitSelect2();							
				 SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.chehum_over));				    
			 }				 				
		}	
		
		ProcShake();
		if(m_pBackButton.ProcButton(-1,-1))
		{   
			ProcPracticeBack();
		}
    	
		if(m_pAIButton.ProcButton(-1,-1))
		{   
			if(m_bAIMode == false)	
				m_bAIMode = true;
			else
			{
				m_bAIMode = false;
				// Value 1 is tested twice, so only 1, 4 and 23 are actually checked. The enemy
				// snaps back to idle frame 0 only when AI is turned off during one of these.
				if(m_pEnemy[0].m_iAniNumber == 1 ||
					    m_pEnemy[0].m_iAniNumber == 4 ||
					    m_pEnemy[0].m_iAniNumber == 1 ||
					     m_pEnemy[0].m_iAniNumber == 23)
				{
					m_pEnemy[0].ClearFlag();
					m_pEnemy[0].m_iAniNumber = 0; 
				}
			}		
		}
		
		if(m_pAutoButton.ProcButton(-1,-1))
		{    
			if(m_bAutoMode == false)
			  m_bAutoMode = true;
			else
			{
			  m_bAutoMode = false;				     			  
			  // Same check as for the enemy. It resets the player when auto is turned off in the
			  // middle of one of these animations.
			  if(m_pUser[0].m_iAniNumber == 1 ||
				  m_pUser[0].m_iAniNumber == 4 ||
				  m_pUser[0].m_iAniNumber == 1 ||
				   m_pUser[0].m_iAniNumber == 23)
			  {
				  m_pUser[0].ClearFlag();
				  m_pUser[0].m_iAniNumber = 0; 
			  }
			}				    		   				
		}
		if(m_pSkillViewButton.ProcButton(-1,-1))
    	{   
			if(m_bSkillView == false)	
				m_bSkillView = true;
			else
				m_bSkillView = false;			    		
    	}  
			    				
	  ProcBgZoom(); 
		        
	  BackGround.GetInstance().ProcBackGround();
	  
	  // Collisions are checked before ProcUser moves anyone, so hits use last frame's positions.
	  m_pUser[0].CheckEnemyCrash(-1,-1);			
	  m_pEnemy[0].CheckUserCrash(-1,-1); 
	  
        m_pUser[0].ProcUser();			
	    m_pEnemy[0].ProcUser();
	    
	    if(m_bAutoMode == true)
	    {
	    	m_pUser[0].AIProc(0,0);
	    	m_pUser[0].AIMove(0,0);
	    }
	    
	    if(m_bAIMode == true)
	    {
	    	m_pEnemy[0].AIProc(0,0);
	    	m_pEnemy[0].AIMove(0,0);
	    }
	    
	    ProcCombo();  
		EffectManager.GetInstance().ProcEffect();
		Player.getInstance().ProcKeyAlpha();
		
	    // Touch input is read only when the player is not on auto, so the two never drive
	    // m_pUser[0] in the same frame.
	    if(m_bAutoMode == false)
	    {
	    	 KeyCommand.GetInstance().InputCommand();
	   	     m_pUser[0].KeyProc();
	    }
	    
	    // Both fighters' special gauges are set to 149 again each tick, so in practice they never
	    // run out.
	    m_pUser[0].m_iSpecialKi = 149;
	    m_pEnemy[0].m_iSpecialKi = 149;    		
	}
	
	void DrawPractice()
	{
		Define.GetInstance().canvas.save();
		Define.GetInstance().canvas.scale(m_fGameBGZoom,m_fGameBGZoom,m_iScaleX,m_iScaleY); 
		
		BackGround.GetInstance().DrawBackGround();
		
		Sprite.GetInstance().PutSprite(m_pUser[0].m_fX - 45,205,R.drawable.badak_effect,255);
		
		m_pUser[0].PutShadow();
		m_pEnemy[0].PutShadow();		
		
		m_pUser[0].PutUser(0,0,255); 
	    m_pEnemy[0].PutUser(0,0,255);  
	  
	    m_pUser[0].PutJang(); 
	    m_pEnemy[0].PutJang();	
	    
	    EffectManager.GetInstance().DrawEffect();    	
	    
	    // The restore ends the zoom scaling, so the gauge bars, HUD and buttons drawn after it are
	    // not zoomed.
	    Define.GetInstance().canvas.restore();
	    
	    Sprite.GetInstance().PutSprite(0,275,R.drawable.kibar,255,false,false,false,false);
		
	    
		Sprite.GetInstance().PutSprite(400,275,R.drawable.kibar,255,true,false,false,false);
		
		m_pUser[0].PutSpecialKi(0,0);
		m_pEnemy[0].PutSpecialKi(0,0);
			
	    DrawCombo();
	    
	    if(m_bSkillView == true)
	    {
	       DrawSkillPyo();
	       Sprite.GetInstance().PutSpriteZoom(248,200,R.drawable.dragarrow,2,255,1.0f);
	   	   Sprite.GetInstance().PutSpriteZoom(348,200,R.drawable.dragarrow,1,255,1.0f);
	   	   PutText(298,166,SifaActivity.GetString(R.string.drag_roll),12,true);
	    }		
		if(m_bAutoMode == false)
	       Player.getInstance().PutKey();
	   
		if(m_bPracticeExitFlag)
		{
			if(m_iPracticeTime <= 30)
			{   
				PutTextRed(10,50,SifaActivity.GetString(R.string.chehum_time)
						+ m_iPracticeTime,16,false);
			}
			else
			{
				PutText(10,50,SifaActivity.GetString(R.string.chehum_time)
						+ m_iPracticeTime,16,false);
			}
		} 
		
		
		m_pBackButton.DrawButton(-1,-1);
						
		if(m_bAIMode==false)		
		   m_pAIButtonBlack.DrawButton(-1,-1);    			
	    else
	       m_pAIButton.DrawButton(-1,-1);    	    		
				
		  if(m_bSkillView == false)		
			m_pSkillViewButtonBlack.DrawButton(-1,-1);    			
		  else
			m_pSkillViewButton.DrawButton(-1,-1);    	    		
				
		
		if(m_bAutoMode==false)		
		    m_pAutoButtonBlack.DrawButton(-1,-1); 			
	    else
	        m_pAutoButton.DrawButton(-1,-1);    	    		
			
	      		
	}		
	
	void ProcBgZoom()
	{
	    if(m_bGameBGZoomFlag == true)
	    {
	       // At 0.009 per frame, the full 0.8 to 1.0 range takes about 23 frames.
	       m_fGameBGZoom += 0.009;
	       if(m_fGameBGZoom > 1.0f) m_fGameBGZoom = 1.0f;		
	    }				
	    else
	    {
	        m_fGameBGZoom -= 0.009;                	         
	        if(m_fGameBGZoom < 0.8f) m_fGameBGZoom = 0.8f;		
	    }
	    	    
	    // In mode 4 the zoom always moves toward 0.8. In other modes it zooms in up to 1.0 when
	    // the fighters are 250 or less apart.
	    if(m_iGameMode == 4)
			   m_bGameBGZoomFlag = false;
	    else
	    {
	       // The indices of the active fighters must be valid for both arrays. InitPractice sets
	       // both to 0.
	       m_iDistance = (int)Math.abs(m_pUser[m_iPlayerSun].m_fX - m_pEnemy[m_iEnemySun].m_fX);	
	       if(m_iDistance > 250 ) 
	       {
	    	   m_bGameBGZoomFlag = false;		
	       }                                          
	       else 
	      	   m_bGameBGZoomFlag = true;
	    }		    	
	}
	
	int       m_iPlayerSun;
	int       m_iEnemySun;
	
	User GetUser()
	{
		if(GameValue.GetInstance().GetProbabilty(0.5))
			return m_pUser[0];
		else
			return m_pEnemy[0];		
	}
	
	void AddPlayerHp(int ihp)
	{
		m_pUser[0].m_fHP += ihp;
		// HP is capped at 200 but has no lower bound, so a negative ihp can push it below zero.
		if(m_pUser[0].m_fHP >= 200.0f)
			m_pUser[0].m_fHP =  200.0f; 
	}
	
	void AddEnemyHp(int ihp)
	{
		m_pEnemy[0].m_fHP += ihp;
		if(m_pEnemy[0].m_fHP >= 200.0f)
			m_pEnemy[0].m_fHP =  200.0f;
	}
	
	boolean m_bPracticeExitFlag;

	void InitShake()
	{
		// A shake already running is not restarted or lengthened, so repeated hits neither extend
		// it nor vibrate again.
		if(!m_bShake)
		{
			SifaActivity.StartVibrator(100);
			m_bShake = true;
			m_iShakeY = 0;
			m_lShakeDelay = System.currentTimeMillis();
		}
	}
	
	void ProcShake()
	{
		if(m_bShake)
		{
			// The offset is the difference of two GetRandom(4) values, which jitters it around
			// zero. Shaking stops after 500 ms.
			m_iShakeY = GameValue.GetInstance().GetRandom(4) - GameValue.GetInstance().GetRandom(4);
			
			if(System.currentTimeMillis()-m_lShakeDelay >= 500)
			{
				m_bShake = false;
				m_iShakeY = 0;
			}
		}
	}

	void DrawGageBg(int x,int y,int bg)
	{
		for(int ii=0;ii<bg;ii++)
			Sprite.GetInstance().PutSpriteZoom(x-26+ii,y,R.drawable.gage_bg,1,255,1.0f);
	}
	
	void DrawGageExp(int x,int y,int iexp)
	{
		if(iexp <= 0)
			return;
		
		for(int ii=0;ii<iexp;ii++)
			Sprite.GetInstance().PutSpriteZoom(x-25+ii,y,R.drawable.gage_exp,1,255,1.0f);
	}
	
	void DrawGagePower(int x,int y,int ivalue)
	{
		if(ivalue <= 0)
			return;
		
		for(int ii=0;ii<ivalue;ii++)
			Sprite.GetInstance().PutSpriteZoom(x-25+ii,y,R.drawable.gage_power,1,255,1.0f);
	}
	
	void DrawGageForce(int x,int y,int ivalue)
	{
		if(ivalue <= 0)
			return;
		
		for(int ii=0;ii<ivalue;ii++)
			Sprite.GetInstance().PutSpriteZoom(x-25+ii,y,R.drawable.gage_force,1,255,1.0f);
	}
    
	void DrawCharExp(int x,int y,int ichar,boolean bCondition,boolean bBody,boolean Att,boolean Def)
	{
		int ilv = CharManager.GetInstance().GetLevel(ichar); 
		
		// The upgrade prompt shows when temporary exp reaches the level threshold and m_bForceUp
		// is not set.
		if(CharManager.GetInstance().GetTempExp(ichar) >= Exp.GetInstance().GetCharExp(ilv)  && !GameMain.GetInstance().m_bForceUp)
		  PutText(x,y - 70,SifaActivity.GetString(R.string.upgrade),14,true);
		
		Sprite.GetInstance().PutSpriteZoom(x-16,y+6,R.drawable.lv1+CharManager.GetInstance().GetLevel(ichar),0,255,1.0f);  
		Sprite.GetInstance().PutSpriteZoom(x,y+24,R.drawable.graypanel,1,255,1.0f);
		
		// flagged icons blink with the flash counter
		if(bCondition == true)
		{
			// Flagged icons show only while m_iFlashCount is below 25, which makes them blink.
			if(m_iFlashCount < 25)
				Sprite.GetInstance().PutSpriteZoom(x,y+6,CharManager.GetInstance().GetCondition(ichar),1,255,1.0f);
		}
		else		
		   Sprite.GetInstance().PutSpriteZoom(x,y+6,CharManager.GetInstance().GetCondition(ichar),1,255,1.0f);
		
		if(bBody == true)
		{
			if(m_iFlashCount < 25)
				Sprite.GetInstance().PutSpriteZoom(x+16,y+6,CharManager.GetInstance().GetBodyState(ichar),1,255,1.0f);
		}
		else		
		   Sprite.GetInstance().PutSpriteZoom(x+16,y+6,CharManager.GetInstance().GetBodyState(ichar),1,255,1.0f);
		
		DrawGageBg(x+7,y+18,52);
		
		int icharexp = CharManager.GetInstance().GetExp(ichar);
		// Clamping exp to the level cap keeps the bar at or under 50 columns while an upgrade is
		// pending.
		if(icharexp >= Exp.GetInstance().GetCharExp(ilv)) icharexp = Exp.GetInstance().GetCharExp(ilv);
		// Both operands are int, so the percentage is truncated before it becomes a float.
		// Example: exp 30 of 70 gives 3000/70=42, not 42.86.
		float Hp1 = icharexp * 100/ Exp.GetInstance().GetCharExp(ilv);
		// The 50-pixel gauge sits over a 52-wide background, so 100% gives 50 columns and 42%
		// gives 21.
		float Hp2 = (50*Hp1/100);
		
		// Any nonzero progress shows at least one column. Because Hp1 is already whole, this only
		// catches Hp2 values from 0.02 to 0.98.
		if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
		DrawGageExp(x+7,y+18,(int)Hp2);
		
		if(Att == true)
		{
			if(m_iFlashCount < 25)
			{
				int max = Exp.GetInstance().GetMaxPow(ilv);
				if(max > 0)
				{
					DrawGageBg(x+7,y+24,(max/2000)+2);
					// Integer division runs left to right, so power below 2000 gives 0 and the bar
					// is empty. Example: power 5000 and max 20000 give 5000/2000=2, 2*100=200,
					// 200/(20000/2000)=20, so Hp1 is 20. The max>0 check does not stop a divide by
					// zero when max is 1 to 1999, because max/2000 is then 0.
					Hp1 = CharManager.GetInstance().GetPower(ichar)/2000 * 100/(max/2000);
					if(Hp1 > 0 && Hp1 <= 1) Hp1 = 1;
					Hp2 = (((max/2000)*Hp1)/100);
					if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
					DrawGagePower(x+7,y+24,(int)Hp2);
				}
			}
		}
		else
		{
			int max = Exp.GetInstance().GetMaxPow(ilv);
			if(max > 0)
			{
				DrawGageBg(x+7,y+24,(max/2000)+2);
				
				Hp1 = CharManager.GetInstance().GetPower(ichar)/2000*100/(max/2000);
				if(Hp1 > 0 && Hp1 <= 1) Hp1 = 1;
				Hp2 = (((max/2000)*Hp1)/100); 
				if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
				DrawGagePower(x+7,y+24,(int)Hp2);
			}
		}
		
		if(Def == true)
		{
			if(m_iFlashCount < 25)
			{
				// Unlike the power gauge, max is already divided by 2000 here, so the max>0 check
				// does guard the division below.
				int max = Exp.GetInstance().GetMaxFoc(ilv)/2000;
				if(max > 0)
				{
					DrawGageBg(x+7,y+30,max+2);
					Hp1   = CharManager.GetInstance().GetForce(ichar)/2000*100/max;
					if(Hp1 > 0 && Hp1 <= 1) Hp1 = 1;
					Hp2   = (max * Hp1)/100;
					if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
					DrawGageForce(x+7,y+30,(int)Hp2);
				}
					
			}
		}
		else
		{
			int max = Exp.GetInstance().GetMaxFoc(ilv)/2000;
			if(max > 0)
			{
				DrawGageBg(x+7,y+30,max+2);
				
				Hp1 = CharManager.GetInstance().GetForce(ichar)/2000*100/max;
				if(Hp1 > 0 && Hp1 <= 1) Hp1 = 1;
				Hp2 = (max * Hp1)/100;
				if(Hp2 > 0 && Hp2 < 1) Hp2 = 1;
				
				DrawGageForce(x+7,y+30,(int)Hp2);
			}				
		}
	}
	
	void DrawCharBodyState(int x,int y,int ichar)
	{
		if(CharManager.GetInstance().GetBodyValue(ichar) < 10)
		{
			if(m_iFlashCount < 25)
				Sprite.GetInstance().PutSpriteZoom(x+4,y,CharManager.GetInstance().GetBodyState(ichar),1,255,1.0f);
		}
		else
			Sprite.GetInstance().PutSpriteZoom(x+4,y,CharManager.GetInstance().GetBodyState(ichar),1,255,1.0f);		
	}
	
	boolean CheckJungBok1(int ic)
	{
		for(int ii=0;ii<3;ii++)
			if(m_iUserCharacter[ii] == ic)
				return true;
		
		return false;
	}
	int      m_iFlashCount;
	
	boolean CheckJungBok2(int ic)
	{
		for(int ii=0;ii<3;ii++)
			if(m_iEnemyCharacter[ii] == ic)
				return true;
		
		return false;
	}
	
	boolean IsBodyState()
	{
        
		// Slots holding -1 are empty and skipped. The method returns true only if every filled
		// slot has a body value of 20 or more, which is the amount SubBodyState takes away.
		for(int ii=0;ii<3;ii++)
		  if(m_iUserCharacter[ii] > -1)
			if(CharManager.GetInstance().GetBodyValue(m_iUserCharacter[ii]) < 20)
			  return false;
		return true;		
	}
	
	void SubBodyState()
	{
		for(int ii=0;ii<3;ii++)
			if(m_iUserCharacter[ii] > -1)
				CharManager.GetInstance().AddBodyState(m_iUserCharacter[ii],-20);
	}
	
	int      m_iUserCharacter[];
	int      m_iEnemyCharacter[];
	
	void AddConditionState(int ivalue)
	{
		for(int ii=0;ii<3;ii++)
			if(m_iUserCharacter[ii] > -1)
				CharManager.GetInstance().AddCondition(m_iUserCharacter[ii],ivalue);
		
			// This is sent once after the loop, not once per character.
			SifaActivity.SendHandler(16, "char_value");
	}
	
	void AddAllBodyState()
	{
		
		CharManager.GetInstance().AddAllBodyStateHalf(10);
		SifaActivity.SendHandler(16, "char_value");
	}
	
}
