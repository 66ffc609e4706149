/*
 * Carries the game's UDP traffic: a singleton owns one DatagramSocket, sends on it, and runs a
 * RecvUDP thread that appends each datagram to a reassembly buffer. ReadPacket cuts that buffer
 * into frames led by a two-byte length, and PacketProc dispatches each frame on its header byte to
 * update pings, lobby state, or the fighters held by GameMain and UserManager. Init or SendFirst
 * must run first, since they create the socket and start the receive thread; EndThread closes the
 * socket and waits for that thread. The socket, onThread and the buffer are shared between the
 * caller's thread and the receive thread.
 */
package com.dortavia.cfr;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UDPSend {
	
	/**
	 * Selectors for the type argument of the static getLocalIpAddress; any other value matches no
	 * address, so that method returns null.
	 */
	public static final int INET4ADDRESS 	= 1;
	public static final int INET6ADDRESS 	= 2;
	
	/**
	 * Created eagerly when the class loads, so GetInstance never returns null.
	 */
	private static UDPSend 		m_Instance	= new UDPSend();
	public static UDPSend GetInstance() {
		return m_Instance;
	}
	
	/**
	 * Peer that Init connects to; SendUDP's packets carry no address of their own and go to this
	 * connected peer.
	 */
	private InetSocketAddress	oInetSocketAddress;
	/**
	 * Shared with the receive thread, which polls it while onThread is true; Close and every
	 * socket-creating method replace it.
	 */
	private DatagramSocket 		socket=null;
	/**
	 * Loop condition of RecvUDP and guard against starting a second receive thread; Init and
	 * SendFirst set it, EndThread clears it.
	 */
	boolean 					onThread=false;
	RecvUDP 					recv=new RecvUDP();
	/**
	 * Reassembly buffer holding bytes received but not yet parsed; alen counts how many bytes at
	 * its start are valid.
	 */
	byte[]						m_szPacket	= new byte[100000];
	int							length		= 0;
	int							alen		= 0;
	String 						m_szIP 		= "";
	String 						m_szRealIP 	= "";
	
	/**
	 * Appends nread bytes after the alen bytes already buffered. A negative count, or one that
	 * would run past the 100000-byte buffer, discards everything buffered along with this chunk,
	 * so parsing restarts from an empty buffer.
	 */
	void AddPacket( byte[] packet, int nread ) {
		if( nread < 0 || nread > m_szPacket.length - alen ) {
			alen = 0;
			return;
		}
		for( int i = 0 ; i < nread ; i++ ) {
			m_szPacket[alen + i]	= packet[i];
		}
		alen += nread;
		
	}
	
	/**
	 * Parses as many whole frames as the buffer holds. Each frame starts with a short giving its
	 * full length including those two bytes, so the body starts at offset 2 and the next frame
	 * starts at offset len.
	 */
	void ReadPacket() {

		// Fewer than two bytes cannot hold a length, so the loop waits for more data.
		while( alen >= 2 ) {
			short	len	= Parse.GetInstance().GetShort( m_szPacket, 0 );
			// A length below 2 cannot even cover its own prefix; the buffer is dropped rather than
			// trying to resynchronise mid-stream.
			if( len < 2 || len > m_szPacket.length ) {
				alen = 0;
				break;
			}
			// Partial frame: leave it buffered until later datagrams complete it.
			if( alen < len )
				break;
			
			PacketProc( m_szPacket, 2 );

			// Shift the unparsed tail to the front. Example: alen 10 and len 6 move bytes 6..9 to
			// 0..3 and leave alen 4, and the loop then reads the next frame's length at offset 0.
			if( alen > len ) {
				for( int i = len ; i < alen ; i++ ) {
					m_szPacket[i - len]	= m_szPacket[i];
				}
			}
			alen -= len;
		}
		
	}

	
	/**
	 * Connects a fresh socket to ip:port and starts the receive thread if it is not already
	 * running. Exceptions are caught and ignored, so the caller gets no signal when the address
	 * cannot be used.
	 */
	void Init(String ip,int port) 
	{
		// Zeroes the buffer contents; alen is not changed here.
		for( int i = 0 ; i < m_szPacket.length ; i++ ) {
			m_szPacket[i]	= 0;
		}		
		
		try 
		{
			// Any previous socket is closed first so its resources are freed and a receive blocked
			// on it ends.
			Close();
			socket=new DatagramSocket(null);
			oInetSocketAddress = new InetSocketAddress(ip, port);
			// Connecting fixes the default destination used by SendUDP and limits received
			// datagrams to this peer.
			socket.connect(oInetSocketAddress);

			if(!onThread) {
				onThread=true;
				recv=new RecvUDP();
				recv.start();
			}
		}
		catch (Exception e) 
		{
		} 
	}
	
	/**
	 * Returns the first non-loopback address of the requested family in interface enumeration
	 * order, or null when none matches, the type is unknown, or the interfaces cannot be listed.
	 */
	public static String getLocalIpAddress( final int type ) {
        try {
            for (final Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                final NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (final Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    final InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
        				switch( type ) {
        				case INET4ADDRESS:	
        					if(inetAddress instanceof Inet4Address)
        		                return inetAddress.getHostAddress().toString(); break;
        				case INET6ADDRESS:	
        					if(inetAddress instanceof Inet6Address)
        		                return inetAddress.getHostAddress().toString(); break;
        				}
                    }
                }
            }
        } catch (final SocketException ex) {
            ;
        }
        return null;
    }
	
	/**
	 * Returns the first non-loopback address of either family, so the result can be an IPv6
	 * address when one is listed first; null when none is found or listing fails.
	 */
	public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface interf = en.nextElement();
                for (Enumeration<InetAddress> ips = interf.getInetAddresses(); ips.hasMoreElements();) {
                    InetAddress inetAddress = ips.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        	;
        }
        return null;
    }
	
	/**
	 * Replaces the socket with an unconnected one on an ephemeral local port. The name lookup runs
	 * first, so an unresolvable ip throws before the socket field is touched.
	 */
	void InitSocket(String ip) 
	{		
		try 
		{
			InetAddress ipaddr=InetAddress.getByName(ip);
			socket=new DatagramSocket(); 
		} 
		catch(Exception e) 
		{
		}
	}
	
	/**
	 * Opens an unconnected socket, makes sure the receive thread runs, then sends len bytes of
	 * data to ip:port. Because the socket is not connected, replies from any source are accepted.
	 */
	void SendFirst(String ip,int port,byte[] data,int len)
	{		
		try 
		{
			InetAddress svrAddr=InetAddress.getByName(ip);
			socket=new DatagramSocket();
			DatagramPacket packet=new DatagramPacket(data,len,svrAddr,port);
			// The receiver is started before the send so that it is already polling this socket
			// when a reply can arrive.
			if(!onThread) {
				onThread=true;
				recv=new RecvUDP();
				recv.start();
			}
			socket.send(packet);
		} 
		catch (Exception e) 
		{
		} 
	}
	
	/**
	 * Stops the receive thread and blocks until it ends.
	 */
	public void EndThread()
	{
		synchronized(this) 
		{ 	
			// Closing under the lock makes a receive blocked on the socket throw; the thread logs
			// that, sees onThread false, and leaves its loop.
			Close();
			onThread=false;
		}	
		
		// join is retried until it completes, since an interrupt would otherwise end the wait
		// early.
		while(true) {
			try 
			{
				recv.join();			
				
				break;
			} 
			catch (Exception e) 
			{
			} 		
		}
	}
	
	/**
	 * Safe to call repeatedly: the null check makes later calls do nothing.
	 */
	void Close() 
	{ 	
		if(socket!=null) 
		{
			socket.disconnect();
			socket.close();
			socket=null;
		}
	}
	
	/**
	 * Sends the first len bytes of data to the peer connected in Init; the ip and port arguments
	 * are not used to address the packet. Does nothing while no socket exists, and send errors are
	 * swallowed.
	 */
	void SendUDP(String ip,int port,byte[] data,int len) 
	{		
		if(socket!=null) 
		{
			try 
			{
				DatagramPacket packet=new DatagramPacket(data, len);
				
				socket.send(packet); 
			} 
			catch (Exception e) 
			{
			} 
		}
	}
	
	/**
	 * Inner, not static, so the thread reads the outer instance's socket and onThread and feeds
	 * its buffer through AddPacket and ReadPacket.
	 */
	public class RecvUDP extends Thread 
	{	
		
		@Override
		public void run() 
		{
			DatagramPacket inDataPacket;
			// A 128-byte receive buffer caps each datagram's contribution; per DatagramPacket,
			// bytes beyond that are discarded.
			byte[] msg = new byte[128];
			inDataPacket = new DatagramPacket(msg, msg.length);
			// While the socket is null the loop keeps polling without blocking until a socket
			// appears or onThread is cleared.
			while(onThread) {				
				try 
				{
					if(socket!=null) {
						socket.receive(inDataPacket);

						// Frames may span datagrams, so bytes are buffered first and parsing only
						// consumes complete frames.
						AddPacket( inDataPacket.getData(), inDataPacket.getLength() );
						ReadPacket();

					}
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				} 
			}
		} 
	};
	
	/**
	 * Spawns one type 1 effect carrying fPlusPower and five type 2 effects without it, each
	 * jittered around (x, y). A draw of 40 from GetRandom(60) places an effect at x + 8; a draw of
	 * 30 from GetRandom(100) places it at y - 70.
	 */
	void SetDamage( int x, int y, float fPlusPower ) {

        int ix = x + GameValue.GetInstance().GetRandom(60) - 32;
        int iy = y + GameValue.GetInstance().GetRandom(100) - 100;
        EffectManager.GetInstance().AddEffect(1, ix, iy, 0, false, fPlusPower);
        for (int ii = 0; ii < 5; ii++) {
        	ix = x + GameValue.GetInstance().GetRandom(60) - 32;
        	iy = y + GameValue.GetInstance().GetRandom(100) - 100;
            EffectManager.GetInstance().AddEffect(2, ix, iy, 0, false, 0.0f);
        }
	}
	
	/**
	 * Handles one frame whose header byte sits at idx, right after the length prefix. Each branch
	 * reads its fields in a fixed order, advancing idx by 1 per char, 2 per short, 4 per integer,
	 * and 2 plus the byte length per string.
	 */
	void PacketProc( byte[] packet, int idx ) {

		byte cHeader	= packet[idx];		idx++;
		
		if( cHeader == Protocol.ProtocolType.MC_LIVE.ordinal() ) {
			
			int inum = Parse.GetInstance().GetShort( packet, idx );	idx += 2;
			int ipingresult = Parse.GetInstance().GetChar( packet, idx );		idx++;
			int iping = Parse.GetInstance().GetChar( packet, idx );		idx++;
			// The master sees its own index as the player and any other as the enemy; a non-master
			// reverses that mapping. A report for one's own index also clears m_bSendPing.
			if( GameMain.GetInstance().m_iMaster == 1 ) {
				if( inum == GameMain.GetInstance().m_iMyIndex ) {
					GameMain.GetInstance().m_iPlayerPingResult = ipingresult;
					GameMain.GetInstance().m_iPlayerPing = iping;
					GameMain.GetInstance().m_bSendPing = false;
				}
				else {
					GameMain.GetInstance().m_iEnemyPingResult = ipingresult;
					GameMain.GetInstance().m_iEnemyPing = iping;
				}
			}
			else {
				if( inum == GameMain.GetInstance().m_iMyIndex ) {
					GameMain.GetInstance().m_iEnemyPingResult = ipingresult;
					GameMain.GetInstance().m_iEnemyPing = iping;
					GameMain.GetInstance().m_bSendPing = false;
				}
				else {
					GameMain.GetInstance().m_iPlayerPingResult = ipingresult;
					GameMain.GetInstance().m_iPlayerPing = iping;
				}
			}
			
		}
		else
		if( cHeader == Protocol.ProtocolType.MC_PING.ordinal() ) {
			if( GameMain.GetInstance().m_iMaster == 1 ) {
				// Round trip in milliseconds, measured from the send time stored earlier in
				// GameMain; the subtraction is done in long and cast to int.
				GameMain.GetInstance().m_iPlayerPingResult = (int)( System.currentTimeMillis() - GameMain.GetInstance().m_lPlayerPingDelay );
			}
			else {
				GameMain.GetInstance().m_iEnemyPingResult = (int)( System.currentTimeMillis() - GameMain.GetInstance().m_lEnemyPingDelay );
			}
			
			// Each ping reply is answered with a request, so pinging continues while replies keep
			// arriving.
			GameSocket2.GetInstance().SendPingRequset();
		}
		else
		if( cHeader == Protocol.ProtocolType.MC_PING_REQUEST.ordinal() ) {	// ping 보냈던것 결과값
			int iping = Parse.GetInstance().GetShort( packet, idx );		idx += 2;
			if( GameMain.GetInstance().m_iMaster == 1 ) {
				// The second short holds the other side's result: the master stores it as the
				// enemy's, a non-master as the player's.
				GameMain.GetInstance().m_iEnemyPingResult = Parse.GetInstance().GetShort( packet, idx );		idx += 2;
			}
			else {
				GameMain.GetInstance().m_iPlayerPingResult = Parse.GetInstance().GetShort( packet, idx );		idx += 2;
			}
		}
		else
		if( cHeader == Protocol.ProtocolType.MC_LOG.ordinal() ) {
			
			GameMain.GetInstance().m_iTotalUser	= (int)Parse.GetInstance().GetShort( packet, idx );			idx += 2;
			GameMain.GetInstance().m_iTotalRoom	= Parse.GetInstance().GetShort( packet, idx );				idx += 2;
			// The advance is computed by re-encoding the decoded string with the platform charset,
			// so it equals the field size only when that encoding reproduces the sent bytes.
			GameMain.GetInstance().m_szRealIP	= Parse.GetInstance().GetString( packet, idx );				idx += (2 + GameMain.GetInstance().m_szRealIP.getBytes().length);

			SifaActivity.SendHandler( 0, "" );
			
			// Marks the lobby state (room -1) that the move, attack, guard, damage and crash
			// branches test to route frames to UserManager.
			GameMain.GetInstance().m_iMyRoom 	= -1;
			WaitRoom.GetInstance().InitWaitRoom( -1 );


		}
		else
		if( cHeader == Protocol.ProtocolType.MC_USERCONNECT.ordinal() ) {
			
			int port = (int)Parse.GetInstance().GetShort( packet, idx );			idx += 2;

			// The flag makes SendUdpComplete go out once, however many of these frames arrive.
			if( !GameSocket2.GetInstance().m_bUDPUserConnect ) {
				
				GameSocket2.GetInstance().SendUdpComplete();
				GameSocket2.GetInstance().m_bUDPUserConnect	= true;
			}
		}
		else // --- 게임 시작 ----------------------------------------
		if( cHeader == (byte)Protocol.ProtocolType.MC_UDPGAME.ordinal() ) {
			// Fields are consumed in wire order: real IP, local IP, then two integers; the state
			// change made here is setting m_iUDPConnect to 1.
			String szRealIp	= Parse.GetInstance().GetString(packet, idx ); 			idx += (2 + szRealIp.getBytes().length );
			String szLocalIp=Parse.GetInstance().GetString(packet, idx);
			idx += (2 + szLocalIp.getBytes().length );
			
			int iMasterIdx	= Parse.GetInstance().GetInteger(packet, idx);						idx += 4;
			int iServerType	= Parse.GetInstance().GetInteger(packet, idx);						idx += 4;
			int iMaster = GameMain.GetInstance().m_iMaster;
			
			GameSocket2.GetInstance().m_iUDPConnect = 1;
			
		}
		else
		if( cHeader == Protocol.ProtocolType.MC_UDPCONNECT_COMPLETE.ordinal() ) {
			// nothing to do for this header
		}
		else
		if( cHeader == (byte)Protocol.ProtocolType.MC_MOVE.ordinal() ) {
			// Layout: index short, move short, direction char, x short, y short.
			int inum		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			short smove	= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			char cDir	= (char)Parse.GetInstance().GetChar(packet, idx);		idx += 1;
			short sx		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
	        // In a room x is shifted by the background offset; compound assignment narrows to
	        // short, e.g. sx 100 with m_fX -40.5 gives 59.
	        if( GameMain.GetInstance().m_iMyRoom > -1 )
	        	sx += BackGround.GetInstance().m_fX;
			short sy		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			
			// In the lobby the frame goes to UserManager by user index; in a room it drives the
			// remote fighter, which is the enemy slot on the master and the user slot otherwise.
			if( GameMain.GetInstance().m_iMyRoom == -1 ) {
				UserManager.GetInstance().SetMove(inum, sx, sy, cDir, smove);
			} else {
				if (GameMain.GetInstance().m_iMaster == 1) {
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
		}
		else
		if( cHeader == (byte)Protocol.ProtocolType.MC_ATTACK.ordinal() ) {
			// Layout differs from a move: index, x, y, direction, then attack type, animation
			// number and attack count as shorts.
			int inum		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			short sx		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
	        if( GameMain.GetInstance().m_iMyRoom > -1 )
	        	sx += BackGround.GetInstance().m_fX;
			short sy		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			char cDir	= (char)Parse.GetInstance().GetChar(packet, idx);		idx += 1;
			short sattacktype= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			short saninumber	= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			short sattackcount	= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			
			if( GameMain.GetInstance().m_iMyRoom == -1 ) {
				UserManager.GetInstance().SetAttack(inum, sx, sy, cDir, sattacktype, saninumber, sattackcount);
			} else {
				if (GameMain.GetInstance().m_iMaster == 1) {
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = sx;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY = sy;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_cDir = cDir;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber = saninumber;
					// AIMove 8 and the animation fields are set before SetAttack, so the attack
					// starts from the sender's animation state.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAIMove = 8;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAttackCount = sattackcount;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetAttack(sattacktype, false);
				} else {
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = sx;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY = sy;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_cDir = cDir;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber = saninumber;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAIMove = 8;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAttackCount = sattackcount;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetAttack(sattacktype, false);
				}
			}
		}
		else
		if( cHeader == (byte)Protocol.ProtocolType.MC_JUMPATTACK.ordinal() ) {
			// Layout: index short, direction char, animation number short; position is not sent
			// for a jump attack.
			int inum		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			char cDir	= (char)Parse.GetInstance().GetChar(packet, idx);		idx += 1;
			short saninumber	= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			
			
			if( GameMain.GetInstance().m_iMyRoom == -1 ) {
				UserManager.GetInstance().SetJumpAttack(inum, cDir, saninumber);
			} else {
				if (GameMain.GetInstance().m_iMaster == 1) {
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
			}
		}
		else
		if( cHeader == (byte)Protocol.ProtocolType.MC_GUARD.ordinal() ) {
	        int inum			= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
	        int iothernum	= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
	        // The guard sound plays before the room check, so it sounds in the lobby and in a room
	        // alike.
	        SoundManager.getInstance().PlaySound( "defense" );
			char ctype 	= (char)Parse.GetInstance().GetChar(packet, idx);		idx += 1;
			short hp				= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
		
	        if( GameMain.GetInstance().m_iMyRoom == -1 ) {
				UserManager.GetInstance().SetGuard(inum, iothernum, ctype);
			} else {
				if (GameMain.GetInstance().m_iMaster == 1) {
					// The remote fighter gains 2 special ki and gets a type 3 effect near its
					// position; a type value of 1 also sets a 150 hit time on both fighters.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].AddSpecialKi(2);
		            int ix=(int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX+GameValue.GetInstance().GetRandom(60)-32;
		            int iy=(int)GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY+GameValue.GetInstance().GetRandom(100)-100;
					EffectManager.GetInstance().AddEffect( 3, ix, iy, 0, false, 0.0f );
					
					if( ctype == 1 ) {
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(150);
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(150);
					}
					// HP from the frame overwrites the local value, keeping both sides on the
					// sender's number.
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP = hp;
				} else {
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].AddSpecialKi(2);
		            int ix=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX+GameValue.GetInstance().GetRandom(60)-32;
		            int iy=(int)GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY+GameValue.GetInstance().GetRandom(100)-100;
					EffectManager.GetInstance().AddEffect( 3, ix, iy, 0, false, 0.0f );
					
					if( ctype == 1 ) {
						GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(150);
						GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(150);
					}
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP = hp;
				}
			}
		}
		else
		if( cHeader == (byte)Protocol.ProtocolType.MC_DAMAGE.ordinal() ) {
        	// Layout: index, other index, x, y as shorts, then damage type, animation number and
        	// direction as chars, then HP as a short.
        	int inum			= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
	        int othernum	= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			short sx		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
	        if( GameMain.GetInstance().m_iMyRoom > -1 )
	        	sx += BackGround.GetInstance().m_fX;
			short sy		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			char sdamagetype			= (char)Parse.GetInstance().GetChar(packet, idx);		idx += 1;
			char saninumber	= (char)Parse.GetInstance().GetChar(packet, idx);		idx += 1;
			char cDir	= (char)Parse.GetInstance().GetChar(packet, idx);		idx += 1;
			short hp			= Parse.GetInstance().GetShort(packet, idx);		idx += 2;

	        if( GameMain.GetInstance().m_iMyRoom == -1 ) {
				UserManager.GetInstance().SetDamage(inum, othernum, sx, sy, sdamagetype, saninumber, cDir);
			} else {
				if (GameMain.GetInstance().m_iMaster == 1) {
					// Combo counting applies only in game modes 2 and 3.
					if( GameMain.GetInstance().m_iGameMode == 2 || GameMain.GetInstance().m_iGameMode == 3 )	
					{
						GameMain.GetInstance().AddCombo();
					}
					
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fX = sx;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fY = sy;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAniNumber = saninumber;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_iAIMove = 9;
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetDamage(sdamagetype, cDir, 10.0f, false, 0);
					
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200);
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fHP = hp;
					// Hit effects use the plus power of the local fighter, the one dealing the
					// hit, rather than the damaged one's.
					SetDamage( sx, sy, GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fPlusPower );
				} else {
					if( GameMain.GetInstance().m_iGameMode == 2 || GameMain.GetInstance().m_iGameMode == 3 )	
					{
						GameMain.GetInstance().AddCombo();
					}
					
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fX = sx;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fY = sy;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAniNumber = saninumber;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_iAIMove = 9;
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetDamage(sdamagetype, cDir, 10.0f, false, 0);
					
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].SetHitTime(200);
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].SetHitTime(200);
					GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_fHP = hp;
					SetDamage( sx, sy, GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_fPlusPower );
				}
			}
		}
		else
		if( cHeader == (byte)Protocol.ProtocolType.MC_JANGCRASH.ordinal() ) {
			int inum				= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
	        int iothernum		= Parse.GetInstance().GetShort(packet, idx);		idx += 2;
			char ctype 	= (char)Parse.GetInstance().GetChar(packet, idx);		idx += 1;
			// The crash slot index is used directly to index m_bJangLife, so it must fall within
			// that array's length.
			char cjangsun 	= (char)Parse.GetInstance().GetChar(packet, idx);
		
	        if( GameMain.GetInstance().m_iMyRoom == -1 ) {
	        	UserManager.GetInstance().SetJangCrash(inum, iothernum, ctype, cjangsun);
			} else {
				if (GameMain.GetInstance().m_iMaster == 1) {
				  	// The master clears the slot on its own user; a type value of 1 also clears
				  	// the same slot on the enemy, and a non-master does the mirror image.
				  	GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[cjangsun] = false;
					if( ctype == 1 ) GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[cjangsun] = false;
				} else {
					GameMain.GetInstance().m_pEnemy[GameMain.GetInstance().m_iEnemySun].m_bJangLife[cjangsun] = false;
					if( ctype == 1 ) GameMain.GetInstance().m_pUser[GameMain.GetInstance().m_iPlayerSun].m_bJangLife[cjangsun] = false;
				}
			}
		}
	}

}
