// Stand-in for the Tapjoy SDK (offerwall): the answer to getCurrencyBalance.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener
{
	void onGetCurrencyBalanceResponse( String currencyName, int balance );

	void onGetCurrencyBalanceResponseFailure( String error );
}
