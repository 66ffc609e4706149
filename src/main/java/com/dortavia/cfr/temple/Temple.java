/*
 * Holds one world-map area as TempleManager.AddMap fills it. TempleManager reads x and y as tile
 * coordinates for drawing and hit tests, and muid for lookups. It reads AreaType to choose icons
 * (1, 4, 5), to refuse clicks (0) and to pick random fields (2).
 */
package com.dortavia.cfr.temple;

class Temple
{
	short	muid;
	short	x;
	short	y;
	String	AreaName;
	String	AreaName_e;
	String	AreaDesc;
	String	AreaDesc_e;
	/**
	 * These char fields hold small numbers parsed from JSON, not letters.
	 */
	char	State;
	char	BgTime;
	char	BgSeason;
	char	Climate;
	char	Weather;
	char	AreaType;
	long	NumData1;
	long	NumData2;
	long	NumData3;
	String	StrData1;
	String	StrData2;
	String	StrData3;
	short	Price;
	short	LocalObject;
	int		LocalObjectPrice;
	short	Hotel;
	short	Food;
	short	HotelPrice;
	short	FoodPrice;
	short	MoveArea1;
	short	MoveArea2;
	short	MoveArea3;
	short	MoveArea4;
	short	MoveArea5;
	short	MovePay1;
	short	MovePay2;
	short	MovePay3;
	short	MovePay4;
	short	MovePay5;
	short	EmyCount;
	short	Emy1;
	short	Emy2;
	short	Emy3;
	short	Emy4;
	short	Emy5;
	short	EmyMidBoss;
	short	EmyBoss;
	char	Emy1Lv;
	char	Emy2Lv;
	char	Emy3Lv;
	char	Emy4Lv;
	char	Emy5Lv;
	char	EmyMidBossLv;
	char	EmyBossLv;
	short	bSky;
	short	bSkyObject;
	short	bSpcFar;
	short	bFarMT;
	short	bFarPlain;
	short	bMid;
	short	bSpcMid;
	short	bNear;
	short	bSpcNear;
	short	bGround;
	short	bGroundBorder;
	short	bRoof;
};
