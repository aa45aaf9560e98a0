// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): the configuration handed to onSdkInitialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration
{
}
