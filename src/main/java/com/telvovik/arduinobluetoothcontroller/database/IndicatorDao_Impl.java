/*
 * Stores and reads Indicator rows of the indicators table through a RoomDatabase, implementing
 * IndicatorDao. The constructor builds three statement adapters once, for insert, delete and
 * update, and each write method runs one adapter inside its own transaction, so a failing
 * statement leaves the table unchanged. The read methods acquire a RoomSQLiteQuery and run it as a
 * Cursor. They copy the rows into Indicator objects or an int. A finally block closes the cursor
 * and releases the query, so both are freed even when mapping throws.
 */
package com.telvovik.arduinobluetoothcontroller.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class IndicatorDao_Impl implements IndicatorDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfIndicator;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIndicator;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfIndicator;

    public IndicatorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // nullif(?, 0) sends an id of 0 as NULL rather than as a key value, so an Indicator whose
        // id was never set is not stored under key 0. OR ABORT makes a constraint conflict throw,
        // which ends insertAll before setTransactionSuccessful is reached.
        this.__insertionAdapterOfIndicator = new EntityInsertionAdapter<Indicator>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `indicators`(`id`,`name`,`unit`,`max_value`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Indicator value) {
                stmt.bindLong(1, value.id);
                // Parameter indexes are 1-based. bindString is not given null, so a null name or
                // unit goes through bindNull and is stored as SQL NULL.
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.unit == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.unit);
                }
                stmt.bindDouble(4, value.max_value);
            }
        };
        // Matches only on id, so the other fields of the passed Indicator play no part. An id with
        // no row deletes nothing and raises no error.
        this.__deletionAdapterOfIndicator = new EntityDeletionOrUpdateAdapter<Indicator>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `indicators` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Indicator value) {
                stmt.bindLong(1, value.id);
            }
        };
        // Parameter 5 in the WHERE clause is bound to the same id as column 1, so the row is found
        // by its own id and its id stays the same. OR REPLACE settles a unique conflict caused by
        // the new values by replacing the conflicting row.
        this.__updateAdapterOfIndicator = new EntityDeletionOrUpdateAdapter<Indicator>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `indicators` SET `id` = ?,`name` = ?,`unit` = ?,`max_value` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Indicator value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.unit == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.unit);
                }
                stmt.bindDouble(4, value.max_value);
                stmt.bindLong(5, value.id);
            }
        };
    }

    @Override
    public void insertAll(Indicator indicator) {
        // endTransaction commits only if setTransactionSuccessful was reached. If insert throws,
        // the finally block rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfIndicator.insert(indicator);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteIndicator(Indicator indicator) {
        // Same transaction pattern as insertAll: the delete is rolled back if handle throws.
        __db.beginTransaction();
        try {
            __deletionAdapterOfIndicator.handle(indicator);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateIndicator(Indicator indicator) {
        // Same transaction pattern as insertAll: the update is rolled back if handle throws.
        __db.beginTransaction();
        try {
            __updateAdapterOfIndicator.handle(indicator);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Indicator> getAll() {
        final String _sql = "SELECT * FROM indicators";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from
            // SELECT *, so a schema mismatch fails here instead of reading a wrong column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
            final int _cursorIndexOfMaxValue = _cursor.getColumnIndexOrThrow("max_value");
            // The list is sized to the row count. An empty table gives an empty list, never null.
            final List<Indicator> _result = new ArrayList<Indicator>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Indicator _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                final double _tmpMax_value;
                _tmpMax_value = _cursor.getDouble(_cursorIndexOfMaxValue);
                // The constructor takes name, max value and unit in that order, not the column
                // order, and has no id argument, so the id is read as an int and assigned
                // afterwards.
                _item = new Indicator(_tmpName,_tmpMax_value,_tmpUnit);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Indicator findByName(String name) {
        // With LIKE, % and _ in name act as wildcards, and SQLite compares ASCII letters without
        // regard to case by default. A null name binds NULL, which matches no row, so the method
        // returns null.
        final String _sql = "SELECT * FROM indicators where name LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
            final int _cursorIndexOfMaxValue = _cursor.getColumnIndexOrThrow("max_value");
            final Indicator _result;
            // Only the first matching row is read. With no ORDER BY, which row comes first when
            // several names match is not fixed, and no match gives null.
            if(_cursor.moveToFirst()) {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                final double _tmpMax_value;
                _tmpMax_value = _cursor.getDouble(_cursorIndexOfMaxValue);
                _result = new Indicator(_tmpName,_tmpMax_value,_tmpUnit);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countIndicators() {
        final String _sql = "SELECT COUNT (*) FROM indicators";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT(*) yields exactly one row, with 0 for an empty table. The else branch only
            // covers a cursor with no rows at all.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
