package com.dortavia.cfr;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One fighter's state: position, animation number, action flags and key latches. KeyProc turns the
 * current keys into moves, attacks, skills and network move messages.
 *
 * <pre>
 * 유저에 대한 정보 및 처리를 한다.
 * </pre>
 *
 * Fighter state for one side of a match, positioned by m_fX/m_fY and able to keep up to two
 * projectiles (m_fJangX/m_fJangY) alive at once.
 */
public class User {
int[] m_iSkillType = new int[50];
int m_iSkillCount = 0;
boolean m_bLevelZoomFlag = true;
float m_fLevelAngle = 0.0f;
float m_fLevelZoom = 0.0f;
// 무적인가?
// invincible
boolean m_bMujukFlag = false;
// 맞는 사운드!
String m_szDamage = "";
// 장풍 수명
/**
 * Each player has two projectile slots, and every m_*Jang* array below is indexed by the same
 * slot.
 */
boolean[] m_bJangLife = new boolean[2];
float m_fJangStartX[] = { 0.0f, 0.0f };
// 좌표
float[] m_fJangX = { 0.0f, 0.0f };
int[] m_iJangGX = new int[2];
int[] m_iJangGY = new int[2];
float[] m_fJangY = { 0.0f, 0.0f };
float[] m_fJangPlusX = { 0.0f, 0.0f };
float[] m_fJangPlusY = { 0.0f, 0.0f };
float[] m_fJangGravity = { 0.0f, 0.0f };
int[] m_iJangLifeTime = new int[2];
int[] m_cJangBan = new int[2];
int[] m_iJangAniNumber = new int[2];
int m_iPunchCount = 0;
boolean m_bPunchEnemy = false;
// User 프로시져
// 필살기 카운트
//특기 관련 카운트
// 연타 카운터
int m_iSpecialCount = 0;

public static final int BADAK_Y = 220;
public static final int MAX_COMBO = 50;

public static final int _MOVE_STAND = 0;
public static final int _MOVE_LEFTWALK = 1;
public static final int _MOVE_RIGHTWALK = 2;
public static final int _MOVE_LEFTDASH = 3;
public static final int _MOVE_RIGHTDASH = 4;
public static final int _MOVE_JUMP = 5;
public static final int _MOVE_BACKDASH = 6;
public static final int _MOVE_GUARD = 7;
public static final int _MOVE_ATTACK = 8;
public static final int _MOVE_DAMAGE = 9;
public static final int _MOVE_LEFTUPWALK = 10;
public static final int _MOVE_UPWALK = 11;
public static final int _MOVE_RIGHTUPWALK = 12;
public static final int _MOVE_LEFTDNWALK = 13;
public static final int _MOVE_DNWALK = 14;
public static final int _MOVE_RIGHTDNWALK = 15;
public static final int _MOVE_TAG_IN = 16;
public static final int _MOVE_TAG_OUT = 17;
public static final int _MOVE_TAG_CHANGE = 18;
public static final int _MOVE_ROLLING = 19;

public static final int _ANI_STAND = 0;
public static final int _ANI_WALK = 1;
/**
 * Walking and back-walking share animation 1. Punch 1 and 2 share 13, and kick 1 and 2 share 14.
 * Animation 12 is not used.
 */
public static final int _ANI_BACKWALK = 1;
public static final int _ANI_JUMP = 2;
public static final int _ANI_ROLLING = 3;
public static final int _ANI_DASH = 4;
public static final int _ANI_BACKDASH = 5;
public static final int _ANI_DAMAGE1 = 6;
public static final int _ANI_DAMAGE2 = 7;
public static final int _ANI_DAMAGE3 = 8;
public static final int _ANI_NOOPKI = 9;
public static final int _ANI_STANDUP = 10;
public static final int _ANI_THROW = 11;
public static final int _ANI_PUNCH1 = 13;
public static final int _ANI_PUNCH2 = 13;
public static final int _ANI_KICK1 = 14;
public static final int _ANI_KICK2 = 14;
public static final int _ANI_DASHPUNCH = 15;
public static final int _ANI_DASHKICK = 16;
public static final int _ANI_JUMPPUNCH = 17;
public static final int _ANI_JUMPKICK = 18;
public static final int _ANI_SKILL1 = 19;
public static final int _ANI_SKILL2 = 20;
public static final int _ANI_SKILL3 = 21;
public static final int _ANI_SKILL4 = 22;
public static final int _ANI_GUARD = 23;
public static final int _ANI_SKILL5 = 24;
public static final int _ANI_SPECIAL = 25;
public static final int _ANI_SUPER_SPECIAL = 26;

public static final int _DAMAGE_TYPE_0 = 0;
public static final int _DAMAGE_TYPE_1 = 1;
public static final int _DAMAGE_TYPE_1_2 = 2;
public static final int _DAMAGE_TYPE_1_3 = 3;
public static final int _DAMAGE_TYPE_1_4 = 4;
public static final int _DAMAGE_TYPE_1_5 = 5;
public static final int _DAMAGE_TYPE_1_6 = 6;
public static final int _DAMAGE_TYPE_2 = 7;
public static final int _DAMAGE_TYPE_3 = 8;
public static final int _DAMAGE_TYPE_4 = 9;

// 데미지 주는 타입
public static final int _ATTACK_TYPE_1 = 1;
public static final int _ATTACK_TYPE_2 = 2;
public static final int _ATTACK_TYPE_3 = 3;
public static final int _ATTACK_TYPE_4 = 4;
public static final int _ATTACK_TYPE_5 = 5;
public static final int _ATTACK_TYPE_6 = 6;
public static final int _ATTACK_TYPE_7 = 7;

// 동작별로 공격 타입을 정의
public static final int _ATTACK_PUNCH = 0;
public static final int _ATTACK_KICK = 1;
public static final int _ATTACK_PUNCH2 = 2;
public static final int _ATTACK_KICK2 = 3;
public static final int _ATTACK_DASH_PUNCH = 6;
public static final int _ATTACK_DASH_KICK = 7;

public static final int _ATTACK_SKILL1_1 = 8;
public static final int _ATTACK_SKILL1_2 = 9;
public static final int _ATTACK_SKILL2_1 = 10;
public static final int _ATTACK_SKILL2_2 = 11;
public static final int _ATTACK_SKILL3_1 = 12;
public static final int _ATTACK_SKILL3_2 = 13;
public static final int _ATTACK_SKILL4_1 = 14;
public static final int _ATTACK_SKILL4_2 = 15;
public static final int _ATTACK_SKILL5_1 = 16;
public static final int _ATTACK_SKILL5_2 = 17;
public static final int _ATTACK_SPECIAL_SKILL = 18;
public static final int _ATTACK_SUPER_SPECIAL_SKILL = 19;

public static final int _DN_KEY = 3;
public static final int _RT_KEY = 4;
public static final int _UP_KEY = 1;
public static final int _LT_KEY = 2;
public static final int _NONE_KEY = 0;

public static final int _Dir_Right = 1;
public static final int _Dir_Left = 2;

public static final int _JUMP_DIR_UP = 0;
public static final int _JUMP_DIR_RIGHTUP = 1;
public static final int _JUMP_DIR_LEFTUP = 2;

// 컴퓨터 움직임
public static final int _PLAYERTYPE_USER = 0;
public static final int _PLAYERTYPE_ENEMY = 1;

public static final int _CHARACTER_BILLY = 0;
public static final int _CHARACTER_XARSTUL = 1;
public static final int _CHARACTER_DUNGMAN = 2;
public static final int _CHARACTER_NINJA = 3;
public static final int _CHARACTER_DEVIL = 4;
public static final int _CHARACTER_DINGO = 5;
public static final int _CHARACTER_ROBOTO = 6;
public static final int _CHARACTER_MAL = 7;
public static final int _CHARACTER_DRAGARI = 8;
public static final int _CHARACTER_TOKI = 9;
public static final int _CHARACTER_SKELTON = 10;
public static final int _CHARACTER_MOAI = 11;
public static final int _CHARACTER_GAE = 12;
public static final int _CHARACTER_HER = 13;
public static final int _CHARACTER_GARI = 14;
public static final int _CHARACTER_SON = 15;
public static final int _CHARACTER_CRI = 16;
public static final int _CHARACTER_BAE = 17;
public static final int _CHARACTER_PIC = 18;
public static final int _CHARACTER_TO = 19;
public static final int _CHARACTER_NESI = 20;
public static final int _CHARACTER_SIBAL = 21;
public static final int _CHARACTER_IORI = 22;
public static final int _CHARACTER_ROOPY = 23;
public static final int _CHARACTER_ANTONIO = 24;
public static final int _CHARACTER_BAEDAL = 25;
public static final int _CHARACTER_MISSKIM = 26;
public static final int _CHARACTER_TOJANA = 27;
public static final int _CHARACTER_AREN = 28;
public static final int _CHARACTER_NARUTO = 29;
public static final int _CHARACTER_KNUCKLEJOE = 30;
public static final int _CHARACTER_SUPERGARIO = 31;
public static final int _CHARACTER_BRUCELEE = 32;
public static final int _CHARACTER_KYO = 33;
public static final int _CHARACTER_TERRY = 34;
public static final int _CHARACTER_HEI = 35;
public static final int _CHARACTER_CLARK = 36;
public static final int _CHARACTER_SUPERMAN = 37;
public static final int _CHARACTER_KWANWOO = 38;
public static final int _CHARACTER_MAX = 39;

// 캐릭터별 기본 스프라이트 (캐릭터 번호 순)
public static final int[] szSpr = {
R.drawable.billy_000, R.drawable.xas_000, R.drawable.dungman_000,
R.drawable.ninja_000, R.drawable.devil_000, R.drawable.dingo_000, R.drawable.robo_000, R.drawable.mal_000,
R.drawable.dragal_000, R.drawable.toki_000, R.drawable.skel_000, R.drawable.moai_000, R.drawable.gae_000,
R.drawable.her_000, R.drawable.gari_000, R.drawable.son_000, R.drawable.cri_000, R.drawable.bae_000,
R.drawable.pic_000, R.drawable.hol_000, R.drawable.nes_000, R.drawable.sib_000, R.drawable.iyr_000,
R.drawable.two_000, R.drawable.ant_000, R.drawable.lbd_000, R.drawable.msk_000, R.drawable.tjn_000,
R.drawable.aren_000, R.drawable.naruto_000, R.drawable.nkj_000, R.drawable.gario_000, R.drawable.brlee_000,
R.drawable.psykyo_000, R.drawable.try_000, R.drawable.hei_000, R.drawable.clark_000, R.drawable.super_000,
R.drawable.kwanwoo_000 };

int MAX_EFFECT = 10;
/**
 * Once m_iDamageCount goes above this, a normal hit (attack type 1) stops adding damage; it
 * knocks down only a fighter whose m_cDamageType is still 0, then returns early.
 */
/**
 * Check_User_Crash ignores all hits once m_iDamageCount goes above this value.
 */
// 단타 3체에 넘는 대미지 들어가나?
int MAX_DAMAGE = 28;
char m_cFlashKi;
int m_cFlashTime;
long m_dSaveBanTime;

int m_cSaveBan = 0;
int m_iIndex;
char m_cTeam;
int m_iLevel;
// 자기의 인덱스 정보
int m_iUserIndex;
boolean m_bLife;
// 자기의 캐릭터 번호
//캐릭터타입
// 캐릭터 종류
int m_cCharacterType;
int m_cPlayerType;
// 내구력
// 체력
float m_fHP;
// 이동
// 기본적인 동작 변수(비타사용)
// 무브 플래그
boolean m_bMoveFlag;	// 이동 플래그
int m_cDir;				// 방향
// 공격 종류
//공격 상태 구분함
int m_cAttackType;		// 공격 타입
// 타격
// 공격하기(비타사용)
boolean m_bAttackFlag;	// 공격 플래그
// 데미지 종류
// 데미지 타입
// 데미지 종류 (0-그냥,1-띄워,2-그로기,3-잡기,4-잡기1,5-DOWN,6-대쉬날아가기,8-넉방,9-다운)
int m_cDamageType;		// 한방에 달아나는거
// 데미지 동작 플래그
// 공격을 당한 명령
boolean m_bDamageFlag;	// 데미지 플래그
// 방향
short m_sMove, m_sMove2;

float m_fSpeed;
float m_fTempGravity;
/** 유저의 그래비티*/
//give  <- 캐릭터의 중력
// 중력
float m_fGravity;
float m_fDashGravity;
// 가속 정도
// 대쉬 속도
float m_fDashSpeed;
float m_fMyForce;
float m_fTempJumpPower;
long m_lMoveDelay;
long m_lAttackDelay;
long m_lPunchDelay;
long m_lPunchCountDelay;
long m_lMujukDelay;
long m_dHitTime;
long m_dHitTimeDelay;
boolean m_bHitTimeFlag;
/** 날아가는 속도 */
// 점프력, 중력
//give <- 캐릭터의 점프량
// 점프력
float m_fJump;
float m_fY2;
// 공격력
// 데미지 power
float m_fPower;
// 붙어 공격에서 추가로 들어가야할 PowerW
float m_fPlusPower;
// 장풍 파워
float m_fJangPower;
// 쓰러짐
// 공격을 받아서 쓰러진다.
// 다운 플래그
boolean m_bDownFlag;
// 공두
// 하늘로 뜬다.
// 공중 공격 당한 플래그
boolean m_bSkyFlag;
// 점프
// 점프하기(비타사용)
// 점프 플래그
boolean m_bJumpFlag;
// ==========================================================================
// 캐릭터의 행동과 관련된 변수
// ==========================================================================
// 구르기
boolean m_bRollFlag;
// 전진대시
// 앞으로 전진 한다
boolean m_bDashFlag; // 대쉬 플래그
// 후진대시
// 뒤로 빠진다(비타사용)
boolean m_bBackDashFlag; // 백대쉬 플래그
// 보호막
// 가드하는 명령
// 방어 플래그
// 가드 플래그
boolean m_bGuardFlag; // 백가드플래그
int m_cTagBan;
// 태그
// BOOLEAN TYPE
// 이게 있으면 그 함수에 다른 액션이 있건뎅 파업히 들어간다
// 태그 플래그
boolean m_bTagFlag;
// 시작태그
boolean m_bStartTag;

int m_cJumpBan;
// 데미지 들어가는 카운터
int m_iDamageDelay;
int m_iAICount;
// 컴퓨터가 랜덤으로 다운연타 들어오는 방지
int m_iAIRandom;

ArrayList<waegong> _WaegongList = new ArrayList<waegong>();
int m_iChatTime;
String m_szChat = "";

// 나의 캐릭터가 맞은 타수
int m_iMyDamageCount = 0; // 내꺼 데미지
// ==========================================================================
// 프로젝트와 관련된 변수
// ==========================================================================
int m_iAttackCount = 0; // 상대방에게 받는것
int m_iAttackSun = 0; // 상태방에게 받는 데미지 갯수
// 바닥 Y 좌표
//기본높이
int m_iBADAKY;
/** 플레이어가 다루는 에니메이션 */
//#######################################################
//#                   캐릭터 메인 변수                  #
//#######################################################
//give <- 캐릭터의 애니메이션
// 애니메이션
AniMgr _PlayerAni = new AniMgr();

/**
 * Both projectile arrays have two slots and are indexed together; the loop in CheckEnemyCrash3
 * uses this length as the slot count.
 */
AniMgr[] _PlayerJangAni = new AniMgr[2];

col _PlayerCol = new col();
col _RePlayerCol = new col();

/**
 * The three slots start null and are only used in game mode 4 by SetAttack.
 */
/******************************************************
장 공격 관련
******************************************************/
col[] _Col = new col [3];
col[] _ReCol = new col [3];
SprMgr _PlayerSpr = new SprMgr();

AniMgr _PlayerEffectAni = new AniMgr();
// 꽝 3번 다 나가는고 체크
int m_iPowerType = 0;
int m_iSpecialKi = 0;

String m_szNick = "";

void AddWaegong()
{
	// Particles exist only at a plus power of 3 or more. Type 0 is used below 5, type 1 from 5 to
	// 7, and type 2 from 8. A fractional power between 7 and 8 keeps type 0.
	if ( m_fPlusPower < 3 ) return;
	waegong _pObject;
	_pObject = new waegong();
	_pObject.m_fX = m_fX-25+GameValue.GetInstance().GetRandom(50);
	// The spawn height depends on game state: a fixed 230 in state 16, m_fY2 in state 11 when
	// inside a room, and the player's own Y otherwise.
	if ( GameMain.m_iGameState == 16 ) _pObject.m_fY = 230;
	else if ( GameMain.m_iGameState == 11 && GameMain.GetInstance().m_iMyRoom > -1 ) _pObject.m_fY = m_fY2;
	else _pObject.m_fY = m_fY;
	_pObject.m_iType = 0;
	_pObject.m_bAlphaFlag = true;
	_pObject.m_iAlpha = GameValue.GetInstance().GetRandom(255);
	// The starting upward speed is 0.01 to 0.11 when GetRandom(n) returns 0..n-1, and ProcWaegong
	// adds 0.1 to it every frame. The zoom below is 0.1 to 0.6 on the same assumption.
	_pObject.m_fSpeed = (float) (0.01f*(GameValue.GetInstance().GetRandom(11)+1));
	if ( m_fPlusPower >= 5 && m_fPlusPower <= 7 )
	{
		_pObject.m_iType = 1;
	}
	if ( m_fPlusPower >= 8 )
	{
		_pObject.m_iType = 2;
	}
	_pObject.m_iDelay = 0;
	_pObject.m_fZoom = (float) (0.1f*(GameValue.GetInstance().GetRandom(6)+1));
	_WaegongList.add(_pObject);
}

void ProcWaegong()
{
	if ( m_fPlusPower < 3 ) return;
	// This gives a one-in-fifteen chance per frame of spawning a particle when GetRandom(15)
	// returns 0..14.
	if ( GameValue.GetInstance().GetRandom(15) == 4 ) AddWaegong();
	for ( int i=0; i<_WaegongList.size(); i++ )
	{
		waegong _pObject = _WaegongList.get(i);
		if ( _pObject != null )
		{
			_pObject.m_fY -= _pObject.m_fSpeed;
			_pObject.m_fSpeed += 0.1f;
			// The alpha rises or falls by 5 each frame and flips direction above 250 and below 10,
			// so particles pulse until they expire after about 46 frames.
			if ( _pObject.m_bAlphaFlag != true )
			{
				_pObject.m_iAlpha -= 5;
				if ( _pObject.m_iAlpha < 10 ) 
				{
					_pObject.m_bAlphaFlag = true;
				}
			}
			else
			{
				_pObject.m_iAlpha += 5;
				if ( _pObject.m_iAlpha > 250 )
				{
					_pObject.m_bAlphaFlag = false;
				}
			}
			// 수명이 다한 것은 한 프레임에 하나만 제거
			if ( _pObject.m_iDelay++ > 45 )
			{
				// Only the first expired particle is removed per call and the method returns at
				// once, so one that expires on the same frame is removed on a later frame.
				// Removing by index inside the loop would otherwise skip the element that shifts
				// into slot i.
				_WaegongList.remove(i);
				return;
			}
		}
	}
}

void DrawWaegong( int iPX, int iPY )
{
	if ( m_fPlusPower < 3 ) return;
	for ( int i=0; i<_WaegongList.size(); i++ )
	{
		waegong _pObject = _WaegongList.get(i);
		if ( _pObject != null )
		{
			int iX = (int) _pObject.m_fX;
			int iY = (int) _pObject.m_fY;
			// In state 7, and in state 11 outside a room, particles are drawn relative to the map
			// scroll m_iMONX. In other states they use raw coordinates.
			if ( GameMain.m_iGameState == 7 )
			{
				iX = (int) _pObject.m_fX-Map.GetInstance().m_iMONX;
			}
			if ( GameMain.m_iGameState == 11 )
			{
				if ( GameMain.GetInstance().m_iMyRoom == -1 )
				{
					iX = (int) _pObject.m_fX-Map.GetInstance().m_iMONX;
				}
				iY = (int) _pObject.m_fY;
			}
			Sprite.GetInstance().PutSpriteZoomRotate(
				iX,
				iY,
				R.drawable.efter000+_pObject.m_iType,
				_pObject.m_iAlpha,
				_pObject.m_fZoom,
				0.0f);
		}
	}
}

int GetBadak()
{
	// Game mode 1 uses the per-player ground line m_iBADAKY, and every other mode uses the fixed
	// BADAK_Y of 220.
	if ( GameMain.GetInstance().m_iGameMode == 1 )
	{
		return m_iBADAKY;
	}
	else
	{
		return BADAK_Y;
	}
}

boolean IsAttack()
{
	boolean bCrash = false;
	// A player can attack only when not currently taking damage.
	if ( m_bDamageFlag != true )
	{
		bCrash = true;
	}
	return bCrash;
}

boolean CheckBadak()
{
	boolean bCrash = false;
	// The player snaps to the ground only while falling (m_fJump below 0). A rising player below
	// the line is left as is.
	if ( m_fY > GetBadak() && m_fJump < 0.0f ) 
	{
		m_fY = GetBadak();
		bCrash = true;
	}
	return bCrash;
}

void SetPlayerType( int c )	// 플레이어 타입 1컴퓨터
{
	m_cPlayerType = c;
}

int GetPlayerType()
{
	return m_cPlayerType;
}

int GetDir() // 주인공 방향 1 right 2 left
{
	return m_cDir;
}

void SetDir( int iDir ) // 주인공 방향 1 right 2 left
{
	m_cDir = iDir;
}

void SetLife( boolean b )	// 생명을 설정
{
	m_bLife = b;
}

void SetPlusPower( float fpower )
{
	m_fPlusPower = fpower;
}

int m_iNowSkill = -1;
int m_iAddDamage = 1;

void ClearSkill()
{
	for ( int ii=0; ii<50; ii++ )
	{
		m_iSkillType[ii] = -1;
	}
	m_iAddDamage = 1;
	m_iNowSkill = -1;
	// The multiplier returns to 1 and every slot becomes -1, so AddSkill treats the next skill as
	// new.
	m_iAddDamage = 1;
}

void ClearSaveSkill()
{
	m_bEndCrash = false;
	m_iSaveSkill = -1;
	m_iNowSkill = -1;
}

// 이미 쓴 기술을 다시 쓰면 데미지 배율이 커진다
void AddSkill( int iskill )
{
	for ( int ii=0; ii<50; ii++ )
	{
		if ( m_iSkillType[ii] == iskill )
		{
			// Each repeat triples the multiplier and adds 1000, so it grows fast: 1 becomes 1003
			// on the first repeat, then 4009. Repeats are found only among the 50 recorded skills,
			// so ClearSkill must run to reset the multiplier to 1.
			m_iAddDamage = m_iAddDamage*3;
			m_iAddDamage += 1000;
			break;
		}
	}
	// The skill is recorded in the first free slot (-1) after the repeat check, so a skill never
	// counts as a repeat of itself. Once all 50 slots are filled, new skills are no longer
	// recorded, but repeats of recorded ones still raise the multiplier.
	for ( int ii=0; ii<50; ii++ )
	{
		if ( m_iSkillType[ii] == -1 )
		{
			m_iSkillType[ii] = iskill;
			break;
		}
	}
}

int CheckSkill( int iskilltype )
{
	// While a special count is running, the skill multiplier is 0, whatever the stored multiplier
	// is. Otherwise the skill type argument does not change the result.
	if ( m_iSpecialCount > 0 )
	{
		return 0;
	}
	int i = -1;
	i = m_iAddDamage;
	return i;
}

//커맨드해석 부분
int m_iSaveSkill = -1;
boolean m_bEndCrash = false;

void CheckDamageCount( int iani, int iskillcount )
{
	m_bEndCrash = true;
	m_iNowSkill = iani;
	// The skill's hit count is added only when the skill differs from the last one saved, so
	// repeated calls for the same skill add it once. ClearSaveSkill resets the saved skill to -1
	// so the next call counts again.
	if ( m_iSaveSkill != m_iNowSkill )
	{
		m_iDamageCount += iskillcount;
	}
	m_iSaveSkill = m_iNowSkill;
}

// 데미지 카운트
// 적과 나를 얼마나 때렸느냐?
// 상대가 맞은 횟수
int m_iDamageCount = 0;
/**
 * Indexed by character number. The empty entries have no projectile animation file.
 */
String[] szjangani = {
"billyjang.ani",
"xarstuljang.ani",
"dungmanjang.ani",
"ninjajang.ani",
"",
"dingojang.ani",
"robotojang.ani",
"maljang.ani",
"",
"tokijang.ani",
"skeltonjang.ani",
"",
"gaejang.ani",
"herjang.ani",
"garijang.ani",
"sonjang.ani",
"crijang.ani",
"baejang.ani",
"picolojang.ani",
"tonaldoojang.ani",
"nesijang.ani",
"sibaljang.ani",
"iyorijang.ani", "",
"antoniojang.ani",
"baedaljang.ani",
"misskimjang.ani",
"tojanajang.ani",
"arenjang.ani",
"narutojang.ani",
"knuclejoejang.ani",
"supergariojang.ani",
"brleejang.ani",
"psykyojang.ani",
"teriusjang.ani",
"heihachijang.ani",
"clarkjang.ani",
"supermanjang.ani",
"kwanwoojang.ani",
};
// 캐릭터 체인지 하였나?
boolean m_bChangeFlag = false;
int m_iSaveAniNumber = -1;
int iSpecialY = 226;
int m_iDashSoundCount = 0;
int m_iComboType = -1;
int m_iComboCount = 0;

int GetHeight()
{
	Resources res = GameView.mContext.getResources();
	// The sprite size is read from the character's base drawable. m_cCharacterType must be 0 to 38
	// to index szSpr, and this builds a drawable on every call.
	Drawable img = res.getDrawable( szSpr[m_cCharacterType] );
	return img.getIntrinsicHeight();
}

int GetWidth()
{
	Resources res = GameView.mContext.getResources();
	Drawable img = res.getDrawable( szSpr[m_cCharacterType] );
	return img.getIntrinsicWidth();
}

void Release()
{
	// Removing by index while i advances skips every other element, so clear() below is what
	// actually empties the list.
	for ( int i=0; i<_WaegongList.size(); i++ )
	{
		waegong _pDelObj = _WaegongList.get(i);
		_WaegongList.remove(i);
	}
	_WaegongList.clear();
}


// 행동 모션 번호
//give  <- 캐릭터의 현재 애니메이션 상태의 분류체계
// 애니 번호
int m_iAniNumber = 0;
// 맞고 있는 Frame
int m_iLifeTime;
// ==========================================================================
// 플레이 되는 것과 관련된 변수
// ==========================================================================
/**
 * Starting position. The range checks below build their box around this point, so at (120,220)
 * the upward box is x 95..145, y 212..220.
 */
/**
 * Default position used until a position is assigned; code 18 places its effect relative to
 * it.
 */
/** 유저의 좌표 */
// 좌표
/* 프로젝션 좌표 */
// 캐릭터의 x 좌표값
// 캐릭터의 X좌표
// X좌표
float m_fX = 120;
// 캐릭터의 y좌표
// Y좌표
float m_fY = 220;
int m_iDistance;	// 상대방과의 거리 -
boolean AKey, BKey, CKey, DKey;
boolean lt, rt, up, dn;
int m_iAIMove;
boolean TagKey;
boolean SpecialKey;

User()
{
	SetDir(_Dir_Right);
m_iLifeTime = 0;
m_iAIMove = 0;

// Both collision arrays hold null until filled here, so their three entries exist from
// construction onward.
_Col[0] = new col();
_Col[1] = new col();
_Col[2] = new col();
_ReCol[0] = new col();
_ReCol[1] = new col();
_ReCol[2] = new col();
}

	void InitUser(int cPlayerType,int cCharacterType,int index,int iUserIndex,boolean bInitPower)
	{
		String szani[] =	
		{
			"billy.ani",//0
			"xarstul.ani",
			"dungman.ani",
			"ninja.ani",
			"devil.ani",

			"dingo.ani",//5
			"roboto.ani",
			"mal.ani",
			"dragal.ani",
			"toki.ani",

			"skelton.ani",//10
			"moai.ani",
			"gae.ani",
			"her.ani",
			"gari.ani",

			"son.ani",//15 
			"cri.ani",
			"bae.ani",
			"picolo.ani",
			"toladoo.ani",

			"nesi.ani",//20
			"sibal.ani",
			"iyori.ani",
			"roopi.ani",
			"antonio.ani",

			
			"baedal.ani",//25
			"misskim.ani",
			"tojana.ani",
			"aren.ani",
			"naruto.ani",

			"knuclejoe.ani",//30
			"supergario.ani",
			"brlee.ani",
			"psykyo.ani",
			"terius.ani",
			
			"heihachi.ani",//35
			"clark.ani",
			"superman.ani",
			"kwanwoo.ani",
		};
		String szcol[] =
		{
			"billy.col",
			"xarstul.col",
			"dungman.col",
			"ninja.col",
			"devil.col",

			"dingo.col",
			"roboto.col",
			"mal.col",
			"dragal.col",
			"toki.col",

			"skelton.col",
			"moai.col",
			"gae.col",
			"her.col",
			"gari.col",

			"son.col",
			"cri.col",
			"bae.col",
			"picolo.col",
			"tonaldoo.col",

			"nesi.col",
			"sibal.col",
			"iyori.col",
			"roopi.col",
			"antonio.col",

			"baedal.col",
			"misskim.col",
			"tojana.col",
			"aren.col",
			"naruto.col",

			"knuclejoe.col",//30
			"supergario.col",
			"brlee.col",
			"psykyo.col",
			"terius.col",

			"heihachi.col",//35
			"clark.col",
			"superman.col",
			"kwanwoo.col",
		};
		
		// The same index also reads szani, szcol and szjangani, so those tables need at least as
		// many entries as szSpr.
		if(cCharacterType < 0 || cCharacterType>=User.szSpr.length)return;

		// Force and bonus power are kept across a reinit unless bInitPower is set.
		if(bInitPower){
			m_fMyForce=0;
			m_fPlusPower=0;
		}
		
		m_bChangeFlag = false;
		ClearSkill();
		ClearFlag();
		m_bEndCrash = true;
		
		// Mode 4 caps effects at 5, other modes at 10.
		if(GameMain.GetInstance().m_iGameMode == 4)
			MAX_EFFECT = 5;
		else
			MAX_EFFECT = 10;
		
		m_iUserIndex = iUserIndex;
		m_iIndex = index;
		m_iAttackCount=0;
		m_iLifeTime=0;
		m_iSpecialKi=0;
		m_bLife=true;

		_PlayerSpr.InitSprIndex(szSpr[cCharacterType]);

		m_cCharacterType=cCharacterType;
		_PlayerAni.AniLoad(szani[cCharacterType]);
			
		if (!szjangani[cCharacterType].equals("")) {
			if (_PlayerJangAni[0] == null)
				_PlayerJangAni[0] = new AniMgr();
			if (_PlayerJangAni[1] == null)
				_PlayerJangAni[1] = new AniMgr();

			if (m_cCharacterType == 36) {
				if(m_bChangeFlag){
					_PlayerJangAni[0].AniLoad("supermanjang.ani");
					_PlayerJangAni[1].AniLoad("supermanjang.ani");
				}
				else{
					_PlayerJangAni[0].AniLoad(szjangani[cCharacterType]);
					_PlayerJangAni[1].AniLoad(szjangani[cCharacterType]);
				}
			} else {
				_PlayerJangAni[0].AniLoad(szjangani[cCharacterType]);
				_PlayerJangAni[1].AniLoad(szjangani[cCharacterType]);
			}
		}
		_PlayerCol.ColLoad(szcol[cCharacterType]);
		_RePlayerCol.ColLoad(szcol[cCharacterType]);
		
		// The _Col and _ReCol slots start null in this class. Mode 4 therefore depends on them
		// being filled before this runs.
		if(GameMain.GetInstance().m_iGameMode == 4) {
			_Col[0].ColLoad(szcol[cCharacterType]);
			_Col[1].ColLoad(szcol[cCharacterType]);
			_Col[2].ColLoad(szcol[cCharacterType]);
			_ReCol[0].ColLoad(szcol[cCharacterType]);
			_ReCol[1].ColLoad(szcol[cCharacterType]);
			_ReCol[2].ColLoad(szcol[cCharacterType]);
		}
		
		if(GameMain.GetInstance().m_bBlueToothFlag)
			m_iAIRandom = 0;
		
		
		SetPlayerType(cPlayerType);
	}
	void InitChangeUser()
	{
		m_bChangeFlag = true;

		ClearSkill();
		ClearFlag();
		m_iAttackCount=0;
		m_iLifeTime=0;
		m_bLife=true;

		String[] szani = {"arentitan.ani", "superman.ani" };
		String[] szcol = {"arentitan.col", "superman.col" };
		
		int[] szSpr = { R.drawable.arenb_000, R.drawable.super_000 };
		
		// Character 36 takes the second entry, every other character the first.
		int icharType = 0;
		if(m_cCharacterType == 36){
			icharType = 1;
		}
		
		_PlayerSpr.InitSprIndex(szSpr[icharType]);
		_PlayerAni.AniLoad(szani[icharType]);
			
		if (!szjangani[m_cCharacterType].equals("")) {
			if (m_cCharacterType == 36) {
				if (_PlayerJangAni[0] == null)
					_PlayerJangAni[0] = new AniMgr();
				if (_PlayerJangAni[1] == null)
					_PlayerJangAni[1] = new AniMgr();

				if(m_bChangeFlag){
					_PlayerJangAni[0].AniLoad("supermanjang.ani");
					_PlayerJangAni[1].AniLoad("supermanjang.ani");
				}
				else{
					_PlayerJangAni[0].AniLoad(szjangani[m_cCharacterType]);
					_PlayerJangAni[1].AniLoad(szjangani[m_cCharacterType]);
				}
			} 
		}
		_PlayerCol.ColLoad(szcol[icharType]);
		_RePlayerCol.ColLoad(szcol[icharType]);
		
		if(GameMain.GetInstance().m_iGameMode == 4){
			_Col[0].ColLoad(szcol[icharType]);
			_Col[1].ColLoad(szcol[icharType]);
			_Col[2].ColLoad(szcol[icharType]);
			_ReCol[0].ColLoad(szcol[icharType]);
			_ReCol[1].ColLoad(szcol[icharType]);
			_ReCol[2].ColLoad(szcol[icharType]);
		}
		
		if(GameMain.GetInstance().m_bBlueToothFlag)
			m_iAIRandom = 0;
	}
	void ClearFlag()
	{
		m_iSaveSkill = -1;
		m_iPowerType=0;

		m_bRollFlag = false;
		m_bJumpFlag = false;
		m_bTagFlag = false;
		m_bStartTag = false;
		m_bMoveFlag = false;
		m_bAttackFlag = false;
		m_bDownFlag = false;
		m_bDashFlag = false;
		m_bBackDashFlag = false;
		m_bDamageFlag = false;
		m_bGuardFlag = false;
		m_cDamageType = 0;
		m_bSkyFlag = false;

		m_fDashSpeed = 0;
		m_bMujukFlag=false;

		m_sMove=0;
		m_sMove2=0;
		
		// Each ClearFlag call lowers the special count by one, never below zero.
		if(m_iSpecialCount > 0)
			m_iSpecialCount--;
		
		// Clears saved skills on three enemies and three users, so m_pEnemy and m_pUser must both
		// hold at least three non-null entries.
		for(int ig=0;ig<3;ig++){
			GameMain.GetInstance().m_pEnemy[ig].ClearSaveSkill();
			GameMain.GetInstance().m_pUser[ig].ClearSaveSkill();
		}
		
		SetSaveBan(0);
	}

	/**
	 * Unlike ClearFlag, this leaves m_bStartTag, m_bMujukFlag and m_iSpecialCount as they are. It
	 * also touches no other player.
	 */
	void ClearFlag2()
	{
		m_iSaveSkill = -1;
		m_iPowerType=0;

		m_bTagFlag = false;
		m_bRollFlag = false;
		m_bJumpFlag = false;
		m_bMoveFlag = false;
		m_bAttackFlag = false;
		m_bDownFlag = false;
		m_bDashFlag = false;
		m_bBackDashFlag = false;
		m_bDamageFlag = false;
		m_bGuardFlag = false;
		m_cDamageType = 0;
		m_bSkyFlag = false;

		m_fDashSpeed = 0;
		m_sMove=0;
		// m_sMove2 is set to -1 here, not 0 as in ClearFlag.
		m_sMove2=-1;
		
	
		SetSaveBan(0);
	}
	void SetSpeed(float fSpeed)
	{
		m_fSpeed = fSpeed;
	}

	float GetSpeed()// 속도가 없으면 기본값 4 (모드 1에서는 0)
	{
		// Zero or negative speed counts as unset. That gives 4, or 0 in mode 1.
		if (m_fSpeed <= 0.0f)
		{
			if(GameMain.GetInstance().m_iGameMode == 1)
				return 0;
			return 4.0f;
		}
		return Math.abs(m_fSpeed);
	}

	void AddX(float fAddX)
	{
		m_fX += fAddX;
		// Speed keeps only the size of the last step, so GetSpeed never sees a direction.
		SetSpeed(Math.abs(fAddX));

		// In mode 1 a step is undone if the 50 by 4 box around the new position hits an item.
		// Example: m_fX 120 plus 3 gives 123, box 98..148; on a hit m_fX goes back to 120.
		if(GameMain.GetInstance().m_iGameMode == 1)
		{
			if (fAddX > 0)
			{
				if (itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY -2, (int)m_fX + 25, (int)m_fY + 2, m_iBADAKY))
					m_fX -= Math.abs(fAddX);
			}
			else // 뒤로 갈때 콜리젼 체크를 해준다.
			{
				if (itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY -2, (int)m_fX + 25, (int)m_fY + 2, m_iBADAKY))
					m_fX += Math.abs(fAddX);
			}
		}
	}

	void AddY(float fAddY)
	{
		m_fY += fAddY;

		if(GameMain.GetInstance().m_iGameMode == 1)
		{
			// The 207..275 band applies only while none of jump, damage, sky or attack is set, so
			// those states may leave it.
			if(!m_bJumpFlag && !m_bDamageFlag && !m_bSkyFlag && !m_bAttackFlag)
			{
				if(m_fY<207.0f)
					m_fY = 207.0f;

				if(m_fY>275.0f)
					m_fY = 275.0f;
			}
		}
	}

	void ResetAttackCount()
	{
		m_bPunchEnemy = false;
	}

	/**
	 * The time is recorded with the flag so the punch can later be timed from this moment.
	 */
	void AddAttackCount()
	{
		m_bPunchEnemy = true;
		m_lPunchCountDelay = System.currentTimeMillis();
	}
	
	void SetJang(int isun,float x,float y,float addx,float addy,int iJangTime,int cBan,int iAniNumber,float fGravity)
	{
		// The start point sits 102 behind the shot: x-102 for cBan 1, x+102 otherwise. Example: x
		// 200 with cBan 1 gives 98.
		if(cBan==1)
			m_fJangStartX[isun]=x-100-2;
		else
			m_fJangStartX[isun]=x+100+2;
		
		m_fJangX[isun]=x;
		m_fJangY[isun]=y;
		m_fJangPlusX[isun]=addx;
		// cBan 2 mirrors the horizontal velocity. Other values keep addx as given.
		if (cBan == 2)
			m_fJangPlusX[isun] = -addx;
		m_fJangPlusY[isun]=addy;
		m_fJangGravity[isun] = fGravity;
		m_iJangLifeTime[isun]=iJangTime;
		m_cJangBan[isun]=cBan;

		m_bJangLife[isun]=true;
		m_iJangAniNumber[isun] = iAniNumber;

		// Character 35 uses a larger 80 by 60 box. Every other character uses 30 by 16.
		switch (m_cCharacterType) {
		case 35:
			m_iJangGX[isun] = 80;
			m_iJangGY[isun] = 60;
			break;
		default:
			m_iJangGX[isun] = 30;
			m_iJangGY[isun] = 16;
			break;
		}
		// isun must be 0 or 1. InitUser creates the _PlayerJangAni entries only when the
		// character's szjangani entry is non-empty, so calling this for other characters hits a
		// null entry.
		_PlayerJangAni[isun]._Init();
	}

	void ProcJang()
	{
		for(int ii=0;ii<_PlayerJangAni.length;ii++)
		{
			if (m_bJangLife[ii])
			{
				// Position moves by the old velocity before gravity changes it, so gravity first
				// shows on the next frame.
				m_fJangX[ii] += m_fJangPlusX[ii];
				m_fJangY[ii] += m_fJangPlusY[ii];

				m_fJangPlusY[ii] += m_fJangGravity[ii];

				// Only mode 1 checks enemy hits. Removal there uses screen x, world x minus
				// m_iMONX, kept within 0..400.
				if(GameMain.GetInstance().m_iGameMode == 1){
					{
						CheckEnemyJang();
					
						// The count drops before the test against below zero, so iJangTime N lasts
						// N+1 frames.
						m_iJangLifeTime[ii]--;
						// 만약에 시간이 0 보다 작다거나 y 값이 내 오브젝트 y 값보다 크다면 없앤다.
						if(m_iJangLifeTime[ii] < 0 || m_fJangY[ii] > GetBadak() || (m_fJangX[ii]-Map.GetInstance().m_iMONX) < 0 || (m_fJangX[ii]-Map.GetInstance().m_iMONX) >  400)// x는 양면을 체크해야 한다.
							m_bJangLife[ii] = false;
						
						_PlayerJangAni[ii]._Ani(m_iJangAniNumber[ii]);
					}
				}
				else{
					if(GameMain.m_iGameState == 11 && GameMain.GetInstance().m_iMyRoom==-1){
						m_iJangLifeTime[ii]--;
						// 만약에 시간이 0 보다 작다거나 y 값이 내 오브젝트 y 값보다 크다면 없앤다.
						if(m_iJangLifeTime[ii] < 0 || m_fJangY[ii] > GetBadak() || (m_fJangX[ii]-Map.GetInstance().m_iMONX) < 0 || (m_fJangX[ii]-Map.GetInstance().m_iMONX) >  400)// x는 양면을 체크해야 한다.
							m_bJangLife[ii] = false;
						
						_PlayerJangAni[ii]._Ani(m_iJangAniNumber[ii]);
					}
					else{
						// Outside state 11 with no room, removal tests raw x against 0..400 with
						// no scroll offset.
						m_iJangLifeTime[ii]--;
						// 만약에 시간이 0 보다 작다거나 y 값이 내 오브젝트 y 값보다 크다면 없앤다.
						if(m_iJangLifeTime[ii] < 0 || m_fJangY[ii] > GetBadak() || m_fJangX[ii] < 0 || m_fJangX[ii] >  400)// x는 양면을 체크해야 한다.
							m_bJangLife[ii] = false;
						
						_PlayerJangAni[ii]._Ani(m_iJangAniNumber[ii]);
					}
				}
			}
		}
	}
	void PutJang()
	{
		if(_PlayerSpr != null)
		{
			for(int ii=0;ii<_PlayerJangAni.length;ii++)
			{
				int iStartX = (int)m_fJangStartX[ii], iAniX = (int)m_fJangX[ii];
				if (GameMain.m_iGameState == 11)
				{
					// The start x is shifted by the scroll only when m_iMyRoom is -1. The moving x
					// is always shifted in state 11.
					if (GameMain.GetInstance().m_iMyRoom == -1)
					{
						iStartX = (int)m_fJangStartX[ii] - Map.GetInstance().m_iMONX;
					}
					iAniX = (int)m_fJangX[ii] - Map.GetInstance().m_iMONX;
				} else {
					iStartX = (int)m_fJangStartX[ii];
					iAniX = (int)m_fJangX[ii];
				}

				if (m_bJangLife[ii])
				{
					// 장풍의 출발지점을 찍어준다.
					if (m_cCharacterType == 15) {
						// Characters 15 and 16 also draw a beam from the start point. It is
						// stretched horizontally by the distance travelled, jang x minus start x.
						_PlayerSpr.PutSpriteZoomXY(iStartX,(int)m_fJangY[ii]-34,57,255,m_fJangX[ii]-m_fJangStartX[ii],1.0f);
						_PlayerJangAni[ii].DrawSpr(iAniX,(int)m_fJangY[ii],m_cJangBan[ii],_PlayerSpr, 255);
					} else if (m_cCharacterType == 16) {
						if(m_iJangAniNumber[ii]==0)
							_PlayerSpr.PutSpriteZoomXY(iStartX,(int)m_fJangY[ii]-34,62,255,m_fJangX[ii]-m_fJangStartX[ii],1.0f);
						_PlayerJangAni[ii].DrawSpr(iAniX,(int)m_fJangY[ii],m_cJangBan[ii],_PlayerSpr, 255);
					} else {
						_PlayerJangAni[ii].DrawSpr(iAniX,(int)m_fJangY[ii],m_cJangBan[ii],_PlayerSpr, 255);
					}
				}
			}
		}
	}
	
	void DrawJang(int iy)
	{
		for(int ii=0;ii<_PlayerJangAni.length;ii++)
		{
			// A shot is drawn only on the pass whose iy equals m_iBADAKY in 16-unit rows. Example:
			// m_iBADAKY 230 draws on iy 14.
			if (m_bJangLife[ii] && iy == (m_iBADAKY >> 4))
			{
				if (m_cCharacterType == 15) {
					_PlayerSpr.PutSpriteZoomXY((int)m_fJangStartX[ii] - Map.GetInstance().m_iMONX,(int)m_fJangY[ii]-34,57,255,m_fJangX[ii]-m_fJangStartX[ii],1.0f);
					_PlayerJangAni[ii].DrawSpr((int)m_fJangX[ii] - Map.GetInstance().m_iMONX, (int)m_fJangY[ii], m_cJangBan[ii], _PlayerSpr, 255);
				} 
				if (m_cCharacterType == 16)
				{
					if(m_iJangAniNumber[ii]==0)
						_PlayerSpr.PutSpriteZoomXY((int)m_fJangStartX[ii] - Map.GetInstance().m_iMONX, (int)m_fJangY[ii]-34, 62,255,m_fJangX[ii]-m_fJangStartX[ii],1.0f);
					_PlayerJangAni[ii].DrawSpr((int)m_fJangX[ii] - Map.GetInstance().m_iMONX, (int)m_fJangY[ii], m_cJangBan[ii], _PlayerSpr, 255);
				}
				else
				{
					_PlayerJangAni[ii].DrawSpr((int)m_fJangX[ii] - Map.GetInstance().m_iMONX, (int)m_fJangY[ii], m_cJangBan[ii],_PlayerSpr, 255);
				}
			}
		}
	}
	/**
	 * Only the first call arms the timer. Later calls are ignored until ProcHitTime clears the
	 * flag once the delay has passed.
	 */
	void SetHitTime(long dTime) {
		if(m_bHitTimeFlag==false){
			m_bHitTimeFlag = true;
			m_dHitTimeDelay = dTime;
			m_dHitTime = System.currentTimeMillis();
		}
	}

	void ProcHitTime() {
		long dNowTime = System.currentTimeMillis();
		if( (dNowTime-m_dHitTime) >= m_dHitTimeDelay){
			m_bHitTimeFlag = false;
		}
	}

	void	ProcUser()
	{
		ProcWaegong();
		{
			if( m_szChat.length() > 0 )
			{
				// The post-decrement keeps the chat text for m_iChatTime + 1 more ticks before it
				// is cleared.
				if( (m_iChatTime--) < 0 )
				{
					m_szChat = "";
				}			
			}
			if( m_bLevelZoomFlag )
			{
				// The aura zoom ping-pongs between about 0.6 and 1.0 at 0.005 per tick, while the
				// angle turns one degree per tick and wraps after 360.
				m_fLevelZoom += 0.005;
				if( m_fLevelZoom > 1 )m_bLevelZoomFlag = false;
			}
			else
			{
				m_fLevelZoom -= 0.005;
				if( m_fLevelZoom < 0.6f )m_bLevelZoomFlag = true;
			}
			m_fLevelAngle += 1;
			if( m_fLevelAngle > 360 )
			{
				m_fLevelAngle = 0;
			}
			if( m_iSpecialKi >= 149 )
			{
				// While ki is full, m_cFlashKi cycles through 0..9. The gauge drawers show the
				// full bar only while it is below 4, which makes it blink.
				if( m_cFlashKi++ > 8 )m_cFlashKi = 0;
			}
			if( m_iLifeTime > 0 )
			{
				m_iLifeTime--;
				m_cFlashTime++;
				// m_cFlashTime cycles 0..6 only while m_iLifeTime counts down. PutUser draws the
				// sprite only for values below 4, so an invincible user blinks.
				if( m_cFlashTime > 6 )m_cFlashTime = 0;
			}
			// Character types 28 and 36 revert through InitUser once HP exceeds 80 (40 for type
			// 36) and the user stands on the ground. This never happens in practice mode.
			if( m_bChangeFlag && ( m_cCharacterType == 28 || m_cCharacterType == 36 ) )
			{
				if( !GameMain.GetInstance().m_bPractice )
				{
					int	iLimitHP = 80;
					if( m_cCharacterType == 36 )iLimitHP = 40;

					if( m_fHP > iLimitHP )
					{
						if( m_fY >= GetBadak() )
						{							

							{
								m_bChangeFlag = false;
								// Clearing the flag before InitUser keeps the revert from running
								// again on the next tick.
								InitUser( m_cPlayerType , m_cCharacterType , m_iIndex , 0 , false );
							}

						}
					}
				}
			}
			if( _PlayerSpr != null )
			{
				if( m_bLife )
				{
					// While hit-time is active, all animation, input and movement processing below
					// is skipped for this tick.
					if( m_bHitTimeFlag )
					{
						ProcHitTime();
					}
					else
					{
						if( m_iAniNumber == 0 || m_iAniNumber == 1 ||
							m_iAniNumber == 4 || m_iAniNumber == 1 || 
							m_iAniNumber == 2 ||  m_iAniNumber == 17 || 
							m_iAniNumber == 18 || m_iAniNumber == 3  )
						{
							_PlayerAni._Ani( m_iAniNumber );
						}
						if( m_iAniNumber == 23 )
						{
							// Animation 23 is set, stepped and reset within a single tick, so it
							// never advances across frames.
							_PlayerAni._SetNow2( m_iAniNumber );
							_PlayerAni._Ani( m_iAniNumber );
							_PlayerAni._Init();
						}
						// The effect animation copies the body animation's frame and motion, so
						// both stay in step when drawn.
						_PlayerEffectAni._SetNow2( _PlayerAni._GetNow2() );
						_PlayerEffectAni.SetNowMotion( _PlayerAni.GetNow_Motion() );

						ProcGuard();
						ProcJang();
						ProcRoll();
						// While guarding, movement, jumping, attacking, dashing and damage
						// handling are all skipped.
						if( !m_bGuardFlag )
						{
							ProcTagMove();
							
							ProcJump();
							ProcSaveBan();
							ProcAttack();
							ProcDashSpeed();
							ProcDash();
							ProcBackDash();
							ProcDamage();
							{
								// State 5 forces facing by side: player type 0 faces 1 and the
								// other side faces 2. States 11 and 12 only clamp x, to 0..1600
								// and 0..400.
								if( GameMain.GetInstance().m_iGameState == 5 )
								{
									if( GetPlayerType() == 0 )SetDir( 1 );
									else					SetDir( 2 );

								}
								else if( GameMain.GetInstance().m_iGameState == 11 )
								{
									if( m_fX < 0 )m_fX = 0;
									if( m_fX > 1600 )m_fX = 1600;
								}
								else if( GameMain.GetInstance().m_iGameState == 12 )
								{
									if( m_fX < 0 )m_fX = 0;
									if( m_fX > 400 )m_fX = 400;
								}
								else
								{
									if( GameMain.GetInstance().m_iGameMode == 4 )
									{
										if( GetPlayerType() == 0 )
										{
											// Mode 4 pairs this user with the opponent at the same
											// m_iIndex. If their 60x100 boxes overlap, neither is
											// rolling and the opponent is alive, this user is
											// pushed back against its facing by one step of speed.
											if( Define.GetInstance().HITCHECK( (int)m_fX - 30 , (int)m_fY - 100,(int)m_fX + 30 , (int)m_fY,
												(int)GameMain.GetInstance().m_pEnemy[m_iIndex].m_fX - 30 , (int)GameMain.GetInstance().m_pEnemy[m_iIndex].m_fY - 100,(int)GameMain.GetInstance().m_pEnemy[m_iIndex].m_fX + 30 , (int)GameMain.GetInstance().m_pEnemy[m_iIndex].m_fY) == true 
											)
											{
												if( m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[m_iIndex].m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[m_iIndex].m_fHP > 0  )
												{
													
													if( GetDir() == 1 )
													{
														m_fX -= GetSpeed();
													}
													else
													{
														m_fX += GetSpeed();
													}
												}

											}
											// The user turns to face the opponent only when idle
											// and on the ground, with neither side rolling and the
											// opponent alive.
											if( m_bMoveFlag == false && m_bAttackFlag == false && m_bGuardFlag == false && m_bDamageFlag == false && m_bJumpFlag == false 
												&& m_fY >= GetBadak()
												&& m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[m_iIndex].m_bRollFlag == false
												&& GameMain.GetInstance().m_pEnemy[m_iIndex].m_fHP > 0
												)
											{
												if( m_fX > GameMain.GetInstance().m_pEnemy[m_iIndex].m_fX )
												{
													SetDir(2);
												}
												else
												{
													SetDir(1);
												}
											}

										}
										else
										{
											if( Define.GetInstance().HITCHECK( m_fX - 30 , m_fY - 100,m_fX + 30 , m_fY,
												GameMain.GetInstance().m_pUser[m_iIndex].m_fX - 30 , GameMain.GetInstance().m_pUser[m_iIndex].m_fY - 100,GameMain.GetInstance().m_pUser[m_iIndex].m_fX + 30 , GameMain.GetInstance().m_pUser[m_iIndex].m_fY) == true 
											)
											{
												if( m_bRollFlag == false && GameMain.GetInstance().m_pUser[m_iIndex].m_bRollFlag == false && GameMain.GetInstance().m_pUser[m_iIndex].m_fHP > 0 )
												{
													if( GetDir() == 1 )
													{
														m_fX -= GetSpeed();
													}
													else
													{
														m_fX += GetSpeed();
													}
												}

											}
											if( m_bMoveFlag == false && m_bAttackFlag == false && m_bGuardFlag == false && m_bDamageFlag == false && m_bJumpFlag == false 
												&& m_fY >= GetBadak()
												&& m_bRollFlag == false && GameMain.GetInstance().m_pUser[m_iIndex].m_bRollFlag == false
												&& GameMain.GetInstance().m_pUser[m_iIndex].m_fHP > 0
												)
											{
												if( m_fX > GameMain.GetInstance().m_pUser[m_iIndex].m_fX )
												{
													SetDir(2) ;
												}
												else
												{
													SetDir(1);
												}
											}
										}
									}
									else if( GameMain.GetInstance().m_iGameMode == 2 || 
											 GameMain.GetInstance().m_iGameMode == 3 || 
											 GameMain.GetInstance().m_iGameMode == 4  || 
											 GameMain.GetInstance().m_iGameMode == 5  || 
											 GameMain.GetInstance().m_iGameMode == 6
										)
									{
										//정해진 상대를 타겟으로 고정한다.
										if( GetPlayerType() == 0 )
										{
											// Modes 2, 3, 5 and 6 use the same push and facing
											// rules, but the target is the fixed fighter chosen by
											// m_iEnemySun or m_iPlayerSun. No HP check is made
											// here.
											if( Define.GetInstance().HITCHECK( (int)m_fX - 30 , (int)m_fY - 100,(int)m_fX + 30 , (int)m_fY,
												(int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - 30 , (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY - 100,(int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX + 30 , (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY) == true 
											)
											{
												if( m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bRollFlag == false )
												{
			
													if( GetDir() == 1 )
													{
														m_fX -= GetSpeed();
													}
													else
													{
														m_fX += GetSpeed();
													}
												}
											}
											if( m_bMoveFlag == false && m_bAttackFlag == false && m_bGuardFlag == false && m_bDamageFlag == false && m_bJumpFlag == false 
												&& m_fY >= GetBadak()								
												&& m_bRollFlag == false && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bRollFlag == false
												)
											{
			
												if( m_fX > GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX )
												{
													SetDir(2);
												}
												else
												{
													SetDir(1);
												}					
											}
										}
										else
										{
											if( Define.GetInstance().HITCHECK( 
												m_fX - 30 , m_fY - 100,
												m_fX + 30 , m_fY,
												GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - 30 , GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY - 100,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + 30 , GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY) == true 
											)
											{
												if( m_bRollFlag == false && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bRollFlag == false )
												{
													if( GetDir() == 1 )
													{
														m_fX -= GetSpeed();
													}
													else
													{
														m_fX += GetSpeed();
													}
												}
											}
											if( m_bMoveFlag == false && m_bAttackFlag == false && m_bGuardFlag == false && m_bDamageFlag == false && m_bJumpFlag == false 
												&& m_fY >= GetBadak()							
												&& m_bRollFlag == false && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bRollFlag == false
												)
											{
												if( m_fX > GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX )
												{
													SetDir(2) ;
												}
												else
												{
													SetDir(1);
												}
											}
										}
									}
									else
									{
										// Other modes check item pickup with a 40x100 box and
										// record the ground height only while the user is not
										// airborne, hit or back-dashing.
										if( GetPlayerType() == 0 )itemmanager.GetInstance().CheckJoopki( (int)m_fX - 20 , (int)m_fY - 100,(int)m_fX + 20 , (int)m_fY,m_iBADAKY,0);
										else				itemmanager.GetInstance().CheckJoopki( (int)m_fX - 20 , (int)m_fY - 100,(int)m_fX + 20 , (int)m_fY,m_iBADAKY,1);
										if( m_bJumpFlag == false && m_bSkyFlag == false && m_bDamageFlag == false && m_bBackDashFlag == false )
										{
											m_iBADAKY = (int)m_fY;
										}
										// x stays at least 10 px inside both the scrolled
										// background's left edge and the map's MAX_X.
										if( m_fX < BackGround.GetInstance().m_iBGX + 10 )m_fX = BackGround.GetInstance().m_iBGX + 10;
										if( m_fX > Map.GetInstance().MAX_X - 10 )m_fX = Map.GetInstance().MAX_X - 10;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	void	PutShadow()
	{
		// The shadow follows x only and is drawn at a fixed y of 220, so it stays on the ground
		// during jumps.
		Sprite.GetInstance().PutSprite( (int)m_fX , 220 , R.drawable.shadow , 120 , false , true , false , true );
	}	
	void	PutSpecialKi( int x , int y )
	{
		if( GameMain.GetInstance().m_iGameMode == 4 )
		{		
			// Team gauge (mode 4): 149 ki maps to a percent and then to at most 38 px. Example: ki
			// 100 gives Hp1 = 67 and Hp2 = 25.
			int	Hp1 = m_iSpecialKi * 100 / 149;
			int	Hp2 = Hp1 * 38 / 100;

			if( m_iSpecialKi >= 149 )
			{
				if( m_cFlashKi < 4 )
				{
					Sprite.GetInstance().PutSpriteHP( 0 , 0 , Hp2 , 6 , R.drawable.team_ki_bar , x , y , Hp2 , 6 , false );
					if( m_iIndex == 0 && GetPlayerType() == 0 )
					{
						
						Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );

					}
				}
			}
			else
			{
				Sprite.GetInstance().PutSpriteHP( 0 , 0 , Hp2 , 6 , R.drawable.team_ki_bar , x , y , Hp2 , 6 , false );

			}
			return;
		}

		if( GetPlayerType() == 0 )
		{

			int	Hp1 = m_iSpecialKi * 100 / 149;
			// This recomputes a pixel width of 0..149 from the percent. Integer rounding can make
			// it smaller than the ki, e.g. ki 100 gives Hp1 = 67 and Hp2 = 99.
			int	Hp2 = Hp1 * 149 / 100;
			
			if( Hp2 > 0 )
			{
				Sprite.GetInstance().PutSpriteHP( 0 , 0 , Hp2 , 17 , R.drawable.ki_gague , 0 , GameMain.GetInstance().m_iInterfaceY2 , Hp2 , 17 , false );
			}
			if( m_iSpecialKi >= 149 )
			{
				if( m_cFlashKi < 4 )
				{
					Sprite.GetInstance().PutSpriteHP( 0 , 0 , Hp2 , 17 , R.drawable.ki_gague2 , 0 , GameMain.GetInstance().m_iInterfaceY2 , Hp2 , 17 , false );
					if( GameMain.GetInstance().m_iGameMode == 6  )
					{
					}
					else if( GameMain.GetInstance().m_iGameState == 6 )
					{
						if( !GameMain.GetInstance().m_bAutoMode )
						{

							Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );

						}
					}
					else 
					{
						if( GameMain.GetInstance().m_bBlueToothFlag ) 
						{
							if( GameMain.GetInstance().m_iMaster == 1 )
							{							

								Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );

							}
						}
						else
						{	
							Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );

						}
					}
				}
				
			}
		}
		else
		{
			int	Hp1 = m_iSpecialKi * 100 / 149;
			int	Hp2 = Hp1 * 149 / 100;
			
			{
				if( Hp2 > 0 )
				{
					// The right-side gauge grows leftward. The source starts at column 149 - Hp2
					// and the bar is drawn at 400 - Hp2, so its right edge stays at x = 400.
					Sprite.GetInstance().PutSpriteHP( 149 - Hp2 , 0 ,
						149,
						17 , R.drawable.ki_gague3 ,400 - Hp2 , GameMain.GetInstance().m_iInterfaceY2,Hp2,17,false);
				}
				if(  m_iSpecialKi >= 149 )
				{
					if( m_cFlashKi < 4 )
					{
						Sprite.GetInstance().PutSpriteHP( 149 - Hp2 , 0 ,
							149,
							17 , R.drawable.ki_gague4 ,400 - Hp2 , GameMain.GetInstance().m_iInterfaceY2,Hp2,17,false);
						if( GameMain.GetInstance().m_iGameMode == 6  )
						{
						}
						else 
						{
							if( GameMain.GetInstance().m_bBlueToothFlag ) 
							{
								if( GameMain.GetInstance().m_iMaster == 0 )
								{
									Sprite.GetInstance().PutSprite( 169 , iSpecialY , R.drawable.powergage_bt , 255 );
								}
							}
						}
					}
				}
							
			}
		}
	}
	void	PutUser( int x , int y ,int ialpha)
	{
		if( _PlayerSpr != null )
		{
			int	iX = (int)m_fX;
			int	iY = (int)m_fY;
			// A positive x or y overrides the drawing position and also overwrites m_fX and m_fY2.
			// Passing 0,0 draws at the current position.
			if( x > 0 || y > 0 )
			{
				iX = x;
				iY = y;
				m_fX = x;
				m_fY2 = y;
			}
			if( m_iAniNumber != 9 )
			{
				// The aura is picked by m_fMyForce: 3..4, 5..7, or 8 and above. Values in the gaps
				// between these, such as 4.5, get no aura. Animation 9 never shows one.
				if( m_fMyForce >= 3 && m_fMyForce <= 4 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_0 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				if( m_fMyForce >= 5 && m_fMyForce <= 7 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_1 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				if( m_fMyForce >= 8 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_2 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
			}
			if( m_bMujukFlag )
			{
				if( m_cFlashTime < 4 )_PlayerAni.DrawSpr( iX , iY , GetDir() , _PlayerSpr , ialpha );
			}
			else _PlayerAni.DrawSpr( iX , iY , GetDir() , _PlayerSpr ,ialpha);
			DrawWaegong(  iX , iY );
			if( GameMain.GetInstance().m_iGameState == 8 )
			{
				if( GameSocket2.GetInstance().m_bConnect == true )
				{
					GameMain.GetInstance().PutText( iX , iY , m_szNick ,12 , true );
					int	iLength = Define.GetInstance().GetStringLength( 18 , m_szNick );
					// The level icon is chosen by offsetting from R.drawable.before. This relies
					// on the level icons having consecutive resource ids.
					Sprite.GetInstance().PutSpriteZoom( iX - iLength/2 , iY , R.drawable.before + m_iLevel , 1 ,255 , 1 );
				}
			}
			PutJang();
		}
	}
	void	PutUserGray( int x , int y ,int ialpha)
	{
		if( _PlayerSpr != null )
		{
			int	iX = (int)m_fX;
			int	iY = (int)m_fY;
			if( x > 0 || y > 0 )
			{
				iX = x;
				iY = y;
				m_fX = x;
				m_fY2 = y;
			}
			if( m_iAniNumber != 9 )
			{
				if( m_fMyForce >= 3 && m_fMyForce <= 4 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_0 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				if( m_fMyForce >= 5 && m_fMyForce <= 7 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_1 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				if( m_fMyForce >= 8 )
				{
					Sprite.GetInstance().PutSpriteZoomRotate( iX , iY - 50 , R.drawable.naegong_effect_2 , 225 , m_fLevelZoom , m_fLevelAngle );
				}
				
			}
			_PlayerAni.DrawSprGray( iX , iY , GetDir() , _PlayerSpr,ialpha );
			DrawWaegong(  iX , iY );
	}
	}
	void	AddSpecialKi( int iadd )
	{
		m_iSpecialKi += iadd;
		// Ki is capped at 149, which is the full-gauge value tested elsewhere. There is no lower
		// bound, so a negative iadd can push ki below zero.
		if( m_iSpecialKi > 149 )m_iSpecialKi = 149;
	}

    void DrawUser(int iy) {
        // Only the row whose index equals m_iBADAKY >> 4 draws this user, so each user is drawn
        // once per pass in 16-pixel depth bands. Example: m_iBADAKY = 230 draws on row 14.
        if (m_bLife && iy == (this.m_iBADAKY >> 4)) {
            // While m_iLifeTime is positive the user flashes: the sprite is shown only when
            // m_cFlashTime < 4, and the force aura and DrawWaegong are skipped.
            if (this.m_iLifeTime > 0) {
                if (this.m_cFlashTime < 4) {
                    Sprite.GetInstance().PutSprite(((int) this.m_fX) - Map.GetInstance().m_iMONX, this.m_iBADAKY, (int) R.drawable.shadow, 120, false, true, false, true);
                    this._PlayerAni.DrawSpr(((int) this.m_fX) - Map.GetInstance().m_iMONX, (int) this.m_fY, GetDir(), this._PlayerSpr, 255);
                    DrawJang(iy);
                    return;
                }
                return;
            }
            int iX = ((int) this.m_fX) - Map.GetInstance().m_iMONX;
            int iY = (int) this.m_fY;
            // Animation 9 suppresses the force aura; the shadow and body are still drawn.
            if (this.m_iAniNumber != 9) {
                // Aura tiers by m_fMyForce: 3..4 uses effect 0, 5..7 effect 1, 8 and up effect 2.
                // Values between tiers, such as 4.5 or 7.5, and values below 3 draw no aura.
                if (this.m_fMyForce >= 3.0f && this.m_fMyForce <= 4.0f) {
                    Sprite.GetInstance().PutSpriteZoomRotate(iX, iY - 50, (int) R.drawable.naegong_effect_0, 225, this.m_fLevelZoom, this.m_fLevelAngle);
                }
                if (this.m_fMyForce >= 5.0f && this.m_fMyForce <= 7.0f) {
                    Sprite.GetInstance().PutSpriteZoomRotate(iX, iY - 50, (int) R.drawable.naegong_effect_1, 225, this.m_fLevelZoom, this.m_fLevelAngle);
                }
                if (this.m_fMyForce >= 8.0f) {
                    Sprite.GetInstance().PutSpriteZoomRotate(iX, iY - 50, (int) R.drawable.naegong_effect_2, 225, this.m_fLevelZoom, this.m_fLevelAngle);
                }
            }
            // Shadow goes first so the body sprite overlaps it; it is placed at the ground line
            // m_iBADAKY, not at m_fY, so it stays put during jumps.
            Sprite.GetInstance().PutSprite(((int) this.m_fX) - Map.GetInstance().m_iMONX, this.m_iBADAKY, (int) R.drawable.shadow, 120, false, true, false, true);
            this._PlayerAni.DrawSpr(((int) this.m_fX) - Map.GetInstance().m_iMONX, (int) this.m_fY, GetDir(), this._PlayerSpr, 255);
            DrawWaegong(iX, iY);
            DrawJang(iy);
        }
    }

    /**
     * Character 11 is always slower; character 28 is slower only while m_bChangeFlag is set.
     * Everyone else walks at 3.0.
     */
    float GetWalkSpeed() {
        if (m_cCharacterType==11) {
            return 2.7f;
        }
        if (m_cCharacterType==28 && m_bChangeFlag) {
            return 2.5f;
        }

        return 3.0f;
    }

    /**
     * Same exceptions as GetWalkSpeed, each 2.0 faster than the walk speed.
     */
    float GetDashSpeed() {
        if (m_cCharacterType==11) {
            return 4.7f;
        }
        if (m_cCharacterType==28 && m_bChangeFlag) {
            return 4.5f;
        }

        return 5.0f;
    }

    /**
     * Despite the name this returns nothing; it applies the speed through SetDashSpeed. Attack
     * type 0 and any other value are the only two cases; the default case uses 5.0 for both.
     */
    void GetDashPower(int cAttackType) {
        switch (this.m_cCharacterType) {
            case 15:
                if (cAttackType == 0) {
                    SetDashSpeed(8.0f, 0.5f);
                    return;
                } else {
                    SetDashSpeed(5.0f, 0.5f);
                    return;
                }
            case 33:
                if (cAttackType == 0) {
                    SetDashSpeed(1.0f, 0.5f);
                    return;
                } else {
                    SetDashSpeed(3.0f, 0.5f);
                    return;
                }
            case 37:
                if (cAttackType == 0) {
                    SetDashSpeed(5.0f, 0.5f);
                    return;
                } else {
                    SetDashSpeed(9.0f, 0.5f);
                    return;
                }
            default:
                if (cAttackType == 0) {
                    SetDashSpeed(5.0f, 0.5f);
                    return;
                } else {
                    SetDashSpeed(5.0f, 0.5f);
                    return;
                }
        }
    }

    /**
     * Writes the jump values to the temp fields instead of returning them. Character 30 jumps
     * higher with heavier gravity; character 0 gets the same values as the default.
     */
    void GetJumpPower() {
        if (this.m_cCharacterType==0) {
            this.m_fTempJumpPower = 12.5f;
            this.m_fTempGravity = 0.5f;
            return;
        }
        if (this.m_cCharacterType==30) {
            this.m_fTempJumpPower = 17.5f;
            this.m_fTempGravity = 0.9f;
            return;
        }
        this.m_fTempJumpPower = 12.5f;
        this.m_fTempGravity = 0.5f;
    }

    void SendMove() {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            int iPos;
            byte[] tempSendData;
            // Modes 2 to 5 take this branch; every other mode falls through to the shorter packet
            // below, which always sends absolute X over the Bluetooth path.
            if (GameMain.GetInstance().m_iGameMode==2 || GameMain.GetInstance().m_iGameMode==3 || GameMain.GetInstance().m_iGameMode==4 || GameMain.GetInstance().m_iGameMode==5) {
                if (GameSocket2.GetInstance().m_bConnect) {
                    iPos = 2;
                    tempSendData = new byte[512];
                    iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_MOVE.ordinal(), tempSendData, iPos);
                    iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                    iPos += Parse.GetInstance().SetShort(this.m_sMove, tempSendData, iPos);
                    iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                    // With no room (m_iMyRoom == -1) X is sent as an absolute position; inside a
                    // room it is sent relative to the background scroll, so the receiver must read
                    // it in the same frame.
                    if (GameMain.GetInstance().m_iMyRoom==-1) {
                        // X and Y are truncated to int and then to short, so positions outside
                        // -32768..32767 wrap on the wire.
                        iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fX), tempSendData, iPos);
                    } else {
                        iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
                    }
                    iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
                    // The length prefix is written last, into the two bytes reserved at offset 0,
                    // so it counts itself plus the payload; iPos starts at 2 for that reason.
                    // Example: opcode 1 + index 2 + move 2 + dir 1 + x 2 + y 2 = 10 bytes after
                    // the prefix, so the prefix holds 12.
                    Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                    GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                    return;
                }
                // The Bluetooth move packet has no player index field, so its layout differs from
                // the socket packet; a receiver must pick the layout by transport, not by opcode
                // alone.
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_MOVE.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort(this.m_sMove, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                SifaActivity.sendMessage2(tempSendData);
                return;
            }
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_MOVE.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort(this.m_sMove, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fX), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
        }
    }

    /**
     * Movement state is cleared before sending, so an attack also stops any walk or dash in
     * progress.
     */
    void SendAttack() {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            this.m_sMove = (short) 0;
            this.m_sMove2 =(short) 0;
            int iPos;
            byte[] tempSendData;
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_ATTACK.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                if (GameMain.GetInstance().m_iMyRoom==-1) {
                    iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fX), tempSendData, iPos);
                } else {
                    iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
                }
                iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                // The attack type is sent as a short here, though other packets send small fields
                // as single bytes; the receiver must read two bytes.
                iPos += Parse.GetInstance().SetShort((short) this.m_cAttackType, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) this.m_iAniNumber, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) this.m_iAttackCount, tempSendData, iPos);
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                return;
            }
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_ATTACK.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) this.m_cAttackType, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) this.m_iAniNumber, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) this.m_iAttackCount, tempSendData, iPos);
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
        }
    }

    /**
     * Damage counters and sound are reset and the skill and collision boxes restored before
     * anything is sent, so this runs even when Bluetooth is off.
     */
    void SendJumpAttack() {
        this.m_iDamageCount = 0;
        this.m_iMyDamageCount = 0;
        SetDamageSound(0);
        // Character 38 with animation 17 overrides the default damage sound set just above.
        if (this.m_iAniNumber == 17 && this.m_cCharacterType==38) {
            SetDamageSound(1);
        }
        AddSkill(this.m_iAniNumber);
        this._PlayerCol.Restore(this._RePlayerCol);
        // Only mode 4 restores the three extra collision boxes from their saved copies.
        if (GameMain.GetInstance().m_iGameMode==4) {
            this._Col[0].Restore(this._ReCol[0]);
            this._Col[1].Restore(this._ReCol[1]);
            this._Col[2].Restore(this._ReCol[2]);
        }
        int iPos;
        byte[] tempSendData;
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_JUMPATTACK.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) this.m_iAniNumber, tempSendData, iPos);
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                return;
            }
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_JUMPATTACK.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) this.m_iAniNumber, tempSendData, iPos);
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
        }
    }

    /**
     * The HP field is the local player's HP when m_iMaster == 1, otherwise the enemy's, truncated
     * to a short.
     */
    void SendDamage(int iotherindex) {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            this.m_sMove = (short) 0;
            this.m_sMove2 = (short) 0;
            int iPos;
            byte[] tempSendData;
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_DAMAGE.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) iotherindex, tempSendData, iPos);
                if (GameMain.GetInstance().m_iMyRoom==-1) {
                    iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fX), tempSendData, iPos);
                } else {
                    iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
                }
                iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDamageType, tempSendData, iPos);
                // The animation number is sent as one byte here but as a short in the attack
                // packets, so values above 255 wrap in this packet.
                iPos += Parse.GetInstance().SetChar((byte) this.m_iAniNumber, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
                if (GameMain.GetInstance().m_iMaster==1) {
                    iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP), tempSendData, iPos);
                } else {
                    iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP), tempSendData, iPos);
                }
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                // HP at or below zero is clamped through a zero subtraction; only the socket path
                // also announces death with SendMyDead.
                if (GameMain.GetInstance().m_iMaster==1) {
                    if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0.0f) {
                        GameMain.GetInstance().SubPlayerHP(0.0f);
                        GameSocket2.GetInstance().SendMyDead();
                        return;
                    }
                    return;
                } else if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0.0f) {
                    GameMain.GetInstance().SubEnemyHP(0.0f);
                    GameSocket2.GetInstance().SendMyDead();
                    return;
                } else {
                    return;
                }
            }
            // The Bluetooth damage packet leaves out both player indices that the socket packet
            // carries.
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_DAMAGE.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) (this.m_fX - BackGround.GetInstance().m_fX)), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) ((int) this.m_fY), tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDamageType, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_iAniNumber, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) this.m_cDir, tempSendData, iPos);
            if (GameMain.GetInstance().m_iMaster==1) {
                iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP), tempSendData, iPos);
            } else {
                iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP), tempSendData, iPos);
            }
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
            if (GameMain.GetInstance().m_iMaster==1) {
                if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0.0f) {
                    GameMain.GetInstance().SubPlayerHP(0.0f);
                }
            } else if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0.0f) {
                GameMain.GetInstance().SubEnemyHP(0.0f);
            }
        }
    }

    /**
     * guardtype is a char cast to a byte, so only its low 8 bits are sent.
     */
    void SendGuard(char guardtype, int iOtherIndex) {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            int iPos;
            byte[] tempSendData;
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_GUARD.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) iOtherIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) guardtype, tempSendData, iPos);
                if (GameMain.GetInstance().m_iMaster==1) {
                    iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP), tempSendData, iPos);
                } else {
                    iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP), tempSendData, iPos);
                }
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                if (GameMain.GetInstance().m_iMaster==1) {
                    if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0.0f) {
                        GameMain.GetInstance().SubPlayerHP(0.0f);
                        GameSocket2.GetInstance().SendMyDead();
                        return;
                    }
                    return;
                } else if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0.0f) {
                    GameMain.GetInstance().SubEnemyHP(0.0f);
                    GameSocket2.GetInstance().SendMyDead();
                    return;
                } else {
                    return;
                }
            }
            // Unlike the other senders, the Bluetooth guard packet keeps both indices, so both
            // transports share one layout.
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_GUARD.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
            iPos += Parse.GetInstance().SetShort((short) iOtherIndex, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) guardtype, tempSendData, iPos);
            if (GameMain.GetInstance().m_iMaster==1) {
                iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP), tempSendData, iPos);
            } else {
                iPos += Parse.GetInstance().SetShort((short) ((int) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP), tempSendData, iPos);
            }
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
            if (GameMain.GetInstance().m_iMaster==1) {
                if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0.0f) {
                    GameMain.GetInstance().SubPlayerHP(0.0f);
                }
            } else if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0.0f) {
                GameMain.GetInstance().SubEnemyHP(0.0f);
            }
        }
    }

    /**
     * ijangsun is sent as one byte, so only values 0..255 survive the trip.
     */
    void SendJangCrash(char ctype, int ijangsun, int iotherindex) {
        if (GameMain.GetInstance().m_bBlueToothFlag) {
            int iPos;
            byte[] tempSendData;
            if (GameSocket2.GetInstance().m_bConnect) {
                iPos = 2;
                tempSendData = new byte[512];
                iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_JANGCRASH.ordinal(), tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetShort((short) iotherindex, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) ctype, tempSendData, iPos);
                iPos += Parse.GetInstance().SetChar((byte) ijangsun, tempSendData, iPos);
                Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
                GameSocket2.GetInstance().SendUserPacket(tempSendData, iPos);
                return;
            }
            // The Bluetooth packet drops both indices and sends only the type and the one-byte
            // slot number.
            iPos = 2;
            tempSendData = new byte[512];
            iPos += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_JANGCRASH.ordinal(), tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) ctype, tempSendData, iPos);
            iPos += Parse.GetInstance().SetChar((byte) ijangsun, tempSendData, iPos);
            Parse.GetInstance().SetShort((short) iPos, tempSendData, 0);
            SifaActivity.sendMessage2(tempSendData);
        }
    }

	// 키 입력에 따른 이동, 점프, 공격, 가드, 스킬 처리
	void KeyProc()
	{
		/** 키 설정 초기화 */
		lt = false;
		rt = false;
		dn = false;

		up = false;

		/** ################# 방향키 입력 처리 작업 ################# */
		if(m_bDashFlag)
		{
			// While dashing on the ground and not attacking, releasing every direction key ends
			// the dash through ClearFlag2.
			if( !m_bJumpFlag && !m_bAttackFlag )
			{
				if(!(KeyCommand.GetInstance().RTKey()		||
						KeyCommand.GetInstance().LTKey()	||
						KeyCommand.GetInstance().DNKey()	||
						KeyCommand.GetInstance().UPKey()))					// 아무키도 눌려져 있지 않으면 모든 조건을 리셋
				{
					ClearFlag2();
				}
			}

			// In game modes 2 to 6, Up during a dash becomes a jump that keeps the facing
			// direction. Up-right and up-left force the side.
			if(GameMain.GetInstance().m_iGameMode == 2	||
					GameMain.GetInstance().m_iGameMode == 3	||
					GameMain.GetInstance().m_iGameMode == 4	||
					GameMain.GetInstance().m_iGameMode == 5	||
					GameMain.GetInstance().m_iGameMode == 6)
			{
				/** 점프 */
				if(KeyCommand.GetInstance().UPKey() && !m_bJumpFlag && !m_bAttackFlag)
				{
					m_iAniNumber = 2;
					GetJumpPower();

					if(GetDir() == 1)
					{
						m_sMove = 9;
						m_sMove2 = -1;
						// m_sMove2 is set to -1 first so the comparison always passes. Every jump
						// therefore sends its move, even when the same jump code was the last one
						// sent.
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
					}
					else
					{
						m_sMove = 10;
						m_sMove2 = -1;
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
					}
				}
				/** 우측방향 점프 */
				if(KeyCommand.GetInstance().UPRTKey() && !m_bJumpFlag && !m_bAttackFlag)
				{
					m_sMove = 9;
					m_sMove2 = -1;
					if(m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}
					m_iAniNumber = 2;
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
				}
				/** 좌측방향 점프 */
				if(KeyCommand.GetInstance().UPLTKey() && !m_bJumpFlag && !m_bAttackFlag)
				{
					m_sMove = 10;
					m_sMove2 = -1;
					if(m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}
					m_iAniNumber = 2;
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
				}
			}
			// 점프중일때가 아닌경우만 공격할 수 있다.
			if( !m_bAttackFlag && !m_bJumpFlag)
			{
				if( GameMain.GetInstance().m_bBlueToothFlag )
				{// 블루투스 모드일때
					// The connected-socket branch handles input for this fighter directly.
					// Otherwise the Bluetooth master (m_iMaster 1) only drives player type 0, and
					// the other side only drives type 1. This keeps each device from moving the
					// other fighter.
					if(GameSocket2.GetInstance().m_bConnect) {
						if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
						{
							m_iAniNumber = 15;
							GetDashPower(0);
							SetAttack(6,true);

							
						}
						if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
						{
							if(GameMain.GetInstance().m_iGameMode == 1){// 게임모드 1 일때는 점프다.
								m_iAniNumber = 2;
								GetJumpPower();


								// The jump side follows the last walk direction. Walking right
								// stores SaveBan 4 and maps to jump code 1. Walking left stores 2
								// and maps to 2. Anything else jumps straight up with 0.
								if(GetSaveBan() == 4)
								{
									SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);		// 동작금지좌표값을 변경시켜준다.
								}else if(GetSaveBan() == 2){
									SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
								}else{
									SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);			// 제한 없음
								}
							}else{
								GetDashPower(1);
								m_iAniNumber = 16;
								SetAttack(7,true);
							}
						}
					}else if(GameMain.GetInstance().m_iMaster == 1)
					{	// 서버일때 첫번째 주인공에 대한 컨트롤
						if(GetPlayerType() == 0)
						{
							if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
							{
								m_iAniNumber = 15;
								GetDashPower(0);
								SetAttack(6,true);
							}
							if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
							{
								if(GameMain.GetInstance().m_iGameMode == 1){// 게임모드 1 일때는 점프다.
									m_iAniNumber = 2;
									GetJumpPower();


									if(GetSaveBan() == 4)
									{
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);		// 동작금지좌표값을 변경시켜준다.
									}else if(GetSaveBan() == 2){
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
									}else{
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
									}

								}else{
									GetDashPower(1);
									m_iAniNumber = 16;
									SetAttack(7,true);
								}
							}
						}
					}
					else
					{
						if(GetPlayerType() == 1)
						{
							if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
							{
								m_iAniNumber = 15;
								GetDashPower(0);
								SetAttack(6,true);
							}
							if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
							{
								if(GameMain.GetInstance().m_iGameMode == 1){// 게임모드 1 일때는 점프다.
									m_iAniNumber = 2;
									GetJumpPower();


									if(GetSaveBan() == 4)
									{
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);		// 동작금지좌표값을 변경시켜준다.
									}else if(GetSaveBan() == 2){
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
									}else{
										SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
									}



								}else{
									GetDashPower(1);
									m_iAniNumber = 16;
									SetAttack(7,true);
								}
							}
						}
					}
				}else{
					// Singleplay ========================
					if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
					{
						m_iAniNumber = 15;
						GetDashPower(0);
						SetAttack(6,true);
					}

					if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
					{
						if(GameMain.GetInstance().m_iGameMode == 1){// 게임모드 1 일때는 점프다.
							m_iAniNumber = 2;
							GetJumpPower();


							if(GetSaveBan() == 4)
							{
								SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);		// 동작금지좌표값을 변경시켜준다.
							}else if(GetSaveBan() == 2){
								SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
							}else{
								SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
							}

						}else{
							GetDashPower(1);
							m_iAniNumber = 16;
							SetAttack(7,true);
						}
					}
				}
			}
		}

		////////////// 점프공격
		if( m_bJumpFlag && !m_bAttackFlag)
		{
			if(GameMain.GetInstance().m_iGameMode == 2	||
					GameMain.GetInstance().m_iGameMode == 3	||
					GameMain.GetInstance().m_iGameMode == 4	||
					GameMain.GetInstance().m_iGameMode == 5	||
					GameMain.GetInstance().m_iGameMode == 6)
			{
				// In modes 2 to 6, A or C gives animation 17 and B or D gives 18. The same
				// connected, master and type ownership split applies.
				if(GameSocket2.GetInstance().m_bConnect) {
					if( !m_bAttackFlag  )
					{
						if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
							m_iAniNumber = 17;
								SendJumpAttack();
							}
						}

						if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
								m_iAniNumber = 18;
								SendJumpAttack();
							}
						}
					}
				}else if(GameMain.GetInstance().m_bBlueToothFlag)
				{
					if(GameMain.GetInstance().m_iMaster == 1)
					{
						if(GetPlayerType() == 0)
						{
							if( !m_bAttackFlag  )
							{
								if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
								{
									if( m_iAniNumber != 17	&&
										m_iAniNumber != 18)
										{
										m_iAniNumber = 17;
											SendJumpAttack();
										}
								}

								if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
								{
									if( m_iAniNumber != 17	&&
										m_iAniNumber != 18)
									{
										m_iAniNumber = 18;
										SendJumpAttack();
									}
								}
							}
						}
					}else
					{
						if(GetPlayerType() == 1)
						{
							if( !m_bAttackFlag  )
							{
								if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
								{
									if( m_iAniNumber != 17	&&
										m_iAniNumber != 18)
										{
											m_iAniNumber = 17;
											SendJumpAttack();
										}
								}

								if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
								{
									if( m_iAniNumber != 17	&&
										m_iAniNumber != 18)
									{
										m_iAniNumber = 18;
										SendJumpAttack();
									}
								}
							}
						}
					}
				}else{
					if( !m_bAttackFlag)
					{
						if(KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
							m_iAniNumber = 17;
								SendJumpAttack();
							}
						}

						if(KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
								m_iAniNumber = 18;
								SendJumpAttack();
							}
						}
					}

				}
			}
			else
			{	// 그 외 게임모드에서는 A버튼으로만 점프공격
				if(GameMain.GetInstance().m_bBlueToothFlag)
				{
					if(GameMain.GetInstance().m_iMaster == 1)
					{
						if(GetPlayerType() == 0 && KeyCommand.GetInstance().AKey() && !m_bAttackFlag)
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
								m_iAniNumber = 18;
								SendJumpAttack();
							}
						}
					}else
					{
						if(GetPlayerType() == 1 && KeyCommand.GetInstance().AKey() && !m_bAttackFlag)
						{
							if( m_iAniNumber != 17	&&
								m_iAniNumber != 18)
							{
								m_iAniNumber = 18;
								SendJumpAttack();
							}
						}
					}
				}else{
					if(KeyCommand.GetInstance().AKey() && !m_bAttackFlag)
					{
						if( m_iAniNumber != 17	&&
							m_iAniNumber != 18)
						{
							m_iAniNumber = 18;
							SendJumpAttack();
						}
					}
				}
			}
		}
		// A move code is sent only when it differs from the last one sent. m_sMove2 holds that
		// last value, so repeated ticks in the same state add no traffic.
		if( (!m_bAttackFlag && !m_bTagFlag) || !m_bRollFlag)
		{
			if(m_sMove2 != m_sMove)
			{
				m_sMove2 = m_sMove;
				SendMove();
			}
		}

		/** 이동처리에 필요한 각종 플래그 조건 */
		if( !m_bMoveFlag && !m_bGuardFlag && !m_bBackDashFlag &&
			!m_bAttackFlag && !m_bDamageFlag && !m_bTagFlag &&
			!m_bRollFlag && !ProcSpecial() )	// 가드, 백대쉬, 공격, 공격받았거나 특수기모션 시에...
		{// 위의 조건이 거짓일때만 이동 가능
			// Walking is allowed in every case except modes 2 to 5 combined with view 6.
			if(!(GameMain.GetInstance().m_iGameMode == 2 ||
					GameMain.GetInstance().m_iGameMode == 3	||
					GameMain.GetInstance().m_iGameMode == 4 ||
					GameMain.GetInstance().m_iGameMode == 5) ||
				GameMain.GetInstance().m_iGameView != 6)
			{
				/** 왼쪽 이동 */
				if(KeyCommand.GetInstance().LTKey() &&
						!KeyCommand.GetInstance().DNLTKey() &&
						!KeyCommand.GetInstance().UPLTKey())
				{
					// Only mode 1 turns the fighter toward the pressed key. In other modes facing
					// stays fixed, which is what lets an opposite press become a back dash or a
					// guard.
					if(GameMain.GetInstance().m_iGameMode == 1)
					{
						SetDir(2);
					}

					// A completed left-dash command dashes forward when already facing left, and
					// back dashes otherwise. After a back dash the command buffer is cleared so
					// the same input cannot fire again on the next tick.
					if(KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_DASH"))
					{	// 커맨드에 해당하는 키의 눌러짐 여부 확인
						if(GetDir() == 2)
						{
							m_bMoveFlag	= true;
							m_bDashFlag	= true;
							m_iAniNumber = 4;
							
							m_sMove = 3;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
						}
						else						// 사용자가 바라보는 정면과 조작자가 이동키를 누른
						{// 반대 방향일때
							m_sMove = 14;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							m_bMoveFlag		= true;
							m_bBackDashFlag	= true;		// 백대쉬

							m_iAniNumber = 5;
							_PlayerAni ._Init();
							SetBackDash();
							KeyCommand.GetInstance().InitCommand();		// 백대쉬 성공시 지금까지 입력된 커맨드 제거
						}
					}else{
						lt = true;
						if(GetDir() == 2)
						{
							m_iAniNumber = 1;
						}
						else{
							m_iAniNumber = 1;
						}
						// In modes 2 to 5, walking moves at once with no delay, and walking away
						// sets guard. Guard is set when the opponent faces the same way as the
						// walk, meaning the fighter is stepping back from them.
						if(GameMain.GetInstance().m_iGameMode == 2 ||
								GameMain.GetInstance().m_iGameMode == 3 ||
								GameMain.GetInstance().m_iGameMode == 4 ||
								GameMain.GetInstance().m_iGameMode == 5)
						{
							m_sMove = 1;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddX(-GetWalkSpeed());

							// On Bluetooth, the master side (type 0) checks m_pEnemy and the other
							// side (type 1) checks m_pUser, so each side compares against its
							// opponent.
							if(GameMain.GetInstance().m_bBlueToothFlag)
							{
								if(GameMain.GetInstance().m_iMaster == 1)
								{
									if(GetPlayerType() == 0)
									{
										if(GameMain.GetInstance().m_iGameMode == 2 ||
											GameMain.GetInstance().m_iGameMode == 3 ||
											GameMain.GetInstance().m_iGameMode == 4 ||
											GameMain.GetInstance().m_iGameMode == 5)
										{
											if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 2)
										{											// 상대방이 왼쪽을 볼때 왼쪽으로 이동시 가드모션
												SetGuard();
											}
										}
									}
								}else{
									if(GetPlayerType() == 1)
									{
										if(GameMain.GetInstance().m_iGameMode == 2 ||
												GameMain.GetInstance().m_iGameMode == 3 ||
												GameMain.GetInstance().m_iGameMode == 4 ||
												GameMain.GetInstance().m_iGameMode == 5)
											{
											if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 2)
											{
												SetGuard();
											}
										}
									}
								}

							}else{
								if(GameMain.GetInstance().m_iGameMode == 2 ||
									GameMain.GetInstance().m_iGameMode == 3 ||
									GameMain.GetInstance().m_iGameMode == 4 ||
									GameMain.GetInstance().m_iGameMode == 5)
								{
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 2)
									{											// 상대방이 왼쪽을 볼때 왼쪽으로 이동시 가드모션
										SetGuard();
									}
								}
							}
						}else{
							lt = true;
							// In the other modes, walking waits until more than 200 ms have passed
							// since m_lMoveDelay. This method never updates m_lMoveDelay.
							if(System.currentTimeMillis() -m_lMoveDelay > 200)
							{
								m_sMove = 1;
								if(m_sMove2 != m_sMove)
								{
									m_sMove2 = m_sMove;
									SendMove();
								}
								AddX(-GetWalkSpeed());
								// Stores the left walk so a later B jump leans left (SaveBan 2).
								SetSaveBan(2);
							}
						}
					}
				}
				/** 오른쪽 이동 */
				if(KeyCommand.GetInstance().RTKey() &&
					!KeyCommand.GetInstance().DNRTKey() &&
					!KeyCommand.GetInstance().UPRTKey())
				{
					if(GameMain.GetInstance().m_iGameMode == 1)
					{
						SetDir(1);
					}

					if(KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_DASH"))
					{	// 커맨드에 해당하는 키의 눌러짐 여부 확인
						if(GetDir() == 1)
						{
							m_bMoveFlag		= true;
							m_bDashFlag		= true;
							m_iAniNumber = 4;
							
							m_sMove = 3;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
						}
						else
						{	// 사용자가 바라보는 정면과 조작키로 누른
							// 방향이 다를경우 백대쉬 모션 구현
							m_sMove = 14;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							m_bMoveFlag		= true;
							m_bBackDashFlag	= true;		// 백대쉬
							m_iAniNumber = 5;
							SetBackDash();
							_PlayerAni._Init();
							KeyCommand.GetInstance().InitCommand();		// 백대쉬 성공시 지금까지 입력된 커맨드 제거
						}
					}else{
						rt = true;
						if(GetDir() == 1)
						{
							m_iAniNumber = 1;
						}
						else
						{
							m_iAniNumber = 1;
						}
						if(GameMain.GetInstance().m_iGameMode == 2 ||
							GameMain.GetInstance().m_iGameMode == 3 ||
							GameMain.GetInstance().m_iGameMode == 4 ||
							GameMain.GetInstance().m_iGameMode == 5)
						{
							m_sMove = 2;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddX(GetWalkSpeed());
							// 가드 처리 부분...
							if(GameMain.GetInstance().m_bBlueToothFlag)
							{
								if(GameMain.GetInstance().m_iMaster == 1)
								{
									if(GetPlayerType() == 0)
									{
										if(GameMain.GetInstance().m_iGameMode == 2 ||
												GameMain.GetInstance().m_iGameMode == 3 ||
												GameMain.GetInstance().m_iGameMode == 4 ||
												GameMain.GetInstance().m_iGameMode == 5)
										{
											if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
											{									// 상대방이 오른쪽을 볼때 우측 이동시 가드모션
												SetGuard();
											}
										}
									}
								}else{
									if(GetPlayerType() == 1)
									{
										if(GameMain.GetInstance().m_iGameMode == 2 ||
												GameMain.GetInstance().m_iGameMode == 3 ||
												GameMain.GetInstance().m_iGameMode == 4 ||
												GameMain.GetInstance().m_iGameMode == 5)
										{
											if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
											{									// 상대방이 오른쪽을 볼때 우측 이동시 가드모션
												SetGuard();
											}
										}
									}
								}
							}else{
								if(GameMain.GetInstance().m_iGameMode == 2 ||
									GameMain.GetInstance().m_iGameMode == 3 ||
									GameMain.GetInstance().m_iGameMode == 4 ||
									GameMain.GetInstance().m_iGameMode == 5)
								{
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									{
										SetGuard();
									}
								}
							}
						}else{
							rt = true;
							if(System.currentTimeMillis() -m_lMoveDelay > 200)
							{
								m_sMove = 2;
								if(m_sMove2 != m_sMove)
								{
									m_sMove2 = m_sMove;
									SendMove();
								}
								AddX(GetWalkSpeed());
								// Stores the right walk so a later B jump leans right (SaveBan 4).
								SetSaveBan(4);
							}
						}

					}
				}

				/** 위쪽 이동 (게임모드 2~5 에서는 점프) */
				if(KeyCommand.GetInstance().UPKey())
				{
					if(GameMain.GetInstance().m_iGameMode == 2 ||
						GameMain.GetInstance().m_iGameMode == 3 ||
						GameMain.GetInstance().m_iGameMode == 4 ||
						GameMain.GetInstance().m_iGameMode == 5)
					{
						m_sMove = 8;
						m_sMove2 = -1;
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						up = true;
						m_iAniNumber = 2;
						GetJumpPower();
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
					}else{
						up = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							SetSaveBan(0);
							m_iAniNumber = 1;
							m_sMove = 18;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddY(-GetWalkSpeed() / 2.0f);
						}
						// 이동할 수 없는 영역이면 이동 취소
						if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY - 8, (int)m_fX + 25, (int)m_fY, m_iBADAKY))
						{
							AddY(GetWalkSpeed() / 2.0f);
						}
					}
				}

				/** 우측 위 이동 (게임모드 2~5 에서는 우측방향 점프) */
				if(KeyCommand.GetInstance().UPRTKey())
				{
					if(GameMain.GetInstance().m_iGameMode == 2 ||
						GameMain.GetInstance().m_iGameMode == 3 ||
						GameMain.GetInstance().m_iGameMode == 4 ||
						GameMain.GetInstance().m_iGameMode == 5)
					{
						m_sMove = 9;
						m_sMove2 = -1;
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						up = true;
						m_iAniNumber = 2;
						GetJumpPower();
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
					}else{
						up = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							m_sMove = 19;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							SetSaveBan(4);
							SetDir(1);
							m_iAniNumber = 1;
							AddX(GetWalkSpeed());
							AddY(-GetWalkSpeed() / 2.0f);
							// 이동할 수 없는 영역이면 이동 취소
							if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY - 8, (int)m_fX + 25, (int)m_fY, m_iBADAKY))
							{
								AddX(-GetWalkSpeed());
								AddY(GetWalkSpeed() / 2.0f);
							}
						}
					}
				}

				/** 좌측 위 이동 (게임모드 2~5 에서는 좌측방향 점프) */
				if(KeyCommand.GetInstance().UPLTKey())
				{
					if(GameMain.GetInstance().m_iGameMode == 2 ||
						GameMain.GetInstance().m_iGameMode == 3 ||
						GameMain.GetInstance().m_iGameMode == 4 ||
						GameMain.GetInstance().m_iGameMode == 5)
					{
						m_sMove = 10;
						m_sMove2 = -1;
						if(m_sMove2 != m_sMove)
						{
							m_sMove2 = m_sMove;
							SendMove();
						}
						up = true;
						m_iAniNumber = 2;
						GetJumpPower();
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
					}else{
						up = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							m_sMove = 17;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							SetSaveBan(2);
							SetDir(2);
							m_iAniNumber = 1;
							AddX(-GetWalkSpeed());
							AddY(-GetWalkSpeed() / 2.0f);
							// 이동할 수 없는 영역이면 이동 취소
							if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY - 8, (int)m_fX + 25, (int)m_fY, m_iBADAKY))
							{
								AddX(GetWalkSpeed());
								AddY(GetWalkSpeed() / 2.0f);
							}
						}
					}
				}

				/** 아래쪽 이동 (게임모드 1) */
				if(GameMain.GetInstance().m_iGameMode == 1)
				{
					if(KeyCommand.GetInstance().DNRTKey())
					{
						dn = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							SetSaveBan(4);
							SetDir(1);
							m_iAniNumber = 1;
							m_sMove = 23;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddX(GetWalkSpeed());
							AddY(GetWalkSpeed() / 2.0f);
						}
						if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY, (int)m_fX + 25, (int)m_fY + 8, m_iBADAKY))
						{
							AddX(-GetWalkSpeed());
							AddY(-GetWalkSpeed() / 2.0f);
						}
					}
					if(KeyCommand.GetInstance().DNLTKey())
					{
						dn = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							SetSaveBan(2);
							SetDir(2);
							m_iAniNumber = 1;
							m_sMove = 21;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddX(-GetWalkSpeed());
							AddY(GetWalkSpeed() / 2.0f);
						}
						if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY, (int)m_fX + 25, (int)m_fY + 8, m_iBADAKY))
						{
							AddX(GetWalkSpeed());
							AddY(-GetWalkSpeed() / 2.0f);
						}
					}
					if(KeyCommand.GetInstance().DNKey())
					{
						dn = true;
						if(System.currentTimeMillis() -m_lMoveDelay > 200)
						{
							SetSaveBan(0);
							m_iAniNumber = 1;
							m_sMove = 22;
							if(m_sMove2 != m_sMove)
							{
								m_sMove2 = m_sMove;
								SendMove();
							}
							AddY(GetWalkSpeed() / 2.0f);
						}
						if(itemmanager.GetInstance().CheckRange((int)m_fX - 25, (int)m_fY, (int)m_fX + 25, (int)m_fY + 8, m_iBADAKY))
						{
							AddY(-GetWalkSpeed() / 2.0f);
						}
					}
				}

				/** 정지 상태 및 버튼 스킬, 필살기, 태그 처리 */
				if( !m_bJumpFlag && !m_bDashFlag && !m_bDownFlag && !m_bBackDashFlag )
				{
					// With no direction pressed this tick, the fighter returns to idle: animation
					// 0, no guard, move 0, SaveBan 0.
					if( !up && !dn && !lt && !rt )
					{
						SetSaveBan(0);
						m_iAniNumber = 0;
						m_bGuardFlag = false;
						m_sMove = 0;
					}

					if(GameMain.GetInstance().m_iGameMode == 1)
					{
						// AKey latches the press, so holding the button fires A_ButtonSkill once.
						// It must be released to fire again. Mode 1 reads AKey2, and other modes
						// also set m_iPowerType to 1.
						if(KeyCommand.GetInstance().AKey2())
						{
							if(!AKey)
							{
								AKey = true;
								A_ButtonSkill();
							}
						}else{
							AKey = false;
						}
					}else if(KeyCommand.GetInstance().AKey())
					{
						if(!AKey)
						{
							AKey = true;
							m_iPowerType = 1;
							A_ButtonSkill();
						}
					}else{
						AKey = false;
					}

					if(KeyCommand.GetInstance().SpecialKey())
					{
						if(!SpecialKey)
						{
							SpecialKey = true;
							// The special move needs at least 149 charge. The charge is reset to 0
							// before the attack starts.
							if(m_iSpecialKi >= 149)
							{
								m_iSpecialKi = 0;
								m_iAniNumber = 25;
								SetAttack(18,true);
							}
						}
					}else{
						SpecialKey = false;
					}

					// Tag needs an idle animation (0) and no tag already started or running.
					// m_bStartTag stops it being sent twice before the tag begins.
					if(KeyCommand.GetInstance().TagKey() && !m_bStartTag && !m_bTagFlag && m_iAniNumber == 0)
					{
						if(!TagKey)
						{
							TagKey = true;
							SendTag();
							m_bStartTag = true;
						}
					}else{
						TagKey = false;
					}

					if(GameMain.GetInstance().m_iGameMode == 1)
					{
						if(KeyCommand.GetInstance().BKey2())
						{
							if(!BKey)
							{
								BKey = true;
								B_ButtonSkill();
							}
						}else{
							BKey = false;
						}
					}else if(KeyCommand.GetInstance().BKey())
					{
						if(!BKey)
						{
							BKey = true;
							m_iPowerType = 1;
							B_ButtonSkill();
						}
					}else{
						BKey = false;
					}
				}
			}else if( !m_bJumpFlag && !m_bDashFlag && !m_bDownFlag && !m_bBackDashFlag &&
					!up && !dn && !lt && !rt )
			{
				SetSaveBan(0);
				m_iAniNumber = 0;
				m_bGuardFlag = false;
				m_sMove = 0;
			}
		}
	}

	// Player character: jump, key input, dash, back-dash,
	// power and damage-sound handling.


	void SetJumpPower(float fJumpPower, float fGravity, int cJumpBan)
	{
		// In mode 1 the Y at take-off is kept in m_iBADAKY before the jump starts.
		if (GameMain.GetInstance().m_iGameMode == 1)
		{
			m_iBADAKY = (int)m_fY;
		}

		m_bJumpFlag    = true;	
		m_bMoveFlag    = true;

		m_fJump        = fJumpPower;
		m_fGravity     = fGravity;

		// The animation restarts so the jump motion plays from its first frame.
		_PlayerAni._Init();

		// 0 jumps straight up, 1 drifts right and 2 drifts left each frame of the jump (see
		// ProcJump).
		m_cJumpBan     = cJumpBan;
	}		

	void CheckCoin(int x, int y)
	{
		// No drops in mode 6, in Bluetooth play or in practice.
		if (GameMain.GetInstance().m_iGameMode == 6 ||
				GameMain.GetInstance().m_bBlueToothFlag == true ||
				GameMain.GetInstance().m_bPractice == true) return;

		// Two separate rolls per call. Each is 1% (the second is 2% in mode 4), and only modes 2
		// to 5 pay out.
		double fPro = 0.01f;

		if (GameValue.GetInstance().GetProbabilty(fPro))
		{
			if (GameMain.GetInstance().m_iGameMode == 2 ||
					GameMain.GetInstance().m_iGameMode == 3 ||
					GameMain.GetInstance().m_iGameMode == 4 ||
					GameMain.GetInstance().m_iGameMode == 5 )
			{
				// The count is only decremented while positive, so it never drops below zero.
				if (GameMain.GetInstance().m_iCoinCount > 0)
				{
					GameMain.GetInstance().m_iCoinCount--;

					// One drop in ten shows effect 7 instead of 6.
					if (GameValue.GetInstance().GetProbabilty(0.1))
					{
						EffectManager.GetInstance().AddEffect(7, x, y, 0, false, 0.0f);
					}
					else
					{
						EffectManager.GetInstance().AddEffect(6, x, y, 0, false, 0.0f);
					}
				}
			}
		}


		fPro = 0.01f;

		if (GameMain.GetInstance().m_iGameMode == 4) fPro = 0.02;

		if (GameValue.GetInstance().GetProbabilty(fPro))
		{
			if (GameMain.GetInstance().m_iGameMode == 2 ||
				GameMain.GetInstance().m_iGameMode == 3 ||
				GameMain.GetInstance().m_iGameMode == 4 ||
				GameMain.GetInstance().m_iGameMode == 5 )
			{
				if (GameMain.GetInstance().m_iEltCount > 0)
				{
					GameMain.GetInstance().m_iEltCount--;

					// One drop in ten shows effect 17 instead of 16.
					if (GameValue.GetInstance().GetProbabilty(0.1))
					{
						EffectManager.GetInstance().AddEffect(17, x, y, 0, false, 0.0f);
					}
					else
					{
						EffectManager.GetInstance().AddEffect(16, x, y, 0, false, 0.0f);
					}
				}
			}
		}
	}

	void ProcJump()
	{
		if (m_bJumpFlag && !m_bTagFlag)
		{
			// Y grows downward, so a positive m_fJump rises. With jump 6 and gravity 0.4 the
			// player rises 6, 5.6, 5.2 and so on, and reaches the top after 15 frames.
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;

			if (GameMain.GetInstance().m_iGameMode == 1) CheckEnemy();

			// Landing is checked only while falling, so the first frames of a jump from below the
			// ground line are not snapped back.
			if (m_fY > GetBadak() && m_fJump < 0)
			{
				m_fY = GetBadak();
				SoundManager.getInstance().PlaySound("badak");
				// ClearFlag ends the jump, so the drift below is skipped on later frames.
				ClearFlag();
				m_iAniNumber = 0;
			}

			if (m_cJumpBan == 1)
			{
				if (m_bDashFlag) AddX(GetDashSpeed());
				else AddX(GetWalkSpeed());	
			}
			else if (m_cJumpBan == 2)
			{
				if (m_bDashFlag) AddX(-GetDashSpeed());
				else AddX(-GetWalkSpeed());
			}
		}
	}

	void KeyProcOnline()
	{
		// The direction flags are rebuilt every frame; the idle check near the end reads them.
		lt = rt = dn = up = false;

		// In state 11, going past X 50 or X 1550 knocks the player down. Damage type 5 is not
		// applied again while it is already active.
		if (GameMain.GetInstance().m_iGameState == 11)
		{
			// knock the player down when pushed past either edge of the stage
			if (m_fX < 50 && m_cDamageType != 5) SetDamage(5, 2, 0, true, GameMain.GetInstance().m_iMyIndex);
			if (m_fX > 1550 && m_cDamageType != 5) SetDamage(5, 1, 0, true, GameMain.GetInstance().m_iMyIndex);
		}

		if (m_bDashFlag)
		{
			if (m_bJumpFlag == false && m_bAttackFlag == false &&
					m_bRollFlag == false && !(KeyCommand.GetInstance().RTKey() ||
							KeyCommand.GetInstance().LTKey() ||
							KeyCommand.GetInstance().DNKey() ||
							KeyCommand.GetInstance().UPKey()))
			{
				ClearFlag2();
			}

			if (KeyCommand.GetInstance().UPKey() &&
					m_bJumpFlag == false && m_bAttackFlag == false && m_bRollFlag == false)
			{
				m_iAniNumber = 2;
				GetJumpPower();
				if (GetDir() == 1)
				{
					m_sMove = 9;
					// m_sMove2 is reset to -1 so the jump move is always sent, even if the same
					// jump was sent last.
					m_sMove2 = -1;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}

					SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
				}
				else
				{
					m_sMove = 10;
					m_sMove2 = -1;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}

					SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
				}
			}

			if (KeyCommand.GetInstance().UPRTKey() && m_bJumpFlag == false && m_bAttackFlag == false)
			{
				m_sMove = 9;
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}

				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
			}

			if (KeyCommand.GetInstance().UPLTKey() && m_bJumpFlag == false && m_bAttackFlag == false)
			{
				m_sMove = 10;
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}

				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
			}

			// Dash attacks are allowed only in Bluetooth play or in state 12.
			if (m_bAttackFlag == false && m_bJumpFlag == false &&
					(GameMain.GetInstance().m_bBlueToothFlag || GameMain.m_iGameState == 12))
			{
				if (KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey())
				{
					m_iAniNumber = 15;
					GetDashPower(0);
					SetAttack(6, true);
				}

				if (KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey())
				{
					GetDashPower(1);
					m_iAniNumber = 16;
					SetAttack(7, true);
				}
			}
		}


        if (m_bJumpFlag) {
            if (KeyCommand.GetInstance().AKey() || KeyCommand.GetInstance().CKey()) {
                // Only one jump attack per jump: 17 and 18 block each other until the animation
                // changes.
                if (m_iAniNumber != 17 && m_iAniNumber != 18) {
                    m_iAniNumber = 17;
                    SendJumpAttack();
                }
            }
            if (KeyCommand.GetInstance().BKey() || KeyCommand.GetInstance().DKey()) {
                if (m_iAniNumber != 17 && m_iAniNumber != 18) {
                    m_iAniNumber = 18;
                    SendJumpAttack();
                }
            }
        }

		// A pending move change is sent only when no attack, tag or roll is in progress.
		if (!m_bAttackFlag && !m_bTagFlag && !m_bRollFlag && m_sMove2 != m_sMove)
		{
			m_sMove2 = m_sMove;
			SendMove();
		}

		if (!m_bMoveFlag && !m_bGuardFlag && 
		!m_bBackDashFlag && !m_bAttackFlag && !m_bDamageFlag && !m_bTagFlag && !m_bRollFlag && !ProcSpecial())
		{
			if (KeyCommand.GetInstance().LTKey() && !KeyCommand.GetInstance().DNLTKey() && !KeyCommand.GetInstance().UPLTKey())
			{
				// Direction 2 is left and 1 is right, as ProcDash and ProcDashSpeed use it.
				SetDir(2);

				// The dash runs only when the command buffer matches the left-dash command.
				// Otherwise a plain step is taken.
				if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_DASH"))
				{
					m_bMoveFlag = true;
					m_bDashFlag = true;
					m_iAniNumber = 4;
					m_sMove = 3;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}
				} else
				{
					lt = true;
					m_iAniNumber = 1;
					m_sMove = 1;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}
					AddX(-GetWalkSpeed());
					SetSaveBan(2);

					// In Bluetooth play, stepping while the opponent faces left turns on the
					// guard.
					if (GameMain.GetInstance().m_bBlueToothFlag && GameMain.GetInstance().m_iMyRoom > -1)
					{
						if (GameMain.GetInstance().m_iMaster == 1)
						{
							if (GetPlayerType() == 0 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 2) SetGuard();
						} else
						{
							if (GetPlayerType() == 1 && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 2) SetGuard();
						}
					}
				}
			}

			if (KeyCommand.GetInstance().RTKey() && !KeyCommand.GetInstance().DNRTKey() && !KeyCommand.GetInstance().UPRTKey())
			{
				SetDir(1);

				if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_DASH"))
				{
					m_bMoveFlag = true;
					m_bDashFlag = true;
					m_iAniNumber = 4;
					m_sMove = 3;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}

				} else
				{
					rt = true;
					m_iAniNumber = 1;

					m_sMove = 2;
					if (m_sMove2 != m_sMove)
					{
						m_sMove2 = m_sMove;
						SendMove();
					}

					AddX(GetWalkSpeed());

					if (GameMain.GetInstance().m_bBlueToothFlag && GameMain.GetInstance().m_iMyRoom > -1)
					{
						if (GameMain.GetInstance().m_iMaster == 1)
						{
							if (GetPlayerType() == 0 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 2) SetGuard();
						} else
						{
							if (GetPlayerType() == 1 && GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 2) SetGuard();
						}
					}
				}
			}

			if (KeyCommand.GetInstance().UPKey())
			{
				m_sMove = 8;
				// -1 forces SendMove for every jump press.
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}

				up = true;

				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 0);
			}

			if (KeyCommand.GetInstance().UPRTKey())
			{
				m_sMove = 9;
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}

				up = true;
				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
			}

			if (KeyCommand.GetInstance().UPLTKey())
			{
				m_sMove = 10;
				m_sMove2 = -1;
				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;
					SendMove();
				}
				up = true;
				m_iAniNumber = 2;
				GetJumpPower();
				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
			}

			if (!m_bJumpFlag && !m_bDashFlag && !m_bDownFlag && !m_bBackDashFlag)
			{
				// No direction was taken this frame, so the player returns to idle and the guard
				// drops.
				if (up == false && dn == false && lt == false && rt == false)
				{
					SetSaveBan(0);
					m_iAniNumber = 0;
					m_bGuardFlag = false;
					m_sMove = 0;
				}

				if (KeyCommand.GetInstance().AKey2())
				{
					// Edge trigger: the skill fires once per press and waits for release before it
					// can fire again.
					if (!AKey)
					{
						AKey = true;
						A_ButtonSkill();
					}
				} else AKey = false;

					
				if (KeyCommand.GetInstance().SpecialKey())
				{
					if (!SpecialKey)
					{
						SpecialKey = true;

						// The special needs at least 149 Ki, and using it spends all of it.
						if (m_iSpecialKi >= 149)
						{
							m_iSpecialKi = 0;
							m_iAniNumber = 25;

							SetAttack(18, true);
						}
					}
				} else SpecialKey = false;

				
				if (KeyCommand.GetInstance().BKey())
				{
					if (!BKey)
					{
						BKey = true;
						// The power type is set before B_ButtonSkill so the skill can read it.
						m_iPowerType = 1;
						B_ButtonSkill();
					}
				} else BKey = false;
			}
		}
	}
	
	void SetDashSpeed(float fDashSpeed, float fGravity)
	{
		m_fDashSpeed = fDashSpeed;
		m_fDashGravity = fGravity;
	}
	
	void ProcDashSpeed()
	{
		if (!m_bJumpFlag)
		{
			if (GetDir() == 1)
			{		
				AddX(m_fDashSpeed);		
			}
			else
			{
				AddX(-m_fDashSpeed);	
			}
			
			// The speed decays linearly and is clamped at 0. From 8 with decay 0.5 the slide lasts
			// 16 frames.
			m_fDashSpeed -= m_fDashGravity;
			
			if (m_fDashSpeed < 0) m_fDashSpeed = 0;
		}
	}

	int GetSaveBan()
	{
		return m_cSaveBan;
	}

	void SetSaveBan(int cKey)
	{
		m_cSaveBan = cKey;

		// Each set restarts the 500 ms window used by ProcSaveBan.
		m_dSaveBanTime = System.currentTimeMillis();
	}

	void ProcSaveBan()
	{
		long dNowTime = System.currentTimeMillis();
		// With no refresh for 500 ms, the saved key returns to 0.
		if (dNowTime - m_dSaveBanTime >= 500)
		{
			m_cSaveBan = 0;		
		}
	}

	void ProcDash()
	{
		if (m_bTagFlag || !m_bDashFlag) return;
		
		if (m_iAniNumber == 4)
		{
			// Post-increment: the sound plays when the counter reaches 11, which is once every 12
			// dash frames.
			if (m_iDashSoundCount++ > 10)
			{
				m_iDashSoundCount = 0;
				SoundManager.getInstance().PlaySound("dash");
			}
		}


		// On the ground the dash moves the player each frame. During a jump the drift comes from
		// ProcJump.
		if (!m_bJumpFlag)
		{
			if (GetDir() == 1)
			{
				if (GameMain.GetInstance().m_iGameMode == 1) SetSaveBan(4);
				AddX(GetDashSpeed());
			}
			else
			{
				if (GameMain.GetInstance().m_iGameMode == 1) SetSaveBan(2);
				AddX(-GetDashSpeed());
			}
		}
	}

	void SetBackDash()
	{
		// Fixed hop: with jump 6 and gravity 0.4 the back-dash rises for 15 frames.
		m_fJump = 6.0f;
		m_fGravity = 0.4f;
		m_bSkyFlag = true;

		SoundManager.getInstance().PlaySound("backdash");
	}

	void ProcBackDash()
	{
		if (m_bTagFlag || !m_bBackDashFlag) return;
		
		// The back-dash moves opposite to the facing direction.
		if (GetDir() == 1) AddX(-GetDashSpeed());
		else	AddX(GetDashSpeed());

		_PlayerAni._end_motion(m_iAniNumber);
		ProcJumpChuri(0, 0);
	}

	void SetPower()
	{
		switch (m_cAttackType)
		{
			case 0:
			case 1:
				m_fPower = m_fPlusPower + 3;
				break;
			case 2:
			case 3:
				m_fPower = m_fPlusPower + 3;
				break;
			case 6:
			case 7:
				m_fPower = m_fPlusPower + 5;
				break;
			case 8:
			case 9:
				// Types 8 and 9 set m_fJangPower and leave m_fPower at its last value.
				m_fJangPower = m_fPlusPower + 7;
				break;
			case 10:
			case 11:
				m_fPower = m_fPlusPower + 7;
				// Character 28 in its unchanged form does 2 less on types 10 and 11.
				if (m_cCharacterType == 28 && !m_bChangeFlag) m_fPower = m_fPlusPower + 5;
				break;
			case 12:
			case 13:
				m_fPower = m_fPlusPower + 5;
				break;
			case 14:
			case 15:
				m_fPower = m_fPlusPower + 5;
				break;
			case 16:
			case 17:
				m_fPower = m_fPlusPower + 5;
				break;
			default:
				m_fPower = m_fPlusPower + 3;
				break;
		}

		// Changed character 28 doubles the power. With plus power 2 and type 10 this gives 9 × 2 =
		// 18.
		if (m_cCharacterType == 28 && m_bChangeFlag) m_fPower *= 2;
	}

	void SetDamageSound(int itype)
	{
		// Any type other than 0 or 1 leaves m_szDamage at its last value.
		if (itype == 0)
		{
			String[] szText = new String[]{ "damage1", "damage2", "damage3"};
			m_szDamage = szText[GameValue.GetInstance().GetRandom(3)];
		}
		else if (itype == 1)
		{
			String[] szText = new String[]{ "sword_damage1", "sword_damage2", "sword_damage3"};
			m_szDamage = szText[GameValue.GetInstance().GetRandom(3)];
		}
	}

	/**
	 * Starts attack cAttack for the current character, resetting per-attack state and setting any
	 * jump, gravity, dash and sound the attack needs. When bSend is true it also clears the
	 * pending key command and calls SendAttack at the end; when false only local state changes.
	 */
	void SetAttack(int cAttack, boolean bSend) {
		m_iDamageCount = 0;
		m_iMyDamageCount = 0;
		m_lMoveDelay = System.currentTimeMillis();
		m_bDamageFlag = false;
		m_bGuardFlag = false;
		m_bMoveFlag = true;
		m_bAttackFlag = true;
		m_cAttackType = cAttack;
		// The animation is chosen from m_iAniNumber as it stands on entry. Cases 14 and 15 below
		// change m_iAniNumber for characters 2, 3 and 4 only after this line, so that new number
		// is not used by this call's _SetNow2 or AddSkill.
		_PlayerAni._SetNow2(m_iAniNumber);
		AddSkill(m_iAniNumber);
		// _SetNow2 and AddSkill both run before _Init, so any reordering should keep the animation
		// number in place before the animation is reset.
		_PlayerAni._Init();
		_PlayerCol.Restore();
		// Only in game mode 4 are the three extra colliders in _Col restored. _Col is created with
		// three null slots, so they must be filled before a mode 4 attack or these calls throw.
		if (GameMain.GetInstance().m_iGameMode == 4) {
			_Col[0].Restore();
			_Col[1].Restore();
			_Col[2].Restore();
		}
		if (bSend) KeyCommand.GetInstance().InitCommand();
		// SetPower runs before the switch, so any values the cases set afterwards are not visible
		// to it.
		SetPower();
		// Pairs of attack codes share a branch (0/1, 2/3, 8/9 and so on). Codes 4, 5 and any code
		// above 18 change no jump, sound or damage sound, but still get the resets above and the
		// send below.
		switch (cAttack) {
		case 0: // '\0'
		case 1: // '\001'
			SoundManager.getInstance().PlaySound("baram");
			SetDamageSound(0);

			// Only code 0, not 1, gives character 22 a dash. This is the single place where the
			// two codes in a pair act differently.
			if (cAttack == 0 && m_cCharacterType == 22) SetDashSpeed(4F, 0.1F);

			break;

		case 2: // '\002'
		case 3: // '\003'
			SoundManager.getInstance().PlaySound("baram");
			SetDamageSound(0);
			break;

		case 4: // '\004'
		case 5: // '\005'
		default:
			break;

		case 6: // '\006'
			SoundManager.getInstance().PlaySound("baram");
			SetDamageSound(0);

			// A launch is set by giving m_fJump, m_fGravity and m_bSkyFlag together. In this
			// method every m_bSkyFlag = true comes with one of these, but cases 12 and 13 for
			// characters 0 to 3 and 7 set it with only a dash.
			if (m_cCharacterType == 19 || m_cCharacterType == 29) {
				m_fJump = 6F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
			}

			// Character 38 first gets damage sound 0 and then has it replaced with 1, so the later
			// call wins.
			if (m_cCharacterType == 38) SetDamageSound(1);

			break;

		case 7: // '\007'
			SoundManager.getInstance().PlaySound("baram");
			SetDamageSound(0);

			// Here characters 0, 1 and 29 are launched. Character 28 is launched only while
			// m_bChangeFlag is false, and every other character stays grounded.
			switch (m_cCharacterType) {
			default:
				break;

			case 0: // '\0'
			case 1: // '\001'
			case 29: // '\035'
				m_fJump = 6F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				break;

			case 28: // '\034'
				if (!m_bChangeFlag) {
					m_fJump = 6F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
				}
				break;
			}
			break;

		case 8: // '\b'
		case 9: // '\t'
			// Each skill branch (codes 8 to 17) adds 3 to the special gauge before its
			// per-character effects. Code 18 instead sets m_iSpecialKi to 0.
			AddSpecialKi(3);
			SetDamageSound(0);
			// Character types run from 0 to 38. An unlisted type in this switch plays no sound,
			// but AddSpecialKi and SetDamageSound still run.
			switch (m_cCharacterType) {
			case 0: // '\0'
				SoundManager.getInstance().PlaySound("billy_skill_1");
				break;

			case 1: // '\001'
				SoundManager.getInstance().PlaySound("xas_skill_1");
				break;

			case 2: // '\002'
				SoundManager.getInstance().PlaySound("dungman_skill_1");
				break;

			case 3: // '\003'
				// In this branch only character 3 gets a launch (jump 10, gravity 0.5); the other
				// characters just play a sound or dash.
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("ninja_skill");
				break;

			case 4: // '\004'
				SoundManager.getInstance().PlaySound("devil_skill");
				break;

			case 5: // '\005'
				SoundManager.getInstance().PlaySound("dingo_1");
				break;

			case 6: // '\006'
				SoundManager.getInstance().PlaySound("robo_1");
				break;

			case 7: // '\007'
				SoundManager.getInstance().PlaySound("mal_1");
				break;

			case 8: // '\b'
				SetDashSpeed(5F, 0.1F);
				SoundManager.getInstance().PlaySound("dragal_1");
				break;

			case 9: // '\t'
				SoundManager.getInstance().PlaySound("toki_1");
				break;

			case 10: // '\n'
				SoundManager.getInstance().PlaySound("skelton");
				break;

			case 11: // '\013'
				SetDashSpeed(5F, 0.1F);
				SoundManager.getInstance().PlaySound("moai");
				break;

			case 12: // '\f'
				SoundManager.getInstance().PlaySound("gae_1");
				break;

			case 13: // '\r'
				SoundManager.getInstance().PlaySound("her");
				break;

			case 14: // '\016'
				SoundManager.getInstance().PlaySound("gari");
				break;

			case 15: // '\017'
				SoundManager.getInstance().PlaySound("son");
				break;

			case 16: // '\020'
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 17: // '\021'
				SoundManager.getInstance().PlaySound("bae");
				break;

			case 18: // '\022'
				SoundManager.getInstance().PlaySound("pic");
				break;

			case 19: // '\023'
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 20: // '\024'
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 21: // '\025'
				SoundManager.getInstance().PlaySound("sibal");
				break;

			case 22: // '\026'
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 24: // '\030'
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 25: // '\031'
				SoundManager.getInstance().PlaySound("baedal");
				break;

			case 26: // '\032'
				SoundManager.getInstance().PlaySound("misskim");
				break;

			case 27: // '\033'
				SoundManager.getInstance().PlaySound("tojana");
				break;

			case 28: // '\034'
				// Characters 28 and 36 choose their sound from m_bChangeFlag. The same test is
				// repeated in the later skill branches.
				if (m_bChangeFlag) SoundManager.getInstance().PlaySound(
						"arentitan");
				else SoundManager.getInstance().PlaySound("aren");
				break;

			case 29: // '\035'
				SoundManager.getInstance().PlaySound("naruto");
				break;

			case 30: // '\036'
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				SoundManager.getInstance().PlaySound("psykyo");
				break;

			case 34: // '"'
				SoundManager.getInstance().PlaySound("terius");
				break;

			case 35: // '#'
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			case 36: // '$'
				if (m_bChangeFlag) SoundManager.getInstance().PlaySound(
						"superman");
				else SoundManager.getInstance().PlaySound("clark");
				break;

			case 37: // '%'
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;
			}
			break;

		case 10: // '\n'
		case 11: // '\013'
			AddSpecialKi(3);
			SetDamageSound(0);
			// Most characters are launched in this branch, with jump 7 to 14 and gravity 0.45 to
			// 0.6. Types 18, 21, 23, 26, 31 and 37 play a sound only.
			switch (m_cCharacterType) {
			case 0: // '\0'
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("billy_skill_2");
				break;

			case 1: // '\001'
				m_fJump = 10F;
				m_fGravity = 0.6F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("xas_skill_2");
				break;

			case 2: // '\002'
				m_fJump = 9F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dungman_skill_2");
				break;

			case 3: // '\003'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("ninja_skill");
				break;

			case 4: // '\004'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("devil_skill");
				break;

			case 5: // '\005'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dingo_2");
				break;

			case 6: // '\006'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("robo_2");
				break;

			case 7: // '\007'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("mal_1");
				break;

			case 8: // '\b'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dragal_2");
				break;

			case 9: // '\t'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("toki_2");
				break;

			case 10: // '\n'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("skelton");
				break;

			case 11: // '\013'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("moai");
				break;

			case 12: // '\f'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("gae_2");
				break;

			case 13: // '\r'
				m_fJump = 7F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("her");
				break;

			case 14: // '\016'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("gari");
				break;

			case 15: // '\017'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("son");
				break;

			case 16: // '\020'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 17: // '\021'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("bae");
				break;

			case 18: // '\022'
				SoundManager.getInstance().PlaySound("pic");
				break;

			case 19: // '\023'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 20: // '\024'
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 21: // '\025'
				SoundManager.getInstance().PlaySound("sibal");
				break;

			case 22: // '\026'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 24: // '\030'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 25: // '\031'
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("baedal");
				break;

			case 26: // '\032'
				SoundManager.getInstance().PlaySound("misskim");
				break;

			case 27: // '\033'
				m_fJump = 12F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				// Character 27 plays the "antonio" sound here but "tojana" in codes 8, 9, 12 and
				// 13.
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 28: // '\034'
				// For 28 and 36 the break inside the if skips the launch, so the launch only
				// happens when m_bChangeFlag is false.
				if (m_bChangeFlag) {
					SoundManager.getInstance().PlaySound("arentitan");
					break;
				}
				SoundManager.getInstance().PlaySound("aren");
				m_fJump = 14F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				break;

			case 29: // '\035'
				m_fJump = 12F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("naruto");
				break;

			case 30: // '\036'
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("psykyo");
				break;

			case 34: // '"'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("terius");
				break;

			case 35: // '#'
				SetDashSpeed(10F, 0.5F);
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			case 36: // '$'
				if (m_bChangeFlag) {
					SoundManager.getInstance().PlaySound("superman");
					break;
				}
				SoundManager.getInstance().PlaySound("clark");
				m_fJump = 10F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				break;

			case 37: // '%'
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				// Damage sound 0 was set before this switch; for character 38 it becomes 1 here.
				SetDamageSound(1);
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;
			}
			break;

		case 12: // '\f'
		case 13: // '\r'
			AddSpecialKi(3);
			SetDamageSound(0);
			// This branch is mostly dashes. Through SetDashSpeed the first argument looks like a
			// speed and the second a per-step amount, e.g. 7 and 0.1 for most characters, 8 and
			// 0.1 for the faster ones.
			switch (m_cCharacterType) {
			case 0: // '\0'
				SetDashSpeed(5F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("billy_skill_3");
				break;

			case 1: // '\001'
				SetDashSpeed(5F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("xas_skill_3");
				break;

			case 2: // '\002'
				SetDashSpeed(7F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dungman_skill_3");
				break;

			case 3: // '\003'
				SetDashSpeed(7F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("ninja_skill");
				break;

			case 4: // '\004'
				SoundManager.getInstance().PlaySound("devil_skill");
				break;

			case 5: // '\005'
				SetDashSpeed(7F, 0.1F);
				m_fJump = 6F;
				m_fGravity = 0.3F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("dingo_3");
				break;

			case 6: // '\006'
				SoundManager.getInstance().PlaySound("robo_3");
				break;

			case 7: // '\007'
				SetDashSpeed(7F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("mal_2");
				break;

			case 8: // '\b'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("dragal_3");
				break;

			case 9: // '\t'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("toki_3");
				break;

			case 10: // '\n'
				SetDashSpeed(7F, 0.1F);
				m_fJump = 6F;
				m_fGravity = 0.3F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("skelton");
				break;

			case 11: // '\013'
				SetDashSpeed(7F, 0.1F);
				m_fJump = 6F;
				m_fGravity = 0.3F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("moai");
				break;

			case 12: // '\f'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("gae_3");
				break;

			case 13: // '\r'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("her");
				break;

			case 14: // '\016'
				SetDashSpeed(4F, 0.1F);
				SoundManager.getInstance().PlaySound("gari");
				break;

			case 15: // '\017'
				SoundManager.getInstance().PlaySound("son");
				break;

			case 16: // '\020'
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 17: // '\021'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("bae");
				break;

			case 18: // '\022'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("pic");
				break;

			case 19: // '\023'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 20: // '\024'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 21: // '\025'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("sibal");
				break;

			case 22: // '\026'
				m_fJump = 6F;
				m_fGravity = 0.3F;
				m_bSkyFlag = true;
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				SetDashSpeed(4F, 0.1F);
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 24: // '\030'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 25: // '\031'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("baedal");
				break;

			case 26: // '\032'
				SetDashSpeed(4F, 0.1F);
				SoundManager.getInstance().PlaySound("misskim");
				break;

			case 27: // '\033'
				m_fJump = 12F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SetDashSpeed(6F, 0.1F);
				SoundManager.getInstance().PlaySound("tojana");
				break;

			case 28: // '\034'
				// Unlike the if/break cases, the dash of 6 here runs in both forms of character
				// 28; only the jump depends on m_bChangeFlag.
				if (m_bChangeFlag) SoundManager.getInstance().PlaySound(
						"arentitan");
				else {
					m_fJump = 7F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					SoundManager.getInstance().PlaySound("aren");
				}
				SetDashSpeed(6F, 0.1F);
				break;

			case 29: // '\035'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("naruto");
				break;

			case 30: // '\036'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				// Only character 31 clears m_iAttackCount when starting this attack.
				m_iAttackCount = 0;
				m_fJump = 7F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				m_fJump = 7F;
				m_fGravity = 0.4F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("psykyo");
				break;

			case 34: // '"'
				SetDashSpeed(8F, 0.1F);
				m_fJump = 7F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("terius");
				break;

			case 35: // '#'
				SetDashSpeed(7F, 0.1F);
				m_fJump = 9F;
				m_fGravity = 0.7F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			case 36: // '$'
				if (m_bChangeFlag) {
					m_fJump = 13F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					SoundManager.getInstance().PlaySound("superman");
					break;
				}
				SoundManager.getInstance().PlaySound("clark");
				SetDashSpeed(6F, 0.1F);
				break;

			case 37: // '%'
				m_fJump = 13F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				// With jump 0 and gravity 0.5, m_bSkyFlag still marks character 38 as airborne
				// while it dashes.
				m_fJump = 0.0F;
				m_fGravity = 0.5F;
				SetDashSpeed(7F, 0.1F);
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;
			}
			break;

		case 14: // '\016'
		case 15: // '\017'
			AddSpecialKi(3);
			SetDamageSound(0);
			// Characters 2, 3 and 4 change m_iAniNumber to 22 here. Because the animation was
			// already set above, the new number only takes effect on a later attack or animation
			// call.
			switch (m_cCharacterType) {
			case 2: // '\002'
				m_iAniNumber = 22;
				m_fJump = 10F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				break;

			case 3: // '\003'
				m_iAniNumber = 22;
				m_fJump = 9F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				break;

			case 4: // '\004'
				m_iAniNumber = 22;
				m_fJump = 9F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				break;

			case 11: // '\013'
				SoundManager.getInstance().PlaySound("moai");
				break;

			case 12: // '\f'
				SoundManager.getInstance().PlaySound("gae_4");
				break;

			case 13: // '\r'
				SoundManager.getInstance().PlaySound("her");
				break;

			case 15: // '\017'
				m_fJump = 8F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("son");
				SetDashSpeed(6F, 0.1F);
				break;

			case 16: // '\020'
				m_fJump = 8F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 20: // '\024'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 22: // '\026'
				// The dash speed need not be a whole number, e.g. 9.2 here and 5.2 for character
				// 24.
				SetDashSpeed(9.2F, 0.1F);
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 24: // '\030'
				SetDashSpeed(5.2F, 0.1F);
				SoundManager.getInstance().PlaySound("antonio");
				break;

			case 26: // '\032'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("misskim");
				break;

			case 29: // '\035'
				m_fJump = 12F;
				m_fGravity = 0.45F;
				m_bSkyFlag = true;
				break;

			case 30: // '\036'
				SetDashSpeed(7F, 0.1F);
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				SoundManager.getInstance().PlaySound("psykyo");
				// The dash step is 0.3 here, where most dashes use 0.1.
				SetDashSpeed(2F, 0.3F);
				break;

			case 34: // '"'
				m_fJump = 8F;
				m_fGravity = 0.55F;
				m_bSkyFlag = true;
				break;

			case 35: // '#'
				SetDashSpeed(10F, 0.5F);
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			case 36: // '$'
				if (m_bChangeFlag) {
					SoundManager.getInstance().PlaySound("superman");
					break;
				}
				SoundManager.getInstance().PlaySound("clark");
				break;

			case 37: // '%'
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				SetDamageSound(1);
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;

			// These types match no per-character effect for codes 14 and 15, so they fall to the
			// shared default, the same as any unknown type.
			case 27: // '\033'
			case 28: // '\034'
			case 0: // '\0'
			case 1: // '\001'
			case 5: // '\005'
			case 6: // '\006'
			case 7: // '\007'
			case 8: // '\b'
			case 9: // '\t'
			case 10: // '\n'
			case 14: // '\016'
			case 17: // '\021'
			case 18: // '\022'
			case 19: // '\023'
			case 21: // '\025'
			case 25: // '\031'
			default:
				break;
			}
			break;

		case 16: // '\020'
		case 17: // '\021'
			AddSpecialKi(3);
			SetDamageSound(0);
			switch (m_cCharacterType) {
			case 5: // '\005'
				// Character 5 picks its jump from m_iSpecialCount: 4 gives jump 10 with a sound, 3
				// gives 9, and 1 or 2 give 8. Any other count, such as 0, leaves it grounded and
				// silent.
				if (m_iSpecialCount == 4) {
					m_fJump = 10F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					SoundManager.getInstance().PlaySound("dingo_2");
					break;
				}
				if (m_iSpecialCount == 3) {
					m_fJump = 9F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					break;
				}
				if (m_iSpecialCount == 2 || m_iSpecialCount == 1) {
					m_fJump = 8F;
					m_fGravity = 0.5F;
					m_bSkyFlag = true;
					break;
				}
				break;

			case 9: // '\t'
				SoundManager.getInstance().PlaySound("toki_1");
				break;

			case 12: // '\f'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("gae_1");
				break;

			case 13: // '\r'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("her");
				break;

			case 14: // '\016'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("gari");
				break;

			case 15: // '\017'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("son");
				break;

			case 16: // '\020'
				SetDashSpeed(8F, 0.1F);
				SoundManager.getInstance().PlaySound("cri");
				break;

			case 17: // '\021'
				SoundManager.getInstance().PlaySound("bae");
				break;

			case 18: // '\022'
				m_fJump = 12F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("pic");
				break;

			case 19: // '\023'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 20: // '\024'
				m_fJump = 11F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("tonal");
				break;

			case 22: // '\026'
				SoundManager.getInstance().PlaySound("iori");
				break;

			case 23: // '\027'
				m_fJump = 6F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("roopy");
				break;

			case 25: // '\031'
				SoundManager.getInstance().PlaySound("baedal");
				break;

			case 28: // '\034'
				m_fJump = 6F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				if (m_bChangeFlag) SoundManager.getInstance().PlaySound(
						"arentitan");
				else SoundManager.getInstance().PlaySound("aren");
				break;

			case 29: // '\035'
				SoundManager.getInstance().PlaySound("naruto");
				break;

			case 30: // '\036'
				SoundManager.getInstance().PlaySound("kjoe");
				break;

			case 31: // '\037'
				SoundManager.getInstance().PlaySound("gario");
				break;

			case 32: // ' '
				m_fJump = 9F;
				m_fGravity = 0.5F;
				m_bSkyFlag = true;
				SoundManager.getInstance().PlaySound("brlee");
				break;

			case 33: // '!'
				SoundManager.getInstance().PlaySound("psykyo");
				break;

			case 34: // '"'
				SoundManager.getInstance().PlaySound("terius");
				break;

			case 35: // '#'
				SetDashSpeed(10F, 0.5F);
				SoundManager.getInstance().PlaySound("heihachi");
				break;

			// In this branch character 36 plays "clark" without checking m_bChangeFlag.
			case 36: // '$'
				SoundManager.getInstance().PlaySound("clark");
				break;

			case 37: // '%'
				SoundManager.getInstance().PlaySound("superman");
				break;

			case 38: // '&'
				SetDamageSound(1);
				SoundManager.getInstance().PlaySound("kwanwoo");
				break;

			case 24: // '\030'
			case 26: // '\032'
			case 27: // '\033'
			case 0: // '\0'
			case 1: // '\001'
			case 2: // '\002'
			case 3: // '\003'
			case 4: // '\004'
			case 6: // '\006'
			case 7: // '\007'
			case 8: // '\b'
			case 10: // '\n'
			case 11: // '\013'
			case 21: // '\025'
			default:
				break;
			}
			break;

		case 18: // '\022'
			// Code 18 empties the special gauge and gives invincibility timed from m_lMujukDelay.
			// It adds no gauge.
			m_iSpecialKi = 0;
			m_bMujukFlag = true;
			m_lMujukDelay = System.currentTimeMillis();
			SetDamageSound(0);
			// Both arms of this switch do the same thing, so the character type makes no
			// difference for code 18. The effect is placed 60 units above m_fY.
			switch (m_cCharacterType) {
			case 0: // '\0'
				SetDamageSound(0);
				EffectManager.GetInstance().AddEffect(5, m_fX,
						m_fY - 60F, 0, false, 0.0F);
				break;

			default:
				SetDamageSound(0);
				EffectManager.GetInstance().AddEffect(5, m_fX,
						m_fY - 60F, 0, false, 0.0F);
				break;
			}

			break;
		}

		// The attack is sent only after all local state is set, so the sent attack includes the
		// jump, dash and animation values set above.
		if (bSend) SendAttack();
	}

	/** X좌표를 바라보는데 따라서 바꾼다. */
	void ProcAddX(float xx) {
		if (GetDir() == 1) {
			AddX(xx);
		}
		else {
			AddX(-xx);
		}
	}
	
	/** 날아가는 비거리를 보정한다. */
	boolean ProcJumpChuri(int inowmotion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= inowmotion)
		{
			m_fY -= m_fJump;
			// Each frame Y drops by the current jump speed, then the speed loses m_fGravity; e.g.
			// jump 10, gravity 2 moves Y up 10, 8, 6, then starts falling.
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				ClearFlag();
				m_iAniNumber = 0;
			}
			
			// X still moves on the frame the floor is hit, because this runs after the floor
			// check.
			ProcAddX(fSpeed);
			return true;
		}
		return false;
	}
	/** start_motion에서부터 end_motion에 이르기전에 X좌표 보정을 ON으로 한다. 여기서는 점프력 보정이 없습니다. */
	boolean ProcJumpChuri2(int start_motion, int end_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				ClearFlag();
				m_iAniNumber = 0;
				// Returns true only on landing, so the caller can tell landing apart from an
				// ordinary flight frame.
				return true;
			}
			else {
				//아니면 X좌표에 fSpeed를 더해준다. 
				if(_PlayerAni.GetNow_Motion() <= end_motion)
					ProcAddX(fSpeed);
			}			
		}
		return false;
	}
	
	/** start_motion에서부터 X좌표 보정을 ON으로 한다. 여기서는 점프력 보정이 없습니다. */
	boolean ProcJumpChuri3(int start_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				// On landing here the flags and animation number are kept, so the caller must
				// reset them.
				return true;
			}
			else {
				//아니면 X좌표에 fSpeed를 더해준다. 
				ProcAddX(fSpeed);				
			}			
		}
		return false;
	}
	
	/** start_motion에서 움직임을 시작한다. X좌표 보정은 sprite_startspeed_motion부터 한다. */
	boolean ProcJumpChuri4(int start_motion, int sprite_startspeed_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			// Once the jump turns downward, the fall speed is fixed at 7 per frame instead of
			// speeding up.
			if(m_fJump < 0)
				m_fJump = -7;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				ClearFlag();
				m_iAniNumber = 0;
				return true;
			}		
		}
		
		// This check is outside the start_motion block, so X can move before Y does.
		if(_PlayerAni.GetNow_Motion() >= sprite_startspeed_motion)
		{
			ProcAddX(fSpeed);				
		}
		return false;
	}	
	
	boolean ProcJumpChuri5(int start_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				m_iAniNumber = 0;
				return true;
			}	
			else {
				//아니면 X좌표에 fSpeed를 더해준다. 
					ProcAddX(fSpeed);				
			}				
		}
		return false;
	}	
	
	/** inowmotion 모션일 때만 점프와 X좌표 보정을 한다. */
	boolean ProcJumpChuri6(int inowmotion, float fSpeed) {
		// Only an exact match on the motion runs, so a skipped motion frame means no movement at
		// all.
		if(_PlayerAni.GetNow_Motion() == inowmotion)
		{
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				ClearFlag();
				m_iAniNumber = 0;
			}
			
			ProcAddX(fSpeed);		
			return true;
		}
		return false;
	}	
	
	
	/** start_motion에서 end_motion 사이에 X좌표로 fSpeed만큼 쳐낸다.*/
	boolean ProcJumpChuri7(int start_motion, int end_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion &&
		_PlayerAni.GetNow_Motion() <= end_motion)
		{
			
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			if(CheckBadak())
			{				
				SoundManager.getInstance().PlaySound("badak");
				// On landing it moves on to the next motion, which can end the start to end
				// window.
				_PlayerAni.AddNowMotion();	
			}
			
			ProcAddX(fSpeed);				
			return true;
		}
		return false;
	}	
	
	/** start_motion부터 X좌표로 fSpeed만큼 쳐낸다.*/
	boolean ProcJumpChuri8(int start_motion, float fSpeed) {
		if(_PlayerAni.GetNow_Motion() >= start_motion)
		{
			
			m_fY -= m_fJump;
			m_fJump -= m_fGravity;
			//날아가다가 바닥을 만났다면?
			CheckBadak();					
			ProcAddX(fSpeed);				
			return true;
		}
		return false;
	}	
	
	/** start_motion에서 공격을 시작한다.*/
	void Proc_Jang(int start_motion, int ix, int iy, float bx, float by, int time) {
		// The finished animation is reset first, so a new attack can only start from animation 0.
		if(_PlayerAni._end_motion(m_iAniNumber))
		{
			ClearFlag();
			m_iAniNumber = 0;
		}
		if(_PlayerAni.GetNow_Motion() == start_motion &&
			(_PlayerAni.Ani_cnt)== 0)
		{
			// The X offset is mirrored by facing, while the Y offset always goes upward.
			if(GetDir() == 1)
				SetJang(0, m_fX + ix, m_fY - iy, bx, by, time,GetDir(),0,0);
			else {
				SetJang(0, m_fX - ix, m_fY - iy, bx, by, time,GetDir(),0,0);
			}
		}
		
	}

	/**
	   * <pre>
	   * 함수설명 : 캐릭터 공격 처리
	   * </pre>
	   */
	 void ProcAttack()
	{

		// While tagging, no attack logic runs at all: animation is not advanced, the attack flag
		// is not cleared, and no hit is checked.
		if (m_bTagFlag)
			return;

		// Everything below runs only while an attack is in progress; the attack type picks the
		// branch and the character type picks the per-character variant inside it.
		if (m_bAttackFlag)
		{


			switch (m_cAttackType) {
			case 0://잡기
				// The usual ending pattern: when the animation reports its last motion done,
				// ClearFlag ends the attack and m_iAniNumber goes back to 0 so the next frame
				// starts from animation 0.
				if(_PlayerAni._end_motion(m_iAniNumber) )
				{
					ClearFlag();		  
					m_iAniNumber = 0;
				}

				switch (m_cCharacterType) {
				// Character 35 moves forward during motions 0–1 at 5 per frame and during motions
				// 4–5 at 10 per frame, so the grab lunges in two steps.
				case 35:
					if (_PlayerAni.GetNow_Motion() == 0 || _PlayerAni.GetNow_Motion() == 1)
						ProcAddX(5);
					if (_PlayerAni.GetNow_Motion() == 4 || _PlayerAni.GetNow_Motion() == 5)
						ProcAddX(10);
					break;
				}

				CheckEnemy();
				break;
			case 1://블레이드 업
				{
					if(_PlayerAni._end_motion(m_iAniNumber) ) 
					{
						ClearFlag();		  
						m_iAniNumber = 0;	
					}
				}
				CheckEnemy();
				break;
			case 2://블레이드 다운
				if(_PlayerAni._end_motion(m_iAniNumber) )
				{
					ClearFlag();		  
					m_iAniNumber = 0;
				}
				// Blade down drifts half a unit per frame in the facing direction; direction 1
				// moves toward +X, any other value toward -X.
				if ( GetDir() == 1 )
					AddX(0.5f);  
				else
					AddX(-0.5f);
				CheckEnemy();
				break;

			case 3: // 잡기 타격
				if(_PlayerAni._end_motion(m_iAniNumber) )
				{
					ClearFlag();		  
					m_iAniNumber = 0;
				}

				CheckEnemy();  
				break;

			case 6://방어 
				// Characters 19 and 29 never call ClearFlag here and ignore the return of
				// _end_motion, so ending this attack is left to ProcJumpChuri.
				switch (m_cCharacterType) {
				case 19:
					_PlayerAni._end_motion(m_iAniNumber);
					ProcJumpChuri(1,1.5f);
					break;

				case 29:
					_PlayerAni._end_motion(m_iAniNumber);
					ProcJumpChuri(0,1.5f);
					break;
				default :
					if(_PlayerAni._end_motion(m_iAniNumber) ) 
					{
						ClearFlag();		  
						m_iAniNumber = 0;	
					}
				}
				CheckEnemy();		 
				break;

			case 7://파쇄 A -x길잡
				switch (m_cCharacterType) {
				case 28:
					// Character 28 acts as two forms selected by m_bChangeFlag: unchanged it is a
					// jump attack ended through ProcJumpChuri, changed it uses the plain
					// end-of-animation rule.
					if ( m_bChangeFlag == false) {
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,1.5f);
					}
					else {
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;	
						}  
						CheckEnemy();
					}
					break;
				case 0:
				case 1:
				case 29:
					_PlayerAni._end_motion(m_iAniNumber);
					ProcJumpChuri(0,1.5f);
					break;
				default :
					if(_PlayerAni._end_motion(m_iAniNumber) ) 
					{
						ClearFlag();		  
						m_iAniNumber = 0;	
					}  
					CheckEnemy();
					break;	
				}  
				// This runs after the inner switch for every character, so the default case and
				// character 28 in its changed form check for enemies twice in the same frame.
				CheckEnemy();		

				break;
			case 8: // 근거리 원거리 돌진
			case 9: // 근거리 원거리 돌진 방향반대
				{
					switch (m_cCharacterType) {
					case 0:
						// The many Proc_Jang calls differ only in their per-character numbers.
						// Character 35 alone passes 0 for the fourth value and 25 for the last,
						// where the others pass a nonzero fourth value and 230.
						Proc_Jang(4, 70, 40, 6.0f, 0, 230); 
						break;
					case 1:
						Proc_Jang(4, 70, 35, 5.0f, 0, 230); 
						break;
					case 2:
						Proc_Jang(4, 92, 38, 6.5f, 0, 230); 
						break;
					case 3:
						{  
							// ProcJumpChuri runs before _end_motion here, the opposite of the
							// usual order, and the projectile is spawned after both have run.
							ProcJumpChuri(0,0);
							_PlayerAni._end_motion(m_iAniNumber);
							// Motion 2 with Ani_cnt 0 is the first frame of that motion, so one
							// projectile is spawned per attack rather than one per frame. The same
							// pattern is used for every SetJang below.
							if (_PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0) {
								// The projectile is spawned 15 units ahead of the character in the
								// facing direction and 50 units above it. Example: with m_fX = 120
								// and direction 1 it appears at X = 135.
								if ( GetDir() == 1 ) SetJang (0, m_fX + 15,  m_fY - 50, 5.5f, 4,  230,  GetDir(), 0, 0);  
								else                 SetJang (0, m_fX - 15,  m_fY - 50, 5.5f, 4,  230,  GetDir(), 0, 0);  
							}	  
						}
						break;
					case 5: 
						Proc_Jang(3, 62, 49, 5.2f, 0, 230);
						break;
					case 6:
						Proc_Jang(2, 65, 40, 4.7f, 0, 230);		
						break;
					case 7: 
						Proc_Jang(3, 80, 25, 4.7f, 0, 230);	
						break;
					case 9:
						Proc_Jang(5, 56, 28, 4.9f, 0, 230);
						break;
					case 10:  
						Proc_Jang(2, 97, 45, 4.9f, 0, 230);
						break;
					case 12:
						if(_PlayerAni._end_motion(m_iAniNumber))
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						if (_PlayerAni.GetNow_Motion() == 4 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 60,  m_fY - 34, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (0, m_fX - 60,  m_fY - 34, 4.9f, 0,  230,  GetDir(), 0, 0);
						}
						// Character 12 fires two projectiles per attack: type 0 at motion 4 and
						// type 1 at motion 6, both from the same offset.
						if (_PlayerAni.GetNow_Motion() == 6 && _PlayerAni.Ani_cnt == 0) { // 보이지 않는 무기 -ㅁ-
							if ( GetDir() == 1 ) SetJang (1, m_fX + 60,  m_fY - 34, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (1, m_fX - 60,  m_fY - 34, 4.9f, 0,  230,  GetDir(), 0, 0);
						}
						break;
					case 13:
						Proc_Jang(2, 81, 55, 4.9f, 0, 230); 
						break;
					case 14:
						Proc_Jang(4, 96, 55, 4.9f, 0, 230); 
						break;
					case 15:
						Proc_Jang(2, 76, 33, 4.9f, 0, 230); 
						break;  
					case 16:
						Proc_Jang(2, 57, 27, 4.9f, 0, 230); 
						break;
					case 17:
						Proc_Jang(1, 49, 56, 4.9f, 0, 230); 
						break;
					case 18:
						Proc_Jang(7, 120, 50, 4.9f, 0, 230); 
						break;
					case 19:
						Proc_Jang(2, 95, 25, 4.9f, -2.1f, 230); 
						break;
					case 20:
						Proc_Jang(2, 86, 18, 4.9f, -2.1f, 230); 
						break;
					case 21:
						Proc_Jang(1, 64, 34, 4.9f, 0, 230); 
						break;
					case 22:
						Proc_Jang(2, 52, 0, 4.9f, 0, 230); 
						break;
					case 24:
						if(_PlayerAni._end_motion(m_iAniNumber))
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						if (_PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0) {
							int iani = 0;
							// Half the time the projectile uses animation 1 instead of 0, picked
							// once when the projectile is spawned.
							if(GameValue.GetInstance().GetProbabilty(0.5)) iani = 1; //50%
							if ( GetDir() == 1 ) SetJang (0, m_fX + 83,  m_fY - 38, 4.9f, 0,  230,  GetDir(), iani, 0);  
							else                 SetJang (0, m_fX - 83,  m_fY - 38, 4.9f, 0,  230,  GetDir(), iani, 0);
						}
						break;
					case 25:
						Proc_Jang(2, 78, 41, 4.9f, 0, 230); 
						break;
					case 26:
						Proc_Jang(2, 41, 16, 4.9f, 0, 230); 
						break;
					case 27:
						Proc_Jang(2, 50, 0, 4.9f, 0, 230); 
						break;
					case 28:
						// When character 36 is changed, it uses the same numbers as character 37.
						if (m_bChangeFlag==false)
							Proc_Jang(2, 60, 50, 4.9f, 0, 230); 
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}
							CheckEnemy();
						}
						break;
					case 29:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}    
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 75,  m_fY - 40, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (0, m_fX - 75,  m_fY - 40, 4.9f, 0,  230,  GetDir(), 0, 0);
						}
						if (_PlayerAni.GetNow_Motion() == 3 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (1, m_fX + 69,  m_fY - 28, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (1, m_fX - 69,  m_fY - 28, 4.9f, 0,  230,  GetDir(), 0, 0);
						}
						break;
					case 30:
						Proc_Jang(1, 75, 38, 4.9f, 0, 230); 
						break;
					case 31:
						Proc_Jang(1, 48, 0, 4.9f, 0, 230); 
						break;
					case 32:
						Proc_Jang(3, 84, 30, 4.9f, 0, 230); 
						break;
					case 33:
						Proc_Jang(2, 52, 0, 4.9f, 0, 230);
						break;
					case 34:
						Proc_Jang(4, 52, 0, 4.9f, 0, 230); 
						break;
					case 35: 
						// Character 35 uses Proc_Jang with a reach of 195.
						Proc_Jang(3, 195, 51, 0, 0, 25);
						break;
					case 36:
						if (m_bChangeFlag==false)
							Proc_Jang(1, 65, 55, 4.9f, 0, 230); 
						else
						{
							Proc_Jang(3, 68, 63, 4.9f, 0, 230);
						}
						break;
					case 37: 
						Proc_Jang(3, 68, 63, 4.9f, 0, 230);
						break;
					case 38: 
						Proc_Jang(2, 108, 45, 4.9f, 0, 230);
						break;
					default :
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						CheckEnemy();   
						break;  
					}
				}
				break;  

			case 10: // 공중 원거리 공격
			case 11:
				{
					switch (m_cCharacterType) {
					case 0:
						_PlayerAni._end_motion(m_iAniNumber);
						// Character 0 gets a one-time push forward of 15 units at the first frame
						// of motion 2, then continues the jump.
						if (_PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0) {
							ProcAddX(15);
						} 
						ProcJumpChuri(4,4.0f);
						CheckEnemy();
						break;
					case 1:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,3.5f);
						CheckEnemy();
						break; 
					case 2:
						_PlayerAni._end_motion(m_iAniNumber);
						// m_iSpecialCount is set to 2 for character 0 and for the default case
						// when a special ends. Character 2 falls in that default case, so it gets
						// the 2 there; its stronger jump value of 5.5 is used only when the count
						// is 1.
						if (m_iSpecialCount==1) {
							ProcJumpChuri(4,5.5f);
						} else {
							ProcJumpChuri(4,3.5f); 
						}
						CheckEnemy();
						break;
					case 3:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,1.5f);
						CheckEnemy();
						break;
					case 4:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,3.5f);
						CheckEnemy();
						break;
					case 5: // 공중 원거리 공격 변수 2로
						_PlayerAni._end_motion(m_iAniNumber);  
						ProcJumpChuri(2,3.5f);  
						CheckEnemy();
						break;
					case 6: 
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,3.5f);
						CheckEnemy();
						break;
					case 7:
						_PlayerAni._end_motion(m_iAniNumber);
						// Character 7 uses the three-argument jump variant.
						ProcJumpChuri4(4,0,3.5f);  
						CheckEnemy();
						break;
					case 8: 
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,0);
						CheckEnemy();
						break;
					case 9:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,4.0f);
						CheckEnemy();
						break;
					case 10:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 11:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(3,4.0f);
						CheckEnemy();
						break;
					case 12:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 13:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,4.0f);
						CheckEnemy();
						break;
					case 14:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 15:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 16:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 17:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,4.0f);
						CheckEnemy();
						break;
					case 19: // 공중 원거리 공격변수 0으로
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,4.0f);  
						CheckEnemy();
						break; 
					case 20:
						_PlayerAni._end_motion(m_iAniNumber); 
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;
					case 21:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}  
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (1, m_fX + 40,  m_fY - 85, 2.9f, -5.1f,  80,  GetDir(), 1, 0);  
							else                 SetJang (1, m_fX - 40,  m_fY - 85, 2.9f, -5.1f,  80,  GetDir(), 1, 0); 
						}  
						break;
					case 22:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,4.0f);
						CheckEnemy();
						break;
					case 24:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,3.0f);
						CheckEnemy();
						break;
					case 25:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,3.0f);
						CheckEnemy();
						break; 
					case 27:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,3.0f);
						CheckEnemy();
						break;
					case 28:
						if (m_bChangeFlag==false) {
							_PlayerAni._end_motion(m_iAniNumber);   	
							CheckEnemy();
							// Only while m_fJump is negative: the character drifts forward 1.5
							// units and drops 8.3 units each frame to cover the height difference
							// between animations.
							if (m_fJump<0) {
								ProcAddX(1.5f);
								m_fY+=8.3f; // 애니메이션 높이 차이 보정
							}						
							ProcJumpChuri(3,5.0f);	 
						}
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}  
							CheckEnemy();  
						}
						break;  
					case 29:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,4.0f);
						CheckEnemy();
						break;
					case 30:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(1,4.0f);
						CheckEnemy();
						break;  					  
					case 32:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,4.0f);
						CheckEnemy();
						break;
					case 33:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,3.5f);
						CheckEnemy();
						break;
					case 34:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,1.5f);
						CheckEnemy();
						break;
					case 35:
						// Once character 35 is past motion 0, its dash speed is set to zero for
						// the rest of the air attack.
						if(_PlayerAni.GetNow_Motion() > 0) m_fDashSpeed = 0;
						_PlayerAni._end_motion(m_iAniNumber);   				  
						ProcJumpChuri(2,2.5f);  
						CheckEnemy();
						break;
					case 36:
						if (m_bChangeFlag==false) {
							_PlayerAni._end_motion(m_iAniNumber);   			
							ProcJumpChuri(1,4.0f);
							CheckEnemy();
						}
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}  
							CheckEnemy(); 
						}
						break;
					case 38:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(3,4.0f);
						CheckEnemy();
						break; 
					default:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						CheckEnemy(); 
						break;		       
					}
				}
				break;
			case 12: // 지상 원거리 공격                       
			case 13: // 지상 원거리 공격 - 방향 반대   
				{
					switch (m_cCharacterType) {
					case 5:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,0);
						CheckEnemy();
						break; 
					case 10:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,0);
						CheckEnemy();
						break;
					case 15:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}   

						if (_PlayerAni.GetNow_Motion() == 7 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 73,  m_fY - 31, 4.9f, 0,  230,  GetDir(), 1, 0);  // 테니스채 
							else                 SetJang (0, m_fX - 73,  m_fY - 31, 4.9f, 0,  230,  GetDir(), 1, 0);  
						}    
						break; 
					case 16:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						if (_PlayerAni.GetNow_Motion() == 7 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 52,  m_fY - 34, 4.9f, -0.8f,  230,  GetDir(), 1, 0);  // 테니스채 
							else                 SetJang (0, m_fX - 52,  m_fY - 34, 4.9f, -0.8f,  230,  GetDir(), 1, 0);  
						}  
						break; 
					case 22:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,3.0f);
						CheckEnemy();
						break; 
					case 27:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(7,3.5f);
						CheckEnemy();
						break; 
					case 28:

						if (m_bChangeFlag==false) {
							_PlayerAni._end_motion(m_iAniNumber); 
							ProcJumpChuri(1,0);	 
							CheckEnemy();
						}
						else{
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}
							CheckEnemy();
						} 
						break;  
					case 31:
						// Character 31 uses _Ani instead of _end_motion, so the animation never
						// ends the attack by itself. The attack has two phases driven by
						// m_iAttackCount.
						_PlayerAni._Ani(m_iAniNumber);
						if (m_iAttackCount == 0) {
							// Phase 0 lasts until ProcJumpChuri3 returns true. Then the attack
							// moves to phase 1 with a fresh jump of 7.0, gravity of 0.5, and the
							// collision box restored from _RePlayerCol.
							if (ProcJumpChuri3(0,4.0f)) {
								m_iAttackCount = 1;
								m_fJump = 7.0f;
								m_fGravity = 0.5f;  
								_PlayerCol.Restore(_RePlayerCol);    
							}    
							CheckEnemy();       
						}
						else if (m_iAttackCount == 1) {
							// m_iAttackCount stays at 1 after this. The shown code never sets it
							// back to 0, so a later attack by character 31 goes straight to phase
							// 1.
							ProcJumpChuri(0,4.0f); 
							CheckEnemy();        
						}   
						break;  
					case 33:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,3.0f);
						CheckEnemy();
						break;
					case 34:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(4,3.0f);
						CheckEnemy();
						break;
					case 35:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						// ProcJumpChuri8 runs after the end check, even on the frame the attack
						// was just cleared.
						ProcJumpChuri8(0,0); 
						CheckEnemy();
						break;
					case 36:
						// This branch is the reverse of the others: for character 36 the changed
						// form jumps and the unchanged form plays the plain animation.
						if (m_bChangeFlag) {
							_PlayerAni._end_motion(m_iAniNumber);
							ProcJumpChuri(3,4.5f);
							CheckEnemy(); 
						}
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}
							CheckEnemy();
						} 
						break; 
					case 37:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(3,7.5f);
						CheckEnemy(); 
						break;
					case 38:
						// Until motion 8, the character rises 1 unit each frame before the jump
						// step runs.
						if (_PlayerAni.GetNow_Motion() < 8)
							AddY(-1); 
						ProcJumpChuri(8,3.5f);	 
						_PlayerAni._end_motion(m_iAniNumber);
						CheckEnemy();
						break;
					default :
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						CheckEnemy();  
						break;  
					}
				}
				break;  
			case 14: // 지상 대공 공격
			case 15: // 지상 대공 공격 - 방향 반대
				{ 
					switch (m_cCharacterType) {
					case 2:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,0);
						if (_PlayerAni.GetNow_Motion() == 2 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 77,  m_fY - 18, 4.5f, 3.5f,  230,  GetDir(), 1, 0);  
							else                 SetJang (0, m_fX - 77,  m_fY - 18, 4.5f, 3.5f,  230,  GetDir(), 1, 0);  
						} 
						break; 
					case 3:  
					case 4:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,4.5f);
						CheckEnemy();  
						break;    
					case 15:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(3,4.5f);
						CheckEnemy();
						break;
					case 16:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(0,-2.5f);
						CheckEnemy();
						break;
					case 29:
						// Character 29 moves backward 4 units each frame, against its facing
						// direction, while it fires upward.
						if ( GetDir() == 1 ) AddX(-4.0f);  
						else                   AddX(4.0f); 
						ProcJumpChuri(0,0);
						_PlayerAni._end_motion(m_iAniNumber);
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 62,  m_fY + 7, 5.5f, 4,  230,  GetDir(), 0, 0);  
							else                 SetJang (0, m_fX - 62,  m_fY + 7, 5.5f, 4,  230,  GetDir(), 0, 0);  
						}
						break;
					case 34:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri(2,3.5f);	 
						CheckEnemy();  
						break;
					case 35:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}  
						if (_PlayerAni.GetNow_Motion() == 5 && _PlayerAni.Ani_cnt == 0) {
							// SetDashSpeed is set only on the first frame of the motion, so the
							// dash starts once rather than every frame.
							SetDashSpeed(10, 0.5f); 
						}   
						CheckEnemy();
						break;
					case 36:
						if (m_bChangeFlag) {
							if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
								SetDashSpeed(21, 0.7f); 
							}   
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							} 
							CheckEnemy();   
						}
						else { 
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}  
							CheckEnemy();
						}
						break;  
					case 37:
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							SetDashSpeed(21, 0.7f); 
						}   
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						CheckEnemy();
						break;
					case 38:
						// Ani_cnt == 0 is true at the start of every motion, so character 38 moves
						// forward 8 units at the start of each motion, not once per attack.
						if (_PlayerAni.Ani_cnt == 0)
							ProcAddX(8);
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						CheckEnemy(); 
						break;
					default :
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						CheckEnemy();  
						break; 
					} 
				}
				break;  

			case 16: // 공중 근거리 공격                  
			case 17: // 공중 근거리 공격 - 방향 반대    
				{ 
					switch (m_cCharacterType) {
					case 5:
						// Character 5 relies on m_iSpecialCount, which is set to 4 when its
						// special ends. A count of 4 gives a jump of 4.5, counts 1 to 3 give no
						// jump, and any other count only checks for enemies. Nothing here clears
						// the attack, because _Ani is used instead of _end_motion.
						if (m_iSpecialCount==4) {
							_PlayerAni._Ani(m_iAniNumber);
							ProcJumpChuri(0,4.5f);
						}
						if (m_iSpecialCount==3 || m_iSpecialCount==2 || m_iSpecialCount==1) {
							_PlayerAni._Ani(m_iAniNumber); 
							ProcJumpChuri(0,0); 
						}
						CheckEnemy();  
						break; 
					case 14:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						if (_PlayerAni.GetNow_Motion() == 1 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (0, m_fX + 96,  m_fY - 55, 4.9f, 0,  230,  GetDir(), 0, 0);  
							else                 SetJang (0, m_fX - 96,  m_fY - 55, 4.9f, 0,  230,  GetDir(), 0, 0);  
						} 
						if (_PlayerAni.GetNow_Motion() == 4 && _PlayerAni.Ani_cnt == 0) {
							if ( GetDir() == 1 ) SetJang (1, m_fX + 70 ,  m_fY, 6.9f, 0,  30,  GetDir(), 1, 0);  
							else                 SetJang (1, m_fX - 70,  m_fY, 6.9f, 0,  30,  GetDir(), 1, 0);  
						} 
						break;
					case 18:
						_PlayerAni._end_motion(m_iAniNumber);
						// Each ProcJumpChuri6 call passes its own first argument and jump value,
						// so one frame can run several of them. Character 19 uses six; keep them
						// in this order if changing them.
						ProcJumpChuri6(0,5.0f);
						ProcJumpChuri6(12,2.0f);
						CheckEnemy();
						break; 
					case 19:
						_PlayerAni._end_motion(m_iAniNumber);
						ProcJumpChuri6(0,5.0f);
						ProcJumpChuri6(1,5.0f);
						ProcJumpChuri6(2,5.0f); 
						ProcJumpChuri6(3,5.0f);
						ProcJumpChuri6(10,3.0f);
						ProcJumpChuri6(11,2.0f);
						CheckEnemy();
						break; 
					case 20:
						_PlayerAni._end_motion(m_iAniNumber); 
						ProcJumpChuri(11,0); 
						if (_PlayerAni.GetNow_Motion() >= 5 && _PlayerAni.GetNow_Motion()<=8) {
							ProcAddX(10);  
						}
						CheckEnemy();
						break;
					case 23:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						ProcJumpChuri3(0,0); 
						if (_PlayerAni.GetNow_Motion() >= 0 && _PlayerAni.GetNow_Motion()<=2) {
							ProcAddX(4); 
						} 
						CheckEnemy();
						break;
					case 25:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						if (_PlayerAni.GetNow_Motion() >= 8) {
							ProcAddX(4.5f); 
						}
						CheckEnemy();
						break; 
					case 28:
						if (m_bChangeFlag) {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}  
						}
						else {
							if(_PlayerAni._end_motion(m_iAniNumber) ) 
							{
								ClearFlag();		  
								m_iAniNumber = 0;
							}
							ProcJumpChuri3(1,0);
						}   
						CheckEnemy();
						break;    
					case 32:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}
						ProcJumpChuri3(0,2.0f);  	
						CheckEnemy();
						break;
					case 33:
						if(_PlayerAni._end_motion(m_iAniNumber) )
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						}   
						if (_PlayerAni.GetNow_Motion() <= 3) {
							ProcAddX(4.5f); 
						}  
						if (_PlayerAni.GetNow_Motion() == 8 && _PlayerAni.Ani_cnt == 0) {
							SetDashSpeed(8, 0.3f); 
						}
						CheckEnemy();  
						break;
					case 35:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 

						if (_PlayerAni.GetNow_Motion() == 4 || _PlayerAni.GetNow_Motion() == 5) {
							ProcAddX(12.5f); 
						}
						CheckEnemy();   

						break;  
					case 38:
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;
						} 
						if (_PlayerAni.GetNow_Motion() == 8) {
							ProcAddX(10); 
						}
						CheckEnemy(); 
						break;
					default :
						if(_PlayerAni._end_motion(m_iAniNumber) ) 
						{
							ClearFlag();		  
							m_iAniNumber = 0;

							switch(m_cCharacterType)
							{
							// Character 36 moves forward 86 units only once, on the frame its
							// default air attack ends.
							case 36:
								ProcAddX(86.0f);
								break;
							}
						}
						CheckEnemy();  
						break;
					}			 
				}
				break; 

			case 18: // 특기
				// The rest of the special runs only on the frame its animation ends: the device
				// vibrates, the attack is cleared, and m_iSpecialCount is set for each character.
				// m_iAniNumber is not reset here, unlike the other cases.
				if(_PlayerAni._end_motion(m_iAniNumber) )
				{
					SifaActivity.StartVibrator(1000);
					ClearFlag();

					switch (m_cCharacterType) {
			
						case 0:
							m_iSpecialCount = 2;
							break;
						case 5:
							m_iSpecialCount = 4;
							break;
						case 9:
						case 13:
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
						case 23:
						case 25:
						case 28:
						case 29:
						case 30:
						case 31:
						case 33:
						case 34:
						case 35:
						case 36:
						case 37:
						case 38:
							m_iSpecialCount = 1;
							break;
							
						case 32:	
							// Character 32 is the only one that gets a count of 7.
							m_iSpecialCount = 7;
							break;
						default :
							m_iSpecialCount = 2;
							break;

					}
				}

				break;
			} 
		}   
	}

	// 캐릭터별 필살기 공격 설정, 필살기가 나가면 true
	boolean ProcSpecial()
	{
		if(m_iSpecialCount<=0)
			return false;
		
		if(m_cCharacterType==0 || m_cCharacterType==8 || m_cCharacterType==10 || m_cCharacterType==11)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==1 || m_cCharacterType==24)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==2)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==3)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==4 || m_cCharacterType==26)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=22;
				SetAttack(15,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==7)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==6)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=13;
				SetAttack(2,true);
			}
		}
		else if(m_cCharacterType==12)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=24;
				SetAttack(17,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(11,true);
			}
		}
		else if(m_cCharacterType==14)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=24;
				SetAttack(17,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
		}
		else if(m_cCharacterType==27)
		{
			if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=21;
				SetAttack(13,true);
			}
		}
		else if(m_cCharacterType==32)
		{
			// Type 32 counts down from 7, with each count choosing its own step. Count 4 also
			// starts a dash.
			if(m_iSpecialCount==7 || m_iSpecialCount==6)
			{
				m_bMujukFlag=true;
				m_iAniNumber=13;
				SetAttack(0,true);
			}
			else if(m_iSpecialCount==5)
			{
				m_bMujukFlag=true;
				m_iAniNumber=14;
				SetAttack(1,true);
			}
			else if(m_iSpecialCount==4)
			{
				m_bMujukFlag=true;
				SetDashSpeed(4.0f,0.1f);
				m_iAniNumber=16;
				SetAttack(7,true);
			}
			else if(m_iSpecialCount==3)
			{
				m_bMujukFlag=true;
				m_iAniNumber=20;
				SetAttack(10,true);
			}
			else if(m_iSpecialCount==2)
			{
				m_bMujukFlag=true;
				m_iAniNumber=22;
				SetAttack(14,true);
			}
			else if(m_iSpecialCount==1)
			{
				m_bMujukFlag=true;
				m_iAniNumber=24;
				SetAttack(16,true);
			}
		}
		else if(m_cCharacterType==5)
		{
			m_bMujukFlag=true;
			m_iAniNumber=24;
			SetAttack(16,true);
		}
		else if(m_iSpecialCount==1)
		{
			m_bMujukFlag=true;
			m_iAniNumber=24;
			SetAttack(17,true);
		}
		return true;
	}
	
	/**
	 * HP never goes below 0. Reaching 0 forces damage type 1, so a finishing blow always launches.
	 */
	void SubHP(float fpower)
	{
		
		m_fHP-=fpower;	

		if (m_fHP<=0)
		{
			m_fHP=0;
			m_cDamageType=1;
		}
	}

	/**
	 * The change happens at most once, guarded by m_bChangeFlag. It applies only to types 28 and
	 * 36 outside practice. It needs HP at or below 50 (30 for type 36) and m_fY at or below
	 * GetBadak(), so it never triggers mid-air.
	 */
	void ProcChangeUser()
	{
		if(m_bChangeFlag)
			return;
		if(m_cCharacterType==28 || m_cCharacterType==36)
		{
			if(GameMain.GetInstance().m_bPractice==true)
				return;
			int iLimitHP=50;
			if(m_cCharacterType == 36)
				iLimitHP=30;
			if(m_fHP<=iLimitHP && m_fY>=GetBadak())
			{
				m_bChangeFlag=true;
				// 이펙트 추가
				EffectManager.GetInstance().AddEffect(11, m_fX ,m_fY,0,false,0);
				InitChangeUser();
			}
		}
	}

	/**
	 * Applies a hit of cDamageType from the opponent at index isun. Every state flag is cleared
	 * first and m_bDamageFlag is set last, so the hit overrides any jump, dash, guard or attack in
	 * progress. The switch below reads m_cDamageType, not the parameter, so later overrides of the
	 * field decide the reaction.
	 */
	void SetDamage(int cDamageType,int cDir,float fPower,boolean bSend,int isun)
	{
		m_iPowerType=0;
		m_bTagFlag=false;
		m_bStartTag=false;
		m_bAttackFlag=false;
		m_bDownFlag=false;
		m_bDashFlag=false;
		m_bBackDashFlag=false;
		m_bDamageFlag=false;
		m_bGuardFlag=false;
		m_bSkyFlag=false;
		m_fDashSpeed=0;
		m_bJumpFlag=false;
		
		m_bMoveFlag=true;	
		m_bDamageFlag=true;
		m_cDamageType=cDamageType;
		m_iSpecialCount=0;
		SetDir(cDir);
		
		// In game mode 1 a type 0 hit taken while m_fY is above GetBadak() becomes type 1, so a
		// plain hit in the air always launches.
		if(GameMain.GetInstance().m_iGameMode==1)
		{
			ResetAttackCount();
			if(cDamageType==0 && m_fY<GetBadak())
			{
				cDamageType=1;
				m_cDamageType=1;
			}
		}
		
		m_iAIRandom=0;
		if(GameMain.GetInstance().m_iGameMode==4)
		{
			if(GetPlayerType()==0)
			{
				GameMain.GetInstance().m_pEnemy[isun].AddSpecialKi(3);		
				
				// Only types 0 to 6 take HP and play the hit sound. Types 7, 8 and 9 only change
				// the reaction.
				if(cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6)
				{
					// A power of 0 means "use the attacker's own m_fPower". Any other value is
					// applied as given.
					if(fPower==0)
						SubHP(GameMain.GetInstance().m_pEnemy[isun].m_fPower);							
					else
						SubHP(fPower);

					SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pEnemy[isun].m_szDamage);	
				}
				// Each effect is placed at a GetRandom offset from (m_fX-32, m_fY-100), so hit
				// sparks scatter around the body. The first effect also carries the attacker's
				// m_fPlusPower.
				int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
				int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
				EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,GameMain.GetInstance().m_pEnemy[isun].m_fPlusPower);	
				for (int ii=0; ii<MAX_EFFECT; ++ii)
				{
					int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
				}
			}
			else
			{
				GameMain.GetInstance().m_pUser[isun].AddSpecialKi(3);		
				
				if(cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6)
				{
					if(fPower==0)
						SubHP(GameMain.GetInstance().m_pUser[isun].m_fPower);							
					else
						SubHP(fPower);
					
					SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pUser[isun].m_szDamage);	
				}
				int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
				int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
				EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,GameMain.GetInstance().m_pUser[isun].m_fPlusPower);	
				for (int ii=0; ii<MAX_EFFECT; ++ii)
				{
					int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
				}
			}			
		}
		else if(GameMain.GetInstance().m_iMyRoom==-1 && GameMain.m_iGameState==11)
		{
			User OtherUser=UserManager.GetInstance().GetUser(isun);
			if(OtherUser!=null && (cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6))
			{
				// Once m_iDamageCount reaches MAX_DAMAGE (28), the hit is forced to type 1. Only
				// the field changes, so the HP branch check still uses the original cDamageType.
				if(m_iDamageCount>=MAX_DAMAGE)
				{
					m_cDamageType=1;					
				}								
				SoundManager.getInstance().PlaySound(OtherUser.m_szDamage);		
				int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
				int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
				EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,0);	
				for (int ii=0; ii<MAX_EFFECT; ++ii)
				{
					int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
				}
			}
			
		}
		else
		if(!GameMain.GetInstance().m_bBlueToothFlag)
			if(GetPlayerType()==0)
			{
				if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag==true)
				{
					// When this character is at a screen edge (x <= 20 or x >= 380), the attacker
					// is pushed 8 back toward the middle so the two do not overlap at the wall.
					if(m_fX<=20) 
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AddX(8);
					if(m_fX>=380) 
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AddX(-8);
				}
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AddSpecialKi(3);		
				if(cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6)
				{
					if(m_iDamageCount>=MAX_DAMAGE)
					{
						m_cDamageType=1;					
					}							
					float f_Power=GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPower;
					// Damage here is never below 2. For example, an attacker m_fPower of 0.5 still
					// removes 2 HP.
					if(f_Power<=2)f_Power=2;
					GameMain.GetInstance().SubPlayerHP(f_Power);
					SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_szDamage);		
					int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPlusPower);	
					for (int ii=0; ii<MAX_EFFECT; ++ii)
					{
						int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
						int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
						EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
					}
				}
			}
			else
			{
				if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag==true)
				{
					if(m_fX<=20) 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AddX(8);
					if(m_fX>=380) 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AddX(-8);
				}
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AddSpecialKi(3);	
				if(cDamageType==0||cDamageType==1||cDamageType==2||cDamageType==3||cDamageType==4||cDamageType==5||cDamageType==6)
				{
					if(m_iDamageCount>=MAX_DAMAGE)
					{
						m_cDamageType=1;					
					}			
					float f_Power=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPower;
					if(f_Power<=2)f_Power=2;
					GameMain.GetInstance().SubEnemyHP(f_Power);
					SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_szDamage);		
					int ix=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					int iy=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(1, ix ,iy,0,false,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPlusPower);	
					for (int ii=0; ii<MAX_EFFECT; ++ii)
					{
						int ix2=GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
						int iy2=GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
						EffectManager.GetInstance().AddEffect(2, ix2 ,iy2,0,false,0);
					}
				}
			}
	
		// Any reaction other than a plain hit clears buffered key input, so a queued command
		// cannot fire while knocked back.
		if(m_cDamageType>0)
			KeyCommand.GetInstance().InitCommand();	
		
		// The defender gains 3 special ki on every hit, as does the attacker above.
		AddSpecialKi(3);
		
		switch(m_cDamageType)
		{
		case 0:		 // 그냥
			SifaActivity.StartVibrator(10);
			if(m_fY<GetBadak())
			{
				m_iAniNumber=7;				
				m_fJump=6.5f;
				m_fGravity=(float)0.4;
			}
			else
				m_iAniNumber=6;
			break;
		case 1:		 // 띄워서 다운
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);			
			m_iAniNumber=7;
			m_fJump=5.5f;
			m_fGravity=(float)0.4;
			break;
		case 2:		 // 그로기 옆으로
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=7;
			m_fJump=8.0f;
			m_fGravity=(float)0.3;
			break;
		case 3:		 // 잡기상태
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=8;
			m_fJump=-7.0f;
			m_fGravity=(float)0.3;
			break;
		case 4:		 // 잡기상태1
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=8;
			m_fJump=-2.0f;
			m_fGravity=(float)0.3;
			break;
		case 5:		 // DOWN 으로 내려 찍기
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=7;
			m_fJump=13.0f;
			m_fGravity=(float)0.3;
			break;
		case 6:		 // 대쉬날라가기
			m_iDamageDelay=0;
			m_bSkyFlag=true;
			SifaActivity.StartVibrator(50);
			m_iAniNumber=8;
			m_fJump=0;
			m_fGravity=(float)0.3;
			break;
		case 7:		 // 더블킥 막기
			m_bSkyFlag=true;
			m_iAniNumber=8;
			m_fJump=3.0f;
			m_fGravity=(float)0.5;
			break;
		// Types 8 and 9 reset both hit counters, so the MAX_DAMAGE cap starts over after a
		// knockdown.
		case 8:		 // 넉 방
			m_bSkyFlag=true;		
			if(GetPlayerType()==1)
				GameMain.GetInstance().ClearCombo();
			SetSpeed(0);	
			m_iDamageCount=0;
			m_iMyDamageCount=0;
			m_iAniNumber=9;
			break;
		case 9:		 // 다운
			m_bSkyFlag=true;
			// A down can trigger the one-time character change. Skills are then cleared on indices
			// 0 to 2 of both teams, so both arrays must hold at least 3 entries.
			ProcChangeUser();
			SetSpeed(0);
			m_iDamageCount=0;
			m_iMyDamageCount=0;
			m_iAniNumber=10;
			for (int ig=0; ig<3; ++ig)
			{
				GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
				GameMain.GetInstance().m_pUser[ig].ClearSkill();
			}
			break;
		}
		
		// A damage type outside 0 to 9 leaves m_iAniNumber unchanged, and the previous animation
		// restarts.
		_PlayerAni._SetNow2(m_iAniNumber);
		_PlayerAni._Init();	
		
		// 소켓으로 정보 전송		
		if(!GameSocket2.GetInstance().m_bConnect || !GameMain.GetInstance().m_bNPCMode)
		if(bSend)	SendDamage(isun);
	}

	// Part 11 of 23 of the User class. This part handles player damage states,
	// the per-frame damage motion, and enemy hit checks against the main body and the jang
	// (palm-wind projectile) attacks. Members declared in other parts that this code uses:
	//   int GetBadak()
	//   int GetPlayerType()
	//   int GetDir()
	//   void SetDir(int iDir)
	//   void ClearFlag()
	//   void SetSpeed(float fSpeed)
	//   void AddX(float fAddX)
	//   void ResetAttackCount()
	//   void AddAttackCount()
	//   void AddSpecialKi(int iadd)
	//   void SendDamage(int iotherindex)
	//   void ProcChangeUser()
	//   void SetDamage(int cDamageType, int cDir, float fPower, boolean bSend, int isun)
	//   void PlayWave(String str)
	//   void SetRoll(int idir)

    /**
     * Resets every action flag before applying the hit, so a hit always cancels attacks, dashes,
     * guard, jumps and tags. m_bDamageFlag is cleared and then set true, so it always ends true.
     * Only in game mode 1 is the combo count reset and a ground hit taken in the air turned into a
     * launch.
     */
    void SetDamage2(int cDamageType, int cDir, float fPower, boolean bSend, int isun)
    {
        m_iPowerType = 0;
        m_bTagFlag = false;
        m_bStartTag = false;
        m_bAttackFlag = false;
        m_bDownFlag = false;
        m_bDashFlag = false;
        m_bBackDashFlag = false;
        m_bDamageFlag = false;
        m_bGuardFlag = false;
        m_bSkyFlag = false;
        m_fDashSpeed = 0;
        m_bJumpFlag = false;
        m_bMoveFlag = true;
        m_bDamageFlag = true;
        m_cDamageType = cDamageType;
        m_iSpecialCount = 0;
        SetDir(cDir);

        if (GameMain.GetInstance().m_iGameMode == 1)
        {
            this.ResetAttackCount();

            // 공중에서 맞으면 띄우는 데미지로 바꾼다
            if ((cDamageType == 0) && (m_fY < this.GetBadak()))
            {
                m_cDamageType = 1;
            }
        }

        m_iAIRandom = 0;

        // Any hit type other than 0 clears the buffered key command, so input entered before the
        // hit does not fire once the player recovers.
        if (m_cDamageType > 0)
        {
            KeyCommand.GetInstance().InitCommand();
        }

        // Taking a hit adds 3 special ki, the same amount CheckEnemy gives for landing a hit.
        this.AddSpecialKi(3);

        // Each case sets the motion and the launch arc that ProcDamage plays out. m_fJump is the
        // upward speed per frame and m_fGravity is taken off it every frame. For example, type 2
        // with jump 7 and gravity 0.3 rises for about 23 frames before it starts to fall. A
        // negative jump, as in types 3 and 4, drives the body downward from the first frame.
        switch (m_cDamageType)
        {

            case 0:
                SifaActivity.StartVibrator(10L);
                // This branch is reached only when type 0 was not remapped to 1, which happens
                // outside game mode 1. In that case an airborne type 0 hit still gets a small arc,
                // so the body does not stay floating.
                if (m_fY < this.GetBadak())
                {
                    m_iAniNumber = 7;
                    m_fJump = 6.5f;
                    m_fGravity = 0.4f;
                }
                else
                {
                    m_iAniNumber = 6;
                }
                break;
            case 1:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 7;
                m_fJump = 5.5f;
                m_fGravity = 0.4f;
                break;
            case 2:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 7;
                m_fJump = 7;
                m_fGravity = 0.3f;
                break;
            case 3:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 8;
                m_fJump = -7;
                m_fGravity = 0.3f;
                break;
            case 4:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 8;
                m_fJump = -2;
                m_fGravity = 0.3f;
                break;
            case 5:
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 7;
                m_fJump = 13;
                m_fGravity = 0.3f;
                break;
            case 6:
                // m_iDamageDelay must be zeroed here because ProcDamage type 6 holds the body in
                // place until this counter passes 6.
                m_iDamageDelay = 0;
                m_bSkyFlag = true;
                SifaActivity.StartVibrator(50L);
                m_iAniNumber = 8;
                m_fJump = 2;
                m_fGravity = 0.3f;
                break;
            case 7:
                m_bSkyFlag = true;
                m_iAniNumber = 8;
                m_fJump = 3;
                m_fGravity = 0.5f;
                break;
            case 8:
                m_bSkyFlag = true;
                // Only player type 1 clears the combo when it is knocked down.
                if (this.GetPlayerType() == 1)
                {
                    GameMain.GetInstance().ClearCombo();
                }
                this.SetSpeed(0);
                m_iDamageCount = 0;
                m_iMyDamageCount = 0;
                m_iAniNumber = 9;
                break;
            case 9:
                m_bSkyFlag = true;
                // Type 9 is the get-up state. ProcChangeUser runs first, then the skills of all
                // three slots on both sides are cleared. This assumes m_pEnemy and m_pUser each
                // hold at least 3 entries.
                this.ProcChangeUser();
                this.SetSpeed(0);
                m_iDamageCount = 0;
                m_iMyDamageCount = 0;
                m_iAniNumber = 10;
                for (int ig = 0; ig < 3; ig++)
                {
                    GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
                    GameMain.GetInstance().m_pUser[ig].ClearSkill();
                }
                break;
            default:
                break;
        }

        // The motion is set and restarted after the switch, so the new damage motion plays from
        // its first frame even if the same motion number was already running.
        _PlayerAni._SetNow2(m_iAniNumber);
        _PlayerAni._Init();

        // The damage is sent on only when bSend is true and the socket is not connected or NPC
        // mode is off. ProcDamage's own state changes always pass false, so follow-up states such
        // as landing and get-up are never sent.
        if ((!GameSocket2.GetInstance().m_bConnect || !GameMain.GetInstance().m_bNPCMode) && bSend)
        {
            this.SendDamage(isun);
        }
    }

    /**
     * This runs once per frame while the damage flag is set and moves the body along the arc
     * chosen by SetDamage2. Each direction 1 step moves the body toward negative X. Landing is
     * detected only while falling (m_fJump < 0) and below the floor line. It then moves on to type
     * 7 (bounce) or type 8 (down), and Y is snapped to the floor after SetDamage has run.
     */
    void ProcDamage()
    {
        if (m_bDamageFlag)
        {
            switch (m_cDamageType)
            {
                case 0:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-3.0f);
                    }
                    else
                    {
                        this.AddX(3.0f);
                    }

                    // Type 0 is a standing flinch. It returns control to the player only when its
                    // motion ends.
                    if (_PlayerAni._end_motion(m_iAniNumber))
                    {
                        this.ClearFlag();
                        m_iAniNumber = 0;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    // Type 2 slides back at half the speed of types 1 and 3, which fits its
                    // higher, slower arc.
                    if (m_cDamageType == 2)
                    {
                        if (this.GetDir() == 1)
                        {
                            this.AddX(-1.5f);
                        }
                        else
                        {
                            this.AddX(1.5f);
                        }
                    }
                    else
                    {
                        if (this.GetDir() == 1)
                        {
                            this.AddX(-3.0f);
                        }
                        else
                        {
                            this.AddX(3.0f);
                        }
                    }

                    // Position is updated before velocity, so the first frame moves the body by
                    // the full launch speed.
                    m_fY -= m_fJump;
                    m_fJump -= m_fGravity;

                    if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                    {
                        GameMain.GetInstance().InitShake();
                        this.SetDamage(7, this.GetDir(), 0, false, 0);
                        // The floor snap comes after SetDamage, so the new state starts from the
                        // real floor Y instead of the overshoot.
                        m_fY = this.GetBadak();
                        this.PlayWave("koong");
                    }

                    // The return value is ignored here, so in airborne states only landing ends
                    // the state, not the animation.
                    _PlayerAni._end_motion(m_iAniNumber);
                    break;
                case 4:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-10.0f);
                    }
                    else
                    {
                        this.AddX(10.0f);
                    }

                    m_fY -= m_fJump;
                    m_fJump -= m_fGravity;

                    if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                    {
                        GameMain.GetInstance().InitShake();
                        this.SetDamage(7, this.GetDir(), 0, false, 0);
                        m_fY = this.GetBadak();
                        this.PlayWave("koong");
                    }

                    _PlayerAni._end_motion(m_iAniNumber);

                    break;
                case 5:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-7.0f);
                    }
                    else
                    {
                        this.AddX(7.0f);
                    }

                    m_fY -= m_fJump;
                    m_fJump -= m_fGravity;

                    if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                    {
                        GameMain.GetInstance().InitShake();
                        this.SetDamage(7, this.GetDir(), 0, false, 0);
                        m_fY = this.GetBadak();
                        this.PlayWave("koong");
                    }

                    _PlayerAni._end_motion(m_iAniNumber);

                    break;
                case 6:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-10.0f);
                    }
                    else
                    {
                        this.AddX(10.0f);
                    }
                    // Post-increment: the body hangs in the air for the first 8 frames (counter 0
                    // through 7) and only then begins to rise and fall. The horizontal push still
                    // applies during the hold.
                    if (m_iDamageDelay++ > 6)
                    {
                        m_fY -= m_fJump;
                        m_fJump -= m_fGravity;
                        if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                        {
                            GameMain.GetInstance().InitShake();
                            this.SetDamage(7, this.GetDir(), 0, false, 0);
                            m_fY = this.GetBadak();
                            this.PlayWave("koong");
                        }
                    }
                    _PlayerAni._end_motion(m_iAniNumber);
                    break;
                case 7:
                    if (this.GetDir() == 1)
                    {
                        this.AddX(-2.0f);
                    }
                    else
                    {
                        this.AddX(2.0f);
                    }

                    m_fY -= m_fJump;
                    m_fJump -= m_fGravity;

                    if ((m_fY > this.GetBadak()) && (m_fJump < 0))
                    {
                        // Type 7 is the small bounce after landing. Touching the floor again puts
                        // the body down (type 8) without shake or sound.
                        this.SetDamage(8, this.GetDir(), 0, false, 0);
                        m_fY = this.GetBadak();
                    }

                    _PlayerAni._end_motion(m_iAniNumber);

                    break;
                case 8:
                    // Once the down motion ends, the code decides between get-up, life swap or
                    // game over. In mode 1 it checks the HP of the active player slot
                    // (m_iPlayerSun), not this object's own HP.
                    if (_PlayerAni._end_motion(m_iAniNumber))
                    {
                        m_iDamageCount = 0;
                        m_iMyDamageCount = 0;

                        if (GameMain.GetInstance().m_iGameMode == 1)
                        {
                            if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP > 0)
                            {
                                this.SetDamage(9, this.GetDir(), 0, false, 0);
                            }
                            else
                            {
                                if (this.GetPlayerType() == 0)
                                {
                                    // When a reserve life is left, the frame timer is reset, one
                                    // life is spent, HP is restored to 200, 50 frames of
                                    // m_iLifeTime are granted, and the body is put into get-up.
                                    if (Stage.GetInstance().m_iPlayerLife > 0)
                                    {
                                        GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
                                        Stage.GetInstance().m_iPlayerLife--;
                                        m_fHP = 200;
                                        m_iLifeTime = 50;


                                        this.SetDamage(9, this.GetDir(), 0, false, 0);
                                        EnemyManager.GetInstance().SetDead();
                                    }
                                    else
                                    {
                                        // A player with no lives left can still go on only if the
                                        // enemy has lives left and the current enemy slot is
                                        // alive.
                                        if ((Stage.GetInstance().m_iEnemyLife > 0) && (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bLife))
                                        {
                                            GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
                                            Stage.GetInstance().m_iEnemyLife--;
                                            m_fHP = 200;
                                            m_iLifeTime = 50;
                                            this.SetDamage(9, this.GetDir(), 0, false, 0);
                                            EnemyManager.GetInstance().SetDead();
                                        }
                                        else
                                        {
                                            // Game over starts once. The m_bGameOver and
                                            // continue-flag checks keep the sound and setup from
                                            // repeating on later frames, and it waits while the
                                            // experience view is showing.
                                            if (GameMain.m_iGameState == 7)
                                            {
                                                if (!Stage.GetInstance().m_bGameOver)
                                                {
                                                   if ((GameMain.GetInstance().m_iExpView == 0))
                                                   {
                                                       Stage.GetInstance().InitGameOver();
                                                       SoundManager.getInstance().PlaySound("gameover");
                                                   }
                                                }
                                            }
                                            else if ((GameMain.m_iGameState == 14))
                                            {
                                                if ((!LvUpStage.GetInstance().m_bGameOver) && (!LvUpStage.GetInstance().m_bContinueFlag))
                                                {
                                                    // The continue flag is set before InitGameOver, so
                                                    // the stage is not started again on a later frame.
                                                    LvUpStage.GetInstance().m_bContinueFlag = true;
                                                    LvUpStage.GetInstance().InitGameOver();
                                                    SoundManager.getInstance().PlaySound("gameover");
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // For player type 1, its own enemy lives are checked first and
                                    // the player's lives only after, the reverse of type 0.
                                    if (Stage.GetInstance().m_iEnemyLife > 0)
                                    {
                                        GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);
                                        Stage.GetInstance().m_iEnemyLife--;
                                        m_fHP = 200;
                                        m_iLifeTime = 50;
                                        this.SetDamage(9, this.GetDir(), 0, false, 0);
                                        EnemyManager.GetInstance().SetDead();
                                    }
                                    else
                                    {
                                        if (Stage.GetInstance().m_iPlayerLife > 0)
                                        {
                                            GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);

                                            Stage.GetInstance().m_iPlayerLife--;
                                            m_fHP = 200;
                                            m_iLifeTime = 50;


                                            this.SetDamage(9, this.GetDir(), 0, false, 0);
                                            EnemyManager.GetInstance().SetDead();
                                        }
                                        else
                                            if (!Stage.GetInstance().m_bGameOver)
                                            {
                                               if ((GameMain.GetInstance().m_iExpView == 0))
                                               {
                                                   Stage.GetInstance().InitGameOver();
                                                   SoundManager.getInstance().PlaySound("gameover");
                                               }
                                            }
                                    }
                                }
                            }
                        }
                        else
                        {
                            // In game states 4 and 2 the body always gets up whatever its HP.
                            // Elsewhere, a body with no HP left stays down, except while
                            // m_iGameView is below 6.
                            if ((GameMain.m_iGameState == 4) || (GameMain.m_iGameState == 2))
                            {
                                this.SetDamage(9, this.GetDir(), 0, false, 0);
                            }
                            else
                                if (GameMain.GetInstance().m_iGameMode == 4)
                                {
                                    if (m_fHP > 0)
                                    {
                                        this.SetDamage(9, this.GetDir(), 0, false, 0);
                                    }
                                }
                                else
                                {
                                    if (GameMain.GetInstance().m_iGameView < 6)
                                    {
                                        this.SetDamage(9, this.GetDir(), 0, false, 0);
                                    }
                                    else
                                    {
                                        if (m_fHP > 0)
                                        {

                                            this.SetDamage(9, this.GetDir(), 0, false, 0);
                                        }
                                    }
                                }
                        }
                    }
                    break;

                // When the get-up motion ends, control returns. In mode 1 this always grants 50
                // frames of m_iLifeTime. In other modes an AI of player type 1 picks a recovery
                // move, but not over Bluetooth, in practice, or when m_iDifficult is 500.
                case 9:
                    if (_PlayerAni._end_motion(m_iAniNumber))
                    {
                        this.ClearFlag();
                        m_iDamageCount = 0;
                        m_iMyDamageCount = 0;
                        m_iAniNumber = 0;
                        if (GameMain.GetInstance().m_iGameMode == 1)
                        {
                            m_iLifeTime = 50;
                        }
                        else
                        {
                            if (!GameMain.GetInstance().m_bBlueToothFlag&& (GameMain.GetInstance().m_iDifficult != 500) && !GameMain.GetInstance().m_bPractice)
                            {
                                if (this.GetPlayerType() == 1)
                                {
                                    // With at least 14 ki there is a 60% chance to roll. That roll
                                    // keeps the facing 70% of the time, otherwise it picks a
                                    // random direction from 1 or 2. Every other case, including
                                    // low ki, guards for 150 to 189 frames.
                                    if (m_iSpecialKi >= 14)
                                    {
                                        if (GameValue.GetInstance().GetProbabilty(0.6f))
                                        {
                                            if (GameValue.GetInstance().GetProbabilty(0.7f))
                                            {
                                                this.SetRoll(this.GetDir());
                                            }
                                            else
                                            {
                                                this.SetRoll(GameValue.GetInstance().GetRandom(2) + 1);
                                            }
                                        }
                                        else
                                        {
                                            m_bMoveFlag = true;
                                            m_bGuardFlag = true;
                                            m_iAICount = (GameValue.GetInstance().GetRandom(40) + 150);
                                            m_iAIMove = 7;
                                            m_iAniNumber = 23;
                                            _PlayerAni._Init();
                                        }
                                    }
                                    else
                                    {
                                        m_bMoveFlag = true;
                                        m_bGuardFlag = true;
                                        m_iAICount = (GameValue.GetInstance().GetRandom(40) + 150);
                                        m_iAIMove = 7;
                                        m_iAniNumber = 23;
                                        _PlayerAni._Init();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Melee hit check, used only in game mode 1. The target passed in is slot 0 of the opposing
     * side. The hitbox comes from the current motion and frame.
     */
    void CheckEnemy()
    {
        if (GameMain.GetInstance().m_iGameMode == 1)
        {
            User pUser;
            if (this.GetPlayerType() == 1)
            {
                pUser = GameMain.GetInstance().m_pEnemy[0];
            }
            else pUser = GameMain.GetInstance().m_pUser[0];

            int iAni = m_iAniNumber;
            int iNowMotion = _PlayerAni.GetNow_Motion();

            int AttackX1, AttackX2, AttackY1, AttackY2;
            // When facing 1 the box offsets are added as given. Otherwise they are mirrored around
            // m_fX, with X1 and X2 swapped so X1 stays the smaller value. For example, with m_fX
            // 100 and offsets 10 and 40, the box is 110 to 140 in one case and 60 to 90 in the
            // other.
            if (this.GetDir() == 1)
            {
                AttackX1 = (int) m_fX + _PlayerCol.GetAX1(iAni, iNowMotion);
                AttackX2 = (int) m_fX + _PlayerCol.GetAX2(iAni, iNowMotion);
                AttackY1 = (int) m_fY + _PlayerCol.GetAY1(iAni, iNowMotion);
                AttackY2 = (int) m_fY + _PlayerCol.GetAY2(iAni, iNowMotion);
            }
            else
            {
                AttackX1 = (int) m_fX - _PlayerCol.GetAX2(iAni, iNowMotion);
                AttackX2 = (int) m_fX - _PlayerCol.GetAX1(iAni, iNowMotion);
                AttackY1 = (int) m_fY + _PlayerCol.GetAY1(iAni, iNowMotion);
                AttackY2 = (int) m_fY + _PlayerCol.GetAY2(iAni, iNowMotion);
            }

            // Only frames with an attack value above 0 are active. All others skip item and enemy
            // checks.
            int Attack = _PlayerCol.GetATT(iAni, iNowMotion);
            if (Attack > 0)
            {

                itemmanager.GetInstance().CheckItem(AttackX1, AttackY1, AttackX2, AttackY2, m_iBADAKY);

                // On the first frame of the animation counter, the enemy manager's damage flag is
                // raised.
                if (_PlayerAni.Ani_cnt == 0)
                {
                    EnemyManager.GetInstance().SetDamageFlag(true);
                }

                // A landed hit adds 3 ki and one combo count. Attack types 11 and 18 vibrate
                // longer.
                if (EnemyManager.GetInstance().CheckEnemy(AttackX1, AttackY1, AttackX2, AttackY2, Attack, (int) m_fPower, pUser))
                {
                    this.AddSpecialKi(3);

                    if ((m_cAttackType == 11))
                    {
                        SifaActivity.StartVibrator(50L);
                    }
                    if (m_cAttackType == 18)
                    {
                        SifaActivity.StartVibrator(100L);
                    }
                    this.AddAttackCount();
                }
            }
        }

    }

    /**
     * Checks both jang slots against items and enemies using a fixed 60 by 60 box centred on each
     * one. A jang is removed on its first item hit or enemy hit, so it never hits more than one
     * thing.
     */
    void CheckEnemyJang()
    {
        for (int ii = 0; ii < _PlayerJangAni.length; ii++)
        {
            if (m_bJangLife[ii])
            {
                User pUser;
                if (this.GetPlayerType() == 1)
                {
                    pUser = GameMain.GetInstance().m_pEnemy[0];
                }
                else pUser = GameMain.GetInstance().m_pUser[0];

                int JAttackX1 = ((int) m_fJangX[ii] - 30);
                int JAttackX2 = ((int) m_fJangX[ii] + 30);
                int JAttackY1 = ((int) m_fJangY[ii] - 30);
                int JAttackY2 = ((int) m_fJangY[ii] + 30);

                // The item check comes first. A jang that hits an item is removed before the enemy
                // check, so the same frame cannot also damage an enemy.
                if (m_bJangLife[ii] && itemmanager.GetInstance().CheckItem(JAttackX1, JAttackY1, JAttackX2, JAttackY2, m_iBADAKY))
                {
                    m_bJangLife[ii] = false;
                }

                if (m_bJangLife[ii] && EnemyManager.GetInstance().CheckEnemy(JAttackX1, JAttackY1, JAttackX2, JAttackY2, 1, (int) m_fJangPower, pUser))
                {
                    m_bJangLife[ii] = false;
                }
            }
        }
    }

    // Checks the player's attack hitbox and the player's jang hitboxes against an enemy, then applies
    // damage, guard effects, combo and hit timing. A negative ipnum or ienum selects the current
    // player or enemy.
    void CheckEnemyCrash(int ipnum, int ienum) {
        int ipsun = GameMain.GetInstance().m_iPlayerSun;
        int i = GameMain.GetInstance().m_iEnemySun;
        if (ipnum > -1) {
            ipsun = ipnum;
        }
        if (ienum > -1) {
            i = ienum;
        }
        // Nothing is checked while the enemy is in damage type 7 or above, still has life time
        // left, plays animation 25, is invincible, or while this player is being hit; the jang
        // loop below is skipped too.
        if (GameMain.GetInstance().m_pEnemy[i].m_cDamageType >= 7
                || GameMain.GetInstance().m_pEnemy[i].m_iLifeTime > 0
                || GameMain.GetInstance().m_pEnemy[i].m_iAniNumber == 25
                || GameMain.GetInstance().m_pEnemy[i].m_bMujukFlag || this.m_bDamageFlag) {
            return;
        }
        int att = this.m_iAniNumber;
        int cm = this._PlayerAni.GetNow_Motion();
        int x1 = 0;
        int x2 = 0;
        int y1 = 0;
        int y2 = 0;
        // When facing direction 1 the attack box offsets are added; otherwise they are mirrored
        // around m_fX, so AX2 becomes the left edge and AX1 the right, keeping x1 <= x2 if AX1 <=
        // AX2. Example: m_fX 120, AX1 10, AX2 40 gives 130..160 facing 1 and 80..110 otherwise.
        if (GetDir() == 1) {
            x1 = ((int) this.m_fX) + this._PlayerCol.GetAX1(att, cm);
            x2 = ((int) this.m_fX) + this._PlayerCol.GetAX2(att, cm);
            y1 = ((int) this.m_fY) + this._PlayerCol.GetAY1(att, cm);
            y2 = ((int) this.m_fY) + this._PlayerCol.GetAY2(att, cm);
        } else {
            x1 = ((int) this.m_fX) - this._PlayerCol.GetAX2(att, cm);
            x2 = ((int) this.m_fX) - this._PlayerCol.GetAX1(att, cm);
            y1 = ((int) this.m_fY) + this._PlayerCol.GetAY1(att, cm);
            y2 = ((int) this.m_fY) + this._PlayerCol.GetAY2(att, cm);
        }
        int att_sun = this._PlayerCol.GetATT(att, cm);
        // The enemy body box is 84 wide and 100 tall, standing on m_fY and centred on m_fX; a
        // frame with an attack value of 0 never hits even when the boxes overlap.
        if (Define.GetInstance().HITCHECK(x1, y1, x2, y2, GameMain.GetInstance().m_pEnemy[i].m_fX - 42.0f, GameMain.GetInstance().m_pEnemy[i].m_fY - 100.0f, GameMain.GetInstance().m_pEnemy[i].m_fX + 42.0f, GameMain.GetInstance().m_pEnemy[i].m_fY) && att_sun > 0) {
            // The attack value is cleared for this animation and motion frame on the first hit, so
            // one frame cannot land repeatedly on later calls.
            this._PlayerCol.SetATTClear(att, cm);
            // Once the enemy's damage count passes MAX_DAMAGE, a connecting hit only knocks it
            // down with type 1 if it is not already in a damage state, and then returns, so the
            // jang checks are skipped for this call.
            if (GameMain.GetInstance().m_pEnemy[i].m_iDamageCount > this.MAX_DAMAGE && !GameMain.GetInstance().m_pEnemy[i].m_bEndCrash) {
                if (GameMain.GetInstance().m_pEnemy[i].m_cDamageType < 1) {
                    if (GetDir() == 1) {
                        GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 2, 0.0f, true, ipsun);
                    } else {
                        GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 1, 0.0f, true, ipsun);
                    }
                }
                return;
            } else if (GameMain.GetInstance().m_pEnemy[i].m_bGuardFlag && GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[i].m_cDir) {
                GameMain.GetInstance().m_pEnemy[i].AddSpecialKi(2);
                PlayWave("defense");
                // The spark lands at a random point around the enemy body, about -32..27
                // horizontally and -100..-1 vertically, assuming GetRandom(n) yields 0..n-1.
                int IX = ((int) GameMain.GetInstance().m_pEnemy[i].m_fX) + GameValue.GetInstance().GetRandom(60) - 32;
                int IY = ((int) GameMain.GetInstance().m_pEnemy[i].m_fY) + GameValue.GetInstance().GetRandom(100) - 100;
                EffectManager.GetInstance().AddEffect(3, IX, IY, 0, false, 0.0f);
                // Both sides get the same hit time on a blocked hit, 150 here against 200 for a
                // landed hit.
                SetHitTime(150);
                GameMain.GetInstance().m_pEnemy[i].SetHitTime(150);
            } else {
                CheckCoin((int) GameMain.GetInstance().m_pEnemy[i].m_fX, (int) GameMain.GetInstance().m_pEnemy[i].m_fY);
                GameMain.GetInstance().AddCombo();
                // Attack values 1 to 7 map to damage types 0 to 6, except that value 1 turns into
                // the knockdown type 1 when the enemy is airborne, dashing, jumping, out of HP, or
                // this player's damage type is 4 or more. Any other value only gives coin and
                // combo, with no damage.
                switch (att_sun) {
                    case 1:
                        // A Y smaller than GetBadak() means above the ground line, which counts as
                        // airborne here.
                        if (!(GameMain.GetInstance().m_pEnemy[i].m_fY < GetBadak()) && this.m_cDamageType < 4 && !GameMain.GetInstance().m_pEnemy[i].m_bSkyFlag && !GameMain.GetInstance().m_pEnemy[i].m_bDashFlag && !GameMain.GetInstance().m_pEnemy[i].m_bBackDashFlag && !GameMain.GetInstance().m_pEnemy[i].m_bJumpFlag && !(GameMain.GetInstance().m_pEnemy[i].m_fHP <= 0.0f)) {
                            GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(0, 2, 0.0f, true, ipsun);
                                break;
                            } else {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(0, 1, 0.0f, true, ipsun);
                                break;
                            }
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 2, 0.0f, true, ipsun);
                                break;
                            } else {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 1, 0.0f, true, ipsun);
                                break;
                            }
                        }
                    case 2:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 3:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(2, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(2, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 4:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(3, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(3, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 5:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(4, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(4, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 6:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(5, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(5, 1, 0.0f, true, ipsun);
                            break;
                        }
                    case 7:
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        if (GetDir() == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(6, 2, 0.0f, true, ipsun);
                            break;
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(6, 1, 0.0f, true, ipsun);
                            break;
                        }
                }
                SetHitTime(200);
                GameMain.GetInstance().m_pEnemy[i].SetHitTime(200);
            }
        }
        // Each live jang is tested twice: against the enemy body and against the enemy jang in the
        // same slot t. A jang that hits the body is killed first, but the slot test still runs
        // with its already computed box.
        for (int t = 0; t < this._PlayerJangAni.length; t++) {
            if (this.m_bJangLife[t]) {
                // The jang box is centred on its position with half-widths m_iJangGX and
                // m_iJangGY.
                int jx1 = ((int) this.m_fJangX[t]) - this.m_iJangGX[t];
                int jx2 = ((int) this.m_fJangX[t]) + this.m_iJangGX[t];
                int jy1 = ((int) this.m_fJangY[t]) - this.m_iJangGY[t];
                int jy2 = ((int) this.m_fJangY[t]) + this.m_iJangGY[t];
                if (Define.GetInstance().HITCHECK(jx1, jy1, jx2, jy2, GameMain.GetInstance().m_pEnemy[i].m_fX - 42.0f, GameMain.GetInstance().m_pEnemy[i].m_fY - 100.0f, GameMain.GetInstance().m_pEnemy[i].m_fX + 42.0f, GameMain.GetInstance().m_pEnemy[i].m_fY)) {
                    // A guarded jang only adds special ki and sparks, and unlike a melee guard it
                    // sets hit time on the enemy alone.
                    if (GameMain.GetInstance().m_pEnemy[i].m_bGuardFlag && GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[i].m_cDir) {
                        GameMain.GetInstance().m_pEnemy[i].AddSpecialKi(2);
                        PlayWave("defense");
                        GameMain.GetInstance().m_pEnemy[i].SetHitTime(50);
                        int IX2 = ((int) GameMain.GetInstance().m_pEnemy[i].m_fX) + GameValue.GetInstance().GetRandom(60) - 32;
                        int IY2 = ((int) GameMain.GetInstance().m_pEnemy[i].m_fY) + GameValue.GetInstance().GetRandom(100) - 100;
                        EffectManager.GetInstance().AddEffect(3, IX2, IY2, 0, false, 0.0f);
                    } else {
                        GameMain.GetInstance().m_pEnemy[i].CheckDamageCount(att, CheckSkill(att));
                        GameMain.GetInstance().AddCombo();
                        // A jang knocks the enemy down when it is airborne, dashing, out of HP or
                        // already at damage type 2 or more; otherwise it is a light hit.
                        // m_cJangBan, not the player's current facing, picks the push direction.
                        if (GameMain.GetInstance().m_pEnemy[i].m_bJumpFlag || GameMain.GetInstance().m_pEnemy[i].m_bDashFlag || GameMain.GetInstance().m_pEnemy[i].m_bSkyFlag || GameMain.GetInstance().m_pEnemy[i].m_cDamageType >= 2 || GameMain.GetInstance().m_pEnemy[i].m_bBackDashFlag || GameMain.GetInstance().m_pEnemy[i].m_fHP <= 0.0f) {
                            if (this.m_cJangBan[t] == 1) {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 2, this.m_fJangPower, true, ipsun);
                            } else {
                                GameMain.GetInstance().m_pEnemy[i].SetDamage(1, 1, this.m_fJangPower, true, ipsun);
                            }
                        } else if (this.m_cJangBan[t] == 1) {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(0, 2, this.m_fJangPower, true, ipsun);
                        } else {
                            GameMain.GetInstance().m_pEnemy[i].SetDamage(0, 1, this.m_fJangPower, true, ipsun);
                        }
                        GameMain.GetInstance().m_pEnemy[i].SetHitTime(50);
                    }
                    this.m_bJangLife[t] = false;
                }
                // Opposing jangs cancel only when they share the same slot index t; the enemy box
                // here is 60 by 112.
                if (GameMain.GetInstance().m_pEnemy[i].m_bJangLife[t] && Define.GetInstance().HITCHECK(jx1, jy1, jx2, jy2, GameMain.GetInstance().m_pEnemy[i].m_fJangX[t] - 30.0f, GameMain.GetInstance().m_pEnemy[i].m_fJangY[t] - 56.0f, GameMain.GetInstance().m_pEnemy[i].m_fJangX[t] + 30.0f, GameMain.GetInstance().m_pEnemy[i].m_fJangY[t] + 56.0f)) {
                    SoundManager.getInstance().PlaySound("jangcrash");
                    this.m_bJangLife[t] = false;
                    GameMain.GetInstance().m_pEnemy[i].m_bJangLife[t] = false;
                }
            }
        }
    }

	// Checks this fighter's attack box and projectiles against the opponent and applies hits, guards and projectile clashes.
	void CheckUserCrash(int ipnum, int ienum)
	{
		int ipsun = GameMain.GetInstance().m_iPlayerSun;
		int iesun = GameMain.GetInstance().m_iEnemySun;
		
		// A negative index keeps the default player or enemy slot from GameMain, so callers pass
		// -1 to use the current pair.
		if (ipnum > -1)
		{
			ipsun = ipnum;
		}
		if (ienum > -1)
		{
			iesun = ienum;
		}

		// Nothing is checked, neither the melee box nor the projectiles, unless the target's
		// damage type is below 7, its animation is not 25, its m_bMujukFlag is off and this
		// fighter is not itself taking damage.
		if (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType < 7 &&
		   GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 25  &&
		   !GameMain.GetInstance().m_pUser[ipsun].m_bMujukFlag && !m_bDamageFlag) 
		{
			int AttackX1;
			int AttackX2;
			int AttackY1;
			int AttackY2;

			int iAni = m_iAniNumber;
			int iNowMotion = _PlayerAni.GetNow_Motion();
			// Facing 1 adds the box offsets to m_fX. The other facing mirrors them by subtracting,
			// with AX2 and AX1 swapped so X1 stays the left edge. With m_fX 120, AX1 10 and AX2
			// 50, the box is 130..170 for facing 1 and 70..110 otherwise.
			if (GetDir() == 1) 
			{
				AttackX1 = (int) m_fX + _PlayerCol.GetAX1(iAni, iNowMotion);
				AttackX2 = (int) m_fX + _PlayerCol.GetAX2(iAni, iNowMotion);
				AttackY1 = (int) m_fY + _PlayerCol.GetAY1(iAni, iNowMotion);
				AttackY2 = (int) m_fY + _PlayerCol.GetAY2(iAni, iNowMotion);
			}
			else 
			{
				AttackX1 = (int) m_fX - _PlayerCol.GetAX2(iAni,iNowMotion);
				AttackX2 = (int) m_fX - _PlayerCol.GetAX1(iAni,iNowMotion);
				AttackY1 = (int) m_fY + _PlayerCol.GetAY1(iAni,iNowMotion);
				AttackY2 = (int) m_fY + _PlayerCol.GetAY2(iAni,iNowMotion);
			}		
			
			// A value of 0 marks a motion frame that does no damage. Clearing it after a hit keeps
			// the same frame from landing again on the next check.
			int Attack = _PlayerCol.GetATT(iAni, iNowMotion);

			// The target's body box is 84 wide and 100 tall, with its bottom at m_fY. With the
			// target at 200,220 it spans x 158..242 and y 120..220.
			if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fX - 42.0F,
					GameMain.GetInstance().m_pUser[ipsun].m_fY - 100.0F,  GameMain.GetInstance().m_pUser[ipsun].m_fX + 42.0F, GameMain.GetInstance().m_pUser[ipsun].m_fY) && 
					Attack > 0) 
			{
				_PlayerCol.SetATTClear(iAni, iNowMotion);

				// Once the target's damage count passes MAX_DAMAGE, the hit forces type 1 damage,
				// and only if the target's damage type is 0. The early return also skips guard
				// handling, hit time and the projectile checks for this call.
				if (GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount > MAX_DAMAGE 
						&& !GameMain.GetInstance().m_pUser[ipsun].m_bEndCrash)
				{
					if (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType < 1) 
					{
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0f, true, iesun); 
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0f, true, iesun);  
						}
					}
					
					return;
				}				
				
				// A guard only takes effect when the target is guarding and the two facings
				// differ. A guarding target that is not facing the attacker takes the full hit.
				if (GameMain.GetInstance().m_pUser[ipsun].m_bGuardFlag && 
					GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[iesun].m_cDir) 
				{
					GameMain.GetInstance().m_pUser[ipsun].AddSpecialKi(2);
					
					PlayWave("defense");						
					
					// The spark position is randomized around the target's body, starting 32 left
					// of m_fX and 100 above m_fY.
					int ix = GameValue.GetInstance().GetRandom(60) + 
							(int)(GameMain.GetInstance().m_pUser[ipsun].m_fX) - 32;
					int iy = GameValue.GetInstance().GetRandom(100) + 
							(int)(GameMain.GetInstance().m_pUser[ipsun].m_fY) - 
							100;
					EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
					
					// Both fighters get the same hit time, 150 on a guard and 200 on a hit.
					SetHitTime(150);
					GameMain.GetInstance().m_pUser[ipsun].SetHitTime(150);
				} 
				else
				{
					// Attack values 2 to 7 map to damage type Attack-1. An Attack outside 1..7
					// deals no damage but still sets the 200 hit time.
					switch(Attack)
					{
					case 1:
						// Attack 1 gives damage type 0 only to a grounded target that is not
						// dashing, jumping, airborne, back-dashing or out of HP and whose damage
						// type is below 2. Any other target gets type 1.
						if (!(GameMain.GetInstance().m_pUser[ipsun].m_fY < GetBadak()) && 
								GameMain.GetInstance().m_pUser[ipsun].m_cDamageType < 2 && 
								!GameMain.GetInstance().m_pUser[ipsun].m_bDashFlag && 
								!GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag &&
								!GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag && 
								!GameMain.GetInstance().m_pUser[ipsun].m_bBackDashFlag &&
								!GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag && 
								!(GameMain.GetInstance().m_pUser[ipsun].m_fHP <= 0)
								)
						{
							// The damage count is updated before SetDamage in every branch, so the
							// MAX_DAMAGE check on the next hit sees it.
							GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
							if (GetDir() == 1) 
							{
								// The direction argument is 2 when this fighter faces 1 and 1
								// otherwise. Projectile hits take it from m_cJangBan instead.
								GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 2, 0f, true, iesun);
							}
							else
							{
								GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 1, 0f, true, iesun);
							}
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
							if (GetDir() == 1) 
							{
								GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0f, true, iesun);
							}
							else
							{
								GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0f, true, iesun);
							}							
						}
						
						break;
					case 2:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0f, true, iesun);
						}							
						break;		
					case 3:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(2, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(2, 1, 0f, true, iesun);
						}							
						break;
					case 4:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(3, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(3, 1, 0f, true, iesun);
						}							
						break;
					case 5:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(4, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(4, 1, 0f, true, iesun);
						}							
						break;
					case 6:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(5, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(5, 1, 0f, true, iesun);
						}							
						break;
					case 7:
						GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
						if (GetDir() == 1) 
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(6, 2, 0f, true, iesun);
						}
						else
						{
							GameMain.GetInstance().m_pUser[ipsun].SetDamage(6, 1, 0f, true, iesun);
						}							
						break;
					}
					
					SetHitTime(200);
					GameMain.GetInstance().m_pUser[ipsun].SetHitTime(200);
				}
			}
			
			// The loop runs over two projectile slots, and every m_*Jang* array has length 2 to
			// match _PlayerJangAni.
			for (int ii=0 ; ii<_PlayerJangAni.length ; ii++)
			{
				if (m_bJangLife[ii]) 
				{
					// A projectile box is centred on its position, with m_iJangGX and m_iJangGY as
					// half-widths.
					AttackX1 = (int) m_fJangX[ii] - m_iJangGX[ii];
					AttackX2 = (int) m_fJangX[ii] + m_iJangGX[ii];
					AttackY1 = (int) m_fJangY[ii] - m_iJangGY[ii];
					AttackY2 = (int) m_fJangY[ii] + m_iJangGY[ii];

					if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fX - 42.0F,
							GameMain.GetInstance().m_pUser[ipsun].m_fY - 100.0F,  GameMain.GetInstance().m_pUser[ipsun].m_fX + 42.0F, GameMain.GetInstance().m_pUser[ipsun].m_fY)) 
					{
						if ( GameMain.GetInstance().m_pUser[ipsun].m_bGuardFlag && 
								GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[iesun].m_cDir
								) 
						{
							GameMain.GetInstance().m_pUser[ipsun].AddSpecialKi(2);
							
							PlayWave("defense");
                            
		    				// Projectile hits use a hit time of 50 and set it only on the target,
		    				// not on this fighter.
		    				GameMain.GetInstance().m_pUser[ipsun].SetHitTime(50);
		    			
		    				int ix = GameValue.GetInstance().GetRandom(60) + 
	                                (int)(GameMain.GetInstance().m_pUser[ipsun].m_fX) - 32;
		    				int iy = GameValue.GetInstance().GetRandom(100) + 
	                                (int)(GameMain.GetInstance().m_pUser[ipsun].m_fY) - 
	                                100;
	                        EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
						} 
						else 
						{

                            // Projectile damage carries m_fJangPower, while melee hits pass 0.
                            GameMain.GetInstance().m_pUser[ipsun].CheckDamageCount(iAni, CheckSkill(iAni));
	    					
						
							if (	GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag || 
									GameMain.GetInstance().m_pUser[ipsun].m_bDashFlag || 
									GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag ||
									GameMain.GetInstance().m_pUser[ipsun].m_cDamageType >= 2 || 
	    							GameMain.GetInstance().m_pUser[ipsun].m_bBackDashFlag || 
	    							(GameMain.GetInstance().m_pUser[ipsun].m_fHP <= 0)
	    							)
	    					{
								if (m_cJangBan[ii] == 1) 
								{
									GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, m_fJangPower, true, iesun);
								} 
								else 
								{
									GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, m_fJangPower, true, iesun);
								}								    						
	    					}
	    					else
	    					{

								if (m_cJangBan[ii] == 1) 
								{
									GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 2, m_fJangPower, true, iesun);
								} 
								else 
								{
									GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 1, m_fJangPower, true, iesun);
								}								
	    					}
							
							GameMain.GetInstance().m_pUser[ipsun].SetHitTime(50);
						}			
						
						// The projectile is spent on contact whether it was guarded or not.
						m_bJangLife[ii] = false;
					}
						
					// Two projectiles that meet cancel each other out
					if (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[ii] && Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fJangX[ii] - 30.0F,
							GameMain.GetInstance().m_pUser[ipsun].m_fJangY[ii] - 56.0F,  GameMain.GetInstance().m_pUser[ipsun].m_fJangX[ii] + 30.0F, GameMain.GetInstance().m_pUser[ipsun].m_fJangY[ii] + 56.0F)) 
					{
					
						// Only the same slot index on each side is compared, against an opponent
						// projectile box of 60 by 112 centred on its position.
						SoundManager.getInstance().PlaySound("jangcrash");
						
						m_bJangLife[ii] = false;
						GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[ii] = false;					
					}				
				}
			}
		}
	}

	// Switches to the guard stance while the opponent is attacking or has a live projectile.
	void SetGuard()
	{
		// Guarding is never entered while this fighter is attacking.
		if (!m_bAttackFlag)
		{
			// Player type 0 watches the m_pEnemy side, and any other type watches the m_pUser
			// side.
			if (GetPlayerType() == 0) 
			{
				for (int ii=0 ; ii<_PlayerJangAni.length ; ii++)
				{
					// Animations 17 and 18 of the opponent also trigger the guard even without an
					// attack flag.
					if (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag || 
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii] || 
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 ||
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18
						)
					{
						ClearFlag();
						m_cAttackType = -1;
						m_bMoveFlag = true;
						m_bGuardFlag = true;
        				SetSaveBan(0);
						// Animation 23 is the guard pose, and it restarts from its first frame
						// each time the guard triggers.
						m_iAniNumber = 23;
						_PlayerAni._end_motion(m_iAniNumber);
						_PlayerAni._Init();
						
						m_sMove = 15;
                        
                        // SendMove fires only when the move code changes, so holding the guard
                        // over many frames or loop passes sends it once.
                        if (m_sMove2 != m_sMove)
                        {
                            m_sMove2 = m_sMove;
						
                            SendMove();
                        }
					}
				}
			} 
			else 
			{
				for (int ii=0 ; ii<_PlayerJangAni.length ; ii++)
				{
					if (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag || 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii] || 
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 17 ||
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 18
						)
					{
						ClearFlag();
						m_cAttackType = -1;
						m_bMoveFlag = true;
						m_bGuardFlag = true;
        				SetSaveBan(0);
						m_iAniNumber = 23;
						_PlayerAni._end_motion(m_iAniNumber);
						_PlayerAni._Init();
						
						m_sMove = 15;
                        
                        if (m_sMove2 != m_sMove)
                        {
                            m_sMove2 = m_sMove;
						
                            SendMove();
                        }
					}
				}
			}
		}
	}

	/**
	 * While guarding, the guard drops as soon as the direction key is released or the watched
	 * opponent stops threatening. A threat is an attack flag, a live m_bJangLife slot, or
	 * animation 17 or 18. Tagged units are skipped. Offline, player type 1 is skipped because
	 * AIProc drives it.
	 */
	void ProcGuard()
	{
		if(m_bGuardFlag)
		{
			if(!m_bTagFlag && (GameMain.GetInstance().m_bBlueToothFlag || m_cPlayerType != 1))
			{
				// Over Bluetooth, each device checks only its own side. The master handles player
				// type 0 against m_pEnemy, and the other device handles player type 1 against
				// m_pUser.
				if(GameMain.GetInstance().m_bBlueToothFlag)
				{
					if(GameMain.GetInstance().m_iMaster == 1)
					{
						if(m_cPlayerType == 0)
						{
							// Direction 1 releases on the left key, and any other direction
							// releases on the right key.
							if(GetDir()==1)	//왼쪽으로 
							{
								if(!KeyCommand.GetInstance().LTKey()||
										!((GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0]||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1] ||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 // 잡기유저
										|| GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18)))//수비유저
								{
									ClearFlag();
									m_iAniNumber = 0;
								}
							}
							else
							{
								if(!KeyCommand.GetInstance().RTKey()||
										!((GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0]||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1]||
										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 // 잡기유저
										|| GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18)))//수비유저
								{
									ClearFlag();
									m_iAniNumber = 0;
								}
							}
						}
					}
					else
					{
						if(m_cPlayerType == 1)
						{
							if(GetDir()==1)	//왼쪽으로 
							{
								if(!KeyCommand.GetInstance().LTKey()||
										!((GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[0]||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[1]	||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 17 // 잡기유저
										|| GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 18)))//수비유저
								{
									ClearFlag();
									m_iAniNumber = 0;
								}
							}
							else
							{
								if(!KeyCommand.GetInstance().RTKey()||
										!((GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[0]||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[1]||
										GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 17 // 잡기유저
										|| GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber == 18)))//수비유저
								{
									ClearFlag();
									m_iAniNumber = 0;
								}
							}
						}
					}
				}
				else
				{
					if(GetDir()==1)	//왼쪽으로 
					{
						if(!KeyCommand.GetInstance().LTKey()||
								!((GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0]||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1]	|| 
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 // 잡기유저
								|| GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18)))//수비유저 
						{
							ClearFlag();
							m_iAniNumber = 0;
						}
					}
					else
					{
						if(!KeyCommand.GetInstance().RTKey()||
								!((GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0]||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1]	||
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 17 // 잡기유저
								|| GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber == 18)))//수비유저
						{
							ClearFlag();
							m_iAniNumber = 0;
						}
					}
				}
			}
		}
	}	
	
	
	void AIProc(int ipnum,int ienum)
	{
		// The AI picks a new action only when idle and on the ground. Any active move, hit, guard,
		// jump, dash or roll flag, or a height above GetBadak(), ends the call with the current
		// state left as is.
		if((m_bMoveFlag||m_bDamageFlag||m_bAttackFlag||m_bGuardFlag||m_bJumpFlag||m_bGuardFlag||m_bBackDashFlag||m_bDashFlag||m_bRollFlag)
				|| m_fY<GetBadak())//안착이 아니면 수비 금지 
			return;
		int nig;
		int ipsun = GameMain.GetInstance().m_iPlayerSun;
		int iesun = GameMain.GetInstance().m_iEnemySun;

		// A negative index means the opponent is taken from GameMain's current m_iPlayerSun or
		// m_iEnemySun.
		if(ipnum > -1)
			ipsun = ipnum;

		if(ienum > -1)
			iesun = ienum;

		if(GetPlayerType() == 0)
			m_iDistance = Math.abs((int)GameMain.GetInstance().m_pEnemy[iesun].m_fX-(int)m_fX);
		else
			m_iDistance = Math.abs((int)GameMain.GetInstance().m_pUser[ipsun].m_fX-(int)m_fX);

		// Reset before any choice, so an early return from ProcSpecial or a pick that sets nothing
		// leaves the unit standing with no attack type.
		m_iAIMove = 0;
		m_iAniNumber = 0;
		m_cAttackType = -1;
		if(ProcSpecial())//특기 
			return;
		// A larger m_iDifficult minus m_iGameDifficult gives a wider random range, so each
		// one-in-idifficult roll below fires less often. The result is floored at 17 so no roll
		// becomes more frequent than 1 in 17.
		int idifficult = GameMain.GetInstance().m_iDifficult - GameMain.GetInstance().m_iGameDifficult;
		if(idifficult < 17)
			idifficult = 17;

		// In these game states the base roll ignores difficulty and always uses 17.
		if(	GameMain.m_iGameState == 2||
				GameMain.m_iGameState == 1 ||
				GameMain.m_iGameState == 4||
				GameMain.m_iGameState == 6)

		{
			m_iAIRandom = GameValue.GetInstance().GetRandom(17);

		}
		else
		{
			m_iAIRandom = GameValue.GetInstance().GetRandom(idifficult);


		}

		// With auto battle, player type 0 always rolls with the difficulty-scaled range, whatever
		// the game state.
		if(GameMain.GetInstance().m_bAutoBattle)
			if(GetPlayerType() == 0)
				m_iAIRandom = GameValue.GetInstance().GetRandom(idifficult);

		// This runs after m_iAIRandom is already rolled, so an active socket connection only
		// affects the later distance, jump, combo and threat rolls. With the fixed value 17, the
		// threat reaction below always uses the 0.2 chance.
		if(GameSocket2.GetInstance().m_bConnect)
		{
			idifficult = 17;
		}


		// The distance bands are strict. A distance of exactly 180 or exactly 240 matches none of
		// the three bands, so the base roll stands.
		if(m_iDistance>180 && m_iDistance <240 && GameValue.GetInstance().GetRandom(idifficult) == 1)
		{
			if(GetDir() == 1)
			{
				if(GameValue.GetInstance().GetProbabilty(((double)0.7)))
					m_iAIRandom = GameValue.GetInstance().GetRandom(2)+2;//달려가서 공격 
				else
					m_iAIRandom = 1;	
			}
			else
			{
				if(GameValue.GetInstance().GetProbabilty(((double)0.7)))
				{
					int ii[] = {1,3};

					m_iAIRandom = ii[GameValue.GetInstance().GetRandom(ii.length)];
				}
				else
					m_iAIRandom = 2;	
			}
		}

		if(m_iDistance>240&&GameValue.GetInstance().GetRandom(idifficult)==1)
		{
			if(GameValue.GetInstance().GetProbabilty(((double)0.7)))
			{
				if(GameValue.GetInstance().GetProbabilty(((double)0.5)))
					m_iAIRandom = 3;//대쉬 
				else
				{
					// For characters with a non-empty szjangani entry, a grab is chosen only while
					// neither m_bJangLife slot is live. Otherwise the choice falls back to a dash.
					if(!szjangani[m_cCharacterType].equals(""))
					{
						if(m_bJangLife[0] || m_bJangLife[1])
							m_iAIRandom = 3;//대쉬 
						else
							m_iAIRandom = 9;//잡기 	
					}
					else
						m_iAIRandom = 3;//대쉬 

				}
			}
			else
				m_iAIRandom = 3;//대쉬 
		}

		// Later blocks overwrite m_iAIRandom. Their order decides priority: distance picks, then
		// combo steps, then the reaction to an attacking opponent, then the game-view reset.
		if(m_iDistance<180)
		{//점프공격 

			if(GetPlayerType() == 0)
			{
				if(GameMain.GetInstance().m_pEnemy[iesun].m_bSkyFlag && GameValue.GetInstance().GetRandom(idifficult)==1)
				{
					nig = GameValue.GetInstance().GetRandom(2);

					if(nig==0)
						m_iAIRandom = 10;
					if(nig==1)
						m_iAIRandom = 14;	
				}
			}
			else
			{
				if(GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag && GameValue.GetInstance().GetRandom(idifficult)==1)
				{
					nig = GameValue.GetInstance().GetRandom(2);

					if(nig==0)
						m_iAIRandom = 10;
					if(nig==1)
						m_iAIRandom = 14;	
				}
			}


			// Starting a combo only arms it. m_iComboCount becomes 3 and no combo move is chosen
			// this call. The following calls inside 180 consume one step each. Type 0 takes three
			// steps, and types 1 to 3 take two because they zero the count at step 2.
			if(m_iComboCount<=0&&GameValue.GetInstance().GetRandom(idifficult)==1&&(nig = GameValue.GetInstance().GetRandom(50))==5)
			{
				m_iComboType = GameValue.GetInstance().GetRandom(4);
				m_iComboCount = 3;

			}
			else
			{
				switch(m_iComboType)
				{
					case 0://하강점프
						switch(m_iComboCount)
						{
							case 3:
								m_iComboCount--;
								m_iAIRandom = 9;//잡기 
								break;
							case 2:
								m_iComboCount--;
								m_iAIRandom = 3;
								break;
							case 1:
								m_iComboCount = 0;          
								m_iAIRandom = 10;

								break;
							default:
								break;
						}
						break;
					case 1:
						switch(m_iComboCount)
						{
							case 3:
								m_iComboCount--;
								m_iAIRandom = 11;
								break;
							case 2:
								m_iComboCount = 0;          
								m_iAIRandom = 10;

								break;
							default:
								break;
						}
						break;
					case 2://하강점프
						switch(m_iComboCount)
						{
							case 3:
								m_iComboCount--;
								m_iAIRandom = 3;
								break;

							case 2:
								m_iComboCount = 0;
								m_iAIRandom = 10;

								break;
							default:
								break;

						}
						break;
					case 3://알피지
						switch(m_iComboCount)
						{
							case 3:
								m_iComboCount--;
								m_iAIRandom = 3;
								break;

							case 2:
								m_iComboCount= 0; 
								m_iAIRandom=10;

								break;
							default:
								break;

						}
						break;					
				}
			}

		}	


		if(GetPlayerType() == 0)
		{
			if((GameMain.GetInstance().m_pEnemy[iesun].m_bAttackFlag ||
					GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[0]||
					GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[1]||
					GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber == 17 //잡기 당함 
					|| GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber == 18))
			{

				{	
					// The chance depends only on the exact idifficult values 250, 50 and 17. Any
					// other value keeps 0.01. Because of the floor above, 17 is the hardest
					// setting and gives the highest chance, 0.2.
					double dProbability = (double)0.01;

					if(idifficult == 250)
						dProbability = (double)0.05;

					if(idifficult == 50)
						dProbability = (double)0.1;

					if(idifficult == 17)
						dProbability = (double)0.2;

					if(GameValue.GetInstance().GetProbabilty(dProbability))
					{
						// Rolling (case 17) is offered only with at least 14 special ki. Otherwise
						// the reaction is always a guard (case 13).
						if(m_iSpecialKi>=14)
						{
							if(GameValue.GetInstance().GetProbabilty(((double)0.6f)))
								m_iAIRandom = 17;
							else
								m_iAIRandom = 13;

						}
						else
							m_iAIRandom = 13;

					}

				}
			}

		}
		else
		{
			if((GameMain.GetInstance().m_pUser[ipsun].m_bAttackFlag ||
					GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[0]||
					GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[1] ||
					GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 17 //잡기 당함 
					|| GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 18))
			{

				{	
					double dProbability = (double)0.01;

					if(idifficult == 250)
						dProbability = (double)0.05;

					if(idifficult == 50)
						dProbability = (double)0.1;

					if(idifficult == 17)
						dProbability = (double)0.2;

					if(GameValue.GetInstance().GetProbabilty(dProbability))
					{
						if(m_iSpecialKi>=14)
						{
							if(GameValue.GetInstance().GetProbabilty(((double)0.6f)))
								m_iAIRandom = 17;
							else
								m_iAIRandom = 13;

						}
						else
							m_iAIRandom = 13;

					}

				}
			}

		}


		// In game state 3 with m_iGameView of 6 or more, every earlier pick is cancelled and the
		// flags are cleared.
		if(GameMain.GetInstance().m_iGameView>=6 && (GameMain.m_iGameState == 3))
		{
			m_iAIRandom = 0;
			ClearFlag();
		}


		switch(m_iAIRandom)
		{

			case 1://전진 
				m_bMoveFlag = true;
				// m_iAICount is the number of frames the action lasts. For example,
				// GetRandom(40)+30 gives 30 to 69.
				m_iAICount = GameValue.GetInstance().GetRandom(40)+30;
				m_iAIMove=1;
				if(GetDir() == 2)
					m_iAniNumber = 1;
				else
					m_iAniNumber = 1;
				break;
			case 2: //후진 
				m_bMoveFlag=true;
				m_iAICount=GameValue.GetInstance().GetRandom(40)+30;
				m_iAIMove=2;
				if(GetDir() == 1)
					m_iAniNumber = 1;
				else
					m_iAniNumber = 1;
				break;
			case 3://전진 어택 
			{
				m_cAttackType=-1;
				m_bMoveFlag=true;
				m_bDashFlag = true;
				m_bJumpFlag = false;
				m_fJump=0;
				m_fGravity=0;
				m_iAICount=GameValue.GetInstance().GetRandom(40)+100;
				if(GetDir() == 1)
					m_iAIMove = 4;
				else
					m_iAIMove = 3;

				m_iAniNumber = 4;
			}
				break;
			case 4:		//약공격
				m_iAniNumber = 13;//쪼그려서 공격하기  
				SetAttack(0,false);
				break;
			case 5:		//강공격 
				m_iAniNumber = 14;//쪼그려서 공격하기 
				SetAttack(1,false);
				break;
			case 6:		//약 쭈그려 공격 
				m_iAniNumber = 13;//쪼그려서 공격하기 
				SetAttack(2,false);
				break;
			case 7://강 쭈그려 공격 
				m_iAniNumber = 14;//쪼그려서 공격하기 
				SetAttack(3,false);
				break;
			case 8://점프 
				// m_iAIMove 5 marks a jump already started, which keeps a second jump from
				// restarting it in the air.
				if(m_fY>=GetBadak()&&m_iAIMove != 5)
				{
					ClearFlag();
					m_iAICount = 100;
					m_iAniNumber = 2;
					m_bJumpFlag=true;
					m_bMoveFlag=true;
					int iRandom = GameValue.GetInstance().GetRandom(3);

					// GetJumpPower fills m_fTempJumpPower and m_fTempGravity. It must run before
					// SetJumpPower reads them.
					GetJumpPower();
					if(iRandom == 1)
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
					else
					if(iRandom == 2)
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
					else
						SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);

					m_iAIMove = 5;
					_PlayerAni._Init();
				}
				break;
			case 9://잡기
				if(!szjangani[m_cCharacterType].equals(""))
				{
					if(!m_bJangLife[0] && !m_bJangLife[1])
					{
						m_iAniNumber = 19;
						SetAttack(9,false);
					}
				}
				else
				{
					m_iAniNumber = 19;
					SetAttack(9,false);
				}
				break;
			case 10://대쉬점프공격 1 
				m_bSkyFlag = true;
				m_iAniNumber = 20;
				SetAttack(11,false);
				break;
			case 11://대쉬점프공격 2
				m_bSkyFlag = true;
				m_iAniNumber = 21;
				SetAttack(12,false);
				break;
			case 12://대쉬점프공격 강 약 잡기 같이 
				// Only these character types use the combined dash-jump attack 14. The others pick
				// one of the two dash-jump attacks at random.
				if(m_cCharacterType == 2 || m_cCharacterType == 3||m_cCharacterType == 4||m_cCharacterType == 12||m_cCharacterType == 15||m_cCharacterType == 20||m_cCharacterType == 22)
				{
					m_bSkyFlag = true;

					if(GameValue.GetInstance().GetRandom(2)==1)	
					{
						m_iAniNumber = 22;
						SetAttack(14,false);
					}
					else
					{
						m_iAniNumber = 22;
						SetAttack(14,false);
					}
				}
				else//대쉬 점프 어택 2개중에서 하나 
				{
					int irandom = GameValue.GetInstance().GetRandom(2);

					if(irandom == 0)
					{
						m_bSkyFlag = true;	
						m_iAniNumber = 20;
						SetAttack(11,false);
					}
					else
					{
						m_bSkyFlag = true;	
						m_iAniNumber = 21;
						SetAttack(12,false);
					}
				}
				break;
			case 13://수비 
				if(m_fY>=GetBadak())
				{
					m_bMoveFlag = true;
					m_bGuardFlag = true;
					m_iAICount = GameValue.GetInstance().GetRandom(40)+100;
					m_iAIMove = 7;
					m_iAniNumber = 23;
					_PlayerAni._Init();
				}
				break;
			case 14://백스텝 
				m_bMoveFlag = true;
				m_bBackDashFlag = true;
				m_iAniNumber = 5;
				SetBackDash();
				_PlayerAni._Init();

				break;
			case 16://필살기
				// The special move needs at least 149 ki and spends all of it. Below that
				// threshold this pick does nothing this call.
				if(m_iSpecialKi>=149)
				{
					m_iSpecialKi = 0;
					m_iAniNumber = 25;
					SetAttack(18,false);
				}
				break;
			case 17://롤 
				// 70% of rolls go in the facing direction. The rest pick direction 1 or 2 at
				// random.
				if(GameValue.GetInstance().GetProbabilty(((double)0.7f)))
					SetRoll(GetDir());
				else
				{
					int idir = GameValue.GetInstance().GetRandom(2);
					idir+=1;
					SetRoll(idir);
				}

				break;
			default:
				break;
		}
	}

	void AIMove(int ipnum, int ienum)
	{
		// Any active state (damage, attack, backdash, sky, roll) or a cleared move flag skips the
		// AI for this frame, and in that case the timer is not decremented either.
		if (m_bMoveFlag == false || m_bDamageFlag == true || m_bAttackFlag == true || m_bBackDashFlag == true || m_bSkyFlag == true || m_bRollFlag == true)
			return;

		int ipsun = GameMain.GetInstance().m_iPlayerSun;

		int iesun = GameMain.GetInstance().m_iEnemySun;

		// An index of -1 or lower keeps the GameMain default, and any other value overrides it.
		// The value is used unchecked as an array index.
		if(ipnum > -1)
			ipsun = ipnum;

		if(ienum > -1)
			iesun = ienum;

		if (GetPlayerType() == 0)
		{
			// Distance uses the opposing side's array: type 0 reads m_pEnemy, otherwise m_pUser.
			// Both X values are truncated to int before the subtraction.
			m_iDistance = Math.abs((int) GameMain.GetInstance().m_pEnemy[iesun].m_fX - (int) m_fX);
		}
		else
		{
			m_iDistance = Math.abs((int) GameMain.GetInstance().m_pUser[ipsun].m_fX - (int) m_fX);
		}

		switch (m_iAIMove)
		{
			case 0:
				m_iAniNumber = 0;
				break;

			case 1 :
				if (GetPlayerType() == 0)
				{
					// Attack only when the opponent is idle: not attacking, no live entry in
					// m_bJangLife, and not in animation 17 or 18. Otherwise, from animation 1,
					// switch to the guarding mode 7 with a random 100 to 139 frame timer.
					if (GameMain.GetInstance().m_pEnemy[iesun].m_bAttackFlag == false && (GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[0] || GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[1]) == false && GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber != 17 && GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber != 18)
					{
						if (m_iDistance < 60)
						{
							if (GameValue.GetInstance().GetRandom(2) == 1)
							{
								m_iAniNumber = 13;

								SetAttack(0, false);
							}
							else
							{
								m_iAniNumber = 14;

								SetAttack(1, false);
							}
						}
					}
					else
					{
						if (m_iAniNumber == 1)
						{
							m_bMoveFlag = true;
							m_bGuardFlag = true;
							m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
							m_iAIMove = 7;
							m_iAniNumber = 23;
						}
					}
				}
				else
				{
					if (GameMain.GetInstance().m_pUser[ipsun].m_bAttackFlag == false && (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[0] || GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[1]) == false && GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 17 && GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 18)
					{
						if (m_iDistance < 60)
						{
							if (GameValue.GetInstance().GetRandom(2) == 1)
							{
								m_iAniNumber = 13;

								SetAttack(0, false);
							}
							else
							{
								m_iAniNumber = 14;

								SetAttack(1, false);
							}
						}
					}
					else
					{
						if (m_iAniNumber == 1)
						{
							m_bMoveFlag = true;
							m_bGuardFlag = true;
							m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
							m_iAIMove = 7;
							m_iAniNumber = 23;
						}
					}
				}

				// Case 1 always walks by minus the walk speed and case 2 by plus it, even on a
				// frame where an attack was started above.
				AddX(-GetWalkSpeed());

				break;

			// 걸어가면서 배짱이
			case 2:
				if (GetPlayerType() == 0)
				{
					if (GameMain.GetInstance().m_pEnemy[iesun].m_bAttackFlag == false && (GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[0] || GameMain.GetInstance().m_pEnemy[iesun].m_bJangLife[1]) == false && GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber != 17 && GameMain.GetInstance().m_pEnemy[iesun].m_iAniNumber != 18)
					{
						if (m_iDistance < 100)
						{
							if (GameValue.GetInstance().GetRandom(2) == 1)
							{
								m_iAniNumber = 13;

								SetAttack(0, false);
							}
							else
							{
								m_iAniNumber = 14;

								SetAttack(1, false);
							}
						}
					}
					else
					{
						if (m_iAniNumber == 1)
						{
							m_bMoveFlag = true;
							m_bGuardFlag = true;
							m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
							m_iAIMove = 7;
							m_iAniNumber = 23;
						}
					}
				}
				else
				{
					if (GameMain.GetInstance().m_pUser[ipsun].m_bAttackFlag == false && (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[0] || GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[1]) == false && GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 17 && GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber != 18)
					{
						if (m_iDistance < 100)
						{
							if (GameValue.GetInstance().GetRandom(2) == 1)
							{
								m_iAniNumber = 13;

								SetAttack(0, false);
							}
							else
							{
								m_iAniNumber = 14;

								SetAttack(1, false);
							}
						}
					}
					else
					{
						if (m_iAniNumber == 1)
						{
							m_bMoveFlag = true;
							m_bGuardFlag = true;
							m_iAICount = GameValue.GetInstance().GetRandom(40) + 100;
							m_iAIMove = 7;
							m_iAniNumber = 23;
						}
					}
				}

				AddX(GetWalkSpeed());

				break;

			// Cases 3 and 4 clear jump state first so that the dash attack starts from a
			// stationary vertical state. The two case bodies behave the same.
			case 3:
				m_bJumpFlag = false;
				m_fJump = 0;
				m_fGravity = 0;

				if (m_iDistance < 100)
				{
					if (GameValue.GetInstance().GetRandom(2) == 1)
					{
						m_iAniNumber = 15;

						GetDashPower(0);
						SetAttack(6, false);
					}
					else
					{
						GetDashPower(1);

						m_iAniNumber = 16;
						SetAttack(7, false);
					}
				}

				break;

			case 4:
				m_bJumpFlag = false;
				m_fJump = 0;
				m_fGravity = 0;

				if (m_iDistance < 100)
				{
					if (GameValue.GetInstance().GetRandom(2) == 1)
					{
						m_iAniNumber = 15;

						GetDashPower(0);

						SetAttack(6, false);
					}
					else
					{
						GetDashPower(1);

						m_iAniNumber = 16;

						SetAttack(7, false);
					}
				}

				break;

			case 5:
				// Air attack applies only within 100 pixels and while m_fY is below the value from
				// GetBadak. It sets the animation directly instead of calling SetAttack, so
				// m_cAttackType is set to -1 by hand.
				if (m_iDistance < 100 && m_fY < GetBadak())
				{
					m_bAttackFlag = true;

					if (GameValue.GetInstance().GetRandom(2) == 1)
					{
						m_iAniNumber = 17;

						if (m_cCharacterType == 0)
						{
							SoundManager.getInstance().PlaySound("baram");

							// 질풍각 소리
							SetDamageSound(0);
						}
						else
						{
							SoundManager.getInstance().PlaySound("baram");

							SetDamageSound(0);
						}
						m_cAttackType = -1;

						_PlayerAni._SetNow2(m_iAniNumber);
						_PlayerAni._Init();
					}
					else
					{
						m_iAniNumber = 18;

						SoundManager.getInstance().PlaySound("baram");

						SetDamageSound(0);

						_PlayerAni._SetNow2(m_iAniNumber);
						_PlayerAni._Init();
						m_cAttackType = -1;
					}
				}

				break;

			// 자동으로 가드 푸는 부분
			case 7:
				// 있으면 계속 가드하게 함
				if (GameMain.GetInstance().m_pUser[ipsun].m_bAttackFlag || (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[0] || GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[1]) || GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 17 || GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 18)
				{
				}
				else
				{
					m_bMoveFlag = false;
					m_bGuardFlag = false;
				}

				break;

		}

		// Post-decrement: the test sees the value before it is lowered, so a count of 0 still runs
		// one more frame and the reset happens when it was already negative. The guard mode in
		// case 7 sets 100 to 139 frames, for example 120 gives 121 more calls before release.
		if (m_iAICount-- < 0)
		{
			ClearFlag();

			// 가드 한번 안해서 풀어주지도 않았엉
			m_bGuardFlag = false;
			m_bMoveFlag = false;
		}
	}

	void A_ButtonSkill()
	{
		// Modes 2 to 5 use the per-character skill table in the else branch. The other modes use
		// the punch-combo scheme.
		if (GameMain.GetInstance().m_iGameMode != 2 && GameMain.GetInstance().m_iGameMode != 3 && GameMain.GetInstance().m_iGameMode != 4 && GameMain.GetInstance().m_iGameMode != 5)
		{
			// Directional skill 1 matches only when it points toward GetDir and neither
			// m_bJangLife slot is live, which allows at most one active instance at a time.
			if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 2 && m_bJangLife[0] == false && m_bJangLife[1] == false)
			{
				m_iAniNumber = 19;

				SetAttack(9, true);
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 1 && m_bJangLife[0] == false && m_bJangLife[1] == false)
			{
				m_iAniNumber = 19;

				SetAttack(9, true);
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3"))
			{
				m_iAniNumber = 21;

				SetAttack(12, true);
			}
			else
			{
				long lNow = System.currentTimeMillis();

				// Combo expiry: 50 * 50 = 2500 ms since the last recorded hit (m_lPunchCountDelay,
				// set in CheckEnemyAfter) resets the chain to the first punch.
				if (lNow - m_lPunchCountDelay >= 50 * 50)
					m_iPunchCount = 0;

				// Punch chain: each stage fires only when the current animation is not already
				// that stage's, so holding the button during a swing does not restart it. The
				// count advances only if the previous punch connected (m_bPunchEnemy), so a missed
				// punch repeats the same stage.
				if (m_iPunchCount == 0)
				{
					if (m_iAniNumber != 13)
					{
						if (m_bPunchEnemy == true)
						{
							m_bPunchEnemy = false;
							m_iPunchCount = 1;
						}

						m_iAniNumber = 13;

						SetAttack(0, true);
					}
				}
				else if (m_iPunchCount == 1)
				{
					if (m_iAniNumber != 13)
					{
						if (m_bPunchEnemy == true)
						{
							m_bPunchEnemy = false;
							m_iPunchCount = 2;
						}

						m_iAniNumber = 13;

						SetAttack(0, true);
					}
				}
				else if (m_iPunchCount == 2)
				{
					if (m_iAniNumber != 14)
					{
						if (m_bPunchEnemy == true)
						{
							m_bPunchEnemy = false;
							m_iPunchCount = 3;
						}

						m_iAniNumber = 14;

						SetAttack(1, true);
					}
				}
				else if (m_iPunchCount >= 3)
				{
					if (m_iAniNumber != 21 && m_iAniNumber != 20)
					{
						if (KeyCommand.GetInstance().DNKey() == true)
						{
							m_iAniNumber = 21;

							SetAttack(12, true);
						}
						else
						{
							m_iAniNumber = 20;

							SetAttack(10, true);
						}

						m_iPunchCount = 0;
					}
				}
			}
		}
		else
		{
			int a = -1;
			a = m_cCharacterType;

			if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 2 && m_bJangLife[0] == false && m_bJangLife[1] == false)
			{
				m_iAniNumber = 19;

				if (m_iPowerType == 1)
				{
					SetAttack(8, true);
				}
				else
				{
					SetAttack(9, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 1 && m_bJangLife[0] == false && m_bJangLife[1] == false)
			{
				m_iAniNumber = 19;

				if (m_iPowerType == 1)
				{
					SetAttack(8, true);
				}
				else
				{
					SetAttack(9, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == 2)
			{
				// Character type 32 has no skill 2 in this path; the method returns without
				// attacking.
				if (m_cCharacterType == 32)
					return;

				m_iAniNumber = 20;

				if (m_iPowerType == 1)
					SetAttack(10, true);
				else
					SetAttack(11, true);
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == 1)
			{
				if (m_cCharacterType == 32)
					return;

				m_iAniNumber = 20;

				if (m_iPowerType == 1)
					SetAttack(10, true);
				else
					SetAttack(11, true);
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 1)
			{
				if (m_cCharacterType == 38)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
				else if (m_cCharacterType == 32 || m_cCharacterType == 22)
				{
					// Inside this branch the type is already 32 or 22, so this test can never be
					// true.
					if (m_cCharacterType == 33 || m_cCharacterType == 34)
						return;

					m_iAniNumber = 21;

					SetAttack(12, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 2)
			{
				if (m_cCharacterType == 38)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
				else if (m_cCharacterType == 32 || m_cCharacterType == 22)
				{
					if (m_cCharacterType == 33 || m_cCharacterType == 34)
						return;

					m_iAniNumber = 21;

					SetAttack(12, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3") && (m_cCharacterType == 2 || m_cCharacterType == 3 || m_cCharacterType == 4 || m_cCharacterType == 12 || m_cCharacterType == 13 || m_cCharacterType == 15 || m_cCharacterType == 16 || m_cCharacterType == 20 || m_cCharacterType == 23 || m_cCharacterType == 24 || m_cCharacterType == 26 || m_cCharacterType == 29 || m_cCharacterType == 30 || m_cCharacterType == 31 || m_cCharacterType == 32 || m_cCharacterType == 33 || m_cCharacterType == 35 || m_cCharacterType == 36 || m_cCharacterType == 37))
			{
				m_iAniNumber = 22;

				SetAttack(14, true);
			}
			// 펀치 공격
			else
			{
				if (m_iPowerType == 1)
				{
					m_iAniNumber = 13;

					SetAttack(0, true);
				}
				else
				{
					m_iAniNumber = 13;

					SetAttack(2, true);
				}
			}
		}
	}

	void B_ButtonSkill()
	{
		// In modes 2 to 5 the B button attacks; in other modes it jumps. Directional skill
		// branches there are reached only when the command and facing match.
		if (GameMain.GetInstance().m_iGameMode == 2 || GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode == 4 || GameMain.GetInstance().m_iGameMode == 5)
		{
			// Type 32 gets skill 2 from the B button here, because the A-button path rejects it.
			if (m_cCharacterType == 32)
			{
				if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL2") && GetDir() == 2)
				{
					m_iAniNumber = 20;

					if (m_iPowerType == 1)
						SetAttack(10, true);
					else
						SetAttack(11, true);

					return;
				}
				else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL2") && GetDir() == 1)
				{
					m_iAniNumber = 20;

					if (m_iPowerType == 1)
						SetAttack(10, true);
					else
						SetAttack(11, true);

					return;
				}
			}

			if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 1)
			{
				if (m_cCharacterType == 34 || m_cCharacterType == 22)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
				else if (m_cCharacterType != 32 && m_cCharacterType != 33)
				{
					m_iAniNumber = 21;

					SetAttack(12, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 2)
			{
				if (m_cCharacterType == 34 || m_cCharacterType == 22)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
				else if (m_cCharacterType != 32 && m_cCharacterType != 33)
				{
					m_iAniNumber = 21;

					SetAttack(12, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_SKILL1") && GetDir() == 1)
			{
				if (m_cCharacterType == 33 || m_cCharacterType == 34)
				{
					m_iAniNumber = 21;

					SetAttack(12, true);
				}

				if (m_cCharacterType == 11)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
			}
			else if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_SKILL1") && GetDir() == 2)
			{
				if (m_cCharacterType == 33 || m_cCharacterType == 34)
				{
					m_iAniNumber = 21;

					SetAttack(12, true);
				}

				if (m_cCharacterType == 11)
				{
					m_iAniNumber = 22;

					SetAttack(14, true);
				}
			}
			else
			{
				KeyCommand.GetInstance()._CommandCheck();
				KeyCommand.GetInstance().GetCommand("_COMMAND_SKILL3");

				if (m_iPowerType == 1)
				{
					m_iAniNumber = 14;

					SetAttack(1, true);
				}
				else
				{
					m_iAniNumber = 14;

					SetAttack(3, true);
				}
			}
		}
		else
		{
			m_iAniNumber = 2;

			// GetJumpPower runs before SetJumpPower and supplies m_fTempJumpPower and
			// m_fTempGravity.
			GetJumpPower();

			// Jump direction comes from GetSaveBan: 4 gives move code 9 with variant 1, 2 gives
			// move 10 with variant 2, and anything else gives move 8 with variant 0. Because
			// m_sMove2 is set to -1 just before the test, SendMove runs on every jump.
			if (GetSaveBan() == 4)
			{
				m_sMove = 9;
				m_sMove2 = -1;

				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;

					SendMove();
				}

				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
				return;
			}

			if (GetSaveBan() == 2)
			{
				m_sMove = 10;
				m_sMove2 = -1;

				if (m_sMove2 != m_sMove)
				{
					m_sMove2 = m_sMove;

					SendMove();
				}

				SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
				return;
			}

			m_sMove = 8;
			m_sMove2 = -1;

			if (m_sMove2 != m_sMove)
			{
				m_sMove2 = m_sMove;

				SendMove();
			}

			SetJumpPower(m_fTempJumpPower, m_fTempGravity, 0);
			return;
		}
	}

	void PlayWave(String _str)
	{
		SoundManager.getInstance().PlaySound(_str);
	}

	void CheckEnemyAfter(boolean bJaphiki)
	{
		if (m_cAttackType == 11 || m_cAttackType == 11)
		{
			// 진동
			SifaActivity.StartVibrator(50);
		}

		if (m_cAttackType == 18)
		{
			// 진동
			SifaActivity.StartVibrator(100);
		}

		// A connected hit restarts the combo window timer that A_ButtonSkill checks.
		AddAttackCount();

		m_lPunchCountDelay = System.currentTimeMillis();
	}

	// Checks whether a melee attack actually hits this character and applies the damage.
	boolean CheckCrash(int ix1,int iy1,int ix2,int iy2,int ibadaky,int iDir,int iAttackType ,int power )
	{
		// Damage is taken only while m_cDamageType is below 7, the hit count is at most MAX_DAMAGE
		// (28) and m_iLifeTime has run out, so a long combo stops landing once the count passes
		// 28.
		if(m_cDamageType<7 && m_iDamageCount <= MAX_DAMAGE && m_iLifeTime <= 0)
		{
			if( GameMain.GetInstance().m_iGameMode==1 && ( m_iSpecialCount>0 || m_iAniNumber==25 ) )
				return false;

			int ikx = 30 ;
			int iky = 100 ;

			// The hurt box is 60 wide, centred on m_fX, and 100 tall above the feet at m_fY. The
			// attack also needs the same depth lane: ibadaky must be strictly within 10 of
			// m_iBADAKY, so 9 either way.
			if( Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,m_fX-ikx,m_fY-iky,m_fX+ikx,m_fY) && 
					ibadaky < m_iBADAKY +10 && ibadaky> m_iBADAKY -10) {

				// subtract the hit from the opposing side's life; a fatal hit knocks down
				if( GetPlayerType() == 1 )
				{
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP -= power;
					
					if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <=0 )
						iAttackType = 2;
				}
				else
				{
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP -= power;
					if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <=0 )
						iAttackType = 2;
				}
			

				// Turn to face the attacker: an attacker facing 2 leaves this character facing 1,
				// and any other value leaves it facing 2.
				m_cDir = 2;
				if (iDir == 2)
					m_cDir = 1;
				
				String szText[] = { "damage1", "damage2", "damage3", "damage3", "damage2", "damage1" };
				// iAttackType must be 1 to 6 here, because it indexes a six-entry table. The sound
				// is chosen before the combo rule below can turn the hit into type 2.
				SoundManager.getInstance().PlaySound(szText[iAttackType - 1]);

				m_iDamageCount++;


				// After more than 5 hits in one combo, every further hit knocks down.
				if( m_iDamageCount > 5 )
					iAttackType = 2;

				if( iAttackType == 1 )
				{
					// A light hit still knocks down while airborne, already reeling, dashing,
					// back-dashing or jumping, and it counts double toward the combo.
					if( m_fY < GetBadak() || m_cDamageType >= 2 || m_bDashFlag || m_bSkyFlag || m_bJumpFlag || m_bBackDashFlag || m_bJumpFlag )
					{
						m_iDamageCount++ ;
						SetDamage( 1,m_cDir,0,false,0 );
					}
					else
					{
						SetDamage( 0,m_cDir,0,false,0 );
					}
				}
				if( iAttackType == 2 )
				{
					// Knockdowns count double, so MAX_DAMAGE is reached faster.
					m_iDamageCount++;
					SetDamage( 1,m_cDir,0,false,0 );
				}

				int ix,iy;

				// One type-1 burst scaled by m_fPlusPower, then MAX_EFFECT sparks, all scattered
				// around the body near its feet.
				ix = (GameValue.GetInstance().GetRandom(60)+(int)m_fX-32);
				iy = (GameValue.GetInstance().GetRandom(100)+(int)m_fY-100);
				EffectManager.GetInstance().AddEffect(1,ix,iy,0,false,m_fPlusPower);

				for( int ii = 0 ; ii < MAX_EFFECT ; ii++ )
				{
					ix = (GameValue.GetInstance().GetRandom(60)+(int)m_fX-32);
					iy = (GameValue.GetInstance().GetRandom(100)+(int)m_fY-100);
					EffectManager.GetInstance().AddEffect(2,ix,iy,0,false,0);
			   }

			   return true;
			}
		}
		return false;
	}
	void AIProc2(int imove) {
		// A tagged-out character ignores AI commands until the flag is cleared elsewhere.
		if( m_bTagFlag == true )
			return;

		m_iAIRandom = imove;

		// Flags from the previous action are cleared before the new action sets its own.
		ClearFlag();

		switch( m_iAIRandom )
		{
			case 0 :
				m_bMoveFlag = false;
				m_iAIMove = 0;											
				break;
			case 1 :
				m_bMoveFlag = true;
				if( GameMain.GetInstance().m_iGameMode == 1 )
				{
					m_iAIMove = 1;
					m_iAniNumber = 1;
				}
				else
				{
					m_iAIMove = 1;
					if( GetDir() == 2 )
						m_iAniNumber = 1;
					else
						m_iAniNumber = 1;
				}
				break;
			case 2 :
				m_bMoveFlag = true;
				if( GameMain.GetInstance().m_iGameMode == 1 )
				{
					m_iAIMove = 2;
					m_iAniNumber = 1;
				}
				else
				{
					m_iAIMove = 2;
					if( GetDir() == 1 )
						m_iAniNumber = 1;
					else
						m_iAniNumber = 1;
				}
				
				break;
			case 3 :		// dash
				m_cAttackType = -1;
				m_bMoveFlag = true;
				m_bDashFlag = true;

				m_bJumpFlag = false;
				m_fJump = 0.0f;
				m_fGravity =0.0f;

				// The dash keeps m_iAIMove at 4 or 3 by facing; AIMove2 then holds the jump state
				// cleared every frame.
				if( GetDir() == 1 )
				{
					m_iAIMove = 4;
					m_iAniNumber = 4;
				}
				else
				{
					m_iAIMove = 3;
					m_iAniNumber = 4;
				}
				
				break;
			case 8 :		// jump
					m_iAniNumber = 2;
					m_bJumpFlag = true;
					m_bMoveFlag = true;
					// GetJumpPower fills m_fTempJumpPower and m_fTempGravity, and SetJumpPower
					// reads them, so this call must come first. Cases 8, 9 and 10 differ only in
					// the last argument.
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,0);
					m_iAIMove = 5;
					_PlayerAni._Init();
				break;
			case 9 :		// jump
					m_iAniNumber = 2;
					m_bJumpFlag = true;
					m_bMoveFlag = true;
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,1);
					m_iAIMove = 5;
					_PlayerAni._Init();
				break;
			case 10 :		// jump
					m_iAniNumber = 2;
					m_bJumpFlag = true;
					m_bMoveFlag = true;
					GetJumpPower();
					SetJumpPower(m_fTempJumpPower,m_fTempGravity,2);
					m_iAIMove = 5;
					_PlayerAni._Init();
				break;
			case 14 : 		// back dash
					m_bMoveFlag = true;
					m_bBackDashFlag = true;
					m_iAniNumber = 5;
					SetBackDash();
					_PlayerAni._Init();
					m_iAIMove = 6;
				break;
			case 15 :		// guard
					m_bMoveFlag = true;
					m_bGuardFlag = true;
					m_iAIMove = 7;
					m_iAniNumber = 23;
					_PlayerAni._Init();
					m_iAIMove = 7;
				break;
			case 25 :		// roll
					// A roll costs 14 special points and makes the character invincible. It leaves
					// m_iAIMove unchanged.
					AddSpecialKi(-14) ;
					m_bMujukFlag = true;
					m_bMoveFlag = true;
					m_bRollFlag = true;
					m_iAniNumber = 3;
					SetDashSpeed(8,0.2f);
				break;
			case 17 :
				m_bMoveFlag = true;
				m_iAIMove = 10;
				m_iAniNumber = 1;
				break;
			case 21 :
				m_bMoveFlag = true;
				m_iAIMove = 13;
				m_iAniNumber = 1;
				break;
			case 18 :
				m_bMoveFlag = true;
				m_iAIMove = 11;
				m_iAniNumber = 1;
				break;
			case 22 :
				m_bMoveFlag = true;
				m_iAIMove = 14;
				m_iAniNumber = 1;
				break;
			case 19 :
				m_bMoveFlag = true;
				m_iAIMove = 12;
				m_iAniNumber = 1;
				break;
			case 23 :
				m_bMoveFlag = true;
				m_iAIMove = 15;
				m_iAniNumber = 1;
				break;
			case 24 :
				m_bTagFlag = true;
				break;
		}


		return;
	}

	void			AIMove2()
	{
		if( m_bTagFlag == true )
			return;
		
		switch( m_iAIMove )
		{
			case 0 :			// stop
					m_iAniNumber = 0;
				break;
			case 1 :
					AddX(-GetWalkSpeed());
				break;
			case 2 :
					AddX(GetWalkSpeed());
				break;
			case 3 :
					m_bJumpFlag = false;
					m_fJump = 0.0f;
					m_fGravity =0.0f;
				break;
			case 4 :
					m_bJumpFlag = false;
					m_fJump = 0.0f;
					m_fGravity =0.0f;
				break;
			case 7 :
					// keep guarding while the opponent is attacking
					if( GetPlayerType() == 0  )
					{
						if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bAttackFlag==false &&
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[0] == false &&
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[1] == false
						  )
						{
							m_bMoveFlag = false; 
							m_bGuardFlag = false;
						}
					}
					else
					{
						if( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bAttackFlag==false && 
							GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[0] == false  &&
							GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[1] == false	
							)
						{
							m_bMoveFlag = false; 
							m_bGuardFlag = false;
						}
					}
					break;
			// diagonal and vertical walking; the step is undone when it runs into an item
			case 10 :
				m_cDir = 2;
				AddX(-GetWalkSpeed());
				AddY(-GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY-8,(int)m_fX +25,(int)m_fY,m_iBADAKY ))
				{
					AddX(GetWalkSpeed());
					AddY(GetWalkSpeed()/2);
				}
				break;
			case 13 :
				m_cDir = 2;
				AddX(-GetWalkSpeed());
				AddY(GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY,(int)m_fX +25,(int)m_fY+8,m_iBADAKY ))
				{
					AddX(GetWalkSpeed());
					AddY(-GetWalkSpeed()/2);
				}
				break;
			case 12 :
				m_cDir = 1;
				AddX(GetWalkSpeed());
				AddY(-GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY-8,(int)m_fX +25,(int)m_fY,m_iBADAKY ))
				{
					AddX(-GetWalkSpeed());
					AddY(GetWalkSpeed()/2);
				}
				break;
			case 15 :
				m_cDir = 1;
				AddX(GetWalkSpeed());
				AddY(GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY,(int)m_fX +25,(int)m_fY+8,m_iBADAKY ))
				{
					AddX(-GetWalkSpeed());
					AddY(-GetWalkSpeed()/2);
				}
				break;
			case 11 :
					AddY(-GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY-8,(int)m_fX +25,(int)m_fY,m_iBADAKY ))
				{
					AddY(GetWalkSpeed()/2);
				}
				break;
			case 14 :
					AddY(GetWalkSpeed()/2);
				if( itemmanager.GetInstance().CheckRange( (int)m_fX -25,(int)m_fY,(int)m_fX +25,(int)m_fY+8,m_iBADAKY ))
				{
					AddY(-GetWalkSpeed()/2);
				}
				break;
		}
		return;
	}
	void CheckEnemyHP(float fPower)
	{
		float f_Power;

		// attacker's power minus own defence, at least 2; a positive fPower overrides it
		f_Power  = (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPower - m_fMyForce);
		if( f_Power <=2 ) 
			f_Power = 2;

		if( fPower>0 )
			f_Power = fPower ;
		GameMain.GetInstance().SubEnemyHP(f_Power);

		SoundManager.getInstance().PlaySound(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_szDamage);
	
		int ix,iy;

		// Hit effects use the same scatter as in CheckCrash, with the burst scaled by the
		// attacker's m_fPlusPower.
		ix = (GameValue.GetInstance().GetRandom(60)+(int)m_fX-32);
	    iy = (GameValue.GetInstance().GetRandom(100)+(int)m_fY-100);
		EffectManager.GetInstance().AddEffect(1,ix,iy,0,false,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPlusPower);

		for( int ii = 0 ; ii < MAX_EFFECT ; ii++ )
		{
			ix = (GameValue.GetInstance().GetRandom(60)+(int)m_fX-32);
		    iy = (GameValue.GetInstance().GetRandom(100)+(int)m_fY-100);
			EffectManager.GetInstance().AddEffect(2,ix,iy,0,false,0);
	   }
		
	}
	// same damage as CheckEnemyHP, without sound or effects
	void CheckEnemyHP2(float fPower)
	{
		float f_Power;

		f_Power  = (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPower - m_fMyForce);
		if( f_Power <=2 ) 
			f_Power = 2;

		if( fPower>0 )
			f_Power = fPower ;
	

		GameMain.GetInstance().SubEnemyHP(f_Power);
	}

	void CheckEnemyCrash2()
	{
		// 흔들리는 모션일땐 처리하지 않음
		if (m_cDamageType>=7) return;
		if (m_iAniNumber==25) return;
		// 상대가 데미지를 맞을때 처리하지 않음
		if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bDamageFlag==true) return;
		if ( m_bMujukFlag) return;
		
		int AttackX1=0;
		int AttackX2=0;
		int AttackY1=0;
		int AttackY2=0;
		
		int iAni=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber;
		int iNowMotion=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerAni.GetNow_Motion();
		
		// 공격모션일때
		if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() ==1 )
		{
			AttackX1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX1(iAni,iNowMotion);
			AttackX2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX2(iAni,iNowMotion);
			AttackY1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY2(iAni,iNowMotion);
		}
		else
		{
			// When the attacker faces away from direction 1, its box is mirrored about its X. AX2
			// becomes the left edge and AX1 the right, so X1 <= X2 still holds. For example, with
			// fX=100, AX1=10 and AX2=50, facing 1 gives 110..150 and facing the other way gives
			// 50..90.
			AttackX1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX2(iAni,iNowMotion);
			AttackX2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX1(iAni,iNowMotion);
			AttackY1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY1(iAni,iNowMotion);
			AttackY2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY2(iAni,iNowMotion);
		}
		int Attack=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetATT(iAni,iNowMotion);
		
		// The hurtbox is 84 wide and 100 tall, with its bottom edge at m_fY. For example, m_fX=120
		// and m_fY=220 give the box 78..162 by 120..220. Both the melee check and the projectile
		// check use it.
		if ( Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, 
			m_fX-42,m_fY-100, m_fX+42,m_fY)==true &&	
			Attack>0)
		{
			// The attacker's hit data for this motion frame is cleared before the guard test, so a
			// guarded hit and a landed hit both use up the same frame.
			GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.SetATTClear(iAni,iNowMotion);
			// 여기서 가드충돌검사해야 함
			if ( m_bGuardFlag==true && m_cDir!=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir)
			{
				PlayWave("defense");
				
				// Only these attack animations deal chip damage through a guard, with a fixed
				// power of 1.0. Every other guarded melee hit deals none.
				if (iAni==20 || iAni==21 || iAni ==22 || iAni ==24)
				{
				CheckEnemyHP2(1.0f);
				}
				// 잘 막은 효과
				int ix=GameValue.GetInstance().GetRandom(60) + (int)m_fX-32;
				int iy=GameValue.GetInstance().GetRandom(100) + (int)m_fY-100;
				
				EffectManager.GetInstance().AddEffect(3, ix, iy, 0,false,0.0f);
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(150);
				AddSpecialKi(2);
				SetHitTime(150);
				// The first argument is 1 for a guarded melee hit and 0 for a guarded projectile.
				SendGuard((char)1,0);
				
				// A successful guard resets both hit counters, so the next combo starts fresh
				// against MAX_DAMAGE.
				m_iDamageCount=0;
				m_iMyDamageCount=0;
				// 게이지 모두 0으로~~
				for (int ig=0;ig<3;ig++)
				{
				GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
				GameMain.GetInstance().m_pUser[ig].ClearSkill();
				}

				// Chip damage may have dropped HP to zero, so the knockdown is applied here even
				// though the hit was blocked.
				if ( m_fHP<=0.0f )
				{
					// 상대가 죽었다.~~~~~~~~~~~
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage2(1,2,0.0f,true,0);
					}
					else
					{
						SetDamage2(1,1,0.0f,true,0);
					}
				}
			}
			else	// 가드 처리가 아닐때
			{
				switch(Attack)
				{
				case	1:	// 사권공격일때
					// Unlike cases 2 to 7, case 1 applies HP damage before the combo-limit test. A
					// hit past the limit still costs HP in this case.
					CheckEnemyHP(0.0f);
					// Once the hit count passes MAX_DAMAGE (28), the combo ends. The defender is
					// knocked down only if not already in a damage reaction, so an ongoing
					// reaction is never restarted. The return also skips the SetHitTime(200) calls
					// below.
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					// The type-0 reaction is given only on the first hit of a sequence, while
					// standing on the floor and not dashing, jumping, in the air or back-dashing,
					// and only while the enemy is still alive. Every other hit uses type 1.
					if ( m_fY>=GetBadak() && m_iMyDamageCount<1  && m_cDamageType<2 && m_bDashFlag==false && m_bSkyFlag==false && m_bJumpFlag==false && m_bBackDashFlag==false && m_bJumpFlag==false &&
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP>0.0f && m_iDamageCount<=MAX_DAMAGE)
					{
						// The increment happens before SetDamage, so a second hit in the same
						// sequence falls through to the else branch.
						m_iMyDamageCount++;
						CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
						if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
						{
							SetDamage(0,2,0.0f,true,0);
						}
						else
						{
							SetDamage(0,1,0.0f,true,0);
						}
					}
					else
					{
						CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
						// 데미지 처리
						if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
						{
							SetDamage(1,2,0.0f,true,0);
						}
						else
						{
							SetDamage(1,1,0.0f,true,0);
						}
					}
					break;

					// 오른손 각권 공격
				case	2:		
					if ( m_iDamageCount>MAX_DAMAGE&& m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(1,2,0,true,0);
					}
					else
					{
						SetDamage(1,1,0,true,0);
					}
					break;
					
					// 왼손 각권 공격
				case	3:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						// The first argument to SetDamage tracks the attack kind. Cases 3 to 7
						// pass 2 to 6, while cases 1 and 2 pass 0 or 1.
						SetDamage(2,2,0,true,0);
					}
					else
					{
						SetDamage(2,1,0,true,0);
					}
					break;
					
					// 양손 각권 공격
				case	4:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(3,2,0,true,0);
					}
					else
					{
						SetDamage(3,1,0,true,0);
					}
					break;
					
					// 사권 강제 이벤트~~~
				case 5:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(4,2,0,true,0);
					}
					else
					{
						SetDamage(4,1,0,true,0);
					}
					break;
					
					// 팔구 강제 이벤트~~~
				case 6:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(5,2,0,true,0);
					}
					else
					{
						SetDamage(5,1,0,true,0);
					}
					break;
					
					// 패티일때
				case 7:
					if ( m_iDamageCount>MAX_DAMAGE && m_bEndCrash ==false)
					{
						if ( m_cDamageType<1 )
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage(1,2,0,true,0);
							}
							else
							{
								SetDamage(1,1,0,true,0);
							}
						}
						return;
					}
					CheckEnemyHP(0.0f);
					CheckDamageCount(iAni,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].CheckSkill(iAni));
					if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
					{
						SetDamage(6,2,0,true,0);
					}
					else
					{
						SetDamage(6,1,0,true,0);
					}
					break;
				default:
					break;
				}
				// Both fighters receive the same hit time of 200, longer than the 150 used after a
				// guard.
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200);
				SetHitTime(200);
			}
		}
				
		// 미사일과 충돌검사		
		for (int ii=0;ii<_PlayerJangAni.length;ii++)
		{
			if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii])
			{
				// The projectile box is centered on its position, with half-extents m_iJangGX and
				// m_iJangGY.
				AttackX1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangX[ii]-GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGX[ii];
				AttackX2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangX[ii]+GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGX[ii];
				AttackY1=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangY[ii]-GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGY[ii];
				AttackY2=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangY[ii]+GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGY[ii];
				
				if ( Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, 
					m_fX-42,m_fY-100, m_fX+42,m_fY)==true)
				{
					if ( m_bGuardFlag &&  m_cDir!=GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir)
					{
						// 가드치기에 성공하면 내 장풍을 스톱~~
						PlayWave("defense");
						// A guarded projectile always deals chip damage of 1.0, whatever animation
						// fired it.
						CheckEnemyHP(1.0f);

						// 잘 막은 효과
						int ix=GameValue.GetInstance().GetRandom(60) + (int)m_fX-32;
						int iy=GameValue.GetInstance().GetRandom(100) + (int)m_fY-100;
					
						EffectManager.GetInstance().AddEffect(3, ix, iy, 0,false,0.0f);

						SendGuard((char)0,0);
						
						m_iDamageCount=0;
						m_iMyDamageCount=0;	
						// 게이지 모두 0으로~~
						for (int ig=0;ig<3;ig++)
						{
							GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
							GameMain.GetInstance().m_pUser[ig].ClearSkill();
						}

						if ( m_fHP<=0.0f )
						{
							// 상대가 죽었다.~~~~~~~~~~~
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir()==1)
							{
								SetDamage2(1,2,0.0f,true,0);
							}
							else
							{
								SetDamage2(1,1,0.0f,true,0);
							}
						}
					}
					else
					{
						// Projectiles use a strict limit here, while melee uses <=. A projectile
						// landing when the count equals MAX_DAMAGE does no damage and sets no hit
						// time, but it is still removed below.
						if ( m_iDamageCount<MAX_DAMAGE)
						{
						CheckEnemyHP(0.0f);
						// 데미지 처리
						
						if ( m_bJumpFlag==false && m_iMyDamageCount<1 && m_bDashFlag==false &&
							m_bSkyFlag==false && m_cDamageType<2 && m_bBackDashFlag ==false &&
							 GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP>0.0f)
						{
							m_iMyDamageCount++;
							// The knockback side comes from the projectile's own m_cJangBan, not
							// from the attacker's current facing. This keeps it correct after the
							// attacker turns around.
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cJangBan[ii]==1)
							{
								SetDamage(0,2,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower,true,0);
							}
							else
							{
								SetDamage(0,1,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower,true,0);
							}
						}
						else
						{
							if ( GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cJangBan[ii]==1)
							{
								SetDamage(1,2,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower,true,0);
							}
							else
							{
								SetDamage(1,1,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower,true,0);
							}
						}
						
		
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200);
						SetHitTime(200);
						}
					}
					
					// 자기가 맞아도 사라지고 상대가 맞아도 사라지자.~~~
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii]=false;
					SendJangCrash((char)0,ii,0);
				}
				
				// 상대방 장판과의 충돌
				if ( m_bJangLife[ii])
				{
					if ( Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, 
						m_fJangX[ii]-30,m_fJangY[ii]-56, m_fJangX[ii]+30,m_fJangY[ii]+56)==true)
					{
						// 장판을 내가 소멸시킨다.
						// 상대것이 없어진다.
						SoundManager.getInstance().PlaySound("jangcrash");
						
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii]=false;
						m_bJangLife[ii]=false;
						SendJangCrash((char)1,ii,0);
					}
				}
			}
		}
	}

	/**
	 * Power is the enemy's m_fPower minus this fighter's m_fMyForce, with a floor of 2.0. A
	 * positive fPower replaces that value completely. For example, 5 - 4 = 1 is raised to 2, while
	 * an fPower of 1.0 gives 1.0, below the floor.
	 */
	void CheckPlayerHP(float fPower)
	{
		// 데미지 적용
		
		// 이름을 읽어서 해당 이름의 소리를 출력				

		float	f_Power=GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPower-m_fMyForce;
		
		// 힘 때문에 대미지가 0 나가는 것은 알아서는 안된다.~~~ 그래서 최저 2는 나가게끔...
		if ( f_Power<=2.0f)
		{
			f_Power=2.0f;
		}
		
		
		// Passing 0.0 selects the computed power. Any positive value overrides it, including
		// values below the floor.
		if (fPower>0.0f) 
		{
			f_Power=fPower;
		}
		GameMain.GetInstance().SubPlayerHP(f_Power);
		SoundManager.getInstance().PlaySound( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_szDamage);
		// 발생한 공격의 파워에 비례한다
		int ix=GameValue.GetInstance().GetRandom(60) + (int)m_fX-32;
		int iy=GameValue.GetInstance().GetRandom(100) + (int)m_fY-100;
		
		// The main effect is scaled by the enemy's m_fPlusPower. The MAX_EFFECT (10) small effects
		// that follow always receive 0.0.
		EffectManager.GetInstance().AddEffect(1, ix, iy, 0,false,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPlusPower);
		
		for (int ii=0;ii<MAX_EFFECT;ii++)
		{
			ix=GameValue.GetInstance().GetRandom(60) + (int)m_fX-32;
			iy=GameValue.GetInstance().GetRandom(100) + (int)m_fY-100;
			
			EffectManager.GetInstance().AddEffect(2, ix, iy, 0,false,0.0f);
		}
	}

	/**
	 * Applies chip damage to the player. The base is the enemy's power minus this player's force,
	 * floored at 2; any positive fPower replaces that result. For example, power 10 and force 9
	 * give 1, which becomes 2.
	 */
	void CheckPlayerHP2(float fPower)
	{
		
		{float f_Power = GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPower - m_fMyForce;
		if(f_Power <= 2)
			f_Power = 2;
		if(fPower > 0)
			f_Power = fPower;

		GameMain.GetInstance().SubPlayerHP(f_Power);}
	}


	void CheckUserCrash2()
	{
		{int AX1=0,AX2=0,AY1=0,AY2=0, iAni,iNowMotion,Attack;

		// Checks are skipped while already in a damage type of 7 or above, during animation 25,
		// while the enemy is itself taking damage, or while the invulnerability flag is set.
		if(m_cDamageType < 7)
			if(m_iAniNumber!=25)
				if(!GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bDamageFlag)
					if(!m_bMujukFlag)
					{				
						iAni =  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber;
						iNowMotion =  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerAni.GetNow_Motion();

						if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1 )
						{
							AX1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX1(iAni,iNowMotion);
							AX2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX2(iAni,iNowMotion);
							AY1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY1(iAni,iNowMotion);
							AY2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY2(iAni,iNowMotion);
						}
						else
						{
							// Facing the other way mirrors the box around the enemy's x: the far
							// edge (AX2) is subtracted to get the left side, so AX1 stays below
							// AX2 for HITCHECK.
							AX1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX-GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX2(iAni,iNowMotion);
							AX2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX-GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX1(iAni,iNowMotion);
							AY1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY1(iAni,iNowMotion);
							AY2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY2(iAni,iNowMotion);
						}	
						Attack= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetATT(iAni,iNowMotion);

						// Player hurtbox is 84 wide and 100 tall, with m_fY as the feet: x from
						// m_fX-42 to m_fX+42, y from m_fY-100 to m_fY. A hit only counts when the
						// enemy frame carries a positive attack value.
						if(Define.GetInstance().HITCHECK(AX1,AY1,AX2,AY2,m_fX - 42 ,m_fY - 100,m_fX + 42 ,m_fY)&&Attack>0)
						{		
		  					// The frame's attack value is cleared before any damage is applied, so
		  					// the same frame cannot register a second hit on later calls.
		  					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.SetATTClear(iAni,iNowMotion);

							// A guard counts only when the player faces opposite the enemy,
							// meaning toward it. Guarding with the back turned takes the full hit.
							if(m_bGuardFlag && m_cDir != GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir)
							{
							// Only enemy animations 20, 21, 22 and 24 cost HP through a guard, at
							// a fixed 1 point.
							if(iAni == 20 || iAni == 21 || iAni== 22 || iAni == 24)
								CheckPlayerHP2((float)1);
							PlayWave("defense");
							// The guard spark appears at a random point inside the hurtbox: x from
							// m_fX-32 up to 60 further, y from m_fY-100 up to 100 further.
							int ix = (int)GameValue.GetInstance().GetRandom(60) + (int)m_fX -32;
							int iy = (int)GameValue.GetInstance().GetRandom(100) + (int)m_fY -100;
							EffectManager.GetInstance().AddEffect(3, ix,iy,0,false,0);
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(150);
							SetHitTime(150);
							AddSpecialKi(2);

							SendGuard((char)1, 0);
							// A successful guard resets both combo counters and clears skill state
							// on slots 0 to 2 of both sides, so the next hit starts a fresh combo.
							m_iDamageCount = 0;
							m_iMyDamageCount = 0;

							for(int ig = 0; ig < 3 ; ig++)
							{
								GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
								GameMain.GetInstance().m_pUser[ig].ClearSkill();
							}

							// If guard chip damage brought HP to zero or below, a knockdown is
							// still played through SetDamage2.
							if(m_fHP <= 0)
							{
								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
								{
									SetDamage2(1,2,0,true,0);
								}
								else
									{
									SetDamage2(1,1,0,true,0);
								}
							}
							}
							else
							{

							switch(Attack)
							{  								
							case 2:	
							// Once a combo exceeds MAX_DAMAGE (28) and m_bEndCrash is unset, no
							// more HP is taken. The player is only knocked back if m_cDamageType
							// is still below 1. The return also skips the 200 hit time set after
							// the switch.
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(1,2 ,0,true,0);
								}
								else
								{
									SetDamage(1,1 ,0,true,0);
								}
								return;
							}
  							else
							{
								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if(  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
								{
									SetDamage(1,2,0,true,0);
								}
								else
									{
									SetDamage(1,1,0,true,0);
								}
							}
							break;
  							case 3:
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash )
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									{
									SetDamage(1,2,0,true,0);

								}else
								{
									SetDamage(1,1,0,true,0);

								}
								return;
							}
							else
							{
								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									// The first SetDamage argument follows the attack value: 2 and
									// 1 go to 1, 3 to 2, 4 to 3, 5 to 4, and 6 and 7 to 5 and 6.
									// The second argument is 2 when the enemy faces 1 and 1
									// otherwise.
									SetDamage(2,2,0,true,0);
								}
								else
								{
									SetDamage(2,1,0,true,0);
								}
							}
							break;
							case 1:	
							// Case 1 takes HP before the MAX_DAMAGE test, unlike the other cases,
							// so a capped combo still loses HP on a light hit.
							CheckPlayerHP(0);
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									{
									SetDamage(1,2,0,true,0);

								}else
								{
									SetDamage(1,1,0,true,0);

								}
								return;
							}
							else if(m_fY < GetBadak() ||	m_iMyDamageCount >= 1 || m_cDamageType >= 2 || m_bDashFlag|| m_bSkyFlag||m_bJumpFlag||m_bBackDashFlag|| m_bJumpFlag|| GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0 || m_iDamageCount>MAX_DAMAGE)
							{ 
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));		
								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									SetDamage(1,2 ,0,true,0); 							
								else
									SetDamage(1,1 ,0,true,0); 
							}
							else{
 								m_iMyDamageCount++;
 
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if(  GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
									SetDamage(0,2,0,true,0);							
								else
									SetDamage(0,1,0,true,0);	
							}
							break;
							case 4:	
 
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){

									SetDamage(1,2,0,true,0); 
								}else
								{
									SetDamage(1,1,0,true,0); 

								}
								return;
							}
							else
							{
								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1) 
								{
									SetDamage(3,2,0,true,0); 
								}
								else
								{
									SetDamage(3,1,0,true,0); 
								}
							}
							break;
							case 5:	

							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(1,2,0,true,0); 
								}else
								{
									SetDamage(1,1,0,true,0);
 								}
								return;
							}
							else 
							{
								CheckPlayerHP(0);
 								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(4,2,0,true,0);
								}
								else
									{
									SetDamage(4,1,0,true,0);
								}
							}
							break;
 							case 6:	
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(1,2,0,true,0); 
								}else
								{
									SetDamage(1,1,0,true,0); 
								}
								return;
							}
							else
							{
								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1 )
									SetDamage(5,2,0,true,0); 
								else
									SetDamage(5,1,0,true,0); 
							}
							break;
							case 7:	
							if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
							{
								if(m_cDamageType < 1)

								if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1){
									SetDamage(1,2,0,true,0); 
								}else
								{
									SetDamage(1,1,0,true,0); 
								}
								return;
							}
							else
							{

								CheckPlayerHP(0);
								CheckDamageCount(iAni, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].CheckSkill(iAni));

								if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1) 
									SetDamage(6,2,0,true,0); 
								else
									SetDamage(6,1,0,true,0); 
							}
							break;
							default:
							break;
							}
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
							SetHitTime(200);
							}
						}
 						
						
						// Projectile pass, with one slot per _PlayerJangAni entry (2). Each live
						// enemy projectile is tested against the player and then against this
						// player's own projectile in the same slot.
						for(int ii = 0 ; ii < _PlayerJangAni.length ; ii++)
						{								
							if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii] == true)
							{
								AX1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangX[ii] - GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGX[ii];
								AX2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangX[ii] + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGX[ii];
								AY1= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangY[ii] - GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGY[ii];
								AY2= (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangY[ii] + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGY[ii];

								if(Define.GetInstance().HITCHECK(AX1,AY1,AX2,AY2,m_fX - 42 ,m_fY - 100,m_fX + 42 ,m_fY))
								{		

									if(m_bGuardFlag && m_cDir != GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir)
									{
  									CheckPlayerHP((float)1); 
									PlayWave("defense");
									int ix = (int)GameValue.GetInstance().GetRandom(60) + (int)m_fX -32;
									int iy = (int)GameValue.GetInstance().GetRandom(100) + (int)m_fY -100;
									EffectManager.GetInstance().AddEffect(3, ix,iy,0,false,0);

									SendGuard((char)0, 0);
									m_iDamageCount = 0;
									m_iMyDamageCount = 0;

 									for(int ig = 0; ig < 3 ; ig++)
									{
										GameMain.GetInstance().m_pEnemy[ig].ClearSkill();
										GameMain.GetInstance().m_pUser[ig].ClearSkill();
									}

									if(m_fHP <= 0)
									{
										if( GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir() == 1)
										{
											SetDamage2(1,2,0,true,0);
										}
										else
											{
											SetDamage2(1,1,0,true,0);
										}
									}
									}
  	  								else{							
  									// This uses < where the melee path uses >, so a projectile hit
  									// at exactly MAX_DAMAGE does no damage. The projectile is
  									// still removed below.
  									if(m_iDamageCount < MAX_DAMAGE)
									{
										CheckPlayerHP(0);
										  
										if( m_bJumpFlag || m_iMyDamageCount >= 1 || m_bDashFlag ||m_bSkyFlag ||m_cDamageType >= 2 || m_bBackDashFlag || GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP <= 0)
										{ 
											// Knockback direction comes from the projectile's own
											// m_cJangBan, not from the enemy's facing, because a
											// projectile can travel away from where its owner now
											// faces.
											if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cJangBan[ii] == 1)
												SetDamage(1,2,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
											else
												SetDamage(1,1,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
										}
										else
										{
											m_iMyDamageCount++;
											
											if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cJangBan[ii] == 1)
												SetDamage(0,2,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
											else
												SetDamage(0,1,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
										}

										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
										SetHitTime(200);
									}
									}
									// The enemy projectile is removed on any contact, whether it
									// was guarded or not.
									GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii] = false;
									SendJangCrash((char)0, ii, 0);
								}
								// AX1..AY2 still hold this slot's enemy projectile box, so the
								// check is projectile against projectile. Own projectiles use a 60
								// by 112 box centred on their position. A clash destroys both.
								if(m_bJangLife[ii] == true)
								{

									// This runs even if the enemy projectile was already removed
									// above on the same call, because the box values are reused
									// rather than checked again.
									if(Define.GetInstance().HITCHECK(AX1,AY1,AX2,AY2,m_fJangX[ii] - 30 ,m_fJangY[ii] - 56,m_fJangX[ii] + 30 ,m_fJangY[ii] + 56))
									{		
										SoundManager.getInstance().PlaySound("jangcrash");

										GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii] = false;
										m_bJangLife[ii] = false;
										SendJangCrash((char)1, ii, 0);
									}
								}
							}
						}
					}
		}
	}

	// This part of the User class covers the player's damage and crash handling:
	// checking enemy attacks and jang hits against the player, then applying guard,
	// damage and hit-time effects. Members used here but declared in other parts:
	//   int GetBadak()
	//   int GetDir()
	//   void SetHitTime(long dTime)
	//   void SendGuard(char guardtype, int iOtherIndex)
	//   void SendJangCrash(char ctype, int ijangsun, int iotherindex)
	//   void SetDamage(int cDamageType, int cDir, float fPower, boolean bSend, int isun)
	//   void PlayWave(String str)

	void CheckUserCrash3()
	{
		
		int ix1,ix2,iy1,iy2;
		
		// All checks, jang checks included, run only while the player's damage type is below 7 and
		// the current enemy is not in its own damage state.
		if(m_cDamageType<7 && !GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bDamageFlag)
		{		
			int iAni 		= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber;
			int iNowMotion	= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerAni.GetNow_Motion();
			
			// When the enemy faces the other way, the attack box is mirrored around its x, with
			// AX2 and AX1 swapped so that ix1 stays the left edge.
			if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
			{
				ix1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX1( iAni, iNowMotion );
				ix2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX2( iAni, iNowMotion );
				iy1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY1( iAni, iNowMotion);
				iy2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY2( iAni, iNowMotion);
				
			}
			else
			{
				ix1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX2(iAni,  iNowMotion);
				ix2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX - GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAX1( iAni, iNowMotion);
				iy1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY1(iAni,  iNowMotion);
				iy2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY + GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetAY2( iAni, iNowMotion);			
			}
			int Attack		= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.GetATT( iAni, iNowMotion);
			
			// The player's body box is 84 wide (m_fX±42) and 100 tall, from m_fY-100 up to m_fY.
			if(Define.GetInstance().HITCHECK(ix1,iy1,ix2,iy2,m_fX-42,m_fY-100,m_fX+42,m_fY))
			{
				if(Attack>0)
				{
				// Lane test: a hit counts only when the two BADAKY values differ by less than 20;
				// a gap of exactly 20 misses.
				if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY<m_iBADAKY+20 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY> m_iBADAKY-20)
				{
					
				// The attack is cleared before the guard or damage branch, so both guarded and
				// landed hits use it up.
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.SetATTClear( iAni, iNowMotion);
				
				// A guard holds only when the two facings differ; from behind, the hit lands even
				// while guarding.
				if(m_bGuardFlag && m_cDir != GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir)
				{
					PlayWave("defense");
					int ix;
					int iy;
					ix = GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
					iy = GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
					EffectManager.GetInstance().AddEffect(3,ix,iy,0,false,0);
					
					// A guarded hit freezes both sides for 150, shorter than the 200 of a landed
					// hit.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(150);
					SetHitTime(150);
					SendGuard((char)1,0);
				}
				else
				{
				switch(Attack)
				{
				case 1:
					// Once more than 28 counted hits have landed, a light hit knocks the player
					// down, but only if not already in a damage state. The early return also skips
					// the jang loop for this frame.
					if(m_iDamageCount > MAX_DAMAGE && !m_bEndCrash)
					{
						if(m_cDamageType<1)
						{
							if(GetDir()==1)
								SetDamage(1,2,0,true,0);
							else
								SetDamage(1,1,0,true,0);
						}
						// Too much damage taken: leave without hit time or jang checks
						return;
					}
					else if(m_fY<GetBadak() || m_cDamageType>=2 || m_bDashFlag || m_bSkyFlag || m_bJumpFlag || m_bBackDashFlag || m_bJumpFlag || GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP<=0 )
					{
						++m_iDamageCount;
						// Damage direction is taken from the enemy's facing: enemy direction 1
						// gives 2, any other gives 1.
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(1,2,0,true,0);
						else
							SetDamage(1,1,0,true,0);
					}
					else
					{
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(0,2,0,true,0);
						else
							SetDamage(0,1,0,true,0);
					}
					break;
				// Attack values 2 to 7 map to damage types 1 to 6, and each one is counted. Values
				// above 7 match no case but still set the hit time below.
				case 2:
						++m_iDamageCount;
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(1,2,0,true,0);
						else
							SetDamage(1,1,0,true,0);
					break;
				case 3:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(2,2,0,true,0);
					else 
							SetDamage(2,1,0,true,0);
					break;
				case 4:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(3,2,0,true,0);
					else
							SetDamage(3,1,0,true,0);
					break;
				case 5:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(4,2,0,true,0);
					else 
							SetDamage(4,1,0,true,0);
					
					break;
				case 6:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
							SetDamage(5,2,0,true,0);
					else
							SetDamage(5,1,0,true,0);
					
					break;
					
				case 7:
					++m_iDamageCount;
					if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].GetDir()==1)
						SetDamage(6,2,0,true,0);
					else 
						SetDamage(6,1,0,true,0);
					break;
				}
				// Both fighters get the same hit time, so neither acts until it runs out.
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
				SetHitTime(200);
			}
				
				}
				}
			}
							
			// The loop bound comes from the player's own array. It indexes the enemy's jang arrays
			// with the same ii, so all of them must have at least 2 entries.
			for(int ii=0;ii<_PlayerJangAni.length;ii++)
			{
				if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii])
				{
					// The enemy jang box is centred on its position, with half sizes m_iJangGX and
					// m_iJangGY.
					ix1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangX[ii]-GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGX[ii];
					ix2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangX[ii]+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGX[ii];
					iy1 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangY[ii]-GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGY[ii];
					iy2 = (int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangY[ii]+GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iJangGY[ii];
					if(Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2,m_fX-42,m_fY-100,m_fX+42,m_fY) )
					{
						if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY<m_iBADAKY+20 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY> m_iBADAKY-20)
						{
							if(m_bGuardFlag && m_cDir != GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir)
							{
								PlayWave("defense");
								int ix;
								int iy;
								ix = GameValue.GetInstance().GetRandom(60)+(int)m_fX-32;
								iy = GameValue.GetInstance().GetRandom(100)+(int)m_fY-100;
								EffectManager.GetInstance().AddEffect(3,ix,iy,0,false,0);
								// Guarding a jang sets no hit time, unlike guarding a body attack.
								SendGuard((char)0,0);
							}
							else
							{
								
								// Only a grounded, upright, living player takes a jang as a light
								// hit. Any other state gives a counted type 1 hit. Both use the
								// enemy's m_fJangPower.
								if(!m_bJumpFlag && !m_bDashFlag && !m_bSkyFlag && m_cDamageType<2 && !m_bBackDashFlag && !(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP<=0))
								{
									//=============================== 적의 잔상이 맞으면 ==================================
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cJangBan[ii]==1)
										SetDamage(0,2,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
									else
										SetDamage(0,1,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
								}
								else
								{
									++m_iDamageCount;
									
									//============================== 적의 잔상공격에 내려가면 ==============================
									if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cJangBan[ii]==1)
										SetDamage(1,2,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
									else
										SetDamage(1,1,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fJangPower,true,0);
								}
								
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
								SetHitTime(200);
								
							}
							
							// The enemy jang is removed after any contact in the lane, whether
							// guarded or not.
							GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii]=false;
							SendJangCrash((char)0,ii,0);
						}
						
					}
					// This reuses ix1..iy2 from the enemy jang box. It runs even when that jang
					// was removed just above, so one enemy jang can hit the player and cancel the
					// player's jang in the same pass.
					if(m_bJangLife[ii])
					{
						// The player's jang box is 60 by 112, centred on its position.
						if(Define.GetInstance().HITCHECK(ix1, iy1, ix2, iy2,m_fJangX[ii]-30,m_fJangY[ii]-56,m_fJangX[ii]+30,m_fJangY[ii]+56) )
						{
							if(GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY<m_iBADAKY+20 && GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iBADAKY> m_iBADAKY-20)
							{
								// Two jangs that meet in the same lane destroy each other.
								SoundManager.getInstance().PlaySound("jangcrash");
								GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[ii]=false;
								m_bJangLife[ii]=false;
								SendJangCrash((char)1,ii,0);
							}
						}							
					}
				}
			}
			}
	}

    /**
     * Tests the attacker at m_pUser[m_iPlayerSun] against this fighter, first its body attack box
     * and then each live projectile. It is skipped while this fighter's m_cDamageType is 7 or
     * more, or while the attacker is itself taking damage.
     */
    void CheckEnemyCrash3()
    {
        if((m_cDamageType < 7) && (!(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bDamageFlag)))
        {
            int iAni = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber;
            int iNowMotion = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerAni.GetNow_Motion();

            int AttackX1, AttackX2 ,AttackY1, AttackY2;
            // The attack box offsets are stored for facing direction 1. For the other direction
            // the box is mirrored around m_fX, so AX2 gives the left edge and AX1 the right edge.
            // Example: with m_fX 100, AX1 10 and AX2 40, the box spans 110..140 when facing 1 and
            // 60..90 otherwise.
            if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
            {
                AttackX1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX1(iAni, iNowMotion);
                AttackX2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX2(iAni, iNowMotion);
                AttackY1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY1(iAni, iNowMotion);
                AttackY2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY2(iAni, iNowMotion);
            }
            else
            {
                AttackX1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX2(iAni, iNowMotion);
                AttackX2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAX1(iAni, iNowMotion);
                AttackY1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY1(iAni, iNowMotion);
                AttackY2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetAY2(iAni, iNowMotion);
            }
            int Attack = GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.GetATT(iAni, iNowMotion);


            // The hurt box is 84 wide and 100 tall and sits above the feet at m_fY. The m_iBADAKY
            // check only counts a hit when both fighters' ground lines are less than 20 apart.
            if((Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, m_fX - 42, m_fY - 100, m_fX + 42, m_fY)) && (Attack > 0) && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY < m_iBADAKY + 20) && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY > m_iBADAKY - 20))
            {
                // The attack value for this motion frame is cleared right away, so one swing can
                // land only once.
                GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.SetATTClear(iAni, iNowMotion);
                // A guard works only when the fighters face different directions. A guarded hit
                // uses a shorter 150 ms hit time and never reaches the damage switch.
                if((m_bGuardFlag) && (m_cDir != GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir))//가드조건.
                {
                    PlayWave("defense");
                    // The spark lands at a random spot inside the hurt box: x from m_fX-32 to
                    // m_fX+27 and y from m_fY-100 to m_fY-1.
                    int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
                    int iy = GameValue.GetInstance().GetRandom(100) + (int)m_fY - 100;
                    EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                    GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(150L);
                    SetHitTime(150L);
                    SendGuard((char)1, 0);
                }
                else
                {
                    // Each attack type maps to its own damage motion in the first argument of
                    // SetDamage. The second argument is 2 when the attacker faces 1 and 1
                    // otherwise. Attack values outside 1 to 7 deal no damage but still set the hit
                    // time below.
                    switch(Attack)
                    {
                    case 1:             // 공격
                        CheckEnemyHP(0);
                        // The return also skips the 200 ms hit time set after the switch.
                        if((m_iDamageCount > MAX_DAMAGE) && (!m_bEndCrash)){
                            if(m_cDamageType < 1){
                                if(GetDir() == 1)
                                    SetDamage(1, 2, 0, true, 0);
                                else
                                    SetDamage(1, 1, 0, true, 0);
                            }
                            return;
                        }


                        // A fighter who is airborne, dashing, already in a heavy reaction, or
                        // whose opponent has no HP left is knocked into motion 1 and counted
                        // toward MAX_DAMAGE. A grounded fighter standing still gets only a light
                        // flinch (motion 0) that is not counted.
                        if((m_fY < GetBadak()) || (m_cDamageType > 1) || (m_bDashFlag) || (m_bSkyFlag) || (m_bJumpFlag) || (m_bBackDashFlag) || (m_bJumpFlag)
                        || (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0)){
                            m_iDamageCount++;
                            if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                                SetDamage(1, 2, 0, true, 0);
                            else
                                SetDamage(1, 1, 0, true, 0);
                        }
                        else{
                            if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                                SetDamage(0, 2, 0, true, 0);
                            else
                                SetDamage(0, 1, 0, true, 0);
                        }
                        break;
                    case 2:             // 점프
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(1, 2, 0, true, 0);
                        else
                            SetDamage(1, 1, 0, true, 0);
                        break;
                    case 3:             // 하강
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(2, 2, 0, true, 0);
                        else
                            SetDamage(2, 1, 0, true, 0);
                        break;
                    case 4:             // 잽
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(3, 2, 0, true, 0);
                        else
                            SetDamage(3, 1, 0, true, 0);
                        break;
                    case 5:             // 밀쳐내기
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(4, 2, 0, true, 0);
                        else
                            SetDamage(4, 1, 0, true, 0);
                        break;
                    case 6:             // 회전놋기
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(5, 2, 0, true, 0);
                        else
                            SetDamage(5, 1, 0, true, 0);
                        break;
                    case 7:             // 잡기
                        CheckEnemyHP(0);
                        m_iDamageCount++;
                        if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].GetDir() == 1)
                            SetDamage(6, 2, 0, true, 0);
                        else
                            SetDamage(6, 1, 0, true, 0);
                        break;
                    }
                    GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200L);
                    SetHitTime(200L);
                }
            }

            // The box for each live projectile is centred on its position, with
            // m_iJangGX/m_iJangGY as half-widths. Example: a projectile at x 200 with GX 20 covers
            // x 180..220.
            for(int ii = 0; ii < _PlayerJangAni.length; ii++){
                if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii]){
                    AttackX1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangX[ii] - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGX[ii];
                    AttackX2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangX[ii] + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGX[ii];
                    AttackY1 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangY[ii] - GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGY[ii];
                    AttackY2 = (int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangY[ii] + GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iJangGY[ii];
                    if(Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, m_fX - 42, m_fY - 100, m_fX + 42, m_fY)
                            && ((GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY < m_iBADAKY + 20) && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY > m_iBADAKY - 20))){
                        //장군 공격 충돌
                        if(m_bGuardFlag && (m_cDir != GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir)){//가드
                            PlayWave("defense");
                            int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
                            int iy = GameValue.GetInstance().GetRandom(100) + (int)m_fY - 100;
                            EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                            // The first argument to SendGuard tells a projectile guard ('\0')
                            // apart from a body-attack guard (1).
                            SendGuard('\0', 0);
                        }
                        else{
                            CheckEnemyHP(0);
                            // This has the same grounded or airborne split as attack type 1, but
                            // the knockback side comes from the projectile's own m_cJangBan rather
                            // than the attacker's facing, and m_fJangPower is passed as the damage
                            // value.
                            if(!((m_bJumpFlag) || (m_bDashFlag) || (m_bSkyFlag) || (m_cDamageType > 1)
                                    || (m_bBackDashFlag) || (GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP <= 0)))
                            {
                                if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cJangBan[ii] == 1)
                                    SetDamage(0, 2, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower, true, 0);
                                else
                                    SetDamage(0, 1, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower, true, 0);
                            }
                            else{
                                m_iDamageCount++;
                                if(GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cJangBan[ii] == 1)
                                    SetDamage(1, 2, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower, true, 0);
                                else
                                    SetDamage(1, 1, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fJangPower, true, 0);
                            }
                            GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200L);
                            SetHitTime(200);
                        }
                        // The projectile is removed after any contact, guarded or not, so it
                        // cannot hit again on a later frame.
                        GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii] = false;
                        SendJangCrash('\0', ii, 0);
                    }
                    // Two projectiles collide only when they share the same slot index ii. This
                    // still uses the attacker's projectile box computed above, even if that
                    // projectile was just removed on line 184.
                    if(m_bJangLife[ii])//상대방의 장군 발사체와 충돌.
                    {
                        // This fighter's projectile uses a fixed 60 by 112 box centred on its
                        // position.
                        if(Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, m_fJangX[ii] - 30, m_fJangY[ii] - 56, m_fJangX[ii] + 30, m_fJangY[ii] + 56)
                        && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY < m_iBADAKY + 20) && (GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iBADAKY > m_iBADAKY - 20))
                        {
                            SoundManager.getInstance().PlaySound("jangcrash");
                            GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[ii] = false;
                            m_bJangLife[ii] = false;
                            // The first argument '\1' marks a projectile-on-projectile clash,
                            // while '\0' marks a projectile hitting the body. In a clash both
                            // sides' slots are cleared.
                            SendJangCrash('\1', ii, 0);
                        }
                    }
                }
            }
        }
    }

	/**
	 * Resolves one player-vs-enemy clash: first the player's current motion frame, then each live
	 * projectile. A negative ipnum or ienum falls back to the current player or enemy index held
	 * by GameMain.
	 */
	void CheckEnemyCrashGroup(int ipnum, int ienum){
		// 몬스터 공격
		int				ipsun;		
		int				isun;
		int				iAni,iNowMotion;
		ipsun			= GameMain.GetInstance().m_iPlayerSun;
		isun			= GameMain.GetInstance().m_iEnemySun;
		if(ipnum>-1)
			ipsun		= ipnum;
		if(ienum>-1)
			isun		= ienum;
		// The enemy is only hittable when its damage type is below 7, it has no life time left, it
		// has taken at most MAX_DAMAGE/3 hits (28/3 = 9 in integer math), it has no special count,
		// and it is not in animation 24 or 25.
		if(GameMain.GetInstance().m_pEnemy[isun].m_cDamageType<7 && GameMain.GetInstance().m_pEnemy[isun].m_iLifeTime<=0&&GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount<=MAX_DAMAGE/3
			&& GameMain.GetInstance().m_pEnemy[isun].m_iSpecialCount <= 0 && GameMain.GetInstance().m_pEnemy[isun].m_iAniNumber!=25  && GameMain.GetInstance().m_pEnemy[isun].m_iAniNumber!=24 ){
			// While m_bDamageFlag is set, neither the body attack nor the projectiles are checked.
			if(!m_bDamageFlag){
				int 	AttackX1, AttackX2;
				int		AttackY1, AttackY2;
				iAni = m_iAniNumber; 
				iNowMotion = _PlayerAni.GetNow_Motion();
				// Facing direction 1 adds the frame offsets to the position. Otherwise the box is
				// mirrored: X1 and X2 are swapped and subtracted, so that AttackX1 stays below
				// AttackX2.
				if(GetDir()==1){
					AttackX1 = (int)m_fX + _Col[isun].GetAX1(iAni,iNowMotion); 
					AttackX2 = (int)m_fX + _Col[isun].GetAX2(iAni,iNowMotion);
					AttackY1 = (int)m_fY + _Col[isun].GetAY1(iAni,iNowMotion); 
					AttackY2 = (int)m_fY + _Col[isun].GetAY2(iAni,iNowMotion);
				}
				else{
					AttackX1 = (int)m_fX - _Col[isun].GetAX2(iAni,iNowMotion); 
					AttackX2 = (int)m_fX - _Col[isun].GetAX1(iAni,iNowMotion);
					AttackY1 = (int)m_fY + _Col[isun].GetAY1(iAni,iNowMotion); 
					AttackY2 = (int)m_fY + _Col[isun].GetAY2(iAni,iNowMotion);
				}
				int	Attack = _Col[isun].GetATT(iAni,iNowMotion);
				// The enemy hurt box is 84 wide (m_fX-42 to m_fX+42) and 100 tall, ending at its
				// feet m_fY.
				if(Define.GetInstance().HITCHECK(
					AttackX1, AttackY1, AttackX2, AttackY2, 
					GameMain.GetInstance().m_pEnemy[isun].m_fX-42, GameMain.GetInstance().m_pEnemy[isun].m_fY-100,
					GameMain.GetInstance().m_pEnemy[isun].m_fX+42, GameMain.GetInstance().m_pEnemy[isun].m_fY)){
					if(Attack > 0){
						// The frame's attack value is cleared once it connects, so the same motion
						// frame cannot hit again on later ticks.
						_Col[isun].SetATTClear(iAni,iNowMotion);
						// Check Monster Defense
						if(GameMain.GetInstance().m_pEnemy[isun].m_bGuardFlag&&GameMain.GetInstance().m_pUser[ipsun].m_cDir!=GameMain.GetInstance().m_pEnemy[isun].m_cDir){
							PlayWave("defense");
							// The spark lands at a random point inside the hurt box: x from
							// m_fX-32 to m_fX+27, y from m_fY-100 to m_fY-1.
							int		ix = GameValue.GetInstance().GetRandom(60)+(int)GameMain.GetInstance().m_pEnemy[isun].m_fX-32,iy = GameValue.GetInstance().GetRandom(100)+(int)GameMain.GetInstance().m_pEnemy[isun].m_fY-100;
							EffectManager.GetInstance().AddEffect(3,ix , iy,0,false,0);

							SetHitTime(150);
							GameMain.GetInstance().m_pEnemy[isun].SetHitTime(150);
						}
						// Don't Defense => Damage Rule and Action
						else{
							CheckCoin((int)GameMain.GetInstance().m_pEnemy[isun].m_fX,(int)GameMain.GetInstance().m_pEnemy[isun].m_fY);
							switch(Attack){
							case 1:
							{
								GameMain.GetInstance().AddCombo();
								// An airborne, dashing, jumping or already dead enemy, or a damage
								// type above 1, turns a light hit into the stronger type 1 damage
								// and adds to the damage count.
								if( (GameMain.GetInstance().m_pEnemy[isun].m_fY < GetBadak()) || m_cDamageType>1
									|| GameMain.GetInstance().m_pEnemy[isun].m_bSkyFlag || GameMain.GetInstance().m_pEnemy[isun].m_bDashFlag
									|| GameMain.GetInstance().m_pEnemy[isun].m_bBackDashFlag || GameMain.GetInstance().m_pEnemy[isun].m_bJumpFlag
									|| GameMain.GetInstance().m_pEnemy[isun].m_fHP<=0.0f){
										GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
										if(GetDir() == 1)
											GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,2,0,true,ipsun);
										else	
											GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,1,0,true,ipsun);
								}
								else{
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(0,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(0,1,0,true,ipsun);
								}
							}break;
							case 2:
							{
								// From attack 2 upward only player 0 builds the combo, while
								// attack 1 always adds to it.
								if(ipsun==0)GameMain.GetInstance().AddCombo();
								GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
								if(GetDir() == 1)
									GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,2,0,true,ipsun);
								else	
									GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,1,0,true,ipsun);
							}break;
							case 3:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(2,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(2,1,0,true,ipsun);
								}break;
							case 4:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(3,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(3,1,0,true,ipsun);
								}break;
							case 5:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(4,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(4,1,0,true,ipsun);
								}break;
							case 6:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(5,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(5,1,0,true,ipsun);
								}break;
							case 7:
								{
									if(ipsun==0)GameMain.GetInstance().AddCombo();
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(GetDir() == 1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(6,2,0,true,ipsun);
									else	
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(6,1,0,true,ipsun);
								}break;
							}
							SetHitTime(200);
							GameMain.GetInstance().m_pEnemy[isun].SetHitTime(200);
						}
					}
				}
				// Projectiles are checked even if the body attack missed. Their box is centred on
				// m_fJangX/Y with half-sizes m_iJangGX/GY.
				for(int ii=0;ii<_PlayerJangAni.length;ii++){
					if(m_bJangLife[ii]){
						AttackX1 = (int)m_fJangX[ii]-m_iJangGX[ii]; 
						AttackX2 = (int)m_fJangX[ii]+m_iJangGX[ii]; 
						AttackY1 = (int)m_fJangY[ii]-m_iJangGY[ii]; 
						AttackY2 = (int)m_fJangY[ii]+m_iJangGY[ii];
						if(Define.GetInstance().HITCHECK(	
							AttackX1, AttackY1, AttackX2, AttackY2, 
							GameMain.GetInstance().m_pEnemy[isun].m_fX-42, GameMain.GetInstance().m_pEnemy[isun].m_fY-100,
							GameMain.GetInstance().m_pEnemy[isun].m_fX+42, GameMain.GetInstance().m_pEnemy[isun].m_fY)){
							if(GameMain.GetInstance().m_pEnemy[isun].m_bGuardFlag&&GameMain.GetInstance().m_pUser[ipsun].m_cDir!=GameMain.GetInstance().m_pEnemy[isun].m_cDir){
								PlayWave("defense");
								GameMain.GetInstance().m_pEnemy[isun].SetHitTime(50);
								int ix = GameValue.GetInstance().GetRandom(60)+(int)GameMain.GetInstance().m_pEnemy[isun].m_fX-32;
								int iy = GameValue.GetInstance().GetRandom(100)+(int)GameMain.GetInstance().m_pEnemy[isun].m_fY-100;
								EffectManager.GetInstance().AddEffect(3,ix,iy,0,false,0);
							}
							else{
								if(ipsun==0)	GameMain.GetInstance().AddCombo();
								// On a grounded, standing, living enemy the projectile does light
								// damage; otherwise it adds to the damage count. m_cJangBan
								// selects the knockback direction rather than the player's facing.
								if(!GameMain.GetInstance().m_pEnemy[isun].m_bJumpFlag&&!GameMain.GetInstance().m_pEnemy[isun].m_bDashFlag && !GameMain.GetInstance().m_pEnemy[isun].m_bSkyFlag
									&&GameMain.GetInstance().m_pEnemy[isun].m_cDamageType<2&&!GameMain.GetInstance().m_pEnemy[isun].m_bBackDashFlag&&GameMain.GetInstance().m_pEnemy[isun].m_fHP>0){
									if(m_cJangBan[ii]==1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(0,2,m_fJangPower,true,ipsun);
									else 
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(0,1,m_fJangPower,true,ipsun);
								}
								else{
									GameMain.GetInstance().m_pEnemy[isun].m_iDamageCount++;
									if(m_cJangBan[ii]==1)
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,2,m_fJangPower,true,ipsun);
									else 
										GameMain.GetInstance().m_pEnemy[isun].SetDamage(1,1,m_fJangPower,true,ipsun);
								}
								GameMain.GetInstance().m_pEnemy[isun].SetHitTime(50);
							}						
							// A projectile that touches the hurt box is spent whether or not it
							// was guarded.
							m_bJangLife[ii] = false;
						}
						// This check reuses the box computed above even when the projectile was
						// just spent, so an enemy projectile with the same index can still cancel
						// against it. The enemy's projectile box is 60 by 112.
						if(GameMain.GetInstance().m_pEnemy[isun].m_bJangLife[ii]){
							if(Define.GetInstance().HITCHECK(AttackX1,AttackY1,AttackX2,AttackY2,GameMain.GetInstance().m_pEnemy[isun].m_fJangX[ii]-30,GameMain.GetInstance().m_pEnemy[isun].m_fJangY[ii]-56,GameMain.GetInstance().m_pEnemy[isun].m_fJangX[ii]+30,GameMain.GetInstance().m_pEnemy[isun].m_fJangY[ii]+56)){
								SoundManager.getInstance().PlaySound("jangcrash");
								m_bJangLife[ii]=false;
								GameMain.GetInstance().m_pEnemy[isun].m_bJangLife[ii]=false;
							}
						}
					}
				}
			}
		}
	}

    /**
     * Resolves which m_pUser is the target: a negative ipnum or ienum keeps the index from
     * GameMain, and 0 or more overrides it. The same ipsun also picks the _Col entry and the
     * target's projectile slots.
     */
    void CheckUserCrashGroup(int ipnum, int ienum) {
        int ipsun = GameMain.GetInstance().m_iPlayerSun;
        int iesun = GameMain.GetInstance().m_iEnemySun;
        if (ipnum > -1) {
            ipsun = ipnum;
        }
        if (ienum > -1) {
            iesun = ienum;
        }

        // Guard clauses: nothing is checked while the target is already in damage type 7 or
        // higher, past a third of MAX_DAMAGE hits (28 / 3 = 9, so the tenth hit is refused), in a
        // special, or in animation 24 or 25, or while this user is itself taking damage.
        if (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType >= 7) {
            return;
        }

        if (GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount > (MAX_DAMAGE / 3)) {
            return;
        }

        if (GameMain.GetInstance().m_pUser[ipsun].m_iSpecialCount > 0) {
            return;
        }

        if (GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 25) {
            return;
        }

        if (GameMain.GetInstance().m_pUser[ipsun].m_iAniNumber == 24) {
            return;
        }

        if (m_bDamageFlag) {
            return;
        }

        int AttackX1;
        int AttackX2;
        int AttackY1, AttackY2;

        int ani = m_iAniNumber;

        int now = _PlayerAni.GetNow_Motion();

        // Attack box of the current motion, mirrored when facing left
        if (GetDir() == 1) {
            AttackX1 = (int) m_fX + _Col[ipsun].GetAX1(ani, now);
            AttackX2 = (int) m_fX + _Col[ipsun].GetAX2(ani, now);
            AttackY1 = (int) m_fY + _Col[ipsun].GetAY1(ani, now);
            AttackY2 = (int) m_fY + _Col[ipsun].GetAY2(ani, now);
        } else {
            AttackX1 = (int) m_fX - _Col[ipsun].GetAX2(ani, now);
            AttackX2 = (int) m_fX - _Col[ipsun].GetAX1(ani, now);
            AttackY1 = (int) m_fY + _Col[ipsun].GetAY1(ani, now);
            AttackY2 = (int) m_fY + _Col[ipsun].GetAY2(ani, now);
        }

        int Attack = _Col[ipsun].GetATT(ani, now);

        // The target hurtbox is 84 wide and 100 tall, from m_fX - 42 to m_fX + 42 and from m_fY -
        // 100 to m_fY, so m_fY marks its feet.
        if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fX - 42, GameMain.GetInstance().m_pUser[ipsun].m_fY - 100, GameMain.GetInstance().m_pUser[ipsun].m_fX + 42, GameMain.GetInstance().m_pUser[ipsun].m_fY)) {

            if (Attack > 0) {

                // The attack value of this motion frame is cleared before any reaction is applied.
                // One frame therefore lands at most once, even though this check runs again while
                // the frame is still showing.
                _Col[ipsun].SetATTClear(ani, now);
                // A guard counts only when the target is guarding and faces a different direction
                // from the attacker. A guarded hit gets a defense effect at a random point inside
                // the hurtbox and a shorter hit time of 150 on both sides.
                if ((GameMain.GetInstance().m_pUser[ipsun].m_bGuardFlag) && (GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[iesun].m_cDir)) {
                    PlayWave("defense");
                    int ix = GameValue.GetInstance().GetRandom(60) + (int) GameMain.GetInstance().m_pUser[ipsun].m_fX - 32;
                    int iy = GameValue.GetInstance().GetRandom(100) + (int) GameMain.GetInstance().m_pUser[ipsun].m_fY - 100;
                    EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                    SetHitTime(150);
                    GameMain.GetInstance().m_pUser[ipsun].SetHitTime(150);
                } else {
                    // Attack levels 2 to 7 always raise the damage count and call SetDamage with
                    // type Attack - 1. Level 1 gives type 1 only when the target is airborne,
                    // dashing, already in damage type 2 or higher, or at 0 HP or below, and
                    // otherwise gives a type 0 reaction that does not count toward the hit limit.
                    switch (Attack) {
                        case 1: {
                            if ((GameMain.GetInstance().m_pUser[ipsun].m_fY < GetBadak()) || (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType >= 2) || (GameMain.GetInstance().m_pUser[ipsun].m_bDashFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_bBackDashFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag) || (GameMain.GetInstance().m_pUser[ipsun].m_fHP <= 0)) {
                                GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                                // The second SetDamage argument is 2 when this user faces right
                                // (GetDir() == 1) and 1 otherwise.
                                if (GetDir() == 1) {
                                    GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0, true, iesun);
                                } else {
                                    GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0, true, iesun);
                                }
                            } else {
                                if (GetDir() == 1) {
                                    GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 2, 0, true, iesun);
                                } else {
                                    GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 1, 0, true, iesun);

                                }
                            }
                        }
                        break;
                        case 2: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 3: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(2, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(2, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 4: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(3, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(3, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 5: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(4, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(4, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 6: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(5, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(5, 1, 0, true, iesun);
                            }
                        }
                        break;
                        case 7: {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (GetDir() == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(6, 2, 0, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(6, 1, 0, true, iesun);
                            }
                        }
                        break;
                    }

                    SetHitTime(200);
                    GameMain.GetInstance().m_pUser[ipsun].SetHitTime(200);
                }
            }
        }

        // Projectiles: against the target's body, then against the target's own projectiles
        for (int ii = 0; ii < _PlayerJangAni.length; ii++) {
            if (m_bJangLife[ii]) {
                AttackX1 = (int) m_fJangX[ii] - m_iJangGX[ii];
                AttackX2 = (int) m_fJangX[ii] + m_iJangGX[ii];
                AttackY1 = (int) m_fJangY[ii] - m_iJangGY[ii];
                AttackY2 = (int) m_fJangY[ii] + m_iJangGY[ii];
                if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fX - 42, GameMain.GetInstance().m_pUser[ipsun].m_fY - 100, GameMain.GetInstance().m_pUser[ipsun].m_fX + 42, GameMain.GetInstance().m_pUser[ipsun].m_fY)) {

                    // A guarded projectile still gets used up further down. It only skips damage
                    // and uses hit time 50.
                    if ((GameMain.GetInstance().m_pUser[ipsun].m_bGuardFlag) && (GameMain.GetInstance().m_pUser[ipsun].m_cDir != GameMain.GetInstance().m_pEnemy[iesun].m_cDir)) {
                        PlayWave("defense");
                        GameMain.GetInstance().m_pUser[ipsun].SetHitTime(50);
                        int ix = GameValue.GetInstance().GetRandom(60) + (int) GameMain.GetInstance().m_pUser[ipsun].m_fX - 32;
                        int iy = GameValue.GetInstance().GetRandom(100) + (int) GameMain.GetInstance().m_pUser[ipsun].m_fY - 100;
                        EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                    } else {

                        // This is the inverse of the grounded test used for melee level 1. A
                        // standing target gets a type 0 reaction without counting the hit, and any
                        // other target counts the hit and gets type 1. The projectile's
                        // m_fJangPower is passed as the third argument.
                        if ((!GameMain.GetInstance().m_pUser[ipsun].m_bJumpFlag) && (!GameMain.GetInstance().m_pUser[ipsun].m_bDashFlag) && (!GameMain.GetInstance().m_pUser[ipsun].m_bSkyFlag) && (GameMain.GetInstance().m_pUser[ipsun].m_cDamageType < 2) && (!GameMain.GetInstance().m_pUser[ipsun].m_bBackDashFlag) && !(GameMain.GetInstance().m_pUser[ipsun].m_fHP <= 0)) {

                            // Knockback direction here comes from the projectile's stored
                            // m_cJangBan, not from the thrower's current facing.
                            if (m_cJangBan[ii] == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 2, m_fJangPower, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(0, 1, m_fJangPower, true, iesun);
                            }
                        } else {
                            GameMain.GetInstance().m_pUser[ipsun].m_iDamageCount++;
                            if (m_cJangBan[ii] == 1) {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 2, m_fJangPower, true, iesun);
                            } else {
                                GameMain.GetInstance().m_pUser[ipsun].SetDamage(1, 1, m_fJangPower, true, iesun);
                            }
                        }
                        GameMain.GetInstance().m_pUser[ipsun].SetHitTime(50);
                    }
                    m_bJangLife[ii] = false;
                }

                // Projectiles of the same slot cancel each other. The target projectile's box is
                // 60 wide and 112 tall, and both are removed. This runs even when the projectile
                // was just used up on the body above, because AttackX1 to AttackY2 still hold its
                // box.
                if (GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[ii]) {

                    if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, GameMain.GetInstance().m_pUser[ipsun].m_fJangX[ii] - 30, GameMain.GetInstance().m_pUser[ipsun].m_fJangY[ii] - 56, GameMain.GetInstance().m_pUser[ipsun].m_fJangX[ii] + 30, GameMain.GetInstance().m_pUser[ipsun].m_fJangY[ii] + 56)) {
                        SoundManager.getInstance().PlaySound("jangcrash");
                        m_bJangLife[ii] = false;
                        GameMain.GetInstance().m_pUser[ipsun].m_bJangLife[ii] = false;
                    }
                }
            }
        }
    }

    /**
     * Direction flags are reset every call and are set again only by walking or jumping in this
     * call. If none of them is set and no jump, dash, down or backdash is active, the user goes
     * back to idle animation 0.
     */
    void KeyProcMiniGame() {

        lt = false;
        rt = false;
        dn = false;
        up = false;

        // A dash with no movement key held is cancelled before the other checks. This is why
        // releasing the keys stops a dash that is still marked m_bMoveFlag.
        if ((m_bDashFlag) && (!m_bJumpFlag) && (!m_bAttackFlag)) {
            if ((!KeyCommand.GetInstance().RTKey()) && (!KeyCommand.GetInstance().LTKey()) && (!KeyCommand.GetInstance().DNKey()) && (!KeyCommand.GetInstance().UPKey())) {
                ClearFlag();
            }
        }

        if ((m_bMoveFlag) || (m_bGuardFlag)) {
            return;
        }

        if ((m_bBackDashFlag) || (m_bAttackFlag) || (m_bDamageFlag)) {
            return;
        }

        if (KeyCommand.GetInstance().LTKey()) {
            // A diagonal up-left input is handled by UPLTKey below, not as a walk. Checking DNLT
            // and UPLT here keeps a diagonal from also moving sideways.
            if ((!KeyCommand.GetInstance().DNLTKey()) && (!KeyCommand.GetInstance().UPLTKey())) {
                SetDir(2);

                if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_LEFT_DASH")) {
                    m_bMoveFlag = true;
                    m_bDashFlag = true;
                    m_iAniNumber = 4;
                } else {
                    lt = true;
                    m_iAniNumber = 1;
                    AddX(-GetWalkSpeed());
                    SetSaveBan(2);
                }
            }
        }

        if (KeyCommand.GetInstance().RTKey()) {
            if ((!KeyCommand.GetInstance().DNRTKey()) && (!KeyCommand.GetInstance().UPRTKey())) {
                SetDir(1);

                if (KeyCommand.GetInstance()._CommandCheck() == KeyCommand.GetInstance().GetCommand("_COMMAND_RIGHT_DASH")) {
                    m_bMoveFlag = true;
                    m_bDashFlag = true;
                    m_iAniNumber = 4;
                } else {
                    rt = true;
                    m_iAniNumber = 1;
                    AddX(GetWalkSpeed());
                    SetSaveBan(4);
                }
            }
        }

        if (KeyCommand.GetInstance().UPKey()) {
            up = true;
            m_iAniNumber = 2;
            // GetJumpPower is called for its side effect of filling m_fTempJumpPower and
            // m_fTempGravity. The last argument of SetJumpPower selects straight up (0), right (1)
            // or left (2).
            GetJumpPower();
            SetJumpPower(m_fTempJumpPower, m_fTempGravity, 0);
        }

        if (KeyCommand.GetInstance().UPRTKey()) {
            up = true;
            m_iAniNumber = 2;
            GetJumpPower();
            SetJumpPower(m_fTempJumpPower, m_fTempGravity, 1);
        }

        if (KeyCommand.GetInstance().UPLTKey()) {
            up = true;
            m_iAniNumber = 2;
            GetJumpPower();
            SetJumpPower(m_fTempJumpPower, m_fTempGravity, 2);
        }

        if (!m_bJumpFlag) {
            if (!m_bDashFlag) {
                if (!m_bDownFlag) {
                    if (!m_bBackDashFlag) {
                        if ((!up) && (!dn) && (!lt) && (!rt)) {
                            SetSaveBan(0);
                            m_iAniNumber = 0;
                            m_bGuardFlag = false;
                            m_sMove = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tag-in jumps off screen: m_cTagBan 16 moves at 12 per frame in the facing direction.
     * ProcTagMove switches to 18 once the user passes -60 or 460.
     */
    void SetTagIn() {

        ClearFlag();
        m_bSkyFlag = true;
        m_bJumpFlag = true;
        m_bMoveFlag = true;
        m_iAniNumber = 2;
        m_bTagFlag = true;
        m_fJump = 8.0F;
        m_fGravity = 0.5F;
        _PlayerAni._Init();
        m_cTagBan = 16;

        if (GetDir() == 1) {
            m_cJumpBan = 2;
        } else {
            m_cJumpBan = 1;
        }
    }

    /**
     * Tag-out resets combat state and enters with m_cTagBan 17. The user then drifts at 5 per
     * frame until landing on GetBadak().
     */
    void SetTagOut(int idir) {
        ClearFlag();
        m_bEndCrash = false;
        m_bSkyFlag = true;
        m_bJumpFlag = true;
        m_iLifeTime = 0;
        m_cDamageType = 0;
        m_iDamageCount = 0;
        m_cFlashTime = 0;
        m_bMoveFlag = true;
        m_iAniNumber = 2;
        m_bTagFlag = true;
        m_fJump = 7;
        m_bLife = true;
        m_fGravity = 0.5F;
        _PlayerAni._Init();
        SetDir(idir);
        m_cTagBan = 17;

        // Enter from the screen edge behind the facing direction
        if (idir == 1) {
            m_fX = -60.0F;
            m_fY = 220;
            m_cJumpBan = 1;
        } else {
            m_fX = 460.0F;
            m_fY = 220;
            m_cJumpBan = 2;
        }
    }

    /**
     * Vertical motion is Euler integration. For example, with m_fJump 7 and gravity 0.5, Y rises
     * by 7, then 6.5, and so on, peaking after about 14 frames. The landing is accepted only when
     * the user is falling (m_fJump < 0) and below the ground line.
     */
    void ProcTagMove() {
        if (m_bTagFlag) {
            m_fY -= m_fJump;
            m_fJump -= m_fGravity;

            if ((m_cTagBan == 17) && (m_fY > GetBadak()) && (m_fJump < 0.0F)) {
                m_fY = GetBadak();
                SoundManager.getInstance().PlaySound("badak");
                ClearFlag();

                if (GameMain.GetInstance().m_bBlueToothFlag) {
                    m_iAIRandom = 0;
                }

                m_cTagBan = 0;
            }

            if (m_cJumpBan == 1) {
                if (m_cTagBan == 16) {
                    AddX(12);

                    if (m_fX > 460.0F) {
                        ClearFlag();
                        m_cTagBan = 18;
                    }
                } else {
                    AddX(5);
                }
            } else if (m_cJumpBan == 2) {
                if (m_cTagBan == 16) {
                    AddX(-12);

                    if (m_fX < -60.0F) {
                        ClearFlag();
                        m_cTagBan = 18;
                    }
                } else {
                    AddX(-5);
                }
            }
        }
    }

    /**
     * Packet layout: a 2-byte total length, the MC_TAG ordinal as one byte, the sender index (only
     * over GameSocket2), then the character index as a short. The master sends m_iPlayerSun and
     * the other side sends m_iEnemySun.
     */
    void SendTag() {
        if ((GameMain.GetInstance().m_bBlueToothFlag) && (GameMain.GetInstance().m_iGameMode == 5)) {
			if (GameSocket2.GetInstance().m_bConnect) {
				int len = 2;
                byte[] data = new byte[512];
                len += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_TAG.ordinal(), data, len);
                len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iMyIndex, data, len);

                if (GameMain.GetInstance().m_iMaster == 1) {
                    len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iPlayerSun, data, len);
                } else {
                    len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iEnemySun, data, len);
                }

                // Packet length goes into the first two bytes
                Parse.GetInstance().SetShort((short) len, data, 0);
				GameSocket2.GetInstance().SendUserPacket(data, len);
			} else {
				int len = 2;
                byte[] data = new byte[512];
                len += Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_TAG.ordinal(), data, len);

                if (GameMain.GetInstance().m_iMaster == 1) {
                    len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iPlayerSun, data, len);
                } else {
                    len += Parse.GetInstance().SetShort((short) GameMain.GetInstance().m_iEnemySun, data, len);
                }

                Parse.GetInstance().SetShort((short) len, data, 0);
                SifaActivity.sendMessage2(data);
            }
        }
    }

    void Check_User_Crash(int iOtherIndex) {
        int AttackX1, AttackX2, AttackY1, AttackY2;
        int Attack;
        float BodyX1, BodyX2, BodyY1, BodyY2;

        User      OtherUser = UserManager.GetInstance().GetUser(iOtherIndex);
        if (OtherUser == null) return;
        // Any of these early returns also skips the projectile loop below, so no projectile checks
        // happen in these states either.
        if (m_cDamageType >= 7) return;
        if (m_iDamageCount > MAX_DAMAGE) return;
        if (m_iAniNumber == 25) return;
        if (OtherUser.m_bDamageFlag) return;
        if (m_bMujukFlag == true) return;

        int iAni = OtherUser.m_iAniNumber;
        int iNowMotion = OtherUser._PlayerAni.GetNow_Motion();
        if (OtherUser.GetDir() == 1) {
            AttackX1 = (int)OtherUser.m_fX + OtherUser._PlayerCol.GetAX1(iAni, iNowMotion);
            AttackX2 = (int)OtherUser.m_fX + OtherUser._PlayerCol.GetAX2(iAni, iNowMotion);
            AttackY1 = (int)OtherUser.m_fY + OtherUser._PlayerCol.GetAY1(iAni, iNowMotion);
            AttackY2 = (int)OtherUser.m_fY + OtherUser._PlayerCol.GetAY2(iAni, iNowMotion);
        }
        else {
            // Facing the other way mirrors the attack box around m_fX, so AX2 gives the left edge
            // and AX1 the right. Example: m_fX 200, AX1 10, AX2 50 gives X from 150 to 190.
            AttackX1 = (int)OtherUser.m_fX - OtherUser._PlayerCol.GetAX2(iAni, iNowMotion);
            AttackX2 = (int)OtherUser.m_fX - OtherUser._PlayerCol.GetAX1(iAni, iNowMotion);
            AttackY1 = (int)OtherUser.m_fY + OtherUser._PlayerCol.GetAY1(iAni, iNowMotion);
            AttackY2 = (int)OtherUser.m_fY + OtherUser._PlayerCol.GetAY2(iAni, iNowMotion);
        }
        Attack = OtherUser._PlayerCol.GetATT(iAni, iNowMotion);

        // The body box is 84 wide and 100 tall, with its bottom edge at m_fY. Example: m_fX 120,
        // m_fY 220 gives X from 78 to 162 and Y from 120 to 220.
        BodyX1 = m_fX - 42.0F;
        BodyY1 = m_fY - 100.0F;
        BodyX2 = m_fX + 42.0F;
        BodyY2 = m_fY;

        // The body box is computed before this check because the projectile loop below reuses it.
        if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, BodyX1, BodyY1, BodyX2, BodyY2)) {
            if (Attack > 0) {
                // A hit resets both damage counters before any damage is applied, so each landed
                // attack starts the count from zero.
                m_iDamageCount = 0;
                m_iMyDamageCount = 0;
                ClearSkill();

                // 때린 어택 풀기
                OtherUser._PlayerCol.SetATTClear(iAni, iNowMotion);

                // A guard only works against an attacker facing the other way, which means the
                // guard must face the attack.
                if (m_bGuardFlag && m_cDir != OtherUser.m_cDir) {
                    PlayWave("defense");
                    // The effect is placed at random over the body: X from m_fX - 32 to m_fX + 27,
                    // and Y from m_fY - 100 to m_fY - 1.
                    int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
                    int iy = GameValue.GetInstance().GetRandom(100) + (int)m_fY - 100;
                    EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                    // A blocked hit gives both sides a 150 hit time, which is shorter than the 200
                    // given for a landed hit.
                    OtherUser.SetHitTime(150);
                    SetHitTime(150);

                    SendGuard((char)1, iOtherIndex);
                }
                else {
                    // Attack 1 to 7 sets the first SetDamage argument to 0 to 6. Attack 1 becomes
                    // the stronger type 1 only when the target is airborne, dashing, already hit
                    // with type 2 or more, or out of HP. Any other value applies no damage but
                    // still sets the hit times.
                    switch (Attack) {
                    case 1:
                        if (m_fY < GetBadak()
                                || m_cDamageType >= 2
                                || m_bDashFlag
                                || m_bSkyFlag
                                || m_bJumpFlag
                                || m_bBackDashFlag
                                || m_bJumpFlag
                                || m_fHP <= 0)
                        {
                            CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                            // The second argument is 2 when the attacker faces direction 1, and 1
                            // otherwise.
                            if (OtherUser.GetDir() == 1)
                                SetDamage(1, 2, 0.0f, true, iOtherIndex);
                            else
                                SetDamage(1, 1, 0.0f, true, iOtherIndex);
                        }
                        else {
                            CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                            if (OtherUser.GetDir() == 1)
                                SetDamage(0, 2, 0.0f, true, iOtherIndex);
                            else
                                SetDamage(0, 1, 0.0f, true, iOtherIndex);
                        }
                        break;
                    case 2:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(1, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(1, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 3:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(2, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(2, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 4:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(3, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(3, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 5:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(4, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(4, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 6:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(5, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(5, 1, 0.0f, true, iOtherIndex);
                        break;
                    case 7:
                        CheckDamageCount(iAni, OtherUser.CheckSkill(iAni));    // 데미지 카운트를 체크를 해야되요
                        if (OtherUser.GetDir() == 1)
                            SetDamage(6, 2, 0.0f, true, iOtherIndex);
                        else
                            SetDamage(6, 1, 0.0f, true, iOtherIndex);
                        break;
                    }
                    OtherUser.SetHitTime(200);
                    SetHitTime(200);
                }
            }
        }

        //장풍이 때린지 아무튼
        for (int ii = 0; ii < _PlayerJangAni.length; ii++) {
            if (OtherUser.m_bJangLife[ii]) {
                //나를 때린다.
                AttackX1 = ((int)OtherUser.m_fJangX[ii]) - (30);
                AttackX2 = ((int)OtherUser.m_fJangX[ii]) + (30);
                AttackY1 = ((int)OtherUser.m_fJangY[ii]) - (16);
                AttackY2 = ((int)OtherUser.m_fJangY[ii]) + (16);
                if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2, BodyX1, BodyY1, BodyX2, BodyY2)) {
                    if (m_bGuardFlag && m_cDir != OtherUser.m_cDir) {
                        PlayWave("defense");
                        int ix = GameValue.GetInstance().GetRandom(60) + (int)m_fX - 32;
                        int iy = GameValue.GetInstance().GetRandom(100) + (int)m_fY - 100;
                        EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0);
                        // A blocked projectile sends guard code 0, and a melee block sends code 1.
                        // The hit times stay unchanged.
                        SendGuard((char)0, iOtherIndex);
                    }
                    else {
                        if (m_bJumpFlag
                                || m_bDashFlag
                                || m_bSkyFlag
                                || m_cDamageType >= 2
                                || m_bBackDashFlag
                                || m_fHP <= 0)
                        {
                            // Only the strong projectile hit adds to m_iDamageCount. The direction
                            // comes from the projectile's own m_cJangBan and not from the
                            // attacker's facing.
                            m_iDamageCount++;
                            if (OtherUser.m_cJangBan[ii] == 1)
                                SetDamage(1, 2, OtherUser.m_fJangPower, true, iOtherIndex);
                            else
                                SetDamage(1, 1, OtherUser.m_fJangPower, true, iOtherIndex);
                        }
                        else {
                            if (OtherUser.m_cJangBan[ii] == 1)
                                SetDamage(0, 2, OtherUser.m_fJangPower, true, iOtherIndex);
                            else
                                SetDamage(0, 1, OtherUser.m_fJangPower, true, iOtherIndex);
                        }
                        OtherUser.SetHitTime(200);
                        SetHitTime(200);
                    }

                    // The projectile is removed whether it was blocked or landed.
                    OtherUser.m_bJangLife[ii] = false;
                    SendJangCrash((char)0, ii, iOtherIndex);
                }
                // AttackX1..AttackY2 still hold the other user's projectile box here. It is tested
                // against this user's projectile in the same slot, using a box 112 tall. A clash
                // removes both projectiles.
                if (m_bJangLife[ii]) {
                    if (Define.GetInstance().HITCHECK(AttackX1, AttackY1, AttackX2, AttackY2,
                            m_fJangX[ii] - 30.0F, m_fJangY[ii] - 56.0F,
                            m_fJangX[ii] + 30.0F, m_fJangY[ii] + 56.0F))
                    {
                        SoundManager.getInstance().PlaySound("jangcrash");
                        OtherUser.m_bJangLife[ii] = false;
                        m_bJangLife[ii] = false;
                        SendJangCrash((char)1, ii, iOtherIndex);
                    }
                }
            }
        }
    }
    /**
     * A roll costs 14 m_iSpecialKi. It is refused while attacking, jumping, rolling, above the
     * floor, or back dashing.
     */
    void SetRoll(int idir) {
        // 공격
        if (m_bAttackFlag) return;
        // 점프
        if (m_bJumpFlag) return;
        // 구르기.
        if (m_bRollFlag) return;
        // 베드 밖에 있는 넘은 루륵 못한다.
        if (m_fY < GetBadak()) return;
        // 후방점프.
        if (m_bBackDashFlag) return;

        // While damaged, a roll is allowed only in animations 9 and 10.
        if (m_bDamageFlag) {
            if (m_iSpecialKi >= 14) {
                if (m_iAniNumber == 10 || m_iAniNumber == 9) {
                    m_iSpecialKi -= 14;
                    ClearFlag();
                    // The roll sets m_bMujukFlag, and Check_User_Crash returns early while that
                    // flag is set.
                    m_bMujukFlag = true;
                    m_cAttackType = -1;        // 공격을 안한다.
                    m_bMoveFlag = true;
                    m_bRollFlag = true;
                    SetDir(idir);
                    SetSaveBan(0);
                    m_iAniNumber = 3;        // 구르기
                    m_sMove = 25;
                    // A move is sent only when the move code changes, so a repeated roll does not
                    // send it again.
                    if (m_sMove2 != m_sMove) {
                        m_sMove2 = m_sMove;
                        SendMove();
                    }
                    // ProcRoll ends the roll once m_fDashSpeed drops to 0 or below.
                    SetDashSpeed(8.0F, 0.2F);
                }
            }
        }
        else {
            if (m_iSpecialKi >= 14) {
                m_iSpecialKi -= 14;
                ClearFlag();
                m_bMujukFlag = true;
                m_cAttackType = -1;        // 공격을 안한다.
                m_bMoveFlag = true;
                m_bRollFlag = true;
                SetDir(idir);
                SetSaveBan(0);
                m_iAniNumber = 3;        // 구르기
                m_sMove = 25;
                if (m_sMove2 != m_sMove) {
                    m_sMove2 = m_sMove;
                    SendMove();
                }
                SetDashSpeed(8.0F, 0.2F);
            }
        }
    }

    void ProcRoll() {
        // Rolls are not ended while m_bTagFlag is set.
        if (!m_bTagFlag) {
            if (m_bRollFlag == true && m_fDashSpeed <= 0) {
                ClearFlag();
                m_iAniNumber = 0;
            }
        }
    }
}

//User
