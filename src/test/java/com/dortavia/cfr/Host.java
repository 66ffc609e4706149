package com.dortavia.cfr;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortavia.cfr.http.HttpManager;
import com.dortavia.cfr.standin.GameWebServer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, for the start command (Play) and the tests: the stand-in web server on
 * loopback, the Activity under Robolectric, a Bitmap for GameView's surface, the main looper run
 * each frame while the real game thread runs on the real clock, and touches in the game's 400x300
 * space.
 */
public class Host
{
	/**
	 * The game draws in a 400x300 space, so touches and pixels are scaled by 2 on each axis.
	 */
	public static final int W = 800, H = 600;
	public static GameWebServer server;
	public ActivityController<SifaActivity> controller;
	public SifaActivity activity;
	Screen screen;
	int iLog, iToast;

	/** GameView's surface: each frame is drawn into a Bitmap, and the last posted one is kept. */
	static class Screen implements SurfaceHolder
	{
		/**
		 * There are two bitmaps: the game thread draws into drawn, and shown changes only on a
		 * post, under the screen's lock, which is the same lock png and pixel take.
		 */
		final Bitmap drawn = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		final Bitmap shown = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		public Canvas lockCanvas() { return new Canvas(drawn); }
		public Canvas lockCanvas(Rect r) { return lockCanvas(); }
		public synchronized void unlockCanvasAndPost(Canvas c) { new Canvas(shown).drawBitmap(drawn, 0, 0, null); }
		public void addCallback(Callback c) {}
		public void removeCallback(Callback c) {}
		public boolean isCreating() { return false; }
		public void setType(int t) {}
		public void setFixedSize(int w, int h) {}
		public void setSizeFromLayout() {}
		public void setFormat(int f) {}
		public void setKeepScreenOn(boolean b) {}
		public Rect getSurfaceFrame() { return new Rect(0, 0, W, H); }
		public Surface getSurface() { return null; }
	}

