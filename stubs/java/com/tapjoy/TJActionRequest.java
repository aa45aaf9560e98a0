// Stand-in for the Tapjoy SDK (offerwall and virtual currency, not rebuilt): an action request, which GameActivity only receives.
package com.tapjoy;

public class TJActionRequest
{
}
