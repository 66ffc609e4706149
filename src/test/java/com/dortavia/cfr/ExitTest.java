/*
 * Drives the title menu through Host. Three taps each check what they start: two open web pages by
 * ACTION_VIEW intents, and the third opens an exit dialog. Answering no keeps the title; Back then
 * asks again, and yes finishes the Activity and starts ExitAdActivity, which moves the task back
 * and kills the process.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The title's service centre and more games open their pages; Exit and Back ask, then leave through the exit ad. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest
{
	@Test
	public void serviceAndMoreGamesOpenTheirPagesAndExitAsksFirst() throws Exception
	{
		Host host = new Host().start();
		host.title();
		host.tap(200, 185);
		// getNextStartedActivity takes the oldest recorded intent off the queue, so each tap's
		// page is read in tap order.
		Intent page = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(SifaActivity.GetString(R.string.service_url), page.getDataString());
		host.tap(200, 215);
		page = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://localhost/", page.getDataString());

		host.tap(200, 245);
		// The AlertDialog's title is empty here, so said() gives "dialog " and the title, then " |
		// " and the message, with two spaces.
		assertTrue(host.said().contains("dialog  | " + SifaActivity.GetString(R.string.exit)));
		host.answer("no");
		assertNull(host.dialog());
		assertFalse(host.activity.isFinishing());
		assertEquals(2, GameMain.m_iGameState);

		host.back();
		assertTrue(host.said().contains("dialog  | " + SifaActivity.GetString(R.string.exit)));
		host.answer("yes");
		assertTrue(host.activity.isFinishing());
		assertEquals(ExitAdActivity.class.getName(), shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
		// Robolectric only records started intents, so the ad Activity is built by hand to run its
		// setup.
		ExitAdActivity ad = Robolectric.buildActivity(ExitAdActivity.class).setup().get();
		assertTrue(shadowOf(ad).isTaskMovedToBack());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		host.stop();
	}
}
