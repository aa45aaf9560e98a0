// Stand-in for the AppLovin MAX SDK (ads): the members that GameActivity calls.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk
{
	public interface SdkInitializationListener
	{
		void onSdkInitialized( AppLovinSdkConfiguration configuration );
	}

	private static AppLovinSdk instance;
	private String mediationProvider;

	public static synchronized AppLovinSdk getInstance( Context context )
	{
		if ( instance == null )
			instance = new AppLovinSdk();
		return instance;
	}

	public void setMediationProvider( String mediationProvider )
	{
		this.mediationProvider = mediationProvider;
	}

	public static void initializeSdk( Context context, final SdkInitializationListener listener )
	{
		new Handler( Looper.getMainLooper() ).post( new Runnable()
		{
			public void run()
			{
				// Calls back on the next main-loop turn without initializing anything, unlike the
				// real SDK.
				listener.onSdkInitialized( new AppLovinSdkConfiguration() );
			}
		} );
	}
}
