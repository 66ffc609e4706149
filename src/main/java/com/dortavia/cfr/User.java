package com.dortavia.cfr;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class User {
int[] m_iSkillType = new int[50];
int m_iSkillCount = 0;
boolean m_bLevelZoomFlag = true;
float m_fLevelAngle = 0.0f;
float m_fLevelZoom = 0.0f;
boolean m_bMujukFlag = false;
String m_szDamage = "";
/**
 * Each player has two projectile slots, and every m_*Jang* array below is indexed by the same
 * slot.
 */
boolean[] m_bJangLife = new boolean[2];
float m_fJangStartX[] = { 0.0f, 0.0f };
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
int MAX_DAMAGE = 28;
char m_cFlashKi;
int m_cFlashTime;
long m_dSaveBanTime;

int m_cSaveBan = 0;
int m_iIndex;
char m_cTeam;
int m_iLevel;
int m_iUserIndex;
boolean m_bLife;
int m_cCharacterType;
int m_cPlayerType;
float m_fHP;
boolean m_bMoveFlag;	// 이동 플래그
int m_cDir;				// 방향
int m_cAttackType;		// 공격 타입
boolean m_bAttackFlag;	// 공격 플래그
int m_cDamageType;		// 한방에 달아나는거
boolean m_bDamageFlag;	// 데미지 플래그
short m_sMove, m_sMove2;

float m_fSpeed;
float m_fTempGravity;
float m_fGravity;
float m_fDashGravity;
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
float m_fJump;
float m_fY2;
float m_fPower;
float m_fPlusPower;
float m_fJangPower;
boolean m_bDownFlag;
boolean m_bSkyFlag;
boolean m_bJumpFlag;
boolean m_bRollFlag;
boolean m_bDashFlag; // 대쉬 플래그
boolean m_bBackDashFlag; // 백대쉬 플래그
boolean m_bGuardFlag; // 백가드플래그
int m_cTagBan;
boolean m_bTagFlag;
boolean m_bStartTag;

int m_cJumpBan;
int m_iDamageDelay;
int m_iAICount;
int m_iAIRandom;

ArrayList<waegong> _WaegongList = new ArrayList<waegong>();
int m_iChatTime;
String m_szChat = "";

int m_iMyDamageCount = 0; // 내꺼 데미지
int m_iAttackCount = 0; // 상대방에게 받는것
int m_iAttackSun = 0; // 상태방에게 받는 데미지 갯수
int m_iBADAKY;
AniMgr _PlayerAni = new AniMgr();

AniMgr[] _PlayerJangAni = new AniMgr[2];

col _PlayerCol = new col();
col _RePlayerCol = new col();

col[] _Col = new col [3];
col[] _ReCol = new col [3];
SprMgr _PlayerSpr = new SprMgr();

AniMgr _PlayerEffectAni = new AniMgr();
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


int m_iAniNumber = 0;
int m_iLifeTime;
float m_fX = 120;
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

}
