/*
 * Robolectric tests of the about dialog's ads line: its text, the billing info dialog a tap opens,
 * the buy flow a long press starts, and how MainActivity's purchase callbacks change stored
 * preferences and toasts. openAbout opens About from the drawer and returns the dialog's tv_ads
 * view, and billingInfo taps that view and returns the info text after checking the info dialog's
 * title. Each test launches its own MainActivity, and the billing calls run against the stubbed
 * store.
 */
package com.telvovik.arduinobluetoothcontroller.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telvovik.arduinobluetoothcontroller.AppTest;
import com.telvovik.arduinobluetoothcontroller.MainActivity;
import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.StartApp;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class AboutDialogTest extends AppTest {
    /**
     * Compared verbatim with toast text, so it must match the app's string exactly, accents
     * included.
     */
    private static final String BUY_TO_REMOVE_ADS = "Reklamları kaldırmak için satın alma işlemi gerçekleştirin!";

    private static TextView openAbout(MainActivity main) {
        drawer(main, R.id.about);
        // getLatestDialog returns the most recently shown dialog, so this finds tv_ads only if
        // opening About leaves its dialog last.
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_ads);
    }

    private static String billingInfo(TextView ads) {
        ads.performClick();
        // The tap shows a second dialog, so the latest dialog is now the info dialog, not the
        // about dialog.
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("App Billing Info", ((TextView) info.findViewById(R.id.textTitle)).getText().toString());
        return ((TextView) info.findViewById(R.id.textInfo)).getText().toString();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void freshInstallShowsAdsUntilAPurchaseIsHandedIn() throws Exception {
        MainActivity main = StartApp.launch();
        TextView ads = openAbout(main);
        assertEquals("Reklam ve Tanıtım", ads.getText().toString());
        // "none" is the info shown while no purchase has been stored.
        assertEquals("none", billingInfo(ads));

        // The store lists nothing, so a long press buys nothing.
        ads.performLongClick();
        // The flag is read back as the string "false", not as a boolean.
        assertEquals("false", new SharedPref().getValue(main, "remove_ads"));

        // purchaseState 0 reads as PURCHASED in the Purchase stub, and the stubbed
        // acknowledgePurchase answers OK at once, so the toast checked next is already showing.
        main.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(new Purchase(
                "{\"productId\":\"remove_ads\",\"purchaseToken\":\"tok\",\"orderId\":\"GPA.1\",\"purchaseState\":0}", "sig")));
        assertEquals("isAcknowledged is ok", ShadowToast.getTextOfLatestToast());

        // A new about dialog is opened to read the state after the purchase.
        ads = openAbout(main);
        assertEquals("Reklamsız", ads.getText().toString());
        // Product id, token and order id from the purchase JSON above, joined with " : ".
        assertEquals("remove_ads : tok : GPA.1", billingInfo(ads));
    }

    @Test
    public void buyingThatIsCancelledOrFailsAsksToBuy() throws Exception {
        MainActivity main = StartApp.launch();
        // Built by hand because the stubbed store lists no products; handing it to
        // AboutDialog.show gives the long press something to buy.
        SkuDetails removeAds = new SkuDetails("{\"productId\":\"remove_ads\",\"price\":\"$1\"}");
        AboutDialog.show(main, Collections.singletonList(removeAds));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ads)).performLongClick();
        assertTrue(ShadowToast.showedToast(BUY_TO_REMOVE_ADS));

        // Clears recorded toasts so the next check sees only the toast from the following call.
        ShadowToast.reset();
        // A response code that is neither OK nor USER_CANCELED, with a null purchase list, still
        // gives the ask-to-buy toast.
        main.onPurchasesUpdated(result(6), null);
        assertEquals(BUY_TO_REMOVE_ADS, ShadowToast.getTextOfLatestToast());

        // purchaseState 4 reads as PENDING in the Purchase stub, so no purchase token is saved.
        main.handlePurchase(new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":4}", "sig"));
        assertEquals("isAcknowledged is pending", ShadowToast.getTextOfLatestToast());
        assertNull(new SharedPref().getValue(main, "purchase_token"));
    }
}
