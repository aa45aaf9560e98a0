// Stand-in for the Tapjoy SDK (offerwall): an error, which GameActivity only receives.
package com.tapjoy;

public class TJError
{
}
