/*
 * Home screen of a Bluetooth controller app. It turns the adapter on or off, runs discovery with a
 * dialog for picking a device, pairs the picked device, and opens the Console, Keyboard, Terminal
 * or Circle screens with that device passed as the "device" extra. The picked device is kept in
 * btDevice, which comes from the launching intent, from saved instance state or from pickDevice,
 * and each tool screen needs it to be non-null. On first run, installFirst seeds preferences, a
 * user id and two default indicators. The billing client connects in onCreate and fills
 * mSkuDetailsList, which is passed to the About dialog; purchase results go through
 * onPurchasesUpdated to handlePurchase.
 */
package com.telvovik.arduinobluetoothcontroller;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telvovik.arduinobluetoothcontroller.Circle.CircleActivity;
import com.telvovik.arduinobluetoothcontroller.Console.ConsoleActivity;
import com.telvovik.arduinobluetoothcontroller.Keyboard.KeyboardActivity;
import com.telvovik.arduinobluetoothcontroller.Receiver.BluetoothBroadcastReceiver;
import com.telvovik.arduinobluetoothcontroller.Services.BluetoothConnectionService;
import com.telvovik.arduinobluetoothcontroller.TerminalActivity.TerminalActivity;
import com.telvovik.arduinobluetoothcontroller.adapters.AdapterBTDevices;
import com.telvovik.arduinobluetoothcontroller.database.IndDatabases;
import com.telvovik.arduinobluetoothcontroller.database.Indicator;
import com.telvovik.arduinobluetoothcontroller.dialogs.AboutDialog;
import com.telvovik.arduinobluetoothcontroller.utils.GetDate;
import com.telvovik.arduinobluetoothcontroller.utils.SharedPref;
import com.telvovik.arduinobluetoothcontroller.utils.Users;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {
    /**
     * Set by the ButterKnife binding in onCreate, so it is package-private. setOnOffButton
     * switches its colour and label to match the adapter state.
     */
    Button bttn_onoff;
    Button bttn_discover;

    private AdRequest adRequest;
    private AdView adView;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothConnectionService bluetoothConnectionService;
    private BluetoothBroadcastReceiver bbr;
    private BluetoothDevice btDevice;
    /**
     * Devices listed in the picker dialog; getBTDevicesDialog replaces it with the receiver's list
     * once its delay has passed.
     */
    private List<BluetoothDevice> btDevices;
    /**
     * The activity itself, used as the Context for toasts, preferences, dialogs and the database.
     */
    private Context context = MainActivity.this;
    private static final UUID MY_UUID_INSECURE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private SharedPref sharedPref;
    private String user_id;
    private GetDate getDate;
    private String TAG = "clk_MainActivity";

    //BillingClient
    private BillingClient billingClient;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    /**
     * Stays null until billing setup returns OK and skuListCheck runs, then holds whatever details
     * the query returned; the About dialog gets its value at the moment it opens.
     */
    private List<SkuDetails> mSkuDetailsList;
    private List<String> skuList;
    //BillingClient

    private IndDatabases indDB;
    private Users user;
    private Dialog devicesDialog;
    /**
     * Request code sent with the Console, Keyboard and Terminal launches and checked in
     * onActivityResult.
     */
    private static final int REQUEST_BTDEVICES = 303;
    /**
     * Request code for the location permission request; onRequestPermissionsResult only goes on
     * when it matches.
     */
    private static final int REQUEST_LOCATION = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(context,"ca-app-pub-0000000000000000~0000000000");
        sharedPref = new SharedPref();
        // Must run before anything touches bttn_onoff or bttn_discover, including setOnOffButton
        // and the extras block further down.
        ButterKnife.bind(this);
        indDB = IndDatabases.getsInstance(context);
        getDate = new GetDate();
        // Runs before user_id is read, because on first install installFirst is what writes the id
        // that the next line loads.
        checkInstall();

        user_id = sharedPref.getValue(context,"user_id");
        user = new Users(context,user_id);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        btDevices = new ArrayList<>();

        // Helper bound to this activity; bluetoothOnOff returns the receiver that is registered
        // here for adapter state changes.
        bbr = new BluetoothBroadcastReceiver(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bbr.bluetoothOnOff(bluetoothAdapter), filter);

        // With no adapter the on/off button keeps the look set by the layout.
        if (bluetoothAdapter != null){
            if (!bluetoothAdapter.isEnabled()){setOnOffButton(false);
            }else {setOnOffButton(true);}
        }

        // If extras exist but hold no device, or the device has an empty or null name, the button
        // is left unchanged; only a launch without any extras resets it to the blue default.
        if (getIntent().getExtras() != null){
            btDevice = getIntent().getExtras().getParcelable("btDevice");
            if (btDevice != null){
                if (btDevice.getName() != null && !btDevice.getName().equals("")){
                    bttn_discover.setBackground(getResources().getDrawable(R.drawable.button_orange));
                    bttn_discover.setText(btDevice.getName());
                }
            }

        }else {
            bttn_discover.setBackground(getResources().getDrawable(R.drawable.button_blue));
            bttn_discover.setText(GetString("bttn_discover"));
        }
        // Saved state wins over the intent after a recreation such as rotation;
        // onSaveInstanceState writes this key.
        if (savedInstanceState != null && savedInstanceState.getParcelable("btDevice") != null){
            btDevice = savedInstanceState.getParcelable("btDevice");
            setDiscoverBttn(true);
        }

        // These two preference values are reset on every creation of the activity, not only on
        // first install.
        sharedPref.saveInt(context, "fake_value",0);
        sharedPref.saveBoolean(context, "generate_fake_value",true);
        // Records the current time for this user on each creation.
        user.updateUser(getDate.CurrentTime());

        //billingClient
        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            }
        };

        // Because this activity is the PurchasesUpdatedListener, results of launchBillingFlow in
        // buyProduct arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful setup; on any other code
                // mSkuDetailsList stays null.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "onBillingSetupFinished: ready to process...");
                    skuListCheck();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect only shows a toast; no new connection is started here.
                Toast.makeText(context,"Prepearing the process...",Toast.LENGTH_LONG).show();
            }
        });
        //billingClient
    }


    private void billingCanceled(){
        Toast.makeText(context,"Reklamları kaldırmak için satın alma işlemi gerçekleştirin!",Toast.LENGTH_LONG).show();
    }

    /**
     * Asks for in-app details of two product ids. mSkuDetailsList becomes an empty list at once
     * and is replaced when the asynchronous callback reports OK with a non-null list.
     */
    public void skuListCheck(){
        skuList = new ArrayList<>();
        skuList.add("remove_ads");
        skuList.add("upgrade_app");

        mSkuDetailsList = new ArrayList<>();
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            mSkuDetailsList = skuDetailsList;
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();
                                String price = skuDetails.getPrice();
                                String original_price = skuDetails.getOriginalPrice();
                            }
                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                Toast.makeText(context,"Reklamlar kaldırılacak...",Toast.LENGTH_LONG).show();
                sharedPref.save(context,"remove_ads","true");
                // For example, sku "remove_ads", token "t1" and order "o1" are stored as
                // "remove_ads : t1 : o1".
                String v = purchase.getSku()+" : "+purchase.getPurchaseToken()+" : "+purchase.getOrderId();
                sharedPref.save(context,"purchase_token",v);
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            billingCanceled();
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            billingCanceled();
            // Handle any other error codes.
        }
    }

    /**
     * Only a PURCHASED purchase that is not yet acknowledged gets acknowledged; PENDING shows a
     * toast, and other states do nothing. The toast after acknowledgePurchase appears before the
     * asynchronous response arrives.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Toast.makeText(context,"handPur1",Toast.LENGTH_LONG).show();
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                Toast.makeText(context,"isAcknowledged is ok",Toast.LENGTH_LONG).show();
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Toast.makeText(context,"isAcknowledged is pending",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the purchase screen over this activity; the outcome comes back through
     * onPurchasesUpdated, not as a return value.
     */
    public void buyProduct(SkuDetails skuDetails){
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(MainActivity.this,flowParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * installFirst runs when the ins_first flag reads true or when reading it throws. Once
     * installFirst has written false, later launches skip it.
     */
    public void checkInstall(){
        try {
            boolean value = sharedPref.getValueBoolean(context,"ins_first");
            if (value){
                installFirst();
            }
        }catch (Exception e){
            installFirst();
        }

    }


    /**
     * The id is a random number from 0 to 999999998, then the time code, then the SDK level,
     * joined as text. For example, 4821, a time code T and SDK 28 give "4821" + T + "28".
     */
    public void installFirst(){
        Random rand = new Random();
        String version_sdk = String.valueOf(Build.VERSION.SDK_INT);
        String v = getDate.CurrentTime();
        String lang = Locale.getDefault().getDisplayLanguage();
        String u_id = String.valueOf(rand.nextInt(999999999))+getDate.currentTimeCode()+version_sdk;

        // The flag is written before the rest of the setup, so the next launch skips this method.
        sharedPref.saveBoolean(context,"ins_first",false);
        sharedPref.save(context,"user_id",u_id);

        // Seeds two indicators. Volt, with max 15 and unit V, is also stored below as the
        // preselected indicator.
        saveIndicator("Volt",15,"V");
        saveIndicator("Amper",4,"A");

        sharedPref.save(context,"picked_name","Volt");
        sharedPref.saveFloat(context,"picked_max",15);
        sharedPref.save(context,"picked_unit","V");

        sharedPref.save(context,"fake","0");

        // Registers the new id built above; onCreate reads the same id from preferences right
        // after checkInstall returns.
        Users users = new Users(context,u_id);
        users.addUser(getString(R.string.app_version),v,lang,getDate.CurrentTime(),version_sdk,"online");

    }

    public void saveIndicator(String name,double max, String unit){
        Indicator indicator = new Indicator(name,max,unit);
        indDB.indicatorDao().insertAll(indicator);
    }


    /**
     * A null adapter only shows a toast. If the adapter is off, the system enable request is
     * started; the second check runs right after that request is sent, not after the user answers
     * it. If the adapter is on, it is disabled and the state receiver is registered again.
     */
    public void enableDisableBT(){
        if(bluetoothAdapter == null){
            Toast.makeText(context,"This device does not support Bluetooth!", Toast.LENGTH_SHORT).show();
        }
        else{
            if(!bluetoothAdapter.isEnabled()){
                Log.d(TAG, "enableDisableBT: enabling BT.");
                Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivity(enableBTIntent);
            }
            if (bluetoothAdapter.isEnabled()){
                Log.d(TAG, "enableDisableBT: disabling BT.");
                bluetoothAdapter.disable();
                IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                registerReceiver(bbr.bluetoothOnOff(bluetoothAdapter), filter);
            }
        }
    }

    /**
     * Turning the adapter off also puts the discover button back to its unpicked look, but
     * btDevice itself is not cleared.
     */
    public void setOnOffButton(boolean enabled){
        if (enabled){
            bttn_onoff.setBackground(getResources().getDrawable(R.drawable.button_red));
            bttn_onoff.setText(GetString("turn_off_bluetooth"));
        }else {
            bttn_onoff.setBackground(getResources().getDrawable(R.drawable.button_blue));
            bttn_onoff.setText(GetString("turn_on_bluetooth"));
            setDiscoverBttn(false);
        }
    }

    /**
     * Passing true needs a non-null btDevice, because its name becomes the button label.
     */
    public void setDiscoverBttn(boolean picked){
        if (picked){
            bttn_discover.setBackground(getResources().getDrawable(R.drawable.button_orange));
            bttn_discover.setText(btDevice.getName());
        }else {
            bttn_discover.setBackground(getResources().getDrawable(R.drawable.button_blue));
            bttn_discover.setText(GetString("bttn_discover"));
        }
    }

    /**
     * Puts the discover button in a blue state labelled from the bonding_waiting resource.
     */
    public void setTextDiscoverBttn(String text){
        bttn_discover.setBackground(getResources().getDrawable(R.drawable.button_blue));
        bttn_discover.setText(GetString("bonding_waiting"));
    }

    /**
     * Sends the system discoverable request with a duration of 120 seconds.
     */
    public void enableDiscoverable(){
        final int DISCOVERY_TIME = 120;
        Log.d(TAG, "enableDiscoverable: Making devices discoverable "+DISCOVERY_TIME+" seconds");
        Intent discoverIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        discoverIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION,DISCOVERY_TIME);
        startActivity(discoverIntent);
    }


    /**
     * Needs a non-null adapter. A discovery already running is cancelled and restarted. The second
     * check reads the state after that restart, so the found-device receiver is registered and the
     * dialog opened only when the adapter does not report discovering at that point.
     */
    public void discoverDevices(){
        Log.d(TAG, "discoverDevices: Looking for new unpair devices...");

        if (bluetoothAdapter.isDiscovering()){
            bluetoothAdapter.cancelDiscovery();
            Log.d(TAG, "discoverDevices: Cancel discovering...");

            bluetoothAdapter.startDiscovery();
        }
        if (!bluetoothAdapter.isDiscovering()){
            Log.d(TAG, "discoverDevices: Start discovering...");

            bluetoothAdapter.startDiscovery();
            IntentFilter discoverDevicesIntent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            registerReceiver(bbr.discoverDevices(),discoverDevicesIntent);
            getBTDevicesDialog();
        }
    }

    /**
     * Shows a dialog with a spinner, then waits 6000 ms so that discovery can collect devices
     * through the receiver. If none were found, it shows a toast, logs an entry keyed by the time
     * code and closes the dialog. Otherwise it sets the title and list adapter and stops
     * discovery.
     */
    public void getBTDevicesDialog(){

        devicesDialog = new Dialog(context);
        devicesDialog.setContentView(R.layout.dialog_bt_devices);

        ListView list_devices = devicesDialog.findViewById(R.id.list_devices);
        ProgressBar progressBar = devicesDialog.findViewById(R.id.progressbar);
        TextView tv_title = devicesDialog.findViewById(R.id.tv_title);
        Button bttn_cancel = devicesDialog.findViewById(R.id.bttn_cancel);

        btDevices.clear();

        // Give discovery a few seconds before showing the devices found
        Handler handler = new Handler();
        // The runnable runs after the delay even if the user has already pressed cancel.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                // Reads the list the discovery receiver has collected so far; anything found after
                // this point is not shown.
                btDevices = bbr.btDevices();
                if (btDevices.size() == 0){
                    Toast.makeText(context,GetString("cant_find_device"),Toast.LENGTH_LONG).show();
                    user.addLOGS("discoverDevices_"+getDate.currentTimeCode(),"btDevice NULL");
                    devicesDialog.dismiss();
                }else {
                    tv_title.setText(GetString("pick_device"));
                    tv_title.setTextColor(getResources().getColor(R.color.orange));

                    List<String> deviceNames = new ArrayList<>();

                    for (BluetoothDevice device:btDevices) {
                        deviceNames.add(device.getName());
                    }

                    // The adapter is given this activity as well as the devices, so list rows can
                    // call back into it.
                    AdapterBTDevices listAdapter = new AdapterBTDevices(context,btDevices,MainActivity.this);
                    list_devices.setAdapter(listAdapter);


                    // Discovery is stopped only when devices were found; on the empty path it
                    // keeps running.
                    bluetoothAdapter.cancelDiscovery();
                }
            }
        },6000);

        bttn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devicesDialog.dismiss();
            }
        });

        // Makes the window background transparent so only the dialog layout's own background
        // shows.
        devicesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        devicesDialog.show();

    }

    /**
     * The null check is needed because the dialog only exists after the first discovery.
     */
    public void dissmisDevicesDialog(){
        if (devicesDialog != null){
            devicesDialog.dismiss();
        }
    }


    /**
     * Stores the device, stops discovery, shows its name on the discover button and starts
     * bonding. The picker dialog is not closed here; dissmisDevicesDialog does that.
     */
    public void pickDevice(BluetoothDevice picked_device){
        btDevice = picked_device;

        bluetoothAdapter.cancelDiscovery();

        Log.d(TAG, "connectDevice: You clicked on a devices");
        String deviceName = btDevice.getName();
        String deviceAddres = btDevice.getAddress();

        Log.d(TAG,"connectDevice: device name :" + deviceName);
        Log.d(TAG,"connectDevice: devices_addres :" + deviceAddres);

        Toast.makeText(context,getString(R.string.picked_device,deviceName),Toast.LENGTH_LONG).show();
        bttn_discover.setBackground(getResources().getDrawable(R.drawable.button_orange));
        bttn_discover.setText(deviceName);

        pairDevice(btDevice);

    }

    private void pairDevice(BluetoothDevice device){
        try {
            Log.d(TAG, "Start Pairing...");
            // Looks up the public no-argument createBond method by reflection and calls it. Any
            // failure is only logged, so btDevice stays picked even if bonding did not start.
            device.getClass().getMethod("createBond", (Class[]) null).invoke(device, (Object[]) null);
            Log.d(TAG, "pairDevice: finis");
        }catch (Exception e){
            Log.d(TAG, "pairDevice: " + e.getMessage());
        }
    }

    private void unpairDevice(BluetoothDevice device){
        try {
            Log.d("unpairDevice()","Start Un-Pairing...");
            // Calls removeBond by reflection in the same way; errors are logged at error level.
            device.getClass().getMethod("removeBond",(Class[]) null).invoke(device,(Object[]) null);
            Log.d("unpairDevice()","Un-Pairing finished.");
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }





    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The first back press closes an open drawer; only when the drawer is closed does back go
        // to the default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each of the four tool items needs a picked device, otherwise it shows a warning.
        // Console, Keyboard and Terminal are started for a result with REQUEST_BTDEVICES; Circle
        // uses plain startActivity, so nothing comes back from it.
        if (id == R.id.console) {
            if (btDevice == null){
                Toast.makeText(context,GetString("pick_device_warn"),Toast.LENGTH_LONG).show();
            }else{
                Intent intent = new Intent(context,ConsoleActivity.class);
                intent.putExtra("device",btDevice);
                startActivityForResult(intent, REQUEST_BTDEVICES);
            }
        } else if (id == R.id.keyboard) {
            if (btDevice == null){
                Toast.makeText(context,GetString("pick_device_warn"),Toast.LENGTH_LONG).show();
            }else{
                Intent intent = new Intent(context,KeyboardActivity.class);
                intent.putExtra("device",btDevice);
                startActivityForResult(intent, REQUEST_BTDEVICES);
            }
        } else if (id == R.id.terminal) {
            if (btDevice == null){
                Toast.makeText(context,GetString("pick_device_warn"),Toast.LENGTH_LONG).show();
            }else{
                Intent intent = new Intent(context,TerminalActivity.class);
                intent.putExtra("device",btDevice);
                startActivityForResult(intent, REQUEST_BTDEVICES);
            }
        }
        else if (id == R.id.circle) {
            if (btDevice == null){
                Toast.makeText(context,GetString("pick_device_warn"),Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(context, CircleActivity.class);
                intent.putExtra("device",btDevice);
                startActivity(intent);
            }
        } else if (id == R.id.about) {
            // Gets the current mSkuDetailsList, which may be null or empty if billing details
            // never arrived.
            AboutDialog.show(MainActivity.this, mSkuDetailsList);
        }

        // The drawer closes for every item, including when a warning was shown; returning true
        // marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only logged; an OK result for REQUEST_BTDEVICES does nothing further.
        if(resultCode == RESULT_OK){
            Log.d(TAG, "onActivityResult: resultCode :"+resultCode);
            if(requestCode == REQUEST_BTDEVICES){

            }else{
                Log.d(TAG, "onActivityResult: requestCode error :"+requestCode);
            }
        }else{
            Log.d(TAG, "onActivityResult: resulCode error :"+resultCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // Looks up a string resource by name, falling back to the name itself
    public String GetString(String string) {
        // getIdentifier returns 0 for an unknown name, and getString(0) throws, so the catch keeps
        // the raw name. For example, GetString("pick_device") returns that resource's text, while
        // GetString("no_such_key") returns "no_such_key".
        String packageName = context.getPackageName();
        String rawString = string;
        try {
            int resId = getResources().getIdentifier(string, "string", packageName);
            rawString = getString(resId);
        } catch (Exception e) {

        }
        return rawString;
    }

    /**
     * Returns the stored value. If reading throws, defaultV is saved and returned; if getValue
     * gives null, the equals call on it throws and the catch takes the same path.
     */
    public String tryShared(String key,String defaultV){
        try {
            String value = sharedPref.getValue(context,key);
            if (value.equals(null)){
                sharedPref.save(context,key,defaultV);
                return defaultV;
            }else {return value;}
        }catch (Exception e){
            sharedPref.save(context,key,defaultV);
            return defaultV;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null device can be stored; onCreate checks the value for null before using it.
        outState.putParcelable("btDevice",btDevice);
    }

    /**
     * On API 23 and above, both location permissions must be granted before discovery starts; if
     * either is missing they are requested under REQUEST_LOCATION. When both are granted but the
     * adapter is off, only a toast is shown. Below API 23 discovery starts without checking the
     * adapter state, so a null adapter would fail inside discoverDevices.
     */
    public void controlPermission(){
        final String[] PERMISSIONS = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
                if (!bluetoothAdapter.isEnabled()){
                    Toast.makeText(context,getString(R.string.open_bt),Toast.LENGTH_LONG).show();
                }else {
                    discoverDevices();
                }
            }else {
                requestPermissions(PERMISSIONS,REQUEST_LOCATION);
            }
        }else{
            discoverDevices();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted, and then controlPermission runs its checks again. Any
        // other request code, or a denial, shows the permission toast.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
            controlPermission();
        }else {
            Toast.makeText(context,GetString("request_perr_to_discover"),Toast.LENGTH_LONG).show();
        }
    }
}
