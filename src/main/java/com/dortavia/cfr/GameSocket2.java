/*
 * Runs the client side of a game server connection: a singleton that opens a TCP-style socket
 * through easySocket to one of three servers, frames outgoing messages, and dispatches incoming
 * ones into the shared singletons GameMain, WaitRoom, UserManager, CharManager and ChatManager.
 * Every message starts with a 2-byte total length that counts itself, then a 1-byte header equal
 * to a ProtocolType ordinal, then its fields. Reliable messages are built by the Send methods and
 * queued through AddSendPacket, and SendQue transmits them one per call. Lobby-level messages and
 * pings go straight out over UDP through UDPSend to the port GetUDPPort derives from the current
 * room. Per-player arrays are kept by role: m_pUser holds the room master's side and m_pEnemy the
 * joiner's side, so each handler picks its array from m_iMaster.
 */
package com.dortavia.cfr;

import com.dortavia.cfr.Protocol.ProtocolType;

public class GameSocket2 {
	public static final int MAX_BUFFER = 2048;
	public static final int MAX_COUNT = 100;
	
	/**
	 * Created eagerly when the class loads, so GetInstance never returns null and every caller
	 * shares the queues, receive buffer and connection flags below.
	 */
	private static GameSocket2 m_Instance = new GameSocket2();
	/**
	 * UDP_PORT, SERVER_PORT and m_szGameServer are parallel arrays indexed by m_iServerSelect, so
	 * a valid server index is 0 to 2.
	 */
	int []UDP_PORT={8750,8750,10750};
	int []SERVER_PORT = {1871,1871,1901};
	int m_iServerSelect = 0;
	String []m_szGameServer={"203.0.113.10","203.0.113.11","203.0.113.12"};

	public static GameSocket2 GetInstance() {
		return m_Instance;
	}
	/**
	 * Stays null until the first Connect, so DisConnect and SendQue need Connect to have run
	 * before them.
	 */
	public easySocket socket = null;
	int m_iUdpIndex = 0;
    /**
     * Reassembly buffer for received bytes; alen counts how many leading bytes hold data not yet
     * parsed into whole frames.
     */
    byte[] m_szPacket = new byte[100000];
    int length = 0;
    int alen = 0;
    boolean m_bConnect=false;
    boolean m_bVersionNot=false;
    String m_szSendPacket="";
    boolean m_bVersionCheck=true;
    /**
     * sendPacket and sendLen form a ring of MAX_COUNT slots. sendTotalCount is the write index
     * used by AddSendPacket, and sendCount is the read index used by SendQue. A sendLen of 0 marks
     * a slot as empty.
     */
    byte [][]sendPacket;
    int []sendLen;
    int sendCount;
    int sendTotalCount;
    boolean m_bLoginFlag;
    int m_iUserConnectCount;
    int m_iUserConnectAgainCount;
    int m_iUDPConnect;
    long m_lSendLiveTime;
    long m_lSendLiveTimeUDP;
    int m_iUDPConnectionCount;
    int m_iUDPConnectTotalCount;
    boolean m_bUDPUserConnect;
    boolean m_bUDPUserConnectComplete;
    long m_lSendPingCheckTimeEnemy;
    long m_lSendPingCheckTimePlayer;
	
