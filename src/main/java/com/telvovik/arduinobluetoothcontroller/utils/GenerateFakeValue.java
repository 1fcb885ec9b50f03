/*
 * Runs as an IntentService that writes a random number under the "fake" key every 1.2 seconds
 * until the "generate_fake_value" flag reads false. getValueBoolean returns true for an unset key,
 * so the loop goes on until that flag is saved as false.
 */
package com.telvovik.arduinobluetoothcontroller.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

public class GenerateFakeValue extends IntentService {
    private boolean check = true;
    private String TAG = "clkABC_GenerateFakeValue";
    private Context context;
    private SharedPref sharedPref;

    public GenerateFakeValue() {
        super("GenerateFakeValue");
    }

    public GenerateFakeValue(Context context) {
        super("GenerateFakeValue");
        this.context = context;
        this.sharedPref = new SharedPref();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        sharedPref = new SharedPref();
        while (check) {
            try {
                Thread.sleep(1200);
                Random r = new Random();
                // nextInt(1000) gives 0 to 999, so the stored values run from 1000000000 to
                // 1000000999, saved as a string.
                int fakeValue = r.nextInt(2000-1000) + 1000000000;
                sharedPref.save(getApplicationContext(), "fake", fakeValue+"");
                check = sharedPref.getValueBoolean(getApplicationContext(), "generate_fake_value");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
