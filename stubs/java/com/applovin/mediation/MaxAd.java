// Stand-in for the AppLovin MAX SDK (ads): an ad as the callbacks name it.
package com.applovin.mediation;

public interface MaxAd
{
	String getAdUnitId();
}
