/*
 * Frames and queues the messages two game devices exchange, and applies each received message to
 * the shared game singletons. Incoming bytes collect through AddPacket, and ReadPacket cuts them
 * into frames and hands each one to PacketProc. Every frame starts with a 2-byte total length that
 * counts itself, followed by one type byte holding a Protocol.ProtocolType ordinal and then that
 * type's fields. Outgoing data goes either through a 100-slot ring drained one packet per SendQue
 * call, or through a flat buffer drained one frame per SendQue2 call. The Send methods build
 * frames and pass them straight to SifaActivity.
 */
package com.dortavia.cfr;

public class GameSocket {
	/**
	 * Created eagerly when the class loads, and the constructor is package-private, so code
	 * outside the package reaches this object only through GetInstance.
	 */
	private static GameSocket m_Instance = new GameSocket();
	public static GameSocket GetInstance(){
		return m_Instance;
	}
	
	/**
	 * Sent by SendVersion and compared with the peer's value in the MC_VERSION branch, so both
	 * devices must carry the same number.
	 */
	public int GAME_VERSION = 16; 
	
	String m_szVer = "0.5.8";

	/**
	 * Receive accumulator. Frames always start at index 0, because ReadPacket shifts any leftover
	 * bytes to the front after each frame.
	 */
	byte[] m_szPacket = new byte[100000];
	int length = 0;
	/**
	 * Number of valid bytes in m_szPacket, counted from index 0.
	 */
	int alen = 0;
	String m_szSendPacket = "";
	/**
	 * Ring of MAX_COUNT outgoing slots, each MAX_BUFFER bytes. A slot whose sendLen entry is 0 is
	 * treated as empty by SendQue.
	 */
	byte[][] sendPacket;
	byte[] m_szSendPacket2;
	
	public final static int MAX_COUNT = 100;
	public final static int MAX_BUFFER = 2048;
	int[] sendLen;
	/**
	 * Read index of the ring, advanced by SendQue. sendTotalCount is the write index, advanced by
	 * AddSendPacket. Both wrap to 0 at MAX_COUNT.
	 */
	int sendCount;
	int sendTotalCount;
	/**
	 * Bytes held in m_szSendPacket2, which holds whole frames back to back starting at index 0.
	 */
	int m_iSendLen;
	boolean m_bVersionCheck;
	
	GameSocket(){
		sendPacket = new byte[MAX_COUNT][MAX_BUFFER];
		m_szSendPacket2 = new byte[100000];
		sendLen = new int[MAX_COUNT];
		sendCount = 0;
		sendTotalCount = 0;
		m_iSendLen = 0;
		m_bVersionCheck = true;
	}
	
	/**
	 * Appends count bytes to the receive accumulator. A negative count, a count larger than
	 * packet, or one that would not fit in the remaining space resets alen to 0 and adds nothing.
	 * Any partial frame already buffered is dropped in that case too.
	 */
	void AddPacket(byte[] packet,int count){
		int i;
		if (count < 0 || count > packet.length || count > m_szPacket.length - alen){
			alen = 0;
			return;
		}
		for (i=0;i<count;i++){
			m_szPacket[alen + i] = packet[i];
		}
		alen = alen + count;
	}
	
	/**
	 * Processes every complete frame at the front of the accumulator and stops when fewer bytes
	 * remain than the next frame needs. For example, with alen 15 and a first length of 10,
	 * PacketProc runs on bytes 0 to 9. The last 5 bytes then move to the front and alen becomes 5.
	 * The loop repeats, and if the next length is above 5 it waits for more input.
	 */
	void ReadPacket(){
		short len;
		while (true){
			if (alen < 2){
				break;
			}
			len = Parse.GetInstance().GetShort(m_szPacket,0);
			// A length below 2 cannot even cover its own prefix, so the whole buffer is discarded
			// rather than looping on it.
			if (len < 2){
				alen = 0;
				break;
			}
			if (alen < len){
				break;
			}
			// Offset 2 skips the length prefix, so PacketProc starts at the type byte.
			PacketProc(m_szPacket,2);
			
			if (alen > len){ // 남은 패킷이 있을경우 처리
				for (int i=len;i<alen;i++)
					m_szPacket[i-len] = m_szPacket[i];
			}
			alen = alen - len;
		}
	}
	
