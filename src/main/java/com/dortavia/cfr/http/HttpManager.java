/*
 * Connects the game to its web back end. Each network method checks login state, starts a new
 * thread that posts form fields through HttpPostSender, parses the JSON reply and writes the
 * results into singletons such as CharManager, GameMain, Exp and ShopItemManager. Progress and
 * results are reported to SifaActivity through numbered SendHandler codes. CheckLogin has to
 * succeed first, because it sets m_bLoginFlag, the web index, the version flag and the base URL
 * that many later requests read. Several shop and reward methods never touch the network and only
 * change local state, and the worker threads share the fields of the single instance with the
 * caller's thread.
 */
package com.dortavia.cfr.http;

import com.dortavia.cfr.CharManager;
import com.dortavia.cfr.EffectManager;
import com.dortavia.cfr.Exp;
import com.dortavia.cfr.FileIO;
import com.dortavia.cfr.ForceUp;
import com.dortavia.cfr.GameMain;
import com.dortavia.cfr.GameValue;
import com.dortavia.cfr.R;
import com.dortavia.cfr.ShopItemEffect;
import com.dortavia.cfr.ShopItemManager;
import com.dortavia.cfr.SifaActivity;
import com.dortavia.cfr.SoundManager;
import com.dortavia.cfr.Stage;
import com.dortavia.cfr.UserManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * There is only one eagerly built instance, and every network method starts its own Thread with an
 * anonymous Runnable, so several requests can be in flight at once while sharing the fields below.
 */
public class HttpManager {
	
	/**
	 * Created when the class loads, so GetInstance never returns null and needs no locking.
	 */
	private static HttpManager m_Instance = new HttpManager();
	CookieHTTP m_Cookie = new CookieHTTP();
	
	public static HttpManager GetInstance(){
		return m_Instance;
	}
	
	/**
	 * Prefix joined to each script name. It is read when a request's Runnable is constructed on
	 * the caller's thread, so a change made later by CheckLogin only affects requests started
	 * after that change.
	 */
	String m_szBaseURL = "http://203.0.113.10/";
	
	/**
	 * In CheckLogin this picks the login script (0 picks one, any other value the other) and which
	 * version comparison runs. Values from 1 to 99 also make a successful login call SendGetNews.
	 */
	public int m_iRealServer = 0;
	
	boolean m_bRegisterFlag = false;
	/**
	 * Set only by CheckLogin's worker thread. While it is false, AddMultiChar, GetItemTable,
	 * ChkLvTest, CallMoveDevice, GetUserRank and GetCharTable return without sending anything.
	 */
	public boolean m_bLoginFlag = false;
	/**
	 * Set true once GetCharTable has loaded the character price table; nothing in this class
	 * clears it.
	 */
	public boolean m_bInfoFlag = false;
	
	/**
	 * Latched true when a login reply carries VerNum -1. Once it is set, the guarded network
	 * methods only show the notwebver message and return, and nothing in this class resets it.
	 */
	boolean m_bNotVerFlag = false;
	
	/**
	 * Version numbers that CheckLogin has accepted. Both start at 0, so the first positive VerNum
	 * passes either comparison, and each comparison reads one of these fields and writes the
	 * other.
	 */
	int  m_iRealServerVersion = 0;
	int  m_iTestServerVersion = 0;
	
	/**
	 * Filled by SendRank from the rank reply. m_iMyScore holds the level derived from the reported
	 * score rather than the score itself, and m_iMyFace holds the best character's number.
	 */
	public int m_iMyRank;
	public String m_szMyName;
	public int m_iMyScore;
	public int m_iMyFace;
	
	/**
	 * Login id stored by CheckLogin and later sent by EndMF2; it stays empty until a CheckLogin
	 * worker has run.
	 */
	String szId = "";
	
	/**
	 * m_szDate receives the raw reply body of GetDate or GetDateChina and keeps its old value when
	 * that request fails. m_szID is the ID that SendRank sends and hashes.
	 */
	public String m_szDate = "";
	public String m_szID = "";
	
