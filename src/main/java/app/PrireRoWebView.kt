/*
 * A WebView subclass that loads one page for its owner and routes every resource request through a
 * RequestHandler. It also wraps the page's XMLHttpRequest so that the url, method, headers and
 * body of each script request are reported back through a JavaScript bridge. setPage records the
 * target, load and loadPage apply any credentials in the url, register the bridge and start
 * loading, and onPageFinished installs the XHR wrappers, marks the page loaded and runs the stored
 * scripts. Captured requests wait in a concurrent map keyed by absolute url until
 * shouldInterceptRequest removes the matching entry and hands it to the handler along with a
 * rewritten url. Mail links, custom-scheme links and other navigations go to intents or the
 * UrlListener, and file pickers go through the hosting PrireRoActivity.
 */
package app

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.runBlocking

import o.AppLog
import o.AppContextProvider
import o.CipherState
import o.ClassResolver
import o.RequestHandler
import o.DependencyContainer
import shared.ViewUtils
import androidx.appcompat.app.AlertDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import common.ActivityClickListener

/**
 * The private constructor takes the RequestHandler that answers intercepted resource requests; the
 * public constructor supplies a default one.
 */
@SuppressLint("SetJavaScriptEnabled")
class PrireRoWebView private constructor(context: Context, private val requestHandler: RequestHandler) : WebView(context) {
    /**
     * The three script fields are evaluated by injectPageScripts in will-appear, on-load,
     * did-appear order, and a null field is skipped.
     */
    private var willAppearJs: String? = null
    private var onLoadJs: String? = null
    private var didAppearJs: String? = null
    private var progressListener: ProgressListener? = null
    /**
     * Only onPageFinished sets this to true; clearView clears it, and so does setPage when given a
     * different url. needsLoad reports its negation.
     */
    var isPageLoaded = false
    private var urlRequestedListener: UrlListener? = null
    private var active = false
    /**
     * Written by JsBridge.interceptSend on the JavaScript bridge thread and removed by
     * shouldInterceptRequest on a WebView loading thread, so it needs a concurrent map. Keys are
     * the resolved urls produced by the XHR wrapper, including its random suffix.
     */
    private val requests = ConcurrentHashMap<String, PendingRequest>()
    /**
     * Target page and extra headers stored by setPage and used by load; null until setPage is
     * first called.
     */
    private var pageUrl: String? = null
    private var pageHeaders: Map<String, String>? = null

    /**
     * Builds a default RequestHandler for callers that don't supply one.
     */
    constructor(context: Context) : this(context, RequestHandler())

