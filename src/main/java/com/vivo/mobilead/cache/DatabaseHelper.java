/*
 * Manages the SQLite cache database through the platform's open-helper lifecycle. On first open it
 * creates one table. On any version change, up or down, it drops that table and runs onCreate
 * again, so stored rows are rebuilt rather than migrated. SQL text, table names and log tags are
 * built at run time by decoding byte arrays through ByteCodec and StringDecryptor. Exceptions from
 * table setup are logged with VADLog instead of being thrown.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.VADLog;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Passes the application context, so the helper does not hold on to a shorter-lived context,
     * and chains down with a decoded database name and schema version 4.
     */
    public DatabaseHelper(Context context) {
        this(context.getApplicationContext(), ByteCodec.decode(new byte[]{}, 138));
    }


    public DatabaseHelper(Context context, String name) {
        // The schema version defaults to 4. Raising it makes the platform call onUpgrade, which
        // rebuilds the table.
        this(context, name, 4);
    }


    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    /**
     * A null factory, as passed by the shorter constructors, makes the platform use its default
     * cursor type.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    /**
     * Places the given table name after a decoded statement head, then appends the decoded
     * fragments in a fixed order. Reordering the fragments changes the resulting SQL text.
     */
    private String createTableSql(String tableName) {
        return StringDecryptor.decryptString(new byte[]{}, 8) + tableName
                + ByteCodec.decode(new byte[]{}, 57)
                + ByteCodec.decode(new byte[]{}, 186)
                + StringDecryptor.decryptString(new byte[]{}, 124)
                + ByteCodec.decode(new byte[]{}, 54)
                + StringDecryptor.decryptString(new byte[]{}, 228)
                + ByteCodec.decode(new byte[]{}, 47)
                + ByteCodec.decode(new byte[]{}, 33)
                + StringDecryptor.decryptString(new byte[]{}, 77)
                + StringDecryptor.decryptString(new byte[]{}, 177)
                + ByteCodec.decode(new byte[]{}, 72)
                + ByteCodec.decode(new byte[]{}, 91)
                + StringDecryptor.decryptString(new byte[]{}, 242)
                + StringDecryptor.decryptString(new byte[]{}, 178)
                + StringDecryptor.decryptString(new byte[]{}, 9)
                + ByteCodec.decode(new byte[]{}, 9)
                + ByteCodec.decode(new byte[]{}, 213)
                + StringDecryptor.decryptString(new byte[]{}, 60)
                + StringDecryptor.decryptString(new byte[]{}, 7)
                + ByteCodec.decode(new byte[]{}, 30)
                + StringDecryptor.decryptString(new byte[]{}, 250)
                + StringDecryptor.decryptString(new byte[]{}, 92)
                + ByteCodec.decode(new byte[]{}, 228)
                + StringDecryptor.decryptString(new byte[]{}, 133);
    }

    /**
     * Exceptions from execSQL are caught and logged with their message, so onCreate returns
     * normally even if the table was not created.
     */
    private void createTable(SQLiteDatabase db) {
        try {
            db.execSQL(createTableSql(StringDecryptor.decryptString(new byte[]{}, 239)));
        } catch (Exception e) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 159) + e.getMessage();
            VADLog.e(ByteCodec.decode(new byte[]{}, 37), msg);
        }
    }


    /**
     * Joins a decoded statement head directly to the table name.
     */
    private String dropTableSql(String tableName) {
        return StringDecryptor.decryptString(new byte[]{}, 95) + tableName;
    }

    private void dropTable(SQLiteDatabase db) {
        try {
            db.execSQL(dropTableSql(ByteCodec.decode(new byte[]{}, 69)));
        } catch (Exception e) {
            String msg = ByteCodec.decode(new byte[]{}, 181) + e.getMessage();
            VADLog.e(StringDecryptor.decryptString(new byte[]{}, 83), msg);
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            createTable(db);
        } catch (Exception e) {
            String msg = ByteCodec.decode(new byte[]{}, 68) + e;
            VADLog.e(ByteCodec.decode(new byte[]{}, 16), msg);
        }

    }


    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The platform calls onDowngrade when the stored version is higher, e.g. stored 5 opened
        // by code using 4; this check limits the rebuild to that case.
        if (newVersion < oldVersion) {
            this.dropTable(sqLiteDatabase);
            this.onCreate(sqLiteDatabase);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // E.g. a database stored at version 3 opened with version 4: the table is dropped and
        // recreated empty, discarding its cached rows.
        if (newVersion > oldVersion) {
            dropTable(db);
            onCreate(db);
        }

    }
}
