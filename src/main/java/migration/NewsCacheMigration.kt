/*
 * Rebuilds the five news cache tables for version 2 without copying rows. Each table is dropped
 * first and then created again. The key and index definitions decide how rows are deduplicated and
 * ordered.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration of the news v2 cache from version 1 to 2. The tables only cache the downloaded feed,
 * so they are dropped and created again in the version 2 form; the next download fills them.
 */
class NewsCacheMigration : Migration(1, 2) {
    /**
     * Room checks the tables against the version 2 entities after this returns, so column names,
     * types, nullability and keys must match those entities exactly.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // The drops must come first: every CREATE below uses IF NOT EXISTS, so a table left from
        // version 1 would keep its old shape.
        listOf("SectionEntity", "ArticleEntity", "CategoryEntity", "CategoryVsArticle", "TopNewsEntity")
            .forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        // With this key, an article appears once per region and section name; the index serves
        // ordering by section, then by article.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SectionEntity` (`region` TEXT NOT NULL, `name` TEXT NOT NULL, `articleId` TEXT NOT NULL, `articleOrder` INTEGER NOT NULL, `nameOrder` INTEGER NOT NULL, PRIMARY KEY(`region`, `name`, `articleId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SectionEntity_nameOrder_articleOrder` ON `SectionEntity` (`nameOrder`, `articleOrder`)")
        // Keying on id and isVideo lets an article and a video share an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`id` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `title` TEXT, `dateTime` TEXT, `image` TEXT, `url` TEXT, `tag` TEXT, `tagColor` TEXT, `lengthSec` INTEGER, `description` TEXT, `sortOrder` INTEGER NOT NULL, `type` TEXT, `oddId` TEXT, `target` TEXT, PRIMARY KEY(`id`, `isVideo`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleEntity_sortOrder` ON `ArticleEntity` (`sortOrder`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryEntity` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // A join table linking categories to articles; each pair is stored once, ordered by
        // sortOrder.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryVsArticle` (`categoryId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `articleId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryVsArticle_sortOrder` ON `CategoryVsArticle` (`sortOrder`)")
        // Top news is keyed per region, so the same article can lead several regions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopNewsEntity` (`regionId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`regionId`, `articleId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TopNewsEntity_sortOrder` ON `TopNewsEntity` (`sortOrder`)")
    }
}
