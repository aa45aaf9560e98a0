// Stand-in for the AppLovin MAX SDK (ads): an interstitial ad unit. Every callback is
// posted to the main looper, as the real SDK answers after the network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd
{
	/** The ad network's error for every load and show; 0 (none) unless a test or a run sets it. */
	public static int errorCode;

	private final String adUnitId;
	protected MaxAdListener listener;
	private boolean ready;

	public MaxInterstitialAd( String adUnitId, Activity activity )
	{
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId()
	{
		return adUnitId;
	}

	public void setListener( MaxAdListener listener )
	{
		this.listener = listener;
	}

	public boolean isReady()
	{
		return ready;
	}

	public void loadAd()
	{
		post( new Runnable()
		{
			public void run()
			{
				if ( errorCode != 0 )
				{
					listener.onAdLoadFailed( adUnitId, errorCode );
					return;
				}
				ready = true;
				listener.onAdLoaded( MaxInterstitialAd.this );
			}
		} );
	}

	public void showAd()
	{
		ready = false;
		post( new Runnable()
		{
			public void run()
			{
				if ( errorCode != 0 )
				{
					listener.onAdDisplayFailed( MaxInterstitialAd.this, errorCode );
					return;
				}
				listener.onAdDisplayed( MaxInterstitialAd.this );
				played();
				listener.onAdHidden( MaxInterstitialAd.this );
			}
		} );
	}

	/** What the ad does between being displayed and hidden; an interstitial only shows. */
	protected void played()
	{
	}

	private static void post( Runnable runnable )
	{
		new Handler( Looper.getMainLooper() ).post( runnable );
	}
}
