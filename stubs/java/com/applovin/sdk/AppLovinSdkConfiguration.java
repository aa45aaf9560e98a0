// Stand-in for the AppLovin MAX SDK (ads): the configuration handed to onSdkInitialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration
{
}
