/*
 * Shows the about dialog of MainActivity, with a label whose text depends on whether ads were
 * removed, and ties that label to in-app billing. A tap shows the stored purchase token in a
 * DialogInfo and toasts the price of the "remove_ads" product. A long press passes that product to
 * activity.buyProduct to start its purchase.
 */
package com.telvovik.arduinobluetoothcontroller.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.telvovik.arduinobluetoothcontroller.MainActivity;
import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;
import com.telvovik.arduinobluetoothcontroller.utils.TryShared;

import java.util.List;

public class AboutDialog extends Activity {

    /**
     * skuDetailsList is iterated on every tap and long press, so it must not be null. An empty
     * list leaves a tap with only the token dialog and makes a long press do nothing.
     */
    public static void show(final MainActivity activity, final List<SkuDetails> skuDetailsList){
        final Dialog dialog_about = new Dialog(activity);
        dialog_about.setContentView(R.layout.dialog_about);

        Button bttn_cancel = dialog_about.findViewById(R.id.bttn_cancel);
        SharedPref sharedPref = new SharedPref();
        TextView tv_ads = dialog_about.findViewById(R.id.tv_ads);

        bttn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_about.dismiss();
            }
        });

        // Until a purchase stores "remove_ads", it reads as "false".
        if(TryShared.get(activity, "remove_ads", "false").equals("false"))
            tv_ads.setText("Reklam ve Tanıtım");
        else tv_ads.setText("Reklamsız");

        tv_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no token has been stored, the dialog shows the fallback "none".
                String purchase_token = TryShared.get(activity, "purchase_token", "none");
                DialogInfo.show(activity, "App Billing Info", purchase_token);
                for (SkuDetails skuDetails : skuDetailsList)
                    if(skuDetails.getSku().equals("remove_ads"))
                        Toast.makeText(activity, skuDetails.getSku() + " : "+ skuDetails.getPrice(), Toast.LENGTH_LONG).show();
            }
        });

        tv_ads.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Each entry whose SKU is remove_ads starts a purchase and a toast, so a repeated
                // entry would start more than one.
                for (SkuDetails skuDetails : skuDetailsList){
                    if(skuDetails.getSku().equals("remove_ads")) {
                        activity.buyProduct(skuDetails);
                        Toast.makeText(activity, skuDetails.getSku(),Toast.LENGTH_LONG).show();
                    }
                }
                // Returning false leaves the long press marked as not consumed.
                return false;
            }
        });

        dialog_about.show();
    }
}
