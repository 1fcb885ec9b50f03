/*
 * Declares the read, lookup, count and single-row write operations on Indicator rows that
 * IndDatabases exposes through indicatorDao.
 */
package com.telvovik.arduinobluetoothcontroller.database;

import java.util.List;

public interface IndicatorDao {
    List<Indicator> getAll();

    Indicator findByName(String name);

    int countIndicators();

    void insertAll(Indicator indicator);

    void deleteIndicator(Indicator indicator);

    void updateIndicator(Indicator indicator);
}
