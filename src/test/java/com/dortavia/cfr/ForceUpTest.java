package com.dortavia.cfr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavia.cfr.http.HttpManager;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Force training from the title's Force Up button: the level it needs, the training, its result, the way back to select. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpTest
{
	@Test
	public void trainingRaisesForceCostsConditionAndReturnsToSelect() throws Exception
	{
		Host host = new Host().startMenu();
		CharManager chars = CharManager.GetInstance();
		host.tap(246, 274);
		assertTrue(host.until(() -> GameMain.m_iGameState == 5 && Select.GetInstance().m_iAlpha >= 255, 10000));
		// a tap where no button is, then one on Billy at level 1: one answer, not two
		host.tap(350, 52);
		host.said();
		host.tap(24, 70);
		// Exactly one code 1 answer: the empty tap must not have queued a second one.
		assertEquals(1, host.said().stream().filter(s -> s.startsWith("code 1 ")).count());

		// Billy at level 6 (a user gets there through level-up tests); the draw succeeds
		chars.SetCharValue(0, 6, Exp.GetInstance().GetCharExp(5), 0, 0, 0, 0);
		int force = chars.GetForce(0);
		// A Random that always returns 0 makes the draw succeed.
		GameValue.GetInstance().rnd = new Random() { public int nextInt(int n) { return 0; } };
		host.tap(24, 70);
		assertTrue(host.said().contains("code 48 "));
		host.answer("yes");
		assertEquals(16, GameMain.m_iGameState);
		assertTrue(host.until(() -> ForceUp.GetInstance().m_iSun == 5, 20000));
		assertTrue(ForceUp.GetInstance().m_bSuccess);
		// Training adds 2000 force and leaves condition at 80.
		assertEquals(force + 2000, chars.GetForce(0));
		assertEquals(80, chars.GetConditionValue(0));
		assertTrue(host.until(() -> GameMain.m_iGameState == 5, 10000));
		assertTrue(GameMain.GetInstance().m_bForceUp);

		// The force and condition must survive a rebuild of the Activity and the login that
		// follows.
		host.restart();
		assertTrue(host.until(() -> HttpManager.GetInstance().m_bInfoFlag && chars.GetSize() == 5, 15000));
		assertEquals(force + 2000, chars.GetForce(0));
		assertEquals(80, chars.GetConditionValue(0));
		host.stop();
	}
}
