/*
 * Registers the 29-to-30 version step with an empty migrate, so no table changes.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration29To30 extends Migration {

    public Migration29To30() {

        super(29, 30);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {

        // No schema changes.
    }
}
