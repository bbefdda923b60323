package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import o.PrireRoDao

/** The app's Room database: accounts, events, event locks and the cached `responses`. */
abstract class PrireRoDB : RoomDatabase() {
    /** The one DAO over all four tables. */
    abstract fun prireRoDao(): PrireRoDao

    override fun clearAllTables() = performClear(true, "accounts", "responses", "events", "event_locks")

    companion object {
        /** The plain preferences that keep the database's generated password. */
        @JvmStatic
        fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences("prirero_db", Context.MODE_PRIVATE)

        // The steps from schema 1 to 4 (the schema PrireRoDB_Impl creates). The older schemas are
        // not known here, so each step changes nothing and Room's check of the result decides.
        @JvmStatic
        fun firstMigration(): Migration = step(1)

        @JvmStatic
        fun secondMigration(): Migration = step(2)

        @JvmStatic
        fun thirdMigration(): Migration = step(3)

        private fun step(from: Int) = object : Migration(from, from + 1) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }
    }
}
