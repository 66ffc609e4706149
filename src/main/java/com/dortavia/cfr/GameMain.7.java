package com.dortavia.cfr;

import com.dortavia.cfr.http.HttpManager;

public class GameMain
{	
	int m_iGameDifficult;

	public int m_iExpView;
	public boolean m_bLevelUpFlag;
	public int m_iGameView;
	int m_iRound;
	long m_dGameProcessTime;
	long m_dGameProcessTimeDelay;
	int m_iReadyAlpha;
	public int m_iMyCoin;
	public int m_iElt;
	int m_iPlayerSun;
	int m_iEnemySun;	
	User[] m_pUser;
	User[] m_pEnemy;
	int[] m_iUserCharacter;
	int[] m_iEnemyCharacter;
	int[] m_iStage;
	int m_iStageCount;
	int m_iStageCount2;
	int m_iTitleAlpha;
	float m_fZoom;
	float m_fAngle;
	int[] m_iAddExp;
	public int m_iGameMode;
	int m_iFinishSpr;
	public boolean m_bBlueToothFlag;
	int m_iMaster;
	boolean[] m_bReady;
	boolean m_bPractice;
	boolean m_bOpenInterface;
	int m_iInterfaceY1;
	int m_iInterfaceY2;
	public long m_lDelay;
	public static int PLUS_EXP = 1;
	int m_iDifficult;
	void InitFinish(int ispr)
	{	
		m_iTitleAlpha=0;
		m_iFinishSpr=ispr;
		m_fZoom=0.0f;
		m_fAngle=0.0f;
		m_iExpView=0;
		m_bLevelUpFlag=false;
		m_iGameView=7;
		m_lDelay=System.currentTimeMillis();
		if(m_iGameMode==6)
		{
			m_iExpView=3;
		}
		else
		{
			// Each difficulty sets a base amount and a per-stage bonus. A value other than 500,
			// 250, 50 or 17 leaves both at whatever they held before this call.
			if(m_iDifficult==500)
			{
				Exp.m_iSaveExp = 12;
				Exp.m_iPlusExp = 0;
			}
			if(m_iDifficult==250)
			{
				Exp.m_iSaveExp= 12*2;
				Exp.m_iPlusExp=m_iStageCount*6;
			}
			if(m_iDifficult==50)
			{
				Exp.m_iSaveExp= 12*4;
				Exp.m_iPlusExp=m_iStageCount*12;
			}
			if(m_iDifficult==17)
			{
				Exp.m_iSaveExp= 12*6; 
				Exp.m_iPlusExp=m_iStageCount*18;
			}
			// Example: difficulty 50 with m_iStageCount 3 and PLUS_EXP 1 gives 48*1 + 36 = 84.
			// Only the base amount is multiplied by PLUS_EXP, not the stage bonus.
			Exp.m_iAddExp = (Exp.m_iSaveExp * PLUS_EXP) + Exp.m_iPlusExp;
			
			if(PLUS_EXP > 1)
				SifaActivity.SendHandler(2,SifaActivity.GetString(R.string.exping));
			
						
			// Offline play only. Experience is added here only when neither the socket nor the
			// Bluetooth link is active.
			if(!GameSocket2.GetInstance().m_bConnect&&!m_bBlueToothFlag)
			{							
				// Counts the occupied slots; a slot holding -1 is empty.
				int icount=0;
				for(int i=0;i<3;++i)
				{
					if(m_iUserCharacter[i]>-1)
					{
						++icount;
					}
				}
				// A win splits the full amount evenly across the occupied slots, using integer
				// division. Example: 84 over 3 characters gives 28 each, and 85 over 2 gives 42
				// each, so the remainder is dropped.
				if(ispr==R.drawable.winner)
				{
					if(icount==1)
					{							
						// The count matches a single occupied slot, but experience is sent only
						// when that slot is slot 0. A lone character in slot 1 or 2 gets nothing,
						// and m_iAddExp keeps its previous values.
						if(m_iUserCharacter[0]>-1)
						{							
							HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),
									String.valueOf(m_iUserCharacter[0]),
									String.valueOf(Exp.m_iAddExp));
							m_iAddExp[0]=Exp.m_iAddExp;
						}
					}
					else if(icount==2)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1)
						{								
							HttpManager.GetInstance().AddCharExp2(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf( Exp.m_iAddExp/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf( Exp.m_iAddExp/icount));
							m_iAddExp[0]=Exp.m_iAddExp/icount;
							m_iAddExp[1]=Exp.m_iAddExp/icount;
						}
					}
					else if(icount==3)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1&&m_iUserCharacter[2]>-1)
						{							
							HttpManager.GetInstance().AddCharExp3(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf(Exp.m_iAddExp/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf(Exp.m_iAddExp/icount),
								String.valueOf(m_iUserCharacter[2]),
								String.valueOf(Exp.m_iAddExp/icount));
							m_iAddExp[0]=Exp.m_iAddExp/icount;
							m_iAddExp[1]=Exp.m_iAddExp/icount;
							m_iAddExp[2]=Exp.m_iAddExp/icount;
						}
					}						
				}
				else if(ispr==R.drawable.gameover)
				{
					if(icount==1)
					{							
						if(m_iUserCharacter[0]>-1)
						{							
							HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),
									String.valueOf(m_iUserCharacter[0]),
									String.valueOf( Exp.m_iAddExp/2));
							m_iAddExp[0]=Exp.m_iAddExp/2;
						}
					}
					else if(icount==2)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1)
						{								
							HttpManager.GetInstance().AddCharExp2(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf( Exp.m_iAddExp/2/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf( Exp.m_iAddExp/2/icount));
							m_iAddExp[0]=Exp.m_iAddExp/2/icount;
							m_iAddExp[1]=Exp.m_iAddExp/2/icount;
						}
					}
					else if(icount==3)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1&&m_iUserCharacter[2]>-1)
						{							
							HttpManager.GetInstance().AddCharExp3(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf(Exp.m_iAddExp/2/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf(Exp.m_iAddExp/2/icount),
								String.valueOf(m_iUserCharacter[2]),
								String.valueOf(Exp.m_iAddExp/2/icount));
							m_iAddExp[0]=Exp.m_iAddExp/2/icount;
							m_iAddExp[1]=Exp.m_iAddExp/2/icount;
							m_iAddExp[2]=Exp.m_iAddExp/2/icount;
						}
					}						
				}						
			}
			
			// Networked play. Only m_iMaster decides whose characters are credited. Both branches
			// send the request under the local SifaActivity.m_iWebIndex.
			if(GameSocket2.GetInstance().m_bConnect)
			{
				if(m_iMaster==1)
				{
					int icount=0;
					for(int i=0;i<3;++i)
					{
						if(m_iUserCharacter[i]>-1)
						{
							++icount;
						}
					}
					int iExp=Exp.m_iAddExp;
					if(ispr==R.drawable.gameover)
					{
						iExp=Exp.m_iAddExp/2;
					}
					if(icount==1)
					{							
						if(m_iUserCharacter[0]>-1)
						{							
							HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),
									String.valueOf(m_iUserCharacter[0]),
									String.valueOf(iExp));
							m_iAddExp[0]=iExp;
						}
					}
					else if(icount==2)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1)
						{								
							HttpManager.GetInstance().AddCharExp2(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf( iExp/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf( iExp/icount));
							m_iAddExp[0]=iExp/icount;
							m_iAddExp[1]=iExp/icount;
						}
					}
					else if(icount==3)
					{							
						if(m_iUserCharacter[0]>-1&&m_iUserCharacter[1]>-1&&m_iUserCharacter[2]>-1)
						{							
							HttpManager.GetInstance().AddCharExp3(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iUserCharacter[0]),
								String.valueOf(iExp/icount),
								String.valueOf(m_iUserCharacter[1]),
								String.valueOf(iExp/icount),
								String.valueOf(m_iUserCharacter[2]),
								String.valueOf(iExp/icount));
							m_iAddExp[0]=iExp/icount;
							m_iAddExp[1]=iExp/icount;
							m_iAddExp[2]=iExp/icount;
						}
					}		
				}
				else
				{
					// The non-master side credits the m_iEnemyCharacter slots. This side's
					// characters appear to be stored in those slots, since InitGame swaps the two
					// selections for the non-master when m_bBlueToothFlag is set.
					int icount=0;
					for(int i=0;i<3;++i)
					{
						if(m_iEnemyCharacter[i]>-1)
						{
							++icount;
						}
					}
					int iExp=Exp.m_iAddExp;
					if(ispr==R.drawable.gameover)
					{
						iExp=Exp.m_iAddExp/2;
					}
					if(icount==1)
					{							
						if(m_iEnemyCharacter[0]>-1)
						{							
							HttpManager.GetInstance().AddCharExp1(String.valueOf(SifaActivity.m_iWebIndex),
									String.valueOf(m_iEnemyCharacter[0]),
									String.valueOf(iExp));
							m_iAddExp[0]=iExp;
						}
					}
					else if(icount==2)
					{							
						if(m_iEnemyCharacter[0]>-1&&m_iEnemyCharacter[1]>-1)
						{								
							HttpManager.GetInstance().AddCharExp2(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iEnemyCharacter[0]),
								String.valueOf( iExp/icount),
								String.valueOf(m_iEnemyCharacter[1]),
								String.valueOf( iExp/icount));
							m_iAddExp[0]=iExp/icount;
							m_iAddExp[1]=iExp/icount;
						}
					}
					else if(icount==3)
					{							
						if(m_iEnemyCharacter[0]>-1&&m_iEnemyCharacter[1]>-1&&m_iEnemyCharacter[2]>-1)
						{							
							HttpManager.GetInstance().AddCharExp3(String.valueOf(SifaActivity.m_iWebIndex),
								String.valueOf(m_iEnemyCharacter[0]),
								String.valueOf(iExp/icount),
								String.valueOf(m_iEnemyCharacter[1]),
								String.valueOf(iExp/icount),
								String.valueOf(m_iEnemyCharacter[2]),
								String.valueOf(iExp/icount));
							m_iAddExp[0]=iExp/icount;
							m_iAddExp[1]=iExp/icount;
							m_iAddExp[2]=iExp/icount;
						}
					}		
				}
			}
		}
	}

	void InitGame(int ibgtype)
	{
		GameValue.m_iGetCoin=0;
		m_bPractice=false;
		m_iPlayerSun=0;
		m_iEnemySun=0;		
		
		// Over Bluetooth, both ready flags are cleared before the round starts. State 8 is entered
		// instead of state 3, and m_iReadyAlpha is not reset on this path.
		if(m_bBlueToothFlag)
		{
			m_bReady[0]=false;
			m_bReady[1]=false;			
			if(m_iGameMode==3||m_iGameMode==5)
			{
				if(m_iMaster==1)
				{
					// Both roles reset with -1 characters for modes 3 and 5. In other modes the
					// non-master passes the selections in swapped order, so each device sees the
					// same character order.
					ResetGame(-1,-1,ibgtype,true);
				}
				else
				{
					ResetGame(-1,-1,ibgtype,true);
				}
			}
			else
			{
				if(m_iMaster==1)
				{
					ResetGame(Select.GetInstance().m_iCharacter, Select.GetInstance().m_iEnemyCharacter, ibgtype,true);
				}
				else
				{
					ResetGame(Select.GetInstance().m_iEnemyCharacter, Select.GetInstance().m_iCharacter,ibgtype,true);
				}
			}
			
			ResetGame2(true,true);
			
			m_bOpenInterface=false;
			m_iInterfaceY1=-130;
			m_iInterfaceY2=300;
			SetGameState(8);
		}
		else
		{
			// Offline play restarts the stage sequence from stage 0.
			m_iStageCount=0;
			m_iStageCount2=0;
			
			if(m_iGameMode==3||m_iGameMode==5)
			{
				ResetGame(-1, -1,BackGround.GetInstance().GetBgRandom(),true);
			}
			else if(m_iGameMode==4)
			{
				ResetGameGroup(BackGround.GetInstance().GetBgRandom(),true);
			}
			else
			{
				// The stage list must be built before m_iStage[0] is read as the first enemy.
				InitStage();
				m_iUserCharacter[0]=Select.GetInstance().m_iCharacter;
				m_iStageCount=0;
				ResetGame(Select.GetInstance().m_iCharacter, m_iStage[m_iStageCount],BackGround.GetInstance().GetBgRandom(),true);
			}
			
			ResetGame2(true,true);
			
			m_bOpenInterface=false;
			m_iInterfaceY1=-130;
			m_iInterfaceY2=300;
		
			m_iReadyAlpha=255;
			SetGameState(3);
		}		
	}

	void InitGame2(int ibgtype)
	{
		m_bPractice=false;
		m_iPlayerSun=0;
		m_iEnemySun=0;
		
		// Each win raises m_iGameDifficult again. Difficulty 17, or any value not listed, leaves
		// it unchanged.
		if(m_iDifficult==500)
		{
			m_iGameDifficult += 10;
		}
		if(m_iDifficult==250)
		{
			m_iGameDifficult += 20;
		}
		if(m_iDifficult==50)
		{
			m_iGameDifficult += 3;
		}
		
		ResetGame(-1, -1,BackGround.GetInstance().GetBgRandom(),true);
		if(m_iGameMode==4)
		{
			// Mode 4 first resets the single-fighter state, then resets again as a group without
			// reinitialising, here passing -1 as the background.
			ResetGameGroup(-1,false);
		}
		ResetGame2(true,true);
		
		m_bOpenInterface=false;
		m_iInterfaceY1=-130;
		m_iInterfaceY2=300;
		SetGameState(3);	
	}
	
	void SendReady()
	{
		if(GetInstance().m_bBlueToothFlag)
		{
			// The first two bytes are filled last with the total length, which includes the header
			// itself. Example: a one-byte message gives 3.
			int num = 2;// room for the length header
			byte[] data = new byte[512];			
			
			num += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ROUNDREADY.ordinal(), data, num);
			
			// The full 512-byte buffer is passed on; only the length header shows how much of it
			// is used.
			Parse.GetInstance().SetShort((short)num, data , 0);
			SifaActivity.sendMessage2(data);
		}
		
	}
	void SendStart()
	{
		if(GetInstance().m_bBlueToothFlag)
		{
			int num = 2;// room for the length header
			byte[] data = new byte[512];			
			
			num += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ROUNDSTART.ordinal(), data, num);
			
			Parse.GetInstance().SetShort((short)num, data , 0);
			SifaActivity.sendMessage2(data);
		}
		
		
	}

	public void AddMyCoin(int icoin)
	{
		SoundManager.getInstance().PlaySound("coin");
		// No bounds check is made, so a negative icoin lowers the total and the coin sound still
		// plays.
		m_iMyCoin+=icoin;
	}

	public void AddElt(int ielt)
	{
		SoundManager.getInstance().PlaySound("coin");
		m_iElt+=ielt;
	}

	void SetRoundView()
	{
		m_iGameView=3;
		m_dGameProcessTime=System.currentTimeMillis();
		m_dGameProcessTimeDelay=2000;
		// m_iRound holds a drawable id one above the current round's image. The comparisons rely
		// on that offset, not on a round number.
		if(m_iRound-1==R.drawable.round1)
		{
			if(m_iGameMode==4)
			{
				// For the first round in mode 4, special energy is cleared and the occupied slots
				// are lined up. Players start at x=30 and step right by 50; enemies start at x=370
				// and step left by 50. Empty slots are skipped, so they do not leave gaps.
				for(int ii=0;ii<3;++ii)
				{					
					m_pUser[ii].m_iSpecialKi=0;
					m_pEnemy[ii].m_iSpecialKi=0;
				}
				int ixx=30;
				for(int ii=0;ii<3;++ii)
				{
					if(GetInstance().m_iUserCharacter[ii]>-1)
					{
						m_pUser[ii].m_fX=ixx;
						ixx+=50;
					}
				}
				ixx=370;
				for(int ii=0;ii<3;++ii)
				{
					if(GetInstance().m_iEnemyCharacter[ii]>-1)
					{
						m_pEnemy[ii].m_fX=ixx;
						ixx-=50;
					}
				}
			}
			else
			{
				// Outside mode 4, only the current fighters are reset, using m_iPlayerSun and
				// m_iEnemySun as indices.
				m_pUser[m_iPlayerSun].m_iSpecialKi=0;
				m_pEnemy[m_iEnemySun].m_iSpecialKi=0;
			}
			SoundManager.getInstance().PlaySound("round1");
		}
		else if(m_iRound-1==R.drawable.round2)
		{
			SoundManager.getInstance().PlaySound("round2");
		}
		else if(m_iRound-1==R.drawable.round3)
		{
			SoundManager.getInstance().PlaySound("round3");
		}
		else if(m_iRound-1==R.drawable.round4)
		{
			SoundManager.getInstance().PlaySound("round4");
		}
		else if(m_iRound-1==R.drawable.round5)
		{
			SoundManager.getInstance().PlaySound("round5");
		}
		else if(m_iRound-1==R.drawable.round6)
		{
			SoundManager.getInstance().PlaySound("round6");
		}
	}
	/**
	 * Returns imynum if that fighter is alive, otherwise the first living slot. If none are alive
	 * it returns 0, so callers cannot tell "slot 0 alive" from "all defeated".
	 */
	int GetUserNum(int imynum)
	{
		if(m_pUser[imynum].m_fHP>0.0f)
		{
			return imynum;
		}
		else
		{
			for(int ii=0;ii<3;++ii)
			{
				if(m_pUser[ii].m_fHP>0.0f)
				{
					return ii;
				}
			}
		}
		return 0;
	}
	int GetEnemyNum(int imynum)
	{
		if(m_pEnemy[imynum].m_fHP>0.0f)
		{
			return imynum;
		}
		else
		{
			for(int ii=0;ii<3;++ii)
			{
				if(m_pEnemy[ii].m_fHP>0.0f)
				{
					return ii;
				}
			}
		}
		return 0;
	}
}
