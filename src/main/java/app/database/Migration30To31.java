/*
 * Registers the 30-to-31 version step with an empty migrate, so no table changes.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration30To31 extends Migration {

    public Migration30To31() {

        super(30, 31);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {

        // No schema changes.
    }
}
