package com.dortavia.cfr;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Singleton that maps sound names to raw resources and loads each one into the SoundPool the first
 * time it is played.
 */
public class SoundManager {
	private static SoundManager _Instance = new SoundManager();
	private SoundPool _SoundPool;
	private AudioManager mAudioManager;
	private Context mContext;
	
	Hashtable<String, Integer> Soundht;
	
							// 보통타격음1 ,보통타격음2, 보통타격음3, 방어
    String[] 									SoundStr 			= {"damage1",  "damage2",  "damage3",  "defense",
							// 칼타격음1,   칼타격음2, 칼타격음 3, 벽이부딪히는 소리
    																	"sword_damage1","sword_damage2","sword_damage3","badak", 
							// 파업파 , 환상,	카운터 ,	코멧 (코옹!) ,배드대쉬
																		"baram", "sword_baram", "koong", "backdash", 
																		// 자캔슬 점프 중상 V키,  시작
                                                                      "jangcrash", "fight",		 
						    						// 게임오버 ,      라운드		     라운드                라운드                        라운드
                                                                                   "gameover", "round1", "round2", "round3",  "round4",
                                       								// KO , 필살기 사용 Brake  움직임,  BackRoll,     스파크, Attack1, Attack2,Attack3,Attack4 . Attack5,
																						"ko",	 "selectplayer", "go",     "dash",   "u_ak",    "u_ak2", "u_ak3", "u_ak4",  "womanak",
	                              							// 아이템박스 (공용)		,  HP 회복,     SPACE, 타임 , hp물약  apattack 	even
																		    "itembox",		"itembox2", "itembox3", "itembox4",  "eattack",   "itemeat", "itemeat2",
																		    // 플레이어 선택, 선택 결정, 라운드5 ,라운드6      Billy  투르윌,      작렬빔,      지진파,      접근.  Xas  프로즌 랜스 지뢰,   화염방사 레이저                  
                                             	"special_effect" , "select_char"	 , "select_complete" , "round5", "round6",  "billy_skill_1", "billy_skill_2", "billy_skill_3", "xas_skill_1" ,  "xas_skill_2", "xas_skill_3",  
                                             	// 워크로드[[ 다운가세 머리카락 ,  유성도탄 ,                      다크네스          , 질풍참        ]]  ,  다잉   , 데빌               
                                             	"dungman_skill_1",  "dungman_skill_2", "dungman_skill_3", "dungman_skill_4", "ninja_skill", "devil_skill", 
                                             	// 딩고 (외침  ,  스매쉬 ,덤블링 , 로보트 로시마 ,  폭격 내려찍기 ), 말랑   (폭발,레이블 튀어오름 ), 용알 ()
                                                                       "dingo_1", "dingo_2", "dingo_3", "robo_1", "robo_2", "robo_3", "mal_1", "mal_2", "dragal_1", "dragal_2", "dragal_3", 
                                             	// toki ( 대쉬,  베기 ,찌르기) 
                                                                       "toki_1", "toki_2", "toki_3", "skelton", "moai",  "minigame_ready", "minigame_go", "gae_1", "gae_2", "gae_3", "gae_4",
                                             	// 팔세토, 워스트, 대쎄고, 씨리허, 빽, 삑, 톤달, 씨발, 코인. 아이오리, 루피쿤, 안토니오, 빼달, 미코, 토하나, 아렌, 타이탄, 나루토, 꿔어~억, 게리오, 이소룡, up
                                             	"her", "gari", "son", "cri",  "bae",  "pic",  "tonal", "sibal", "coin",  "iori", "roopy", "antonio", "baedal", "misskim", "tojana", "aren", "arentitan", "naruto", "kjoe", "gario", "brlee", "up",
                                             	// 결과창 성공, 실패
                                             	"training_success",     "training_failed",
                                             	//  비류 , 테리우스 , 털랩멍- , 하치[[ 필 히트 조심해요!( 플레이어1)]] ,  필히트,   조심하세요( 컴퓨터) 
                                             	"psykyo", "terius", "tti", "heihachi", "clark", "superman", "kwanwoo" 
	                                                                  } ;
	
	
	ArrayList<CSound>			_SoundList				= new ArrayList<CSound>();
	
	int	g_iSOUNDFLAG	= 1;		///소리 ON/OFF
	
	public static SoundManager getInstance() {
		return _Instance;
	}
	
	private SoundManager() {
	}
	
