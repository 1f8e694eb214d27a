/*
 * Checks that DatabaseManager can open its database after an earlier open has failed. A
 * ContextWrapper counts calls to getDatabasePath: the first call gets the cache folder, which
 * cannot be opened as a database, so getDatabase throws. Any later call gets a reports.db file in
 * that folder, and the second getDatabase must return an open database. release follows each
 * getDatabase in a finally block.
 */
package com.vivo.mobilead.cache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void opensTheDatabaseAgainAfterOneFailedOpen() {
        final Application app = RuntimeEnvironment.getApplication();
        final AtomicInteger opens = new AtomicInteger();
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Returning the wrapper itself keeps the overridden getDatabasePath in effect even
                // if the manager switches to the application context.
                return this;
            }

            @Override
            public File getDatabasePath(String name) {
                // the first open meets a folder, which no database can be opened from
                return opens.getAndIncrement() == 0 ? app.getCacheDir() : new File(app.getCacheDir(), "reports.db");
            }
        };
        DatabaseManager manager = new DatabaseManager();
        manager.init(context);
        try {
            DatabaseManager.getDatabase(manager);
            fail("opening a folder as the database should fail");
        } catch (RuntimeException expected) {
        } finally {
            // Runs after the failed open as well, so the second attempt starts after a release
            // just like a normal one.
            DatabaseManager.release(manager);
        }

        // The counter is past 0 now, so any path request made here gets the reports.db file.
        SQLiteDatabase db = DatabaseManager.getDatabase(manager);
        try {
            assertNotNull(db);
            assertTrue(db.isOpen());
        } finally {
            DatabaseManager.release(manager);
        }
    }
}
