/*
 * Stand-in for the game's web server (login, tables, owned characters, purchases), its billing
 * log, and its rank server's time and ranking, for local runs and tests. It answers just the paths
 * the app posts to. It is not the real service: it keeps its accounts, orders and ranking in
 * memory, serves a small data set of its own, and answers on this machine's loopback only. Point
 * the app at it with the system property cfr.server = url().
 * The paths and answer forms follow the parsers in com.dortavia.cfr.http.HttpManager.
 */
package com.dortavia.cfr.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameWebServer {

	static final int CHAR_COUNT = 39;
	static final int MAX_LV = 15;
	static final int[] STARTER_CHARS = {0, 1, 2, 3, 4};
	// Answered as VerNum: above the client's starting version 0, so it keeps its base URL.
	static final int VERSION = 1;
	// The app key and checksum salt that HttpManager sends to the rank server.
	static final String APP_KEY = "YOUR_APP_KEY";
	static final String CHECKSUM_SALT = "YOUR_CHECKSUM_SALT";
	// A repeated order id, as AddPurchase reads it.
	static final int REPEATED_ORDER = -1818;

	// itemNo, itemCode, PriCoin, PriElt, itemData (itemData2 is read by no caller and is 0).
	// itemData: Ki added (1-3), exp multiplier for a day (5-7), condition (20-22) or body (52-54)
	// points out of 100, power (23, 40) or force (70, 71) in the 1/10000 units of CharManager.
	static final Object[][] ITEMS = {
		{1, "item_ki1", 100, 0, 3}, {2, "item_ki2", 800, 0, 10}, {3, "item_ki3", 0, 200, 30},
		{5, "item_exp1", 1000, 0, 2}, {6, "item_exp2", 0, 300, 3}, {7, "item_exp3", 0, 600, 5},
		{20, "item_condition1", 200, 0, 30}, {21, "item_condition2", 500, 0, 60}, {22, "item_condition3", 0, 100, 100},
		{23, "item_power1", 100, 0, 2000}, {40, "item_power2", 0, 200, 6000},
		{52, "item_body1", 200, 0, 30}, {53, "item_body2", 500, 0, 60}, {54, "item_body3", 0, 100, 100},
		{70, "item_force1", 800, 0, 2000}, {71, "item_force2", 0, 300, 6000},
		{99, "item_randombox", 1000, 0, 0}, {110, "item_charbox1", 3000, 0, 0}, {120, "item_charbox2", 0, 500, 0},
	};
	// Characters that only the random character boxes give: no coin or elt price.
	static final Set<Integer> BOX_ONLY_CHARS = Set.of(32, 33, 34, 35, 37);
	// Billing codes of the coin (B_BC…) and elt (B_BE…) packs; the app credits them itself.
	static final Set<String> PACKS = Set.of("B_BC2000", "B_BC5000", "B_BC10000", "B_BC20000", "B_BC50000",
		"B_BE1000", "B_BE3500", "B_BE6000", "B_BE13000", "B_BE42000", "B_BE75000");

	static final class Account {
		final int uuid;
		final String id;
		// {cuid, charNo, lv, exp, power, force, condition, state}
		final List<int[]> chars = new ArrayList<int[]>();

		Account(int uuid, String id) {
			this.uuid = uuid;
			this.id = id;
		}
	}

	private final HttpServer server;
	private final Map<String, Account> accountsById = new HashMap<String, Account>();
	private final Map<Integer, Account> accounts = new HashMap<Integer, Account>();
	private final Set<String> orders = new HashSet<String>();
	// rank ID -> {score, charNo}
	private final Map<String, int[]> ranks = new HashMap<String, int[]>();
	private final List<String> billLog = new ArrayList<String>();
	private Clock clock = Clock.systemDefaultZone();
	private int nextCuid = 1;

	private GameWebServer(HttpServer server) {
		this.server = server;
	}

	/** Starts on the loopback address; port 0 takes any free port. */
	public static GameWebServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		GameWebServer web = new GameWebServer(http);
		http.createContext("/", web::handle);
		http.start();
		return web;
	}

	/** The base URL, e.g. "http://127.0.0.1:8099/": the value of the app's cfr.server setting. */
	public String url() {
		InetSocketAddress address = server.getAddress();
		String host = address.getAddress().getHostAddress();
		if (address.getAddress() instanceof Inet6Address) {
			host = "[" + host + "]";
		}
		return "http://" + host + ":" + address.getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Replaces the machine's clock that ServerTime.php reads. */
	public synchronized void setClock(Clock clock) {
		this.clock = clock;
	}

	/** The lines AddLogBill.php has logged so far. */
	public synchronized List<String> billLog() {
		return new ArrayList<String>(billLog);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		int status = 200;
		try {
			Map<String, String> p = form(exchange);
			answer = answer(exchange.getRequestURI().getPath(), p);
			if (answer == null) {
				status = 404;
				answer = "not found";
			}
		} catch (RuntimeException | JSONException e) {
			status = 500;
			answer = String.valueOf(e);
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				(answer.startsWith("[") || answer.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The form fields of the query and the UTF-8 form-encoded body. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> p = new LinkedHashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (part.isEmpty()) {
				continue;
			}
			int eq = part.indexOf('=');
			String name = eq < 0 ? part : part.substring(0, eq);
			String value = eq < 0 ? "" : part.substring(eq + 1);
			p.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return p;
	}

	private synchronized String answer(String path, Map<String, String> p) throws JSONException {
		switch (path) {
		case "/CheckLogin.asp":
		case "/RCheckLogin.asp":
			return checkLogin(p.getOrDefault("id", ""));
		case "/GetUserChar.asp":
			return userChars(account(p.get("uuid")));
		case "/GetLvTable.asp":
			return lvTable();
		case "/GetItemTable.asp":
			return itemTable();
		case "/GetCharTable.asp":
			return charTable();
		case "/AddPurchase.asp":
			return addPurchase(account(p.get("uuid")), p.getOrDefault("orderid", ""), p.getOrDefault("bCode", ""));
		case "/AddLogBill.php":
			billLog.add("AppName=" + p.get("AppName") + " orderID=" + p.get("orderID") + " bCode=" + p.get("bCode")
					+ " deviceid=" + p.get("deviceid") + " phonenum=" + p.get("phonenum") + " fMarket=" + p.get("fMarket"));
			return String.valueOf(billLog.size());
		case "/RankServer/ServerTime.php":
			return LocalDate.now(clock).toString();
		case "/RankServer/FighterRankProcess.php":
			return rank(p);
		default:
			return null;
		}
	}

	/** A new id gets the next uuid and the starter characters; the same id always gets the same uuid. */
	private String checkLogin(String id) throws JSONException {
		if (id.isEmpty()) {
			return new JSONArray().put(row("uuid", -1, "VerNum", VERSION, "userid", "")).toString();
		}
		Account account = accountsById.get(id);
		if (account == null) {
			account = new Account(accounts.size() + 1, id);
			for (int charNo : STARTER_CHARS) {
				account.chars.add(new int[] {nextCuid++, charNo, 0, 0, 2000, 2000, 100, 100});
			}
			accountsById.put(id, account);
			accounts.put(account.uuid, account);
		}
		return new JSONArray().put(row("uuid", account.uuid, "VerNum", VERSION, "userid", account.id)).toString();
	}

	private String userChars(Account account) throws JSONException {
		JSONArray list = new JSONArray();
		if (account != null) {
			for (int[] c : account.chars) {
				list.put(row("cuid", c[0], "charNo", c[1], "lv", c[2], "exp", c[3], "power", c[4],
						"force", c[5], "condition", c[6], "state", c[7]));
			}
		}
		return list.toString();
	}

	/**
	 * Levels 0..15. Character NextExp is the total exp that opens the level-up test, MaxHP the HP a
	 * fighter of that level starts with (the HP bar is drawn for 200), MaxPower and MaxForce the caps
	 * in CharManager's 1/10000 units (gauges count steps of 2000). User NextExp is the total exp below
	 * which the user stays at that level (Exp.GetUserLv); the top level's is never reached.
	 */
	private static String lvTable() throws JSONException {
		JSONArray chars = new JSONArray();
		JSONArray users = new JSONArray();
		for (int lv = 0; lv <= MAX_LV; lv++) {
			chars.put(row("Lv", lv, "NextExp", 50 * (lv + 1) * (lv + 2), "NextPriCoin", 500 * (lv + 1),
					"NextPriElt", 50 * (lv + 1), "MaxHP", 200 + 5 * lv, "MaxPower", 20000 + 4000 * lv,
					"MaxForce", 20000 + 4000 * lv));
			users.put(row("Lv", lv, "NextExp", lv < MAX_LV ? 100 * (lv + 1) * (lv + 2) : Integer.MAX_VALUE / 100));
		}
		return new JSONObject().put("char", chars).put("user", users).toString();
	}

	private static String itemTable() throws JSONException {
		JSONArray items = new JSONArray();
		for (Object[] item : ITEMS) {
			items.put(row("itemNo", item[0], "itemCode", item[1], "PriCoin", item[2], "PriElt", item[3],
					"itemData", item[4], "itemData2", 0));
		}
		return new JSONObject().put("item", items).toString();
	}

	/** All characters by charNo: most for coins, 24..31 and 38 for elt, the box-only ones free. */
	private static String charTable() throws JSONException {
		JSONArray chars = new JSONArray();
		for (int charNo = 0; charNo < CHAR_COUNT; charNo++) {
			int coin = 0;
			int elt = 0;
			if (BOX_ONLY_CHARS.contains(charNo)) {
				// priced 0/0: the shop sends these to the random box
			} else if ((charNo >= 24 && charNo <= 31) || charNo == 38) {
				elt = 150 + 50 * (charNo - 24);
			} else {
				coin = 100 * Math.max(1, charNo - 4);
			}
			chars.put(row("charNo", charNo, "PriCoin", coin, "PriElt", elt));
		}
		return new JSONObject().put("char", chars).toString();
	}

	private String addPurchase(Account account, String orderid, String bCode) throws JSONException {
		int result = -1;
		if (account != null && !orderid.isEmpty()) {
			if (orders.contains(orderid)) {
				result = REPEATED_ORDER;
			} else if (PACKS.contains(bCode)) {
				orders.add(orderid);
				result = account.uuid;
			}
		}
		return new JSONArray().put(row("uuid", result)).toString();
	}

	/**
	 * The rank server. CMD=1 keeps the posted score SC and character CHR for the ID and answers the
	 * ranking's first CNT. The check field must be the md5 that HttpManager computes, or Result is
	 * "1"; another command gives "2". The client skips the first 4 characters: the answer starts
	 * with the JSON's length in 4 digits.
	 */
	private String rank(Map<String, String> p) throws JSONException {
		String id = p.getOrDefault("ID", "");
		String ak = p.getOrDefault("AK", "");
		String expected = md5(id + p.getOrDefault("PW", "") + ak + p.getOrDefault("SC", "") + CHECKSUM_SALT);
		JSONObject json = new JSONObject();
		if (!APP_KEY.equals(ak) || !expected.equalsIgnoreCase(p.getOrDefault("check", ""))) {
			json.put("Result", "1");
		} else if ("1".equals(p.get("CMD")) && !id.isEmpty() && num(p.get("SC")) >= 0) {
			ranks.put(id, new int[] {num(p.get("SC")), Math.max(num(p.get("CHR")), 0)});
			json.put("Result", "0");
			int count = num(p.get("CNT"));
			List<String> order = ranking();
			JSONArray list = new JSONArray();
			for (int i = 0; i < order.size() && i < count; i++) {
				int[] entry = ranks.get(order.get(i));
				list.put(row("Rank", i + 1, "Score", entry[0], "ID", order.get(i), "CHR_NO", entry[1]));
			}
			json.put("MyRank", String.valueOf(order.indexOf(id) + 1));
			json.put("MyScore", String.valueOf(ranks.get(id)[0]));
			json.put("MyID", id);
			json.put("RankLists", list);
		} else {
			json.put("Result", "2");
		}
		String text = json.toString();
		return String.format("%04d", Math.min(text.length(), 9999)) + text;
	}

	/** Rank IDs by score, highest first, then by ID. */
	private List<String> ranking() {
		List<String> order = new ArrayList<String>(ranks.keySet());
		order.sort((a, b) -> ranks.get(a)[0] != ranks.get(b)[0] ? Integer.compare(ranks.get(b)[0], ranks.get(a)[0]) : a.compareTo(b));
		return order;
	}

	private Account account(String uuid) {
		return accounts.get(num(uuid));
	}

	/** The number in text, or -1 when there is none. */
	private static int num(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** A JSON object of name/value pairs, the values as strings like the real server's. */
	private static JSONObject row(Object... pairs) throws JSONException {
		JSONObject object = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			object.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		}
		return object;
	}

	/** Lower-case hex MD5 of the UTF-8 text, zero-padded to 32 digits. */
	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
