/*
 * Runs the game's Activity and joins the game to Android. onCreate stores the Activity, resources,
 * a main-looper Handler, the "cfr" preferences and the vibrator in statics, so the static helpers
 * work only after it has run. Game code on any thread posts integer codes through SendHandler.
 * handleMessage takes the lock on the GameView's holder and Answer turns each code into a dialog,
 * toast, save or HTTP call; codes Answer does not match go to BtAnswer for the Bluetooth versus
 * link. Confirm runs its yes or no action under that same lock. Touches are scaled into
 * GameValue's two pointer slots and the pad stick.
 */
package com.dortavia.cfr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dortavia.cfr.http.HttpManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import welteVan.billingDemo.SmsPayFactory;
import welteVan.billingDemo.SmsPayTelecom_EGame;

/**
 * The program's start. It holds the static members the game calls (strings, handler messages, web
 * flags, vibration, the Bluetooth writes), feeds touches and the Back key to the game, keeps the
 * player's data, and answers the handler codes with dialogs.
 */
public class SifaActivity extends Activity implements Handler.Callback
{
	/**
	 * Set in onCreate and cleared in onDestroy. BtConnected and LoadJsonTxt reach the Activity
	 * through it.
	 */
	static SifaActivity m_Instance;
	static Resources m_Resources;
	static Handler m_Handler;
	/**
	 * LoadData reads this file at start, and the Save methods and several Answer codes write it.
	 * apply returns before the disk write is done.
	 */
	static SharedPreferences m_Pref;
	static Vibrator m_Vibrator;
	GameView m_GameView;
	/**
	 * The one dialog Show keeps; showing another dismisses this one first.
	 */
	Dialog m_Dialog;
	/**
	 * Created once, on first need, then reused by codes -1 and 0 and by BtWait, each of which
	 * replaces its message.
	 */
	ProgressDialog m_Progress;

	/** Server user uuid, set by HttpManager.CheckLogin; -1 until a login answers. */
	public static int m_iWebIndex = -1;
	/**
	 * Volatile, so a change made on another thread is seen when ProcWebConnect reads it on the
	 * game loop.
	 */
	public static volatile boolean m_bWebConnect = false;
	static long m_lWebConnectTime;
	public static boolean m_bOnline = false;
	public static boolean m_bGiveUpFlag = false;
	public static String m_szCountry = "";
	/** 4 continues the arcade stage, any other value above 0 the VS game; HttpManager.BuyItem reads it. */
	public static int m_iGameContinueFlag = 0;
	/** Coins, elt and prices are held with this base added. */
	public static final int m_iGIJUN = 1871;
	public static int Tutorial = 1;
	public static String m_szVibrator = "on";
	public static boolean m_bBomulBox = false;
	public static boolean m_bAdFlag = false;
	public static boolean CCView = false;
	public static int CCSun, CCYear, CCMonth, CCDay;
	public static int m_iYear, m_iMonth, m_iDay;
	static boolean m_bBackGround = false;
	/** Set by the login's answer (25 with no text): the next -12 and 35 belong to it and open no rank list or purchase. */
	static boolean m_bLoginCodes = false;

	// =-----------------------
	// ・Static helpers the game calls
	// =-----------------------
	public static String GetString(int id)
	{
		return m_Resources.getString(id);
	}

	public static String GetString(String name)
	{
		// getIdentifier returns 0 for a name with no string resource; that case gives an empty
		// text instead of a resource exception.
		int id = m_Resources.getIdentifier(name, "string", "com.dortavia.cfr");
		return id == 0 ? "" : m_Resources.getString(id);
	}

	public static String GetStrings(int id, int a, int b)
	{
		// The resource must hold two integer specifiers: a pattern such as "%d/%d" with 3 and 5
		// gives "3/5".
		return String.format(m_Resources.getString(id), a, b);
	}

	public static String GetStrings(String name, int a)
	{
		return String.format(GetString(name), a);
	}

	static String GetStringStr(int id, String s)
	{
		return String.format(m_Resources.getString(id), s);
	}

	public static int GetRsc(String name)
	{
		// Returns 0 when no drawable has that name, so callers must check it before using it as an
		// id.
		return m_Resources.getIdentifier(name, "drawable", "com.dortavia.cfr");
	}

	public static String LoadJsonTxt(String name)
	{
		// Needs m_Instance, so it works only while an Activity is alive.
		return FileIO.readAsset(name, m_Instance).toString();
	}

	/** Posts to the UI thread in the order of the calls, from any thread. */
	public static void SendHandler(int what, String msg)
	{
		// The text travels in obj; handleMessage turns a null obj into "".
		m_Handler.sendMessage(m_Handler.obtainMessage(what, msg));
	}

