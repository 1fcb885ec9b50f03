/* Stand-in for the billing library, which no registry here serves: a store that lists no products and reports no purchase. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
