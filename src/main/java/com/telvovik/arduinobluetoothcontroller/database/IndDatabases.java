/*
 * Supplies one process-wide Room database named "clk_abc", whose data is reached only through
 * indicatorDao. getsInstance builds it lazily from the application context, so the database never
 * holds on to a caller's activity. Later calls return the stored instance.
 */
package com.telvovik.arduinobluetoothcontroller.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.util.Log;

public abstract class IndDatabases extends RoomDatabase{
    private static final String TAG = "clkABC_IndDatabase";

    private static final Object LOCK = new Object();
    private static final String DB_NAME = "clk_abc";
    /**
     * Holds the built database once getsInstance has run, and stays null until then.
     */
    private static IndDatabases sInstance;

    public static IndDatabases getsInstance(Context context){
        if(sInstance == null){
            synchronized (LOCK){
                Log.d(TAG, "getsInstance: creating new database instance");
                sInstance = Room.databaseBuilder(context.getApplicationContext()
                        ,IndDatabases.class
                        ,IndDatabases.DB_NAME)
                        .allowMainThreadQueries()
                        .build();
            }
        }

        Log.d(TAG, "getsInstance: getting the database instance");
        return sInstance;
    }

    public abstract IndicatorDao indicatorDao();
}