    init {
        setWebChromeClient(ChromeClient())
        setWebViewClient(ViewClient())
        overScrollMode = View.OVER_SCROLL_NEVER
        settings.apply {
            // With no cache, every resource is requested again and passes through
            // shouldInterceptRequest; textZoom 100 keeps text at its own size whatever the system
            // font scale.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            textZoom = 100
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        isFocusable = true
        isFocusableInTouchMode = true
        isHapticFeedbackEnabled = true
        isClickable = true
        // Whether web contents debugging is on comes from a boolean in the default shared
        // preferences, default false, under a key that decode writes into decoded[0]; the setting
        // is static and applies to every WebView in the process.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val decoded = arrayOfNulls<Any>(1)
        decode(
                ((KeyEvent.getMaxKeyCode() shr 16) + 17612).toChar(),
                charArrayOf(),
                -1976153416 - AudioTrack.getMaxVolume().compareTo(0.0f),
                charArrayOf(),
                charArrayOf(),
                decoded
        )
        WebView.setWebContentsDebuggingEnabled(prefs.getBoolean((decoded[0] as String).intern(), false))

        // handleTouch always returns false, so the WebView still receives and handles the touch
        // itself.
        setOnTouchListener { v, event -> handleTouch(v, event) }
    }

    fun getUrlListener(): UrlListener? {
        return urlRequestedListener
    }

    fun setOnUrlRequestedListener(urlRequestedListener: UrlListener?) {
        this.urlRequestedListener = urlRequestedListener
    }

    fun isActive(): Boolean {
        return active
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * Returns the live map, not a copy, so the bridge and the request interceptor both work on the
     * same entries.
     */
    fun getRequests(): MutableMap<String, PendingRequest> = requests

    fun setProgressListener(progressListener: ProgressListener?) {
        this.progressListener = progressListener
    }

    /**
     * Instead of the base behaviour, this loads about:blank, marks the page as not loaded so
     * needsLoad turns true, and scrolls back to the origin.
     */
    override fun clearView() {
        super.loadUrl("about:blank")
        isPageLoaded = false
        scrollX = 0
        scrollY = 0
    }

    /**
     * When run, reports the job to its service as finished with no reschedule; a null service
     * makes run throw.
     */
    class JobCompletion(private val service: JobInfoSchedulerService?, private val parameters: JobParameters?) : Runnable {
        override fun run() {
            service!!.jobFinished(parameters, false)
        }
    }

    /**
     * The scripts run in a fixed order, so a later script can rely on what an earlier one set up.
     */
    fun injectPageScripts() {
        willAppearJs?.apply { evaluateScript(this) }
        onLoadJs?.apply { evaluateScript(this) }
        didAppearJs?.apply { evaluateScript(this) }
    }

    /**
     * The result of the script is discarded; like other WebView calls this belongs on the UI
     * thread.
     */
    fun evaluateScript(script: String) {
        evaluateJavascript(script, null)
    }

    fun setOnLoadJs(onLoadJs: String?) {
        this.onLoadJs = onLoadJs
    }

    fun setWillAppearJs(willAppearJs: String?) {
        this.willAppearJs = willAppearJs
    }

    fun setDidAppearJs(didAppearJs: String?) {
        this.didAppearJs = didAppearJs
    }

    /** The page this view is for (set by the pool); a new url makes it load again. */
    fun setPage(url: String, headers: Map<String, String>?) {
        // Reassigning the same url keeps the loaded state, so no reload happens, but the headers
        // are still replaced and take effect on the next load. For example, setPage("a", h2) after
        // page "a" has loaded leaves isPageLoaded true.
        if (url != pageUrl) isPageLoaded = false
        pageUrl = url
        pageHeaders = headers
    }

    fun needsLoad(): Boolean = !isPageLoaded

    fun load() {
        // Does nothing while no page has been set.
        pageUrl?.let { loadPage(it, pageHeaders) }
    }

    fun loadPage(url: String, headers: Map<String, String>?) {
        // Credentials are stored before loading so the auth challenge can find them. The bridge is
        // added before loadUrl because a JavaScript interface only appears in pages loaded after
        // it is added.
        addAuthParams(url)
        addJavascriptInterface(JsBridge(), "interceptor")
        if (headers != null) loadUrl(url, headers)
        else loadUrl(url)
    }

    private fun addAuthParams(url: String?) {
        try {
            val authUrl = URL(url)
            val userInfo = authUrl.userInfo.split(":")

            val usernameIndex = 0
            val pwdIndex = 1
            val username = userInfo[usernameIndex]
            val pwd = userInfo[pwdIndex]

            val protocol = authUrl.protocol
            val strPort = when (protocol) {
                "http" -> ":80"
                "https" -> ":443"
                else -> ""
            }
            val host = authUrl.host + strPort
            this.setHttpAuthUsernamePassword(host, "server", username, pwd)
        } catch (e: Exception) {
            AppLog.warn("Unable to apply auth params")
        }
    }

    /**
     * Each of the three wrappers is guarded by a check for the saved original, so running this on
     * every onPageFinished never wraps twice. open adds '#spotmefix' plus a random number to the
     * url and resets the header record. setRequestHeader records each header. send reports
     * everything through window.interceptor, the name registered in loadPage, before the real
     * send. A JavaScript interface call blocks the script until it returns, so the map entry
     * exists before the request reaches shouldInterceptRequest.
     */
    private fun setupScripts() {
        this.loadUrl("javascript:if(!XMLHttpRequest.prototype.reallyOpen) {" +
                "XMLHttpRequest.prototype.reallyOpen=XMLHttpRequest.prototype.open;" +
                "XMLHttpRequest.prototype.open=function(method,url,async,user,password){" +
                "this._url = url + '#spotmefix' + Math.random();" +
                " this._headers={};" +
                " this._method = method;" +
                " this.reallyOpen(method,this._url,async,user,password);}" +
                "}")

        this.loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySetRequestHeader) {" +
                "XMLHttpRequest.prototype.reallySetRequestHeader=XMLHttpRequest.prototype.setRequestHeader;" +
                "XMLHttpRequest.prototype.setRequestHeader=function(key, value){" +
                "this._headers[key]=value;" +
                " this.reallySetRequestHeader(key, value);}" +
                "}")

        this.loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySend) {" +
                "XMLHttpRequest.prototype.reallySend=XMLHttpRequest.prototype.send;" +
                "XMLHttpRequest.prototype.send=function(body){" +
                "window.interceptor.interceptSend(location.href, this._url, this._method, JSON.stringify(this._headers), body);" +
                "this.reallySend(body);}" +
                "}")
    }

