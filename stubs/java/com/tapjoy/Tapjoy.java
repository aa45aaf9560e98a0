// Stand-in for the Tapjoy SDK (offerwall): the members that GameActivity calls.
// Every callback is posted to the main looper, as the real SDK answers after the network, and may be asked for
// from any thread.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy
{
	static final String CURRENCY = "Coins";

	/** The user's currency balance on the server: 0 at start; only a test or a run sets it, as if offers were completed. */
	public static int balance;

	private static boolean connected;

	public static void connect( Context context, String sdkKey, Hashtable<String, Object> flags, final TJConnectListener listener )
	{
		post( new Runnable()
		{
			public void run()
			{
				connected = true;
				listener.onConnectSuccess();
			}
		} );
	}

	// Session tracking: the stand-in has no session to report.
	public static void onActivityStart( Activity activity )
	{
	}

	public static void onActivityStop( Activity activity )
	{
	}

	public static void getCurrencyBalance( final TJGetCurrencyBalanceListener listener )
	{
		post( new Runnable()
		{
			public void run()
			{
				if ( connected )
					listener.onGetCurrencyBalanceResponse( CURRENCY, balance );
				else
					listener.onGetCurrencyBalanceResponseFailure( "not connected" );
			}
		} );
	}

	public static void spendCurrency( final int amount, final TJSpendCurrencyListener listener )
	{
		post( new Runnable()
		{
			public void run()
			{
				if ( amount > balance )
				{
					listener.onSpendCurrencyResponseFailure( "balance too low" );
					return;
				}
				balance -= amount;
				listener.onSpendCurrencyResponse( CURRENCY, balance );
			}
		} );
	}

	public static TJPlacement getPlacement( String name, TJPlacementListener listener )
	{
		return new TJPlacement( name, listener );
	}

	static void post( Runnable runnable )
	{
		new Handler( Looper.getMainLooper() ).post( runnable );
	}
}
