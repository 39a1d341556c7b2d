/*
 * Upgrades schema 28 to 29 with two additive steps: a nullable `iconsResponse` column on
 * `remote_tabs` and a new configuration table. That table is keyed on a boolean flag, so it can
 * hold at most two rows, one per flag value.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration28To29 extends Migration {

    public Migration28To29() {

        super(28, 29);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {

        // Add the `iconsResponse` column to `remote_tabs`.
        db.execSQL("ALTER TABLE `remote_tabs` ADD COLUMN `iconsResponse` TEXT DEFAULT NULL");

        // Create the `sen_one_configuration` table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sen_one_configuration` (`nowPlayingPrompt` TEXT, `reminderFunctionalityEnabled` INTEGER NOT NULL, PRIMARY KEY(`reminderFunctionalityEnabled`))");
    }
}
