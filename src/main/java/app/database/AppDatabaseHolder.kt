/*
 * Lazily builds one shared Room database file, "sen-database", and returns that same instance on
 * every later call. The companion's synchronized getter builds it on first use, registering schema
 * migrations from DatabaseCallback; when Room finds no registered path from the stored version, it
 * rebuilds the database and drops existing data.
 */
package app.database

import android.content.Context
import androidx.room.Room
import com.evlario.sen.db.AppDatabase

abstract class AppDatabaseHolder {

    companion object {

        /**
         * Cached instance; null until the first getDatabase call, after which it is never reset.
         */
        private var INSTANCE: AppDatabase? = null

        /**
         * Locks the companion object, so two threads cannot both see null and build separate
         * instances.
         */
        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                val migrations = DatabaseCallback()
                // Room chains registered steps, e.g. a version-13 file jumps directly to 15, then
                // 15→16 onward; main-thread queries are permitted.
                INSTANCE = Room.databaseBuilder(context, AppDatabase::class.java, "sen-database")
                    .addMigrations(migrations.migration1To2)
                    .addMigrations(migrations.migration2To3)
                    .addMigrations(migrations.migration3To4)
                    .addMigrations(migrations.migration4To5)
                    .addMigrations(migrations.migration5To6)
                    .addMigrations(migrations.migration6To7)
                    .addMigrations(migrations.migration7To8)
                    .addMigrations(migrations.migration8To9)
                    .addMigrations(migrations.migration9To10)
                    .addMigrations(migrations.migration10To11)
                    .addMigrations(migrations.migration11To12)

                    .addMigrations(migrations.migration12To15)
                    .addMigrations(migrations.migration13To15)
                    .addMigrations(migrations.migration14To15)

                    .addMigrations(migrations.migration15To16)
                    .addMigrations(migrations.migration16To17)
                    .addMigrations(migrations.migration17To18)
                    .addMigrations(migrations.migration18To19)
                    .addMigrations(migrations.migration19To20)

                    .addMigrations(migrations.migration20To21)

                    .addMigrations(migrations.migration22To23)
                    .addMigrations(migrations.migration23To24)
                    .addMigrations(migrations.migration24To25)

                    .addMigrations(migrations.migration28To29)

                    .addMigrations(migrations.migration29To30)

                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }

            // Safe to assert here because the block above assigns whenever null.
            return INSTANCE!!
        }
    }
}
