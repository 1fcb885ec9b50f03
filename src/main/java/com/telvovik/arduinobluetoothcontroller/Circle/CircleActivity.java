/*
 * Shows live readings from a Bluetooth device as text and on a circular dial. onCreate takes the
 * device from the launching intent, pairs with it, starts a BluetoothConnectionService client and
 * listens for local "incomingMessage" broadcasts. Each received chunk is buffered, and after a 200
 * ms window writeScreen hands the joined text to setValue, which updates the value label and the
 * Indicator. The dial exists only once the graph layout has been measured, so readings that arrive
 * earlier update only the label. The header's name, maximum and unit live in SharedPref under the
 * "picked_name", "picked_max" and "picked_unit" keys and are edited through the settings dialog.
 */
package com.telvovik.arduinobluetoothcontroller.Circle;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovik.arduinobluetoothcontroller.MainActivity;
import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.Services.BluetoothConnectionService;
import com.telvovik.arduinobluetoothcontroller.database.IndDatabases;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;
import com.telvovik.arduinobluetoothcontroller.utils.Users;
import com.telvovik.arduinobluetoothcontroller.view.Indicator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.UUID;

public class CircleActivity extends AppCompatActivity {

    /**
     * Service UUID passed to startClient when the connection to the device is opened.
     */
    private static final UUID MY_UUID_INSECURE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String TAG = "clkABC_CircleActivity";
    private BluetoothConnectionService bluetoothConnectionService;
    private BluetoothDevice btDevice;
    private Toolbar toolbar;
    private Indicator indicator;
    private StringBuilder message, messages;
    private SharedPref sharedPref;
    private Context context = this;
    private Users user;
    private String user_id;
    private IndDatabases indB;
    private RelativeLayout layoutGraph, layoutMain;
    @BindView(R.id.tv_connected_device)
    TextView tv_connected_device;
    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_value_unit)
    TextView tv_value_unit;
    private Dialog dialogSetting;
    private String name, unit;
    private float max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.observ_screen));

        layoutMain = findViewById(R.id.layoutMain);
        layoutGraph = findViewById(R.id.layoutGraph);
        sharedPref = new SharedPref();
        indB = IndDatabases.getsInstance(context);
        ButterKnife.bind(this);

        setLayoutRectengular(layoutGraph);

        user_id = sharedPref.getValue(context, "user_id");
        user = new Users(context, user_id);

        // The device comes as an extra under "device"; without it no connection is started and the
        // connected-device label is left unchanged.
        if (getIntent().getExtras() != null) {
            btDevice = (BluetoothDevice) getIntent().getExtras().get("device");
        }

        if (btDevice != null) {
            Log.d(TAG, "onCreate: BT Con Service opening...");
            // Pairing is requested and the client is started straight after, without waiting for
            // the bond result.
            btDevice.createBond();
            bluetoothConnectionService = new BluetoothConnectionService(this);
            bluetoothConnectionService.startClient(btDevice, MY_UUID_INSECURE);
            tv_connected_device.setText(getString(R.string.connected_device, btDevice.getName()));
        }

        messages = new StringBuilder();
        // Registered here and unregistered in onDestroy; the service's data arrives as the
        // "theMessage" extra of these broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter("incomingMessage"));

        name = sharedPref.getValue(context, "picked_name");
        unit = sharedPref.getValue(context, "picked_unit");
        // max is a float, so the header reads like "100.0 V" even for a whole-number maximum.
        max = sharedPref.getValueFloat(context, "picked_max");
        tv_name.setText(name);
        tv_value_unit.setText(max + " " + unit);

        // The result is set to OK from the start, so the caller gets RESULT_OK even when the
        // screen closes without going through onBackPressed.
        setResult(Activity.RESULT_OK);

    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String text = intent.getStringExtra("theMessage");
            messages.append(text);
            // One reading can arrive split over several broadcasts, so chunks are joined here
            // until writeScreen's timer flushes them.
            incoming_message = incoming_message + text;

            writeScreen();

        }
    };

    /**
     * True while no flush timer is pending; writeScreen clears it when arming the timer and the
     * timer sets it back.
     */
    private boolean check_write_screen = true;

    // Collects incoming chunks for 200 ms before showing them as one value
    public void writeScreen() {

        // Only the first chunk of a window arms the timer. For example, "12" at 0 ms arms it, ".5"
        // at 50 ms is only appended, and at 200 ms "12.5" is shown.
        if (check_write_screen) {
            check_write_screen = false;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!incoming_message.equals(null) && !incoming_message.trim().equals("")) {
                        setValue(incoming_message.trim());
                    }
                    check_write_screen = true;
                    // Emptied after each flush so the next window starts with only the chunks that
                    // arrive after it.
                    incoming_message = "";
                }
            }, 200);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.circle_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.settings: {
                getDialogSettting();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The device goes back under "btDevice" both in the result and in the intent that restarts
        // MainActivity after this screen finishes.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("btDevice", btDevice);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        // The connection is closed here and again in onDestroy.
        if (bluetoothConnectionService != null)
            bluetoothConnectionService.close();

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        if (bluetoothConnectionService != null)
            bluetoothConnectionService.close();
    }


    // Retries until the layout has been measured, then makes the graph square
    public void setLayoutRectengular(final RelativeLayout layout) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Width is 0 until the layout is measured, so this re-posts every 100 ms until the
                // width exceeds 600 px or the screen is destroyed.
                if (layout.getWidth() > 600) {
                    indicator = new Indicator(context, CircleActivity.this);
                    indicator.sweep();
                    // The measured width is used for both sides so the dial area is square, placed
                    // below the top bar.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layout.getWidth(), layout.getWidth());
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.layoutTop);
                    layout.setLayoutParams(layoutParams);
                    layoutGraph.addView(indicator);
                    // Keeps the value label drawn over the newly added dial.
                    tv_value.bringToFront();

                } else if (!isDestroyed()) {
                    setLayoutRectengular(layoutGraph);
                }
            }
        }, 100);
    }

    public void setValue(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The unit is read again for each reading, so a change saved in the settings
                // dialog applies to the next value.
                String unit = sharedPref.getValue(context, "picked_unit");
                String resultMsg = message + " " + unit;
                tv_value.setText(resultMsg);

                // Non-numeric text throws here, as does any reading that comes before the dial
                // exists, while indicator is still null. Both are swallowed, so the label still
                // shows the raw text.
                try {
                    indicator.setValue(Double.valueOf(message));
                } catch (Exception e) {
                }
                Log.d(TAG, "run: " + resultMsg);
            }
        });
    }


    /**
     * Uses US separators with grouping and exactly two decimals, so 1234.5 becomes "1,234.50".
     */
    public String getNumberFormat(double value) {

        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("###,###,##0.00");
        return format.format(value);
    }

    /**
     * Cuts the value down to two decimals instead of rounding it, so 1.239 gives 1.23. Negative
     * values move away from zero.
     */
    public double floorDouble(double value) {
        return Math.floor(value * 100) / 100;
    }

    /**
     * Cuts to two decimals before formatting, so 1234.567 gives "1,234.56" rather than "1,234.57".
     */
    public String amountAcceptable(double value) {
        double temp = floorDouble(value);
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("###,###,##0.00");
        return format.format(temp);
    }

    /**
     * Same as the double overload. Double.valueOf rejects grouping commas, so "1,234" throws
     * NumberFormatException.
     */
    public String amountAcceptable(String value) {
        double temp = floorDouble(Double.valueOf(value));
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("###,###,##0.00");
        return format.format(temp);
    }

    /**
     * Unlike Double.valueOf, this accepts US grouping, so "1,234.567" gives 1234.56. Text that
     * cannot be parsed at all returns 0.
     */
    public double amountDouble(String value) {
        NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
        try {
            return floorDouble(f.parse(value).doubleValue());
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Rounds instead of cutting, with DecimalFormat's default half-even mode and no grouping.
     * "2.345" gives "2.34" and "1234.5" gives "1234.50".
     */
    public String amountSdouble(String value) {
        BigDecimal bd = BigDecimal.valueOf(Double.valueOf(value));
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("########0.00");
        return format.format(bd);
    }


    /*Setting Dialog*/
    public void getDialogSettting() {
        // A new dialog is built each time the settings item is chosen.
        dialogSetting = new Dialog(context);
        dialogSetting.setContentView(R.layout.dialog_circle_setting);

        Button btn_ok = dialogSetting.findViewById(R.id.bttn_ok);
        Button btn_cancel = dialogSetting.findViewById(R.id.bttn_cancel);

        final EditText edit_name = dialogSetting.findViewById(R.id.edit_name);
        final EditText edit_max = dialogSetting.findViewById(R.id.edit_max);
        final EditText edit_unit = dialogSetting.findViewById(R.id.edit_unit);

        // Current saved values are reloaded, so the dialog opens with the last saved values.
        name = sharedPref.getValue(context, "picked_name");
        max = sharedPref.getValueFloat(context, "picked_max");
        unit = sharedPref.getValue(context, "picked_unit");

        edit_name.setText(name);
        edit_max.setText(String.valueOf(max));
        edit_unit.setText(unit);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: name, then max, then unit. A failed check shows a warning
                // and skips the later fields.
                if (!edit_name.equals(null) && !edit_name.getText().toString().trim().equals("")) {
                    name = edit_name.getText().toString().trim();

                    if (!edit_max.equals(null) && !edit_max.getText().toString().trim().equals("")) {
                        try {
                            max = Float.valueOf(edit_max.getText().toString().trim());

                            if (!edit_unit.equals(null) && !edit_unit.getText().toString().trim().equals("")) {
                                unit = edit_unit.getText().toString().trim();
                            } else {
                                Toast.makeText(context, getString(R.string.circle_unit_warn), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            Toast.makeText(context, getString(R.string.circle_max_warn), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.circle_max_warn), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.circle_name_warn), Toast.LENGTH_SHORT).show();
                }

                // Saving happens on every OK click. Fields not accepted above keep the values
                // loaded when the dialog opened, so an empty unit still saves the new name and
                // max.
                sharedPref.save(context, "picked_name", name);
                sharedPref.saveFloat(context, "picked_max", max);
                sharedPref.save(context, "picked_unit", unit);

                tv_name.setText(name);
                tv_value_unit.setText(max + " " + unit);
                dialogSetting.dismiss();
            }
        });


        // Cancel discards the edits; nothing is saved.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSetting.dismiss();
            }
        });

        // Transparent window background, so only the dialog layout's own background shows.
        dialogSetting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSetting.show();
    }

    /**
     * Buffer of chunks not yet shown; the receiver appends to it and writeScreen's timer reads and
     * clears it.
     */
    String incoming_message = "";


}
