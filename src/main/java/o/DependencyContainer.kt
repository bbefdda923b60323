/*
 * Holds the app's process-wide singletons: one coroutine scope, the HTTP stack, the Retrofit APIs
 * and repositories built on it, and the encrypted Room database. The HTTP stack is a cookie
 * manager, a disk cache and OkHttp clients and Retrofit instances derived from one another. Most
 * members are lazy and are built on first read, often pulling in the members they depend on.
 * initInjection must run first, because it sets the database and the lateinit managers, and
 * database() throws until it has. DataRepositoryFactory builds the data repository only after a
 * reflective signature check, whose result and time stamp it caches in static fields.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import androidx.compose.runtime.Composer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import coil.ImageLoader
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import common.ConfigurationManager
import common.ErrorReporter
import common.SourceRepository
import java.io.File
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Random
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.VirtualSessionApi
import app.HeaderPostService
import app.SignalWebSocket
import common.AppRepository
import common.EventRepository
import common.ForegroundListener

/**
 * A Kotlin object gives one instance per process, and each `by lazy` here uses the default
 * synchronized mode, so concurrent first reads build a member only once.
 */
object DependencyContainer {


    /**
     * Assigned once in init and shared by ClientSession and EventRepository, so their coroutines
     * live as long as the process.
     */
    val scope: CoroutineScope