	/**
	 * Copies len bytes into the slot at the write index and records len, which marks the slot as
	 * full. After 100 calls the index wraps to 0. It reuses the slot sendCount will read next, so
	 * SendQue must keep pace.
	 */
	void AddSendPacket(byte[] data,int len){
		int i;
		for (i=0;i<len;i++)
			sendPacket[sendTotalCount][i] = data[i];
		sendLen[sendTotalCount++] = len;
		if (sendTotalCount >= MAX_COUNT) sendTotalCount = 0;
	}
	
	/**
	 * Sends at most one queued packet per call, and only when the slot at the read index has a
	 * nonzero length. Zeroing that length afterwards frees the slot for AddSendPacket.
	 */
	void SendQue(){
		if (sendLen[sendCount] > 0){
			SifaActivity.sendMessage(sendPacket[sendCount],sendLen[sendCount]);
			sendLen[sendCount] = 0;
			sendCount++;
			if (sendCount >= MAX_COUNT) sendCount = 0;
		}
	}
	
	/**
	 * Appends raw bytes with no framing of its own. SendQue2 reads the first 2 bytes of the buffer
	 * as a frame length, so each appended chunk must begin with its own length prefix.
	 */
	void AddSendPacket2(byte[] data,int len){
		int i;
		for (i=0;i<len;i++)
			m_szSendPacket2[m_iSendLen+i] = data[i];
		m_iSendLen += len;
	}
	
	/**
	 * Does nothing unless m_bBlueToothFlag is set. Otherwise it sends exactly one frame once all
	 * of its bytes are present, using the length stored in the frame itself. It then shifts the
	 * rest forward, in the same way ReadPacket does.
	 */
	void SendQue2(){
		if (GameMain.GetInstance().m_bBlueToothFlag == false) return;
		if (m_iSendLen < 2) return;
		short len = Parse.GetInstance().GetShort(m_szSendPacket2,0);
		if (m_iSendLen >= len){
			SifaActivity.sendMessage3(m_szSendPacket2,len);
			if (m_iSendLen > len){ // 남은 패킷이 있을경우 처리
				for (int i=len;i<m_iSendLen;i++)
					m_szSendPacket2[i-len] = m_szSendPacket2[i];
			}
			m_iSendLen -= len;
		}
	}
	
	/**
	 * Adds one type-1 effect that carries fPlusPower, plus five type-2 effects with 0f. Each is
	 * placed at x plus GetRandom(60) minus 32 and y plus GetRandom(100) minus 100, so they scatter
	 * around the hit point.
	 */
	void SetDamage(int x,int y,float fPlusPower){
		int ii,ix,iy;
		ix = GameValue.GetInstance().GetRandom(60)+x-32;
		iy = GameValue.GetInstance().GetRandom(100)+y-100;
		EffectManager.GetInstance().AddEffect(1, ix, iy, 0, false, fPlusPower);
		for (ii=0;ii<5;ii++){
			ix = GameValue.GetInstance().GetRandom(60)+x-32;
			iy = GameValue.GetInstance().GetRandom(100)+y-100;
			EffectManager.GetInstance().AddEffect(2, ix, iy, 0, false, 0f);
		}
	}
	
