package com.valberia.render;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.tapjoy.Tapjoy;

import engine.ShadowEzAppUtils;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** What the tests share: the launcher activity as Robolectric builds it, with the stand-ins answering. */
@RunWith( RobolectricTestRunner.class )
public abstract class LaunchedGame
{
	protected ActivityController<GameMainActivity> controller;
	protected GameMainActivity activity;

	/** Launches with this Tapjoy balance on the server and no ad error, and lets the stand-ins answer. */
	protected void launch( int balance )
	{
		Tapjoy.balance = balance;
		MaxInterstitialAd.errorCode = 0;
		ShadowEzAppUtils.cash = 0;
		ShadowEzAppUtils.videoRewards = 0;
		controller = Robolectric.buildActivity( GameMainActivity.class ).setup();
		activity = controller.get();
		idle();
	}

	protected static void idle()
	{
		shadowOf( Looper.getMainLooper() ).idle();
	}

	/** Waits, bounded, until the render thread has run what was queued before; gives that thread. */
	protected Thread awaitRenderThread() throws InterruptedException
	{
		final Thread[] ran = new Thread[1];
		final CountDownLatch done = new CountDownLatch( 1 );
		activity.runOnRenderThread( () -> {
			ran[0] = Thread.currentThread();
			done.countDown();
		} );
		assertTrue( done.await( 10, TimeUnit.SECONDS ) );
		return ran[0];
	}

	@SuppressWarnings( "unchecked" )
	protected static <T> T field( Class<?> type, Object owner, String name ) throws Exception
	{
		Field field = type.getDeclaredField( name );
		field.setAccessible( true );
		return ( T )field.get( owner );
	}
}