    init {
        // A SupervisorJob keeps one failed child from cancelling its siblings or the scope itself.
        val job: CompletableJob = SupervisorJob()
        // Reports uncaught coroutine exceptions
        val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            // The handler only sees exceptions that no coroutine caught, such as those from
            // launch; with it installed they go to ErrorReporter instead of the thread's default
            // handler.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ErrorReporter.report(exception)
            }
        }
        // With Dispatchers.Main, coroutines started here without their own dispatcher run on the
        // main thread.
        scope = CoroutineScope(Dispatchers.Main + job + handler)
    }


    /**
     * Serves as the encrypted preferences file name, the MasterKey alias and the boolean key
     * inside that file, all in initInjection.
     */
    private const val cleanedKeyName: String = "db_cleaned_key"

    /**
     * Passing a null store gives an in-memory cookie store, so cookies last only for the process.
     * Every client derived from okHttpClient shares it through the same cookie jar.
     */
    @JvmStatic
    val cookieManager: CookieManager = CookieManager(null, CookiePolicy.ACCEPT_ALL)

    /**
     * Set only by initInjection; reading it earlier throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var legalDocumentsStoreManager: CachedLegalDocumentsStoreManager
        private set

    /**
     * Built in initInjection right after legalDocumentsStoreManager, which it receives as its
     * cached store.
     */
    @JvmStatic
    lateinit var legalRequirementsManager: LegalRequirementsManagerImpl
        private set

    /**
     * Set at the end of initInjection and read by DataRepositoryFactory when it builds the
     * repository.
     */
    @JvmStatic
    lateinit var appStateManager: AppStateManager
        private set

    /**
     * Private so that reads go through database(), which turns an early access into a clear
     * IllegalStateException.
     */
    private lateinit var db: PrireRoDB


    /**
     * Reads the application context from AppContextProvider on first access, so that provider must
     * be set before any client is built. Example: 100 × 1024 × 1024 = 104,857,600 bytes of disk
     * cache.
     */
    @JvmStatic
    val httpCache: Cache by lazy {
        val cacheDir = File(AppContextProvider.instance.get().cacheDir, "http_cache")
        val cacheSize = 100L * 1024L * 1024L // 100 MiB
        Cache(cacheDir, cacheSize)
    }

    /**
     * Application interceptors run in the order they are added, HeaderInterceptor before
     * SessionInterceptor. ResponseInterceptor, as a network interceptor, runs only for real
     * network calls and not for cache hits. The authenticator is asked to respond on a 401. Plain
     * redirects are followed, but redirects between http and https are not.
     */
    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(ResponseInterceptor())
            .eventListenerFactory(TimingEventListener.Factory())
            .cookieJar(JavaNetCookieJar(cookieManager))
            .addInterceptor(SessionInterceptor())
            .authenticator(SessionAuthenticator())
            .followSslRedirects(false)
            .followRedirects(true)
            .cache(httpCache)
            .build()
    }

    /**
     * newBuilder shares the connection pool, cache, cookie jar, interceptors and authenticator.
     * Only redirect following is turned off, so 3xx responses reach the caller unchanged.
     */
    @JvmStatic
    val redirectFreeClient: OkHttpClient by lazy {
        okHttpClient.newBuilder()
            .followRedirects(false)
            .build()
    }

    /**
     * Keeps baseRetrofit's base URL and converter and swaps in the non-redirecting client; reading
     * it also builds baseRetrofit if needed.
     */
    @JvmStatic
    val redirectFreeRetrofit: Retrofit by lazy {
        baseRetrofit
            .newBuilder()
            .client(redirectFreeClient)
            .build()
    }

    /**
     * ApiConfig.baseUrl() is read once, on first access. Every Retrofit here derives from this one
     * and so shares its base URL.
     */
    @JvmStatic
    val baseRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(okHttpClient)
            .addConverterFactory(RemoteDataSource.converterFactory())
            .build()
    }

    /**
     * With Authenticator.NONE, a 401 comes back as a plain response rather than going to
     * SessionAuthenticator. sessionChecker builds its service on this instance for that reason.
     */
    @JvmStatic
    val retrofitWithNoAuth: Retrofit by lazy {
        baseRetrofit
            .newBuilder()
            .client(okHttpClient.newBuilder().authenticator(Authenticator.NONE).build())
            .build()
    }

    /**
     * Calls database(), so reading apiService, and therefore remoteRepository, remoteService or
     * apiClient, before initInjection throws IllegalStateException.
     */
    @JvmStatic
    val apiService: RemoteDataSource by lazy {
        RemoteDataSource(baseRetrofit.create(DataApi::class.java), database())
    }

    /**
     * Built on redirectFreeRetrofit, so its calls return 3xx responses instead of following them.
     */
    @JvmStatic
    val noRedirectDataSource: NoRedirectDataSource by lazy {
        NoRedirectDataSource(redirectFreeRetrofit.create(DataApi::class.java))
    }

    /**
     * The factory object itself is the lazy initializer, so its invoke, including the signature
     * check, runs at most once per process.
     */
    @JvmStatic
    val dataRepository: DataRepository by lazy(DataRepositoryFactory)

    /**
     * Shares apiService, and so also requires the database to exist already.
     */
    @JvmStatic
    val remoteRepository: RemoteRepository by lazy { RemoteRepository(apiService) }

    @JvmStatic
    val localStore: LocalStore by lazy { LocalStoreImpl() }

    @JvmStatic
    val sessionStore: SessionStore by lazy { SessionStoreImpl() }

    @JvmStatic
    val stringBuffer: ContrastModeHelper by lazy { ContrastModeHelper() }

    /**
     * Uses the same apiService instance as remoteRepository.
     */
    @JvmStatic
    val remoteService: RemoteService by lazy { RemoteService(apiService) }

    @JvmStatic
    val sequence: AppScriptsExecutor by lazy { AppScriptsExecutor() }

    @JvmStatic
    val textFormatter: TextFormatter by lazy { TextFormatter() }

    @JvmStatic
    val responseDecoder: ResponseDecoder by lazy { ResponseDecoder() }

    @JvmStatic
    val configProvider: ConfigProvider by lazy { ConfigProvider() }

    @JvmStatic
    val messageBus: MessageBus by lazy { MessageBusImpl() }

    @JvmStatic
    val timeProvider: TimeProvider by lazy { TimeProvider() }

    @JvmStatic
    val encryptedEntries: ComponentManager by lazy { ComponentManager() }

    /**
     * mainApi, userApi and liveStreamService are proxies on baseRetrofit, so they share its base
     * URL, client, cookies and authenticator.
     */
    @JvmStatic
    val mainApi: MainApi by lazy { baseRetrofit.create(MainApi::class.java) }

    @JvmStatic
    val userApi: UserApi by lazy { baseRetrofit.create(UserApi::class.java) }

    @JvmStatic
    val liveStreamService: VirtualSessionApi by lazy { baseRetrofit.create(VirtualSessionApi::class.java) }

    @JvmStatic
    val searchIndex: SearchIndex by lazy { SearchIndex() }

    /**
     * Unlike most members this one is not lazy; it is built when the object is first initialized,
     * ready for initInjection to call.
     */
    @JvmStatic
    val appInitializer: AppInitializer = DefaultAppInitializer()

    val featureFlags: FeatureFlags by lazy { FeatureFlagsImpl() }


    /**
     * Order matters here. Preferences need the app context, the database must exist before
     * apiService is read, and the legal store manager must exist before the requirements manager
     * that receives it. Calling this twice builds a second database and replaces the managers.
     */
    @JvmStatic
    fun initInjection(context: Context) {
        appInitializer.initialize()
        // The same name is used both for the file and for its master key alias.
        val preferences = encryptedPreferences(cleanedKeyName)
        // A missing flag reads as false, so cleanup runs on the first call and on every call until
        // it succeeds.
        if (!preferences.getBoolean(cleanedKeyName, false)) {
            // Clears the external files directory once and remembers that it was done
            val externalFilesDir = context.getExternalFilesDir("")
            // When getExternalFilesDir returns null, nothing is cleaned and the flag stays unset,
            // so the cleanup is tried again on the next call.
            if (externalFilesDir != null) {
                try {
                    // If clean throws, the flag is not written, so the next call retries.
                    FileCleaner.clean(externalFilesDir)
                    val editor = preferences.edit()
                    editor.putBoolean(cleanedKeyName, true)
                    // apply writes asynchronously; the in-memory value is updated at once.
                    editor.apply()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        // A missing value and an empty value both lead to generating a new password below.
        val storedPassword = PrireRoDB.preferences(context).getString("db_password_prefs", "")
        val password: String = if (storedPassword.isNullOrEmpty()) {
            val passwordPreferences = PrireRoDB.preferences(context)
            // SecureRandom supplies the characters because the result becomes the database key.
            val random: Random = SecureRandom()
            val builder = StringBuilder(20)
            // Each of the 20 positions picks from 62 characters (10 digits, 26 upper-case and 26
            // lower-case letters), and nextInt(62) returns indices 0..61, matching that range.
            for (i in 0 until 20) {
                builder.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(62)])
            }
            val generated = builder.toString()
            val editor = passwordPreferences.edit()
            // Stored in plain PrireRoDB preferences under the same key it was read from, so later
            // launches reuse this password.
            editor.putString("db_password_prefs", generated)
            editor.apply()
            generated
        } else {
            storedPassword
        }
        val databaseBuilder = Room.databaseBuilder(context, PrireRoDB::class.java, "")
            .addMigrations(PrireRoDB.firstMigration(), PrireRoDB.secondMigration(), PrireRoDB.thirdMigration())
        // getBytes turns the password characters into the byte key that SQLCipher expects.
        val passphrase = SQLiteDatabase.getBytes(password.toCharArray())
        // Room opens the database through SQLCipher's SupportFactory, so the file is readable only
        // with this passphrase.
        databaseBuilder.openHelperFactory(SupportFactory(passphrase))
        db = databaseBuilder.build()
        legalDocumentsStoreManager = CachedLegalDocumentsStoreManager()
        legalRequirementsManager = LegalRequirementsManagerImpl(cachedStoreManager = legalDocumentsStoreManager)
        // Reading okHttpClient here builds it, and with it the cache, if it has not been built
        // yet.
        ClientSession.setInstance(ClientSession(okHttpClient, scope, context))
        appStateManager = AppStateManager.getInstance(context)
    }

    /**
     * Each call builds or loads a MasterKey with the given name as its alias and opens an
     * encrypted file of the same name. Keys are encrypted with AES256-SIV and values with
     * AES256-GCM.
     */
    @JvmStatic
    fun encryptedPreferences(name: String): SharedPreferences {
        val context = AppContextProvider.instance.get()
        val masterKey = MasterKey.Builder(context, name)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            name,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @JvmStatic
    fun createInjector(): Injector = InjectorFactory.create(DefaultInjectorDependencies())

    /**
     * Compose helper. The start and end group calls must stay paired with the same key. It copies
     * the loader from the composition local and swaps in okHttpClient, so images share the app's
     * cache and cookies. A new ImageLoader is built on every call.
     */
    @JvmStatic
    fun mediaLoader(composer: Composer): ImageLoader {
        composer.startReplaceableGroup(-517388799)
        val builder = MediaLoaderProvider.current(MediaLoaderLocal.get(), composer).newBuilder()
        builder.callFactory(okHttpClient)
        val loader = builder.build()
        composer.endReplaceableGroup()
        return loader
    }

    /** The event node's client (the one the data source holds); the event is set on it when one is opened. */
    val apiClient: ApiClient by lazy { apiService.service }

    /** The app's in-process broadcasts (the function receiver, reloads, teardown). */
    val broadcastManager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(AppContextProvider.instance.get()) }

    /** Runs server app scripts for the open event (AppScriptsExecutor); its currentEvent is the open event. */
    val appRepository: AppRepository by lazy { AppRepository(apiClient) }

    /** The open event, as ComponentManager watches it. */
    val eventRepository: EventRepository by lazy { EventRepository(apiClient, scope) }

    /** Whether the app is in the foreground. */
    val foregroundListener: ForegroundListener by lazy { ForegroundListener() }

    /** The signals websocket of the open event. */
    val liveConnection: SignalWebSocket by lazy { SignalWebSocket() }

    /** The check SessionAuthenticator runs on a 401: the session renewal, whose own calls go without that check. */
    val sessionChecker: SessionChecker by lazy {
        // Reading this builds retrofitWithNoAuth and broadcastManager, and through them
        // baseRetrofit and okHttpClient if they are not built yet.
        SessionRenewer(AppServices.eventWatcher(), retrofitWithNoAuth.create(HeaderPostService::class.java), broadcastManager)
    }

    /** The timings the data-source loads read. */
    val configurationManager: ConfigurationManager by lazy { ConfigurationManager() }

    /** A repository for one data source's loads, through the shared client. */
    fun newSourceRepository(): SourceRepository = SourceRepository(apiClient)

    /**
     * Only source of the database for other members; apiService calls it when first read.
     */
    @JvmStatic
    fun database(): PrireRoDB {
        // isInitialized on the lateinit field tells whether initInjection has assigned it.
        if (!this::db.isInitialized) {
            throw IllegalStateException("Injection#initInjection should be called before accessing components.")
        }
        return db
    }


    /** Builds the data repository after verifying the cached integrity signatures. */
    object DataRepositoryFactory : () -> DataRepository {
        /**
         * Filled by initKeys when the object initializes; decodeString reads it and unmasks a
         * copy.
         */
        private var decodeKeys: IntArray? = null

        /**
         * Read by decodeClassName as a table of byte differences.
         */
        @JvmField
        val classNameData: ByteArray = byteArrayOf()

        /**
         * Read by decodeFieldName as a table of byte differences.
         */
        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()

        /**
         * The field checks below build their byte arguments from it, as FIELD_SHIFT - 1 and
         * FIELD_SHIFT.
         */
        const val FIELD_SHIFT = 1

        /**
         * Read by decodeMemberName as a table of byte differences; invoke also takes single bytes
         * from it as decoder arguments.
         */
        private val memberNameData: ByteArray = byteArrayOf()

        /**
         * Masked with 0x1e in invoke to form one decodeMemberName argument.
         */
        const val MEMBER_MASK = 233

        /**
         * Runs once, before the first invoke, so decodeKeys is set when decodeString needs it.
         */
        init {
            initKeys()
        }

        /**
         * Either reuses cached signatures while their stamp is fresh, or computes new ones
         * reflectively and stores them with a new stamp. It then compares the first ints of the
         * two signature arrays and finally builds the repository. return@check skips straight to
         * building it.
         */
        override fun invoke(): DataRepository {
            run check@{
                val signatures: Array<Any?>
                // Cached signatures are reused while their stamp is recent enough
                val useCached: Boolean = try {
                    val length = TextUtils.lastIndexOf("", '0', 0, 0) + 28
                    val cpuTime = Process.getElapsedCpuTime()
                    val stampHolder = ClassResolver.resolve(
                        length,
                        ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 60047).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 180
                    ) as Class<*>
                    val first = (FIELD_SHIFT - 1).toByte()
                    val second = FIELD_SHIFT.toByte()
                    val stamp = stampHolder.getField(decodeFieldName(first, second, second.toShort())).getLong(null)
                    if (stamp == -1L) {
                        false
                    } else {
                        val clockClassName = arrayOfNulls<Any>(1)
                        decodeString(intArrayOf(), Color.blue(0) + 22, clockClassName)
                        val clockClass = Class.forName(clockClassName[0] as String)
                        val clockMethodName = arrayOfNulls<Any>(1)
                        decodeString(intArrayOf(), TextUtils.indexOf("", '0') + 16, clockMethodName)
                        stamp + 2020L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // Cached path: the signature array is read from a static field of a resolved
                // class.
                if (useCached) {
                    val length = Color.argb(0, 0, 0, 0) + 27
                    val friction = ViewConfiguration.getScrollFriction()
                    val signatureHolder = ClassResolver.resolve(
                        length,
                        (60049 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 180
                    ) as Class<*>
                    val first = FIELD_SHIFT.toByte()
                    val second = (first - 1).toByte()
                    @Suppress("UNCHECKED_CAST")
                    signatures = signatureHolder.getField(decodeFieldName(first, second, second.toShort()))
                        .get(null) as Array<Any?>
                } else {
                    val friction = ViewConfiguration.getScrollFriction()
                    val contextClassName = arrayOfNulls<Any>(1)
                    decodeString(intArrayOf(), (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 25, contextClassName)
                    val contextClass = Class.forName(contextClassName[0] as String)
                    val contextMethodName = arrayOfNulls<Any>(1)
                    decodeString(intArrayOf(), (Process.myPid() shr 22) + 18, contextMethodName)
                    var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                    if (context != null) {
                        // The application context is used so that no shorter-lived context is
                        // passed to the verifier.
                        context = context.applicationContext
                    }
                    if (context == null) {
                        return@check
                    }
                    // A reflected static method taking one Object is called with this factory
                    // object, and its Int result goes to the verifier.
                    val checksum: Int = try {
                        val first = (-memberNameData[32]).toByte()
                        val second = memberNameData[9]
                        val hashClassName = arrayOfNulls<Any>(1)
                        decodeMemberName(first.toShort(), second.toShort(), (second.toInt() or 0x24).toByte(), hashClassName)
                        val hashClass = Class.forName(hashClassName[0] as String)
                        val third = (MEMBER_MASK and 0x1e).toByte()
                        val fourth = memberNameData[9]
                        val fifth = (-memberNameData[35]).toByte()
                        val hashMethodName = arrayOfNulls<Any>(1)
                        decodeMemberName(third.toShort(), fourth.toShort(), fifth, hashMethodName)
                        hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps failures in InvocationTargetException, so the cause,
                        // when present, is what gets rethrown.
                        throw e.cause ?: e
                    }
                    @Suppress("UNCHECKED_CAST")
                    signatures = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = 4
                        args[1] = checksum
                        args[0] = context
                        val first = classNameData[9]
                        val verifierClass = Class.forName(decodeClassName(first, first.toInt(), first.toInt()))
                        val second = classNameData[50]
                        val verifierMethodName = decodeClassName(second, second.toInt(), second.toInt())
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val third = memberNameData[25]
                        val typeName = arrayOfNulls<Any>(1)
                        decodeMemberName(third.toShort(), third.toShort(), third, typeName)
                        parameterTypes[0] = Class.forName(typeName[0] as String)
                        parameterTypes[1] = Int::class.javaPrimitiveType
                        parameterTypes[2] = Int::class.javaPrimitiveType
                        verifierClass.getMethod(verifierMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val signatureHolder = ClassResolver.resolve(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 27,
                        (Color.rgb(0, 0, 0) + 16837264).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 179
                    ) as Class<*>
                    val first = FIELD_SHIFT.toByte()
                    val second = (first - 1).toByte()
                    // The new signatures go into the same static field that the cached path reads.
                    signatureHolder.getField(decodeFieldName(first, second, second.toShort())).set(null, signatures)
                    // Takes the current clock value from the same kind of reflected static method
                    // the freshness test compares against.
                    val now: Long = try {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val clockClassName = arrayOfNulls<Any>(1)
                        decodeString(intArrayOf(), 23 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), clockClassName)
                        val clockClass = Class.forName(clockClassName[0] as String)
                        val clockMethodName = arrayOfNulls<Any>(1)
                        decodeString(intArrayOf(), TextUtils.getOffsetBefore("", 0) + 15, clockMethodName)
                        clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val stampHolder = ClassResolver.resolve(
                        26 - KeyEvent.getModifierMetaStateMask().toByte(),
                        ((Process.myTid() shr 22) + 60048).toChar(),
                        179 - (KeyEvent.getMaxKeyCode() shr 16)
                    ) as Class<*>
                    val shift = FIELD_SHIFT
                    val stampSecond = shift.toByte()
                    // Storing the stamp last makes the next call within the window take the cached
                    // path.
                    stampHolder.getField(decodeFieldName((shift - 1).toByte(), stampSecond, stampSecond.toShort())).set(null, now)
                }
                // Index 1 holds the expected value and index 0 the actual one, each as the first
                // element of an IntArray.
                val expected = (signatures[1] as IntArray)[0]
                val actual = (signatures[0] as IntArray)[0]
                if (actual != expected) {
                    val reports: MutableList<Any?> = ArrayList()
                    val firstReport: Any? = try {
                        val length = View.resolveSizeAndState(0, 0, 0) + 23
                        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        (ClassResolver.resolve(
                            length,
                            (63937 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)).toChar(),
                            1152 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, signatures)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    reports.add(firstReport)
                    val secondReport: Any? = try {
                        val length = Process.getGidForName("") + 24
                        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                        (ClassResolver.resolve(
                            length,
                            ((if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 63938).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 1152
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, signatures)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    reports.add(secondReport)
                    Toast.makeText(null, actual + (null as Int?)!!, 1).show()
                }
            }
            // The repository always gets the authenticated data source, a no-auth API and the
            // appStateManager set by initInjection.
            val remoteDataSource = apiService
            val noAuthApi = retrofitWithNoAuth.create(NoAuthApi::class.java)
            return DataRepositoryImpl(remoteDataSource, noAuthApi, appStateManager)
        }

        /**
         * Works on pairs of ints as 64-bit blocks. Each block splits into left and right 32-bit
         * halves and goes through 16 rounds of XOR with a round key, a round function and a swap.
         * The halves are then unswapped and XORed with round keys 16 and 17. Each input int yields
         * two chars, and the result is cut to length.
         */
        private fun decodeString(data: IntArray, length: Int, out: Array<Any?>) {
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size shl 1)
            var keys = decodeKeys
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    // XOR with a 64-bit constant, then toInt keeps the low 32 bits, giving the
                    // working key.
                    unmasked[index] = (keys[index].toLong() xor -0x1d294fbe3bae3973L).toInt()
                }
                keys = unmasked
            }
            // Cloned so that permuteKeys, run before and after each block, never alters the stored
            // keys.
            val roundKeys = keys!!.clone()
            state.index = 0
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.permuteKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.permuteKeys(roundKeys)
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            out[0] = String(chars, 0, length)
        }

        /**
         * Builds a byte string of length 5 - second. The first byte comes from `first`. Each later
         * byte is the previous running value minus the next table byte minus 2, read from a start
         * that depends on `third`. Bytes map to chars through ISO-8859-1.
         */
        private fun decodeFieldName(first: Byte, second: Byte, third: Short): String {
            val source = fieldNameData
            var value = first * 5 + 114
            var accumulator = 5 - second
            var position = 7 - third * 3
            val result = ByteArray(accumulator)
            var written: Int
            val total: Int
            if (source == null) {
                written = 0
                total = accumulator
            } else {
                written = 1
                result[0] = value.toByte()
                if (written == accumulator) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = source[position]
                total = accumulator
                accumulator = value
                value = next.toInt()
            }
            while (true) {
                val slot = written
                position++
                accumulator = accumulator + -value - 2
                written = slot + 1
                result[slot] = accumulator.toByte()
                if (written == total) {
                    break
                }
                value = source[position].toInt()
            }
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * The length is 74 - third × 43 and the start is first × 73 + 4. Each later byte is the
         * running value minus the next table byte, and bytes map to chars through ISO-8859-1.
         */
        private fun decodeClassName(first: Byte, second: Int, third: Int): String {
            val length = 74 - third * 43
            var position = first * 73 + 4
            var value = 99 - second * 34
            val source = classNameData
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                value = position + -last
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value += -source[position]
                position++
            }
        }

        /**
         * The length is 23 - second × 7 and the first byte is first + 97. Each later byte
         * subtracts the next table byte and then 4, and the result goes to out[0].
         */
        private fun decodeMemberName(first: Short, second: Short, third: Byte, out: Array<Any?>) {
            var position = third + 4
            val source = memberNameData
            var value = first + 97
            val length = 23 - second * 7
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                value = value - position - 4
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value - source[position] - 4
                position++
                index = next
            }
        }

        @JvmStatic
        fun initKeys() {
            decodeKeys = intArrayOf()
        }
    }


}