	public void InitSound()
	{
		// At most 4 sounds play at once; starting a fifth stops one already playing.
		_SoundPool              =   new SoundPool(4, AudioManager.STREAM_MUSIC,0);
		Soundht                 =   new Hashtable<String, Integer>();
		
		// Must stay in the same order as SoundStr and have at least as many entries: the loop
		// below pairs them by index and reads past the end of this array if SoundStr is longer.
		int[]   iSoundID        =   {R.raw.damage1,  R.raw.damage2,      R.raw.damage3,
																		 R.raw.defense,  R.raw.sword_damage1, R.raw.sword_damage2,    R.raw.sword_damage3,
																		 R.raw.badak, 	 R.raw.baram,         R.raw.sword_baram,      R.raw.koong, R.raw.backdash,
																		 R.raw.jangcrash, R.raw.fight,        R.raw.gameover,         R.raw.round1, R.raw.round2, R.raw.round3, R.raw.round4, R.raw.ko,
																		 R.raw.selectplayer, R.raw.go,        R.raw.dash,             R.raw.u_ak, R.raw.u_ak2,     R.raw.u_ak3, R.raw.u_ak4, R.raw.womanak,
																		 R.raw.box, R.raw.box2,  R.raw.box3,  R.raw.box4,       R.raw.eattack, R.raw.itemeat, R.raw.itemeat2,
																		 R.raw.special_effect,           R.raw.select_char,      R.raw.select_complete,   R.raw.round5, R.raw.round6,   R.raw.billy_skill_1, R.raw.billy_skill_2, R.raw.billy_skill_3, R.raw.xas_skill_1, R.raw.xas_skill_2, R.raw.xas_skill_3,
																		 R.raw.dungman_skill_1, R.raw.dungman_skill_2, R.raw.dungman_skill_3, R.raw.dungman_skill_4, R.raw.ninja_1, R.raw.devil_skill,
		                                                       R.raw.dingo_1, R.raw.dingo_2, R.raw.dingo_3,R.raw.roboto_1,R.raw.roboto_2,R.raw.roboto_3,R.raw.malang_1,R.raw.malang_2,R.raw.yongal_1,R.raw.yongal_2,R.raw.yongal_3,
		                                                       R.raw.toki_1, R.raw.toki_2, R.raw.toki_3,R.raw.skelton_skill,R.raw.moai,R.raw.minigame_ready, R.raw.minigame_go, R.raw.gae_1, R.raw.gae_2, R.raw.gae_3, R.raw.gae_4,
		                                                       R.raw.her,R.raw.gari,R.raw.son,R.raw.cri,R.raw.bae,R.raw.pic,R.raw.tonal,R.raw.sibal, R.raw.coin,R.raw.iori,R.raw.lupy,R.raw.antonio,R.raw.baedal,R.raw.misskim,R.raw.tojana,R.raw.aren,
		                                                       R.raw.arentitan, R.raw.naruto, R.raw.knucklejoe, R.raw.supergario, R.raw.brlee, R.raw.up, R.raw.training_success, R.raw.taining_failed,R.raw.psykyo, R.raw.terius, R.raw.tti, 
		        	                                       	   R.raw.heihachi,R.raw.clark, R.raw.superman, R.raw.kwanwoo
																	};
		int i;
		_SoundList.clear();
		for(i=0;i<SoundStr.length;i++)
		{
			CSound pObject = new CSound();
			pObject.szSound	= SoundStr[i];
			pObject.iSound	= iSoundID[i];
			_SoundList.add(pObject);
		}
		
		// GameView.mContext must already be set before InitSound, since this and the first play of
		// each sound use it.
		mAudioManager = (AudioManager) GameView.mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	
						/////////////sound Name 을 받아서 int형식의 구별자를 리턴한다.[ID]!!!
	int GetSound(String szName)
	{														/////사이즈만큼 루핑
		for(int i=0;i<_SoundList.size();i++)
		{
			CSound pObject = _SoundList.get(i);
			if( pObject != null )
			{
				if(pObject.szSound.equals(szName))	 ///String 비교입니다.
				{
					return pObject.iSound;
				}
			}
		}
		 
		
		return -1;
	}
	
	void RemoveSound(String szName)
	{
		for(int i=0;i<_SoundList.size();i++)
		{
			CSound pObject = _SoundList.get(i);
			
			if(pObject.szSound.equals(szName))
			{
				_SoundList.remove(i);
				break;
			}
		}
	}
	
	
	public void PlaySound(final String str)
	{
		
		
		// g_iSOUNDFLAG 0 mutes all playback; loaded sounds stay in the pool.
		if( g_iSOUNDFLAG == 0 )	/////소리를 껐다면 재생하지 않는다
			return ;
		
		
		if( str.equals("") )	/////사운드 이름이 비어 있으면 재생하지 않는다
			return;

		///하시테이블 안에 검색값을 찾는다.
		///없으면
		if( Soundht.get( str ) == null )
		{
			int isound = GetSound( str );
		
			if( isound > -1 )
			{
				////리소스에 있는 파일들을 SoundPool 루틴으로 올리는 함수인데 
				////mContext, isound , 순차적에 의해서 구별자를 받아서 올리고
				////3 번째 인자값은 체크 무시!!
				////  init 과정
				////리턴값은 pool 안의 1~n 까지 순번을 부여하는 구별자이다.
				
				int iAddSound = _SoundPool.load(GameView.mContext, isound, 1);
				Soundht.put( str, iAddSound );

				////적재가 끝나면 바로 재생한다.
				_SoundPool.setOnLoadCompleteListener( new SoundPool.OnLoadCompleteListener()
				{
	
					@Override
					public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
						
						///삽입한 키 벨류를 실질적으로 연주하는 루틴이다. Soundht 테이블에 들어있다.
						if( status == 0 )
						_SoundPool.play(sampleId, 0.5f ,0.5f,
								0, // priority
								0, // loop 0(1회만) -1(무한루프)
								1.0f); // pitch
					
					  } 
				  }  );
				
				// The name is taken out of _SoundList once its pool id is stored, so later lookups
				// go through Soundht and GetSound no longer finds it.
				RemoveSound(str);
			}
		}
		//////////이미 적재된 사운드는 바로 재생한다.
		else
		{
			_SoundPool.play(Soundht.get( str ).intValue(), 0.5f ,0.5f,
					0, // priority
					0, // loop 
					1.0f); // pitch
		}
		
	}
	
	
	
	/**
	 * After Release the pool is null, so InitSound must run again before PlaySound is called.
	 */
	public void Release()
	{
		if( _SoundPool!= null )
		{
			_SoundPool.release();
			_SoundPool = null;
		}

	}
}
