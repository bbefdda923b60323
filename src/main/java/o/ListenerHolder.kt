/*
 * Holds one Provider for an optional IconCompatParcelizer, defaulting through EmptyFactory and
 * returned to every caller of listener().
 */
package o

import androidx.room.RoomDatabase

object ListenerHolder {

    private val listenerProvider: Provider<RoomDatabase.IconCompatParcelizer?> = Provider(
        provider = EmptyFactory,
    )

    fun listener(): Provider<RoomDatabase.IconCompatParcelizer?> {
        return listenerProvider
    }
}
