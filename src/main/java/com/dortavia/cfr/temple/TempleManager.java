/*
 * Keeps the world map's areas and gyms in two in-memory lists behind one shared instance; the
 * lists are filled from JSON or by field-by-field adds. LoadMapInfo parses a JSON array, turns
 * each entry's string values into numbers and passes them to AddMap, which appends a Temple;
 * AddGym appends Gym records the same way. ProcTemple turns clicks on area icons into a selected
 * target uid on WorldMap. A second click on that same area starts auto movement. DrawTemple,
 * DrawTempleFull and DrawGym paint area icons and gym flags and names from the same lists, and the
 * lookup methods scan those lists linearly by uid or tile position.
 */
package com.dortavia.cfr.temple;

import com.dortavia.cfr.GameMain;
import com.dortavia.cfr.GameValue;
import com.dortavia.cfr.KeyCommand;
import com.dortavia.cfr.Map;
import com.dortavia.cfr.R;
import com.dortavia.cfr.SifaActivity;
import com.dortavia.cfr.Sprite;
import com.dortavia.cfr.http.HttpManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TempleManager
{
	/**
	 * Created when the class loads, and GetInstance always returns this object; the public
	 * constructor still lets other instances exist, each with its own lists.
	 */
	private static TempleManager m_Instance = new TempleManager();

	/**
	 * Areas in the order they were added; every lookup returns the first match, so when two
	 * entries share a muid or a tile the later one is never found.
	 */
	ArrayList <Temple>	_MapList;
	/**
	 * Gym records, searched by their muid field (the area they stand in), not by guid or uuid.
	 */
	ArrayList <Gym>		_GymList;
	/**
	 * Scratch gym created with the manager and never replaced here; CreateGym passes its fields to
	 * HttpManager, so they must be set before that call.
	 */
	public Gym			m_pTempGym;
	
	/**
	 * Starts with two empty lists and a blank scratch gym.
	 */
	public TempleManager()
	{
		_MapList = new ArrayList<Temple>();
		_GymList = new ArrayList<Gym>();
		
		m_pTempGym = new Gym();
	}
	
	public static TempleManager GetInstance()
	{
		return m_Instance;
	}

	/**
	 * Builds a Temple from the arguments, copied one to one, and appends it without checking for
	 * an existing muid or position; LoadMapInfo is its caller in this class.
	 */
	public void AddMap(	short muid, short x, short y, String AreaName, String AreaName_e, String AreaDesc, String AreaDesc_e,
						char State, char BgTime, char BgSeason, char Climate, char Weather, char AreaType,
						long NumData1, long NumData2, long NumData3,
						String StrData1, String StrData2, String StrData3, short Price, short LocalObject, int LocalObjectPrice,
						short Hotel, short Food, short HotelPrice, short FoodPrice, short MoveArea1, short MoveArea2, 
						short MoveArea3, short MoveArea4,short MoveArea5, short MovePay1, short MovePay2, short MovePay3,
						short MovePay4, short MovePay5, short EmyCount, short Emy1, short Emy2, short Emy3, short Emy4, 
						short Emy5, short EmyMidBoss, short EmyBoss, char Emy1Lv, char Emy2Lv, char Emy3Lv, char Emy4Lv, 
						char Emy5Lv, char EmyMidBossLv, char EmyBossLv, short bSky, short bSkyObject, short bSpcFar, 
						short bFarMT, short bFarPlain, short bMid, short bSpcMid, short bNear, short bSpcNear, short bGround, 
						short bGroundBorder, short bRoof)
	{
		Temple	pObject = new Temple();

		pObject.muid	= muid;
		pObject.x		= x;
		pObject.y		= y;
		pObject.AreaName	= AreaName;
		pObject.AreaName_e	= AreaName_e;
		pObject.AreaDesc	= AreaDesc;
		pObject.AreaDesc_e	= AreaDesc_e;
		pObject.State		= State;
		pObject.BgTime		= BgTime;
		pObject.BgSeason	= BgSeason;
		pObject.Climate		= Climate;
		pObject.Weather		= Weather;
		pObject.AreaType	= AreaType;
		pObject.NumData1	= NumData1;
		pObject.NumData2	= NumData2;
		pObject.NumData3	= NumData3;
		pObject.StrData1	= StrData1;
		pObject.StrData2	= StrData2;
		pObject.StrData3	= StrData3;
		pObject.Price		= Price;
		pObject.LocalObject	= LocalObject;
		pObject.LocalObjectPrice	= LocalObjectPrice;
		pObject.Hotel		= Hotel;
		pObject.Food		= Food;
		pObject.HotelPrice	= HotelPrice;
		pObject.FoodPrice	= FoodPrice;
		pObject.MoveArea1	= MoveArea1;
		pObject.MoveArea2	= MoveArea2;
		pObject.MoveArea3	= MoveArea3;
		pObject.MoveArea4	= MoveArea4;
		pObject.MoveArea5	= MoveArea5;
		pObject.MovePay1	= MovePay1;
		pObject.MovePay2	= MovePay2;
		pObject.MovePay3	= MovePay3;
		pObject.MovePay4	= MovePay4;
		pObject.MovePay5	= MovePay5;
		pObject.EmyCount	= EmyCount;
		pObject.Emy1		= Emy1;
		pObject.Emy2		= Emy2;
		pObject.Emy3		= Emy3;
		pObject.Emy4		= Emy4;
		pObject.Emy5		= Emy5;
		pObject.EmyMidBoss	= EmyMidBoss;
		pObject.EmyBoss		= EmyBoss;
		pObject.Emy1Lv		= Emy1Lv;
		pObject.Emy2Lv		= Emy2Lv;
		pObject.Emy3Lv		= Emy3Lv;
		pObject.Emy4Lv		= Emy4Lv;
		pObject.Emy5Lv		= Emy5Lv;
		pObject.EmyMidBossLv	= EmyMidBossLv;
		pObject.EmyBossLv		= EmyBossLv;
		pObject.bSky		= bSky;
		pObject.bSkyObject	= bSkyObject;
		pObject.bSpcFar		= bSpcFar;
		pObject.bFarMT		= bFarMT;
		pObject.bFarPlain	= bFarPlain;
		pObject.bMid		= bMid;
		pObject.bSpcMid		= bSpcMid;
		pObject.bNear		= bNear;
		pObject.bSpcNear	= bSpcNear;
		pObject.bGround		= bGround;
		pObject.bGroundBorder	= bGroundBorder;
		pObject.bRoof		= bRoof;

		_MapList.add(pObject);
	}
	
	/**
	 * Appends a full gym record copied field by field. Unlike the short overload, it does not look
	 * for an existing gym with the same muid. A second call for one area therefore adds a record
	 * that GetGymInfo never returns, because the earlier one matches first.
	 */
	public void AddGym(	int  guid, int   uuid,  int muid, String UserName, String UserCountry, int UserElt, int UserCoin, 
						String UserPhoneNum, String UserDeviceID, long UserPlayTimeSec, 
						short world_x, short world_y, short x, short y, short n, 
						char bTop, int OwnerNo, String OpenDate, String GymName, String GymDesc,
						int GymWon, int GymLose, int GymSize, int GymUserCnt, char GymUserLv,
						short GymFame,	short GymUserPrc, short GymSleepPrc,
						char GymFightOK, char GymFightView, String TechName, short AwardKGod, short AwardGGod, short AwardDGod, short AwardFGod, short AwardKOF, short GetElt, short GetCoin, 
						char MstCharNo, char MstLv, int MstExp, char MstCond, char MstState, int MstPower, int MstForce,
						char Sub1CharNo, char Sub1Lv, int Sub1Exp, char Sub1Cond, char Sub1State, int Sub1Power, int Sub1Force,
						char Sub2CharNo, char Sub2Lv, int Sub2Exp, char Sub2Cond, char Sub2State, int Sub2Power, int Sub2Force,
						int Crs_uuid, String Crs_UserName, short Crs_muid, char Crs_CharNo, char Crs_Lv, String Crs_Country, String Crs_Date,
						int LastC_uuid, String LastC_UserName, short LastC_muid, char LastC_CharNo, char LastC_Lv, String LastC_Country, String LastC_Date)
	{
		Gym	pObject = new Gym();

		pObject.guid			= guid;
		pObject.uuid			= uuid;
		pObject.muid			= muid;

		pObject.UserName 		= UserName;
		pObject.UserCountry		= UserCountry;
		pObject.UserElt 		= UserElt;
		pObject.UserCoin 		= UserCoin;
		pObject.UserPhoneNum  	= UserPhoneNum;
		pObject.UserDeviceID 	= UserDeviceID;
		pObject.UserPlayTimeSec = UserPlayTimeSec;

		pObject.world_x 		= world_x;
		pObject.world_y 		= world_y;
		pObject.x   			= x;
		pObject.y   			= y;
		pObject.n   			= n;
		pObject.bTop    		= bTop;
		pObject.OwnerNo    		= OwnerNo;
		pObject.OpenDate 		= OpenDate;
		pObject.GymName  		= GymName;
		pObject.GymDesc  		= GymDesc;
		pObject.GymWon  		= GymWon;
		pObject.GymLose  		= GymLose;
		pObject.GymSize  		= GymSize;
		pObject.GymUserCnt 		= GymUserCnt;
		pObject.GymUserLv 		= GymUserLv;
		pObject.GymFame			= GymFame;
		pObject.GymUserPrc		= GymUserPrc;
		pObject.GymSleepPrc		= GymSleepPrc;
		pObject.GymFightOK 		= GymFightOK;
		pObject.GymFightView	= GymFightView;
		pObject.TechName  		= TechName;
		pObject.AwardKGod 		= AwardKGod;
		pObject.AwardGGod 		= AwardGGod;
		pObject.AwardDGod 		= AwardDGod;
		pObject.AwardFGod 		= AwardFGod;
		pObject.AwardKOF  		= AwardKOF;
		pObject.GetElt  		= GetElt;
		pObject.GetCoin   		= GetCoin;
		
		pObject.MstCharNo   	= MstCharNo; 	
		pObject.MstLv       	= MstLv;     	 
		pObject.MstExp      	= MstExp;    	 
		pObject.MstCond     	= MstCond;   	 
		pObject.MstState    	= MstState;  	 
		pObject.MstPower    	= MstPower;  	 
		pObject.MstForce    	= MstForce;  	 
		pObject.Sub1CharNo  	= Sub1CharNo;	 
		pObject.Sub1Lv      	= Sub1Lv;    	 
		pObject.Sub1Exp 		= Sub1Exp;   	 
		pObject.Sub1Cond  		= Sub1Cond;  	 
		pObject.Sub1State 		= Sub1State; 	 
		pObject.Sub1Power 		= Sub1Power; 	 
		pObject.Sub1Force 		= Sub1Force; 	 
		pObject.Sub2CharNo  	= Sub2CharNo;	 
		pObject.Sub2Lv      	= Sub2Lv;    	 
		pObject.Sub2Exp    		= Sub2Exp;   	 
		pObject.Sub2Cond    	= Sub2Cond;  	 
		pObject.Sub2State   	= Sub2State; 	 
		pObject.Sub2Power   	= Sub2Power; 	 
		pObject.Sub2Force   	= Sub2Force; 	 

		pObject.Crs_uuid		= Crs_uuid;
		pObject.Crs_UserName	= Crs_UserName;
		pObject.Crs_muid		= Crs_muid;
		pObject.Crs_CharNo		= Crs_CharNo;
		pObject.Crs_Lv			= Crs_Lv;
		pObject.Crs_Country		= Crs_Country;
		pObject.Crs_Date		= Crs_Date;

		pObject.LastC_uuid		= LastC_uuid;
		pObject.LastC_UserName	= LastC_UserName;
		pObject.LastC_muid  	= LastC_muid;
		pObject.LastC_CharNo	= LastC_CharNo;
		pObject.LastC_Lv		= LastC_Lv;
		pObject.LastC_Country	= LastC_Country;
		pObject.LastC_Date		= LastC_Date;

		_GymList.add(pObject);
	}

	/**
	 * Adds a gym only when GetGymInfo finds none. GetGymInfo matches on muid, and the muid
	 * argument is passed to it here, so at most one gym is added per area.
	 */
	public void AddGym(int uuid,  int muid, String UserName, String UserCountry, 
					   char MstCharNo, char MstLv,  int MstPower, int MstForce)
	{
		Gym	pTemp;

		pTemp = GetGymInfo(muid);

		// A gym already in this area, found by muid, leaves the list unchanged and ignores every
		// other argument.
		if (pTemp == null) {
			// Only the uuid, the area, the owner name and country and the master stats are set;
			// other fields keep what a new Gym holds.
			Gym	pObject = new Gym();

			pObject.uuid = uuid;
			pObject.muid = muid;

			pObject.UserName = UserName;
			pObject.UserCountry	= UserCountry;
	
			pObject.MstCharNo	= MstCharNo;
			pObject.MstLv		= MstLv;
			pObject.MstPower	= MstPower;
			pObject.MstForce	= MstForce;
	
			_GymList.add(pObject);
		}
	}

	/**
	 * Empties both the area list and the gym list; m_pTempGym is left as it is. After the clear()
	 * calls every lookup returns its not-found value: null, -1, "" or 0.
	 */
	void Release()
	{
		int		i;

		for (i = 0; i < _MapList.size(); i++) {
			Temple pObject = _MapList.get(i);

			_MapList.remove(i);
		}
		_MapList.clear();

		for (i = 0; i < _GymList.size(); i++) {
			Gym pObject = _GymList.get(i);

			_GymList.remove(i);
		}
		_GymList.clear();
	}

	/**
	 * Handles area selection only while WorldMap's m_iSun is 4. The state is checked once before
	 * the loop, so the rest of the areas are still tested in the same call after a second click
	 * switches it to 5.
	 */
	void ProcTemple()
	{
		if (WorldMap.GetInstance().m_iSun == 4) {
			for (int i = 0; i < _MapList.size(); i++) {
				Temple pObject = _MapList.get(i);

				if (pObject == null) continue;
				// Areas with AreaType 0 take no clicks; null entries are skipped as well.
				if (pObject.AreaType == 0) continue;

				// The rectangle passed is 32 by 32 pixels from the area's screen position; for a
				// tile mapped to screen (100, 40) it runs from (100, 40) to (132, 72).
				if (KeyCommand.GetInstance().mouse_button(
							Map.GetInstance().TileX_MonX(pObject.x), 
							Map.GetInstance().TileY_MonY(pObject.y), 
							Map.GetInstance().TileX_MonX(pObject.x) + 32, 
							Map.GetInstance().TileY_MonY(pObject.y) + 32)) {
					// A press on an area that is not the current target only makes it the target;
					// with target -1, pressing area 7 sets the target to 7 and starts nothing.
					if (WorldMap.GetInstance().m_iTargetUid == -1 || WorldMap.GetInstance().m_iTargetUid != pObject.muid) {
						WorldMap.GetInstance().m_iTargetUid = pObject.muid;
					}
					else {
						// 이미 선택된 지역을 다시 누르면 자동 이동 시작
						if (WorldMap.GetInstance().m_iTargetUid == pObject.muid) {
							// On a press of the current target, auto movement is switched on and
							// WorldMap moves to state 5. The start time goes into m_lBgDelay and
							// m_iAutoMoveSun is reset to 0.
							WorldMap.GetInstance().m_bBgAutoMove = true;
							WorldMap.GetInstance().m_iSun = 5;
							WorldMap.GetInstance().m_lBgDelay = System.currentTimeMillis();
							WorldMap.GetInstance().m_iAutoMoveSun = 0;
						}
					}
				}
			}
		}
	}	

	/**
	 * Draws the icon for AreaType 1, 4 or 5 at the screen position given by Map's tile conversion;
	 * every other type draws nothing here.
	 */
	void DrawTemple()
	{
		int		x, y;

		for (int i = 0; i < _MapList.size(); i++) {
			Temple pObject = _MapList.get(i);

			if (pObject.AreaType == 1) {
				x = Map.GetInstance().TileX_MonX(pObject.x);
				y = Map.GetInstance().TileY_MonY(pObject.y);

				Sprite.GetInstance().PutSprite(x, y, R.drawable.icon_maul, 255);
			}
			else if (pObject.AreaType == 4) {
				x = Map.GetInstance().TileX_MonX(pObject.x);
				y = Map.GetInstance().TileY_MonY(pObject.y);

				Sprite.GetInstance().PutSprite(x, y, R.drawable.icon_port, 255);
			}
			else if (pObject.AreaType == 5) {
				x = Map.GetInstance().TileX_MonX(pObject.x);
				y = Map.GetInstance().TileY_MonY(pObject.y);

				Sprite.GetInstance().PutSprite(x, y, R.drawable.icon_airport, 255);
			}
		}
	}

	/**
	 * Draws the same three icon types for the whole map without Map's conversion. Tile x is
	 * multiplied by 8 and tile y by 12, and 8 and 12 are also passed to PutSpriteZoom2; tile (10,
	 * 5) is drawn at (80, 60).
	 */
	void DrawTempleFull()
	{
		int		x, y;

		for (int i = 0; i < _MapList.size(); i++) {
			Temple pObject = _MapList.get(i);

			if (pObject.AreaType == 1) {
				x = pObject.x * 8;
				y = pObject.y * 12;

				Sprite.GetInstance().PutSpriteZoom2(x, y, R.drawable.icon_maul, 255, 8, 12);
			}
			else if (pObject.AreaType == 4) {
				x = pObject.x * 8;
				y = pObject.y * 12;

				Sprite.GetInstance().PutSpriteZoom2(x, y, R.drawable.icon_port, 255, 8, 12);
			}
			else if (pObject.AreaType == 5) {
				x = pObject.x * 8;
				y = pObject.y * 12;

				Sprite.GetInstance().PutSpriteZoom2(x, y, R.drawable.icon_airport, 255, 8, 12);
			}
		}
	}

	/**
	 * Parses szJson as a JSON array of area objects and adds one area per object through AddMap.
	 * Every value, numbers included, is read with getString and then parsed, so each object must
	 * hold every key used below.
	 */
	public void LoadMapInfo(String szJson)
	{
		short	muid, x, y;
		String	AreaName, AreaName_e, AreaDesc, AreaDesc_e;
		char	State, BgTime, BgSeason, Climate, Weather, AreaType;
		long	NumData1, NumData2, NumData3;
		String	StrData1, StrData2, StrData3 ;
		short	Price, LocalObject; 
		int		LocalObjectPrice;
		short	Hotel, Food, HotelPrice, FoodPrice;
		short	MoveArea1, MoveArea2, MoveArea3, MoveArea4, MoveArea5;
		short	MovePay1, MovePay2, MovePay3, MovePay4, MovePay5;
		short	EmyCount, Emy1, Emy2, Emy3, Emy4, Emy5, EmyMidBoss, EmyBoss;
		char	Emy1Lv, Emy2Lv, Emy3Lv, Emy4Lv, Emy5Lv, EmyMidBossLv, EmyBossLv;
		short	bSky, bSkyObject, bSpcFar, bFarMT, bFarPlain, bMid, bSpcMid, bNear, bSpcNear, bGround, bGroundBorder, bRoof;		

		JSONArray List1;
		
		try {  
			// Any exception ends the load and is caught below: bad JSON, a missing key or a number
			// that does not fit. Objects before the failing one stay added; the failing one and
			// all after it are skipped.
			List1 = new JSONArray(szJson); 
			
			// An empty array adds nothing and leaves _MapList as it was.
			if (List1.length() > 0) {
				for (int i = 0; i < List1.length(); i++) {
					JSONObject list = (JSONObject)List1.get(i);

					// muid, x and y must fit in a short, -32768 to 32767; "40000" throws and ends
					// the load.
					muid = Short.parseShort(list.getString("muid"));
					x    = Short.parseShort(list.getString("x"));
					y    = Short.parseShort(list.getString("y"));
					AreaName   = list.getString("AreaName");
					AreaName_e = list.getString("AreaName_e");
					AreaDesc   = list.getString("AreaDesc");
					AreaDesc_e = list.getString("AreaDesc_e");
					// Parsed as short and cast to char, so "3" stores char 3, not the character
					// '3'; a negative value wraps, "-1" becoming 65535.
					State 		= (char)Short.parseShort(list.getString("State"));
					BgTime 		= (char)Short.parseShort(list.getString("BgTime"));
					BgSeason 	= (char)Short.parseShort(list.getString("BgSeason"));
					Climate 	= (char)Short.parseShort(list.getString("Climate"));
					Weather 	= (char)Short.parseShort(list.getString("Weather"));
					AreaType 	= (char)Short.parseShort(list.getString("AreaType"));
					NumData1 	= Long.parseLong(list.getString("NumData1"));
					NumData2 	= Long.parseLong(list.getString("NumData2"));
					NumData3	= Long.parseLong(list.getString("NumData3"));
					StrData1 	= list.getString("StrData1");
					StrData2 	= list.getString("StrData2");
					StrData3 	= list.getString("StrData3");
					Price 		= Short.parseShort(list.getString("Price"));
					LocalObject = Short.parseShort(list.getString("LocalObject"));
					// LocalObjectPrice is the one int here, so it alone among these fields may go
					// past the short range.
					LocalObjectPrice 	= Integer.parseInt(list.getString("LocalObjectPrice"));
					Hotel 		= Short.parseShort(list.getString("Hotel"));
					Food 		= Short.parseShort(list.getString("Food"));
					HotelPrice 	= Short.parseShort(list.getString("HotelPrice"));
					FoodPrice 	= Short.parseShort(list.getString("FoodPrice"));
					MoveArea1 	= Short.parseShort(list.getString("MoveArea1"));
					MoveArea2 	= Short.parseShort(list.getString("MoveArea2"));
					MoveArea3 	= Short.parseShort(list.getString("MoveArea3"));
					MoveArea4 	= Short.parseShort(list.getString("MoveArea4"));
					MoveArea5 	= Short.parseShort(list.getString("MoveArea5"));
					MovePay1 	= Short.parseShort(list.getString("MovePay1"));
					MovePay2 	= Short.parseShort(list.getString("MovePay2"));
					MovePay3 	= Short.parseShort(list.getString("MovePay3"));
					MovePay4 	= Short.parseShort(list.getString("MovePay4"));
					MovePay5 	= Short.parseShort(list.getString("MovePay5"));
					EmyCount 	= Short.parseShort(list.getString("EmyCount"));
					Emy1 		= Short.parseShort(list.getString("Emy1"));
					Emy2 		= Short.parseShort(list.getString("Emy2"));
					Emy3 		= Short.parseShort(list.getString("Emy3"));
					Emy4 		= Short.parseShort(list.getString("Emy4"));
					Emy5 		= Short.parseShort(list.getString("Emy5"));
					EmyMidBoss 	= Short.parseShort(list.getString("EmyMidBoss"));
					EmyBoss 	= Short.parseShort(list.getString("EmyBoss"));
					Emy1Lv 		= (char)Short.parseShort(list.getString("Emy1Lv"));
					Emy2Lv 		= (char)Short.parseShort(list.getString("Emy2Lv"));
					Emy3Lv 		= (char)Short.parseShort(list.getString("Emy3Lv"));
					Emy4Lv 		= (char)Short.parseShort(list.getString("Emy4Lv"));
					Emy5Lv 		= (char)Short.parseShort(list.getString("Emy5Lv"));
					EmyMidBossLv= (char)Short.parseShort(list.getString("EmyMidBossLv"));
					EmyBossLv 	= (char)Short.parseShort(list.getString("EmyBossLv"));
					bSky 		= Short.parseShort(list.getString("bSky"));
					bSkyObject 	= Short.parseShort(list.getString("bSkyObject"));
					bSpcFar 	= Short.parseShort(list.getString("bSpcFar"));
					bFarMT 		= Short.parseShort(list.getString("bFarMT"));
					bFarPlain 	= Short.parseShort(list.getString("bFarPlain"));
					bMid 		= Short.parseShort(list.getString("bMid"));
					bSpcMid 	= Short.parseShort(list.getString("bSpcMid"));
					bNear 		= Short.parseShort(list.getString("bNear"));
					bSpcNear 	= Short.parseShort(list.getString("bSpcNear"));
					bGround 	= Short.parseShort(list.getString("bGround"));
					bGroundBorder = Short.parseShort(list.getString("bGroundBorder"));
					bRoof		= Short.parseShort(list.getString("bRoof"));

					// Arguments must stay in AddMap's parameter order; many neighbours share a
					// type, so a swap still compiles but stores values in the wrong fields.
					AddMap(muid, x, y, AreaName, AreaName_e, AreaDesc, AreaDesc_e, State, BgTime, BgSeason, Climate, Weather, AreaType,
						NumData1, NumData2, NumData3, StrData1, StrData2, StrData3, Price, LocalObject, LocalObjectPrice,
						Hotel, Food, HotelPrice, FoodPrice, MoveArea1, MoveArea2, MoveArea3, MoveArea4, MoveArea5,
						MovePay1, MovePay2, MovePay3, MovePay4, MovePay5, EmyCount, Emy1, Emy2, Emy3, Emy4, Emy5,
						EmyMidBoss, EmyBoss, Emy1Lv, Emy2Lv, Emy3Lv, Emy4Lv, Emy5Lv, EmyMidBossLv, EmyBossLv,
						bSky, bSkyObject, bSpcFar, bFarMT, bFarPlain, bMid, bSpcMid, bNear, bSpcNear, bGround, bGroundBorder, bRoof);
				}
			}
		} catch ( Exception e ) {
		}
	}

	/**
	 * Linear scan by muid that returns null when no area has it. The int uid is compared with the
	 * widened short field, so a uid above 32767 never matches.
	 */
	public Temple GetMapInfo(int uid)
	{
		Temple	pObject = null;

		for (int i = 0; i < _MapList.size(); i++) {
			pObject = _MapList.get(i);

			if (pObject.muid == uid) {
				return pObject;
			}
		}
		return null;
	}

	/**
	 * Returns the muid of the first area at exactly this tile, or -1 when none is there.
	 */
	public int GetMapUidForPos(int x, int y)
	{
		for (int i = 0; i < _MapList.size(); i++) {
			Temple	pObject = _MapList.get(i);

			if (pObject.x != x) continue;
			if (pObject.y != y) continue;

			return pObject.muid;
		}
		return -1;
	}

	/**
	 * Returns the AreaName_e of the first area with this muid, or an empty string when none
	 * matches; AreaName is not used here.
	 */
	public String GetMapNameForUid(int uid)
	{
		for (int i = 0; i < _MapList.size(); i++) {
			Temple	pObject = _MapList.get(i);

			if (pObject.muid == uid) {
				return pObject.AreaName_e;
			}
		}
		return "";
	}

	/**
	 * Returns the first matching area's AreaType widened to int, or 0 when no area is at the tile,
	 * so a missing area and an area of type 0 give the same result.
	 */
	public int GetMapAreaTypeForPos(int x, int y)
	{
		for (int i = 0; i < _MapList.size(); i++) {
			Temple	pObject = _MapList.get(i);

			if (pObject.x != x) continue;
			if (pObject.y != y) continue;

			return pObject.AreaType;
		}
		return 0;
	}

	// 임의의 필드 지역 하나 선정
	public int GetMapRandomField()
	{
		int			irandom;
		int			i;
		Temple		pObject = null;

		// This scan only checks that at least one area of AreaType 2 exists; with none, -1 is
		// returned before the random loop starts.
		for (i = 0; i < _MapList.size(); i++) {
			pObject = _MapList.get(i);
			if (pObject != null && pObject.AreaType == 2) break;
		}
		if (i == _MapList.size()) return -1;

		while (true) {
			// The scan above ensures an area of type 2 exists, so this loop ends.
			irandom = GameValue.GetInstance().GetRandom(_MapList.size());

			// Draws indexes until one lands on an AreaType 2 area and returns that area's muid,
			// repeating as often as needed.
			pObject = _MapList.get(irandom);

			if (pObject == null) continue;
			if (pObject.AreaType != 2) continue;
			break;
		}
		return pObject.muid;
	}

	/**
	 * First gym whose muid equals uid, or null; the short AddGym relies on this to keep to one gym
	 * per area.
	 */
	public Gym GetGymInfo(int uid)
	{
		Gym	pObject = null;

		for (int i = 0; i < _GymList.size(); i++) {
			pObject = _GymList.get(i);

			if (pObject.muid == uid) {
				return pObject;
			}
		}
		return null;
	}
	
	/**
	 * Draws a flag and the owner name for each gym whose uuid is above 0 and whose muid matches a
	 * known area; other gyms are skipped.
	 */
	void DrawGym()
	{
		int		i, x, y;
		Temple	pMap;

		for (i = 0; i < _GymList.size(); i++) {
			Gym	pObject = _GymList.get(i);

			if (pObject.uuid <= 0) continue;

			pMap = GetMapInfo(pObject.muid);
			if (pMap == null) continue;

			x = Map.GetInstance().TileX_MonX(pMap.x);
			y = Map.GetInstance().TileY_MonY(pMap.y);

			// The flag resource is looked up by name as "_" plus UserCountry ("_kr" for "kr") and
			// drawn 8 pixels right of and below the area's position. The name goes at (x + 16, y +
			// 27), with 10 and true passed to PutText.
			Sprite.GetInstance().PutSprite(x + 8, y + 8, SifaActivity.GetRsc("_" + pObject.UserCountry), 255);

			GameMain.GetInstance().PutText(x + 16, y + 27, pObject.UserName, 10, true);
		}
	}

	/**
	 * Passes the shared instance's m_pTempGym to HttpManager.CreateGym: muid first, then uuid,
	 * owner name, country and master stats. Nothing is added to _GymList here.
	 */
	public void CreateGym()
	{
		HttpManager.GetInstance().CreateGym(
										GetInstance().m_pTempGym.muid, GetInstance().m_pTempGym.uuid, 
										GetInstance().m_pTempGym.UserName, GetInstance().m_pTempGym.UserCountry,
										GetInstance().m_pTempGym.MstCharNo, GetInstance().m_pTempGym.MstLv, GetInstance().m_pTempGym.MstPower, GetInstance().m_pTempGym.MstForce);
	}
};