	/**
	 * Dispatches on the type byte by comparing it with ProtocolType ordinals, so the enum's
	 * declaration order is the wire code. Reordering the enum breaks compatibility with peers. In
	 * every branch, a device with m_iMaster 1 applies remote data to m_pEnemy[m_iEnemySun], and
	 * any other device applies it to m_pUser[m_iPlayerSun]. The fighter driven by the other device
	 * is therefore always the one updated. start2 advances 1 for a char, 2 for a short and 4 for
	 * an integer, matching how the sender wrote the fields.
	 */
	void PacketProc(byte[] packet,int start){
		int smove;
		short sx,sy;
		char cDir;
		short sattacktype,saninumber,sbgtype,sattackcount;
		byte cHeader;
		int start2 = start;
		cHeader = packet[start2++];
		if (cHeader == Protocol.ProtocolType.MC_MOVE.ordinal()){
			// Only in game modes 2, 3 and 5 is the local background offset added to the received
			// x. The field layout is the same in both arms: move short, direction byte, x short, y
			// short.
			if (GameMain.GetInstance().m_iGameMode == 2 || GameMain.GetInstance().m_iGameMode == 3 || GameMain.GetInstance().m_iGameMode == 5){
				smove = Parse.GetInstance().GetShort(packet,start2);
				start2 += 2;
				cDir = (char)Parse.GetInstance().GetChar(packet,start2);
				start2 += 1;
				sx = Parse.GetInstance().GetShort(packet,start2);
				start2 += 2;
				// The compound assignment narrows back to short by truncation. For example, sx 100
				// with m_fX 37.6 becomes (short)137.6, which is 137.
				sx += BackGround.GetInstance().m_fX; // 상대측의 백그라운드 값을 더한다.
				sy = Parse.GetInstance().GetShort(packet,start2);
				start2 += 2;
				if (GameMain.GetInstance().m_iMaster == 1){ // 서버일경우 적을 조작해야 한다.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = sx;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY = sy;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir = cDir;
					// AIProc2 runs after position and direction are set, so the move starts from
					// the synchronized state.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AIProc2(smove);
				} else {
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = sx;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY = sy;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir = cDir;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AIProc2(smove);
				}
			} else {
				smove = Parse.GetInstance().GetShort(packet,start2);
				start2 += 2;
				cDir = (char)Parse.GetInstance().GetChar(packet,start2);
				start2 += 1;
				sx = Parse.GetInstance().GetShort(packet,start2);
				start2 += 2;
				sy = Parse.GetInstance().GetShort(packet,start2);
				start2 += 2;
				if (GameMain.GetInstance().m_iMaster == 1){ // 서버일경우 적을 조작해야 한다.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = sx;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY = sy;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir = cDir;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AIProc2(smove);
				} else {
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = sx;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY = sy;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir = cDir;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AIProc2(smove);
				}
			}
		} else if (cHeader == Protocol.ProtocolType.MC_SELECT.ordinal()){
			// The peer's character choice is stored, and its ready flag is set. That is slot 1 on
			// the master side and slot 0 on the other device.
			Select.GetInstance().m_iEnemyCharacter = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			if (GameMain.GetInstance().m_iMaster == 1){
				Select.GetInstance().m_bReady[1] = true;
			} else {
				Select.GetInstance().m_bReady[0] = true;
			}
		} else if (cHeader == Protocol.ProtocolType.MC_TEAMSELECT.ordinal()){// 팀선택
			int isun;
			int ichar,ilv,ipower,iforce;
			isun = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			ichar = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			ilv = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			ipower = Parse.GetInstance().GetInteger(packet, start2);
			start2 += 4;
			iforce = Parse.GetInstance().GetInteger(packet, start2);
			start2 += 4;
			// AddChar2 runs before the slot range check below, so it happens even when the slot is
			// rejected.
			CharManager.GetInstance().AddChar2(0, ichar, ilv, 0, ipower, iforce);
			float fForce  = (float)iforce / 10000.0F;
			if (GameMain.GetInstance().m_iMaster == 1){
				// An out-of-range slot returns before any fighter or character array is touched.
				if (isun < 0 || isun >= GameMain.GetInstance().m_pEnemy.length || isun >= GameMain.GetInstance().m_iEnemyCharacter.length) return;
				GameMain.GetInstance().m_pEnemy[isun].InitUser(1, ichar, isun, 0, true);
				GameMain.GetInstance().m_iEnemyCharacter[isun] = ichar;
				GameMain.GetInstance().m_pEnemy[isun].SetPlusPower((float)ipower / 10000.0F);
				GameMain.GetInstance().m_pEnemy[isun].m_fMyForce = fForce;
				// Selection counts as complete when the last team slot arrives. That is slot 1 in
				// mode 5 and slot 2 in every other mode, so the slots are expected in order.
				if (GameMain.GetInstance().m_iGameMode == 5){
					if (isun == 1) Select.GetInstance().m_bEnemySelectComplete = true;					
				} else {
					if (isun == 2) Select.GetInstance().m_bEnemySelectComplete = true;
				}
			} else {
				if (isun < 0 || isun >= GameMain.GetInstance().m_pUser.length || isun >= GameMain.GetInstance().m_iUserCharacter.length) return;
				GameMain.GetInstance().m_pUser[isun].InitUser(0, ichar, isun, 0, true);
				GameMain.GetInstance().m_iUserCharacter[isun] = ichar;
				GameMain.GetInstance().m_pUser[isun].m_fMyForce = fForce;
				GameMain.GetInstance().m_pUser[isun].SetPlusPower((float)ipower / 10000.0F);
				if (GameMain.GetInstance().m_iGameMode == 5){
					if (isun == 1) Select.GetInstance().m_bPlayerSelectComplete = true;					
				} else {
					if (isun == 2) Select.GetInstance().m_bPlayerSelectComplete = true;
				}
			}
		} else if (cHeader == Protocol.ProtocolType.MC_VSSTART.ordinal() || cHeader == Protocol.ProtocolType.MC_TEAMMODESTART.ordinal()){
			// Message 8 goes to the activity handler before the game is initialized with the
			// received background type.
			SifaActivity.SendHandler(8, "");
			sbgtype = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			GameMain.GetInstance().InitGame(sbgtype);
		} else if (cHeader == Protocol.ProtocolType.MC_ARCADESTART.ordinal()){
			// The two sides pass the characters in swapped order. Because each device's
			// m_iCharacter is its own pick, both devices end up with the master's character first.
			if (GameMain.GetInstance().m_iMaster == 1){
				Stage.GetInstance().InitStage(Select.GetInstance().m_iCharacter, Select.GetInstance().m_iEnemyCharacter);
			} else {
				Stage.GetInstance().InitStage(Select.GetInstance().m_iEnemyCharacter,Select.GetInstance().m_iCharacter);
			}
		} else if (cHeader == Protocol.ProtocolType.MC_ATTACK.ordinal()){
			sx = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			if(GameMain.GetInstance().m_iMyRoom > -1) {
				sx += BackGround.GetInstance().m_fX; // 상대측의 백그라운드 값을 더한다.
			}
			sy = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			cDir = (char)Parse.GetInstance().GetChar(packet,start2);
			start2 += 1;
			sattacktype = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			saninumber = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			sattackcount = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			if (GameMain.GetInstance().m_iMaster == 1){// 서버
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = sx;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY = sy;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir = cDir;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber = saninumber;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAIMove = 8;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAttackCount = sattackcount;
				// SetAttack comes last, so it sees the animation number, the move state 8 and the
				// attack count assigned just above.
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetAttack(sattacktype, false);
			} else {
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = sx;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY =  sy;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir = cDir;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber = saninumber;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAIMove = 8;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAttackCount = sattackcount;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetAttack(sattacktype, false);
			}
		} else if (cHeader == Protocol.ProtocolType.MC_JUMPATTACK.ordinal()){
			cDir = (char)Parse.GetInstance().GetChar(packet,start2);
			start2 += 1;
			saninumber = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			if (GameMain.GetInstance().m_iMaster == 1){// 서버
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber = saninumber;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir = cDir;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAIMove = 8;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun]._PlayerCol.Restore();
			} else {
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber = saninumber;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir = cDir;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAIMove = 8;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun]._PlayerCol.Restore();
			}
		} else if (cHeader == Protocol.ProtocolType.MC_GUARD.ordinal()){
			// the position fields are skipped
			Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			SoundManager.getInstance().PlaySound("defense");
			// The guard type byte and the absolute HP follow the two skipped shorts.
			char ctype = (char)Parse.GetInstance().GetChar(packet,start2);
			start2 += 1;
			short hp = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			if (GameMain.GetInstance().m_iMaster == 1){// 서버
				// The guarding fighter gains special power, and a type-3 effect is placed at a
				// random offset around it.
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AddSpecialKi(2);
				int ix = GameValue.GetInstance().GetRandom(60)+(int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX-32;
				int iy = GameValue.GetInstance().GetRandom(100)+(int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY-100;
				EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0f);
				// Type 1 gives both active fighters a hit time of 150. Any other type skips this.
				if (ctype == 1){
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(150);
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(150);
				}
 				// HP arrives as an absolute value and overwrites the local one. SubEnemyHP is then
 				// called with 0f, and the player side does the same with SubPlayerHP.
 				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP = hp;
				GameMain.GetInstance().SubEnemyHP(0f);
			} else {
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AddSpecialKi(2);
				int ix = GameValue.GetInstance().GetRandom(60)+(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX-32;
				int iy = GameValue.GetInstance().GetRandom(100)+(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY-100;
				EffectManager.GetInstance().AddEffect(3, ix, iy, 0, false, 0f);
				if (ctype == 1){
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(150);
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(150);
				}
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP = hp;
				GameMain.GetInstance().SubPlayerHP(0f);
			}
		} else if (cHeader == Protocol.ProtocolType.MC_DAMAGE.ordinal()){
			sx = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			if(GameMain.GetInstance().m_iMyRoom > -1) {
				sx += BackGround.GetInstance().m_fX; // 상대측의 백그라운드 값을 더한다.
			}
			sy = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			char sdamagetype = (char)Parse.GetInstance().GetChar(packet,start2);
			start2 += 1;
			char saninumber2 = (char)Parse.GetInstance().GetChar(packet,start2);
			start2 += 1;
			cDir = (char)Parse.GetInstance().GetChar(packet,start2);
			start2 += 1;
			short hp = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			if (GameMain.GetInstance().m_iMaster == 1){// 서버
				if (GameMain.GetInstance().m_iGameMode == 2 || GameMain.GetInstance().m_iGameMode == 3){
					GameMain.GetInstance().AddCombo();
				}
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = sx;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY = sy;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber = saninumber2;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAIMove = 9;
				// The damaged fighter takes a fixed power of 10f here, and both active fighters
				// get a hit time of 200.
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetDamage(sdamagetype,cDir, 10f,false,0);
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200);
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP = hp;
				GameMain.GetInstance().SubEnemyHP(0f);
				// The hit effect uses the attacker's m_fPlusPower. That is the local user on the
				// master side and the enemy on the other device.
				SetDamage(sx, sy,GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPlusPower);
			} else {
				if (GameMain.GetInstance().m_iGameMode == 2 || GameMain.GetInstance().m_iGameMode == 3){
					GameMain.GetInstance().AddCombo();
				}
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = sx;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY = sy;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber = saninumber2;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAIMove = 9;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetDamage(sdamagetype,cDir, 10f,false,0);
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200);
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP = hp;
				SetDamage(sx, sy,GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPlusPower);
				GameMain.GetInstance().SubPlayerHP(0f);
			}
		} else if (cHeader == Protocol.ProtocolType.MC_JANGCRASH.ordinal()){
			char ctype = (char)Parse.GetInstance().GetChar(packet,start2);
			start2 += 1;
			char cjangsun = (char)Parse.GetInstance().GetChar(packet,start2);
			start2 += 1;
			if (cjangsun >= GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife.length
					|| cjangsun >= GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife.length) return;
			// The master always clears the user's slot. With type 1, the master also clears the
			// enemy's slot, while the other device clears its user's slot. For any other type, the
			// other device changes nothing.
			if (GameMain.GetInstance().m_iMaster == 1){// 서버
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[cjangsun] = false;
			}
			if (ctype == 1){ // 양쪽다 제거
				if (GameMain.GetInstance().m_iMaster == 1){// 서버
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[cjangsun] = false;
				} else { // 클라이언트
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[cjangsun] = false;
				}
			}
		} else if (cHeader == Protocol.ProtocolType.MC_GAMEEXIT.ordinal()){
			// Clearing m_bBlueToothFlag also stops SendQue2 from sending anything more, before the
			// title screen is shown.
			SifaActivity.SendHandler(7, "");
			GameMain.GetInstance().m_bBlueToothFlag = false;
			GameMain.GetInstance().InitTitle(1);
		} else if (cHeader == Protocol.ProtocolType.MC_MYDEAD.ordinal()){
			// The message has no body. The peer's fighter is set to 0 HP, and the matching HP
			// routine runs.
			if (GameMain.GetInstance().m_iMaster == 1){// 서버
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP = 0f;
				GameMain.GetInstance().SubEnemyHP(0f);
			} else {
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP = 0f;
				GameMain.GetInstance().SubPlayerHP(0f);
			}
		} else if (cHeader == Protocol.ProtocolType.MC_ENEMYSHIELD.ordinal()){
			// Each enemy message carries a 4-byte index and forwards it to EnemyManager, which
			// owns those enemies.
			int index = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			EnemyManager.GetInstance().SetShield(index);
		} else if (cHeader == Protocol.ProtocolType.MC_ENEMYDEAD.ordinal()){
			int index = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			EnemyManager.GetInstance().SetDead(index);
		} else if (cHeader == Protocol.ProtocolType.MC_ENEMYMOVE.ordinal()){
			int index = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			short x = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			short y = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			short moveorder = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			short movecount = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			EnemyManager.GetInstance().SetMoveOrder(index, moveorder, movecount, x, y);
		} else if (cHeader == Protocol.ProtocolType.MC_ENEMYLIVE.ordinal()){
			int index = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			// This is one half of a request and response pair. A reply is sent only when the
			// indexed enemy is alive locally, and the peer applies the reply through the
			// MC_ENEMYLIVE_RESPONSE branch, which calls SetLive.
			if (EnemyManager.GetInstance().CheckLive(index) == true){
				EnemyManager.GetInstance().SendEnemyLiveRespone(index);
			}
		} else if (cHeader == Protocol.ProtocolType.MC_ENEMYLIVE_RESPONSE.ordinal()){
			int index = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			EnemyManager.GetInstance().SetLive(index);
		} else if (cHeader == Protocol.ProtocolType.MC_ENEMYADD.ordinal()){
			// Body: index, type, x, y and HP as five 4-byte integers, 20 bytes in all.
			int index = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			int type = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			int x = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			int y = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			int ihp = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			EnemyManager.GetInstance().AddEnemy2(index, type, x, y, ihp);
		} else if (cHeader == Protocol.ProtocolType.MC_ENEMYACTION.ordinal()){
			int index = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			short x = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			short y = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			short action = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			short plushp = Parse.GetInstance().GetShort(packet,start2);
			start2 += 2;
			EnemyManager.GetInstance().SetAction(index, x, y, action, plushp);
		} else if (cHeader == Protocol.ProtocolType.MC_BGX.ordinal()){
			int ibgx = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			BackGround.GetInstance().m_iBGX = ibgx;
		} else if (cHeader == Protocol.ProtocolType.MC_ROUNDREADY.ordinal()){
			// Slot 1 of m_bReady records that the peer is ready for the round.
			GameMain.GetInstance().m_bReady[1] = true;
		} else if (cHeader == Protocol.ProtocolType.MC_ROUNDSTART.ordinal()){
			// Sets the game view to 3 and stamps the current time with a 2000 ms delay.
			GameMain.GetInstance().m_iGameView = 3;
			GameMain.GetInstance().m_dGameProcessTime = System.currentTimeMillis();
			GameMain.GetInstance().m_dGameProcessTimeDelay = 2000L;
			// The round sound is chosen by comparing m_iRound - 1 with the R.drawable round ids.
			// If none of them match, no sound plays.
			if (GameMain.GetInstance().m_iRound-1 == R.drawable.round1){
				SoundManager.getInstance().PlaySound("round1");
			} else if (GameMain.GetInstance().m_iRound-1 == R.drawable.round2){
				SoundManager.getInstance().PlaySound("round2");
			} else if (GameMain.GetInstance().m_iRound-1 == R.drawable.round3){
				SoundManager.getInstance().PlaySound("round3");
			} else if (GameMain.GetInstance().m_iRound-1 == R.drawable.round4){
				SoundManager.getInstance().PlaySound("round4");
			} else if (GameMain.GetInstance().m_iRound-1 == R.drawable.round5){
				SoundManager.getInstance().PlaySound("round5");
			} else if (GameMain.GetInstance().m_iRound-1 == R.drawable.round6){
				SoundManager.getInstance().PlaySound("round6");
			}
		} else if (cHeader == Protocol.ProtocolType.MC_VERSION.ordinal()){
			int iver = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			int imenu = Parse.GetInstance().GetInteger(packet,start2);
			start2 += 4;
			// Each mismatch, of version or of title menu, posts its own message 1 with a localized
			// string. Processing continues either way.
			if (GAME_VERSION != iver){
				SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notver));
			}
			if (GameMain.GetInstance().m_iTitleMenu != imenu){
				SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notmenu));
			}
		} else if (cHeader == Protocol.ProtocolType.MC_SELECT_GO.ordinal()){
			// Message 8 goes to the handler, then the select screen is initialized with false.
			SifaActivity.SendHandler(8, "");
			Select.GetInstance().InitSelect(false);
		} else if (cHeader == Protocol.ProtocolType.MC_TAG.ordinal()){
			if (GameMain.GetInstance().m_iMaster == 1){
				short ssun = Parse.GetInstance().GetShort(packet,start2);
				start2 += 2;
				// A slot outside m_pEnemy is ignored. Otherwise it becomes the active enemy index
				// and is flagged as starting a tag.
				if (ssun < 0 || ssun >= GameMain.GetInstance().m_pEnemy.length) return;
				GameMain.GetInstance().m_iEnemySun = ssun;
				GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bStartTag = true;
				// The tag move 24 runs only if the partner is still alive. The partner is slot 1
				// when the new index is 0, and slot 0 for any other index.
				if (GameMain.GetInstance().m_iEnemySun == 0){
					if (GameMain.GetInstance().m_pEnemy[1].m_fHP > 0f)
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AIProc2(24);
				} else {
					if (GameMain.GetInstance().m_pEnemy[0].m_fHP > 0f)
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AIProc2(24);
				}
			} else {
				short ssun = Parse.GetInstance().GetShort(packet,start2);
				start2 += 2;
				if (ssun < 0 || ssun >= GameMain.GetInstance().m_pUser.length) return;
				GameMain.GetInstance().m_iPlayerSun = ssun;
				GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bStartTag = true;
				if (GameMain.GetInstance().m_iPlayerSun == 0){
					if (GameMain.GetInstance().m_pUser[1].m_fHP > 0f)
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AIProc2(24);
				} else {
					if (GameMain.GetInstance().m_pUser[0].m_fHP > 0f)
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AIProc2(24);
				}
			}
		} else if (cHeader == Protocol.ProtocolType.MC_USERVALUE.ordinal()){
			// Reads three fighters, each with level, power and force as 4-byte integers, 36 bytes
			// in all. This is the same order SendUserValue writes them in.
			for (int ii=0;ii<3;ii++){
				GameMain.GetInstance().m_iTargetLevel[ii] = Parse.GetInstance().GetInteger(packet,start2);
				start2 += 4;
				GameMain.GetInstance().m_fTargetPower[ii] = Parse.GetInstance().GetInteger(packet,start2);
				start2 += 4;
				GameMain.GetInstance().m_fTargetForce[ii] = Parse.GetInstance().GetInteger(packet,start2);
				start2 += 4;
			}
		}
	}

	/**
	 * The length is written at offset 0 last, because it is only known once every field has been
	 * added. Starting len at 2 reserves the prefix and makes the stored total count it. The whole
	 * 512-byte array is passed, and the receiver uses the prefix to find the frame's end.
	 */
	void SendVersion(){
		int len = 2;
		byte[] data = new byte[512];
		len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_VERSION.ordinal(), data, len);
		len += Parse.GetInstance().SetInteger(GAME_VERSION, data, len);
		len += Parse.GetInstance().SetInteger(GameMain.GetInstance().m_iTitleMenu, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		SifaActivity.sendMessage2(data);
	}
	
	/**
	 * Sends level, power and force from CharManager for the character types of m_pUser slots 0, 1
	 * and 2. The peer stores them in its target arrays through the MC_USERVALUE branch.
	 */
	void SendUserValue(){
		int ii;
		int[] ilv;
		int[] ipow;
		int[] ifoc;
		ilv = new int[3];
		ipow = new int[3];
		ifoc = new int[3];
		for (ii=0;ii<3;ii++){
			ilv[ii] = CharManager.GetInstance().GetLevel(GameMain.GetInstance().m_pUser[ii].m_cCharacterType);
			ipow[ii] = CharManager.GetInstance().GetPower(GameMain.GetInstance().m_pUser[ii].m_cCharacterType);
			ifoc[ii] = CharManager.GetInstance().GetForce(GameMain.GetInstance().m_pUser[ii].m_cCharacterType);
		}
		int len = 2;
		byte[] data = new byte[512];
		len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_USERVALUE.ordinal(), data, len);
		for (ii=0;ii<3;ii++){
			len += Parse.GetInstance().SetInteger(ilv[ii], data, len);
			len += Parse.GetInstance().SetInteger(ipow[ii], data, len);
			len += Parse.GetInstance().SetInteger(ifoc[ii], data, len);
		}
		Parse.GetInstance().SetShort((short)len, data, 0);
		SifaActivity.sendMessage2(data);
	}
	
	/**
	 * Builds a frame with no body, only the prefix and the type byte. The peer sets the remote
	 * fighter's HP to 0 when it arrives.
	 */
	void SendMyDead()
	{
		int len = 2;
		byte[] data = new byte[512];
		len += Parse.GetInstance().SetChar((byte)Protocol.ProtocolType.MC_MYDEAD.ordinal(), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		SifaActivity.sendMessage2(data);
	}
}
