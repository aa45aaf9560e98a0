// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): an ad as the callbacks name it.
package com.applovin.mediation;

public interface MaxAd
{
	String getAdUnitId();
}
