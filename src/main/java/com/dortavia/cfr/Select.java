/*
 * Runs the character select screen. InitSelect (or the lighter InitSelect2) resets the shared
 * selection state and puts GameMain into state 5. ProcSelect then runs once per frame to animate
 * and handle touches, and DrawSelect renders the same state. Modes 3, 4 and 5 use selectchar,
 * which fills up to m_iMaxSelectCharacterCount slots per side in GameMain's user/enemy arrays.
 * Other modes use selectchar2, which makes a single pick and, when m_bBlueToothFlag is set,
 * exchanges ready flags before starting. Every pick takes two taps: the first previews a face and
 * a second tap on the same face confirms it. Outgoing messages share one layout: a 512-byte buffer
 * whose first two bytes hold the total length, followed by the enum ordinal of the message type
 * and its fields.
 */
package com.dortavia.cfr;

/** 
	* 캐릭터를 선택하는 클래스
*/ 
public class Select {
	/**
	 * Created eagerly when the class is initialized, so the field initializers below, including
	 * the string lookup for szChehum, run at that moment; the class's own methods also reach
	 * fields through GetInstance().
	 */
	private static Select m_Instance = new Select();

	/**
	 * Upper bound on confirmed picks per side in modes 3, 4 and 5; InitSelect sets 3 and lowers it
	 * to 2 for mode 5, and selectchar ignores taps once a side's count reaches it.
	 */
	int		m_iMaxSelectCharacterCount = 0;

	/**
	 * Fade-in level of the whole screen. ProcSelect adds 4 per frame and handles input only once
	 * it reaches 255, then clamps it; from 0 that takes 64 frames (63 frames give 252, the 64th
	 * gives 256, which is then set to 255).
	 */
	int		m_iAlpha = 0;
	/**
	 * Background alpha that ProcSelect bounces between roughly 99 and 201; m_bAlphaFlag gives the
	 * direction, true for rising.
	 */
	int		m_iAlpha2;
	boolean	m_bAlphaFlag;

	/*
	배경(space) 이미지 회전 변수 설정
	m_bZoomFlag = 배경 이미지의 확대/축소 방향 플래그
	m_fZoom2 = 배경 이미지의 확대/축소값
	m_fAngle = 배경 이미지의 회전값
	m_iBgAlpha = 배경의 투명값
	m_fZoom = VS 이미지의 확대/축소값
	*/
	boolean	m_bZoomFlag;
	/**
	 * Oscillates between 1.4 and 1.8 in steps of 0.001 per frame, about 400 frames per sweep, but
	 * only while m_iBgAlpha is at 0.
	 */
	float	m_fZoom2;
	/**
	 * Grows 0.1 per frame (3600 frames per full turn) and wraps to 0 after passing 360.
	 */
	float	m_fAngle;
	/**
	 * The single-pick character: set by selectchar2, passed to InitUser by both init methods, sent
	 * by SendCharacter and used by DrawSelect for the large preview.
	 */
	public int m_iCharacter = 0;

	/**
	 * Passed to Stage.InitStage by SendArcadeStart; its position in the argument list depends on
	 * m_iMaster.
	 */
	int     m_iEnemyCharacter = 0;
	/**
	 * Decremented by 5 each frame and held at 0; background rotation and zoom only advance once it
	 * is 0. InitSelect does not reset it.
	 */
	int		m_iBgAlpha;

	/**
	 * Index into GameMain.m_iCharSun of the first face shown; pages hold 24 faces out of 39, so
	 * the paging buttons only ever move it between 0 and 24.
	 */
	int		m_iStart = 0;
	/**
	 * Alpha of the VS sprite in modes 3, 4 and 5; it rises by 4 per frame once both sides are
	 * complete.
	 */
	int		m_iVSAlpha = 0;
	/**
	 * Index 0 belongs to the m_iMaster == 1 side and index 1 to the other side. In selectchar2 the
	 * side that becomes ready second sends the start message. In team modes the m_iMaster == 1
	 * side reuses index 0 so that SendTeamModeStart fires only once.
	 */
	boolean[]		m_bReady = new boolean[2];
	/**
	 * Set when the local side's slots are all confirmed, or passed in as already true by
	 * InitSelect; ProcSelect uses this flag, not the count, to start the enemy auto-pick and the
	 * VS transition.
	 */
	boolean	m_bPlayerSelectComplete = false;
	boolean	m_bEnemySelectComplete = false;
	/**
	 * When true, the select screen follows a finished game: DrawSelect fades in over DrawGame
	 * instead of the title, stage setup is skipped, and the VS ends with InitGame2.
	 */
	boolean	m_bNextGame = false;
	/**
	 * Latches once DelKi succeeds in the solo team-mode VS phase, so DelKi is not called again on
	 * later frames.
	 */
	boolean	m_bDelKiFlag = false;
	/**
	 * VS sprite zoom, starting at 4 and shrinking by 0.08 per frame to a floor of 1 (38 frames);
	 * m_iVSAlpha needs 64 frames, so the VS settles after 64 frames.
	 */
	float	m_fZoom;
	/**
	 * Index 0 marks a pending level-up tutorial and index 1 a pending force-up tutorial;
	 * ProcSelect opens each one once, after the fade-in.
	 */
	boolean[]		m_bTutorial = new boolean[2];
	/**
	 * Frame counter for the m_bNextGame path. The post-increment compares the old value, so
	 * InitGame2 runs on the 102nd frame after the VS settles (old value 101 > 100).
	 */
	int		m_iVsDelay;

	/*
	* 캐릭터 선택 변수를 설정한다.
	* m_iSelectCharacter = 플레이어가 선택하고 있는 캐릭터의 번호
	* m_iSelectCharacter2 = 상대(클라이언트)가 선택하고 있는 캐릭터의 번호
	* m_iPlayerSelectCount = 플레이어가 선택한 캐릭터의 수
	* m_iEnemySelectCount = 상대가 선택한 캐릭터의 수
	*/
	int		m_iSelectCharacter = -1;
	/**
	 * A tap that matches these values confirms the slot; any other tap only moves the preview to
	 * the tapped character.
	 */
	int		m_iSelectCharacter2 = -1;
	int		m_iPlayerSelectCount = 0;
	int		m_iEnemySelectCount = 0;

	/**
	 * Timestamp for the solo team-mode enemy auto-pick; a slot is confirmed each time 1500 ms have
	 * passed since it was last set.
	 */
	long	m_lSelectDelay;
	/**
	 * Paces the random enemy preview to one change per 300 ms between confirmations.
	 */
	long	m_lSelectDelay2;

	/**
	 * Character index recorded when a locked face is confirmed during practice, just before
	 * handler message 33 is sent with szChehum.
	 */
	int		m_iSelectChehum = -1;
	/**
	 * Resolved once, when the singleton is built at class initialization, so
	 * SifaActivity.GetString must already be usable by then.
	 */
	String	szChehum = SifaActivity.GetString(R.string.chehum_msg);

	public static Select GetInstance()
	{
		return m_Instance;
	}

