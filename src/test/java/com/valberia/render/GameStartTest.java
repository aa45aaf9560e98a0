/*
 * Checks the launch: the GL view as content, the first log lines, a wake lock held only while the
 * activity is in front, and that an unknown package name aborts the start with a RuntimeException.
 */
package com.valberia.render;

import static org.junit.Assert.*;

import android.os.PowerManager;
import android.os.Process;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

public class GameStartTest extends LaunchedGame
{
	@Test
	public void launchSetsTheGLViewAndHoldsTheWakeLockWhileInFront()
	{
		launch( 0 );
		ViewGroup content = activity.findViewById( android.R.id.content );
		assertTrue( content.getChildAt( 0 ) instanceof GameGLSurfaceView );
		assertEquals( activity.getApplicationInfo().sourceDir, ShadowLog.getLogsForTag( "apk path" ).get( 0 ).msg );
		// Even with a zero balance, the start queries Tapjoy and logs the count it got.
		assertEquals( "tapjoy onGetCurrencyBalanceResponse:    count    0", ShadowLog.getLogsForTag( "xxx" ).get( 0 ).msg );

		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		assertTrue( first.isHeld() );
		controller.pause();
		assertFalse( first.isHeld() );
		controller.resume();
		// Each resume acquires a new wake lock instead of reusing the released one.
		assertNotSame( first, ShadowPowerManager.getLatestWakeLock() );
		assertTrue( ShadowPowerManager.getLatestWakeLock().isHeld() );

		controller.pause().stop().destroy();
		assertTrue( ShadowProcess.wasKilled( Process.myPid() ) );
	}

	@Test
	public void aPackageThatIsNotInstalledAbortsTheStart()
	{
		launch( 0 );
		RuntimeException e = assertThrows( RuntimeException.class, () -> activity.setPackageName( "no.such.game" ) );
		assertEquals( "Unable to locate assets, aborting...", e.getMessage() );
	}
}
