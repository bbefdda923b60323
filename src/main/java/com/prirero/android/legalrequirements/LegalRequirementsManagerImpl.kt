/*
 * Fetches brand and event legal requirements and cached legal documents from the backend, and
 * keeps the user's accepted requirement IDs in shared preferences. A requirements request goes
 * from makeLegalRequirementsRequest to manageResponseErrorCode, which posts exactly one
 * LoadLegalRequirementsCallback result to the main thread. The cached-documents request sends the
 * stored ETag as If-None-Match. A 200 answer replaces the contents of cachedStoreManager, saves
 * the new ETag, and then requests each PDF with its own stored ETag, writing the bytes into the
 * cache directory. The event-list request only saves the returned URL in shared preferences.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.LegalRequirementsManager.LoadLegalRequirementsCallback
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import common.AppHolder
import o.AppLog
import common.CallerKey
import common.CallerMarker
import common.CallerRegistry
import o.ApiConfig
import common.HttpCall
import common.PreferencesProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_OK
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale

/**
 * sharedPreferences holds the accepted IDs, the documents ETag and the event-list URL.
 * cachedStoreManager holds the HTML document links, the PDF links and the per-PDF ETags keyed by
 * the generated PDF name.
 */
class LegalRequirementsManagerImpl(
    private val sharedPreferences: SharedPreferences = PreferencesProvider.open(ENCRYPTED_SHARED_PREFERENCES),
    private val cachedStoreManager: CachedLegalDocumentsStoreManager
) : LegalRequirementsManager {

    /**
     * Every LoadLegalRequirementsCallback call is posted through this handler, so the caller's
     * callback runs on the main thread whatever thread delivers the HTTP response.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "vibaa17_app_legal_requirements_accepted_ids"
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "vibaa17_cached_legal_documents_etag"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF =
            "vibaa17_event_legal_requirements_accepted_ids"
        const val LEGAL_EVENT_LIST_URL_PREF = "vibaa17_legal_event_list_url"
        // This sentinel is stored as a PDF's ETag when its response has no etag header.
        // makePdfDocumentRequest then skips any PDF whose stored tag equals it.
        const val NO_ETAG = "no_etag"

        const val PLATFORM_HEADER = "android"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"

        const val ANDROID_VERSION_GET_PARAM = "android_version"
    }

    /**
     * Each read builds a new map from the current default locale, so a locale change takes effect
     * on the next request.
     */
    val headers: HashMap<String, String> get() {
        val acceptLanguage = localeDefaultWithDashInsteadOfUnderscore
        return hashMapOf(
            "Accept-Language" to acceptLanguage,
            "platform" to PLATFORM_HEADER
        )
    }

    /**
     * For example, a default locale printing as "en_US" becomes "en-US", while a language-only
     * locale such as "fr" stays "fr".
     */
    val localeDefaultWithDashInsteadOfUnderscore: String get() {
        val localeString = Locale.getDefault().toString()

        return localeString.replace('_', '-')
    }

    /**
     * The caller is registered only when the registry tracks that marker and is not disabled. An
     * empty short code then makes getLegalRequirementsUrl build the brand-only URL.
     */
    override fun getLegalRequirementsForBrand(brandingName: String, loadLegalRequirementsCallback: LoadLegalRequirementsCallback, callerClassName: String) {
        val callerRegistry = CallerRegistry.instance()
        val callerMarker: CallerMarker = CallerKey(callerClassName)
        if (CallerRegistry.isTracked(callerMarker) && !CallerRegistry.isDisabled()) {
            callerRegistry.register(callerMarker)
        }

        return makeLegalRequirementsRequest(brandingName, "", loadLegalRequirementsCallback)
    }

    /**
     * This works like getLegalRequirementsForBrand, but a non-empty eventShortCode adds a path
     * segment to the request URL.
     */
    override fun getLegalRequirementsForBrandAndShortCode(brandingName: String, eventShortCode: String, loadLegalRequirementsCallback: LoadLegalRequirementsCallback, callerClassName: String) {
        val callerRegistry = CallerRegistry.instance()
        val callerMarker: CallerMarker = CallerKey(callerClassName)
        if (CallerRegistry.isTracked(callerMarker) && !CallerRegistry.isDisabled()) {
            callerRegistry.register(callerMarker)
        }

        return makeLegalRequirementsRequest(brandingName, eventShortCode, loadLegalRequirementsCallback)
    }

    /**
     * If enqueue throws one of the two caught exceptions, the exception is only logged and
     * loadLegalRequirementsCallback receives no call at all. Otherwise exactly one of its methods
     * is invoked, either from onFailure or from manageResponseErrorCode.
     */
    fun makeLegalRequirementsRequest(brandingName: String, eventShortCode: String, loadLegalRequirementsCallback: LoadLegalRequirementsCallback) {
        val url = getLegalRequirementsUrl(brandingName, eventShortCode)
        val httpCall = HttpCall(url, headers)

        try {
            httpCall.enqueue(null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post {
                        loadLegalRequirementsCallback.onDownloadFailed(e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response, loadLegalRequirementsCallback)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Example: with brand "acme" and an empty code, the URL is baseUrl +
     * "legal/requirements/acme". With code "X1", it becomes baseUrl +
     * "legal/requirements/acme/X1".
     */
    fun getLegalRequirementsUrl(brandingName: String, eventShortCode: String): String {
        val baseUrl = ApiConfig.baseUrl()
        return when (eventShortCode.isEmpty()) {
            true -> baseUrl + LEGAL_REQUIREMENTS_SERVICES_URL + brandingName
            false -> "$baseUrl$LEGAL_REQUIREMENTS_SERVICES_URL$brandingName/$eventShortCode"
        }
    }

    /**
     * A 200 with a non-empty list reports success. A 200 whose parsed list is empty reports
     * missing, and so does a body that failed to parse, because parseLegalRequirementsResponse
     * then returns an empty list. A 404 also reports missing, a 500 or any other code reports
     * failure, and the response is closed after the result is posted.
     */
    private fun manageResponseErrorCode(response: Response, loadLegalRequirementsCallback: LoadLegalRequirementsCallback) {
        val responseCode = response.code
        when (responseCode) {
            HTTP_OK -> {
                val legalRequirementArrayList = parseLegalRequirementsResponse(response)
                if (legalRequirementArrayList.isEmpty()) {
                    mainHandler.post {
                        loadLegalRequirementsCallback.onDownloadMissing()
                    }
                } else {
                    mainHandler.post {
                        loadLegalRequirementsCallback.onDownloadSuccess(legalRequirementArrayList)
                    }
                }
            }
            HTTP_NOT_FOUND -> mainHandler.post {
                loadLegalRequirementsCallback.onDownloadMissing()
            }
            HTTP_INTERNAL_ERROR -> mainHandler.post {
                loadLegalRequirementsCallback.onDownloadFailed(Throwable("500 - Internal Server error"))
            }
            else -> mainHandler.post {
                loadLegalRequirementsCallback.onDownloadFailed(Throwable("Unknown fail reason. http code:${response.code}"))
            }
        }
        closeResponse(response)
    }

    /**
     * If-None-Match carries the documents ETag from the last 200 answer, so the server can reply
     * 304 when nothing changed. Nothing is reported back to the caller; every failure path only
     * logs.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        val callerRegistry = CallerRegistry.instance()
        val callerMarker: CallerMarker = CallerKey(callerClassName)
        if (CallerRegistry.isTracked(callerMarker) && !CallerRegistry.isDisabled()) {
            callerRegistry.register(callerMarker)
        }

        val url = getCachedLegalDocumentsUrl(brand)
        val headersWithEtag = HashMap(headers)
        // When no ETag has been stored yet, an empty string is sent.
        headersWithEtag["If-None-Match"] = getCachedDocumentLegalUrlETag()
        val httpCall = HttpCall(url, headersWithEtag)
        val getParams = HashMap<String, String>()
        getParams[ANDROID_VERSION_GET_PARAM] = "2.12.1+1"

        try {
            httpCall.enqueue(getParams, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(response, cachedStoreManager)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * The store is cleared before the new links are written, so documents missing from the new
     * answer do not survive. The ETag is saved only after both lists are stored.
     */
    fun manageCachedLegalDocumentResponse(response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        val responseCode = response.code

        when (responseCode) {
            HTTP_OK -> {
                val (listOfCachedLegalDocumentLinks, listOfCachedLegalPdfLinks) = parseCachedLegalDocumentResponse(response)
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(listOfCachedLegalDocumentLinks, cachedStoreManager)
                storeCachedLegalPdfLinks(listOfCachedLegalPdfLinks, cachedStoreManager)

                // A response without an etag header stores "", so the next request sends an empty
                // If-None-Match.
                storeCachedDocumentLegalUrlETag(response.header("etag") ?: "")

                // The PDFs are requested only after the PDF links and the documents ETag have been
                // stored.
                makePdfDocumentRequest(listOfCachedLegalPdfLinks, cachedStoreManager)
            }
            // A 304 leaves the store, the ETag and the PDF files untouched.
            HTTP_NOT_MODIFIED -> {
                //no need to process the document
                AppLog.info("No data changes on the server")
            }
            HTTP_NOT_FOUND -> {
                showErrorLog(Exception("404"))
            }
            HTTP_INTERNAL_ERROR -> {
                showErrorLog(Exception("500 - Internal Server error"))
            }
            else -> {
                showErrorLog(Exception("Unknown fail reason. http code: ${response.code}"))
            }
        }
        closeResponse(response)
    }

    /**
     * Unlike the cached-documents request, this one sends no If-None-Match header and registers no
     * caller.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val url = getEventListLegalDocumentsUrl(brand)
        val httpCall = HttpCall(url, headers)
        val getParams = HashMap<String, String>()
        getParams[ANDROID_VERSION_GET_PARAM] = "2.12.1+1"

        try {
            httpCall.enqueue(getParams, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Each PDF gets its own asynchronous call, and the per-iteration try means one malformed URL
     * does not stop the rest of the loop. The ETag lookup uses the same generated name that
     * manageCachedPdfDocumentResponse later stores under.
     */
    fun makePdfDocumentRequest(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (cachedLegalPdfLink in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(cachedLegalPdfLink)

            val headersWithEtag = HashMap(headers)
            val eTag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
            // A PDF whose stored tag equals NO_ETAG is not requested at all.
            if (eTag == NO_ETAG) {
                continue
            }

            headersWithEtag["If-None-Match"] = eTag

            val httpCall = HttpCall(cachedLegalPdfLink.pdfUrl, headersWithEtag)
            try {
                httpCall.enqueue(null, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        manageCachedPdfDocumentResponse(cachedLegalPdfLink, response, cachedStoreManager)
                    }
                })
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            } catch (e: CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    /**
     * Only a 200 overwrites the file, so a 304 or an error code keeps the copy already on disk.
     * The ETag is stored after the file is written.
     */
    fun manageCachedPdfDocumentResponse(cachedLegalPdfLink: CachedLegalPdfLink, response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        if (response.code != HTTP_OK) {
            closeResponse(response)
            return
        }
        val pdfName = generatePdfName(cachedLegalPdfLink)
        savePdfFileOnCacheDir(pdfName, response)

        if (response.header("etag") != null) {
            // When the header is repeated, only its first value is kept.
            val eTag = response.headers("etag")[0]
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, eTag)
        } else {
            // Storing NO_ETAG makes makePdfDocumentRequest skip this PDF on later runs.
            val eTag = NO_ETAG
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, eTag)
        }
    }

    /**
     * We generate a unique name with the language and PDF name
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        // Example: language "en" and a pdfUrl ending in "/docs/terms.pdf" give "en_terms.pdf". Two
        // URLs in the same language whose last segments match produce the same file name and the
        // same ETag key.
        return cachedLegalPdfLink.language + "_" + cachedLegalPdfLink.pdfUrl.split("/").last()
    }

    /**
     * The canonical path must lie strictly inside the cache directory. For example, a language of
     * "../x" gives a name that resolves to the parent directory; it is rejected and logged, and
     * nothing is written.
     */
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val baseDir = cacheDir
        val file = File(baseDir, pdfName)
        if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            showErrorLog(IOException("Invalid PDF file name: $pdfName"))
            return
        }
        // A response without a body writes no file.
        val inputStream: InputStream? = response.body?.byteStream()
        inputStream?.let {
            file.copyInputStreamToFile(it)
        }
    }

    /**
     * This is re-evaluated on each read: the external cache directory is used while external
     * storage is mounted, and the internal cache directory otherwise.
     */
    val cacheDir: File get() {
        val app = AppHolder.instance.get()

        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            app.applicationContext.externalCacheDir!!
        } else {
            app.applicationContext.cacheDir
        }
    }

    /**
     * The links are stored under the brand name from AppHolder, not under the brand passed to
     * makeCachedLegalDocumentRequest.
     */
    fun storeCachedLegalPdfLinks(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        val brandName = brandingName
        cachedStoreManager.storePdfLinks(brandName, cachedLegalPdfLinks.toTypedArray())
    }

    val brandingName: String get() = AppHolder.instance.get().brandingName()

    fun manageEventListLegalDocumentResponse(response: Response) {
        val responseCode = response.code

        when (responseCode) {
            HTTP_OK -> {
                // An empty string is stored when the body is missing or its "url" field is JSON
                // null.
                val legalDocumentLink = parseEventListLegalDocumentResponse(response)
                storeEventListLegalDocumentLink(legalDocumentLink)
            }
            HTTP_NOT_FOUND -> {
                showErrorLog(Exception("404"))
            }
            HTTP_INTERNAL_ERROR -> {
                showErrorLog(Exception("500 - Internal Server error"))
            }
            else -> {
                showErrorLog(Exception("Unknown fail reason. http code: ${response.code}"))
            }
        }
        closeResponse(response)
    }

    /**
     * This reads the whole body as text and returns the "url" field as a string, or "" when there
     * is no body or the field is null.
     */
    fun parseEventListLegalDocumentResponse(response: Response): String {
        return if (response.body != null) {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            val rootNode = objectMapper.readValue(response.body!!.string(), JsonNode::class.java)

            if (!rootNode["url"].isNull) {
                rootNode["url"].asText()
            } else {
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Deserialize the JSON object from the server side
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>> {
        // The lists start empty and are replaced one after the other. If PDF parsing throws after
        // the links were parsed, the links are returned with an empty PDF list. Any exception is
        // logged rather than thrown.
        var arrayListOfCachedLegalDocumentLink = ArrayList<CachedLegalDocumentLink>()
        var arrayListOfCachedLegalPdfLink = ArrayList<CachedLegalPdfLink>()

        if (response.body != null) {
            try {
                val objectMapper = ObjectMapperFactory.getObjectMapper()
                val cachedLegalDocumentsContainer = objectMapper.readValue(response.body!!.bytes(), CachedLegalDocumentsContainer::class.java)

                arrayListOfCachedLegalDocumentLink = parseCachedLegalDocumentLinks(cachedLegalDocumentsContainer.listOfLinks)
                arrayListOfCachedLegalPdfLink = parseCachedLegalPdfLinks(cachedLegalDocumentsContainer.listOfPdf)
            } catch (e: Exception) {
                showErrorLog(e)
            }
        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
        }

        return Pair(arrayListOfCachedLegalDocumentLink, arrayListOfCachedLegalPdfLink)
    }

    /**
     * Each field of the object becomes one link: the field name is the key, and the nested object
     * becomes its data list. For example, {"a": {"x": "1"}} gives link "a" with one entry ("x",
     * "1"). A node that is not an object has no fields, so it yields an empty list.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val arrayListOfCachedLegalDocumentLink = ArrayList<CachedLegalDocumentLink>()
        val iterator = listOfLinksJsonNode.fields()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val htmlDataJsonNode = entry.value
            val htmlDataTranslations = parseCachedLegalDocumentData(htmlDataJsonNode)
            arrayListOfCachedLegalDocumentLink.add(CachedLegalDocumentLink(key, htmlDataTranslations))
        }

        return arrayListOfCachedLegalDocumentLink
    }

    /**
     * Each field name is paired with its value's text. A nested object or array value gives
     * Jackson's asText result, which is an empty string.
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val arrayListOfHtmlDataTranslation = ArrayList<CachedLegalDocumentData>()
        val iterator = htmlDataTranslationsJsonNode.fields()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            arrayListOfHtmlDataTranslation.add(
                CachedLegalDocumentData(entry.key, entry.value.asText())
            )
        }

        return arrayListOfHtmlDataTranslation
    }

    /**
     * A missing PDF section gives an empty list, so no PDF requests follow. Each field name is
     * paired with the field's text, which the PDF code later reads as the language and the URL.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        if (listOfPdfJsonNode == null) {
            return ArrayList(0)
        }

        val arrayListOfCachedLegalPdfLink = ArrayList<CachedLegalPdfLink>()
        val iterator = listOfPdfJsonNode.fields()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            arrayListOfCachedLegalPdfLink.add(CachedLegalPdfLink(entry.key, entry.value.asText()))
        }

        return arrayListOfCachedLegalPdfLink
    }


    /**
     * Links are stored one at a time in response order, after the caller has cleared the store.
     */
    fun storeCachedLegalDocumentLinks(cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (link in cachedLegalDocumentLinks) {
            cachedStoreManager.storeHtmlDocument(link)
        }
    }

    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        sharedPreferences.edit {
            putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        }
    }

    /**
     * Returns "" when no URL has been stored yet.
     */
    fun getStoredEventListLegalDocumentLink(): String? {
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(etag: String) {
        sharedPreferences.edit {
            putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        }
    }

    /**
     * Both a missing value and a stored null read back as "", the same value that is sent as
     * If-None-Match on the first request.
     */
    fun getCachedDocumentLegalUrlETag(): String {
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    /**
     * The whole stored set is replaced, not merged with the previous IDs.
     */
    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        sharedPreferences.edit {
            putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        }
    }

    /**
     * The set from SharedPreferences is copied into a new HashSet, so callers can modify the
     * result without touching the preferences' own set. Without a stored set, the result is empty.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        return HashSet(sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
            ?: emptySet())
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        sharedPreferences.edit {
            putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        }
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        return HashSet(sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
            ?: emptySet())
    }

    /**
     * Removing the key makes getEventLegalRequirementsAcceptedIds return an empty set until new
     * IDs are stored.
     */
    override fun clearEventLegalRequirementsAcceptedIds() {
        sharedPreferences.edit {
            remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        }
    }

    /**
     * Per-PDF ETags live in cachedStoreManager, keyed by the name from generatePdfName, not in
     * sharedPreferences.
     */
    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, documentName: String, eTag: String) {
        cachedStoreManager.storeETag(documentName, eTag)
    }

    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, documentName: String): String {
        return cachedStoreManager.getETag(documentName)
    }

    /**
     * Example: brand "acme" gives baseUrl + "legal/documents/acme/cache-all".
     */
    fun getCachedLegalDocumentsUrl(brandingName: String): String {
        return ApiConfig.baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brandingName + "/cache-all"
    }

    /**
     * Example: brand "acme" gives baseUrl + "legal/documents/acme/event-list".
     */
    fun getEventListLegalDocumentsUrl(brandingName: String): String {
        return ApiConfig.baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brandingName + "/event-list"
    }

    /**
     * A null body throws inside the try, just like malformed JSON. Either way the exception is
     * logged and an empty list is returned, which manageResponseErrorCode reports as missing.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        return try {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            val legalRequirements = objectMapper.readValue(response.body!!.string(), LegalRequirements::class.java)
            ArrayList(legalRequirements.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
            ArrayList()
        }
    }

    /**
     * Closing the body releases the response; a response without a body needs nothing.
     */
    fun closeResponse(response: Response) {
        if (response.body != null) {
            response.body!!.close()
        }
    }

    fun showErrorLog(exception: Exception) {
        AppLog.error(exception)
    }
}