	/**
	   * select 클래스 초기화 
	   * PlayerSelectComplete = 플레이어가 캐릭터 선택을 완료하였는지 체크
	   * 각각의 변수들 초기화를 시켜준다.
	*/
	public void InitSelect(boolean PlayerSelectComplete)
	{
		// Both tutorial flags start cleared; the end of this method sets them again from the
		// level-up and force-up modes.
		m_bTutorial[0] = false;
		m_bTutorial[1] = false;
		m_bDelKiFlag = false;
		// Default of three slots per side; the mode 5 branch below lowers it to two.
		m_iMaxSelectCharacterCount = 3;
		m_bPlayerSelectComplete = PlayerSelectComplete;
		m_bEnemySelectComplete = false;
		m_fAngle = 0;
		m_iAlpha = 0;
		m_iAlpha2 = 0;
		// The background zoom starts at the low end of its 1.4 to 1.8 range.
		m_fZoom2 = 1.4f;

		// m_bNextGame follows PlayerSelectComplete. When it is true, the stage setup below is
		// skipped and the VS screen goes on to InitGame2 instead of waiting for a new start.
		m_bNextGame = PlayerSelectComplete;

		//캐릭터 배열을 -1로 초기화한다. 플레이어가 캐릭터 선택을 안했다면 UserCharacter도 -1로 설정한다.
		for(int i = 0 ; i < GameMain.GetInstance().m_iUserCharacter.length ; i++) {
			// Keeps the user's picks when selection was already complete; the enemy arrays and
			// both Temp arrays are always cleared. The loop is bounded by m_iUserCharacter's
			// length, so the other three arrays must be at least that long.
			if(!PlayerSelectComplete) GameMain.GetInstance().m_iUserCharacter[i] = -1;
			GameMain.GetInstance().m_iEnemyCharacter[i] = -1;

			GameMain.GetInstance().m_iUserCharacterTemp[i] = -1;
			GameMain.GetInstance().m_iEnemyCharacterTemp[i] = -1;
		}

		//만일 플레이어가 캐릭터 선택을 안했다면, 캐릭터 선택 화면에서 보여지는 캐릭터를 UserCharacterTemp[0] = 0으로 설정한다.
		if(!PlayerSelectComplete) {
			GameMain.GetInstance().m_iUserCharacterTemp[0] = 0;
		}

		//게임메인에 있는 유저 클래스를 설정한다.
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].ClearFlag();
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber = 0;

