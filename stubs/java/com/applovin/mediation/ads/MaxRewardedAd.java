// Stand-in for the AppLovin MAX SDK (ads): a rewarded ad unit, one per unit ID. It loads
// and shows as an interstitial does, and plays its video to the end between being displayed and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;

public class MaxRewardedAd extends MaxInterstitialAd
{
	private static final HashMap<String, MaxRewardedAd> instances = new HashMap<String, MaxRewardedAd>();

	private MaxRewardedAd( String adUnitId, Activity activity )
	{
		super( adUnitId, activity );
	}

	public static synchronized MaxRewardedAd getInstance( String adUnitId, Activity activity )
	{
		MaxRewardedAd ad = instances.get( adUnitId );
		if ( ad == null )
		{
			ad = new MaxRewardedAd( adUnitId, activity );
			instances.put( adUnitId, ad );
		}
		return ad;
	}

	public void setListener( MaxRewardedAdListener listener )
	{
		super.setListener( listener );
	}

	@Override
	protected void played()
	{
		MaxRewardedAdListener rewardedListener = ( MaxRewardedAdListener )listener;
		rewardedListener.onRewardedVideoStarted( this );
		rewardedListener.onRewardedVideoCompleted( this );
		rewardedListener.onUserRewarded( this, new MaxReward() );
	}
}