	/**
	 * Posts the login id and decides the outcome from the reply, a JSON array of rows with string
	 * fields uuid, VerNum and, for the matched row, userid. The outcome is signalled only through
	 * SendHandler codes, the login flag and SifaActivity's web index, never through a return
	 * value.
	 */
	public void CheckLogin(String userid){
		SifaActivity.SendHandler(-1, "");

		Thread t=new Thread(new Runnable() { 
			// The script choice is fixed here, on the calling thread, from m_iRealServer and the
			// base URL as they stand at call time.
			String path = m_szBaseURL+(m_iRealServer==0?"CheckLogin.asp":"RCheckLogin.asp");
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	params.add(new BasicNameValuePair("id", userid));
			    	// Stored before the post, so EndMF2 can send this id even if the request later
			    	// fails.
			    	szId = userid;
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	JSONArray List = new JSONArray(strResult);
			    	
			    	String szUserid = "";
			    	
			    	// Rows are scanned in order and the scan stops at the first row whose uuid is
			    	// 0 or more. Rows after it are never read, including their VerNum.
			    	if(List.length() > 0){
			    		for(int i = 0; i < List.length(); i++){
			        		JSONObject list = (JSONObject)List.get(i);
			        		int index = Integer.parseInt(list.getString("uuid"));
			        		int vernum = Integer.parseInt(list.getString("VerNum"));
			        		int iVerNum = 0;
			        		if(vernum == -1){
			        			// Because the flag is tested before it is set, the notwebver
			        			// message appears only the first time a -1 is seen, even across
			        			// repeated logins.
			        			if(m_bNotVerFlag == false){
				        			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notwebver));
			        			}
			        			m_bNotVerFlag = true;
			        		}else{
			        			// Example: with m_iRealServer 0 and m_iTestServerVersion 0, a
			        			// VerNum of 3 sets the fixed base URL and records 3 in
			        			// m_iRealServerVersion. A VerNum of 0 fails the comparison and
			        			// clears the base.
			        			if(m_iRealServer == 0){
			        				iVerNum = vernum;
			            			if(iVerNum > m_iTestServerVersion){
			            				m_szBaseURL = "http://203.0.113.10/";
			            				m_iRealServerVersion = iVerNum;
			            			}else{
			            				m_szBaseURL = "";
			            			}
			        			}else if(m_iRealServer == 1){
			        				iVerNum = vernum;
				        			if(iVerNum > m_iRealServerVersion){
				        				m_szBaseURL = "http://203.0.113.10/";
				        				m_iTestServerVersion = iVerNum;
				        			}else{
				        				m_szBaseURL = "";
				        			}
			        			}
			        			
			        		}
			        		
			            	// The first non-negative uuid becomes the web index that later replies
			            	// are matched against, and that row's userid is handed to UserManager.
			            	if(index >= 0){
			            		SifaActivity.m_iWebIndex = index;
			            		szUserid = list.getString("userid");
			        			UserManager.GetInstance().SetUserID(szUserid);
			            		break;
			            	}
			           }
			    	}
			    	
			    	// SifaActivity.m_iWebIndex is not reset at the start, so when no row has a
			    	// non-negative uuid this decision uses the value left by an earlier call. An
			    	// index of 0 counts as not logged in but, unlike a negative index, shows no
			    	// guest message.
			    	if(SifaActivity.m_iWebIndex < 0 || SifaActivity.m_iWebIndex == 0){
			    		if(m_bNotVerFlag == false && SifaActivity.m_iWebIndex < 0){
				    		SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.login_guest));
			    		}
			    		m_bLoginFlag = false;
			    		SifaActivity.m_bWebConnect = false;
			    		SifaActivity.SendHandler(0, "");
			    	}else if(SifaActivity.m_iWebIndex > 0){
			    		// A positive index with an empty userid is treated as invalid data: the
			    		// index is forced to 0 and the login flag stays false.
			    		if(szUserid.length() == 0){
				    		SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.invaliddata1));
				    		SifaActivity.m_iWebIndex = 0;
				    		m_bLoginFlag = false;
				    		SifaActivity.SendHandler(0, "");
			    		}else{
			    			// The login flag is raised before the follow-up handler codes are
			    			// posted, so anything those codes trigger already passes the login
			    			// checks of the other methods.
			    			m_bLoginFlag = true;
			    			SifaActivity.SendHandler(25, "");
			    			
			    			SifaActivity.m_bWebConnect = false;
			    			// Only server modes 1 to 99 call SendGetNews; mode 0 and values of 100
			    			// or more skip it.
			    			if(m_iRealServer >= 1 && m_iRealServer <= 99){
			    				SendGetNews();
			    			}
			    			
					    	SifaActivity.SendHandler(17, "");
			    			SifaActivity.SendHandler(18, "");
			    			
			    			SifaActivity.SendHandler(-12, "");
			    			
			    			SifaActivity.SendHandler(19, "");
			    			
			    			SifaActivity.SendHandler(22, "");
			    			SifaActivity.SendHandler(35, "");
			    			
			    			SifaActivity.SendHandler(45, "");
			    		}
			    	}
			    }catch(Exception e){
			    	SifaActivity.m_bWebConnect = false;
			    	
			    	// A failure after the user gave up, or while the web index is 0, ends
			    	// silently; otherwise codes 0 and 37 are posted. Parse errors in the reply
			    	// also land here, for example a non-numeric uuid.
			    	if(SifaActivity.m_bGiveUpFlag || SifaActivity.m_iWebIndex == 0){
			    		return;
			    	}
			    	
					SifaActivity.SendHandler(0, "");
					SifaActivity.SendHandler(37, "");
		    	}	    	
		    } 
		});
		t.start();
	}
	
	/**
	 * Posts the stored login id and FileIO's device id and ignores the reply body. Only a thrown
	 * exception is reported, as the none_error message.
	 */
	public void EndMF2(){
		SifaActivity.SendHandler(-1, "");
		
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"MF2_End.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	String szId = HttpManager.this.szId;
			    	params.add(new BasicNameValuePair("id", szId));
			    	FileIO.GetInstance();
			    	String szDeviceID = FileIO.DeviceID;
			    	params.add(new BasicNameValuePair("deviceid", szDeviceID));
			    	HttpPostSender.sendPost(path, params);
			    	
			    	// Both value tags are posted once the send returns, whatever the server
			    	// answered.
			    	SifaActivity.SendHandler(16, "normal_value");
					SifaActivity.SendHandler(16, "char_value");
			    }catch(Exception e){
			    	SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Loads the user's characters from a JSON array whose fields arrive as strings and are parsed
	 * to int. A character already alive in CharManager is overwritten in place and any other is
	 * added with its cuid, so repeating the call creates no duplicates.
	 */
	public void GetUserChar(final Integer userindex){
		
		SifaActivity.SendHandler(-1, SifaActivity.GetString(R.string.getuserinfo));
		
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"GetUserChar.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	params.add(new BasicNameValuePair("uuid", userindex.toString()));
			    	
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	
			    	JSONArray List = new JSONArray(strResult);
			    	
			    	if(List.length() > 0){
			    		for(int i = 0; i < List.length(); i++){

			    			JSONObject list = (JSONObject)List.get(i);
			    			int cuid = Integer.parseInt(list.getString("cuid"));
			    			int charNo = Integer.parseInt(list.getString("charNo"));
			    			int lv = Integer.parseInt(list.getString("lv"));
			    			int exp = Integer.parseInt(list.getString("exp"));
			    			int power = Integer.parseInt(list.getString("power"));
			    			int force = Integer.parseInt(list.getString("force"));
			    			int condition = Integer.parseInt(list.getString("condition"));
			    			int state = Integer.parseInt(list.getString("state"));

			    			if(CharManager.GetInstance().GetCharLive(charNo) == true){
								CharManager.GetInstance().SetCharValue(charNo, lv, exp, power, force, condition, state);
			    			}else{
			    				CharManager.GetInstance().AddChar(cuid, charNo, lv, exp, power, force, condition, state);
			    			}
			    		}
			    		
			    		// Runs only when at least one row arrived. An empty array leaves
			    		// CharManager unchanged but still posts the end codes.
			    		ShopItemManager.GetInstance().CheckCharOpen(false);
			    	}
			    	
			    	SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(41, "end");
					SifaActivity.SendHandler(0, "");
			    }catch(Exception e){
			    	SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	
	/**
	 * Applies win and lose deltas to GameMain locally, with no request. Win is parsed and added
	 * before lose is parsed, so a non-numeric lose throws NumberFormatException after m_iWin has
	 * already changed. Example: win "1" and lose "0" raise m_iWin by 1.
	 */
	public void AddWinLose(final String userindex, String win, String lose){
		
		GameMain.GetInstance().m_iWin += Integer.parseInt(win);
		GameMain.GetInstance().m_iLose += Integer.parseInt(lose);
		
		SifaActivity.SendHandler(16, "normal_value");
	}
	
	
	/**
	 * Adds a character locally with level, exp, power and force 0, condition 50 and state 100,
	 * following the argument order of GetUserChar's AddChar call, and marks it opened in the shop.
	 * When the character is already alive nothing happens and no code is posted.
	 */
	public void AddChar(final String userindex, String charNo){
		
		if(CharManager.GetInstance().GetCharLive(Integer.parseInt(charNo)) == false){
			CharManager.GetInstance().AddChar(0, Integer.parseInt(charNo), 0, 0, 0, 0, 50, 100);
			ShopItemManager.GetInstance().SetOpend(Integer.parseInt(charNo));
			
			SifaActivity.SendHandler(16, "char_value");
		}
		
	}
	
	
	/**
	 * Reports every slot flagged 1 in GameMain.m_iGameLiveCharacter in one post, then adds the
	 * characters the server returns and clears all the flags. The reply is only applied when its
	 * uuid equals the web index set by CheckLogin.
	 */
	public void AddMultiChar(final String userindex){
		
		if((SifaActivity.m_bOnline == false) || (m_bLoginFlag == false) ){
			return;
		}
		
		if(m_bNotVerFlag == true){
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notwebver));
			return;
		}
		
		SifaActivity.SendHandler(-1, "");
		
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"AddCharMulti.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	params.add(new BasicNameValuePair("uuid", userindex));
			    	int ii = 0;
			    	
			    	// flagged characters are sent with an offset of 12
			    	for(ii = 0; ii < GameMain.GetInstance().m_iGameLiveCharacter.length; ii++){
			    		if(GameMain.GetInstance().m_iGameLiveCharacter[ii] == 1){
			    			// Example: a flag in slot 3 produces the field charNo_15 with value 1.
			    			// Unflagged slots send nothing, so an array with no flags posts only
			    			// uuid.
			    			int inum = ii + 12;
			    			String szCharNo = String.valueOf(1);
			    			params.add(new BasicNameValuePair("charNo_"+inum, szCharNo));
			    		}
			    	}
			    	
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	JSONArray List = new JSONArray(strResult);
			    	
			    	int result = -1;
			    	// get(0) throws on an empty reply array, which leads to the none_error path.
			    	JSONObject list = (JSONObject)List.get(0);
			    	result = Integer.parseInt(list.getString("uuid"));
			    	
			    	// A negative uuid stops the method before any local change, so the flags in
			    	// m_iGameLiveCharacter stay set.
			    	if(result < 0){
			    		SifaActivity.SendHandler(0, "");
			    		SifaActivity.m_bWebConnect = false;
						return;
			    	}
			    	
			    	// A non-negative uuid that differs from the web index skips all local changes
			    	// and posts no codes, leaving m_bWebConnect as it was.
			    	if(SifaActivity.m_iWebIndex == result && List.length() > 0){
			    		for(int i = 0; i < List.length(); i++){
			    			list = (JSONObject)List.get(i);
			    			int cuid = Integer.parseInt(list.getString("cuid"));
			    			int charNo = Integer.parseInt(list.getString("charNo"));
			    			// Characters returned by the server get condition 50 and state 50,
			    			// unlike the 50 and 100 used by AddChar and BuyChar.
			    			CharManager.GetInstance().AddChar(cuid, charNo, 0, 0, 0, 0, 50, 50);
			    			SifaActivity.m_bWebConnect = false;
		    			}
			    		
			    		SifaActivity.SendHandler(0, "");
			    		
			    		// Code 15 is posted once per slot, so an array of n slots yields n posts,
			    		// followed by a single code 44.
			    		for(ii = 0; ii < GameMain.GetInstance().m_iGameLiveCharacter.length; ii++){
			    			GameMain.GetInstance().m_iGameLiveCharacter[ii] = 0;
			    			SifaActivity.SendHandler(15, "");
			    		}				    		
			    		
			    		SifaActivity.SendHandler(44, "");
			    	}
			    }catch(Exception e){
			    	SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Only stages the coin amount for display and changes neither m_iMyCoin nor m_iElt. With
	 * bTransfer true the call has no effect. m_iExpView 3 and a fresh m_lDelay timestamp are the
	 * same view state that AddUserRecord sets.
	 */
	public void AddCoinElt(final String userindex, String coin, String elt, boolean bTransfer){
		
		if(bTransfer == false){
			GameValue.m_iGetCoinView = Integer.parseInt(coin);
			GameValue.m_iGetCoin = 0;
			GameMain.GetInstance().m_iExpView = 3;
			GameMain.GetInstance().m_lDelay = System.currentTimeMillis();
		}
	}
	
	/**
	 * Combines the effects of AddWinLose and of AddCoinElt with bTransfer false: the win and lose
	 * deltas are added and the coin amount is staged for display, then code 16 is posted once.
	 */
	public void AddUserRecord(final String userindex, String coin, String elt, String win, String lose, String lv, String exp){
		
		GameMain.GetInstance().m_iWin += Integer.parseInt(win);
		GameMain.GetInstance().m_iLose += Integer.parseInt(lose);

		GameValue.m_iGetCoinView = Integer.parseInt(coin);
		GameValue.m_iGetCoin = 0;
		
		GameMain.GetInstance().m_iExpView = 3;
		GameMain.GetInstance().m_lDelay = System.currentTimeMillis();
		
		SifaActivity.SendHandler(16, "normal_value");
	}
	
	/**
	 * Registers a purchase with the server and, when the first reply row's uuid is non-negative,
	 * credits the currency tied to the product code. InitWebConnect(9) runs on the caller's thread
	 * before the worker starts.
	 */
	public void AddPurchase(final String userindex, final String orderid, final String bCode, final String deviceid, final String phonenum){
		
		SifaActivity.SendHandler(-1, "");
		
		SifaActivity.InitWebConnect(9);
		
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"AddPurchase.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	
			    	params.add(new BasicNameValuePair("uuid", userindex));
			    	params.add(new BasicNameValuePair("orderid", orderid));
			    	params.add(new BasicNameValuePair("bCode", bCode));
			    	params.add(new BasicNameValuePair("deviceid", deviceid));
			    	params.add(new BasicNameValuePair("phonenum", phonenum));
			    	
			    	String szMarket = String.valueOf(1);
			    	params.add(new BasicNameValuePair("fMarket", szMarket));
			    	
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	JSONArray List = new JSONArray(strResult);
				
					int result = -1;
					JSONObject list = (JSONObject)List.get(0);
					result = Integer.parseInt(list.getString("uuid"));
					
					// A negative uuid means the purchase was refused: nothing is credited and code
					// 0 is posted, and -1818 additionally posts code 200.
					if(result < 0){
						SifaActivity.SendHandler(0, "");
						SifaActivity.m_bWebConnect = false;
						if(result == -1818){
							SifaActivity.SendHandler(200, "");
						}
						return;
					}
					
					// Each product code is compared with equals, so at most one block below runs.
					// An unknown code credits nothing but still reaches code 0 at the end.
					// Example: "B_BE3500" adds 3500 to m_iElt and posts its message and code 16.
					if(bCode.equals("B_BC2000")){
						GameMain.GetInstance().m_iMyCoin += 2000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy2000coin_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BC5000")){
						GameMain.GetInstance().m_iMyCoin += 5000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy5000coin_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BC10000")){
						GameMain.GetInstance().m_iMyCoin += 10000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy10000coin_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BC20000")){
						GameMain.GetInstance().m_iMyCoin += 20000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy20000coin_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BC50000")){
						GameMain.GetInstance().m_iMyCoin += 50000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy50000coin_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					
					
					if(bCode.equals("B_BE1000")){
						GameMain.GetInstance().m_iElt += 1000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy1000elt_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BE3500")){
						GameMain.GetInstance().m_iElt += 3500;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy3500elt_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BE6000")){
						GameMain.GetInstance().m_iElt += 6000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy6000elt_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BE13000")){
						GameMain.GetInstance().m_iElt += 13000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy13000elt_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BE42000")){
						GameMain.GetInstance().m_iElt += 42000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy42000elt_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					if(bCode.equals("B_BE75000")){
						GameMain.GetInstance().m_iElt += 75000;
						SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.buy75000elt_complete));
						SifaActivity.SendHandler(16, "normal_value");
					}
					
					SifaActivity.SendHandler(0, "");
			    	SifaActivity.m_bWebConnect = false;
			    }catch(Exception e){
			    	SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Adds and opens the character locally without checking whether it is already alive, unlike
	 * AddChar; how a duplicate number is handled is left to CharManager.AddChar.
	 */
	public void BuyChar(final String userindex, String charNo){
		
		CharManager.GetInstance().AddChar(0, Integer.parseInt(charNo), 0, 0, 0, 0, 50, 100);
		ShopItemManager.GetInstance().SetOpend(Integer.parseInt(charNo));
		SifaActivity.SendHandler(16, "char_value");
	}
	
	/**
	 * Rebuilds Exp's level tables from a JSON object holding a char array and a user array. It has
	 * no login or version guard and posts no start code.
	 */
	public void GetLvTable(final String uuid){
		
		Thread t=new Thread(new Runnable() {
			String path = m_szBaseURL+"GetLvTable.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
		    		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		    		params.add(new BasicNameValuePair("uuid", uuid));
		    		String strResult = HttpPostSender.sendPost(path, params);
				    
				    JSONObject json = new JSONObject(strResult);
				    JSONArray List = json.getJSONArray("char");
				    // Both arrays are fetched before anything is released, so a reply missing
				    // either key throws before the existing tables are touched.
				    JSONArray List2 = json.getJSONArray("user");
				    
			    	// Release runs only for a non-empty char array, so an empty one keeps the old
			    	// character table. The user rows are added with no separate Release before
			    	// them.
			    	if(List.length() > 0){
			    		Exp.GetInstance().Release();
			    		
			    		 for(int i = 0; i< List.length(); i++){
			    			 JSONObject list = (JSONObject)List.get(i);
			    			 int ilv = Integer.parseInt(list.getString("Lv"));
			    			 int iexp = Integer.parseInt(list.getString("NextExp"));
			    			 int icoin = Integer.parseInt(list.getString("NextPriCoin"));
			    			 int ielt = Integer.parseInt(list.getString("NextPriElt"));
			    			 int maxhp = Integer.parseInt(list.getString("MaxHP"));
			    			 int maxpow = Integer.parseInt(list.getString("MaxPower"));
			    			 int maxfoc = Integer.parseInt(list.getString("MaxForce"));
			    			 
			    			 Exp.GetInstance().AddCharExp(ilv, iexp);
			    			 Exp.GetInstance().AddPriCoin(ilv, icoin);
			    			 Exp.GetInstance().AddPriElt(ilv, ielt);
			    			 Exp.GetInstance().AddMaxHP(ilv, maxhp);
			    			 Exp.GetInstance().AddMaxPow(ilv, maxpow);
			    			 Exp.GetInstance().AddMaxFoc(ilv, maxfoc);
				        }
			    	}
			    	
			    	if(List2.length() > 0){
			    		 for(int i = 0; i< List2.length(); i++){
			    			 JSONObject list = (JSONObject)List2.get(i);
			    			 
			    			 int ilv = Integer.parseInt(list.getString("Lv"));
			    			 int iexp = Integer.parseInt(list.getString("NextExp"));

			    			 Exp.GetInstance().AddUserExp(ilv, iexp);
				        }
			    	}
			    	
			    	SifaActivity.m_bWebConnect = false;
			    	// Code 41 with "itemtable" is posted only after both tables have been loaded.
			    	SifaActivity.SendHandler(41, "itemtable");
			    	
		    	}catch(Exception e){
		    		SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	
	/**
	 * Replaces the shop item list from the reply's item array, behind the online, login and
	 * version guards, and posts code 41 with "chartable" when done.
	 */
	public void GetItemTable(final String uuid){
		
		if((SifaActivity.m_bOnline == false) || (m_bLoginFlag == false) ){
			return;
		}
		
		if(m_bNotVerFlag == true){
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notwebver));
			return;
		}
		
		SifaActivity.InitWebConnect(13);
		
		SifaActivity.SendHandler(-1, SifaActivity.GetString(R.string.getitemtable));
		
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"GetItemTable.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	params.add(new BasicNameValuePair("uuid", uuid));
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	
			    	JSONObject json = new JSONObject(strResult);
				    JSONArray List1 = json.getJSONArray("item");
				    
			    	// An empty item array keeps the previous list, because Release only runs when
			    	// at least one row is present.
			    	if(List1.length() > 0){
			    		ShopItemManager.GetInstance().Release();
			    		 for(int i = 0; i< List1.length(); i++){
			    			 JSONObject list = (JSONObject)List1.get(i);
			    			 
			    			 int itemno = Integer.parseInt(list.getString("itemNo"));
			    			 String itemCode = list.getString("itemCode");
			    			 int pricoin = Integer.parseInt(list.getString("PriCoin"));
			    			 int prielt = Integer.parseInt(list.getString("PriElt"));
			    			 int itemdata = Integer.parseInt(list.getString("itemData"));
			    			 int itemdata2 = Integer.parseInt(list.getString("itemData2"));
			    			 
			    			 // Item number 100 is read and parsed but never added to the shop
			    			 // list.
			    			 if(itemno != 100){
			    				 ShopItemManager.GetInstance().AddItem(itemno, itemCode, pricoin, prielt, itemdata, itemdata2);
			    			 }
				        }
			    	}
			    	
			    	SifaActivity.m_bWebConnect = false;
			    	SifaActivity.SendHandler(41, "chartable");
			    	
		    	}catch(Exception e){
		    		SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Adds exp to one character and to the user's total, then recomputes the user level through
	 * Exp.GetUserLv. Example: m_iExp 900 plus exp1 "200" gives 1100; if GetUserLv(1100) returns 4
	 * while m_iLevel was 3, m_bLevelUpFlag is set and m_iLevel becomes 4.
	 */
	public void AddCharExp1(String userindex, String charNo1, String exp1){
		
		CharManager.GetInstance().PlusCharExp(Integer.parseInt(charNo1), Integer.parseInt(exp1));;
		
		GameMain.GetInstance().m_iExp += Integer.parseInt(exp1);;
		int iUserExp = GameMain.GetInstance().m_iExp;
		int iUserLv = Exp.GetInstance().GetUserLv(iUserExp);
		GameMain.GetInstance().SetBaseExp(iUserExp);
		SifaActivity.SendHandler(16, "char_value");
		
		// The flag is only ever raised here, never cleared, and m_iLevel is overwritten even when
		// the new level is lower.
		if(GameMain.GetInstance().m_iLevel < iUserLv){
			GameMain.GetInstance().m_bLevelUpFlag = true;
		}
		
		GameMain.GetInstance().m_iLevel = iUserLv; 
		
		// m_iExpView is set to 1 with a new m_lDelay timestamp, in contrast to the 3 set by the
		// coin methods.
		GameMain.GetInstance().m_iExpView = 1;
		GameMain.GetInstance().m_lDelay = System.currentTimeMillis();
	}
	
	/**
	 * Same steps as AddCharExp1 for two characters. Both amounts go into the user total before the
	 * level is computed once, so a level-up is detected against the combined sum, and code 16 is
	 * posted last, after the level fields are set.
	 */
	public void AddCharExp2(String userindex, String charNo1, String exp1, String charNo2, String exp2){
		
		CharManager.GetInstance().PlusCharExp(Integer.parseInt(charNo1), Integer.parseInt(exp1));;
		CharManager.GetInstance().PlusCharExp(Integer.parseInt(charNo2), Integer.parseInt(exp2));;
				
		GameMain.GetInstance().m_iExp += Integer.parseInt(exp1);;
		GameMain.GetInstance().m_iExp += Integer.parseInt(exp2);;
		int iUserExp = GameMain.GetInstance().m_iExp;
		int iUserLv = Exp.GetInstance().GetUserLv(iUserExp);
		GameMain.GetInstance().SetBaseExp(iUserExp);
		
		if(GameMain.GetInstance().m_iLevel < iUserLv){
			GameMain.GetInstance().m_bLevelUpFlag = true;
		}
		
		GameMain.GetInstance().m_iLevel = iUserLv; 
		
		GameMain.GetInstance().m_iExpView = 1;
		GameMain.GetInstance().m_lDelay = System.currentTimeMillis();
		SifaActivity.SendHandler(16, "char_value");
	}
	
	/**
	 * Three-character form of AddCharExp2 with the same order of steps. A character number passed
	 * twice simply receives both amounts.
	 */
	public void AddCharExp3(String userindex, String charNo1, String exp1, String charNo2, String exp2, String charNo3, String exp3){
		
		CharManager.GetInstance().PlusCharExp(Integer.parseInt(charNo1), Integer.parseInt(exp1));;
		CharManager.GetInstance().PlusCharExp(Integer.parseInt(charNo2), Integer.parseInt(exp2));;
		CharManager.GetInstance().PlusCharExp(Integer.parseInt(charNo3), Integer.parseInt(exp3));;
				
		GameMain.GetInstance().m_iExp += Integer.parseInt(exp1);;
		GameMain.GetInstance().m_iExp += Integer.parseInt(exp2);;
		GameMain.GetInstance().m_iExp += Integer.parseInt(exp3);;
		int iUserExp = GameMain.GetInstance().m_iExp;
		int iUserLv = Exp.GetInstance().GetUserLv(iUserExp);
		GameMain.GetInstance().SetBaseExp(iUserExp);
		
		if(GameMain.GetInstance().m_iLevel < iUserLv){
			GameMain.GetInstance().m_bLevelUpFlag = true;
		}
		
		GameMain.GetInstance().m_iLevel = iUserLv; 
		
		GameMain.GetInstance().m_iExpView = 1;
		GameMain.GetInstance().m_lDelay = System.currentTimeMillis();
		SifaActivity.SendHandler(16, "char_value");
	}
	
	/**
	 * Adds the lv delta to the character's current level and writes the result back through the
	 * four-argument SetCharValue, passing -1 for the other two values. Example: level 5 and lv "2"
	 * give 7.
	 */
	public void AddCharRecord(String userindex, String charNo, String lv, String exp, String power, String force){

		int iCharLv = CharManager.GetInstance().GetLevel(Integer.parseInt(charNo));
		
		iCharLv += Integer.parseInt(lv);
		
		CharManager.GetInstance().SetCharValue(Integer.parseInt(charNo), iCharLv, -1, -1);
		
		SifaActivity.SendHandler(16, "char_value");
	}
	
	
	/**
	 * Asks the server to run the level test for one character. When the reply's uuid matches the
	 * web index, the local coin and elt balances are replaced by the server's values rather than
	 * added to.
	 */
	public void ChkLvTest(final String userindex, final String charNo){
		
		if((SifaActivity.m_bOnline == false) || (m_bLoginFlag == false) ){
			return;
		}
		
		if(m_bNotVerFlag == true){
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notwebver));
			return;
		}
		
		SifaActivity.InitWebConnect(-99);
		
		SifaActivity.SendHandler(-1, "");
		
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"ChkLvTest.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	
			    	params.add(new BasicNameValuePair("uuid", userindex));
			    	params.add(new BasicNameValuePair("charNo", charNo));
			    	
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	JSONArray List = new JSONArray(strResult);
			    	
			    	JSONObject list = (JSONObject)List.get(0);
			    	int result = Integer.parseInt(list.getString("uuid"));
			    	
			    	// A negative uuid shows uptest_failed and leaves the balances unchanged.
			    	if(result < 0){
			    		SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.uptest_failed));
			    		SifaActivity.m_bWebConnect = false;
			    		SifaActivity.SendHandler(0, "");
			    		return;
			    	}
			    	
			    	// The length test always holds at this point, because get(0) above has already
			    	// succeeded.
			    	if(SifaActivity.m_iWebIndex == result && List.length() > 0){
			    		GameMain.GetInstance().m_iMyCoin = Integer.parseInt(list.getString("coin"));
			    		GameMain.GetInstance().m_iElt = Integer.parseInt(list.getString("elt"));
			    		SifaActivity.m_bWebConnect = false;
			    		SifaActivity.SendHandler(0, "");
			    		SifaActivity.SendHandler(27, "");
					}
			    	
		    	}catch(Exception e){
		    		SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Sends the uuid with FileIO's DeviceID2 and reports the server's decision as a message; no
	 * local game state changes.
	 */
	public void CallMoveDevice(final String userindex){		
		if(SifaActivity.m_bOnline == false || m_bLoginFlag == false){
			return;
		}
		
		if(m_bNotVerFlag == true){
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notwebver));
			return;
		}
		
		SifaActivity.InitWebConnect(-99);
		
		SifaActivity.SendHandler(-1, "");
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"CallMoveDevice.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	
			    	params.add(new BasicNameValuePair("uuid", userindex));
			    	String szDeviceID = FileIO.GetInstance().DeviceID2;
			    	params.add(new BasicNameValuePair("deviceid", szDeviceID));
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	JSONArray List = new JSONArray(strResult);
					
			    	JSONObject list = (JSONObject)List.get(0);
			    	int result = Integer.parseInt(list.getString("uuid"));
			    	
			    	if(result < 0){
			    		SifaActivity.m_bWebConnect = false;
			    		SifaActivity.SendHandler(0, "");
			    		return;
			    	}
			    	
			    	if(SifaActivity.m_iWebIndex == result ){
			    		SifaActivity.m_bWebConnect = false;
			    		SifaActivity.SendHandler(0, "");
			    		
			    		// An isNow value of "0" selects the machine_transfer message; any other
			    		// value selects notdevice.
			    		if(list.getString("isNow").equals("0")){
							SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.machine_transfer));
			    		}else{
							SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notdevice));
			    		}
			    		
					}
			    	
		    	}catch(Exception e){
		    		SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	
	/**
	 * Loads a rank list for the user's country into GameValue. Code 0 and the m_bWebConnect reset
	 * happen as soon as the reply parses, before the list is filled.
	 */
	public void GetUserRank(final String userindex){
		if((SifaActivity.m_bOnline == false) || (m_bLoginFlag == false) ){
			return;
		}
		
		if(m_bNotVerFlag == true){
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notwebver));
			return;
		}
		
		SifaActivity.SendHandler(-1, "");
		
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"GetUserRank.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	
			    	params.add(new BasicNameValuePair("uuid", userindex));
			    	params.add(new BasicNameValuePair("country", SifaActivity.m_szCountry));
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	JSONArray List = new JSONArray(strResult);
			    	
			    	SifaActivity.m_bWebConnect = false;
			    	SifaActivity.SendHandler(0, "");
			    	
			    	// ClearRank only runs for a non-empty reply, so an empty array keeps the
			    	// previous list. The row position is the slot index passed to SetRankName.
			    	if(List.length() > 0){
			    		GameValue.GetInstance().ClearRank();
			    		
			    		for(int ii = 0; ii < List.length(); ii++){
			        		JSONObject list = (JSONObject)List.get(ii);
			        		GameValue.GetInstance().SetRankName(ii, list.getString("nickname"), Integer.parseInt(list.getString("exp")));
			        		
			           }
			    	}
			    	
		    	}catch(Exception e){
		    		SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	 
	
	/**
	 * Applies a purchased shop item locally by item number, then deducts its price from GameMain
	 * using prices read from ShopItemManager before any effect. The checks below are independent
	 * ifs, and the branches that find a value at its maximum return early, which skips both the
	 * deduction and the final code 16.
	 */
	public void BuyItem(String userindex, String charNo, String itemNo, String data){
		
		int iItemNo = Integer.parseInt(itemNo);
		int iPriceCoin = ShopItemManager.GetInstance().GetCoin(iItemNo);
		int iPriceElt = ShopItemManager.GetInstance().GetElt(iItemNo);
		
		// Items 1 to 3 add ki. If a game is waiting to continue and DelKi then succeeds, play
		// resumes: continue flag 4 also resets the stage flags and uses init type 4, and any other
		// positive flag uses init type 3. With no pending continue the soldout message is shown,
		// and the price is still deducted below.
		if((iItemNo == 1) || (iItemNo == 2) || (iItemNo == 3)){
			GameMain.GetInstance().AddKi(ShopItemManager.GetInstance().GetItemData(iItemNo));
			
			if(SifaActivity.m_iGameContinueFlag > 0){
				
				if(GameMain.GetInstance().DelKi() == true){
					if(SifaActivity.m_iGameContinueFlag == 4){
						Stage.GetInstance().m_bGameOver = false;
						Stage.GetInstance().m_iStageStartFlag = 0;
						GameMain.GetInstance().m_iInitGameType = 4;
					}else{
						GameMain.GetInstance().m_iInitGameType = 3;
					}
					
					SifaActivity.m_iGameContinueFlag = 0;
				}
				
			}else{
				SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.soldout));
			}
		}
		
		// Items 5 to 7 set the global PLUS_EXP bonus from the item data and restart its timer from
		// the current time.
		if((iItemNo == 5) || (iItemNo == 6) || (iItemNo == 7)){
			GameMain.PLUS_EXP =  ShopItemManager.GetInstance().GetItemData(iItemNo);
			GameMain.m_lPlusExpTime = System.currentTimeMillis();

			SifaActivity.SendHandler(47, "");
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.exping));
		}
		
		// Condition items are refused once condition is 100 or more. The check only looks at the
		// value before adding, so 95 plus 20 passes it.
		if((iItemNo == 20) || (iItemNo == 21) || (iItemNo == 22)){
			int icharNo = Integer.parseInt(charNo);
			int value = ShopItemManager.GetInstance().GetItemData(iItemNo);
			
			if(CharManager.GetInstance().GetConditionValue(icharNo) >= 100){
				SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.maxvalue));
				return;
			}
		
			CharManager.GetInstance().AddCondition(icharNo, value);
			
			// The effect at fixed coordinates (326, 138) is only added while GameMain.m_iGameState
			// is 13; the power, body and force branches use the same test.
			if(GameMain.m_iGameState == 13){
				EffectManager.GetInstance().AddEffect(13, 326.0f, 138.0f, 0, false, 0.0f);
			}
			
			SoundManager.getInstance().PlaySound("up");
			
			SifaActivity.SendHandler(16, "char_value");
		}
		
		// Item numbers 40 and 23 share the power branch, and CheckMaxPower decides whether the
		// purchase is refused.
		if((iItemNo == 40) || (iItemNo == 23)){
			int icharNo = Integer.parseInt(charNo);
			int power = ShopItemManager.GetInstance().GetItemData(iItemNo);
			
			if(CharManager.GetInstance().CheckMaxPower(icharNo) == true){
				SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.maxvalue));
				return;
			}
			
			CharManager.GetInstance().AddPower(icharNo, power);
			
			if(GameMain.m_iGameState == 13){
				EffectManager.GetInstance().AddEffect(13, 326.0f, 138.0f, 0, false, 0.0f);
			}
			
			SoundManager.getInstance().PlaySound("up");
			
			SifaActivity.SendHandler(16, "char_value");
		}
		
		if((iItemNo == 52) || (iItemNo == 53) || (iItemNo == 54)){
			int icharNo = Integer.parseInt(charNo);
			int value = ShopItemManager.GetInstance().GetItemData(iItemNo);
			
			if(CharManager.GetInstance().GetBodyValue(icharNo) >= 100){
				SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.maxvalue));
				return;
			}
		
			CharManager.GetInstance().AddBodyState(icharNo, value);
			
			// Body is checked again after the addition, so reaching 100 shows max_body_msg within
			// the same purchase.
			if(CharManager.GetInstance().GetBodyValue(icharNo) >= 100){
				SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.max_body_msg));
			}
			
			if(GameMain.m_iGameState == 13){
				EffectManager.GetInstance().AddEffect(13, 326.0f, 138.0f, 0, false, 0.0f);
			}
			
			SoundManager.getInstance().PlaySound("up");
			
			SifaActivity.SendHandler(16, "char_value");
		}
		
		// Item 10 resets win and lose to 0 and then shows the soldout message.
		if(iItemNo == 10){
			GameMain.GetInstance().m_iWin = 0;
			GameMain.GetInstance().m_iLose = 0;
			SifaActivity.SendHandler(16, "normal_value");
			
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.soldout));
		}
		
		// Force items post no char_value code, only the final normal_value one.
		if((iItemNo == 70) || (iItemNo == 71)){
			
			int icharNo = Integer.parseInt(charNo);
			int force = ShopItemManager.GetInstance().GetItemData(iItemNo);
			
			if(CharManager.GetInstance().CheckMaxForce(icharNo) == true){
				SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.maxvalue));
				return;
			}
			
			CharManager.GetInstance().AddForce(icharNo, force);
			
			if(GameMain.m_iGameState == 13){
				EffectManager.GetInstance().AddEffect(13, 326.0f, 138.0f, 0, false, 0.0f);
			}
			
			SoundManager.getInstance().PlaySound("up");
		}
		
		// Only positive prices are subtracted; a price of 0 or below leaves the balance untouched.
		if(iPriceCoin > 0){
			GameMain.GetInstance().m_iMyCoin -= iPriceCoin;
		}
		
		if(iPriceElt > 0){
			GameMain.GetInstance().m_iElt -= iPriceElt;
		}
		
		SifaActivity.SendHandler(16, "normal_value");
	}
	
	/**
	 * Resolves a force-up attempt locally. The success chance is the character's condition in
	 * percent, capped at 90, and the outcome is stored in ForceUp.m_bSuccess.
	 */
	public void CheckForceTest(Integer userindex, String charNo){
		int icharNo = Integer.parseInt(charNo);
		
		int force = CharManager.GetInstance().GetForce(icharNo);
		// The gain is a quarter of current force, with a floor of 2000. Example: force 4000 gives
		// 1000, which is raised to 2000; force 12000 gives 3000.
		float iaddforce = force * 0.25f;
		
		if(iaddforce < 2000.0f){
			iaddforce = 2000.0f;
		}
		
		int condition = CharManager.GetInstance().GetConditionValue(icharNo);
		
		if(condition > 90){
			condition = 90;
		}
		
		CharManager.GetInstance().GetBodyValue(icharNo);
		
		// Example: condition 95 is capped to 90, giving fSuccess 0.9; condition 40 gives 0.4.
		float fSuccess = (condition)*0.01f;
		
		if(GameValue.GetInstance().GetProbabilty(fSuccess) == true){
			// Success costs 20 condition and adds the gain, cast to int.
			CharManager.GetInstance().AddCondition(icharNo, -20);
			CharManager.GetInstance().AddForce(icharNo, (int)iaddforce);
			ForceUp.GetInstance().m_bSuccess = true;
		}else{
			// Failure subtracts force/2 with integer division (4001 loses 2000), sets condition to
			// 0 and takes 60 from body.
			ForceUp.GetInstance().m_bSuccess = false;
			CharManager.GetInstance().AddForce(icharNo, -(force/2));
			CharManager.GetInstance().SetCondition(icharNo, 0);
			CharManager.GetInstance().AddBodyState(icharNo, -60);
		}
		
		SifaActivity.SendHandler(16, "char_value");
		
		// m_iSun is reset after every attempt, whatever the outcome.
		ForceUp.GetInstance().m_iSun = 0;
	}
	
	/**
	 * Charges the selected shop item, then draws one reward. A random index picks an entry of
	 * iranditem, which is won only if GetProbabilty passes for the matching fPro chance; otherwise
	 * item 1 or 2 is given. The price is taken before the draw, so every call costs it whatever
	 * the result.
	 */
	public void BuyItemRand(Integer userindex, String charNo){
		
		int iItemNo = ShopItemManager.GetInstance().m_iSelectItem;
		int iPriceCoin = ShopItemManager.GetInstance().GetCoin(iItemNo);
		int iPriceElt = ShopItemManager.GetInstance().GetElt(iItemNo);
		
		if(iPriceCoin > 0){
			GameMain.GetInstance().m_iMyCoin -= iPriceCoin;
		}
		
		if(iPriceElt > 0){
			GameMain.GetInstance().m_iElt -= iPriceElt;
		}
		
		SifaActivity.SendHandler(16, "normal_value");
				
		// Positive entries are shop item numbers and negative ones are currency rewards handled
		// below: -2001 grants 2000 coin while -2000 grants 2000 elt.
		int[] iranditem = {
				5, 6, 7,
				-2001, -5000, -10000,
				-1000, -2000
		};
		
		int[] irandcrashitem = {
				1, 2
		};
		
		
		// chance for each entry of iranditem
		double[] fPro = {
				0.5f,
				0.33f,
				0.2f,
				0.5f,
				0.2f,
				0.1f, 
				0.2f,
				0.1f
		};
		
		// fPro has as many entries as iranditem, so the drawn index is valid for both. The float
		// literals are widened to double, so 0.33f arrives as about 0.33000001.
		int iresultitem1 = GameValue.GetInstance().GetRandom(iranditem.length);
		// The initial value is always replaced by one of the two branches below.
		int m_iResultItem = -10;
		
		// Example: index 3 whose 0.5 chance passes gives -2001 and so 2000 coin. If the chance
		// fails, a draw over irandcrashitem picks item 1 or 2, which adds ki.
		if(GameValue.GetInstance().GetProbabilty(fPro[iresultitem1]) == true){
			m_iResultItem = iranditem[iresultitem1];
		}else{
			int isel = GameValue.GetInstance().GetRandom(irandcrashitem.length);	
			m_iResultItem = irandcrashitem[isel];
		}
		
		if((m_iResultItem == 1) || (m_iResultItem == 2)){
			GameMain.GetInstance().AddKi(ShopItemManager.GetInstance().GetItemData(m_iResultItem));
		}
		
		if((m_iResultItem == 5) || (m_iResultItem == 6) || (m_iResultItem == 7)){
			GameMain.PLUS_EXP =  ShopItemManager.GetInstance().GetItemData(m_iResultItem);
			GameMain.m_lPlusExpTime = System.currentTimeMillis();
			SifaActivity.SendHandler(47, "");
		}
		
		if(m_iResultItem == -2001){
			GameMain.GetInstance().AddMyCoin(2000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		if(m_iResultItem == -5000){
			GameMain.GetInstance().AddMyCoin(5000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		if(m_iResultItem == -10000){
			GameMain.GetInstance().AddMyCoin(10000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		if(m_iResultItem == -1000){
			GameMain.GetInstance().AddElt(1000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		if(m_iResultItem == -2000){
			GameMain.GetInstance().AddElt(2000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		// Positive results are shown with the item's sprite from ShopItemManager. Negative
		// currency codes are passed unchanged as the sprite argument.
		if(m_iResultItem > 0){
			ShopItemEffect.GetInstance().Init(99, ShopItemManager.GetInstance().GetSprIndex(m_iResultItem), m_iResultItem);
		}else{
			ShopItemEffect.GetInstance().Init(99, m_iResultItem, m_iResultItem);
		}
		
	}
	
	/**
	 * Wider random box. After charging the selected item it draws from 46 entries covering
	 * character numbers, the exp items written as negatives, and currency codes. A failed draw
	 * gets a second weighted draw among the first 12 entries before falling back to ki.
	 */
	public void BuyTotalItemRand(Integer userindex, String charNo){
		
		int iItemNo = ShopItemManager.GetInstance().m_iSelectItem;
		int iPriceCoin = ShopItemManager.GetInstance().GetCoin(iItemNo);
		int iPriceElt = ShopItemManager.GetInstance().GetElt(iItemNo);
		
		if(iPriceCoin > 0){
			GameMain.GetInstance().m_iMyCoin -= iPriceCoin;
		}
		
		if(iPriceElt > 0){
			GameMain.GetInstance().m_iElt -= iPriceElt;
		}
		
		SifaActivity.SendHandler(16, "normal_value");
		
				
		// Index 0 is never assigned and keeps the array default 0, so winning it means character
		// 0. Entries 1 to 37 are character numbers equal to their index, and -5 to -7 map to items
		// 5 to 7 through Math.abs.
		int[] iranditem = new int[46];
		
		iranditem[1]  = 1;
		iranditem[2]  = 2;
		iranditem[3]  = 3;
		iranditem[4]  = 4;
		iranditem[5]  = 5;
		iranditem[6]  = 6;
		iranditem[7]  = 7;
		iranditem[8]  = 8;
		iranditem[9]  = 9;
		iranditem[10]  = 10;
		iranditem[11]  = 11;
		iranditem[12]  = 12;
		iranditem[13]  = 13;
		iranditem[14]  = 14;
		iranditem[15]  = 15;
		iranditem[16]  = 16;
		iranditem[17]  = 17;
		iranditem[18]  = 18;
		iranditem[19]  = 19;
		iranditem[20]  = 20;
		iranditem[21]  = 21;
		iranditem[22]  = 22;
		iranditem[23]  = 23;
		iranditem[24]  = 24;
		iranditem[25]  = 25;
		iranditem[26]  = 26;
		iranditem[27]  = 27;
		iranditem[28]  = 28;
		iranditem[29]  = 29;
		iranditem[30]  = 30;
		iranditem[31]  = 31;
		iranditem[32]  = 32;
		iranditem[33]  = 33;
		iranditem[34]  = 34;
		iranditem[35]  = 35;
		iranditem[36]  = 36;
		iranditem[37]  = 37;
		iranditem[38]  = -5;
		iranditem[39]  = -6;
		iranditem[40]  = -7;
		iranditem[41]  = -2001;
		iranditem[42]  = -5000;
		iranditem[43]  = -10000;
		iranditem[44]  = -1000;
		iranditem[45]  = -2000;
		
		int[] irandcrashitem = {
				-1, -2
		};
		
		// chance for each entry of iranditem
		double[] fPro = {
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.5f,
				0.1f,
				0.1f,
				0.07f,
				0.17f,
				0.17f,
				0.07f,
				0.1f,
				0.2f,
				0.2f,
				0.1f,
				0.04f,
				0.04f,
				0.2f,
				0.2f,
				0.2f,
				0.18f,
				0.03f,
				0.04f,
				0.07f,
				0.03f,
				0.02f,
				0.01f,
				0.01f,
				0.01f,
				0.2f,
				0.01f,
				0.5f,
				0.33f,
				0.2f,
				0.5f,
				0.2f,
				0.1f, 
				0.2f,
				0.1f
		};
		
		
		// fPro and iranditem both have 46 entries, so one drawn index serves both.
		int iresultitem1 = GameValue.GetInstance().GetRandom(iranditem.length);
		int m_iResultItem = -20;
		
		if(GameValue.GetInstance().GetProbabilty(fPro[iresultitem1]) == true){
			m_iResultItem = iranditem[iresultitem1];
		}else{
			
			// second chance among the first 12 entries
			int isel = GameValue.GetInstance().GetRandom(12);
			
			// In the second draw the index itself becomes the result, which equals iranditem[isel]
			// for these entries because each of them holds its own index.
			if(GameValue.GetInstance().GetProbabilty(fPro[isel]) == true){
				m_iResultItem = isel;
			}else{
				// When both draws fail the result is -1 or -2, which adds the ki data of item 1 or
				// 2 through Math.abs.
				int iselcrash = GameValue.GetInstance().GetRandom(irandcrashitem.length);	
				m_iResultItem = irandcrashitem[iselcrash];
			}
		}
		
		if((m_iResultItem == -1) || (m_iResultItem == -2)){
			GameMain.GetInstance().AddKi(ShopItemManager.GetInstance().GetItemData(Math.abs(m_iResultItem)));
		}
		
		if((m_iResultItem == -5) || (m_iResultItem == -6) || (m_iResultItem == -7)){
			GameMain.PLUS_EXP =  ShopItemManager.GetInstance().GetItemData(Math.abs(m_iResultItem));
			GameMain.m_lPlusExpTime = System.currentTimeMillis();
			SifaActivity.SendHandler(47, "");
		}
		
		if(m_iResultItem == -2001){
			GameMain.GetInstance().AddMyCoin(2000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		if(m_iResultItem == -5000){
			GameMain.GetInstance().AddMyCoin(5000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		if(m_iResultItem == -10000){
			GameMain.GetInstance().AddMyCoin(10000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		if(m_iResultItem == -1000){
			GameMain.GetInstance().AddElt(1000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		if(m_iResultItem == -2000){
			GameMain.GetInstance().AddElt(2000);
			SifaActivity.SendHandler(16, "normal_value");
		}
		
		
		// Any result of 0 or more is a character: a new one is added and opened with
		// m_bCharAddSuccess set, and an owned one gets 1000 exp instead. This method never sets
		// m_bCharAddSuccess to false, so it can still hold true from an earlier purchase.
		if(m_iResultItem >= 0){
			if(CharManager.GetInstance().GetCharLive(m_iResultItem) == false){
				
				ShopItemEffect.GetInstance().m_bCharAddSuccess = true;
				
				CharManager.GetInstance().AddChar(0, m_iResultItem, 0, 0, 0, 0, 50, 100);
				ShopItemManager.GetInstance().SetOpend(m_iResultItem);
				
				SifaActivity.SendHandler(16, "char_value");
				
			}else{
				CharManager.GetInstance().AddCharExp(m_iResultItem, 1000);
				SifaActivity.SendHandler(16, "char_value");
			}
		}
		
		// Unlike BuyItemRand, the raw result is passed both as the sprite and as the result.
		ShopItemEffect.GetInstance().Init(99, m_iResultItem, m_iResultItem);
	}
	
	/**
	 * Random character box. It draws an index over fPro and keeps it as the character number when
	 * that weight passes, otherwise retries once among the first 12, and otherwise yields -2,
	 * which pays out item 2's ki instead. The price is deducted after the draw, in every case.
	 */
	public void BuyItemRandChar(Integer userindex, String itemNo, Integer wantNo){
		
		int iItemNo = ShopItemManager.GetInstance().m_iSelectItem;
		
		// There are 38 weights, so this index range is also the range of character numbers the box
		// can give. The first 12 share one weight and form the pool for the retry.
		double[] fPro = {
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				0.1f,
				
				0.05f,
				0.05f,
				0.03f,
				0.08f,
				0.08f,
				0.04f,
				0.05f,
				0.1f,
				0.1f,
				0.05f,
				0.02f,
				0.02f,
					
				0.1f,
				0.1f,
				0.1f,
				0.09f,
				0.01f,
				0.02f,
				0.03f,
				0.01f,
				0.0f,
				0.0f,
				0.0f,
				0.0f,
					
				0.1f,
				0.0f,
		};
		
		
		int newCharNo = -1;
		int isel = GameValue.GetInstance().GetRandom(fPro.length);
		
		GameValue.GetInstance().GetRandom(fPro.length);
		
		if(GameValue.GetInstance().GetProbabilty(fPro[isel]) == true){
			newCharNo = isel;
		}else{
			isel = GameValue.GetInstance().GetRandom(12);
			
			if(GameValue.GetInstance().GetProbabilty(fPro[isel]) == true){
				newCharNo = isel;
			}else{
				newCharNo = -2;
			}
		}
		
		int iPriceCoin = ShopItemManager.GetInstance().GetCoin(iItemNo);
		int iPriceElt = ShopItemManager.GetInstance().GetElt(iItemNo);
		
		if(iPriceCoin > 0){
			GameMain.GetInstance().m_iMyCoin -= iPriceCoin;
		}
		
		if(iPriceElt > 0){
			GameMain.GetInstance().m_iElt -= iPriceElt;
		}
		
		SifaActivity.SendHandler(16, "normal_value");
		
		// Cleared before the result is applied, so ShopItemEffect sees true only when this call
		// unlocked a new character.
		ShopItemEffect.GetInstance().m_bCharAddSuccess = false;
		
		if(newCharNo >= 0){
			if(CharManager.GetInstance().GetCharLive(newCharNo) == false){

				ShopItemEffect.GetInstance().m_bCharAddSuccess = true;
				CharManager.GetInstance().AddChar(0, newCharNo, 0, 0, 0, 0, 50, 100);
				ShopItemManager.GetInstance().SetOpend(newCharNo);
				
				SifaActivity.SendHandler(16, "char_value");
			}else{
				CharManager.GetInstance().AddCharExp(newCharNo, 1000);
				SifaActivity.SendHandler(16, "char_value");
			}
		}
		
		if(newCharNo < 0){
			GameMain.GetInstance().AddKi(ShopItemManager.GetInstance().GetItemData(2));
			ShopItemEffect.GetInstance().Init(iItemNo, newCharNo, newCharNo);
		}else{
			// The face drawable is computed as charbase1_face plus the character number, which
			// relies on the face resources having consecutive IDs in character order.
			ShopItemEffect.GetInstance().Init(iItemNo, R.drawable.charbase1_face+newCharNo, newCharNo);
		}
	}
	
	/**
	 * Same flow as BuyItemRandChar with higher weights. The first 12 use 0.2 instead of 0.1 and
	 * later groups roughly double, for example index 14 rises from 0.03 to 0.07, and the last two
	 * weights are 0.2 and 0.01.
	 */
	public void BuyItemRandCharS(Integer userindex, String itemNo, Integer wantNo){
		
		int iItemNo = ShopItemManager.GetInstance().m_iSelectItem;
		
		double[] fPro = {
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				0.2f,
				
				0.1f,
				0.1f,
				0.07f,
				0.17f,
				0.17f,
				0.07f,
				0.1f,
				0.2f,
				0.2f,
				0.1f,
				0.04f,
				0.04f,
					
				0.2f,
				0.2f,
				0.2f,
				0.18f,
				0.03f,
				0.04f,
				0.07f,
				0.03f,
				0.02f,
				0.01f,
				0.01f,
				0.01f,
					
				0.2f,
				0.01f,
		};
		
		
		int newCharNo = -1;
		int isel = GameValue.GetInstance().GetRandom(fPro.length);
		
		GameValue.GetInstance().GetRandom(fPro.length);
		
		if(GameValue.GetInstance().GetProbabilty(fPro[isel]) == true){
			newCharNo = isel;
		}else{
			isel = GameValue.GetInstance().GetRandom(12);
			
			if(GameValue.GetInstance().GetProbabilty(fPro[isel]) == true){
				newCharNo = isel;
			}else{
				newCharNo = -2;
			}
		}
		
		int iPriceCoin = ShopItemManager.GetInstance().GetCoin(iItemNo);
		int iPriceElt = ShopItemManager.GetInstance().GetElt(iItemNo);
		
		if(iPriceCoin > 0){
			GameMain.GetInstance().m_iMyCoin -= iPriceCoin;
		}
		
		if(iPriceElt > 0){
			GameMain.GetInstance().m_iElt -= iPriceElt;
		}
		
		SifaActivity.SendHandler(16, "normal_value");
		
		ShopItemEffect.GetInstance().m_bCharAddSuccess = false;
		
		if(newCharNo >= 0){
			if(CharManager.GetInstance().GetCharLive(newCharNo) == false){

				ShopItemEffect.GetInstance().m_bCharAddSuccess = true;
				CharManager.GetInstance().AddChar(0, newCharNo, 0, 0, 0, 0, 50, 100);
				ShopItemManager.GetInstance().SetOpend(newCharNo);
				
				SifaActivity.SendHandler(16, "char_value");
			}else{
				CharManager.GetInstance().AddCharExp(newCharNo, 1000);
				SifaActivity.SendHandler(16, "char_value");
			}
		}
		
		if(newCharNo < 0){
			GameMain.GetInstance().AddKi(ShopItemManager.GetInstance().GetItemData(2));
			ShopItemEffect.GetInstance().Init(iItemNo, newCharNo, newCharNo);
		}else{
			ShopItemEffect.GetInstance().Init(iItemNo, R.drawable.charbase1_face+newCharNo, newCharNo);
		}
	}
	
	/**
	 * Loads character prices into ShopItemManager and marks the info as loaded. After code 43 it
	 * shows at most one day-event message, chosen from Exp.m_iGetCoin and Exp.m_iGetElt.
	 */
	public void GetCharTable(final String uuid){
		
		if((SifaActivity.m_bOnline == false) || (m_bLoginFlag == false) ){
			return;
		}
		
		if(m_bNotVerFlag == true){
			SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.notwebver));
			return;
		}
		
		SifaActivity.InitWebConnect(18);
		
		SifaActivity.SendHandler(-1, SifaActivity.GetString(R.string.getchartable));
		
		Thread t=new Thread(new Runnable() { 
			String path = m_szBaseURL+"GetCharTable.asp";
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	params.add(new BasicNameValuePair("uuid", uuid));
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	
			    	JSONObject json = new JSONObject(strResult);
				    JSONArray List1 = json.getJSONArray("char");
				    
			    	if(List1.length() > 0){
			    		
			    		 for(int i = 0; i< List1.length(); i++){
			    			 JSONObject list = (JSONObject)List1.get(i);
			    			 
			    			 int itemno = Integer.parseInt(list.getString("charNo"));
			    			 int pricoin = Integer.parseInt(list.getString("PriCoin"));
			    			 int prielt = Integer.parseInt(list.getString("PriElt"));
			    			 
			    			 // Rows are added without clearing earlier ones, so a second call
			    			 // feeds ShopItemManager.AddChar the same numbers again.
			    			 ShopItemManager.GetInstance().AddChar(itemno, pricoin, prielt);
			    			 
				        }
			    	}
			    	
			    	m_bInfoFlag = true;
			    	SifaActivity.m_bWebConnect = false;
			    	SifaActivity.SendHandler(43, "");
			    	
			    	// The three conditions are mutually exclusive: coin only, elt only, or both.
			    	// When neither amount is positive no message is shown.
			    	if((Exp.m_iGetCoin > 0) && (Exp.m_iGetElt <= 0)){
			    		SifaActivity.SendHandler(1, SifaActivity.GetStrings(R.string.dayevent_coin, Exp.m_iGetCoin, 0));
			    	}
			    	
			    	if((Exp.m_iGetCoin <= 0) && (Exp.m_iGetElt > 0)){
			    		SifaActivity.SendHandler(1, SifaActivity.GetStrings(R.string.dayevent_elt, Exp.m_iGetElt, 0));
			    	}
			    	
			    	if((Exp.m_iGetCoin > 0) && (Exp.m_iGetElt > 0)){
			    		SifaActivity.SendHandler(1, SifaActivity.GetStrings(R.string.dayevent_coin_elt, Exp.m_iGetCoin, Exp.m_iGetElt));
			    	}
			    	
		    	}catch(Exception e){
		    		SifaActivity.m_bWebConnect = false;
					SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Posts the order fields to a fixed billing script and does nothing with the reply. No handler
	 * codes are posted, and any failure is swallowed.
	 */
	public void AddLogBill(final String appname, final String userindex, final String orderid, final String bCode, final String deviceid, final String phonenum){
		
		Thread t=new Thread(new Runnable() { 
			String path = "http://billing.example/AddLogBill.php" ;
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	
			    	params.add(new BasicNameValuePair("AppName", appname));
			    	params.add(new BasicNameValuePair("orderID", orderid));
			    	params.add(new BasicNameValuePair("bCode", bCode));
			    	params.add(new BasicNameValuePair("deviceid", SifaActivity.m_szCountry));
			    	params.add(new BasicNameValuePair("phonenum", phonenum));
			    	
			    	String szMarket = String.valueOf(1);
			    	params.add(new BasicNameValuePair("fMarket", szMarket));
			    	
			    	HttpPostSender.sendPost(path, params);
		    	}catch(Exception e){
		    		
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Stores the raw reply body in m_szDate without parsing it; nothing here signals when it has
	 * arrived.
	 */
	public void GetDate(){
		
		Thread t=new Thread(new Runnable() { 
			String path = "http://billing.example/ServerTime.php" ;
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	
			    	String szAppName = "MF2";
			    	params.add(new BasicNameValuePair("AppName", szAppName));
			    	m_szDate = HttpPostSender.sendPost(path, params);
			    	
		    	}catch(Exception e){
		    		
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Same request as GetDate, sent to the rank server's time script and written to the same
	 * m_szDate field, so if both run the one that finishes last wins.
	 */
	public void GetDateChina(){
		
		Thread t=new Thread(new Runnable() { 
			String path = "http://rank.example/RankServer/ServerTime.php" ;
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	
			    	String szAppName = "MF2";
			    	params.add(new BasicNameValuePair("AppName", szAppName));
			    	m_szDate = HttpPostSender.sendPost(path, params);
			    	
		    	}catch(Exception e){
		    		
		    	}
		    } 
		});
		
		t.start();
	}
	
	public void SendGetNews(){
		
	}
	
	
	
	/**
	 * Submits the user's total exp as a score for the best character and loads the returned
	 * ranking into UserManager. The PW field is FileIO's device id.
	 */
	public void SendRank(){
		
		SifaActivity.SendHandler(-1, "");
		
		Thread t=new Thread(new Runnable() { 
			String path = "http://rank.example/RankServer/FighterRankProcess.php" ;
			HttpClient client = new DefaultHttpClient();
			
		    public void run(){	        
		    	try{
			    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			    	
			    	int icharno = CharManager.GetInstance().GetBestChar();
					
			    	String szid = HttpManager.this.m_szID;
			    	params.add(new BasicNameValuePair("ID", szid));
			    	FileIO.GetInstance();
			    	String pw = FileIO.DeviceID;
			    	params.add(new BasicNameValuePair("PW", pw));
			    	params.add(new BasicNameValuePair("AK", "YOUR_APP_KEY"));
			    	params.add(new BasicNameValuePair("CHR", icharno+""));
			    	params.add(new BasicNameValuePair("SC", String.valueOf(GameMain.GetInstance().m_iExp)));
			    	params.add(new BasicNameValuePair("CMD", "1"));
			    	params.add(new BasicNameValuePair("WANT", "0"));
			    	params.add(new BasicNameValuePair("CNT", "100"));
			    	
			    	// The check value is getMd5Hash over ID, PW, the AK value, the score and a
			    	// salt, concatenated in that order. It covers the same strings sent above, so
			    	// it has to be built from those exact values.
			    	String szCheckSum = SifaActivity.getMd5Hash(szid+pw+"YOUR_APP_KEY"+String.valueOf(GameMain.GetInstance().m_iExp)+"YOUR_CHECKSUM_SALT");
			    	
			    	params.add(new BasicNameValuePair("check", szCheckSum));
			    	
			    	String strResult = HttpPostSender.sendPost(path, params);
			    	
			    	// the JSON payload starts after a 4-character prefix
			    	strResult = strResult.substring(4);
			    	
			    	// A reply shorter than four characters makes substring throw, which is
			    	// reported as none_error.
			    	JSONObject json = new JSONObject(strResult);
			    	
			    	// Result "0" means success. Any other value posts code 0 and a plain "error"
			    	// message.
			    	if(json.getString("Result").equals("0")){
			    		
			    		// The old rank list is released only on success, just before it is
			    		// refilled.
			    		UserManager.GetInstance().ReleaseRankUser();
			    		
			    		m_iMyRank = Integer.parseInt(json.getString("MyRank"));
			    		int imyscore = Integer.parseInt(json.getString("MyScore"));
			    		String szID = json.getString("MyID");
			    		szID = SifaActivity.DeCode(szID);
			    		m_szMyName = szID;
			    		
			    		m_iMyFace = icharno;
			    		// Example: a MyScore that GetUserLv maps to level 12 stores 12 in
			    		// m_iMyScore.
			    		m_iMyScore = Exp.GetInstance().GetUserLv(imyscore);
			    		
			    		JSONArray List1 = json.getJSONArray("RankLists");
					    
				    	if(List1.length() > 0){
				    		
				    		 for(int i = 0; i< List1.length(); i++){
				    			 JSONObject list = (JSONObject)List1.get(i);
				    			 
				    			 int irankno = Integer.parseInt(list.getString("Rank"));
				    			 int iscore = Integer.parseInt(list.getString("Score"));
				    			 String szTempID = list.getString("ID");
				    			 szTempID = SifaActivity.DeCode(szTempID);
				    			 int icharno1 = Integer.parseInt(list.getString("CHR_NO"));
				    			 
				    			 // A row whose decoded ID equals the user's decoded name shows the
				    			 // user's best character instead of the server's CHR_NO.
				    			 if(m_szMyName.equals(szTempID) == true){
				    				 icharno1 = m_iMyFace;
				    			 }
				    			 
				    			 int ilv = Exp.GetInstance().GetUserLv(iscore);
				    			 
				    			 // Each row is stored with its rank as text, a face drawable
				    			 // offset by its character number, the decoded ID and a "Lv n"
				    			 // label.
				    			 UserManager.GetInstance().AddRankUser(String.valueOf(irankno), R.drawable.charbase1_face+icharno1, szTempID, "Lv "+ilv );
				    		 }
				    	}
			    	
				    	SifaActivity.SendHandler(0, "");
				    	
				    	SifaActivity.SendHandler(-12, "");
			    	}else{
			    		SifaActivity.SendHandler(0, "");
			    		SifaActivity.SendHandler(1, "error");
			    	}
			    	
		    	}catch(Exception e){
		    		SifaActivity.SendHandler(0, "");
		    		SifaActivity.SendHandler(1, SifaActivity.GetString(R.string.none_error));
		    	}
		    } 
		});
		
		t.start();
	}
	
	/**
	 * Posts a score under a composite ID made of the given id and a random character number. The
	 * reply is ignored and failures are swallowed. Example: id "abc" and a draw of 7 give the ID
	 * "abc,7," while PW stays "abc".
	 */
	public void SendAddRank(final String id, final String sc2){
		
		Thread t=new Thread(new Runnable() { 
		String path = "http://rank.example/RankServer/RankProcess.php" ;
		HttpClient client = new DefaultHttpClient();
		
	    public void run(){	        
	    	try{
		    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		    	
		    	int icharno = GameValue.GetInstance().GetRandom(39);
				
		    	String szid = id+","+icharno+",";
		    	
		    	params.add(new BasicNameValuePair("ID", szid));
		    	String pw = id;
		    	params.add(new BasicNameValuePair("PW", pw));
		    	params.add(new BasicNameValuePair("AK", "YOUR_APP_KEY"));
		    	params.add(new BasicNameValuePair("SC", sc2));
		    	params.add(new BasicNameValuePair("CMD", "1"));
		    	params.add(new BasicNameValuePair("WANT", "1"));
		    	params.add(new BasicNameValuePair("CNT", "100"));
		    	// The hash covers the composite ID rather than the bare id, then PW, the AK value,
		    	// sc2 and the salt.
		    	String szCheckSum = SifaActivity.getMd5Hash(szid+pw+"YOUR_APP_KEY"+sc2+"YOUR_CHECKSUM_SALT");
		    	
		    	params.add(new BasicNameValuePair("check", szCheckSum));
		    	HttpPostSender.sendPost(path, params);
	    	}catch(Exception e){
	    	}
	    } 
		});
		
	t.start();
	}
	
	/**
	 * Sends command 88 for the given ID with FileIO's device id as PW. The checksum covers only
	 * PW, the AK value and the salt. Any failure, including a reply too short for the 4-character
	 * cut, is swallowed.
	 */
	public void RemoveRank(final String szid){
		
		Thread t=new Thread(new Runnable() { 
		String path = "http://rank.example/RankServer/RankProcess.php" ;
		HttpClient client = new DefaultHttpClient();
		
	    public void run(){	        
	    	try{
		    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		    	params.add(new BasicNameValuePair("ID", szid));
		    	FileIO.GetInstance();
		    	String pw = FileIO.DeviceID;
		    	params.add(new BasicNameValuePair("PW", pw));
		    	params.add(new BasicNameValuePair("AK", "YOUR_APP_KEY"));
		    	params.add(new BasicNameValuePair("CMD", "88"));
		    	String szCheckSum = SifaActivity.getMd5Hash(pw+"YOUR_APP_KEY"+"YOUR_CHECKSUM_SALT");
		    	
		    	params.add(new BasicNameValuePair("check", szCheckSum));
		    	
		    	String strResult = HttpPostSender.sendPost(path, params);
		    	
		    	strResult = strResult.substring(4);
		    	
	    	}catch(Exception e){
	    		
	    	}
	    } 
		});
		
	t.start();
	}
	
	/**
	 * Same command 88 as RemoveRank, but the ID itself is sent as PW, the same PW-equals-id
	 * pairing that SendAddRank uses.
	 */
	public void RemoveRank2(final String szid){
		
		Thread t=new Thread(new Runnable() { 
		String path = "http://rank.example/RankServer/RankProcess.php" ;
		HttpClient client = new DefaultHttpClient();
		
	    public void run(){	        
	    	try{
		    	ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		    	
		    	params.add(new BasicNameValuePair("ID", szid));
		    	String pw = szid;
		    	params.add(new BasicNameValuePair("PW", pw));
		    	params.add(new BasicNameValuePair("AK", "YOUR_APP_KEY"));
		    	params.add(new BasicNameValuePair("CMD", "88"));
		    	String szCheckSum = SifaActivity.getMd5Hash(pw+"YOUR_APP_KEY"+"YOUR_CHECKSUM_SALT");
		    	
		    	params.add(new BasicNameValuePair("check", szCheckSum));
		    	
		    	String strResult = HttpPostSender.sendPost(path, params);
		    	
		    	strResult = strResult.substring(4);
		    	
	    	}catch(Exception e){
	    		
	    	}
	    } 
		});
		
	t.start();
	}
	
}
