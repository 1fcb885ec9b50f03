/*
 * Shows a gamepad-style console screen that sends one-character commands to a Bluetooth device
 * passed in through the launching Intent. onCreate reads the device from the "device" extra and
 * starts a BluetoothConnectionService client against it. It then sets that same device as the
 * activity result, so the calling screen gets it back. Each button handler passes a fixed letter
 * or digit to sendData, which writes the bytes through the shared service or shows a warning toast
 * when no service exists. The service is closed on back press and in onDestroy, and
 * ConsoleActivity_ViewBinding fills the view fields through ButterKnife.bind.
 */
package com.telvovik.arduinobluetoothcontroller.Console;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvovik.arduinobluetoothcontroller.R;
import com.telvovik.arduinobluetoothcontroller.Services.BluetoothConnectionService;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;
import com.telvovik.arduinobluetoothcontroller.utils.Users;

import java.nio.charset.Charset;
import java.util.UUID;

public class ConsoleActivity extends AppCompatActivity {

    /**
     * Strings
     */
    private static final String TAG = "clkABC_ConsoleActivity";

    /**
     * Objects
     */
    private Context context = this;
    private Users user;
    private SharedPref sharedPref;

    /**
     * Variables
     */
    private String user_id;

    /**
     * Bluetooth objects
     */
    private BluetoothDevice btDevice;
    /**
     * Stays null when no device extra arrived; sendData, onBackPressed and onDestroy each check it
     * for null before using it.
     */
    private BluetoothConnectionService bluetoothConnectionService;
    /**
     * Passed to startClient together with the device; every connection opened from this screen
     * uses this one value.
     */
    private static final UUID MY_UUID_INSECURE =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Dialogs and tooltips
     */
    private Dialog dialogSendindData;

    /**
     * Views (bound by ConsoleActivity_ViewBinding)
     */
    TextView tv_connected_device;

    /**
     * Package-private rather than private so that ConsoleActivity_ViewBinding, in the same
     * package, can assign these fields directly and clear them in unbind.
     */
    Button bttn_ok;

    // nav btns - left side
    Button bttn_up;
    Button bttn_down;
    Button bttn_left;
    Button bttn_right;

    // x-y-a-b buttons
    Button bttn_x;
    Button bttn_y;
    Button bttn_a;
    Button bttn_b;

    // numbers
    Button bttn_1;
    Button bttn_2;
    Button bttn_3;
    Button bttn_4;

    // start and select
    Button bttn_start;
    Button bttn_select;

    /**
     * Layout objects
     */
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_console);
        // Must follow setContentView, because the binding searches the window's decor view;
        // tv_connected_device, used further down, is only set by this call.
        ButterKnife.bind(this);

        /**
         * Toolbar stuff
         */
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.console));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /**
         * Object init
         */
        sharedPref = new SharedPref();
        user_id = sharedPref.getValue(context, "user_id");
        user = new Users(context, user_id);

        // Without extras btDevice stays null, so no connection is started and every later button
        // press only shows the connection warning toast.
        if (getIntent().getExtras() != null) {

            // used the same key as we used for the sending the device

            btDevice = (BluetoothDevice) getIntent().getExtras().get("device");
        }

        if (btDevice != null) {
            Log.d(TAG, "onCreate: BT Con Service opening...");
            btDevice.createBond();

            // The service is created only here, after createBond is requested, and startClient is
            // given the device and UUID to open the connection.
            bluetoothConnectionService = new BluetoothConnectionService(context);
            bluetoothConnectionService.startClient(btDevice, MY_UUID_INSECURE);
            tv_connected_device.setText(getString(R.string.connected_device, btDevice.getName()));
        }

        // sending device again to the parent screen
        Intent returningIntent = new Intent();
        // Returns the device, which may be null, under the same "device" key it arrived with; the
        // result is set once here, so it is already in place however the screen is left later.
        returningIntent.putExtra("device", btDevice);

        setResult(RESULT_OK, returningIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.send_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The send_data item opens the info dialog and home acts like back, so the service is
        // closed; any other item goes to the default handling.
        switch (item.getItemId()) {
            case R.id.send_data:
                getDialogSendingDaa();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a new Dialog on each call and stores it in dialogSendindData; the cancel listener
     * dismisses whatever dialog that field holds when the click happens.
     */
    public void getDialogSendingDaa() {
        dialogSendindData = new Dialog(context);
        dialogSendindData.setContentView(R.layout.dialog_sending_data);

        Button bttn_cancel_Ok = dialogSendindData.findViewById(R.id.bttn_cancel);
        TextView tv_content = dialogSendindData.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.console_sending_data));

        bttn_cancel_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSendindData.dismiss();
            }
        });

        // A transparent window background leaves only the dialog layout's own background visible.
        dialogSendindData.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSendindData.show();
    }

    /**
     * When pressing back button
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closing here, as well as in onDestroy, means that after a back press close runs twice on
        // the same service, because the field is never cleared.
        if (bluetoothConnectionService != null)
            bluetoothConnectionService.close();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothConnectionService != null)
            bluetoothConnectionService.close();
    }

    /**
     * Sending data over the bluetooth, used by the button listeners
     */
    public void sendData(String data) {
        if (bluetoothConnectionService != null) {
            // Encoded with the platform default charset, so each one-letter command below becomes
            // its byte form under that charset.
            byte[] bytes = data.getBytes(Charset.defaultCharset());
            // Empty or whitespace-only strings are dropped silently: for example, " " trims to ""
            // and nothing is written or logged.
            if (!data.equals(null) && !data.trim().equals("")) {
                bluetoothConnectionService.write(bytes);
                Log.d(TAG, "sendData: " + data);
            }
        } else {
            Toast.makeText(context, getString(R.string.connection_warn), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each handler below sends one fixed character: ok o, up u, down d, left l, righ r, x, y, a,
     * b, digits 1 to 4, start s and select c.
     */
    public void ok() {
        sendData("o");
    }

    public void up() {
        sendData("u");
    }

    public void down() {
        sendData("d");
    }

    public void left() {
        sendData("l");
    }

    public void righ() {
        sendData("r");
    }

    public void x() {
        sendData("x");
    }

    public void y() {
        sendData("y");
    }

    public void a() {
        sendData("a");
    }

    public void b() {
        sendData("b");
    }

    public void one() {
        sendData("1");
    }

    public void two() {
        sendData("2");
    }

    public void three() {
        sendData("3");
    }

    public void four() {
        sendData("4");
    }

    public void start() {
        sendData("s");
    }

    public void select() {
        sendData("c");
    }
}
