/*
 * Checks that ContentResolverProvider.getOaid gives an empty string when the content resolver's
 * query yields a cursor with no rows. The test installs a BaseCursor on Robolectric's shadow
 * resolver, which hands it back from queries. That cursor forwards each method it overrides to an
 * empty MatrixCursor.
 */
package com.vivo.mobilead.antifraud.identifier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class ContentResolverProviderTest {

    /** What the identifier provider answers with no identifier: a cursor over no rows. */
    static class NoRowsCursor extends BaseCursor {
        /**
         * One column named "" and no rows, so the first moveToNext already returns false.
         */
        private final MatrixCursor rows = new MatrixCursor(new String[]{""});

        @Override
        public boolean moveToNext() {
            return rows.moveToNext();
        }

        @Override
        public int getColumnIndex(String columnName) {
            return rows.getColumnIndex(columnName);
        }

        @Override
        public String getString(int columnIndex) {
            return rows.getString(columnIndex);
        }

        @Override
        public void close() {
            rows.close();
        }
    }

    @Test
    public void aCursorWithNoRowsGivesAnEmptyOaid() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow resolver returns this one cursor object for queries made after this
        // point.
        shadowOf(app.getContentResolver()).setCursor(new NoRowsCursor());

        // The empty string is the answer expected when no row is read.
        assertEquals("", new ContentResolverProvider(app).getOaid());
    }
}