		//게임 모드가 3, 4, 5가 아니라면 플레이어 캐릭터를 m_iCharacter 로 설정해준다.
		if(GameMain.GetInstance().m_iGameMode != 3 && GameMain.GetInstance().m_iGameMode != 4 && GameMain.GetInstance().m_iGameMode != 5) {
			GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].InitUser(0,m_iCharacter, GameMain.GetInstance().m_iPlayerSun,0,true);
		} else {
			if(!PlayerSelectComplete) {
				// In team modes with a completed selection the player's user object is not
				// re-initialized, so the existing picks keep their setup.
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].InitUser(0,0, GameMain.GetInstance().m_iPlayerSun,0,true);
			}
		}
		
		//플레이어의 좌표값을 절대값으로 설정한다. (200,200)
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = 200;
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY = 200;

		//적의 x좌표값을 380으로 설정한다.
		GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = 380;

		//유저와 적의 m_bJangLife 값을 false 로 둔다.
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[1] = false;

		GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0] = false;
		GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1] = false;
		m_iAlpha = 0;

		// Starts the select screen music on every entry, including the m_bNextGame path.
		MusicPlayer.getInstance().BgmPlay(R.raw.select);

		//게임모드가 3 또는 4이고 다음 게임이 아니라면 스테이지를 초기화한다.
		if((GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode == 4) && !m_bNextGame) {
			GameMain.GetInstance().InitStage2();
		}

		if(GameMain.GetInstance().m_iGameMode == 5) {
			// Mode 5 allows two picks per side; InitStage3 runs only on a fresh entry, not after a
			// game.
			m_iMaxSelectCharacterCount = 2;
			if(!m_bNextGame)GameMain.GetInstance().InitStage3();
		}

		m_bReady[0] = false;
		m_bReady[1] = false;

		GameMain.GetInstance().SetGameState(5);

		//만일 플레이어가 캐릭터 선택을 안했다면
		if(!PlayerSelectComplete) {

			//선택 중인 캐릭터와 UserCharacterTemp[0]을 0으로 만들어준다
			m_iSelectCharacter = 0;
			GameMain.GetInstance().m_iUserCharacterTemp[0] = 0;

			//user[0]을 초기화시켜준다.
			GameMain.GetInstance().m_pUser[0].InitUser(0,m_iSelectCharacter,0,0,true);
		}

		// The other side's preview always restarts at character 0, even when selection was already
		// complete.
		m_iSelectCharacter2 = 0;
		if(GameMain.GetInstance().m_bBlueToothFlag)
		{
			// With m_bBlueToothFlag set, enemy slot 0 previews character 0 and the enemy object is
			// built as side 1.
			GameMain.GetInstance().m_iEnemyCharacterTemp[0] = 0;

			GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].ClearFlag();
			GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber = 0;
			GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].InitUser(1,0,GameMain.GetInstance().m_iEnemySun,0,true);

			GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0] = false;
			GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1] = false;
		}

		// Both counts reset even when PlayerSelectComplete is true; in that case the completion
		// flag alone marks the local side as done.
		m_iPlayerSelectCount = 0;
		m_iEnemySelectCount = 0;

		// Starts the clock that the solo enemy auto-pick measures its 1500 ms steps from.
		m_lSelectDelay = System.currentTimeMillis();
		// The VS sprite starts four times its size and shrinks toward 1 in ProcSelect.
		m_fZoom = 4;
		m_iVSAlpha = 0;

		m_iVsDelay = 0;

		//레벨업 테스트 중 CheckLevelZero가 false이면 튜토리얼을 보여준다.
		if(GameMain.GetInstance().m_bLevelUpTest && !CharManager.GetInstance().CheckLevelZero()) {
			m_bTutorial[0] = true;
		}

		//능력치 올리기 중 CheckForceZero가 false이면 튜토리얼을 보여준다.
		if(GameMain.GetInstance().m_bForceUp && !CharManager.GetInstance().CheckForceZero()) {
			m_bTutorial[1] = true;
		}
	}

	/**
	 * A lighter re-entry than InitSelect. It only rebuilds the current player object from
	 * m_iCharacter, resets positions, music and ready flags, and switches to state 5. Counts,
	 * completion flags, fade alpha and tutorial flags are left as they were.
	 */
	void InitSelect2()
	{
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].ClearFlag();
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber = 0;
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].InitUser(0,m_iCharacter, GameMain.GetInstance().m_iPlayerSun,0,true);

		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = 200;
		GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY = 200;
		GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = 380;

		MusicPlayer.getInstance().BgmPlay(R.raw.select);
		m_bReady[0] = false;
		m_bReady[1] = false;

		GameMain.GetInstance().SetGameState(5);
	}

	/**
	 * Sends this side's single pick. SendUserValue goes first, then the select message carries the
	 * character as a short.
	 */
	void SendCharacter(short schar)
	{
		if(GameMain.GetInstance().m_bBlueToothFlag)
		{
			GameSocket.GetInstance().SendUserValue();

			// Writing starts at offset 2 to leave room for the length prefix; each setter returns
			// the bytes it wrote, so len ends as prefix plus payload before it is stored at offset
			// 0.
			int len = 2;
			byte[] data = new byte[512];
			// The message type is sent as the enum ordinal, so reordering Protocol.ProtocolType
			// changes the wire code on both ends.
			len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_SELECT.ordinal(),data,len);
			len += Parse.GetInstance().SetShort(schar,data,len);
			Parse.GetInstance().SetShort((short)len, data, 0);
			SifaActivity.sendMessage2(data);
		}
	}

	/**
	 * Chooses one background index, sends it with the VS start message, then calls InitGame with
	 * the same index so the local game uses the value it sent.
	 */
	void SendVsStart()
	{
		if(GameMain.GetInstance().m_bBlueToothFlag)
		{
			GameSocket.GetInstance().SendUserValue();

			int ibgtype = GameValue.GetInstance().GetRandom(BackGround.GetInstance().m_ibg.length);
			int len = 2;
			byte[] data = new byte[512];
			len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_VSSTART.ordinal(),data,len);
			len += Parse.GetInstance().SetShort((short)ibgtype,data,len);
			Parse.GetInstance().SetShort((short)len, data, 0);
			SifaActivity.sendMessage2(data);

			GameMain.GetInstance().InitGame(ibgtype);
		}
	}

	/**
	 * Sends the arcade start message, which has no payload and, unlike SendVsStart, no
	 * SendUserValue call, then sets up the stage locally.
	 */
	void SendArcadeStart()
	{
		if(GameMain.GetInstance().m_bBlueToothFlag)
		{
			int len = 2;
			byte[] data = new byte[512];
			len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_ARCADESTART.ordinal(),data,len);
			Parse.GetInstance().SetShort((short)len, data, 0);
			SifaActivity.sendMessage2(data);

			// Argument order depends on m_iMaster: the m_iMaster == 1 side passes its own
			// m_iCharacter first, and the other side passes m_iEnemyCharacter first.
			if(GameMain.GetInstance().m_iMaster == 1)
			{
				Stage.GetInstance().InitStage(GetInstance().m_iCharacter,GetInstance().m_iEnemyCharacter);
			}
			else
			{
				Stage.GetInstance().InitStage(GetInstance().m_iEnemyCharacter,GetInstance().m_iCharacter);
			}
		}
	}

	/**
	 * Team-mode pick handler for modes 3, 4 and 5. It does nothing once m_iStageCount is above 0,
	 * so picks are locked after the first stage, and nothing while EffectManager reports a nonzero
	 * count for 20. Unopened characters are refused with a message. The m_iMaster == 1 side fills
	 * the user arrays, the other side fills the enemy arrays, and solo play fills the user arrays.
	 */
	void selectchar(int i)
	{
		if(GameMain.GetInstance().m_iStageCount > 0) {
			return;
		}

		if(EffectManager.GetInstance().GetCount(20) > 0) return;

		if(!ShopItemManager.GetInstance().GetOpend(i)) {
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.char_oprend_msg));
			return;
		}

		//멀티 플레이 중인 때
		if(GameMain.GetInstance().m_bBlueToothFlag)
		{
			//서버(마스터)일 때
			if(GameMain.GetInstance().m_iMaster == 1)
			{
				// Once this side has its full count of confirmed slots, further taps are ignored.
				if(m_iPlayerSelectCount<m_iMaxSelectCharacterCount)
				{
					//만일 m_iSelectCharacter로 선택한 캐릭터와 같다면
					if(m_iSelectCharacter == i) {

						//캐릭터가 살아있는지 확인
						if(CharManager.GetInstance().GetCharLive(i)) {
								//이미 선택한 캐릭터와 중복되는지 확인
								if(GameMain.GetInstance().CheckJungBok1(i)) {
									SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.jungbokchar));
									return;
								}
								//같은 캐릭터를 다시 선택하면 실제 선택 갯수를 증가시킨다.
								SoundManager.getInstance().PlaySound("select_complete");

								//User를 다시 초기화 시켜준다.
								GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0,i,m_iPlayerSelectCount,0,true);

								//해당 UserCharacter를 클릭한 캐릭터로 변경해준다.
								GameMain.GetInstance().m_iUserCharacter[m_iPlayerSelectCount] = i;
								// Clearing the Temp entry stops DrawSelect from drawing the
								// confirmed character a second time as a preview.
								GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = -1;

								//상대에게 보낸다.
								SendTeamCharacter((short)m_iPlayerSelectCount,(short)i);
								// The count is incremented after SendTeamCharacter, so the message
								// carries the index of the slot just filled.
								m_iPlayerSelectCount++;

								//아직 최대 선택 크기 보다 작으면 Temp값을 0으로 한다.
								if(m_iPlayerSelectCount<m_iMaxSelectCharacterCount)
								{
									// The next slot previews character 0 and m_iSelectCharacter
									// becomes 0, so a single tap on character 0's face confirms
									// that slot at once.
									GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = 0;
									GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0,0,m_iPlayerSelectCount,0,true);
									m_iSelectCharacter = 0;
								}
								//아니면
								else
								{
                                    //플레이어가 캐릭터 선택을 완료 했다고 변경해준다.
									m_bPlayerSelectComplete = true;
									// Timestamps completion; in solo play the first enemy
									// auto-pick follows 1500 ms after this.
									m_lSelectDelay = System.currentTimeMillis();
								}
						} else {
							//캐릭터가 죽어있기 때문에, notchar을 출력해준다.
							SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.notchar));
						}
					} else {
						//m_iSelectCharacter와 다르면 user 상태를 바꾸고 나타날 캐릭터를 Temp값에 넣어 준다. 
						SoundManager.getInstance().PlaySound("select_char");
						// A first tap on a new face only updates the preview object and its Temp
						// entry; the count is unchanged.
						m_iSelectCharacter = i;
						GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0,i,m_iPlayerSelectCount,0,true);
						GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = i;
					}
				}
			}
			//클라이언트 일 때
			else
			{
				// The other side keeps its own picks in the enemy arrays and objects (side 1),
				// mirroring the user side on the m_iMaster == 1 device.
				if(m_iEnemySelectCount<m_iMaxSelectCharacterCount)
				{
					if(m_iSelectCharacter2 == i) {
						//바디가 20 미만이면 선택 할 수 없다. 
						if(CharManager.GetInstance().GetBodyValue(i) < 20) {
							SifaActivity.SendHandler(1,
								SifaActivity.GetString(R.string.char_lowbody_msg));
							return;
						}
						if(CharManager.GetInstance().GetCharLive(i)) {
							//이미 선택한 캐릭터와 중복되는지 확인
							if(GameMain.GetInstance().CheckJungBok2(i)) {
								SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.jungbokchar));
								return;
							}

							SoundManager.getInstance().PlaySound("select_complete");
							GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1,i,m_iEnemySelectCount,0,true);
							GameMain.GetInstance().m_iEnemyCharacter[m_iEnemySelectCount] = i;
							GameMain.GetInstance().m_iEnemyCharacterTemp[m_iEnemySelectCount] = -1;

							SendTeamCharacter((short)m_iEnemySelectCount,(short)i);
							m_iEnemySelectCount++;

							if(m_iEnemySelectCount<m_iMaxSelectCharacterCount)
							{
								GameMain.GetInstance().m_iEnemyCharacterTemp[m_iEnemySelectCount] = 0;
								GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1,0,m_iEnemySelectCount,0,true);
								m_iSelectCharacter2 = 0;
							}
							else
							{
								//적도 선택을 완료했다고 바꾸어 준다.
								m_bEnemySelectComplete = true;
								// Marks this side done; for this device the enemy arrays are its
								// own picks.
								m_lSelectDelay = System.currentTimeMillis();
							}
						} else {
							SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.notchar));
						}
					} else {
						SoundManager.getInstance().PlaySound("select_char");
						m_iSelectCharacter2 = i;
						GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1,i,m_iEnemySelectCount,0,true);
						GameMain.GetInstance().m_iEnemyCharacterTemp[m_iEnemySelectCount] = i;
					}
				}
			}
		}
		else
		{
			// Solo team-mode path: the same two-tap flow on the user arrays, with the body check,
			// and no message sent.
			if(m_iPlayerSelectCount<m_iMaxSelectCharacterCount)
			{
				if(m_iSelectCharacter == i) {
					//바디가 20 미만이면 선택 할 수 없다. 
					if(CharManager.GetInstance().GetBodyValue(i) < 20) {
						SifaActivity.SendHandler(1,
							SifaActivity.GetString(R.string.char_lowbody_msg));
						return;
					}

					//캐릭터가 살아있는지 확인
					if(CharManager.GetInstance().GetCharLive(i)) {
						//이미 선택한 캐릭터와 중복되는지 확인
						if(GameMain.GetInstance().CheckJungBok1(i))
						{
							SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.jungbokchar));
							return;
						}
							//같은 캐릭터를 다시 선택하면 실제 선택 갯수를 증가시킨다.
							SoundManager.getInstance().PlaySound("select_complete");
							GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0,i,m_iPlayerSelectCount,0,true);
							GameMain.GetInstance().m_iUserCharacter[m_iPlayerSelectCount] = i;
							GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = -1;
							m_iPlayerSelectCount++;
							//아직 최대 선택 크기 보다 작으면 Temp값을 0으로 한다.
							if(m_iPlayerSelectCount<m_iMaxSelectCharacterCount)
							{
								GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = 0;
								GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0,0,m_iPlayerSelectCount,0,true);
								m_iSelectCharacter = 0;
							} else {
									m_bPlayerSelectComplete = true;
									m_lSelectDelay = System.currentTimeMillis();
							}
					} else {
                                //캐릭터가 죽어있기 때문에, notchar을 출력해준다.
						SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.notchar));
					}
				} else {
					SoundManager.getInstance().PlaySound("select_char");
					m_iSelectCharacter = i;
					GameMain.GetInstance().m_pUser[m_iPlayerSelectCount].InitUser(0,i,m_iPlayerSelectCount,0,true);
					GameMain.GetInstance().m_iUserCharacterTemp[m_iPlayerSelectCount] = i;
				}
			}
		}
	}

	/**
	 * Single-pick handler for modes other than 3, 4 and 5. A first tap on a new face sets
	 * m_iCharacter and m_iUserCharacter[0] at once and previews it in user 0. A second tap
	 * confirms after the body and alive checks, loads level, power and force into user 0, and then
	 * either runs the ready handshake (m_bBlueToothFlag set) or starts the solo flow for the
	 * current mode.
	 */
	void selectchar2(int i) {
		if(GameMain.GetInstance().m_iStageCount > 0) {
			return;
		}

		if(EffectManager.GetInstance().GetCount(20) > 0) return;

		if(!ShopItemManager.GetInstance().GetOpend(i)) {
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.char_oprend_msg));
			return;
		}

		if(m_iSelectCharacter != i) {
			SoundManager.getInstance().PlaySound("select_char");
			m_iCharacter = i;
			m_iSelectCharacter =i;
			GameMain.GetInstance().m_pUser[0].InitUser(0,i,0,0,true);
			GameMain.GetInstance().m_iUserCharacter[0] = i;
		} else {
			//바디가 20 미만이면 선택 할 수 없다. 
			if(CharManager.GetInstance().GetBodyValue(i) < 20
				&& !GameMain.GetInstance().m_bPractice && !GameMain.GetInstance().m_bLevelUpTest && !GameMain.GetInstance().m_bForceUp) {
				SifaActivity.SendHandler(1,
				SifaActivity.GetString(R.string.char_lowbody_msg));
				return;
			}
			// A dead character can only be confirmed when its m_iGameChehumCharacter entry is 1.
			// In practice, tapping one stores the index and raises handler 33; otherwise the
			// notchar message is shown.
			if(!CharManager.GetInstance().GetCharLive(i) && GameMain.GetInstance().m_iGameChehumCharacter[i] != 1) {
					if(GameMain.GetInstance().m_bPractice) {
						m_iSelectChehum = i;
						SifaActivity.SendHandler(33, szChehum);
					}
					else {
						SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.notchar));
					}
				return;
			}

				m_iCharacter = i;
				GameMain.GetInstance().m_pUser[0].m_iLevel = CharManager.GetInstance().GetLevel(i);
				GameMain.GetInstance().m_iUserCharacter[0] = i;
				// Stored values are divided by 10000 to get multipliers; for example, a GetPower
				// of 15000 becomes a plus power of 1.5.
				GameMain.GetInstance().m_pUser[0].SetPlusPower((float)CharManager.GetInstance().GetPower(i) / 10000.0f);
				GameMain.GetInstance().m_pUser[0].m_fMyForce = (float)CharManager.GetInstance().GetForce(i) / 10000.0f;
				SoundManager.getInstance().PlaySound("select_complete");

				if(GameMain.GetInstance().m_bBlueToothFlag) {
					if(GameMain.GetInstance().m_iMaster == 1) {
						// Each side marks its own ready flag once and sends its pick. If the other
						// side was already ready, this side sends the start, so the side that
						// readies second starts the game: arcade for mode 1, VS otherwise.
						if(!m_bReady[0]) {
							m_bReady[0] = true;
							SendCharacter((short)m_iCharacter);

							if(m_bReady[1]) {
								if(GameMain.GetInstance().m_iGameMode == 1) {

									SendArcadeStart();
								}
								else {
									SendVsStart();
								}

							}
						}
					}
					else {
						if(!m_bReady[1]) {
							m_bReady[1] = true;
							SendCharacter((short)m_iCharacter);
							if(GetInstance().m_bReady[0]) {

								if(GameMain.GetInstance().m_iGameMode == 1) {

									GetInstance().SendArcadeStart();
								}
								else {
									GetInstance().SendVsStart();
								}
							}
						}
					}
				}
				else {
					if(GameMain.GetInstance().m_iGameMode == 1) {
						// In level-up test mode, confirming opens handler 11 only if CheckLevelUp
						// allows it; otherwise a message explains why not.
						if(GameMain.GetInstance().m_bLevelUpTest) {
							if(CharManager.GetInstance().CheckLevelUp(m_iCharacter)) {
								SifaActivity.SendHandler(11, "");
							}
							else {
								SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.levelup_not_msg2));
							}
						}
						else {
							// A normal solo mode 1 start needs DelKi to succeed; on failure
							// nothing changes and the player can tap again.
							if(!GameMain.GetInstance().DelKi()) return;
							GameMain.GetInstance().m_iInitGameType = 2;
						}
					}
					else {
						if(GameMain.GetInstance().m_bForceUp) {
							// Force-up needs level 6 or more and a condition value of at least 10.
							// Only a character whose force is still below GetMaxFoc for its level
							// gets save state 5 and handler 48; a maxed character that passes the
							// same gates gets the forceup_notjogun message.
							if(CharManager.GetInstance().GetForce(m_iCharacter) <
								Exp.GetInstance().GetMaxFoc(CharManager.GetInstance().GetLevel(m_iCharacter))) {
									if(CharManager.GetInstance().GetLevel(m_iCharacter)<6) {
										SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.forceup_not_msg2));
									}
									else {
										int iJogun = CharManager.GetInstance().GetConditionValue(m_iCharacter);
										if(iJogun<10) {
											SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.forceup_not_msg3));
										}
										else {
											GameMain.m_iGameSaveState = 5;
											SifaActivity.SendHandler(48,"");
										}
									}
							}
							else {
								if(CharManager.GetInstance().GetLevel(m_iCharacter)<6) {
									SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.forceup_not_msg2));
								}
								else {
									int iJogun = CharManager.GetInstance().GetConditionValue(m_iCharacter);
									if(iJogun<10) {
										SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.forceup_not_msg3));
									}
									else {
										SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.forceup_notjogun));
									}
								}
							}
						}
						else {
							if(GameMain.GetInstance().m_bPractice) {

								GameMain.GetInstance().InitPractice();
								//체험 캐릭터이면 체험 표시를 지우고 연습시간을 다시 설정한다.
								if(GameMain.GetInstance().m_iGameChehumCharacter[m_iCharacter] == 1) {
									GameMain.GetInstance().m_iGameChehumCharacter[m_iCharacter] = 0;
									GameMain.GetInstance().InitPracticeTime();
								}
								else GameMain.GetInstance().ClearPracticeTime();
							}
							else {
							// Solo non-practice start: DelKi must succeed before the game type is
							// set to 1.
							if(!GameMain.GetInstance().DelKi()) return;
								GameMain.GetInstance().m_iInitGameType = 1;
							}
						}
					}
				}
			}
		}
	
	/**
	 * Handles the back button. With m_bBlueToothFlag set it only raises handler 9. In solo play
	 * any remaining trial mark (m_iGameChehumCharacter above 0) raises handler 34 and stays on
	 * this screen. Otherwise it returns to the title and picks the title menu: 61 for mode 6, 11
	 * for other modes, and 1 when force-up or level-up test is active. The title zoom is reset
	 * only on the non-practice or mode 1 path.
	 */
	void ProcBackButton() {
		if(!GameMain.GetInstance().m_bBlueToothFlag) {
			boolean bChehum = false;

			for(int ii = 0 ; ii<GameMain.GetInstance().m_iGameChehumCharacter.length ; ii++) {
				if(GameMain.GetInstance().m_iGameChehumCharacter[ii]>0) bChehum = true;
			}

			if(bChehum) {
				SifaActivity.SendHandler(34,"");
				return;
			}

			GameMain.GetInstance().InitTitle(1);

			if(GameMain.GetInstance().m_iGameMode == 6) GameMain.GetInstance().m_iTitleMenu = 61;
			else if(GameMain.GetInstance().m_bPractice && GameMain.GetInstance().m_iGameMode != 1)
			{
				GameMain.GetInstance().m_iTitleMenu = 11;
			}
			else
			{
				GameMain.GetInstance().m_iTitleGulZoom = 0;
				GameMain.GetInstance().m_iTitleMenu = 11;
			}

			if(GameMain.GetInstance().m_bForceUp)
			{
				GameMain.GetInstance().m_iTitleMenu = 1;
			}

			if(GameMain.GetInstance().m_bLevelUpTest)
			{
				GameMain.GetInstance().m_iTitleMenu = 1;
			}
			return;
		}

		SifaActivity.SendHandler(9,"");
	}

	/**
	 * Per-frame update. When m_iTouchDepth is 2, the tutorial overlay takes all input. Otherwise
	 * it animates, fades in, and after the fade handles grid taps, the enemy auto-pick, the VS
	 * transition, paging and buttons, then ticks the character objects.
	 */
	void ProcSelect() {
		if(CharManager.GetInstance().m_iTouchDepth == 2)
		{
			if(KeyCommand.GetInstance().mouse_button(338,41,362,64))
			{
				CharManager.GetInstance().m_iTouchDepth = 0;
				SifaActivity.Tutorial = 0;
			}
			// Previous and next pages are clamped to 1..11 and the page is loaded from
			// m_iTutorial[Tutorial - 1], so indexes 0 to 10 are used; for example, pressing
			// previous on page 1 reloads page 1 (index 0).
			if(KeyCommand.GetInstance().mouse_button(0,122,40,183))
			{
				SifaActivity.Tutorial--;
				if(SifaActivity.Tutorial<1) SifaActivity.Tutorial = 1;
				Rsc.GetInstance().LoadTutorial(GameMain.GetInstance().m_iTutorial[SifaActivity.Tutorial-1]);
			}
			if(KeyCommand.GetInstance().mouse_button(361,122,399,183))
			{
				SifaActivity.Tutorial++;
				if(SifaActivity.Tutorial>11) SifaActivity.Tutorial = 11;
				Rsc.GetInstance().LoadTutorial(GameMain.GetInstance().m_iTutorial[SifaActivity.Tutorial-1]);
			}
		}
		else
		{
			EffectManager.GetInstance().ProcEffect();

			m_iBgAlpha-=5;
			if(m_iBgAlpha<=0)
			{
				m_iBgAlpha = 0;
				m_fAngle+=0.1;
				if(m_fAngle>360) m_fAngle = 0;

				if(m_bZoomFlag)
				{
					m_fZoom2+=0.001;
					if(m_fZoom2>1.8f) m_bZoomFlag = false;
				}
				else
				{
					m_fZoom2-=0.001;
					if(m_fZoom2<1.4f) m_bZoomFlag = true;
				}
			}

			if(m_bAlphaFlag)
			{
				m_iAlpha2++;
				if(m_iAlpha2>200) m_bAlphaFlag = false;
			}
			else
			{
				m_iAlpha2--;
				if(m_iAlpha2<100) m_bAlphaFlag = true;
			}

			//캐릭터 선택창이 서서히 나타나게 한다.
			m_iAlpha+=4;

			// During the fade, poses and positions are reset every frame, so characters are still
			// when input begins. Team modes reset all three slots per side and face the user side
			// 1 and the enemy side 2.
			if(m_iAlpha<255)
			{
				//게임 모드 3, 4, 5일 때
				if(GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode == 4
					|| GameMain.GetInstance().m_iGameMode == 5) {
						for(int ic = 0 ; ic<3 ; ic++)
						{
							//유저 상태를 지워주고, AniNumber를 0으로, 방향을 1로 설정한다. 
							GameMain.GetInstance().m_pUser[ic].ClearFlag();
							GameMain.GetInstance().m_pUser[ic].m_iAniNumber = 0;
							GameMain.GetInstance().m_pUser[ic].SetDir(1);

							//적 User의 상태를 지워주고, AniNumber를 0으로, 방향을 2로 설정한다.
							GameMain.GetInstance().m_pEnemy[ic].ClearFlag();
							GameMain.GetInstance().m_pEnemy[ic].m_iAniNumber = 0;
							GameMain.GetInstance().m_pEnemy[ic].SetDir(2);
						}
				}
				else {
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].ClearFlag();
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber = 0;

					//유저의 x,y좌표값을 설정하고
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = 200;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY = 200;

					//적의 x좌표값을 설정한다.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = 380;
				}
			}


			if(m_iAlpha>=255)
			{
        //레벨업 튜토리얼을 보여줘야 하면 표시한다.
				if(m_bTutorial[0])
				{
					// Each flag is cleared as it is used, so a tutorial opens only once. If both
					// are set, the second block runs last in the same frame and the force-up page
					// (8) is the one left showing.
					m_bTutorial[0] = false;
					CharManager.GetInstance().m_iTouchDepth = 2;
					SifaActivity.Tutorial = 4;
					Rsc.GetInstance().LoadTutorial(R.drawable.tutorial_3);
				}

				if(m_bTutorial[1])
				{
					m_bTutorial[1] = false;
					CharManager.GetInstance().m_iTouchDepth = 2;
					SifaActivity.Tutorial = 8;
					Rsc.GetInstance().LoadTutorial(R.drawable.tutorial_7);
				}

				if(GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode == 4
					|| GameMain.GetInstance().m_iGameMode == 5)
				{
					// The grid places faces 50 px apart from x=2 and wraps when x reaches 400: x =
					// 2, 52, ..., 352 gives 8 per row, so 24 faces make 3 rows at y = 50, 95 and
					// 140. The second page shows only indexes 24 to 38.
					int ix = 2;
					int iy = 50;
					for(int i = m_iStart ; i<m_iStart+24 ; i++)
					{
						if(i<39)
						{
							int ic = GameMain.GetInstance().m_iCharSun[i];

							// The 45x40 hit box matches the face size DrawSelect draws.
							if(KeyCommand.GetInstance().mouse_button(ix,iy,ix+45,iy+40))
							{
								selectchar(ic);
							}

							//혼자 할 때는 플레이어 선택이 끝나면 적 캐릭터를 자동으로 고른다.
							if(!GameMain.GetInstance().m_bBlueToothFlag && m_bPlayerSelectComplete)
							{
								// This block sits inside the face loop, but each success resets
								// its timestamp, so it fires at most once per interval. With three
								// slots, confirmations land about 1.5, 3.0 and 4.5 s after the
								// player completes, and the completion flag about 6.0 s after.
								// Each slot's character comes from m_iStage2 for the current
								// stage.
								if(System.currentTimeMillis()-m_lSelectDelay>=1500)
								{
									m_lSelectDelay = System.currentTimeMillis();

									if(m_iEnemySelectCount<m_iMaxSelectCharacterCount)
									{
										SoundManager.getInstance().PlaySound("select_complete");
										GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1,
											GameMain.GetInstance().m_iStage2[GameMain.GetInstance().m_iStageCount][m_iEnemySelectCount],m_iEnemySelectCount,0,true);
										GameMain.GetInstance().m_iEnemyCharacter[m_iEnemySelectCount] = GameMain.GetInstance().m_iStage2[GameMain.GetInstance().m_iStageCount][m_iEnemySelectCount];
										m_iEnemySelectCount++;
										if(m_iEnemySelectCount<m_iMaxSelectCharacterCount)
										{
											// Preloads the next slot with its stage character; the
											// 300 ms random preview below overwrites it until its
											// turn comes.
											GameMain.GetInstance().m_iEnemyCharacter[m_iEnemySelectCount] = GameMain.GetInstance().m_iStage2[GameMain.GetInstance().m_iStageCount][m_iEnemySelectCount];
											GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1,
											GameMain.GetInstance().m_iEnemyCharacter[m_iEnemySelectCount],m_iEnemySelectCount,0,true);
										}
									}
									else
									{
										m_bEnemySelectComplete = true;
									}
								}
								else
								{
									if(m_iEnemySelectCount<m_iMaxSelectCharacterCount)
									{
										if(System.currentTimeMillis()-m_lSelectDelay2>=300)
										{
											m_lSelectDelay2 = System.currentTimeMillis();
											SoundManager.getInstance().PlaySound("select_char");
											GameMain.GetInstance().m_pEnemy[m_iEnemySelectCount].InitUser(1,GameValue.GetInstance().GetRandom(39),m_iEnemySelectCount,0,true);
											GameMain.GetInstance().m_iEnemyCharacter[m_iEnemySelectCount] = GameValue.GetInstance().GetRandom(39);
										}
									}
								}
							}

							ix+=50;
							if(ix>=400)
							{
								ix = 2;
								iy+=45;
							}
						}
					}
					// Once both sides are complete, the VS fades in and shrinks. It settles after
					// 64 frames, when the alpha is clamped to 255 and the zoom is already at 1.
					if(m_bPlayerSelectComplete && m_bEnemySelectComplete)
					{
						m_iVSAlpha+=4;
						m_fZoom-=0.08f;
						if(m_fZoom<=1) m_fZoom = 1;
						if(m_iVSAlpha>=255 && m_fZoom<=1)
						{
							m_iVSAlpha = 255;
							if(m_bNextGame) {
                                
								if(m_iVsDelay++>100) {
									m_iVsDelay = 0;
									GameMain.GetInstance().InitGame2(-1);
								}
							}
							else {
								if(GameMain.GetInstance().m_bBlueToothFlag)
								{
									// Only the m_iMaster == 1 side sends the team start, guarded
									// by m_bReady[0] so it is sent once; the other side waits for
									// that message.
									if(GameMain.GetInstance().m_iMaster == 1 && !m_bReady[0])
									{
										m_bReady[0] = true;

										SendTeamModeStart();
									}
								}
								else
								{
									// DelKi is retried each frame until it succeeds, then
									// m_bDelKiFlag stops further calls.
									if(!m_bDelKiFlag && GameMain.GetInstance().DelKi()) {
										m_bDelKiFlag = true;
										GameMain.GetInstance().m_iInitGameType = 1;
									}
								}
							}
						}
					}
				}
				else
				{
					int ix = 2;
					int iy = 50;
					for(int i = m_iStart ; i<m_iStart+24 ; i++)
					{
						if(i<39)
						{
							int ic = GameMain.GetInstance().m_iCharSun[i];

							if(KeyCommand.GetInstance().mouse_button(ix,iy,ix+45,iy+40))
							{
								selectchar2(ic);
							}

							ix+=50;
							if(ix>=400)
							{
								ix = 2;
								iy+=45;
							}
						}
					}

				}

				// Paging works only before the first stage. Left subtracts 24 with a floor of 0;
				// right moves only while m_iStart + 24 < 39, so from 0 it goes to 24 and from 24
				// it stays.
				if(GameMain.GetInstance().m_iStageCount<=0) {
					if(KeyCommand.GetInstance().mouse_button(12,210,65,287))
					{
						m_iStart-=24;
						if(m_iStart<=0)
						{
							m_iStart = 0;
						}
					}
					if(KeyCommand.GetInstance().mouse_button(335,210,388,287))
					{
						if(m_iStart+24 <39)
						{
							m_iStart+=24;
							if(m_iStart>=39) m_iStart = 38;
						}
					}
				}

				if(GameMain.GetInstance().m_bLevelUpTest) {
					if(GameMain.GetInstance().m_pTutorialButton.ProcButtonCenter(335,20)) {
						CharManager.GetInstance().m_iTouchDepth = 2;
						SifaActivity.Tutorial = 4;
						Rsc.GetInstance().LoadTutorial(R.drawable.tutorial_3);
					}
				}

				if(GameMain.GetInstance().m_bForceUp) {
					if(GameMain.GetInstance().m_pTutorialButton.ProcButton(335,20)) {
						CharManager.GetInstance().m_iTouchDepth = 2;
						SifaActivity.Tutorial = 8;
						Rsc.GetInstance().LoadTutorial(R.drawable.tutorial_7);
					}
				}

				if(GameMain.GetInstance().m_pBackButton.ProcButton(-1,-1)) {
					ProcBackButton();

				}
				// Clamps the fade alpha, which the frame above pushed past 255.
				m_iAlpha = 255;

			// Still inside the post-fade block: slots with a confirmed or previewed character
			// animate, and empty slots (both -1) are skipped.
			if(GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode == 4
				|| GameMain.GetInstance().m_iGameMode == 5)
			{
				for(int ic = 0 ; ic<3 ; ic++)
				{
					if(GameMain.GetInstance().m_iUserCharacter[ic]>-1 || GameMain.GetInstance().m_iUserCharacterTemp[ic]>-1 )
					{
						GameMain.GetInstance().m_pUser[ic].ProcUser();
					}

					if(GameMain.GetInstance().m_iEnemyCharacter[ic]>-1 || GameMain.GetInstance().m_iEnemyCharacterTemp[ic]>-1 )
					{
						GameMain.GetInstance().m_pEnemy[ic].ProcUser();
					}
				}
			}
			else
			{
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].ProcUser();
			}
			}
		}
	}

	/**
	 * Draws the frame. During the fade it first draws the screen being left (the game for
	 * m_bNextGame, otherwise the title) underneath. It then draws either the single-pick layout or
	 * the team layout, followed by the shared buttons, ready badge, hint, effects and the tutorial
	 * overlay on top.
	 */
	void DrawSelect()
	{
		if(m_iAlpha<255)
		{
			if( m_bNextGame ) {
				GameMain.GetInstance().DrawGame();
			}
			else {
				GameMain.GetInstance().PutTitle();
			}
		}

		if(GameMain.GetInstance().m_iGameMode != 3 && GameMain.GetInstance().m_iGameMode != 4
			&& GameMain.GetInstance().m_iGameMode != 5)
		{
			Sprite.GetInstance().PutSpriteZoomRotate( 200, 150, R.drawable.space, m_iAlpha2, m_fZoom2, m_fAngle );
			
			int ix = 2;
			int iy = 50;
			for(int i = m_iStart ; i<m_iStart+24 ; i++)
			{
				if(i<39)
				{
					int ic = GameMain.GetInstance().m_iCharSun[i];

					// Locked faces are dimmed and overlaid with a lock unless they carry trial
					// mark 1, matching the rule selectchar2 uses to refuse them.
					if(!CharManager.GetInstance().GetCharLive(ic) 
						&& GameMain.GetInstance().m_iGameChehumCharacter[ic] != 1) {

						Sprite.GetInstance().PutSpriteZoom2(ix,iy,BackGround.GetInstance().m_iPlayerFace+ic,m_iAlpha-150,45,40);
						Sprite.GetInstance().PutSpriteZoom2(ix+7,iy+5,R.drawable.lock,m_iAlpha,30,30);

					} else  {
						// Gray faces mark characters whose body value is below 20, which
						// selectchar2 refuses outside the waived modes.
						if(CharManager.GetInstance().GetBodyValue(ic) < 20) {
							Sprite.GetInstance().PutSpriteZoom2Gray(ix,iy,BackGround.GetInstance().m_iPlayerFace+ic,m_iAlpha,45,40);
						} else {
							Sprite.GetInstance().PutSpriteZoom2(ix,iy,BackGround.GetInstance().m_iPlayerFace+ic,m_iAlpha,45,40);
						}

						GameMain.GetInstance().PutText(ix+22,iy+35,"Lv."+CharManager.GetInstance().GetLevel(ic),10,true);

						// Force-up mode labels characters whose force is still below the maximum
						// for their level; other modes label characters that can level up.
						if(GameMain.GetInstance().m_bForceUp) {
							if(CharManager.GetInstance().GetForce(ic) < 
								Exp.GetInstance().GetMaxFoc(CharManager.GetInstance().GetLevel(ic))) {
									GameMain.GetInstance().PutText(ix+20,iy+20,SifaActivity.GetString(R.string.upgrade_force),10,true);
							}
						}
						else {
								 
							if(CharManager.GetInstance().CheckLevelUp(ic)) {
								GameMain.GetInstance().PutText(ix+20,iy+20,SifaActivity.GetString(R.string.upgrade),10,true);
							}
						}
					}

					ix+=50;
					if(ix>=400)
					{
						ix = 2;
						iy+=45;
					}
				}
			}

			if(m_iAlpha>=255)
			{
				// The large preview of m_iCharacter appears only after the fade. A locked,
				// non-trial character is drawn at alpha 120 with a gray name; otherwise the name,
				// body state and, in force-up or level-up mode, the exp panel are drawn.
				if(!CharManager.GetInstance().GetCharLive(m_iCharacter)
					&& GameMain.GetInstance().m_iGameChehumCharacter[m_iCharacter] != 1)
				{
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].PutUser(200,270,120);
					GameMain.GetInstance().PutTextGray(200,270,BackGround.GetInstance().m_szPlayerName[m_iCharacter],14,true);
				}
				else
				{
					if(CharManager.GetInstance().GetBodyValue(m_iCharacter) < 20) {
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].PutUserGray(200,270,255);
					} else {
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].PutUser(200,270,255);
					}
					GameMain.GetInstance().PutText(200,270,BackGround.GetInstance().m_szPlayerName[m_iCharacter],14,true);
					if(GameMain.GetInstance().m_bForceUp || GameMain.GetInstance().m_bLevelUpTest)
					{
						GameMain.GetInstance().DrawCharExp(270,230,m_iCharacter,false,false,false,false);
					}
					GameMain.GetInstance().DrawCharBodyState(200,270-GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetHeight(), m_iCharacter);
				}
			}
		}
		else
		{
			// The team layout's lock test ignores trial marks and dims locked faces further (alpha
			// minus 180).
			Sprite.GetInstance().PutSpriteZoomRotate( 200, 150, R.drawable.space, m_iAlpha2, m_fZoom2, m_fAngle );

				int ix = 2;
				int iy = 50;
				for(int i = m_iStart ; i<m_iStart+24 ; i++)
				{
					if(i<39)
					{
						int ic = GameMain.GetInstance().m_iCharSun[i];

						if(CharManager.GetInstance().GetCharLive(ic))
						{
							if(CharManager.GetInstance().GetBodyValue(ic) < 20) {
								Sprite.GetInstance().PutSpriteZoom2Gray(ix,iy,BackGround.GetInstance().m_iPlayerFace+ic,m_iAlpha,45,40);
							} else {
								Sprite.GetInstance().PutSpriteZoom2(ix,iy,BackGround.GetInstance().m_iPlayerFace+ic,m_iAlpha,45,40);
							}

							GameMain.GetInstance().PutText(ix+23,iy+35,"Lv."+CharManager.GetInstance().GetLevel(ic),10,true);
							if(CharManager.GetInstance().CheckLevelUp(ic))
							{
								GameMain.GetInstance().PutText(ix+20,iy+20,SifaActivity.GetString(R.string.upgrade),10,true);
							}
						} 
						else 
						{
							Sprite.GetInstance().PutSpriteZoom2(ix,iy,BackGround.GetInstance().m_iPlayerFace+ic,m_iAlpha-180,45,40);
							Sprite.GetInstance().PutSpriteZoom2(ix+7,iy+5,R.drawable.lock,m_iAlpha,30,30);
						}

						ix+=50;
						if(ix>=400)
						{
							ix = 2;
							iy+=45;
						}
					}
				}

			if(m_iAlpha>=255)
			{
				// Left-side figures start at x=30, and each one drawn, confirmed or preview, moves
				// x by 50, so entries pack without gaps; for example, two confirmed slots and one
				// preview sit at 30, 80 and 130.
				ix = 30;
				for(int ic = 0 ; ic<3 ; ic++)
				{
					if( GameMain.GetInstance().m_iUserCharacter[ic]>-1 )
					{
						if(CharManager.GetInstance().GetCharLive(GameMain.GetInstance().m_iUserCharacter[ic]))
						{
							if(CharManager.GetInstance().GetBodyValue(GameMain.GetInstance().m_iUserCharacter[ic]) < 20) {
								GameMain.GetInstance().m_pUser[ic].PutUserGray(ix,270,255);
							} else {
								GameMain.GetInstance().m_pUser[ic].PutUser(ix,270,255);
							}

							GameMain.GetInstance().DrawCharBodyState(ix,(int)270-GameMain.GetInstance().m_pUser[ic].GetHeight(), GameMain.GetInstance().m_iUserCharacter[ic]);

						}
						else
						{
							GameMain.GetInstance().m_pUser[ic].PutUser(ix,270,120);
						}
						GameMain.GetInstance().PutText(ix,270,BackGround.GetInstance().m_szPlayerName[GameMain.GetInstance().m_iUserCharacter[ic]],14,true);

						ix+=50;
					}

					if( GameMain.GetInstance().m_iUserCharacterTemp[ic]>-1 )
					{
						if(CharManager.GetInstance().GetCharLive(GameMain.GetInstance().m_iUserCharacterTemp[ic]))
						{
							if(CharManager.GetInstance().GetBodyValue(GameMain.GetInstance().m_iUserCharacterTemp[ic]) < 20) {
								GameMain.GetInstance().m_pUser[ic].PutUserGray(ix,270,255);
							} else {
								GameMain.GetInstance().m_pUser[ic].PutUser(ix,270,255);
							}

							GameMain.GetInstance().DrawCharBodyState(ix,(int)270-GameMain.GetInstance().m_pUser[ic].GetHeight(), GameMain.GetInstance().m_iUserCharacterTemp[ic]);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ic].PutUser(ix,270,120);
						}
						GameMain.GetInstance().PutText(ix,270,BackGround.GetInstance().m_szPlayerName[GameMain.GetInstance().m_iUserCharacterTemp[ic]],14,true);
						ix+=50;
					}
				}

				// Enemy figures are placed from x=370 leftward in the same packed way; the live
				// and dead branches draw them identically.
				ix = 370;
				for(int ic = 0 ; ic<3 ; ic++)
				{
					if( GameMain.GetInstance().m_iEnemyCharacter[ic]>-1  )
					{
						if(CharManager.GetInstance().GetCharLive(GameMain.GetInstance().m_iEnemyCharacter[ic]))
						{
							GameMain.GetInstance().m_pEnemy[ic].PutUser(ix,270,255);
							GameMain.GetInstance().PutText(ix,270,BackGround.GetInstance().m_szPlayerName[GameMain.GetInstance().m_iEnemyCharacter[ic]],14,true);
						}
						else
						{
							GameMain.GetInstance().m_pEnemy[ic].PutUser(ix,270,255);
							GameMain.GetInstance().PutText(ix,270,BackGround.GetInstance().m_szPlayerName[GameMain.GetInstance().m_iEnemyCharacter[ic]],14,true);
						}
						ix-=50;
					}

					if( GameMain.GetInstance().m_iEnemyCharacterTemp[ic]>-1)
					{
						if(CharManager.GetInstance().GetCharLive(GameMain.GetInstance().m_iEnemyCharacterTemp[ic]))
						{
							GameMain.GetInstance().m_pEnemy[ic].PutUser(ix,270,255);
							GameMain.GetInstance().PutText(ix,270,BackGround.GetInstance().m_szPlayerName[GameMain.GetInstance().m_iEnemyCharacterTemp[ic]],14,true);
						}
						else
						{
							GameMain.GetInstance().m_pEnemy[ic].PutUser(ix,270,255);
							GameMain.GetInstance().PutText(ix,270,BackGround.GetInstance().m_szPlayerName[GameMain.GetInstance().m_iEnemyCharacterTemp[ic]],14,true);
						}
						ix-=50;
					}
				}
			}

			if(m_bPlayerSelectComplete && m_bEnemySelectComplete)
			{
				// "TOUCH TO START" appears only on the m_iMaster == 1 device with m_bBlueToothFlag
				// set, once the VS has settled.
				if(m_iVSAlpha >=255 && m_fZoom <=1 && GameMain.GetInstance().m_bBlueToothFlag && GameMain.GetInstance().m_iMaster == 1)
				{
					GameMain.GetInstance().PutText(200,260,"TOUCH TO START",20,true);
				}

				if(!GameMain.GetInstance().m_bBlueToothFlag)
				{
					// The stage number shown is 1-based, so an m_iStageCount of 0 displays "STAGE
					// 1"; this text and the VS sprite are drawn only in solo play.
					int istage = GameMain.GetInstance().m_iStageCount+1;
					GameMain.GetInstance().PutText(200,250,"STAGE "+istage,20,true);
					Sprite.GetInstance().PutSpriteZoomRotate( 200, 150, R.drawable.vs, m_iVSAlpha, m_fZoom, 0 );
				}

			}
		}

		if( m_iAlpha >=255 )
		{
			if(GameMain.GetInstance().m_bLevelUpTest || GameMain.GetInstance().m_bForceUp) {
				GameMain.GetInstance().m_pTutorialButton.DrawButtonCenter(335,20);
			}
			GameMain.GetInstance().m_pBackButton.DrawButton(-1,-1);

			Sprite.GetInstance().PutSprite(12,210,R.drawable.next_left,150);
			Sprite.GetInstance().PutSprite(335,210,R.drawable.next_right,150);
		}

		// The ready badge shows this device's own flag: index 0 for m_iMaster == 1, index 1
		// otherwise.
		if(GameMain.GetInstance().m_iMaster == 1) {
			if(m_bReady[0]) Sprite.GetInstance().PutSprite( 200, 150, R.drawable.ready, 255,false,true,false,true);
		}
		else {
			if(m_bReady[1]) Sprite.GetInstance().PutSprite( 200, 150, R.drawable.ready, 255,false,true,false,true);
		}

		if(GameMain.GetInstance().m_iStageCount == 0) {
			GameMain.GetInstance().PutText(200,295,SifaActivity.GetString(R.string.doubleclickface),10,true);
		}

		GameMain.GetInstance().DrawKi(4);

		EffectManager.GetInstance().DrawEffect();

		// Drawn last so the tutorial overlay covers everything else while m_iTouchDepth is 2.
		if(CharManager.GetInstance().m_iTouchDepth == 2)
		{
			Rsc.GetInstance().DrawTutorial();
			GameMain.GetInstance().DrawTutorialText();
		}
	}

	/**
	 * Sends one confirmed team slot: the slot index, character, level, power and force (the last
	 * two as ints). It then copies level and power into this device's own object for that slot,
	 * m_pUser for m_iMaster == 1 and m_pEnemy otherwise, matching where selectchar stores each
	 * side's picks. Power is divided by 10000 as in selectchar2, and force is not applied here.
	 */
	void SendTeamCharacter(short ssun,short schar)
	{
		if(GameMain.GetInstance().m_bBlueToothFlag)
		{
			int len = 2;
			byte[] data = new byte[512];
			len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_TEAMSELECT.ordinal(),data,len);
			len += Parse.GetInstance().SetShort(ssun,data,len);
			len += Parse.GetInstance().SetShort(schar,data,len);

			int iLv = CharManager.GetInstance().GetLevel(schar);
			len += Parse.GetInstance().SetShort((short)iLv,data,len);
			len += Parse.GetInstance().SetInteger(CharManager.GetInstance().GetPower(schar),data,len);
			len += Parse.GetInstance().SetInteger(CharManager.GetInstance().GetForce(schar),data,len);

			Parse.GetInstance().SetShort((short)len, data, 0);
			SifaActivity.sendMessage2(data);

			if(GameMain.GetInstance().m_iMaster == 1)
			{
				GameMain.GetInstance().m_pUser[ssun].SetPlusPower((float)CharManager.GetInstance().GetPower(schar)/10000.0f);
				GameMain.GetInstance().m_pUser[ssun].m_iLevel = iLv;
			}
			else
			{
				GameMain.GetInstance().m_pEnemy[ssun].SetPlusPower((float)CharManager.GetInstance().GetPower(schar)/10000.0f);
				GameMain.GetInstance().m_pEnemy[ssun].m_iLevel = iLv;
			}
		}
	}

	/**
	 * Team-mode counterpart of SendVsStart without the SendUserValue call. It sends one background
	 * index and runs InitGame with the same index locally.
	 */
	void SendTeamModeStart()
	{
		if(GameMain.GetInstance().m_bBlueToothFlag)
		{

			int ibgtype = GameValue.GetInstance().GetRandom(BackGround.GetInstance().m_ibg.length);
			int len = 2;
			byte[] data = new byte[512];
			len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_TEAMMODESTART.ordinal(),data,len);
			len += Parse.GetInstance().SetShort((short)ibgtype,data,len);
			Parse.GetInstance().SetShort((short)len, data, 0);
			SifaActivity.sendMessage2(data);

			GameMain.GetInstance().InitGame(ibgtype);
		}
	}
}
