package com.telvovik.arduinobluetoothcontroller.database;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One row of the `indicators` table: a gauge's name, its maximum and its unit.
 */
@Entity(tableName = "indicators")
public class Indicator {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String unit;
    public double max_value;

    public Indicator(String name, double max_value, String unit) {
        this.name = name;
        this.max_value = max_value;
        this.unit = unit;
    }
}
