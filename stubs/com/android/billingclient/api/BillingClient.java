/* Stand-in for the billing library, which no registry here serves: a store that lists no products and reports no purchase. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
    }

    /** The store lists no products. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        // Always answers OK with no products, unlike the library, which asks the store.
        responseListener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK), new ArrayList<SkuDetails>());
    }

    /** Nothing is bought here: the flow ends as if the user cancelled it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Reports a cancel to the listener before returning, where the library opens the purchase
        // screen.
        BillingResult canceled = BillingResult.of(BillingResponseCode.USER_CANCELED);
        listener.onPurchasesUpdated(canceled, null);
        return canceled;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK));
    }
}
