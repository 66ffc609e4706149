/*
 * Drives the options menu (title menu 2) through Host taps and checks that each change acts at
 * once and is kept in preferences. The first test reaches the menu from the title, switches music,
 * sound and vibration off and steps the difficulty, then overwrites the in-memory values and
 * restarts so only stored options can bring them back. The second sets everything off under the
 * game lock and turns each back on.
 */
package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Options (menu 2): music, sound, vibration and difficulty change at once and are kept. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest
{
	@Test
	public void optionsChangeAtOnceAndAreKeptAfterARestart() throws Exception
	{
		Host host = new Host().start();
		GameMain game = GameMain.GetInstance();
		SifaActivity.Tutorial = 0;
		host.title();
		host.tap(200, 155);
		host.tap(380, 40);
		assertEquals(2, game.m_iTitleMenu);
		assertTrue(MusicPlayer.getInstance().m_iNowBGM != -1);

		// Two rows of two buttons: the first three taps switch music, sound and vibration, and the
		// fourth moves the difficulty one level on.
		host.tap(100, 120);
		host.tap(300, 120);
		host.tap(100, 150);
		host.tap(300, 150);
		assertEquals(-1, MusicPlayer.getInstance().m_iNowBGM);
		assertEquals(0, SoundManager.getInstance().g_iSOUNDFLAG);
		// With vibration off, asking for a vibration must leave the shadow vibrator idle.
		SifaActivity.StartVibrator(500);
		assertFalse(shadowOf(SifaActivity.m_Vibrator).isVibrating());
		assertEquals(50, game.m_iDifficult);     // normal -> hard
		assertTrue(host.said().containsAll(java.util.List.of("code 17 off", "code 18 off", "code 19 off", "code 22 50")));

		// a new process starts with the defaults; the saved options replace them
		MusicPlayer.getInstance().g_iBGM = 1;
		SoundManager.getInstance().g_iSOUNDFLAG = 1;
		SifaActivity.m_szVibrator = "on";
		game.m_iDifficult = 250;
		// The short run lets the new process finish loading before the values are read.
		host.restart();
		host.run(500);
		assertEquals(0, MusicPlayer.getInstance().g_iBGM);
		assertEquals(-1, MusicPlayer.getInstance().m_iNowBGM);
		assertEquals(0, SoundManager.getInstance().g_iSOUNDFLAG);
		assertEquals("off", SifaActivity.m_szVibrator);
		assertEquals(50, game.m_iDifficult);
		host.stop();
	}

	@Test
	public void eachOptionTurnsBackOnAndTheDifficultyGoesRoundItsFourLevels() throws Exception
	{
		Host host = new Host().start();
		GameMain game = GameMain.GetInstance();
		host.until(() -> GameMain.m_iGameState == 2, 20000);
		synchronized (host.activity.GameLock())
		{
			SifaActivity.CCView = false;
			MusicPlayer.getInstance().g_iBGM = 0;
			MusicPlayer.getInstance().BgmStop();
			SoundManager.getInstance().g_iSOUNDFLAG = 0;
			SifaActivity.m_szVibrator = "off";
			// 17 is the level before 500 in the cycle, so the first difficulty tap must give 500.
			game.m_iDifficult = 17;
			game.m_iTitleMenu = 2;
		}
		host.run(500);
		host.tap(100, 120);
		host.tap(300, 120);
		host.tap(100, 150);
		assertEquals(MusicPlayer.getInstance().m_iSaveBGM, MusicPlayer.getInstance().m_iNowBGM);   // the track plays again
		assertEquals(1, SoundManager.getInstance().g_iSOUNDFLAG);
		SifaActivity.StartVibrator(500);
		assertTrue(shadowOf(SifaActivity.m_Vibrator).isVibrating());
		int[] levels = {500, 250, 50, 17};   // hell -> easy -> normal -> hard -> hell
		for (int level : levels)
		{
			host.tap(300, 150);
			assertEquals(level, game.m_iDifficult);
		}
		// Each tap is stored, so after the full round the preference holds 17 again.
		assertEquals(17, SifaActivity.m_Pref.getInt("difficult", 0));
		host.stop();
	}
}