    /**
     * On press and release the view takes focus if it doesn't already have it; any failure is only
     * logged.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        try {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                if (!v.hasFocus()) {
                    v.requestFocus()
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e, "Failed to request focus from webview")
        }
        return false
    }

    /**
     * One captured XHR: its absolute url (the map key), its headers parsed from JSON, and its raw
     * body.
     */
    inner class PendingRequest(var url: String, var headers: Map<String, String>, var body: String?)

    inner class JsBridge {
        @JavascriptInterface
        @Throws(URISyntaxException::class, IOException::class)
        fun interceptSend(pageUrl: String?, url: String?, method: String?, headers: String?, body: String?) {
            try {
                val base = URI(pageUrl)
                val actual = base.resolve(URI(url))
                val headersMap: Map<String, String> = ObjectMapperFactory.getObjectMapper()
                        .readValue(headers, object : TypeReference<Map<String, String>>() {})
                val pendingRequest = PendingRequest(actual.toString(), headersMap, body)
                getRequests()[pendingRequest.url] = pendingRequest
            } catch (e: Exception) {
                AppLog.warnException(e, "Impossible to parse url")
            }
        }
    }

    inner class ChromeClient : WebChromeClient() {
        /**
         * Every JavaScript prompt is confirmed at once without showing any UI; returning true
         * tells the WebView the prompt is handled.
         */
        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            result.confirm()
            return true
        }

