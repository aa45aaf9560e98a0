// Stand-in for the Tapjoy SDK (offerwall and virtual currency, not rebuilt): an error, which GameActivity only receives.
package com.tapjoy;

public class TJError
{
}
