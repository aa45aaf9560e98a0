// Stand-in for the Tapjoy SDK (offerwall and virtual currency, not rebuilt): the answer to connect.
package com.tapjoy;

public interface TJConnectListener
{
	void onConnectSuccess();

	void onConnectFailure();
}
