/*
 * Says which app lock screen to show: the unlock screen or the code set-up screen.
 */
package com.prirero.android.lock.data;

public enum LockCommand {

    SHOW_LOCK,

    SHOW_SET_LOCK
}
