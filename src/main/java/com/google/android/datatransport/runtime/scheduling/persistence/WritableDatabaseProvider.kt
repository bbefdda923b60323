package com.google.android.datatransport.runtime.scheduling.persistence

import android.database.sqlite.SQLiteOpenHelper

// Moved out of app/NavDocViewEvent.kt: SQLiteEventStore.getDb's producer over its SchemaManager (a SQLiteOpenHelper), package-private.
class WritableDatabaseProvider(private val databaseHelper: SQLiteOpenHelper) : SQLiteEventStore.Producer<Any> {

    // Always hands out the writable database.
    override fun produce(): Any {
        return databaseHelper.writableDatabase
    }

}
