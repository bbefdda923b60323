package o

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.preference.PreferenceManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The container's [field] set to [value]: DependencyContainer.initInjection, which would make it, stops at its
 * hidden database name, so the tests begin behind that point with what it would have made.
 */
fun madeByInjection(field: String, value: Any) =
    DependencyContainer::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, value)

/**
 * The container's database (none that opens, unless [db] is given). The app-wide event watcher
 * (AppServices.eventWatcher) outlives a test: it is given this database too.
 */
fun useDatabase(db: PrireRoDB = databaseWith()) {
    madeByInjection("db", db)
    EventRepository::class.java.getDeclaredField("store").apply { isAccessible = true }.set(AppServices.eventWatcher(), EventDaoImpl(db))
}

/** The legal manager initInjection makes, on plain preferences (Robolectric has no Android key store). */
fun useLegalManager() = RuntimeEnvironment.getApplication().let {
    madeByInjection("legalRequirementsManager", LegalRequirementsManagerImpl(it.getSharedPreferences("legal", 0), CachedLegalDocumentsStoreManager()))
}

/** What the activation pages take from the container: an in-memory database, also the container's client's, and the legal manager. */
fun activationContainer(): PrireRoDB {
    val db = inMemoryDatabase()
    useDatabase(db)
    // The container's client outlives a test class: give it this database too.
    ApiClient::class.java.getDeclaredField("database").apply { isAccessible = true }.set(DependencyContainer.apiClient, db)
    useLegalManager()
    return db
}

/** The app's global server (ApiConfig's diagnostics override) pointed at [url]. */
fun pointServerAt(url: String) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(ApiConfig.DS_OVERRIDE_KEY, url).commit()
}

/** The device online: its connection has internet, so the pages ask the server instead of taking their offline paths. */
fun goOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })
}