	public Host start() throws Exception
	{
		// One server serves the whole JVM, on a free port (port 0).
		if (server == null) server = GameWebServer.start(0);
		// The property is set before the Activity is built, so it is in place when the Activity
		// starts.
		System.setProperty("cfr.server", server.url());
		// The device id is fixed and the same on every start and restart.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
		// Each media file reports 3600000 ms (an hour) and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// the radio: on, with the other phone paired
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(PHONE()));
		controller = Robolectric.buildActivity(SifaActivity.class).setup();
		activity = controller.get();
		screen = new Screen();
		GameView view = activity.m_GameView;
		// The holder is swapped in before surfaceCreated, so the game thread draws into the
		// Bitmaps.
		view.mHolder = screen;
		view.surfaceCreated(screen);
		return this;
	}

	/** The surface goes away, as when the app leaves the screen, and comes back with the Activity kept. */
	public void pause()
	{
		activity.m_GameView.surfaceDestroyed(screen);
		// The main looper runs what the destroy posted before the surface comes back.
		idle();
		activity.m_GameView.surfaceCreated(screen);
	}

	/** The surface goes away, as when the app leaves the screen, and the Activity is built again. */
	public Host restart() throws Exception
	{
		activity.m_GameView.surfaceDestroyed(screen);
		idle();
		controller.pause().stop().destroy();
		return start();
	}

	public void stop()
	{
		activity.m_GameView.surfaceDestroyed(screen);
		idle();
		controller.pause().stop().destroy();
	}

	void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets ms pass (the game reads the real clock), handing what the game sent to the main looper each frame. */
	public void run(long ms)
	{
		long end = System.currentTimeMillis() + ms;
		// The loop sleeps in real time because the game thread reads the real clock, while the
		// looper's clock moves 16 ms per step.
		while (System.currentTimeMillis() < end)
		{
			sleep(16);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Runs until the condition holds; false if ms of game time pass first. */
	public boolean until(BooleanSupplier b, long ms)
	{
		// The condition is checked every 48 ms and once more after time runs out, so a late
		// success still counts.
		for (long t = 0; t < ms; t += 48)
		{
			if (b.getAsBoolean()) return true;
			run(48);
		}
		return b.getAsBoolean();
	}

	static void sleep(long ms)
	{
		try { Thread.sleep(ms); } catch (InterruptedException e) { }
	}

	/** False when a dialog is open: as on a phone, it takes the touches and the game under it gets none. */
	boolean touch(int action, float x, float y)
	{
		if (dialog() != null) return false;
		long now = SystemClock.uptimeMillis();
		// This maps 400x300 to 800x600: (200, 150) lands at (400, 300).
		MotionEvent ev = MotionEvent.obtain(now, now, action, x * W / 400f, y * H / 300f, 0);
		activity.dispatchTouchEvent(ev);
		ev.recycle();
		return true;
	}

	public boolean press(float x, float y)
	{
		if (!touch(MotionEvent.ACTION_DOWN, x, y)) return false;
		run(48);
		return true;
	}
	/** Waits until the game has taken the release, then the 500 ms in which it takes no other button. */
	public boolean release(float x, float y)
	{
		if (!touch(MotionEvent.ACTION_UP, x, y)) return false;
		// The game's mouse-up flag stays set until the game reads it.
		until(() -> !GameValue.GetInstance().GetMouseButtonUp(0), 1000);
		// 520 ms covers the game's 500 ms with 20 to spare.
		run(520);
		return true;
	}
	/** A button: the game takes none within 500 ms of the last (nor of its first look at the buttons), so a tap waits for that. */
	public boolean tap(float x, float y)
	{
		// This waits at most a second for the button delay; the tap goes ahead even if the delay
		// has not passed.
		until(() -> GameValue.GetInstance().IsButtonDelay(), 1000);
		return press(x, y) && release(x, y);
	}

	/** To the title's main menu: takes the daily reward if it shows, shuts a menu left open, reveals the menu. */
	public void title()
	{
		SifaActivity.m_bBomulBox = true;   // the treasure box that may fly over the title at Start is no part of these tests
		until(() -> GameMain.m_iGameState == 2, 20000);
		if (SifaActivity.CCView) tap(200, 150);
		until(() -> GameMain.GetInstance().m_iTitleAlpha >= 255 && GameMain.GetInstance().m_fAngle >= 360, 10000);
		// A nonzero m_iTitleMenu means a menu is open, and the tap at (380, 10) shuts it.
		if (GameMain.GetInstance().m_iTitleMenu != 0) tap(380, 10);
		if (!GameMain.GetInstance().bMainMenuFlag) tap(200, 150);
	}

	/** A new player's way in: the login's tables and five fighters, the title's menu, Start, and the first start's tutorial shut. */
	public Host startMenu() throws Exception
	{
		start();
		// A login counts as done when the tables are in and all five fighters are listed.
		if (!until(() -> HttpManager.GetInstance().m_bInfoFlag && CharManager.GetInstance().GetSize() == 5, 15000)) throw new AssertionError("no login");
		title();
		tap(200, 155);
		tap(350, 52);
		return this;
	}

	public void back()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(48);
	}

	public Dialog dialog()
	{
		Dialog d = ShadowDialog.getLatestDialog();
		// A dismissed dialog stays the latest one, so it counts only while it is showing.
		return d != null && d.isShowing() ? d : null;
	}

	/** Answers the open dialog: "yes", "no", a list item's number, or a text to type and send. */
	public boolean answer(String a)
	{
		Dialog d = dialog();
		if (d == null) return false;
		if (d instanceof AlertDialog)
		{
			AlertDialog ad = (AlertDialog) d;
			// An answer made of digits picks a list item.
			if (a.matches("\\d+"))
			{
				shadowOf(ad).clickOnItem(Integer.parseInt(a));
			}
			else
			{
				Button b = ad.getButton(a.equals("no") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
				// With no visible negative button, as on a one-button notice, the positive one is
				// clicked.
				if (b == null || b.getVisibility() != android.view.View.VISIBLE) b = ad.getButton(DialogInterface.BUTTON_POSITIVE);
				b.performClick();
			}
		}
		else
		{
			EditText t = d.findViewById(R.id.chatText);
			// "yes" on a text dialog sends an empty text.
			if (t != null) t.setText(a.equals("yes") ? "" : a);
			Button b = d.findViewById(R.id.sendBtn);
			// A dialog without a send button is just dismissed.
			if (b != null) b.performClick(); else d.dismiss();
		}
		run(96);
		return true;
	}

	/** What the app said since the last call: handler codes, toasts, and the open dialog's text (what the game sent is handed on first). */
	public List<String> said()
	{
		idle();
		List<String> out = new ArrayList<>();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyLog");
		// Only MyLog lines starting with "H " count; iLog and iToast keep their place, so each
		// line and toast is returned once.
		for (; iLog < logs.size(); iLog++) if (logs.get(iLog).msg.startsWith("H ")) out.add("code " + logs.get(iLog).msg.substring(2));
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// The toast's text is read from the shadow's "text" field.
		for (; iToast < toasts.size(); iToast++) out.add("toast " + ReflectionHelpers.getField(shadowOf(toasts.get(iToast)), "text"));
		Dialog d = dialog();
		if (d instanceof AlertDialog)
		{
			out.add("dialog " + shadowOf((AlertDialog) d).getTitle() + " | " + shadowOf((AlertDialog) d).getMessage());
		}
		else if (d != null)
		{
			out.add("dialog " + d.getClass().getSimpleName() + " " + texts(d.getWindow().getDecorView()));
		}
		return out;
	}

	static String texts(android.view.View v)
	{
		if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
		StringBuilder sb = new StringBuilder();
		if (v instanceof android.view.ViewGroup)
		{
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) sb.append(texts(g.getChildAt(i)));
		}
		return sb.toString();
	}

	// =-----------------------
	// The other phone of a Bluetooth match, played through the streams of the app's socket
	// =-----------------------
	OutputStream peerOut;
	InputStream peerIn;

	static BluetoothDevice PHONE()
	{
		// The same address gives the same device on each call, and it is the one paired phone.
		return BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
	}

	/** Joins the room the app made, or takes the link the app opened to it. */
	public boolean peerJoin()
	{
		if (!until(() -> SifaActivity.m_BtServer != null || SifaActivity.m_BtSocket != null, 5000)) return false;
		// When the app made a room, the peer's connection is raised here; when it joined, the app
		// opened the socket itself.
		if (SifaActivity.m_BtServer != null) shadowOf(SifaActivity.m_BtServer).deviceConnected(PHONE());
		if (!until(() -> SifaActivity.m_BtSocket != null, 5000)) return false;
		// The streams cross: what the peer writes is the app's input, and the app's output is what
		// the peer reads.
		peerOut = shadowOf(SifaActivity.m_BtSocket).getInputStreamFeeder();
		peerIn = shadowOf(SifaActivity.m_BtSocket).getOutputStreamSink();
		return true;
	}

	/** Sends a packet of the game's protocol (MC_ name) with short fields. */
	public void peerSend(String type, int... shorts) throws Exception
	{
		// 64 bytes take at most 30 shorts after the 3-byte head (3 + 2 * 30 = 63).
		byte[] data = new byte[64];
		// The packet is a 2-byte length that counts itself, then the type's ordinal as one byte,
		// then the shorts; one short gives a length of 5.
		int len = 2 + Parse.GetInstance().SetChar((byte) Protocol.ProtocolType.valueOf(type).ordinal(), data, 2);
		for (int v : shorts) len += Parse.GetInstance().SetShort((short) v, data, len);
		Parse.GetInstance().SetShort((short) len, data, 0);
		peerOut.write(data, 0, len);
		peerOut.flush();        // the reader wakes now, not at its next poll of the pipe
		run(100);
	}

	/** The packet types the other phone has received since the last call. */
	public List<String> peerGot() throws Exception
	{
		List<String> types = new ArrayList<>();
		// Three bytes is the smallest packet: the length and the type.
		while (peerIn != null && peerIn.available() >= 3)
		{
			byte[] head = new byte[2];
			peerIn.read(head);
			// The length counts its own 2 bytes, so they are taken off.
			byte[] rest = new byte[Parse.GetInstance().GetShort(head, 0) - 2];
			for (int n = 0; n < rest.length; ) n += peerIn.read(rest, n, rest.length - n);
			types.add(Protocol.ProtocolType.values()[rest[0]].name());
		}
		return types;
	}

	public void png(String path) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(path))
		{
			synchronized (screen)
			{
				// The write is under the screen's lock, so a post cannot change the frame
				// mid-write.
				screen.shown.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/** The colour at a point of the game's 400x300 space on the last posted frame. */
	public int pixel(int x, int y)
	{
		synchronized (screen)
		{
			return screen.shown.getPixel(x * W / 400, y * H / 300);
		}
	}
}
