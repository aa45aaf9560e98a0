// Stand-in for the Tapjoy SDK (offerwall): a placement of content, here the offerwall.
// Its callbacks are posted to the main looper.
package com.tapjoy;

import android.util.Log;

public class TJPlacement
{
	private final String name;
	private final TJPlacementListener listener;
	private TJPlacementVideoListener videoListener;

	TJPlacement( String name, TJPlacementListener listener )
	{
		this.name = name;
		this.listener = listener;
	}

	public void setVideoListener( TJPlacementVideoListener videoListener )
	{
		this.videoListener = videoListener;
	}

	public void requestContent()
	{
		Log.i( "Tapjoy", "requestContent: " + name );
		// Unlike Tapjoy, which fetches content over the network and may fail, this always reports
		// success, then ready.
		Tapjoy.post( new Runnable()
		{
			public void run()
			{
				listener.onRequestSuccess( TJPlacement.this );
				listener.onContentReady( TJPlacement.this );
			}
		} );
	}

	public void showContent()
	{
		Tapjoy.post( new Runnable()
		{
			public void run()
			{
				listener.onContentShow( TJPlacement.this );
				if ( videoListener != null )
				{
					videoListener.onVideoStart( TJPlacement.this );
					videoListener.onVideoComplete( TJPlacement.this );
				}
				listener.onContentDismiss( TJPlacement.this );
			}
		} );
	}
}
