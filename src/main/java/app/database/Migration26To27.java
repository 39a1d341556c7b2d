package app.database;

/**
 * Version 26 to 27.
 */
public final class Migration26To27 extends f6.b_2 {

    public Migration26To27() {

        super(26, 27);
    }

    @Override
    public void a(final i6.g_2 db) {

        // Rebuild `today_sections` with `sortOrder` declared NOT NULL.
        db.p("CREATE TABLE IF NOT EXISTS `_new_today_sections` (`sectionId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `sectionName` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `regionId`, `sortOrder`))");
        // The copy fails if any existing row has a NULL sortOrder.
        db.p("INSERT INTO `_new_today_sections` (`sectionId`,`regionId`,`sectionName`,`sortOrder`) SELECT `sectionId`,`regionId`,`sectionName`,`sortOrder` FROM `today_sections`");
        db.p("DROP TABLE `today_sections`");
        db.p("ALTER TABLE `_new_today_sections` RENAME TO `today_sections`");
        // The index went away with the dropped table, so it is made again.
        db.p("CREATE INDEX IF NOT EXISTS `index_today_sections_sortOrder` ON `today_sections` (`sortOrder`)");
    }
}
