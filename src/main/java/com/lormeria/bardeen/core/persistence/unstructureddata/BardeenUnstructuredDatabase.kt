/*
 * Opens the Room database behind UnstructuredDao, stored in a file named bardeen_unstructured
 * unless another name is given.
 */
package com.lormeria.bardeen.core.persistence.unstructureddata

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.persistence.unstructured.UnstructuredDao

abstract class BardeenUnstructuredDatabase : RoomDatabase() {
    abstract fun unstructuredDao(): UnstructuredDao

    companion object {
        fun buildDatabase(
            context: Context,
            filename: String = "bardeen_unstructured",
        ): BardeenUnstructuredDatabase =
            Room.databaseBuilder(
                context.applicationContext,
                BardeenUnstructuredDatabase::class.java,
                filename
            )
                .fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()

        fun getInstance(context: Context): BardeenUnstructuredDatabase = buildDatabase(context)
    }
}