	static void StartVibrator(long ms)
	{
		// Vibrates only while the setting is exactly "on"; code 19 can store any other text, and
		// that turns vibration off.
		if (m_Vibrator != null && "on".equals(m_szVibrator)) m_Vibrator.vibrate(ms);
	}

	public static void InitWebConnect(int type)
	{
		// Each call restarts the 20 s window that ProcWebConnect measures.
		m_lWebConnectTime = System.currentTimeMillis();
		m_bWebConnect = true;
	}

	/** Runs on every pass of the game loop: a request that does not end within 20 s is given up. */
	static void ProcWebConnect()
	{
		// Example: a request started at t is still pending on a pass at t+20001 ms. That pass
		// clears the flag and sends code 0 (close progress) and then code 1 (error toast); the
		// handler answers them in that order.
		if (m_bWebConnect && System.currentTimeMillis() - m_lWebConnectTime > 20000)
		{
			m_bWebConnect = false;
			SendHandler(0, "");
			SendHandler(1, GetString(R.string.none_error));
		}
	}

	public static String getMd5Hash(String s)
	{
		try
		{
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			// b & 0xFF keeps negative bytes from printing as ffffff..; each byte gives two hex
			// digits, so the result is 32 characters.
			for (byte b : d) sb.append(String.format("%02x", b & 0xFF));
			return sb.toString();
		}
		catch (Exception e)
		{
			// Gives an empty text if MD5 or UTF-8 is unavailable.
			return "";
		}
	}

	/** The rank ID travels URL-encoded, which also keeps commas out of the saved "rankid," value. */
	static String EnCode(String s)
	{
		// On an encoding failure the input is returned unchanged.
		try { return URLEncoder.encode(s, "UTF-8"); } catch (Exception e) { return s; }
	}

	public static String DeCode(String s)
	{
		try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
	}

	static void RemoveBackGroundFlag()
	{
		m_bBackGround = false;
	}

	static void InitBackGroundFlag()
	{
		m_bBackGround = true;
	}

	static void sendMessage(byte[] buf, int len)
	{
		// Writes straight to the Bluetooth stream on the calling thread, unlike sendMessage2,
		// which queues.
		BtWrite(buf, len);
	}

	/** One framed packet; its length is the little-endian short at offset 0. The game loop sends the queue. */
	static void sendMessage2(byte[] packet)
	{
		// Example: a packet starting with bytes 05 00 queues 5 bytes.
		GameSocket.GetInstance().AddSendPacket(packet, Parse.GetInstance().GetShort(packet, 0));
	}

	static void sendMessage3(byte[] buf, int len)
	{
		BtWrite(buf, len);
	}

	// =-----------------------
	// ・Life cycle
	// =-----------------------
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The statics come first because LoadData and every step after it reach the resources,
		// preferences and handler through them.
		m_Instance = this;
		m_Resources = getResources();
		m_Handler = new Handler(Looper.getMainLooper(), this);
		m_Pref = getSharedPreferences("cfr", Context.MODE_PRIVATE);
		m_Vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// requestWindowFeature must run before setContentView, which would otherwise make it
		// throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);
		m_GameView = (GameView) findViewById(R.id.gameview);

		// Checked once here; m_bOnline is not refreshed by this class afterwards.
		m_bOnline = KBONetworkInfo.GetInstance().IsWifiAvailable(this) || KBONetworkInfo.GetInstance().Is3GAvailable(this);
		// Locale.ROOT keeps the lowercasing free of locale rules, so "CN" always becomes "cn".
		m_szCountry = Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
		LoadData();
		// The last Activity released the game's sounds and images: a new one starts the game over,
		// with no pause left from a fight it left.
		GameMain.m_iGameState = -1;
		GameMain.GetInstance().m_iLoadDelay = 0;
		GameMain.GetInstance().m_bPause = false;
		// The billing singleton must be set up before Pay can run.
		SmsPayTelecom_EGame.initSingleton(this);

		HttpManager.GetInstance().GetDateChina();
		// The date request goes out in any case. Login goes out only when online, keyed by the
		// device's ANDROID_ID.
		if (m_bOnline)
		{
			HttpManager.GetInstance().CheckLogin(android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
		}
	}

	@Override
	protected void onDestroy()
	{
		// Dialogs are dismissed before the window goes. Closing the link makes the reader thread's
		// blocked read fail, so that thread ends.
		CloseDialogs();
		BtClose();
		GameMain.GetInstance().Release();
		Rsc.GetInstance().Release();
		// A newer Activity may already have replaced m_Instance, so only this one's own reference
		// is cleared.
		if (m_Instance == this) m_Instance = null;
		super.onDestroy();
	}