        /**
         * Page console output goes to AppLog; returning true marks the message as handled.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            AppLog.log("[console message]: %s", consoleMessage.message())
            return true
        }

        //Handle attachments
        override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
        ): Boolean {
            // The permission request answers asynchronously. When granted it opens the chooser;
            // when denied it answers the callback with null and shows the dialog. The WebView
            // expects filePathCallback to be answered once per request.
            val context = ViewUtils.getPrireRoActivity(this@PrireRoWebView)
            context?.let { activity ->
                activity.requestStoragePermission { granted: Boolean ->
                    if (granted) openFileChooser(activity, filePathCallback, fileChooserParams)
                    else {
                        // Report that no file was chosen.
                        filePathCallback?.onReceiveValue(null)
                        // The dialog's Settings button is handled by ActivityClickListener; Cancel
                        // only dismisses it.
                        showPermissionDialog(activity)
                    }
                }
            }
            return true
        }
    }

    inner class ViewClient : WebViewClient() {
        /**
         * The wrappers are installed before the flag is set and the page scripts run, so those
         * scripts already see the wrapped XMLHttpRequest.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            setupScripts()
            isPageLoaded = true
            injectPageScripts()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url
            val strUrl = url.toString()

            when {
                // A mailto link becomes an ACTION_SEND intent carrying to, subject, cc and body.
                // If parsing or starting the activity fails, the error is logged and false lets
                // the WebView load the url itself.
                strUrl.startsWith("mailto:") -> try {
                    val mailTo = MailTo.parse(strUrl)
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                    i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                    i.putExtra(Intent.EXTRA_CC, mailTo.cc)
                    i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                    context.startActivity(i)
                    return true
                } catch (e: Exception) {
                    AppLog.warnException(e, "Unable to parse mailto url! :: $strUrl")
                    return false
                }
                strUrl.startsWith("") -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUrl))
                    context.startActivity(intent)
                    return true
                }
                strUrl.startsWith("prirero") -> {
                    (view as PrireRoWebView).getUrlListener()?.onPrireRoUrl(strUrl)
                    return true
                }
                else -> return try {
                    val listener = (view as PrireRoWebView).getUrlListener()
                    listener != null && !listener.onUrlRequested(url)
                } catch (e: Exception) {
                    AppLog.logException(e, "Unable to execute listener!")
                    false
                }
            }
        }

        /**
         * Runs on a WebView background thread. If the listener rejects the url, null is returned
         * and the WebView loads the request itself instead of going through RequestHandler.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val url = request.url
            var strUrl = url.toString()

            val listener = (view as PrireRoWebView).getUrlListener()
            if (listener != null && !listener.onUrlRequested(url)) {
                return null
            }

            var pendingRequest: PendingRequest? = null
            val dedupUrl: String
            try {
                // The entry is removed using the full url, fragment included, because the map keys
                // carry the wrapper's suffix. Removal happens before any later step can fail, so
                // each capture is used at most once.
                pendingRequest = getRequests().remove(strUrl)

                if (strUrl.contains("#")) {
                    strUrl = strUrl.split("#").toTypedArray()[0]
                }
                dedupUrl = if (strUrl.substring(strUrl.length - 1) == "?") strUrl.substring(0, strUrl.length - 1)
                else strUrl
            } catch (e: Exception) {
                AppLog.logException(e, "Unable to process url: $strUrl")
                return null
            }

            try {
                // Percent-decoding comes first, then the dbnode rewrite, then query normalisation.
                // The MIME type is taken from the extension of the final url.
                val urlDecoded = URLDecoder.decode(dedupUrl, "UTF-8")
                val rewrite = rewriteDbNodeUrl(urlDecoded)
                val url1 = rewriteQuery(rewrite)

                val ext = MimeTypeMap.getFileExtensionFromUrl(url1)
                val mime = if (ext != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) else null

                // runBlocking holds this WebView loading thread until loadResource finishes. The
                // handler receives both the decoded url and the rewritten one, the original
                // request, any captured XHR, and this client.
                return runBlocking {
                    requestHandler.loadResource(mime, urlDecoded, url1, request, pendingRequest, this@ViewClient)
                }
            } catch (e: Exception) {
                AppLog.logException(e, "Unable to process url: $dedupUrl")
                return null
            }
        }

        /**
         * Urls starting with "prirero" go to the listener's onPrireRoUrl as they load; all other
         * urls get the default handling.
         */
        override fun onLoadResource(view: WebView, url: String) {
            if (url.startsWith("prirero")) {
                val web = view as PrireRoWebView
                if (web.getUrlListener() != null) web.getUrlListener()?.onPrireRoUrl(url)
            } else super.onLoadResource(view, url)
        }

