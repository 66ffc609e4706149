/*
 * Loads the SMSPayConfig.json asset once into a lazily created singleton and answers questions
 * about it: purchase code lists per carrier key, SDK enable flags, exit-screen flags, "more games"
 * links, and per-SDK app information. Callers must first call getInstance(Activity) so the file is
 * read; later lookups go through getInstance(). The raw JSON text is the only shared state, and
 * every accessor parses it again from scratch on each call. Lookups do not throw on missing or
 * malformed entries; they print the stack trace and return a fallback: null, false or an empty
 * string, depending on the accessor.
 */
package welteVan.billingDemo;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// 用来读SMSPayConfig.json文件里的短信支付代码
public class SmsPayConfigReader {
	/**
	 * Single shared instance; it stays null until getInstance(Activity) has run once.
	 */
	private static SmsPayConfigReader _singletonSmsPayCodes = null;
	/**
	 * Blocks construction without an Activity, so the asset read below is the only way to get an
	 * instance.
	 */
	private SmsPayConfigReader() {};
	/**
	 * Raw JSON text of the asset; it stays null if opening or reading the asset failed.
	 */
	private String _payCodesJson;

	private SmsPayConfigReader(Activity activity) {
		// Any failure while opening or reading is printed and swallowed, so the instance still
		// exists but holds no JSON.
		try
		{
			String eachLine = "";
			InputStreamReader inputReader = new InputStreamReader(activity.getResources().getAssets().open("SMSPayConfig.json"));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			// Lines are appended with no separator, so a value split across two lines is joined
			// without a break.
			while((line = bufReader.readLine()) != null)
				eachLine += line;
			_payCodesJson = eachLine;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static SmsPayConfigReader getInstance(Activity activity)
	{
		// Only the first Activity is used; later calls ignore their argument and return the
		// existing instance.
		if (_singletonSmsPayCodes == null)
			_singletonSmsPayCodes = new SmsPayConfigReader(activity);
		return _singletonSmsPayCodes;
	}
	
	public static SmsPayConfigReader getInstance()
	{
		// Logs and then returns null, so a caller using this before initialisation gets a
		// NullPointerException on its next call.
		if (_singletonSmsPayCodes == null)
			Log.e("***** Error *****", "You must call SmsPayConfigReader::getInstance(Activity context) first!");
		return _singletonSmsPayCodes;
	}

	/**
	 * Shared by the five pay-code getters. It reads root.PurchaseCodes[key] as an array of
	 * strings; for example, {"PurchaseCodes":{"UNICOM":["a","b"]}} with key UNICOM gives
	 * {"a","b"}.
	 */
	private String[] getCodeStringsWithKey(String key)
	{
		String[] ss = null;
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			// The root must be a JSON object for this cast to succeed.
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject payCodes = rootObj.getJSONObject("PurchaseCodes");
			JSONArray codes = payCodes.getJSONArray(key);
			ss = new String[codes.length()];
			for(int i = 0; i < ss.length; i++)
				ss[i] = codes.getString(i);
		} catch (JSONException e) {
			e.printStackTrace();
			ss = null;
		}
		return ss;
	}
	
	// 获取中国移动基地短信支付代码
	public String[] getCMCC_GC_PayCodes()
	{
		return getCodeStringsWithKey("CMCC_GC");
	}

	// 获取中国移动MM短信支付代码
	public String[] getCMCC_MM_PayCodes()
	{
		return getCodeStringsWithKey("CMCC_MM");
	}
	
	// 获取中国联通短信支付代码
	public String[] getUNICOM_PayCodes()
	{
		return getCodeStringsWithKey("UNICOM");
	}
	
	// 获取电信爱贝短信支付代码
	public String[] getTELECOM_CTE_PayCodes()
	{
		return getCodeStringsWithKey("TELECOM_CTE");
	}
	
	// 获取电信天翼游戏短信支付代码
	public String[] getTELECOM_EGame_PayCodes()
	{
		return getCodeStringsWithKey("TELECOM_EGame");
	}
	
	/**
	 * Reads root.EnableSDK[key]; a missing section or key reports the SDK as disabled (false).
	 */
	private boolean getEnabledSDKValueWithKey(String key)
	{
		boolean retValue = false;
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject enableSDKs = rootObj.getJSONObject("EnableSDK");
			retValue = enableSDKs.getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retValue;
	}
	
	// 是否启用中国移动基地SDK
	public boolean isEnabledSDK_CMCC_GC()
	{
		return getEnabledSDKValueWithKey("CMCC_GC");
	}

	// 是否启用中国移动MMSDK
	public boolean isEnabledSDK_CMCC_MM()
	{
		return getEnabledSDKValueWithKey("CMCC_MM");
	}
	
	// 是否启用中国联通SDK
	public boolean isEnabledSDK_UNICOM()
	{
		return getEnabledSDKValueWithKey("UNICOM");
	}
	
	// 是否启用电信爱贝SDK
	public boolean isEnabledSDK_TELECOM_CTE()
	{
		return getEnabledSDKValueWithKey("TELECOM_CTE");
	}
	
	// 是否启用电信天翼SDK
	public boolean isEnabledSDK_TELECOM_EGame()
	{
		return getEnabledSDKValueWithKey("TELECOM_EGame");
	}
	
	/**
	 * Same lookup pattern under UsingSDKExitGameInterface; only the CMCC_GC key is queried by the
	 * public getter below.
	 */
	private boolean getEnabledSDKExitGameInterfaceWithKey(String key)
	{
		boolean retValue = false;
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject enableSDKs = rootObj.getJSONObject("UsingSDKExitGameInterface");
			retValue = enableSDKs.getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retValue;
	}
	
	// 是否启用中国移动基地SDK退出游戏界面
	public boolean isEnabledSDKExitGameInterface_CMCC_GC()
	{
		return getEnabledSDKExitGameInterfaceWithKey("CMCC_GC");
	}
	
	/**
	 * Reads root.MoreGamesURL[key] and returns an empty string when the section or key is missing.
	 */
	private String getMoreGamesURLWithKey(String key)
	{
		String retValue = "";
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject enableSDKs = rootObj.getJSONObject("MoreGamesURL");
			retValue = enableSDKs.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retValue;
	}

	// 获取中国移动基地SDK退出界面的“更多游戏”按钮的链接地址
	public String getMoreGamesURL_CMCC_GC()
	{
		return getMoreGamesURLWithKey("CMCC_GC");
	}

	// 获取中国移动MMSDK退出界面的“更多游戏”按钮的链接地址
	public String getMoreGamesURL_CMCC_MM()
	{
		return getMoreGamesURLWithKey("CMCC_MM");
	}

	// 获取中国联通SDK退出界面的“更多游戏”按钮的链接地址
	public String getMoreGamesURL_UNICOM()
	{
		return getMoreGamesURLWithKey("UNICOM");
	}
	
	// 获取电信爱贝SDK退出界面的“更多游戏”按钮的链接地址
	public String getMoreGamesURL_TELECOM_CTE()
	{
		return getMoreGamesURLWithKey("TELECOM_CTE");
	}

	// 获取电信天翼SDK退出界面的“更多游戏”按钮的链接地址
	public String getMoreGamesURL_TELECOM_EGame()
	{
		return getMoreGamesURLWithKey("TELECOM_EGame");
	}
	
	// 获取中国移动MMSDK中的AppID
	public String getAppInformation_CMCC_MM_AppID()
	{
		// Reads AppInformations.CMCC_MM.AppID; returns an empty string if any level is missing.
		String retValue = "";
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject appInfos = rootObj.getJSONObject("AppInformations");
			JSONObject appInfo = appInfos.getJSONObject("CMCC_MM");
			retValue = appInfo.getString("AppID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retValue;
	}
	
	// 获取中国移动MMSDK中的AppKey
	public String getAppInformation_CMCC_MM_AppKey()
	{
		// Same path as the AppID getter, but for the AppKey field.
		String retValue = "";
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject appInfos = rootObj.getJSONObject("AppInformations");
			JSONObject appInfo = appInfos.getJSONObject("CMCC_MM");
			retValue = appInfo.getString("AppKey");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retValue;
	}
	
	// 获取电信爱贝SDK中的交易道具名称列表
	public String[] getAppInformation_TELECOM_CTE_Props()
	{
		// Props, Price and PriceType are read independently from AppInformations.TELECOM_CTE, and
		// nothing here checks that their lengths match.
		String[] ss = null;
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject appInfos = rootObj.getJSONObject("AppInformations");
			JSONObject appInfo = appInfos.getJSONObject("TELECOM_CTE");
			JSONArray propArray = appInfo.getJSONArray("Props");
			ss = new String[propArray.length()];
			for(int i=0; i<ss.length; i++)
				ss[i] = propArray.getString(i);
		} catch (JSONException e) {
			e.printStackTrace();
			ss = null;
		}
		return ss;
	}
	
	// 获取电信爱贝SDK中的交易道具对应的价格
	public String[] getAppInformation_TELECOM_CTE_Prices()
	{
		// Reads the "Price" array, element by element, as strings; any JSON error returns null.
		String[] ss = null;
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject appInfos = rootObj.getJSONObject("AppInformations");
			JSONObject appInfo = appInfos.getJSONObject("TELECOM_CTE");
			JSONArray priceArray = appInfo.getJSONArray("Price");
			ss = new String[priceArray.length()];
			for(int i=0; i<ss.length; i++)
				ss[i] = priceArray.getString(i);
		} catch (JSONException e) {
			e.printStackTrace();
			ss = null;
		}
		return ss;
	}
	
