// Stand-in for the Tapjoy SDK (offerwall): an action request, which GameActivity only receives.
package com.tapjoy;

public class TJActionRequest
{
}
