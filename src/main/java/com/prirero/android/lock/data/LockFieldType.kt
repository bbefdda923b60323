package com.prirero.android.lock.data

/** The password inputs of the lock dialogs, so an error can be shown on the right one. */
enum class LockFieldType {
    OLD_PASSWORD,
    PASSWORD,
    CONFIRM_PASSWORD
}