	// 获取电信爱贝SDK中的计费类型
	public int[] getAppInformation_TELECOM_CTE_PriceTypes()
	{
		// Elements must convert to int; one element that cannot makes the whole result null.
		int[] iArray = null;
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject appInfos = rootObj.getJSONObject("AppInformations");
			JSONObject appInfo = appInfos.getJSONObject("TELECOM_CTE");
			JSONArray ja = appInfo.getJSONArray("PriceType");
			iArray = new int[ja.length()];
			for(int i=0; i<iArray.length; i++)
				iArray[i] = ja.getInt(i);
		} catch (JSONException e) {
			e.printStackTrace();
			iArray = null;
		}
		return iArray;
	}
	
	// 获取电信爱贝SDK中的渠道号
	public String getAppInformation_TELECOM_CTE_ChannelID()
	{
		// Unlike the other single-value getters, this falls back to null rather than an empty
		// string when ChannelID is missing.
		String retValue = null;
		try {
			JSONTokener jsonParser = new JSONTokener(_payCodesJson);
			JSONObject rootObj = (JSONObject)jsonParser.nextValue();
			JSONObject appInfos = rootObj.getJSONObject("AppInformations");
			JSONObject appInfo = appInfos.getJSONObject("TELECOM_CTE");
			retValue = appInfo.getString("ChannelID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retValue;
	}
}
