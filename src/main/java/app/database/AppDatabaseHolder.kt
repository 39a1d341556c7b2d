package app.database

import android.content.Context
import androidx.room.Room
import com.evlario.sen.db.AppDatabase

abstract class AppDatabaseHolder {

    companion object {

        private var INSTANCE: AppDatabase? = null

        /**
         * Synchronized so that concurrent first calls build only one database; later calls reuse
         * it and ignore the context they pass.
         */
        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                // Each migration takes the schema from one version to the next, and Room chains
                // them in order. Versions 12, 13 and 14 each go straight to 15. A version with no
                // path, such as 21 or 26, falls to the destructive fallback below, which drops and
                // recreates the tables and loses their data. Queries may also run on the main
                // thread without throwing.
                val migrations = DatabaseCallback()
                INSTANCE = Room.databaseBuilder(context, AppDatabase::class.java, "sen-database")
                    .addMigrations(migrations.MIGRATION_1_2)
                    .addMigrations(migrations.MIGRATION_2_3)
                    .addMigrations(migrations.MIGRATION_3_4)
                    .addMigrations(migrations.MIGRATION_4_5)
                    .addMigrations(migrations.MIGRATION_5_6)
                    .addMigrations(migrations.MIGRATION_6_7)
                    .addMigrations(migrations.MIGRATION_7_8)
                    .addMigrations(migrations.MIGRATION_8_9)
                    .addMigrations(migrations.MIGRATION_9_10)
                    .addMigrations(migrations.MIGRATION_10_11)
                    .addMigrations(migrations.MIGRATION_11_12)

                    .addMigrations(migrations.MIGRATION_12_15)
                    .addMigrations(migrations.MIGRATION_13_15)
                    .addMigrations(migrations.MIGRATION_14_15)

                    .addMigrations(migrations.MIGRATION_15_16)
                    .addMigrations(migrations.MIGRATION_16_17)
                    .addMigrations(migrations.MIGRATION_17_18)
                    .addMigrations(migrations.MIGRATION_18_19)
                    .addMigrations(migrations.MIGRATION_19_20)

                    .addMigrations(migrations.MIGRATION_20_21)

                    .addMigrations(migrations.MIGRATION_22_23)
                    .addMigrations(migrations.MIGRATION_23_24)
                    .addMigrations(migrations.MIGRATION_24_25)

                    .addMigrations(migrations.MIGRATION_28_29)

                    .addMigrations(migrations.MIGRATION_29_30)

                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }

            return INSTANCE!!
        }
    }
}
