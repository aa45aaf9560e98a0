// Stand-in for the AppLovin MAX SDK (ads): the reward handed to onUserRewarded.
package com.applovin.mediation;

public class MaxReward
{
}
