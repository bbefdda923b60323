/*
 * Declares a read and a write operation, each given an Android Context.
 */
package o

import android.content.Context

interface ContextFlag {
    fun read(context: Context)

    fun write(context: Context)
}
