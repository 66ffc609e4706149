package com.dortavia.cfr;

public class Protocol {
	/**
	 * Message types are identified by enum ordinal wherever ordinal() is used, so inserting or
	 * reordering entries changes the values sent; add new ones only at the end.
	 */
	public enum ProtocolType
	{
		MC_MOVE,
		MC_ATTACK,
		MC_SELECT,
		MC_VSSTART,
		MC_ARCADESTART,
		MC_DAMAGE,
		MC_JANGCRASH,
		MC_GUARD,
		MC_JUMPATTACK,
		MC_GAMEEXIT,
		MC_ENEMYSHIELD,
		MC_ENEMYMOVE,
		MC_ENEMYACTION,
		MC_ROUNDREADY,
		MC_ROUNDSTART,
		MC_VERSION,
		MC_ENEMYDEAD,
		MC_ENEMYLIVE,
		MC_ENEMYADD,
		MC_ENEMYLIVE_RESPONSE,
		MC_TEAMSELECT,
		MC_TEAMMODESTART,
		MC_SELECT_GO,
		MC_BGX,
		MC_LOGIN,
		MC_GAMELOG, //user log
		MC_LIVE, 
		MC_LOG, //TCP user log 하나요
		MC_UDPLOG, //UDP Log .. game log 가 아니구나..
		MC_SAY, //chat
		MC_ROOMIN, //room display
		MC_READY,
		MC_MAKEROOM,
		MC_CHAR,
		MC_WINNER,
		MC_ROOMEXIT, //tcp로하나요
		MC_UDPGAME,  //핵심패킷 
		MC_UDPCONNECT, //udp 접속 
		MC_HP,
		MC_PING,
		MC_MYKILL,
		MC_USERCONNECT, //접속을 끊을때 필요하네 
		MC_ENTER,
		MC_REMOVE,
		MC_NOTICE,
		MC_QUICKJOIN,
		MC_UDPCONNECT_COMPLETE,
		MC_PING_REQUEST,
		MC_ROOMEND,
		MC_MYDEAD,
		MC_TAG,
		MC_ROUND_VIEW,
		MC_ROOMLIST,
		MC_USERVALUE
	}
}
