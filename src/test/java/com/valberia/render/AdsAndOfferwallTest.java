/*
 * Drives the launched game's ad and offerwall paths against the Tapjoy and MAX classes on the test
 * classpath. It checks what reaches the engine through ShadowEzAppUtils: the credited cash, the
 * video rewards and the calling thread. Their callbacks are posted to the main looper, so each
 * test idles it before checking, and awaitRenderThread waits until rewards queued for the render
 * thread have run.
 */
package com.valberia.render;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.tapjoy.Tapjoy;

import engine.ShadowEzAppUtils;

import java.time.Duration;
import java.util.Timer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsAndOfferwallTest extends LaunchedGame
{
	private static long logged( String tag, String msg )
	{
		// Counts the log lines of a tag whose message matches msg exactly, so a repeated callback
		// shows as 2.
		return ShadowLog.getLogsForTag( tag ).stream().filter( item -> item.msg.equals( msg ) ).count();
	}

	@Test
	public void theBalanceIsSpentAndCreditedOnTheRenderThread() throws Exception
	{
		launch( 50 );
		// launch(50) puts 50 on the server side. The test expects that balance spent to 0 and
		// credited as cash 50 from the render thread.
		assertSame( awaitRenderThread(), ShadowEzAppUtils.lastThread );
		assertEquals( 0, Tapjoy.balance );
		assertEquals( 50, ShadowEzAppUtils.cash );
	}

	@Test
	public void noBalanceSpendsAndCreditsNothing() throws Exception
	{
		launch( 0 );
		awaitRenderThread();
		assertTrue( ShadowLog.getLogsForTag( "Tapjoy" ).isEmpty() );
		assertEquals( 0, ShadowEzAppUtils.cash );
	}

	@Test
	public void offerwallVideoCreditsTheBalanceAndThePollTimerStartsOnce() throws Exception
	{
		launch( 0 );
		Tapjoy.balance = 20;
		activity.showFTOfferWall();
		idle();
		assertEquals( 1, logged( "Tapjoy", "requestContent: ZD2 Offerwall" ) );
		awaitRenderThread();
		assertEquals( 20, ShadowEzAppUtils.cash );
		// The poll timer is read by reflection. The second offerwall call must keep the same
		// Timer, and it is cancelled so its thread does not outlive the test.
		Timer timer = field( GameActivity.class, activity, "mTapjoyTimer" );
		activity.showFTOfferWall();
		idle();
		assertSame( timer, field( GameActivity.class, activity, "mTapjoyTimer" ) );
		timer.cancel();
	}

	@Test
	public void interstitialShowsAndLoadsAgain() throws Exception
	{
		launch( 0 );
		MaxInterstitialAd ad = field( GameActivity.class, activity, "interstitialAd" );
		activity.showHeyzapAd();
		assertFalse( ad.isReady() );
		idle();
		assertEquals( 1, logged( "MAX", "onAdHidden: AdUnitId->YOUR_MAX_INTERSTITIAL_AD_UNIT_ID" ) );
		assertTrue( ad.isReady() );
	}

	@Test
	public void interstitialFailuresLoadAgain() throws Exception
	{
		launch( 0 );
		MaxInterstitialAd ad = field( GameActivity.class, activity, "interstitialAd" );
		MaxInterstitialAd.errorCode = 7;
		activity.showHeyzapAd();
		idle();
		String failed = "onAdLoadFailed: AdUnitId->YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
		String displayFailed = "onAdDisplayFailed: AdUnitId->YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
		assertEquals( 1, logged( "MAX", displayFailed ) );
		assertEquals( 1, logged( "MAX", failed ) );
		// A reload after a load failure waits 3000 ms: at 2999 ms one failure is still logged, and
		// the second appears at exactly 3000.
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 2999 ) );
		assertEquals( 1, logged( "MAX", failed ) );
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 1 ) );
		assertEquals( 2, logged( "MAX", failed ) );

		activity.showHeyzapAd();
		idle();
		// With no ad loaded, the second show attempt never reaches the ad, so the display failure
		// count stays at 1.
		assertEquals( 1, logged( "MAX", displayFailed ) );
		MaxInterstitialAd.errorCode = 0;
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 3000 ) );
		assertTrue( ad.isReady() );
	}

	@Test
	public void rewardedVideoRewardsOnTheRenderThreadAndLoadsAgain() throws Exception
	{
		launch( 0 );
		assertTrue( activity.isHeyzapIncentivizedAdAvailable() );
		activity.showHeyzapIncentivizedAd();
		assertFalse( activity.isHeyzapIncentivizedAdAvailable() );
		idle();
		assertSame( awaitRenderThread(), ShadowEzAppUtils.lastThread );
		assertEquals( 1, ShadowEzAppUtils.videoRewards );
		assertTrue( activity.isHeyzapIncentivizedAdAvailable() );
	}
}
