package com.prirero.android.domain.db

import androidx.room.RoomDatabase
import o.DupDetector

/** The app's Room database: accounts, events, event locks and the cached `responses`. */
abstract class PrireRoDB : RoomDatabase() {
    /** The one DAO over all four tables. */
    abstract fun prireRoDao(): DupDetector
}
