// Stand-in for the Tapjoy SDK (offerwall): the callbacks of a placement's video.
package com.tapjoy;

public interface TJPlacementVideoListener
{
	void onVideoStart( TJPlacement placement );

	void onVideoError( TJPlacement placement, String errorMessage );

	void onVideoComplete( TJPlacement placement );
}
