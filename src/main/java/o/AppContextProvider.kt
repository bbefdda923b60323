package o

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Holds the application context for code that has none at hand. The platform creates this
 * provider from the manifest when the process starts, before any activity, so the context is
 * there from the start on. It serves no data.
 */
class AppContextProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        instance = this
        return true
    }

    fun get(): Context = context!!.applicationContext

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        @JvmStatic
        lateinit var instance: AppContextProvider
            private set

        fun get(): Context = instance.get()
    }
}
