package app.database;

/**
 * Version 28 to 29.
 */
public final class Migration28To29 extends f6.b_2 {

    public Migration28To29() {

        super(28, 29);
    }

    @Override
    public void a(final i6.g_2 db) {

        // Add the `iconsResponse` column to `remote_tabs`.
        db.p("ALTER TABLE `remote_tabs` ADD COLUMN `iconsResponse` TEXT DEFAULT NULL");

        // Create the `sen_one_configuration` table.
        db.p("CREATE TABLE IF NOT EXISTS `sen_one_configuration` (`nowPlayingPrompt` TEXT, `reminderFunctionalityEnabled` INTEGER NOT NULL, PRIMARY KEY(`reminderFunctionalityEnabled`))");
    }
}