	GameSocket2()
	{
		// Sets m_lSendLiveTime to the construction time, so the first keep-alive from ProcSendLive
		// is due 30 seconds later.
		sendPacket = new byte[MAX_COUNT][MAX_BUFFER];
		sendLen = new int[MAX_COUNT];
		sendCount = 0;
		sendTotalCount =0;
		m_bLoginFlag=false;
		m_iUDPConnect = 0;
		m_lSendLiveTime = System.currentTimeMillis();
		m_bUDPUserConnect = false;
		m_bUDPUserConnectComplete = false;
		for( int i =0;i<MAX_COUNT;i++)
		{
			sendLen[i] = 0;
			for( int j =0;j<MAX_BUFFER;j++)
			{
				sendPacket[i][j]=0;
			}
		}
	}
	/**
	 * Clears the receive buffer first, then records the server index, because GetUDPPort and every
	 * UDP send read m_iServerSelect afterwards. A failed connection leaves m_bConnect unchanged
	 * and posts the connect-failed message with code 1.
	 */
	void Connect(int iserver)
	{
		for( int i =0;i<m_szPacket.length;i++)
		{
			m_szPacket[i] = 0;
		}
		m_iServerSelect = iserver;
		if( !m_bConnect )
		{
			// Each received chunk is appended to the buffer and then parsed right away, so a frame
			// split across several receives is handled once its last bytes arrive.
			easySocket.Callback callback = new easySocket.Callback()
			{
				@Override
				public void receive(int size, byte[] data)
				{
					AddPacket(data,size);
					ReadPacket();
				}
			};
			
			// The first connection creates the socket and its callback. Later calls take the else
			// branch and reuse the same socket object.
			socket = new easySocket(this, callback);
	        if (socket.connection(m_szGameServer[iserver],SERVER_PORT[iserver]))
	        {
	        	m_lSendLiveTime = System.currentTimeMillis();
	        	m_bConnect=true;
	        }
	        else
	        {
	        	SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.connectserverfailed));
	        }
		}
		else
		{
			if (socket.connection(m_szGameServer[iserver],SERVER_PORT[iserver]))
	        {
	        	m_lSendLiveTime = System.currentTimeMillis();
	        	m_bConnect=true;
	        }
	        else
	        {
	        	SifaActivity.SendHandler(1,SifaActivity.GetString(R.string.connectserverfailed));
	        }
		}
	}
	/**
	 * Throws NullPointerException if Connect never ran, because socket is still null.
	 */
	void DisConnect()
	{
		socket.disconnection();
		m_bConnect=false;
	}
	/**
	 * Adds a room-based offset to the server's base UDP port. Room 23 on server 0 gives index 3,
	 * so the port is 8753. In the lobby m_iMyRoom is -1 and the offset is 10, giving 8760. Callers
	 * therefore set m_iMyRoom before calling UDPSend.Init.
	 */
	int GetUDPPort()
	{
		int index = GameMain.GetInstance().m_iMyRoom%10;
		if( GameMain.GetInstance().m_iMyRoom == -1 ) index = 10; // 대기방 소켓
		
		return UDP_PORT[m_iServerSelect]+index;
	}
	
	/**
	 * Meant to be polled. It queues a keep-alive only after 30 seconds pass without an outgoing
	 * packet. For example, with a last send at 0 ms, a call at 29999 ms does nothing and a call at
	 * 30000 ms queues one. SendQue also refreshes the timer, so regular traffic postpones
	 * keep-alives.
	 */
	void ProcSendLive()
	{
		if( !m_bConnect ) return;
		
		long lNowTime = System.currentTimeMillis();
		if( lNowTime-m_lSendLiveTime>=30*1000 )
		{
			m_lSendLiveTime = lNowTime;
			SendLive();
		}
	}
	
	/**
	 * Resets the UDP handshake counters and marks both the user connection and its completion as
	 * done.
	 */
	void InitConnection()
	{
		m_iUserConnectCount = 0;
		m_iUserConnectAgainCount = 0;
		m_iUDPConnectionCount = 0;
		m_iUDPConnect = 1;
		m_bUDPUserConnect = true;
		m_bUDPUserConnectComplete =true;
	}
	
	/**
	 * Runs only while connected and only in game states 11 or 8. It sends a UDP ping at most every
	 * 3 seconds, and it clears m_iUDPConnect each time so other code can tell whether a reply has
	 * arrived since.
	 */
	void ProcSendLiveUDP()
	{
		long lNowTime = System.currentTimeMillis();
		
		if( !m_bConnect ) return;
		if( GameMain.m_iGameState==11||GameMain.m_iGameState==8)
		{

			if( lNowTime-m_lSendLiveTimeUDP>=3*1000 )
			{
				m_iUDPConnect = 0;
				m_lSendLiveTimeUDP = lNowTime;
				
				if( GameMain.GetInstance().m_iMaster==1 ) SendPing();
				else SendPing();
			}
		}
	}
	
	/**
	 * Copies the frame into the next ring slot, so callers may reuse their array. len must not
	 * exceed MAX_BUFFER, or the copy throws ArrayIndexOutOfBoundsException. After slot 99 the
	 * write index wraps to 0.
	 */
	void AddSendPacket(byte []data,int len)
	{
		for( int i =0;i<len;i++)
		{
			sendPacket[sendTotalCount][i] = data[i];
		}
		sendLen[sendTotalCount] = len;
		sendTotalCount++;
		if( sendTotalCount>=MAX_COUNT) sendTotalCount=0;
	}
	
	/**
	 * Sends at most one queued frame per call, in FIFO order with AddSendPacket. If the current
	 * slot is empty it returns without doing anything. Zeroing sendLen after sending frees the
	 * slot for a later wrap-around.
	 */
	void SendQue()
	{
		if( sendLen[sendCount]>0 )
		{
			m_lSendLiveTime = System.currentTimeMillis();
			socket.send(sendPacket[sendCount],sendLen[sendCount]);
			sendLen[sendCount]=0;
			sendCount++;
			if( sendCount>=MAX_COUNT) sendCount=0;
		}
	}

    void AddPacket(byte[] packet, int nread)
    {
        // Ignores a negative size or one larger than the source array. If appending would pass the
        // 100000-byte buffer, it throws away everything buffered along with this chunk, and the
        // stream resynchronises only if the next data begins a new frame.
        if( nread<0 || nread>packet.length ) return;
        if( alen+nread>m_szPacket.length )
        {
            alen = 0;
            return;
        }
        for( int i =0;i<nread;i++)
        {
            m_szPacket[alen+i] = packet[i];
        }
        alen+=nread;
    }

    /**
     * Loops over whole frames at the front of the buffer. The first 2 bytes give the frame length,
     * counting themselves. A value below 3, including a negative short, cannot hold a header, so
     * the whole buffer is dropped. For example, with alen 10 and a first frame of 4, the frame is
     * dispatched, the 6 remaining bytes move to offset 0, alen becomes 6, and the loop tries
     * again.
     */
    void ReadPacket()
    {
        while( true )
        {
            if( alen<2) return;
            short len = Parse.GetInstance().GetShort(m_szPacket, 0);
            if( len<3 )
            {
                alen = 0;
                return;
            }
            if( alen<len) return;
            // Dispatch starts past the 2-byte length. PacketProc reads its fields by header type
            // and never sees len, so the shift below always advances by the declared length
            // whatever the handler consumed.
            PacketProc(m_szPacket,2);
            if( alen>len) for( int i =len;i<alen;i++) m_szPacket[i-len] = m_szPacket[i];
            alen-=len;
        }
    }

    /**
     * i is a read cursor that each branch advances by the width of every field it reads: 1 for
     * GetChar, 2 for GetShort, 4 for GetInteger, and 2 plus the string's byte count for GetString.
     * Reading fields out of order or skipping an advance misreads every later field in the same
     * frame.
     */
    void PacketProc( byte []packet,int idx )
    {
        int i = idx;
        int ii;
        byte cHeader = packet[i++];
        String nick;
        String szChat;
        int num,ix,iy,icharacter;
        int inum,iroom,icoin,imaster;
        int iflag;
        
        if( cHeader==(byte)ProtocolType.MC_LIVE.ordinal() )
        {
        	// keep-alive packet: nothing to handle
        }
        else if( cHeader==(byte)ProtocolType.MC_GAMELOG.ordinal() )
        {
        	// The login handshake reply carries the index the server gave this client and the
        	// server's game version. On a mismatch the client stops here and shows the version
        	// message; otherwise it stores the index and answers with SendLogin.
        	inum = Parse.GetInstance().GetShort(packet,i); i+=2;
        	int iVersion = Parse.GetInstance().GetShort(packet,i); i+=2;
        	if( iVersion!=GameSocket.GetInstance().GAME_VERSION )
        	{
        		m_bVersionNot = true;
        		SifaActivity.SendHandler( 1,SifaActivity.GetString(R.string.notver));
        	}
        	else
        	{
	        	GameMain.GetInstance().m_iMyIndex = inum;
	        	m_bLoginFlag = true;
	        	m_lLoginDelay = System.currentTimeMillis();
	        	SendLogin();
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_LOG.ordinal() )
        {
        	// Flag 0 restarts login. Flag 1 moves into the lobby: m_iMyRoom becomes -1 before
        	// UDPSend.Init, so the UDP port uses the lobby offset, and then SendEnter asks for the
        	// lobby lists.
        	iflag = Parse.GetInstance().GetChar(packet,i); i++;
        	if( iflag==0 )
        	{
        		GameMain.GetInstance().InitLogin();
        	}
        	else if( iflag==1 )
        	{
        		SifaActivity.SendHandler( 0, "" );
        		GameMain.GetInstance().m_iMyRoom = -1;
        		WaitRoom.GetInstance().InitWaitRoom(-1);
        		UDPSend.GetInstance().Init( m_szGameServer[m_iServerSelect],GetUDPPort() );
        		GameMain.GetInstance().m_bBlueToothFlag = true;
        		SendEnter();
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_ENTER.ordinal() )
        {
        	// Adds one lobby user with fields in this order: index, nickname, character byte, x,
        	// y, power, force, level. When the user is this client, the wait room also refreshes
        	// its own user view.
        	inum = Parse.GetInstance().GetShort(packet,i); i+=2;
        	nick = Parse.GetInstance().GetString(packet,i); i+= 2+nick.getBytes().length;
        	int ilv,ipower,iforce;
        	icharacter = Parse.GetInstance().GetChar(packet,i); i++;
        	ix = Parse.GetInstance().GetShort(packet,i); i+=2;
        	iy = Parse.GetInstance().GetShort(packet,i); i+=2;
        	ipower = Parse.GetInstance().GetInteger(packet,i); i+=4;
        	iforce = Parse.GetInstance().GetInteger(packet,i); i+=4;
        	ilv = Parse.GetInstance().GetInteger(packet,i); i+=4;
        	UserManager.GetInstance().AddUser( 0,icharacter, 0, inum, ix, iy, nick, ipower, iforce, ilv);
        	
        	if( inum==GameMain.GetInstance().m_iMyIndex )
		{
			WaitRoom.GetInstance().SetUser();
		}
        }
        else if( cHeader==(byte)ProtocolType.MC_MAKEROOM.ordinal())
        {
        	// Flag 1 confirms a new room. Only the creator acts on it: it becomes master, puts its
        	// own nickname on all three master-side slots, and sets m_iUdpIndex to (room % 10) *
        	// 10, so room 27 gives 70. It then starts the NPC wait timer and reopens UDP on the
        	// room's port.
        	iflag = Parse.GetInstance().GetChar(packet,i); i++;
        	if( iflag==1 )
        	{
        		iroom = Parse.GetInstance().GetShort(packet,i); i+=2;
        		inum = Parse.GetInstance().GetShort(packet,i); i+=2;
        		icoin = Parse.GetInstance().GetShort(packet,i); i+=2;
        		GameMain.GetInstance().m_iGameMode = 3;
        		if( inum==GameMain.GetInstance().m_iMyIndex )
        		{

        			GameMain.GetInstance().m_bUserConnect = false;
        			GameMain.GetInstance().m_iMaster = 1;
        			GameMain.GetInstance().m_iMyRoom = iroom;
        			m_iUdpIndex = (iroom%10)*10;
        			WaitRoom.GetInstance().InitWaitRoom(1);
        			GameMain.GetInstance().m_pUser[0].InitUser( 0, 0, 0, 0, true);
        			GameMain.GetInstance().m_pUser[0].m_szNick = GameMain.GetInstance().m_szNickName;
        			GameMain.GetInstance().m_pUser[1].m_szNick = GameMain.GetInstance().m_szNickName;
					GameMain.GetInstance().m_pUser[2].m_szNick = GameMain.GetInstance().m_szNickName;
					m_lSendLiveTimeUDP = System.currentTimeMillis();
					m_iUDPConnect = 0;
					GameMain.GetInstance().m_iPlayerPingResult = 0;
					GameMain.GetInstance().m_iEnemyPingResult = 0;
					GameMain.GetInstance().m_bNPCMode =  false;
					GameMain.GetInstance().m_bNPCWaitFlag = true;
					WaitRoom.GetInstance().m_lNpcChallengeDelay = System.currentTimeMillis();
					WaitRoom.GetInstance().m_iCoin = icoin;
					UDPSend.GetInstance().Init( m_szGameServer[m_iServerSelect],GetUDPPort() );
        		}
        	}
        	else if( iflag==2 )
        	{
        		// Flag 2 reports that another lobby user made a room: that user leaves the lobby
        		// list, and the room is listed with one occupant.
        		inum = Parse.GetInstance().GetShort(packet,i); i+=2;
        		iroom = Parse.GetInstance().GetShort(packet,i); i+=2;
        		icoin = Parse.GetInstance().GetShort(packet,i); i+=2;
        		UserManager.GetInstance().Remove(inum);
        		WaitRoom.GetInstance().AddRoom(iroom, icoin, 1);
        	}
        	else if( iflag==3 ) // user left the lobby into a room: update its user count
        	{
        		inum = Parse.GetInstance().GetShort(packet,i); i+=2;
        		iroom = Parse.GetInstance().GetShort(packet,i); i+=2;
        		int iuser = Parse.GetInstance().GetShort(packet,i); i+= 2;
        		UserManager.GetInstance().Remove(inum);
        		WaitRoom.GetInstance().SetRoom(iroom, iuser);
        	}
        	else if( iflag==4 ) // update a room's user count, remove it when empty
        	{
        		iroom = Parse.GetInstance().GetShort(packet,i); i+=2;
        		int iuser = Parse.GetInstance().GetShort(packet,i); i+= 2;
        		if( iuser<=0 ) WaitRoom.GetInstance().RemoveRoom(iroom);
        		else WaitRoom.GetInstance().SetRoom(iroom, iuser);
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_ROOMIN.ordinal())
        {
        	// Flag 1 reports that a player entered a room, whether this client or the other one.
        	// Both team selections are reset so that slot 0 holds temp 0 and everything else holds
        	// -1. The received nickname goes on the other role's side, and the room coin comes
        	// from the packet.
        	iflag = Parse.GetInstance().GetChar(packet,i); i++;
        	if( iflag==1 )
        	{
        		inum = Parse.GetInstance().GetShort(packet,i); i+=2;
        		iroom = Parse.GetInstance().GetShort(packet,i); i+=2;
        		icoin = Parse.GetInstance().GetShort(packet,i); i+=2;
        		imaster = Parse.GetInstance().GetChar(packet,i); i++;

        		nick = Parse.GetInstance().GetString(packet,i); i+= 2+nick.getBytes().length;
        		
        		GameMain.GetInstance().m_bNPCMode = false;
        		GameMain.GetInstance().m_bNPCWaitFlag = false;

        		GameMain.GetInstance().m_iEnemyCharacterTemp[0] = 0;
    			GameMain.GetInstance().m_iEnemyCharacterTemp[1] = -1;
    			GameMain.GetInstance().m_iEnemyCharacterTemp[2] = -1;
    			GameMain.GetInstance().m_iEnemyCharacter[0] = -1;
    			GameMain.GetInstance().m_iEnemyCharacter[1] = -1;
    			GameMain.GetInstance().m_iEnemyCharacter[2] = -1;
    			
    			GameMain.GetInstance().m_iUserCharacterTemp[0] = 0;
    			GameMain.GetInstance().m_iUserCharacterTemp[1] = -1;
    			GameMain.GetInstance().m_iUserCharacterTemp[2] = -1;
    			GameMain.GetInstance().m_iUserCharacter[0] = -1;
    			GameMain.GetInstance().m_iUserCharacter[1] = -1;
    			GameMain.GetInstance().m_iUserCharacter[2] = -1;
    			
    			WaitRoom.GetInstance().m_iPlayerSelectCount = 0;
    			WaitRoom.GetInstance().m_iEnemySelectCount = 0;
    			WaitRoom.GetInstance().m_bEnemySelectComplete = false;
    			WaitRoom.GetInstance().m_bPlayerSelectComplete = false;
    			if( GameMain.GetInstance().m_iMaster == 1 )
    			{
    				GameMain.GetInstance().m_pEnemy[0].m_szNick = nick;
    				GameMain.GetInstance().m_pEnemy[1].m_szNick = nick;
    				GameMain.GetInstance().m_pEnemy[2].m_szNick = nick;
    			}
    			else
    			{
    				GameMain.GetInstance().m_pUser[0].m_szNick = nick;
    				GameMain.GetInstance().m_pUser[1].m_szNick = nick;
    				GameMain.GetInstance().m_pUser[2].m_szNick = nick;
    			}
        		GameMain.GetInstance().m_bUserConnect = true;
        		m_bUDPUserConnect = true;
        		m_iUDPConnectTotalCount = 0;
        		WaitRoom.GetInstance().m_iCoin = icoin;
        		CharManager.GetInstance().Release2();
        		// When the joining player is this client, it takes the role the server assigned
        		// and the room's UDP port. Otherwise this client is already in the room, and it
        		// only resets the opponent's first slot for the new arrival.
        		if( inum==GameMain.GetInstance().m_iMyIndex )
        		{
        			GameMain.GetInstance().m_iMaster = imaster;
        			m_lSendLiveTimeUDP = System.currentTimeMillis();
    				GameMain.GetInstance().m_iMyRoom = iroom;
    				m_iUdpIndex = (iroom%10)*10;
    				UDPSend.GetInstance().Init( m_szGameServer[m_iServerSelect],GetUDPPort() );
    				WaitRoom.GetInstance().InitWaitRoom(imaster);
    				
    				SifaActivity.SendHandler( 0, "" );
        		}
        		else
        		{

        			if( GameMain.GetInstance().m_iMaster == 1 )
        			{
        				GameMain.GetInstance().m_iEnemyCharacterTemp[0] = 0;
        				GameMain.GetInstance().m_pEnemy[0].InitUser( 1, 0, 0, 0, true);
        				GameMain.GetInstance().m_pEnemy[0].m_szNick = nick;
        				GameMain.GetInstance().m_pEnemy[1].m_szNick = nick;
        				GameMain.GetInstance().m_pEnemy[2].m_szNick = nick;
        			}
        			else
        			{
        				GameMain.GetInstance().m_iUserCharacterTemp[0] = 0;
        				GameMain.GetInstance().m_pUser[0].InitUser( 0, 0, 0, 0, true);
        				GameMain.GetInstance().m_pUser[0].m_szNick = nick;
        				GameMain.GetInstance().m_pUser[1].m_szNick = nick;
        				GameMain.GetInstance().m_pUser[2].m_szNick = nick;
        			}
        			
        			SifaActivity.SendHandler( 0, "" );
        		}
        	}
        	else if( iflag==3 )
        	{
        		// Flag 3 means entering failed: the client shows the error and switches the game
        		// state to 11.
        		SifaActivity.SendHandler( 1, SifaActivity.GetString(R.string.room_in_failed) );
        		GameMain.GetInstance().m_iGameState = 11;
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_TEAMSELECT.ordinal())
        {
        	// Power and force arrive as integers scaled by 10000, so 15000 becomes 1.5f. If the
        	// slot index is outside any of the four per-slot arrays, the frame is dropped before
        	// any state changes. The data goes to the other role's side, and slot 2 being filled
        	// marks that side's selection as complete.
        	int isun = Parse.GetInstance().GetShort(packet,i); i+=2;
        	int ichar = Parse.GetInstance().GetShort(packet,i); i+=2;
        	int ilv = Parse.GetInstance().GetShort(packet,i); i+=2;
        	int ipower = Parse.GetInstance().GetInteger(packet,i); i+= 4;
        	int iforce = Parse.GetInstance().GetInteger(packet,i); i+= 4;
        	if( isun<0 || isun>=GameMain.GetInstance().m_pEnemy.length || isun>=GameMain.GetInstance().m_pUser.length
        			|| isun>=GameMain.GetInstance().m_iEnemyCharacter.length || isun>=GameMain.GetInstance().m_iUserCharacter.length ) return;
        	CharManager.GetInstance().AddChar2(0,ichar, ilv, 0, ipower, iforce);
        	
        	float fForce = iforce/10000.0f;
        	if( GameMain.GetInstance().m_iMaster == 1 )
        	{
        		GameMain.GetInstance().m_pEnemy[isun].InitUser( 1, ichar, isun, 0, true);

        		GameMain.GetInstance().m_pEnemy[isun].m_iLevel = ilv;
        		GameMain.GetInstance().m_pEnemy[isun].m_fMyForce = fForce;
        		GameMain.GetInstance().m_pEnemy[isun].SetPlusPower(ipower/10000.0f);
        		GameMain.GetInstance().m_iEnemyCharacter[isun]=ichar;
        		if( isun==2 ) WaitRoom.GetInstance().m_bEnemySelectComplete = true;
        	}
        	else
        	{
        		GameMain.GetInstance().m_pUser[isun].InitUser( 0, ichar, isun, 0, true);
        		GameMain.GetInstance().m_pUser[isun].m_iLevel = ilv;
				GameMain.GetInstance().m_pUser[isun].m_fMyForce = fForce;
				GameMain.GetInstance().m_pUser[isun].SetPlusPower(ipower/10000.0f);
				GameMain.GetInstance().m_iUserCharacter[isun] = ichar;
				if( isun==2 ) WaitRoom.GetInstance().m_bPlayerSelectComplete = true;
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_TEAMMODESTART.ordinal())
        {
        	// Starts the match in mode 3 on the background index carried in the packet, which
        	// SendTeamModeStart draws as a random index into BackGround's m_ibg.
        	int ibgtype = Parse.GetInstance().GetShort(packet,i); i+= 2;
        	GameMain.GetInstance().m_iGameMode = 3;
        	GameMain.GetInstance().m_bBlueToothFlag = true;
        	m_iUDPConnect = 0;
			GameMain.GetInstance().m_bFirstStart = true;
        	GameMain.GetInstance().InitGame(ibgtype);
        }
        else if( cHeader==(byte)ProtocolType.MC_WINNER.ordinal() )
        {
        	// inum names the losing player: if it is not this client, the winner screen is shown,
        	// and otherwise the game-over screen.
        	inum = Parse.GetInstance().GetShort(packet,i); i+= 2;

        	if( inum!=GameMain.GetInstance().m_iMyIndex )
        		GameMain.GetInstance().InitFinish(R.drawable.winner);
        	else GameMain.GetInstance().InitFinish(R.drawable.gameover);
        }
        else if( cHeader==(byte)ProtocolType.MC_ROOMEXIT.ordinal() )
        {
        	// If the other player left, this client stays in the room. It resets the leaver's side
        	// and slots 1 and 2 of its own side, clears the select counters, sets the opponent
        	// ping result to 69, and re-arms the NPC wait. If this client left, it goes back to
        	// the lobby just as a successful login does.
        	inum = Parse.GetInstance().GetShort(packet,i); i+= 2;
        	if( inum!=GameMain.GetInstance().m_iMyIndex )
        	{
        		GameMain.GetInstance().m_bNPCMode = false;
        		GameMain.GetInstance().m_bNPCWaitFlag = true;
        		WaitRoom.GetInstance().m_lNpcChallengeDelay = System.currentTimeMillis();
        		GetInstance().m_iUDPConnect = 0;
        		GetInstance().m_bUDPUserConnectComplete = true;
        		if( GameMain.GetInstance().m_iMaster == 1 )
        		{
        			for( ii =0;ii<GameMain.GetInstance().m_iUserCharacter.length;ii++ ) {GameMain.GetInstance().m_iEnemyCharacter[ii] = -1; GameMain.GetInstance().m_iEnemyCharacterTemp[ii] = -1;}
        			GameMain.GetInstance().m_iEnemyPingResult = 69;
        			GameMain.GetInstance().m_iUserCharacter[1] = -1;
        			GameMain.GetInstance().m_iUserCharacter[2] = -1;
        			GameMain.GetInstance().m_iUserCharacterTemp[1] = -1;
        			GameMain.GetInstance().m_iUserCharacterTemp[2] = -1;
        			WaitRoom.GetInstance().m_iPlayerSelectCount = 0;
        			WaitRoom.GetInstance().m_bEnemySelectComplete = false;
        			WaitRoom.GetInstance().m_bPlayerSelectComplete = false;
        		}
        		else
        		{
        			for( ii =0;ii<GameMain.GetInstance().m_iUserCharacter.length;ii++ ) {GameMain.GetInstance().m_iUserCharacter[ii] = -1; GameMain.GetInstance().m_iUserCharacterTemp[ii] = -1;}
        			GameMain.GetInstance().m_iPlayerPingResult = 69;
        			GameMain.GetInstance().m_iEnemyCharacter[1] = -1;
        			GameMain.GetInstance().m_iEnemyCharacter[2] = -1;
        			GameMain.GetInstance().m_iEnemyCharacterTemp[1] = -1;
        			GameMain.GetInstance().m_iEnemyCharacterTemp[2] = -1;
        			WaitRoom.GetInstance().m_iEnemySelectCount = 0;
        			WaitRoom.GetInstance().m_bEnemySelectComplete = false;
        			WaitRoom.GetInstance().m_bPlayerSelectComplete = false;
        		}
        	}
        	else
        	{
        		GameMain.GetInstance().m_iMyRoom = -1;
    			WaitRoom.GetInstance().InitWaitRoom(-1);
        		UDPSend.GetInstance().Init( m_szGameServer[m_iServerSelect],GetUDPPort() );
        		GameMain.GetInstance().m_bBlueToothFlag = true;
        		SendEnter();
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_MYDEAD.ordinal() )
        {
 
        	// The opponent reported its own death, so 1000 HP is taken from the opponent's side,
        	// chosen by role.
        	if( GameMain.GetInstance().m_iMaster == 1 )
			{
        		GameMain.GetInstance().SubEnemyHP(1000);

			}
			else 
			{
				GameMain.GetInstance().SubPlayerHP(1000);

			}

        }
        else if( cHeader==(byte)ProtocolType.MC_REMOVE.ordinal())
        {
        	// Removal is applied only while in the lobby, because the lobby user list is not used
        	// inside a room.
        	inum = Parse.GetInstance().GetShort(packet,i); i+= 2;
        	if( GameMain.GetInstance().m_iMyRoom==-1) // lobby case
        	{
        		UserManager.GetInstance().Remove(inum);
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_SAY.ordinal() )
        {
        	// The frame layout depends on where the client is. In the lobby it is a user index and
        	// text, and the nickname is looked up, so a message from an unknown index is stored
        	// but not added to the chat log. In a room it is a nickname and text.
        	if( GameMain.GetInstance().m_iMyRoom==-1 )
        	{
	        	num = Parse.GetInstance().GetShort(packet,i); i+=2;
	    		szChat = Parse.GetInstance().GetString(packet,i); i+= 2+szChat.getBytes().length;
	    		UserManager.GetInstance().SetChat(num,szChat);
	    		User MyUser = UserManager.GetInstance().GetUser(num);
	    		if( MyUser!=null )
	    		{
	    			ChatManager.GetInstance().AddChat(MyUser.m_szNick+" : "+szChat );
	    		}
        	}
        	else
        	{
        		nick = Parse.GetInstance().GetString(packet,i); i+= 2+nick.getBytes().length;
        		szChat = Parse.GetInstance().GetString(packet,i); i+= 2+szChat.getBytes().length;
        		ChatManager.GetInstance().AddChat(nick+" : "+szChat);
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_READY.ordinal() )
        {
        	GameMain.GetInstance().SetRoundView();
        }
        else if( cHeader==(byte)ProtocolType.MC_CHAR.ordinal())
        {
        	// A lobby user changed character. When the index is this client, the pending-change
        	// flag is cleared, which ends the request started by SendChar.
        	num = Parse.GetInstance().GetShort(packet,i); i+=2;
        	int sChar = Parse.GetInstance().GetShort(packet,i); i+= 2;
        	int iPower= Parse.GetInstance().GetInteger(packet,i); i+=4;
        	int iForce= Parse.GetInstance().GetInteger(packet,i); i+=4;
        	int ilv = Parse.GetInstance().GetInteger(packet,i); i+=4;
        	UserManager.GetInstance().ChangeUser(num, sChar, iPower, iForce, ilv);
        	if( num==GameMain.GetInstance().m_iMyIndex )
        	{
        		WaitRoom.GetInstance().m_bCharChangeFlag = false;
        	}
        }
        else if( cHeader==(byte)ProtocolType.MC_ROOMLIST.ordinal())
        {
        	// All four fields are read for every flag, but only flag 1 adds the room to the list.
        	iflag = Parse.GetInstance().GetChar(packet,i); i++;
        	iroom = Parse.GetInstance().GetShort(packet,i); i+=2;
        	int ibetcoin = Parse.GetInstance().GetShort(packet,i); i+=2;
        	int inow = Parse.GetInstance().GetChar(packet,i); i++;
        	if( iflag==1 )
        	{
        		WaitRoom.GetInstance().AddRoom(iroom, ibetcoin, inow);
        	}
        }
    }
    /**
     * Only appends to m_szSendPacket; it queues no bytes and does not touch the socket.
     */
    void SendPacket(String szSend)
    {
    	m_szSendPacket+=szSend;
    }
    long m_lLoginDelay;
    
    /**
     * Smallest frame: just the length and the MC_LIVE header. The length is written to offset 0
     * last, after all fields are in, and every builder below follows the same order.
     */
    void SendLive()
    {
		byte []data = new byte[32];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_LIVE.ordinal(), data, len);

		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    /**
     * Sends login details for a character picked at random, with that character's power, force and
     * level from CharManager.
     */
    void SendLogin()
    {
		byte []data = new byte[1024];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_GAMELOG.ordinal(), data, len);
		int icharNo = CharManager.GetInstance().GetRandomChar();
		len+=Parse.GetInstance().SetShort((short)icharNo, data, len);
		len+=Parse.GetInstance().SetString(GameMain.GetInstance().m_szNickName, data, len);
		len+=Parse.GetInstance().SetInteger(CharManager.GetInstance().GetPower(icharNo), data, len);
		len+=Parse.GetInstance().SetInteger(CharManager.GetInstance().GetForce(icharNo), data, len);
		len+=Parse.GetInstance().SetInteger(CharManager.GetInstance().GetLevel(icharNo), data, len);
		
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    /**
     * SendQuickJoin, SendMakeRoom and SendRoomIn reset both teams' selections, the chat log and
     * the game state to -2 before queuing their request. The coin or room number is cast to short,
     * so values above 32767 wrap. The server's answer arrives as MC_MAKEROOM or MC_ROOMIN.
     */
    void SendQuickJoin(int icoin)
    {

		GameMain.GetInstance().m_iEnemyCharacterTemp[0] = 0;
		GameMain.GetInstance().m_iEnemyCharacterTemp[1] = -1;
		GameMain.GetInstance().m_iEnemyCharacterTemp[2] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[0] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[1] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[2] = -1;
		
		GameMain.GetInstance().m_iUserCharacterTemp[0] = 0;
		GameMain.GetInstance().m_iUserCharacterTemp[1] = -1;
		GameMain.GetInstance().m_iUserCharacterTemp[2] = -1;
		GameMain.GetInstance().m_iUserCharacter[0] = -1;
		GameMain.GetInstance().m_iUserCharacter[1] = -1;
		GameMain.GetInstance().m_iUserCharacter[2] = -1;
		
		WaitRoom.GetInstance().m_iPlayerSelectCount = 0;
		WaitRoom.GetInstance().m_iEnemySelectCount = 0;
		WaitRoom.GetInstance().m_bEnemySelectComplete = false;
		WaitRoom.GetInstance().m_bPlayerSelectComplete = false;

    	ChatManager.GetInstance().Release();
    	GameMain.GetInstance().m_iGameState = -2;
		byte []data = new byte[1024];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_QUICKJOIN.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)icoin, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    void SendMakeRoom(int icoin)
    {

		GameMain.GetInstance().m_iEnemyCharacterTemp[0] = 0;
		GameMain.GetInstance().m_iEnemyCharacterTemp[1] = -1;
		GameMain.GetInstance().m_iEnemyCharacterTemp[2] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[0] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[1] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[2] = -1;
		
		GameMain.GetInstance().m_iUserCharacterTemp[0] = 0;
		GameMain.GetInstance().m_iUserCharacterTemp[1] = -1;
		GameMain.GetInstance().m_iUserCharacterTemp[2] = -1;
		GameMain.GetInstance().m_iUserCharacter[0] = -1;
		GameMain.GetInstance().m_iUserCharacter[1] = -1;
		GameMain.GetInstance().m_iUserCharacter[2] = -1;
		
		WaitRoom.GetInstance().m_iPlayerSelectCount = 0;
		WaitRoom.GetInstance().m_iEnemySelectCount = 0;
		WaitRoom.GetInstance().m_bEnemySelectComplete = false;
		WaitRoom.GetInstance().m_bPlayerSelectComplete = false;

    	ChatManager.GetInstance().Release();
    	GameMain.GetInstance().m_iGameState = -2;
		byte []data = new byte[1024];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_MAKEROOM.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)icoin, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    void SendRoomIn(int room)
    {

		GameMain.GetInstance().m_iEnemyCharacterTemp[0] = 0;
		GameMain.GetInstance().m_iEnemyCharacterTemp[1] = -1;
		GameMain.GetInstance().m_iEnemyCharacterTemp[2] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[0] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[1] = -1;
		GameMain.GetInstance().m_iEnemyCharacter[2] = -1;
		
		GameMain.GetInstance().m_iUserCharacterTemp[0] = 0;
		GameMain.GetInstance().m_iUserCharacterTemp[1] = -1;
		GameMain.GetInstance().m_iUserCharacterTemp[2] = -1;
		GameMain.GetInstance().m_iUserCharacter[0] = -1;
		GameMain.GetInstance().m_iUserCharacter[1] = -1;
		GameMain.GetInstance().m_iUserCharacter[2] = -1;
		
		WaitRoom.GetInstance().m_iPlayerSelectCount = 0;
		WaitRoom.GetInstance().m_iEnemySelectCount = 0;
		WaitRoom.GetInstance().m_bEnemySelectComplete = false;
		WaitRoom.GetInstance().m_bPlayerSelectComplete = false;

    	ChatManager.GetInstance().Release();
    	GameMain.GetInstance().m_iGameState = -2;
		byte []data = new byte[1024];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_ROOMIN.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)room, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    /**
     * This and the UDP builders below go out immediately through UDPSend rather than through the
     * ring, to the selected server on GetUDPPort. This one first refreshes the local IP it
     * reports, then sends it together with m_szChatText.
     */
    void SendUDPLogin()
    {
    	UDPSend.GetInstance().m_szIP = UDPSend.getLocalIpAddress(1); 
		byte []data = new byte[420];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_UDPLOG.ordinal(), data, len);
		len+=Parse.GetInstance().SetInteger(GameMain.GetInstance().m_iMyIndex, data, len);
		len+=Parse.GetInstance().SetString(UDPSend.GetInstance().m_szIP, data, len );
		len+=Parse.GetInstance().SetString(GameMain.GetInstance().m_szChatText, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		UDPSend.GetInstance().SendUDP( m_szGameServer[m_iServerSelect],GetUDPPort(), data, len );
    }
    void SendUDPGameLogin()
    {
		byte []data = new byte[32];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_UDPGAME.ordinal(), data, len);
		len+=Parse.GetInstance().SetInteger(GameMain.GetInstance().m_iMyIndex, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		UDPSend.GetInstance().SendUDP( m_szGameServer[m_iServerSelect],GetUDPPort(), data, len );
    }
    void SendLiveUDP()
    {
		byte []data = new byte[32];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_LIVE.ordinal(), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		UDPSend.GetInstance().SendUDP( m_szGameServer[m_iServerSelect],GetUDPPort(), data, len );
    }
    /**
     * Suppressed in NPC mode, so the connect packets below are never sent when no human opponent
     * is present.
     */
    void SendUserPacket(byte[] data,int len)
    {
    	if (!GameMain.GetInstance().m_bNPCMode)
    	{
    		UDPSend.GetInstance().SendUDP( m_szGameServer[m_iServerSelect],GetUDPPort(), data, len );
    	}
    }
    /**
     * Stamps the send time into the ping delay field for this client's role: the player delay for
     * the master and the enemy delay otherwise.
     */
    void SendPing()
    {
		byte []data = new byte[32];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_PING.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)GameMain.GetInstance().m_iMyIndex, data, len);
		if( GameMain.GetInstance().m_iMaster == 1 )
		{
			GameMain.GetInstance().m_lPlayerPingDelay = System.currentTimeMillis();
		}
		else GameMain.GetInstance().m_lEnemyPingDelay = System.currentTimeMillis();
		Parse.GetInstance().SetShort((short)len, data, 0);
		UDPSend.GetInstance().SendUDP( m_szGameServer[m_iServerSelect],GetUDPPort(), data, len );
    }
    /**
     * Reports the last ping result for this client's role, cast to a short.
     */
    void SendPingRequset()
    {
		byte []data = new byte[32];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_PING_REQUEST.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)GameMain.GetInstance().m_iMyIndex, data, len);
		if( GameMain.GetInstance().m_iMaster == 1 )
			len+=Parse.GetInstance().SetShort((short)GameMain.GetInstance().m_iPlayerPingResult, data, len);
		else len+=Parse.GetInstance().SetShort((short)GameMain.GetInstance().m_iEnemyPingResult, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		UDPSend.GetInstance().SendUDP( m_szGameServer[m_iServerSelect],GetUDPPort(), data, len );
    }
    void SendUserC_Connect()
    {
		byte []data = new byte[32];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_USERCONNECT.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)GameMain.GetInstance().m_iMyIndex, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		SendUserPacket(data,len);
    }
    void SendUserC_Connect_Complete()
    {
		byte []data = new byte[32];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_UDPCONNECT_COMPLETE.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)GameMain.GetInstance().m_iMyIndex, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		SendUserPacket(data,len);
    }
    /**
     * Returns the other player's index when this client is master, and this client's own index
     * otherwise.
     */
    short GetUserNum()
    {
    	if( GameMain.GetInstance().m_iMaster == 1 ) return (short)GameMain.GetInstance().m_iOtherIndex;
    	return (short)GameMain.GetInstance().m_iMyIndex;
    }
    /**
     * Sends this client's pick for team slot ssun, with level, power and force from CharManager.
     * It then applies the same stats locally to its own role's side: m_pUser for the master and
     * m_pEnemy otherwise. This mirrors how MC_TEAMSELECT fills the opposite side. ssun is not
     * range-checked.
     */
    void SendTeamCharacter(short ssun,short schar)
    {
		byte []data = new byte[512];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_TEAMSELECT.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)GameMain.GetInstance().m_iMyIndex, data, len);
		len+=Parse.GetInstance().SetShort(ssun, data, len);
		len+=Parse.GetInstance().SetShort(schar, data, len);
		int iLv = CharManager.GetInstance().GetLevel(schar);
		len+=Parse.GetInstance().SetShort((short)iLv, data, len);
		len+=Parse.GetInstance().SetInteger(CharManager.GetInstance().GetPower(schar), data, len);
		len+=Parse.GetInstance().SetInteger(CharManager.GetInstance().GetForce(schar), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);

		if( GameMain.GetInstance().m_iMaster == 1 )
		{
			GameMain.GetInstance().m_pUser[ssun].SetPlusPower(CharManager.GetInstance().GetPower(schar)/10000.0f);
			GameMain.GetInstance().m_pUser[ssun].m_iLevel = iLv;
			GameMain.GetInstance().m_pUser[ssun].m_fMyForce = CharManager.GetInstance().GetForce(schar)/10000.0f;
		}
		else 
		{
			GameMain.GetInstance().m_pEnemy[ssun].SetPlusPower(CharManager.GetInstance().GetPower(schar)/10000.0f);
			GameMain.GetInstance().m_pEnemy[ssun].m_iLevel = iLv;
			GameMain.GetInstance().m_pEnemy[ssun].m_fMyForce = CharManager.GetInstance().GetForce(schar)/10000.0f;
		}
    }
    void SendTeamModeStart()
    {
		byte []data = new byte[512];
		// The background index is drawn here and travels in the packet, so the receiving handler
		// starts on this value rather than drawing its own.
		int ibgtype = GameValue.GetInstance().GetRandom(BackGround.GetInstance().m_ibg.length);
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_TEAMMODESTART.ordinal(), data, len);
		len+=Parse.GetInstance().SetShort((short)ibgtype, data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    void SendMyKill()
    {
		byte []data = new byte[512];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_MYKILL.ordinal(), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    void SendRoomEnd()
    {
		byte []data = new byte[512];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_ROOMEND.ordinal(), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    /**
     * Clears chat and sets game state -2 before asking to leave. The MC_ROOMEXIT reply with this
     * client's index then returns it to the lobby.
     */
    void SendRoomExit()
    {

    	ChatManager.GetInstance().Release();
    	GameMain.GetInstance().m_iGameState = -2;
		byte []data = new byte[512];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_ROOMEXIT.ordinal(), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    void SendUdpComplete()
    {
		byte []data = new byte[512];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_UDPCONNECT_COMPLETE.ordinal(), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    void SendMyDead()
    {
    	
		byte []data = new byte[512];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_MYDEAD.ordinal(), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    /**
     * Empties the room and user lists before asking to enter, so the MC_ENTER and MC_ROOMLIST
     * replies rebuild them from scratch.
     */
    void SendEnter()
    {

		WaitRoom.GetInstance().ReleaseRoom();
		UserManager.GetInstance().Release();
		byte []data = new byte[32];
		
		int len = 2;
		len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_ENTER.ordinal(), data, len);
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
    }
    /**
     * Queues the message and also adds it to the local chat log. In a room the line uses this
     * client's nickname; in the lobby it is shown only if this client's own lobby entry exists.
     */
    void SendChat(String szchat)
    {
		byte []data = new byte[1024];
		int len = 2;
		len += Parse.GetInstance().SetChar((byte)ProtocolType.MC_SAY.ordinal(),data,len);
		len += Parse.GetInstance().SetString(szchat,data,len );
		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
		if( GameMain.GetInstance().m_iMyRoom > -1 )
		{
			ChatManager.GetInstance().AddChat(GameMain.GetInstance().m_szNickName + " : "+szchat );
		}
		else
		{
			UserManager.GetInstance().SetChat(GameMain.GetInstance().m_iMyIndex,szchat);
			User MyUser = UserManager.GetInstance().GetUser(GameMain.GetInstance().m_iMyIndex);
			if( MyUser!=null )
			{
				ChatManager.GetInstance().AddChat(MyUser.m_szNick + " : "+szchat );
			}
		}
    }
	public void SendReady()
	{
		byte []data = new byte[32];
		
		int len = 2;
		len += Parse.GetInstance().SetChar((byte)ProtocolType.MC_READY.ordinal(),data,len);

		Parse.GetInstance().SetShort((short)len, data, 0);
		AddSendPacket(data,len);
	}
	/**
	 * Does nothing until this client appears in the lobby user list. Otherwise it requests the
	 * next character after the current type, sending that character's power, force and level.
	 */
	public void SendChar()
	{
		User MyUser = UserManager.GetInstance().GetUser(GameMain.GetInstance().m_iMyIndex);
		if( MyUser != null )
		{
			byte []data = new byte[62];
			
			int len = 2;
			len+=Parse.GetInstance().SetChar((byte)ProtocolType.MC_CHAR.ordinal(), data, len);
	    	int icharNo = CharManager.GetInstance().GetNextChar(MyUser.m_cCharacterType);
			len+=Parse.GetInstance().SetShort((short)icharNo, data, len);
	    	len+=Parse.GetInstance().SetInteger(CharManager.GetInstance().GetPower(icharNo), data, len);
	    	len+=Parse.GetInstance().SetInteger(CharManager.GetInstance().GetForce(icharNo), data, len);
	    	len+=Parse.GetInstance().SetInteger(CharManager.GetInstance().GetLevel(icharNo), data, len);
			Parse.GetInstance().SetShort((short)len, data, 0);
			AddSendPacket(data,len);
		}
	}
}
