// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): the reward handed to onUserRewarded.
package com.applovin.mediation;

public class MaxReward
{
}
