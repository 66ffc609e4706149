package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bluetooth versus as the guest: this phone connects to the other phone's room. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothGuestTest
{
	@Test
	public void aGuestConnectsToThePairedPhoneAndTheHostsStartBringsTheMatch() throws Exception
	{
		Host host = BluetoothTest.toBluetoothMenu();
		host.tap(200, 170);     // Connect: the paired phones are listed
		// Item 0 is the one phone that Host pairs.
		host.answer("0");
		assertTrue(host.peerJoin());
		// m_iMaster 0 marks this phone as the one that joined.
		assertEquals(0, GameMain.GetInstance().m_iMaster);
		assertTrue(host.peerGot().contains("MC_VERSION"));
		host.peerSend("MC_SELECT_GO");
		assertTrue(host.until(() -> GameMain.m_iGameState == 5, 5000));
		// MC_VSSTART with field 0 starts the match, and state 8 is the fight.
		host.peerSend("MC_VSSTART", 0);
		assertTrue(host.until(() -> GameMain.m_iGameState == 8, 5000));
		// the other phone goes away: the link is closed and the game leaves the match
		host.peerSend("MC_GAMEEXIT");
		assertTrue(host.until(() -> GameMain.m_iGameState == 2, 5000));
		host.stop();
	}

	@Test
	public void aConnectThatFailsClosesTheWaitAndSaysSo() throws Exception
	{
		Host host = BluetoothTest.toBluetoothMenu();
		// the other phone has made no room: the link the app opens to it fails
		Host.PHONE().createRfcommSocketToServiceRecord(SifaActivity.BT_UUID).close();
		host.tap(200, 170);
		host.answer("0");
		assertTrue(host.until(() -> host.dialog() == null, 5000));
		assertTrue(host.said().contains("toast " + SifaActivity.GetString(R.string.none_error)));
		// A failed connect leaves no socket behind.
		assertNull(SifaActivity.m_BtSocket);
		host.stop();
	}
}
