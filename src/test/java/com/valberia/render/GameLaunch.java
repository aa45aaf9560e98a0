package com.valberia.render;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Starts the game as its host would: `mvn -B -q test -Dtest=GameLaunch`. Robolectric builds the launcher
 * activity, the stand-ins answer, and the log and the content view are printed.
 */
@RunWith( RobolectricTestRunner.class )
public class GameLaunch
{
	@Test
	public void launch()
	{
		ShadowLog.stream = System.out;
		ActivityController<GameMainActivity> controller = Robolectric.buildActivity( GameMainActivity.class ).setup();
		shadowOf( Looper.getMainLooper() ).idle();
		View content = controller.get().findViewById( android.R.id.content );
		System.out.println( "content view: " + ( ( android.view.ViewGroup )content ).getChildAt( 0 ) );
		controller.pause().stop().destroy();
	}
}