	Object GameLock()
	{
		// The lock that the handler, Confirm and onKeyDown share.
		return m_GameView.mHolder;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// getActionMasked strips the pointer index bits, so POINTER_DOWN and POINTER_UP compare as
		// plain actions.
		int action = ev.getActionMasked();
		// Raw pixel positions are multiplied by Define's width and height values to get game
		// coordinates.
		float fw = Define.GetInstance().GetWidth(), fh = Define.GetInstance().GetHeight();
		// Only pointer indexes 0 and 1 are tracked, and slot i follows index i; a third finger is
		// ignored.
		for (int i = 0; i < ev.getPointerCount() && i < 2; i++)
		{
			GameValue.GetInstance().SetMouseX(i, ev.getX(i) * fw);
			GameValue.GetInstance().SetMouseY(i, ev.getY(i) * fh);
			// Slot i is released when the whole gesture ends or is cancelled, or when this
			// particular pointer lifts.
			boolean bUp = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
					|| (action == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == i);
			if (bUp)
			{
				GameValue.GetInstance().SetMouseButtonDown(i, false);
				GameValue.GetInstance().SetMouseButtonUp(i, true);
			}
			else
			{
				GameValue.GetInstance().SetMouseButtonDown(i, true);
				// a new touch: a release that no button took is dropped, not fired here
				if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_POINTER_DOWN && ev.getActionIndex() == i))
					GameValue.GetInstance().SetMouseButtonUp(i, false);
			}
		}
		// The stick follows a finger held on the pad (the old key grid) and springs back when none is.
		Player pad = Player.getInstance();
		int ix = pad.m_iControlX2, iy = pad.m_iControlY2;
		// Both slots are checked in turn, so if both fingers are on the pad the second one sets
		// the stick.
		for (int i = 0; i < 2; i++)
		{
			float x = GameValue.GetInstance().GetMouseX(i), y = GameValue.GetInstance().GetMouseY(i);
			// The pad is the area left of kx[2]+kugi and below ky[0]-kugi.
			if (GameValue.GetInstance().GetMouseButtonDown(i) && x <= pad.kx[2] + pad.kugi && y >= pad.ky[0] - pad.kugi)
			{
				ix = (int) x;
				iy = (int) y;
			}
		}
		pad.m_iControlX = ix;
		pad.m_iControlY = iy;
		// super is never called, so the window's views get no touch events; every touch reaches
		// the game only through GameValue.
		return true;
	}

	/** Back does what the screen's own back button does. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Keys other than Back get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		synchronized (GameLock())
		{
			switch (GameMain.m_iGameState)
			{
			// In states 2, 3, 7 and 14 the player is asked first through code -10. Select handles
			// its own back, state 8 ends the Bluetooth session, other states above 2 go straight
			// to the title, and states of 1 or lower ignore Back.
			case 2: case 3: case 7: case 14:
				SendHandler(-10, "");
				break;
			case 5:
				Select.GetInstance().ProcBackButton();
				break;
			case 8:
				BtLeave();
				break;
			default:
				if (GameMain.m_iGameState > 2) GameMain.GetInstance().InitTitle(1);
			}
		}
		// Back is always consumed, so it never finishes the Activity by itself; leaving goes
		// through the -10 dialog in state 2.
		return true;
	}

	// =-----------------------
	// ・Saved data
	// =-----------------------
	void LoadData()
	{
		GameMain pGame = GameMain.GetInstance();
		// Example: a saved coin value of 500 loads as 2371; SaveNormal later writes 2371-1871 =
		// 500 back.
		pGame.m_iMyCoin = m_iGIJUN + m_Pref.getInt("coin", 0);
		pGame.m_iElt = m_iGIJUN + m_Pref.getInt("elt", 0);
		// A missing value loads as KI_MAX plus the base, so a new player starts with full Ki.
		pGame.m_iKiCount = m_iGIJUN + m_Pref.getInt("ki", GameMain.KI_MAX);
		pGame.m_iKiTime = m_Pref.getInt("kitime", 0);
		pGame.m_iBodyCount = m_Pref.getInt("bodycount", 0);
		pGame.m_iExp = m_Pref.getInt("exp", 0);
		pGame.m_iLevel = m_Pref.getInt("level", 0);
		pGame.m_iWin = m_Pref.getInt("win", 0);
		pGame.m_iLose = m_Pref.getInt("lose", 0);
		// A missing value keeps the difficulty the game already holds.
		pGame.m_iDifficult = m_Pref.getInt("difficult", pGame.m_iDifficult);
		GameMain.PLUS_EXP = m_Pref.getInt("plus_exp", 1);
		GameMain.m_lPlusExpTime = m_Pref.getLong("plus_exp_time", 0);
		MusicPlayer.getInstance().g_iBGM = m_Pref.getInt("bgm", 1);
		SoundManager.getInstance().g_iSOUNDFLAG = m_Pref.getInt("sound", 1);
		m_szVibrator = m_Pref.getString("vibrator", "on");
		Tutorial = m_Pref.getInt("tutorial", 1);
		HttpManager.GetInstance().m_szID = m_Pref.getString("rankid", "");
		CCSun = m_Pref.getInt("ccsun", 0);
		// The default gives three zeros; split drops the trailing empty part. Each of the first
		// three parts must be a whole number.
		String[] szDay = m_Pref.getString("cc_day", "0-0-0-").split("-");
		CCYear = Integer.parseInt(szDay[0]);
		CCMonth = Integer.parseInt(szDay[1]);
		CCDay = Integer.parseInt(szDay[2]);
		CharManager.GetInstance().Release();
		// Each entry is "no/level/exp/power/force/condition/body", as SaveChar writes it; empty
		// entries, such as the one the empty default gives, are skipped.
		for (String szChar : m_Pref.getString("chars", "").split(";"))
		{
			if (szChar.length() == 0) continue;
			String[] v = szChar.split("/");
			CharManager.GetInstance().AddChar(0, Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]),
					Integer.parseInt(v[3]), Integer.parseInt(v[4]), Integer.parseInt(v[5]), Integer.parseInt(v[6]));
		}
	}

	static void SaveNormal()
	{
		GameMain pGame = GameMain.GetInstance();
		// Writes the same keys LoadData reads, with the base taken off coin, elt and ki again.
		m_Pref.edit().putInt("coin", pGame.m_iMyCoin - m_iGIJUN).putInt("elt", pGame.m_iElt - m_iGIJUN)
			.putInt("ki", pGame.m_iKiCount - m_iGIJUN).putInt("kitime", pGame.m_iKiTime).putInt("bodycount", pGame.m_iBodyCount)
			.putInt("exp", pGame.m_iExp).putInt("level", pGame.m_iLevel)
			.putInt("win", pGame.m_iWin).putInt("lose", pGame.m_iLose)
			.putInt("plus_exp", GameMain.PLUS_EXP).putLong("plus_exp_time", GameMain.m_lPlusExpTime).apply();
	}

	static void SaveChar()
	{
		CharManager pChar = CharManager.GetInstance();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pChar.GetSize(); i++)
		{
			int c = pChar.GetCharNo(i);
			// Values are looked up by character number c, not by slot i, and each entry ends with
			// ';'.
			sb.append(c).append('/').append(pChar.GetLevel(c)).append('/').append(pChar.GetExp(c)).append('/')
				.append(pChar.GetPower(c)).append('/').append(pChar.GetForce(c)).append('/')
				.append(pChar.GetConditionValue(c)).append('/').append(pChar.GetBodyValue(c)).append(';');
		}
		m_Pref.edit().putString("chars", sb.toString()).apply();
	}

	// =-----------------------
	// ・Handler codes
	// =-----------------------
	@Override
	public boolean handleMessage(Message msg)
	{
		String sz = (String) msg.obj;
		Define.GetInstance().DebugLog("H " + msg.what + " " + sz);
		synchronized (GameLock())
		{
			// A null text becomes "", so every case can call methods on sz.
			Answer(msg.what, sz == null ? "" : sz);
		}
		return true;
	}

	void Answer(int what, String sz)
	{
		final GameMain pGame = GameMain.GetInstance();
		final HttpManager pHttp = HttpManager.GetInstance();
		// The text "-1" until a login answer sets the index.
		final String uuid = String.valueOf(m_iWebIndex);
		switch (what)
		{
		case -100:
			CloseDialogs();
			break;
		case -1:
			if (m_Progress == null) m_Progress = new ProgressDialog(this);
			m_Progress.setMessage(sz);
			m_Progress.show();
			break;
		case 0:
			if (m_Progress != null) m_Progress.dismiss();
			break;
		case 1: case 2:
			Toast.makeText(this, sz, what == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			break;
		// Code 200 shows a fixed refusal text and ignores sz.
		case -4: case 200:
			Show(new AlertDialog.Builder(this).setMessage(what == 200 ? GetString(R.string.buy_refused) : sz)
					.setPositiveButton(android.R.string.ok, null).create());
			break;
		// sz is "key,value"; SaveValue stores it.
		case -5: case -6:
			SaveValue(sz);
			break;
		case 16:
			if (sz.equals("char_value")) SaveChar(); else SaveNormal();
			break;
		case 15: case 45: case 47:
			SaveNormal();
			break;
		case 17:
			// "on" stores 1 and any other non-empty text stores 0; an empty text leaves the
			// setting alone. Code 18 works the same way.
			if (sz.length() > 0) m_Pref.edit().putInt("bgm", sz.equals("on") ? 1 : 0).apply();
			break;
		case 18:
			if (sz.length() > 0) m_Pref.edit().putInt("sound", sz.equals("on") ? 1 : 0).apply();
			break;
		case 19:
			if (sz.length() > 0) m_Pref.edit().putString("vibrator", sz).apply();
			break;
		case 22:
			// A text that is not a whole number makes parseInt throw.
			if (sz.length() > 0) m_Pref.edit().putInt("difficult", Integer.parseInt(sz)).apply();
			break;
		case -14:
			OpenUrl(sz);
			break;
		case 12:
			OpenUrl(GetString(R.string.service_url));
			break;
		case 13:
			SmsPayTelecom_EGame.getInstance().viewMoreGames(this);
			break;
		// Only on the top screen (state 2) does yes leave the game, through ExitAdActivity;
		// elsewhere yes returns to the title.
		case -10:
			if (GameMain.m_iGameState == 2)
			{
				Confirm(GetString(R.string.exit), new Runnable() { public void run() {
					startActivity(new Intent(SifaActivity.this, ExitAdActivity.class));
					finish();
				}}, null);
			}
			else
			{
				Confirm(GetString(R.string.title_back), new Runnable() { public void run() { pGame.InitTitle(1); }}, null);
			}
			break;
		case -11:
			Show(new CustomDialog(this));
			break;
		case -12:
			if (!m_bLoginCodes) Show(new RankDialog(this));
			break;
		case -2:
			Confirm(sz, new Runnable() { public void run() { Continue(); }},
					new Runnable() { public void run() { pGame.InitTitle(1); }});
			break;
		case 37:
			Toast.makeText(this, GetString(R.string.none_error), Toast.LENGTH_LONG).show();
			break;
		// An empty text is the login's answer and starts the table requests; any other text is a
		// purchase question whose yes calls Pay.
		case 25:
			if (sz.length() == 0)
			{
				m_bLoginCodes = true;
				pHttp.GetLvTable(uuid);
			}
			else
			{
				Confirm(sz, new Runnable() { public void run() { Pay(); }}, null);
			}
			break;
		case 41:
			// Other texts are ignored.
			if (sz.equals("itemtable")) pHttp.GetItemTable(uuid);
			else if (sz.equals("chartable")) pHttp.GetCharTable(uuid);
			break;
		case 43:
			// A new player gets the server's characters; a saved roster stays as it was kept.
			if (CharManager.GetInstance().GetSize() == 0)
			{
				pHttp.GetUserChar(m_iWebIndex);
			}
			else
			{
				ShopItemManager.GetInstance().CheckCharOpen(false);
				// No further request follows on this path, so the progress dialog is closed here.
				if (m_Progress != null) m_Progress.dismiss();
			}
			break;
		case 39:
			// sz must contain a comma: the text before the first one is the title and the rest,
			// which may hold more commas, is the message.
			int iComma = sz.indexOf(',');
			Confirm(sz.substring(0, iComma), sz.substring(iComma + 1), new Runnable() { public void run() { BuyItem(); }}, null);
			break;
		case 30: case 35:
			// The first 35 after login is consumed and clears the flag; later ones offer the
			// character for elt, while 30 offers it for coins.
			if (what == 35 && m_bLoginCodes)
			{
				m_bLoginCodes = false;
				break;
			}
			final int ichar = Shop.GetInstance().m_iSelectChar;
			final boolean bElt = what == 35;
			final int iPrice = bElt ? ShopItemManager.GetInstance().GetCharElt(ichar) : ShopItemManager.GetInstance().GetCharCoin(ichar);
			Confirm(BackGround.GetInstance().m_szPlayerName[ichar], "[ " + GetString(bElt ? R.string.elt : R.string.coin) + " : " + iPrice + " ]",
					new Runnable() { public void run() {
						// Only the currency being used is checked. Example: a price of 300 coins
						// with 200 held needs 100 more, so a coin pack is offered and nothing is
						// bought.
						if (!Afford(bElt ? 0 : iPrice, bElt ? iPrice : 0)) return;
						// The price is taken off locally before BuyChar is sent, then saved.
						if (bElt) pGame.m_iElt -= iPrice; else pGame.m_iMyCoin -= iPrice;
						pHttp.BuyChar(uuid, String.valueOf(ichar));
						SaveNormal();
					}}, null);
			break;
		case 11:
			// The character is read when the dialog opens, so changing the selection later does
			// not change which one is tested.
			final int iup = Select.GetInstance().m_iCharacter;
			Confirm(GetString(R.string.lvuptest), BackGround.GetInstance().m_szPlayerName[iup],
					new Runnable() { public void run() { LvUpStage.GetInstance().InitStage(iup); }}, null);
			break;
		case 27:
			LvUpStage.GetInstance().InitStage(Select.GetInstance().m_iCharacter);
			break;
		case 14:
			Toast.makeText(this, GetString(R.string.uptest_failed), Toast.LENGTH_LONG).show();
			pGame.InitTitle(1);
			break;
		case 48:
			final int iforce = Select.GetInstance().m_iCharacter;
			Confirm(GetString(R.string.force_training_mode), BackGround.GetInstance().m_szPlayerName[iforce],
					new Runnable() { public void run() { ForceUp.GetInstance().InitForce(iforce); }}, null);
			break;
		case 33:
			final int itry = Select.GetInstance().m_iSelectChehum;
			Confirm(BackGround.GetInstance().m_szPlayerName[itry], sz,
					new Runnable() { public void run() { pGame.m_iGameChehumCharacter[itry] = 1; }}, null);
			break;
		case 34:
			Confirm(GetString(R.string.chehum_over), new Runnable() { public void run() {
				pGame.ResetChehumChar();
				Select.GetInstance().ProcBackButton();
			}}, null);
			break;
		// Codes BtAnswer does not match either are ignored.
		default:
			BtAnswer(what);
		}
	}

	void SaveValue(String sz)
	{
		String[] v = sz.split(",");
		// Only these two keys are stored as ints, matching LoadData's getInt; every other key is
		// stored as a string. A text with no comma stores an empty string.
		if (v[0].equals("tutorial") || v[0].equals("ccsun")) m_Pref.edit().putInt(v[0], Integer.parseInt(v[1])).apply();
		else m_Pref.edit().putString(v[0], v.length > 1 ? v[1] : "").apply();
	}

	void OpenUrl(String url)
	{
		try
		{
			// When no app can open the address, the exception is caught and nothing happens.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (Exception e)
		{
		}
	}

	/** Yes continues the lost game by buying a Ki pack and spending one Ki; no ends it. */
	void Continue()
	{
		// The Ki pack is ShopItemManager item 1, and its price is checked in both currencies.
		if (!Afford(ShopItemManager.GetInstance().GetCoin(1), ShopItemManager.GetInstance().GetElt(1)))
		{
			GameMain.GetInstance().InitTitle(1);
			return;
		}
		// 3 marks a versus continue.
		m_iGameContinueFlag = GameMain.m_iGameState == 7 ? 4 : 3;
		HttpManager.GetInstance().BuyItem(String.valueOf(m_iWebIndex), String.valueOf(Select.GetInstance().m_iCharacter), "1", "");
	}

	/** A price the player can't pay is refused, with the smallest pack that covers it offered. */
	boolean Afford(int icoin, int ielt)
	{
		// Held amounts lose the base before the comparison. Example: m_iMyCoin 2071 means 200
		// coins, so a price of 300 needs 100.
		int iNeedCoin = icoin - (GameMain.GetInstance().m_iMyCoin - m_iGIJUN);
		int iNeedElt = ielt - (GameMain.GetInstance().m_iElt - m_iGIJUN);
		// Coins are checked first; if both currencies are short, only a coin pack is offered.
		if (iNeedCoin > 0) Shop.GetInstance().Select_Auto_Coin(iNeedCoin);
		else if (iNeedElt > 0) Shop.GetInstance().Select_Auto_Elt(iNeedElt);
		else return true;
		return false;
	}

	void BuyItem()
	{
		ShopItemManager pItem = ShopItemManager.GetInstance();
		if (!Afford(pItem.m_iSelectCoin, pItem.m_iSelectElt)) return;
		String uuid = String.valueOf(m_iWebIndex);
		int iItem = pItem.m_iSelectItem;
		int ichar = Shop.GetInstance().m_iSelectChar;
		// Ids 99, 110 and 120 are random purchases sent to their own requests; any other item goes
		// through BuyItem with its item data.
		if (iItem == 99)
		{
			// The box's reveal (ShopItemEffect, type 99) shows BuyTotalItemRand's results: fighters 0..37 and negative codes.
			HttpManager.GetInstance().BuyTotalItemRand(m_iWebIndex, String.valueOf(ichar));
		}
		else if (iItem == 110)
		{
			HttpManager.GetInstance().BuyItemRandChar(m_iWebIndex, String.valueOf(iItem), ichar);
		}
		else if (iItem == 120)
		{
			HttpManager.GetInstance().BuyItemRandCharS(m_iWebIndex, String.valueOf(iItem), ichar);
		}
		else
		{
			HttpManager.GetInstance().BuyItem(uuid, String.valueOf(ichar), String.valueOf(iItem), String.valueOf(pItem.GetItemData(iItem)));
		}
	}

	/**
	 * Indexed by Shop's m_iCashItem, so that index must stay within 0..10.
	 */
	static final String[] m_szBillCode = { "B_BC2000", "B_BC5000", "B_BC10000", "B_BC20000", "B_BC50000",
		"B_BE1000", "B_BE3500", "B_BE6000", "B_BE13000", "B_BE42000", "B_BE75000" };

	/** A coin or elt pack is paid through the carrier billing; only a paid answer credits it. */
	void Pay()
	{
		final int iCash = Shop.GetInstance().m_iCashItem;
		SmsPayTelecom_EGame.getInstance().pay(this, iCash, new SmsPayFactory.SmsPayListener() {
			public void onPaid(String payCode)
			{
				// The order id is the uuid and the time in ms, e.g. uuid 57 at 1234 ms gives
				// "57-1234".
				String orderid = m_iWebIndex + "-" + System.currentTimeMillis();
				HttpManager.GetInstance().AddPurchase(String.valueOf(m_iWebIndex), orderid, m_szBillCode[iCash], FileIO.DeviceID, FileIO.GetInstance().PhoneNum);
				HttpManager.GetInstance().AddLogBill("MF2", String.valueOf(m_iWebIndex), orderid, m_szBillCode[iCash], FileIO.DeviceID, FileIO.GetInstance().PhoneNum);
			}
			public void onFailed(String payCode)
			{
				SendHandler(1, GetString(R.string.pay_failed));
			}
		}, false);
	}

	// =-----------------------
	// ・Bluetooth versus: the link to the other phone
	// =-----------------------
	static final UUID BT_UUID = UUID.fromString("6f2c8a3e-3c1b-4a8e-9d57-1c0f5a7e2b41");
	static BluetoothServerSocket m_BtServer;
	static BluetoothSocket m_BtSocket;
	static OutputStream m_BtOut;

	static void BtWrite(byte[] buf, int len)
	{
		try
		{
			// With no link open the write is dropped; a failed write treats the link as lost.
			if (m_BtOut != null) m_BtOut.write(buf, 0, len);
		}
		catch (Exception e)
		{
			BtLost();
		}
	}

	/** Closes the link; a peer that is still there is told first. */
	static void BtClose()
	{
		try
		{
			// The server socket is closed first, which ends a blocked accept.
			if (m_BtServer != null) m_BtServer.close();
			if (m_BtSocket != null) m_BtSocket.close();
		}
		catch (Exception e)
		{
		}
		m_BtServer = null;
		m_BtSocket = null;
		m_BtOut = null;
	}

	static void BtLost()
	{
		// BtClose nulls the socket, so only the first call after a loss sends code 7.
		if (m_BtSocket != null)
		{
			BtClose();
			SendHandler(7, "");
		}
	}

	/** Leaving the session: the peer gets MC_GAMEEXIT and both go back to the title. */
	static void BtLeave()
	{
		byte[] data = new byte[512];
		// The packet is a 2-byte length and then the type byte; if SetChar writes one byte, the
		// length is 3.
		int len = 2 + Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_GAMEEXIT.ordinal(), data, 2);
		Parse.GetInstance().SetShort((short) len, data, 0);
		BtWrite(data, len);
		// Written before the close so the peer still gets it.
		BtClose();
		GameMain.GetInstance().InitTitle(1);
	}

	void BtAnswer(int what)
	{
		final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		switch (what)
		{
		case 3:
			if (adapter == null) Toast.makeText(this, GetString(R.string.bluetooth_none), Toast.LENGTH_LONG).show();
			else if (!adapter.isEnabled()) startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
			break;
		case 4:
			if (adapter == null) break;
			// 1 marks the host.
			GameMain.GetInstance().m_iMaster = 1;
			BtWait();
			new Thread(new Runnable() { public void run() {
				try
				{
					m_BtServer = adapter.listenUsingRfcommWithServiceRecord("cfr", BT_UUID);
					// accept blocks until one peer connects; the server is then closed, so no
					// second peer can join.
					BluetoothSocket socket = m_BtServer.accept();
					m_BtServer.close();
					m_BtServer = null;
					BtConnected(socket);
				}
				catch (Exception e)
				{
					BtLost();
				}
			}}).start();
			break;
		case 5:
			if (adapter == null) break;
			GameMain.GetInstance().m_iMaster = 0;
			// Only paired devices are listed.
			final BluetoothDevice[] devices = adapter.getBondedDevices().toArray(new BluetoothDevice[0]);
			String[] names = new String[devices.length];
			for (int i = 0; i < devices.length; i++) names[i] = devices[i].getName() + " " + devices[i].getAddress();
			Show(new AlertDialog.Builder(this).setTitle(GetString(R.string.title_room_connect)).setItems(names, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, final int which)
				{
					BtWait();
					new Thread(new Runnable() { public void run() {
						BluetoothSocket socket = null;
						try
						{
							socket = devices[which].createRfcommSocketToServiceRecord(BT_UUID);
							socket.connect();
							BtConnected(socket);
						}
						catch (Exception e)
						{
							// The link may not be set yet, so the socket is closed here; code 7 closes the link and the wait.
							try { if (socket != null) socket.close(); } catch (Exception e2) { }
							SendHandler(7, "");
							SendHandler(1, GetString(R.string.none_error));
						}
					}}).start();
				}
			}).create());
			break;
		case 6:
			// The match is over: the result is kept and both phones pick again.
			boolean bWin = GameMain.GetInstance().m_iPlayerWin >= 2;
			HttpManager.GetInstance().AddWinLose(String.valueOf(m_iWebIndex), bWin ? "1" : "0", bWin ? "0" : "1");
			Toast.makeText(this, GetString(bWin ? R.string.win : R.string.lose), Toast.LENGTH_LONG).show();
			Select.GetInstance().InitSelect(false);
			break;
		case 7:
			// Code 7 closes the link and every dialog, including the wait dialog BtWait opened.
			BtClose();
			CloseDialogs();
			break;
		case 8:
			CloseDialogs();
			break;
		case 9:
			Confirm(GetString(R.string.title_back), new Runnable() { public void run() { BtLeave(); }}, null);
			break;
		}
	}

	void BtWait()
	{
		if (m_Progress == null) m_Progress = new ProgressDialog(this);
		m_Progress.setMessage(GetString(R.string.title_room_make));
		m_Progress.show();
	}

	/** Both sides send their version; the host then sends both phones to select. */
	static void BtConnected(BluetoothSocket socket) throws Exception
	{
		// Runs on the connecting thread. The socket field is set before the reader starts, so a
		// loss found by the reader can close it.
		m_BtSocket = socket;
		final InputStream in = socket.getInputStream();
		m_BtOut = socket.getOutputStream();
		new Thread(new Runnable() { public void run() {
			byte[] buf = new byte[2048];
			try
			{
				int n;
				// read gives -1 at the end of the stream, which ends the loop. AddPacket gets the
				// shared buffer, and the next read overwrites it.
				while ((n = in.read(buf)) > 0)
				{
					synchronized (GameSocket.GetInstance())
					{
						GameSocket.GetInstance().AddPacket(buf, n);
					}
				}
			}
			catch (Exception e)
			{
			}
			BtLost();
		}}).start();
		// Uses m_Instance, so an Activity must be alive when a link comes up.
		synchronized (m_Instance.GameLock())
		{
			GameSocket.GetInstance().SendVersion();
			// Only the host sends MC_SELECT_GO, closes its wait dialog with code 8 and enters
			// select.
			if (GameMain.GetInstance().m_iMaster == 1)
			{
				byte[] data = new byte[512];
				int len = 2 + Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.MC_SELECT_GO.ordinal(), data, 2);
				Parse.GetInstance().SetShort((short) len, data, 0);
				sendMessage2(data);
				SendHandler(8, "");
				Select.GetInstance().InitSelect(false);
			}
		}
	}

	// =-----------------------
	// ・Dialogs
	// =-----------------------
	void Show(Dialog d)
	{
		// At most one dialog is kept.
		if (m_Dialog != null && m_Dialog.isShowing()) m_Dialog.dismiss();
		m_Dialog = d;
		d.show();
	}

	void CloseDialogs()
	{
		if (m_Dialog != null && m_Dialog.isShowing()) m_Dialog.dismiss();
		if (m_Progress != null && m_Progress.isShowing()) m_Progress.dismiss();
	}

	void Confirm(String msg, Runnable yes, Runnable no)
	{
		Confirm(null, msg, yes, no);
	}

	/** Yes and no run their action in step with the game loop. */
	void Confirm(String title, String msg, final Runnable yes, final Runnable no)
	{
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which)
			{
				// A null action makes that button only close the dialog. The dialog can't be
				// cancelled, so one of the two buttons always closes it.
				Runnable r = which == DialogInterface.BUTTON_POSITIVE ? yes : no;
				if (r == null) return;
				synchronized (GameLock())
				{
					r.run();
				}
			}
		};
		Show(new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setCancelable(false)
				.setPositiveButton(android.R.string.ok, l).setNegativeButton(android.R.string.cancel, l).create());
	}
}