        /**
         * Uploads the first file chosen in the activity as form field "photo" with type
         * image/jpeg. execute is a blocking call, so this must not run on the main thread. A
         * missing activity, a null uri list or an empty one throws. On success the caller owns the
         * response body and must close it; on failure the response is closed and the error carries
         * the HTTP status code.
         */
        fun uploadPhoto(url: String): NetworkResult<ResponseBody> {
            val activity = ViewUtils.getPrireRoActivity(this@PrireRoWebView)
            val uri = activity?.fileChooserUris?.get(0)
            val path = FileUtils.getPath(AppContextProvider.get(), uri!!)
            val file = File(path)
            val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("photo", file.name, file.asRequestBody("image/jpeg".toMediaType()))
                    .build()
            val request = Request.Builder().url(url).post(body).build()
            val response = DependencyContainer.okHttpClient.newCall(request).execute()
            return if (response.isSuccessful) {
                NetworkResult.Success(response.body!!)
            } else {
                NetworkResult.Error(IOException("Error while trying to upload the profile image"), response.code).also { response.close() }
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * onUrlRequested returns true to allow a url; false blocks navigation and keeps the resource
     * away from RequestHandler. onPrireRoUrl receives urls that start with "prirero".
     */
    interface UrlListener {
        fun onUrlRequested(uri: Uri): Boolean
        fun onPrireRoUrl(url: String)
    }

    /**
     * Declares no methods; the view only stores the instance.
     */
    interface ProgressListener

    companion object {
        @JvmField
        val methodNameBytes: ByteArray = byteArrayOf()
        const val CIPHER_SEED = 38

        private const val CIPHER_CHAR = '\ufd4a'
        private const val CIPHER_LONG = -3790544974194773503L
        private const val CIPHER_INT = 28835146

        /**
         * Leaves a url alone when it has at most one '?'; otherwise every '?' after the first
         * becomes '&'. For example, "a?x=1?y=2?z" becomes "a?x=1&y=2&z".
         */
        private fun rewriteQuery(url: String): String {
            if (url.count { it == '?' } <= 1) {
                return url
            }
            val firstMarkIndex = url.indexOfFirst { it == '?' }
            return url.substring(0, firstMarkIndex + 1) + url.substring(firstMarkIndex + 1, url.length).replace('?', '&')
        }

        // Maps dbnode-ev paths onto webapp endpoints, trying each pattern in turn; returns the url unchanged if none fits.
        private fun rewriteDbNodeUrl(url: String): String {
            if (!url.contains("dbnode-ev")) {
                return url
            }

            return try {
                // The longer patterns are tried first. Regex.find returns null when nothing
                // matches, and the !! then throws, which moves on to the next pattern. For
                // example, "/dbnode-ev-<id>/_design/app/a/b/c/d" becomes
                // "<id>/webapp/doc?attachment=a/b/c/d&id=_design/app". The greedy (.*) groups can
                // span slashes, so extra segments end up in group 2.
                val regex = """/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)/(.*)/(.*)$""".toRegex()
                val groups = regex.find(url)!!.groupValues
                val newUrl = url.replace(regex, "${groups[1]}/webapp/doc?attachment=${groups[3]}/${groups[4]}/${groups[5]}/${groups[6]}&id=_design/${groups[2]}")
                newUrl
            } catch (e: Exception) {
                try {
                    val regex = """/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)/(.*)$""".toRegex()
                    val groups = regex.find(url)!!.groupValues
                    url.replace(regex, "${groups[1]}/webapp/doc?attachment=${groups[3]}/${groups[4]}/${groups[5]}&id=_design/${groups[2]}")
                } catch (e1: Exception) {
                    try {
                        val regex = """/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)$""".toRegex()
                        val groups = regex.find(url)!!.groupValues
                        url.replace(regex, "${groups[1]}/webapp/doc?attachment=${groups[3]}/${groups[4]}&id=_design/${groups[2]}")
                    } catch (e2: Exception) {
                        try {
                            // Whatever follows "_all_docs" is placed after a '?'. For example,
                            // "/dbnode-ev-<id>/_all_docs?keys=x" gives
                            // "<id>/webapp/bootstrap-resources-fstg??keys=x", which rewriteQuery
                            // then turns into "...fstg?&keys=x".
                            val regex = """/dbnode-ev-([0-9a-z]{32})/_all_docs(.*)$""".toRegex()
                            val groups = regex.find(url)!!.groupValues
                            url.replace(regex, "${groups[1]}/webapp/bootstrap-resources-fstg?${groups[2]}")
                        } catch (e3: Exception) {
                            try {
                                // The last pattern takes the final two segments; when nothing
                                // fits, the url is returned unchanged.
                                val regex = """/dbnode-ev-([0-9a-z]{32})/(.*)/(.*)$""".toRegex()
                                val groups = regex.find(url)!!.groupValues
                                url.replace(regex, "${groups[1]}/webapp/doc?attachment=${groups[3]}${groups[2]}")
                            } catch (e4: Exception) {
                                url
                            }
                        }
                    }
                }
            }
        }

        /**
         * Any earlier chooser still waiting on the activity is answered with null and cleared
         * first, so only one callback is ever pending. The result returns to the activity under
         * request code 1004. If no app can handle the chooser intent, the state is cleared, the
         * callback gets null and a toast is shown.
         */
        private fun openFileChooser(activity: PrireRoActivity, callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?) {
            activity.fileChooserCallback?.let {
                it.onReceiveValue(null)
                activity.fileChooserCallback = null
                activity.fileChooserUris = null
            }
            try {
                activity.fileChooserCallback = callback
                activity.startActivityForResult(params!!.createIntent(), 1004)
            } catch (e: ActivityNotFoundException) {
                activity.fileChooserCallback = null
                activity.fileChooserUris = null
                callback?.onReceiveValue(null)
                Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Explains why picking a picture needs storage permission and offers the app settings
         * screen.
         */
        private fun showPermissionDialog(activity: PrireRoActivity) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Grant permissions")
            builder.setPositiveButton("Settings", ActivityClickListener(activity))
            builder.setNegativeButton("Cancel", null)
            builder.setMessage("You have to grant Storage permissions in order to pick a picture")
            builder.create().show()
        }

        private fun openAppSettings(activity: PrireRoActivity) {
            PermissionUtils.openAppSettings(activity)
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decode(seed: Char, data: CharArray, offset: Int, key: CharArray, table: CharArray, out: Array<Any?>) {
            val state = CipherState()
            val keyCopy = key.clone()
            val tableCopy = table.clone()
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + offset.toChar().code).toChar()
            val length = data.size
            val result = CharArray(length)
            state.index = 0
            val zero: Byte = 0
            while (state.index < length) {
                // The first and second values returned this way pick the table slot and key slot
                // used for this character.
                val first = try {
                    val type = ClassResolver.resolve(
                            38 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            141 - ExpandableListView.getPackedPositionChild(0L)
                    ) as Class<*>
                    val next = (zero + 1).toByte()
                    type.getMethod(methodName(zero.toInt(), next.toShort(), (next - 1).toByte()), Any::class.java)
                            .invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val second = try {
                    (ClassResolver.resolve(
                            35 - AudioTrack.getMaxVolume().compareTo(0.0f),
                            (45711 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                            1 - AudioTrack.getMaxVolume().compareTo(0.0f)
                    ) as Class<*>).getMethod("", Any::class.java).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Combines the key char for this position (index mod 4) with the table char and
                // passes both into the state through a third reflected method.
                val mixedKey = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    val type = ClassResolver.resolve(
                            SystemClock.currentThreadTimeMillis().compareTo(-1L) + 56,
                            View.getDefaultSize(0, 0).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 843
                    ) as Class<*>
                    val next = (-methodNameBytes[3]).toByte()
                    type.getMethod(
                            methodName(zero.toInt(), next.toShort(), (next - 2).toByte()),
                            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ).invoke(null, state, mixedKey, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixedSecond = keyCopy[second].code * 32718
                val secondTableChar = tableCopy[first]
                val decodedChar = try {
                    val type = ClassResolver.resolve(
                            75 - AndroidCharacter.getMirror('0').code,
                            (60048 - Color.green(0)).toChar(),
                            179 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                    ) as Class<*>
                    val next = zero
                    type.getMethod(
                            methodName(zero.toInt(), next.toShort(), next),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ).invoke(null, mixedSecond, secondTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writes back the produced char and the state's key, so each following character
                // depends on every earlier step; reordering these writes changes the output.
                tableCopy[second] = decodedChar
                keyCopy[second] = state.key
                val position = state.index
                val dataChar = data[state.index]
                // The output char is the updated key char xor the input char, mixed with the fixed
                // companion constants.
                val mixed = (keyCopy[second].code xor dataChar.code).toLong() xor
                        (CIPHER_LONG xor 0x7370a7d801b7fd4aL) xor
                        (CIPHER_INT.toLong() xor 0x7370a7d801b7fd4aL).toInt().toLong() xor
                        (CIPHER_CHAR.code.toLong() xor 0x7370a7d801b7fd4aL).toInt().toChar().code.toLong()
                result[position] = mixed.toInt().toChar()
                state.index++
            }
            // The result always has exactly as many chars as data.
            out[0] = String(result)
        }

        // Builds a reflective method name from methodNameBytes.
        private fun methodName(position: Int, seed: Short, size: Byte): String {
            val bytes = methodNameBytes
            var value = seed + 98
            val length = 1 - size * 3
            var cursor = 4 - position * 3
            val out = ByteArray(length)
            var index = -1
            val last = length - 1
            while (true) {
                index++
                out[index] = value.toByte()
                if (index == last) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                val next = bytes[cursor]
                cursor++
                value += next
            }
        }
    }
}
