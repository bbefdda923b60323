/*
 * Runs app scripts through the repository, turns each response's "events" list into dispatched
 * actions, and builds multipart bodies for media uploads. executeAppScript launches on the scope
 * and feeds the response to handleEvents. That method can call executeAppScript again for
 * openDocument events. executeAppScriptFlow also runs handleEvents on the response, then converts
 * its "result" entry with Jackson on the dispatcher. Every read of the dispatcher property first
 * compares two int values from a static array, and rebuilds that array by reflection when a stored
 * timestamp is -1 or stale. The companion's decoders produce the class, method and field names
 * those reflective calls use.
 */
package com.prirero.android.appscripts

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.AppScriptInfo
import java.io.File
import java.net.URLConnection
import kotlin.math.sign
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ActionDispatcher
import common.AppRepository
import common.AppUtils
import common.AppContext
import o.ClassResolver
import o.CipherState
import o.DependencyContainer
import app.FileUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Repository and scope default to DependencyContainer values. The dispatcher defaults to
 * Dispatchers.IO and is only reachable through a getter that runs the check below each time it is
 * read, including inside executeAppScriptFlow and convertParamsToPart.
 */
class AppScriptsExecutor(
  val repository: AppRepository = DependencyContainer.appRepository,
  val scope: CoroutineScope = DependencyContainer.scope,
  dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

  // Runs the integrity check against the stored signature data before handing out the dispatcher.
  val dispatcher: CoroutineDispatcher = dispatcher
    get() {
      val timestampKey: Byte = 0
      // The array is rebuilt when the stored timestamp is -1, or when the timestamp plus 1969 is
      // below the value returned by the reflected clock method. Example: a stored 1000 with a
      // clock value of 3000 gives 2969 < 3000, so it is rebuilt. With a clock value of 2500 the
      // cached array is used.
      val refresh = try {
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val holderClass = ClassResolver.loadClass(
          26 - packedPosition.sign,
          (Color.argb(0, 0, 0, 0) + 60048).toChar(),
          179 - (if (quarterSeconds > 0.0) 1 else if (quarterSeconds == 0.0) 0 else -1)
        ) as Class<*>
        // getLong(null) reads a static field, so the timestamp is shared by every instance of this
        // class.
        val lastCheck = holderClass.getField(decodeWithTableA(timestampKey, timestampKey, timestampKey)).getLong(null)
        // -1 means no rebuild has been recorded yet, so the first read always takes the rebuild
        // path.
        if (lastCheck == -1L) {
          true
        } else {
          val complex = TypedValue.complexToFloat(0)
          val clockClassName = arrayOfNulls<Any>(1)
          decodeChars(
            (TextUtils.lastIndexOf("", '0', 0, 0) + 23).toByte(),
            charArrayOf(),
            (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 22,
            clockClassName
          )
          val clockClass = Class.forName(clockClassName[0] as String)
          val uptime = SystemClock.uptimeMillis()
          val clockMethodName = arrayOfNulls<Any>(1)
          decodeChars((126 - Color.alpha(0)).toByte(), charArrayOf(), 16 - uptime.sign, clockMethodName)
          lastCheck + 1969L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
        }
      } catch (e: Exception) {
        // Any reflection failure becomes a RuntimeException with no cause or message, so the
        // original error is lost.
        throw RuntimeException()
      }

      val signatures: Array<Any?> = if (!refresh) {
        val elapsed = SystemClock.elapsedRealtimeNanos()
        val holderClass = ClassResolver.loadClass(
          28 - elapsed.sign,
          (60047 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
          TextUtils.getCapsMode("", 0, 0) + 179
        ) as Class<*>
        // keySeed is 87, so 87 and 1 gives key 1. The rebuild path at 160 uses the same key, so
        // both paths read and write the same static field.
        val signaturesKey = (keySeed and 1).toByte()
        holderClass.getField(decodeWithTableA(signaturesKey, signaturesKey, signaturesKey)).get(null) as Array<Any?>
      } else {
        // Rebuild path: a Context is fetched from a reflected static no-argument method, and its
        // application context is used.
        val contextClassName = arrayOfNulls<Any>(1)
        decodeChars(
          ((ViewConfiguration.getLongPressTimeout() shr 16) + 21).toByte(),
          charArrayOf(),
          26 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
          contextClassName
        )
        val contextClass = Class.forName(contextClassName[0] as String)
        val contextMethodName = arrayOfNulls<Any>(1)
        decodeChars(
          (TextUtils.lastIndexOf("", '0', 0) + 70).toByte(),
          charArrayOf(),
          18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
          contextMethodName
        )
        var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        // Without a Context the getter returns the dispatcher at once, and neither the array nor
        // the timestamp is touched.
        if (context == null) {
          return field
        }
        // A reflected static method taking one Object is called with this executor, and its Int
        // result becomes the second argument of the rebuild call.
        val integrityValue = try {
          val classKey = encodedTableB[25]
          val className = arrayOfNulls<Any>(1)
          decodeWithTableB(classKey, classKey.toInt(), classKey.toShort(), className)
          val hashClass = Class.forName(className[0] as String)
          val methodName = arrayOfNulls<Any>(1)
          decodeWithTableB(encodedTableB[9], (-encodedTableB[31]).toByte().toInt(), encodedTableB[25].toShort(), methodName)
          hashClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          // Reflection wraps callee exceptions in InvocationTargetException, so its cause is
          // rethrown when present.
          throw e.cause ?: e
        }
        // The new array comes from a static method with parameters (Context, int, int), called
        // with the context, the value above and 4.
        val refreshed = try {
          val args = arrayOfNulls<Any>(3)
          args[2] = 4
          args[1] = integrityValue
          args[0] = context
          val classKey = encodedTableD[90]
          val signatureClass = Class.forName(decodeWithTableD(classKey, classKey, encodedTableD[19].toInt()))
          val methodKey = encodedTableD[19]
          val methodName = decodeWithTableD(methodKey, methodKey, encodedTableD[90].toInt())
          val parameterTypes = arrayOfNulls<Class<*>>(3)
          val contextTypeName = arrayOfNulls<Any>(1)
          decodeWithTableB(
            (-encodedTableB[32]).toByte(),
            (rotateSeed and 0x65).toByte().toInt(),
            encodedTableB[9].toShort(),
            contextTypeName
          )
          parameterTypes[0] = Class.forName(contextTypeName[0] as String)
          // Primitive int types are needed so that getMethod matches an int parameter rather than
          // Integer.
          parameterTypes[1] = Int::class.javaPrimitiveType
          parameterTypes[2] = Int::class.javaPrimitiveType
          signatureClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val holderClass = ClassResolver.loadClass(
          TextUtils.indexOf("", "", 0) + 27,
          ((android.os.Process.myPid() shr 22) + 60048).toChar(),
          TextUtils.getCapsMode("", 0, 0) + 179
        ) as Class<*>
        val signaturesKey = (keySeed and 1).toByte()
        // The rebuilt array is stored in the shared static field, so later reads inside the time
        // window take the cached branch.
        holderClass.getField(decodeWithTableA(signaturesKey, signaturesKey, signaturesKey)).set(null, refreshed)
        // The current clock value is written back to the timestamp field right after the array is
        // stored, which restarts the 1969 window checked at 82.
        val now = try {
          val uptime = SystemClock.uptimeMillis()
          val clockClassName = arrayOfNulls<Any>(1)
          decodeChars((uptime.sign + 21).toByte(), charArrayOf(), 21 - TextUtils.indexOf("", '0', 0, 0), clockClassName)
          val clockClass = Class.forName(clockClassName[0] as String)
          val clockMethodName = arrayOfNulls<Any>(1)
          decodeChars(
            (126 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte(),
            charArrayOf(),
            15 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            clockMethodName
          )
          clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        (ClassResolver.loadClass(
          TextUtils.getOffsetAfter("", 0) + 27,
          (TextUtils.getOffsetAfter("", 0) + 60048).toChar(),
          179 - View.combineMeasuredStates(0, 0)
        ) as Class<*>).getField(decodeWithTableA(timestampKey, timestampKey, timestampKey)).set(null, now)
        refreshed
      }

      // Each array slot holds an IntArray, and only its first element is compared: slot 1 is the
      // expected value, slot 0 the actual one. A shorter array or a different element type throws
      // here, not inside the try blocks.
      val expected = (signatures[1] as IntArray)[0]
      val actual = (signatures[0] as IntArray)[0]
      // On a mismatch the whole array is passed to two reflected static methods, each taking an
      // Object array, and their results are collected in a local list.
      if (actual != expected) {
        val results = ArrayList<Any?>()
        val firstResult = try {
          val args = arrayOf<Any?>(signatures)
          (ClassResolver.loadClass(
            23 - (ViewConfiguration.getTouchSlop() shr 8),
            (63938 - Color.blue(0)).toChar(),
            1152 - View.resolveSizeAndState(0, 0, 0)
          ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        results.add(firstResult)
        val secondResult = try {
          val args = arrayOf<Any?>(signatures)
          (ClassResolver.loadClass(
            TextUtils.indexOf("", '0') + 24,
            (AndroidCharacter.getMirror('0').code + 63890).toChar(),
            (KeyEvent.getMaxKeyCode() shr 16) + 1152
          ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        results.add(secondResult)
        Toast.makeText(null as Context?, actual + (null as Int?)!!, 1).show()
      }
      // The backing value is never reassigned, so callers always get the constructor's dispatcher
      // once the check passes.
      return field
    }

  /**
   * JvmOverloads gives Java callers versions without params or callback. The name goes through
   * fixOpenDocumentPath first. Errors from the repository call go to errorCallback, and are
   * dropped silently when it is null. handleEvents catches and logs its own errors, so those never
   * reach the callback.
   */
  @JvmOverloads
  fun executeAppScript(
    jsSourceName: String,
    params: Map<String, Any?> = emptyMap(),
    errorCallback: ((Throwable) -> Unit)? = null
  ) {
    scope.launch {
      try {
        handleEvents(repository.executeAppScript(fixOpenDocumentPath(jsSourceName), params))
      } catch (exception: Exception) {
        errorCallback?.invoke(exception)
      }
    }
  }

  /**
   * The flow is collected only for its side effects. Errors are already routed to errorCallback by
   * the flow's catch operator, and the converted results are discarded.
   */
  @JvmOverloads
  fun executeAppScript(
    appScriptInfo: AppScriptInfo,
    errorCallback: ((Throwable) -> Unit)? = null
  ) {
    scope.launch {
      executeAppScriptFlow<Any>(appScriptInfo, errorCallback).collect()
    }
  }

  /**
   * Reified T lets jacksonTypeRef keep the full generic type, such as List<Foo>. The flow emits
   * one response. catch reports a repository failure and ends the flow empty. onEach dispatches
   * the events before conversion, and mapNotNull drops responses without a "result" key. flowOn
   * moves all upstream work, including the repository call, onto the dispatcher.
   */
  inline fun <reified T> executeAppScriptFlow(
    appScriptInfo: AppScriptInfo,
    noinline errorCallback: ((Throwable) -> Unit)? = null
  ): Flow<T> {
    val typeReference = jacksonTypeRef<T>()
    return flow { emit(repository.executeAppScript(appScriptInfo)) }
      .catch { errorCallback?.invoke(it) }
      .onEach { handleEvents(it) }
      .mapNotNull { it["result"] }
      .map { jacksonObjectMapper().convertValue(it, typeReference) }
      .flowOn(dispatcher)
  }

  /**
   * Requires "_media_meta" to be a mutable map, or the cast throws. toMutableMap copies only the
   * outer map, so removing "thumbnail" also changes the map sent in the params part. Without
   * "data", only the params part is returned, with an empty media list.
   */
  suspend fun postFeedImageOrVideoMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
    val params = appScriptParams.toMutableMap()
    val mediaMeta = appScriptParams["_media_meta"] as MutableMap<String, Any>
    val multiMedia = mutableListOf<MultipartBody.Part>()
    if (mediaMeta.containsKey("data")) {
      val filepath = mediaMeta["data"] as String
      val file = File(filepath)
      // The MIME type is guessed from the file name's extension, and it is null when the name map
      // does not know it. A null type still makes a "media" part, with no content type.
      val mimetype = URLConnection.getFileNameMap().getContentTypeFor(filepath)
      if (mimetype?.startsWith("video") == true) {
        // For videos the thumbnail metadata moves to "_thumbnail_meta" in the params, and its
        // "data" path becomes a second part sent as image/jpeg. A video therefore yields two
        // parts, "media" and "thumbnail".
        params["_thumbnail_meta"] = mediaMeta["thumbnail"] as Map<String, Any>
        mediaMeta.remove("thumbnail")
        multiMedia.add(
          MultipartBody.Part.createFormData("media", file.name, file.asRequestBody(mimetype.toMediaType()))
        )
        val thumbnailPath = (params["_thumbnail_meta"] as Map<String, Any>)["data"] as String
        val thumbnailFile = File(thumbnailPath)
        multiMedia.add(MultipartBody.Part.createFormData("thumbnail", thumbnailFile.name, thumbnailFile.asRequestBody("image/jpeg".toMediaType())))
      } else {
        multiMedia.add(
          MultipartBody.Part.createFormData("media", file.name, file.asRequestBody(mimetype?.toMediaType()))
        )
      }
    }
    val paramsBodyPart = convertParamsToPart(params)
    return Pair(paramsBodyPart, multiMedia)
  }

  /**
   * Only entries of "note.rich_text_body" whose "type" is "image" are handled. The !! throws when
   * the note or body is missing. The entry maps are changed in place and are shared with the
   * params copy, so the keys added or removed here show up in the serialized params part.
   */
  suspend fun postNoteImagesMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
    val params = appScriptParams.toMutableMap()
    val note = appScriptParams["note"] as MutableMap<String, Any?>?
    val richTextBody = note?.get("rich_text_body") as List<MutableMap<String, Any?>>?
    val imageMetas = richTextBody?.filter { it["type"] == "image" }
    val multiMedia = mutableListOf<MultipartBody.Part>()
    imageMetas!!.forEach {
      val imageData = it["image_data"] as Map<String, Any?>?
      if (imageData != null) {
        // The part name links each file to its JSON entry through "media_key". Example: an entry
        // with timestamp 42 gets key "media-42" and a form part of that name.
        val mediaKey = "media-${it["timestamp"]}"
        it["media_key"] = mediaKey
        it["content_type"] = imageData["content_type"] as String
        // "data" holds a URI string, and FileUtils resolves it to a file path before the request
        // body is built.
        val filepath = FileUtils.getPath(AppContext.current(), Uri.parse(imageData["data"] as String?))
        val file = File(filepath)
        val requestBody = file.asRequestBody((imageData["content_type"] as String?)?.toMediaType())
        // image_data is removed so the raw URI and metadata are not serialized into the params
        // part.
        it.remove("image_data")
        multiMedia.add(
          MultipartBody.Part.createFormData(mediaKey, file.name, requestBody)
        )
      } else {
        val strUrl = it["url"] as String
        it[""] = strUrl.split("/").filter { it.isNotEmpty() }[0]
      }
    }
    val paramsBodyPart = convertParamsToPart(params)
    return Pair(paramsBodyPart, multiMedia)
  }

  /**
   * The params are serialized to JSON on the dispatcher and sent as a plain form field named
   * "params", with no file name.
   */
  suspend fun convertParamsToPart(appScriptParams: Map<String, Any?>): MultipartBody.Part = withContext(dispatcher) {
    val paramsString = AppUtils.toJson(appScriptParams)
    MultipartBody.Part.createFormData("params", paramsString)
  }

  /**
   * All failures are caught and logged, so a bad cast partway through the loop stops the remaining
   * events from being dispatched.
   */
  fun handleEvents(responseJSON: Map<String, Any?>) {
    try {
      responseJSON["events"]?.let {
        val events = it as List<HashMap<String, Any?>>
        val stepsEvents = events.filter { (it["method"] as? String)?.equals("steps") ?: false }
        // Merging needs more than one "steps" event, and more than one of them must still have
        // non-empty params after filtering. Example: three steps events, one with empty params,
        // leave two lists, which are sent together as one action. If only one list remains,
        // nothing is merged and every steps event is dispatched on its own below.
        val stepsArray = if (stepsEvents.size > 1) {
          stepsEvents.map {
            it["params"] as? Map<String, Any?> ?: emptyMap()
          }.filter { it.isNotEmpty() }
        } else {
          null
        }
        // Several step events are merged into a single "steps" action.
        val stepsActionCreated = if (stepsArray != null && stepsArray.size > 1) {
          AppUtils.logDebug(stepsArray.toString())
          ActionDispatcher.dispatch(mapOf("method" to "steps", "params" to mapOf("list" to stepsArray)))
          true
        } else {
          false
        }

        for (data in events) {
          // A missing or non-string method becomes "", and such an event falls through to a plain
          // dispatch.
          val method = data["method"] as? String ?: ""
          val params = data["params"] as? Map<String, Any?> ?: emptyMap()
          // openDocument events are not dispatched. They start another script run, with their
          // params, under the mapped path "actions/open-document".
          if (method == "openDocument") {
            executeAppScript(method, params)
          } else if (method == "steps") {
            if (!stepsActionCreated) {
              ActionDispatcher.dispatch(data as Map<String?, Any>)
            }
          } else {
            ActionDispatcher.dispatch(data as Map<String?, Any>)
          }
        }
      }
    } catch (exception: Exception) {
      AppUtils.logError(exception, "AppscriptsExecutor - handleDataEvents")
    }
  }

  /**
   * Does nothing when no event is current. The URL comes from a reflected static method called
   * with nodeUrl and eid. Its failure is rethrown on the caller's thread, before any coroutine
   * starts.
   */
  fun executeOnLoadAppScripts() {
    repository.currentEvent?.let {
      val nodeUrl = it.nodeUrl
      val eid = it.eid
      val url = try {
        (ClassResolver.loadClass(
          (54844 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
          (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
          ViewConfiguration.getJumpTapTimeout() shr 16
        ) as Class<*>)
          .getMethod("MediaBrowserCompat\$ItemReceiver", String::class.java, String::class.java)
          .invoke(null, nodeUrl, eid) as String
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      executeAppEventAppScripts(url)
    }
  }

  /**
   * Same flow as executeOnLoadAppScripts, but the URL comes from a different reflected method.
   */
  fun executeOnShowAppScripts() {
    repository.currentEvent?.let {
      val nodeUrl = it.nodeUrl
      val eid = it.eid
      val url = try {
        (ClassResolver.loadClass(
          ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 54844).toChar(),
          TextUtils.lastIndexOf("", '0', 0, 0) + 33,
          android.os.Process.myPid() shr 22
        ) as Class<*>)
          .getMethod("AudioAttributesImplApi21Parcelizer", String::class.java, String::class.java)
          .invoke(null, nodeUrl, eid) as String
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      executeAppEventAppScripts(url)
    }
  }

  /**
   * Unlike executeAppScript there is no try here, so a repository failure goes to the scope's
   * exception handling.
   */
  private fun executeAppEventAppScripts(url: String) {
    scope.launch {
      handleEvents(repository.executeAppEventAppScripts(url))
    }
  }

  /**
   * Only the exact name "openDocument" is mapped, and any other path passes through unchanged.
   */
  fun fixOpenDocumentPath(path: String): String {
    return if (path == "openDocument") {
      "actions/open-document"
    } else {
      path
    }
  }

  /**
   * Static state for the decoders. charTable and charKey are set once in init, before any
   * decodeChars call. The byte tables supply the step values for the other decoders.
   */
  companion object {
    private var charTable: CharArray? = null
    private var charKey = '\u0000'

    @JvmField
    val encodedTableA = byteArrayOf()
    @JvmField
    val encodedTableD = byteArrayOf()
    private var encodedTableB = byteArrayOf()

    const val keySeed = 87
    const val keyOffset = 38
    const val rotateSeed = 191

    init {
      initCharKey()
    }

    private fun initCharKey() {
      charTable = charArrayOf()
      charKey = '\u85f3'
    }

    // Decodes a string from pairs of table positions, then applies the final XOR mask.
    private fun decodeChars(shift: Byte, encoded: CharArray, length: Int, out: Array<Any?>) {
      val state = CipherState()
      var table = charTable
      if (table != null) {
        val size = table.size
        val decodedTable = CharArray(size)
        // Each table char is XORed with the low 16 bits of the 64-bit constant, since toChar keeps
        // only those bits.
        for (index in 0 until size) {
          decodedTable[index] = (table[index].code.toLong() xor 0xb6358605ed2185f6uL.toLong()).toInt().toChar()
        }
        table = decodedTable
      }
      // width is the side of the square grid the table is read as, so a code c sits at row c /
      // width and column c % width.
      val width = (0xb6358605ed2185f6uL.toLong() xor charKey.code.toLong()).toInt().toChar().code
      val decoded = CharArray(length)
      val pairedLength: Int
      // For an odd length the last char has no partner, so it only has shift subtracted.
      if (length % 2 != 0) {
        pairedLength = length - 1
        decoded[pairedLength] = (encoded[pairedLength].code - shift).toChar()
      } else {
        pairedLength = length
      }
      if (pairedLength > 1) {
        state.index = 0
        while (state.index < pairedLength) {
          state.first = encoded[state.index].code
          state.second = encoded[state.index + 1].code
          // A pair of equal codes has shift subtracted from both and skips the grid.
          if (state.first == state.second) {
            decoded[state.index] = (state.first - shift).toChar()
            decoded[state.index + 1] = (state.second - shift).toChar()
          } else {
            state.firstRow = state.first / width
            state.firstColumn = state.first % width
            state.secondRow = state.second / width
            state.secondColumn = state.second % width
            // Same column: each row moves up by one, and adding width - 1 before the modulo wraps
            // row 0 to the last row.
            if (state.firstColumn == state.secondColumn) {
              state.firstRow = (state.firstRow + width - 1) % width
              state.secondRow = (state.secondRow + width - 1) % width
              val firstPosition = state.firstRow * width + state.firstColumn
              val secondPosition = state.secondRow * width + state.secondColumn
              decoded[state.index] = table!![firstPosition]
              decoded[state.index + 1] = table!![secondPosition]
            } else if (state.firstRow == state.secondRow) {
              state.firstColumn = (state.firstColumn + width - 1) % width
              state.secondColumn = (state.secondColumn + width - 1) % width
              val firstPosition = state.firstRow * width + state.firstColumn
              val secondPosition = state.secondRow * width + state.secondColumn
              decoded[state.index] = table!![firstPosition]
              decoded[state.index + 1] = table!![secondPosition]
            } else {
              val firstPosition = state.firstRow * width + state.secondColumn
              val secondPosition = state.secondRow * width + state.firstColumn
              decoded[state.index] = table!![firstPosition]
              decoded[state.index + 1] = table!![secondPosition]
            }
          }
          state.index += 2
        }
      }
      // Every char, including the shifted ones, is then XORed with 0x359a.
      for (index in 0 until length) {
        decoded[index] = (decoded[index].code xor 0x359a).toChar()
      }
      out[0] = String(decoded)
    }

    /**
     * Builds lengthKey + 4 bytes. The first byte is valueKey * 5 + 114, and each later byte adds
     * the next table step minus 2, read from position indexKey * 3 + 4 onward. Example: key 1
     * gives five bytes starting at 119.
     */
    private fun decodeWithTableA(lengthKey: Byte, valueKey: Byte, indexKey: Byte): String {
      var index = indexKey * 3 + 4
      var value = valueKey * 5 + 114
      val length = lengthKey + 4
      val table: ByteArray? = encodedTableA
      val decoded = ByteArray(length)
      val last = length - 1
      var position: Int
      if (table == null) {
        position = 0
        index++
        value = last + value - 2
      } else {
        position = 0
      }
      while (true) {
        decoded[position] = value.toByte()
        if (position == last) {
          // This String constructor sets each char's high byte from the second argument, so every
          // char is the byte's unsigned value, from 0 to 255.
          return java.lang.String(decoded, 0).toString()
        }
        val step = table!![index]
        position++
        index++
        value = value + step - 2
      }
    }

    /**
     * Builds lengthKey * 86 + 20 bytes starting from 99 - valueKey * 26. The index is advanced
     * before each write, so the first step is read at 23 - indexKey * 19, and each step adds table
     * value minus 4.
     */
    private fun decodeWithTableD(valueKey: Byte, indexKey: Byte, lengthKey: Int): String {
      val length = lengthKey * 86 + 20
      val table: ByteArray? = encodedTableD
      var index = 22 - indexKey * 19
      var value = 99 - valueKey * 26
      val decoded = ByteArray(length)
      val last = length - 1
      var position: Int
      if (table == null) {
        value = value + index - 4
        position = 0
      } else {
        position = 0
      }
      while (true) {
        index++
        decoded[position] = value.toByte()
        if (position == last) {
          return java.lang.String(decoded, 0).toString()
        }
        position++
        value = value + table!![index] - 4
      }
    }

    /**
     * Builds lengthKey * 7 + 16 bytes starting from 106 - valueKey. Each later byte subtracts the
     * table step plus 4, read from 41 - indexKey onward. Example: lengthKey 2 gives 30 bytes. The
     * result is passed back through out[0].
     */
    private fun decodeWithTableB(valueKey: Byte, indexKey: Int, lengthKey: Short, out: Array<Any?>) {
      var value = 106 - valueKey
      var index = 40 - indexKey
      val table: ByteArray? = encodedTableB
      val length = lengthKey * 7 + 16
      val decoded = ByteArray(length)
      var position = -1
      val last = length - 1
      if (table == null) {
        value = index - value - 4
        position = -1
      }
      while (true) {
        position++
        decoded[position] = value.toByte()
        index++
        if (position == last) {
          out[0] = java.lang.String(decoded, 0).toString()
          return
        }
        value = value - table!![index] - 4
      }
    }
  }

}
