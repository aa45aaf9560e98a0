// Stand-in for the Tapjoy SDK (offerwall): the answer to spendCurrency.
package com.tapjoy;

public interface TJSpendCurrencyListener
{
	void onSpendCurrencyResponse( String currencyName, int balance );

	void onSpendCurrencyResponseFailure( String error );
}
