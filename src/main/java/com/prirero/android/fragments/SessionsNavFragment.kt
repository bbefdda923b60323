/*
 * Shows sessions split into pages, one per pagination key, inside a view pager, with a search
 * action view and a filters menu item. onCreate first runs five reflective integrity blocks and
 * then registers two local broadcast receivers named after the nav document id; onDestroy
 * unregisters them under the same condition. onCreateView either starts loadSourceData in the view
 * lifecycle scope or, when rows are already held, refills the reused adapter from the cached page
 * snapshot. Loaded rows go into allDaysSessionData, SessionPagesBuilder groups them into
 * key-sorted SessionPage objects for the adapter, and slideToCurrentDay then picks the saved page
 * or the rendered start page. The search query survives recreation under "search_query" and is
 * pushed back into the SearchView when the menu is built.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.vibaa17.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.Dispatchers
import common.RowInfoSource
import kotlinx.coroutines.launch
import o.AppLog
import o.IndexHolder
import o.IntArrayHolder
import o.DeviceUtils
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.PrireRoApplication
import androidx.core.view.MenuItemCompat
import o.SessionsFragmentView
import o.ReflectionHelper
import common.TemplateRenderer
import java.util.Collections
import java.util.LinkedList

class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsFragmentView>() {

  /**
   * Set in onStop from the pager's current item. While non-null it overrides the start-page lookup
   * in slideToCurrentDay and is reapplied when the view is rebuilt from cached pages.
   */
  protected var currentPage: Int? = null
  /**
   * Created only in the first-load branch of onCreateView. Later paths dereference it with !!, so
   * they depend on that branch having run once on this fragment instance.
   */
  protected var pagerAdapter: SessionsViewPagerAdapter? = null
  /**
   * Latest query text. It is restored from saved state, forwarded to navView.search on every
   * change, and written back to the bundle only when non-empty.
   */
  var searchText: String? = null

  private var searchView: SearchView? = null
  private var searchItem: MenuItem? = null
  /**
   * Unmodifiable copy of every page the adapter holds after a load. When the view is recreated but
   * the fragment instance survives, it lets onCreateView refill the pager without loading again.
   */
  var sessionPagesList: List<SessionPage>? = null
  /**
   * Every loaded row across all pages. A non-null value is what makes onCreateView skip the loader
   * and reuse sessionPagesList instead.
   */
  var allDaysSessionData: MutableList<BaseSessionRowInfo>? = null

  /**
   * Listens for the nav document id followed by "doc_of_filters_with_choices". It does nothing
   * when no filters document is attached.
   */
  private val clearFiltersReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val doc = filtersDocument ?: return
      doc.clearSelectedFilters()

      // Runs only after the selection has been cleared on the document, so the task starts from
      // the emptied state.
      ClearSelectedFiltersTask(this@SessionsNavFragment).execute()
    }
  }

  /**
   * Listens for the nav document id followed by "clear_search_broadcast", which lets other screens
   * reset this fragment's query.
   */
  private val clearSearchReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      clearSearch()
    }
  }

  /**
   * Stores an empty string rather than null, so onSaveInstanceState skips the key. Iconifying
   * collapses the search field back to its icon; with no search view only the text is reset.
   */
  fun clearSearch(){
    searchText = ""
    searchView?.setIconified(true)
  }

  /**
   * Every integrity block must finish before super.onCreate runs. Each block reads a stamp from a
   * reflectively loaded static field, reuses cached counter arrays while the stamp is fresh, and
   * otherwise rebuilds them and stores both the counters and a new stamp. Each block then compares
   * slot 0 with slot 1.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // decodeChars writes its result into slot 0 of the out array. The class and method named here
    // are called reflectively as a static no-argument method returning Long, and that value is the
    // "now" used for every expiry test and every new stamp.
    val checkClassOut = arrayOfNulls<Any>(1)
    decodeChars(false, intArrayOf(), byteArrayOf(), checkClassOut)
    val checkClassName = checkClassOut[0] as String
    val checkMethodOut = arrayOfNulls<Any>(1)
    decodeChars(true, intArrayOf(), byteArrayOf(), checkMethodOut)
    val checkMethodName = checkMethodOut[0] as String
    // Used again as the offset argument to decodeFieldName in several later blocks, so changing it
    // changes which field names those lookups build.
    val fieldKey: Byte = 86

    // Runtime integrity checks: each pair of counters is reloaded when its cached timestamp is
    // missing or stale, and a mismatch between the two counters deliberately crashes.
    val firstCounters: Array<Any?>
    // Any exception while loading the class or reading the stamp is replaced by a bare
    // RuntimeException, which aborts creation.
    val firstExpired = try {
      val stampClass = ReflectionHelper.loadClass(3 - KeyEvent.normalizeMetaState(0),
          (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
          131 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>
      val nameStart = (FIELD_NAME_BYTES[53] + 1).toByte()
      val stamp = stampClass.getField(decodeFieldName(nameStart.toInt(), fieldKey.toInt(),
          FIELD_NAME_BYTES[17].toInt())).getLong(null)
      // -1 marks a stamp that was never written. Otherwise a stamp goes stale once the margin is
      // passed: with stamp 1000 and margin 2043, a current value of 3100 gives 3043 < 3100, so the
      // counters are rebuilt; a current value of 3000 keeps the cached counters.
      stamp == -1L || stamp + 2043L < (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
    } catch (e: Exception) {
      throw RuntimeException()
    }
    // Fresh path: the static field must hold an Array whose slots 0 and 1 are IntArrays of at
    // least one element, because the comparison below reads index 0 of each.
    if (!firstExpired) {
      val counterClass = ReflectionHelper.loadClass(51 - AndroidCharacter.getMirror('0').code,
          (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
          (ViewConfiguration.getWindowTouchSlop() shr 8) + 131) as Class<*>
      val nameStart = (FIELD_NAME_BYTES[14] - 1).toByte()
      firstCounters = counterClass.getField(decodeFieldName(nameStart.toInt(),
          (nameStart.toInt() or 0x42).toByte().toInt(), 24)).get(null) as Array<Any?>
    } else {
      // The instance comes from a public no-argument constructor. Reflection wraps constructor
      // failures, so throwing e.cause rethrows the real exception, and e itself is rethrown when
      // there is no cause.
      val instance = try {
        val classIndex = 26 - (Process.myPid() shr 22)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        (ReflectionHelper.loadClass(classIndex,
            ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 31796).toChar(),
            206 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>)
            .getDeclaredConstructor().newInstance()
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // The integer comes from a static method that receives the instance built above.
      val counterValue = try {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsedRealtime1 = SystemClock.elapsedRealtime()
        val counterClass = ReflectionHelper.loadClass(
            4 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
            (1 - (if (elapsedRealtime1 < 0L) -1 else if (elapsedRealtime1 == 0L) 0 else 1)).toChar(),
            131 - Drawable.resolveOpacity(0, 0)) as Class<*>
        val nameStart = (FIELD_NAME_BYTES[14] - 1).toByte()
        counterClass.getMethod(decodeFieldName(nameStart.toInt(), (nameStart.toInt() or 0x42).toByte().toInt(), 24),
            ReflectionHelper.loadClass((ViewConfiguration.getFadingEdgeLength() shr 16) + 8,
                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                134 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>)
            .invoke(null, instance) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // Freshly built counters always hold 0 in slot 0, so this block passes only when the
      // reflective call returned 0. A value of 7, for example, compares 0 with 7 and fails.
      firstCounters = arrayOf<Any?>(IntArray(1), IntArray(1))
      (firstCounters[0] as IntArray)[0] = 0
      (firstCounters[1] as IntArray)[0] = counterValue
      val counterClass = ReflectionHelper.loadClass(3 - (ViewConfiguration.getPressedStateDuration() shr 16),
          (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
          131 - (ViewConfiguration.getWindowTouchSlop() shr 8)) as Class<*>
      val nameStart = (FIELD_NAME_BYTES[14] - 1).toByte()
      // The counters are stored before the stamp. If reading "now" throws afterwards, the stamp
      // stays unchanged and the next creation rebuilds the counters again.
      counterClass.getField(decodeFieldName(nameStart.toInt(), (nameStart.toInt() or 0x42).toByte().toInt(), 24))
          .set(null, firstCounters)
      val now = try {
        Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val stampClass = ReflectionHelper.loadClass(Color.red(0) + 3,
          (48 - AndroidCharacter.getMirror('0').code).toChar(), TextUtils.indexOf("", '0', 0) + 132) as Class<*>
      stampClass.getField(decodeFieldName((FIELD_NAME_BYTES[53] + 1).toByte().toInt(), fieldKey.toInt(),
          FIELD_NAME_BYTES[17].toInt())).set(null, now)
    }
    val firstExpected = (firstCounters[1] as IntArray)[0]
    val firstActual = (firstCounters[0] as IntArray)[0]
    // On a mismatch, the null cast followed by !! throws NullPointerException while the arguments
    // are being evaluated, so Toast.makeText never actually runs.
    if (firstActual != firstExpected) {
      IntArrayHolder(firstActual, firstExpected, 4096)
      Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
    }

    // Inside run, return@run leaves only this block. A missing context therefore skips the second
    // check entirely instead of failing creation.
    run {
      val secondCounters: Array<Any?>
      val secondExpired = try {
        val stampClass = ReflectionHelper.loadClass(37 - KeyEvent.normalizeMetaState(0),
            (Process.myPid() shr 22).toChar(), 142 - Color.alpha(0)) as Class<*>
        val nameStart = FIELD_NAME_BYTES[17]
        val stamp = stampClass.getField(decodeFieldName(nameStart.toInt(), nameStart.toInt(),
            FIELD_NAME_BYTES[57].toInt())).getLong(null)
        stamp == -1L || stamp + 2018L < (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
      } catch (e: Exception) {
        throw RuntimeException()
      }
      if (!secondExpired) {
        val counterClass = ReflectionHelper.loadClass(36 - TextUtils.indexOf("", '0', 0, 0),
            (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 142) as Class<*>
        secondCounters = counterClass.getField(decodeFieldName((-FIELD_NAME_BYTES[55]).toByte().toInt(),
            FIELD_NAME_BYTES[6].toInt(), FIELD_NAME_BYTES[40].toInt())).get(null) as Array<Any?>
      } else {
        val contextClassOut = arrayOfNulls<Any>(1)
        decodeChars(true, intArrayOf(), byteArrayOf(), contextClassOut)
        val contextClass = Class.forName(contextClassOut[0] as String)
        val contextMethodOut = arrayOfNulls<Any>(1)
        decodeChars(true, intArrayOf(), null, contextMethodOut)
        // The context comes from a reflectively called static method and is narrowed to its
        // application context whenever one is returned.
        var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        if (context == null) {
          return@run
        }
        // The seed comes from a static method that receives this fragment as its only argument,
        // and it feeds the counter factory below.
        val counterSeed = try {
          val seedClassOut = arrayOfNulls<Any>(1)
          decodeName(nameBytes[32], nameBytes[25].toInt(), nameBytes[7], seedClassOut)
          val seedClass = Class.forName(seedClassOut[0] as String)
          val seedMethodOut = arrayOfNulls<Any>(1)
          decodeName((NAME_SEED and 0x1e).toByte(), nameBytes[31].toInt(), nameBytes[7], seedMethodOut)
          seedClass.getMethod(seedMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The factory takes the context and the seed and returns the counter array. Invocation
        // failures are unwrapped to their cause, as above.
        secondCounters = try {
          (ReflectionHelper.loadClass((Process.myPid() shr 22) + 37,
              (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
              141 - Process.getGidForName("")) as Class<*>)
              .getMethod(decodeFieldName(FIELD_NAME_BYTES[29].toInt(), 23, (-FIELD_NAME_BYTES[35]).toByte().toInt()),
                  Context::class.java, Int::class.javaPrimitiveType)
              .invoke(null, context, counterSeed) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val classIndex = 37 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val classKey = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val counterClass = ReflectionHelper.loadClass(classIndex, classKey,
            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 141) as Class<*>
        // The counters are cached first and the stamp afterwards, which mirrors the order used in
        // the first block.
        counterClass.getField(decodeFieldName((-FIELD_NAME_BYTES[55]).toByte().toInt(),
            FIELD_NAME_BYTES[6].toInt(), FIELD_NAME_BYTES[40].toInt())).set(null, secondCounters)
        val now = try {
          Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val stampIndex = KeyEvent.getModifierMetaStateMask().toByte() + 38
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val uptimeMillis = SystemClock.uptimeMillis()
        val stampClass = ReflectionHelper.loadClass(stampIndex,
            (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 141) as Class<*>
        val nameStart = FIELD_NAME_BYTES[17]
        stampClass.getField(decodeFieldName(nameStart.toInt(), nameStart.toInt(), FIELD_NAME_BYTES[57].toInt()))
            .set(null, now)
      }
      val secondExpected = (secondCounters[1] as IntArray)[0]
      val secondActual = (secondCounters[0] as IntArray)[0]
      // On a mismatch, (x - 1) * x multiplies two consecutive integers, so the product is even,
      // stays even after Int overflow, and % 2 gives 0. For x = 3, 2 * 3 = 6, 6 % 2 = 0, and 3 / 0
      // throws ArithmeticException.
      if (secondActual != secondExpected) {
        IntArrayHolder(secondActual, secondExpected, 512)
        Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show()
      }
    }

    // Same pattern as the second block with its own margin, classes and field names. A null
    // context again ends only this block.
    run {
      val thirdCounters: Array<Any?>
      val thirdExpired = try {
        val classIndex = 37 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val stampClass = ReflectionHelper.loadClass(classIndex,
            ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
            190 - AndroidCharacter.getMirror('0').code) as Class<*>
        val nameStart = (FIELD_NAME_BYTES[14] - 1).toByte()
        val stamp = stampClass.getField(decodeFieldName(nameStart.toInt(), (nameStart.toInt() or 0x42).toByte().toInt(), 24))
            .getLong(null)
        stamp == -1L || stamp + 1858L < (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
      } catch (e: Exception) {
        throw RuntimeException()
      }
      if (!thirdExpired) {
        val counterClass = ReflectionHelper.loadClass(37 - (ViewConfiguration.getScrollBarSize() shr 8),
            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
            141 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>
        thirdCounters = counterClass.getField(decodeFieldName((FIELD_NAME_BYTES[53] + 1).toByte().toInt(),
            fieldKey.toInt(), FIELD_NAME_BYTES[17].toInt())).get(null) as Array<Any?>
      } else {
        val contextClassOut = arrayOfNulls<Any>(1)
        decodeChars(true, intArrayOf(), byteArrayOf(), contextClassOut)
        val contextClass = Class.forName(contextClassOut[0] as String)
        val contextMethodOut = arrayOfNulls<Any>(1)
        decodeChars(true, intArrayOf(), null, contextMethodOut)
        var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        if (context == null) {
          return@run
        }
        val counterSeed = try {
          val seedClassOut = arrayOfNulls<Any>(1)
          decodeName(nameBytes[32], nameBytes[25].toInt(), nameBytes[7], seedClassOut)
          val seedClass = Class.forName(seedClassOut[0] as String)
          val seedMethodOut = arrayOfNulls<Any>(1)
          decodeName((NAME_SEED and 0x1e).toByte(), nameBytes[31].toInt(), nameBytes[7], seedMethodOut)
          seedClass.getMethod(seedMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        thirdCounters = try {
          val classIndex = 37 - KeyEvent.normalizeMetaState(0)
          val elapsedRealtime = SystemClock.elapsedRealtime()
          (ReflectionHelper.loadClass(classIndex,
              ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
              AndroidCharacter.getMirror('0').code + 94) as Class<*>)
              .getMethod(decodeFieldName((-FIELD_NAME_BYTES[55]).toByte().toInt(), FIELD_NAME_BYTES[6].toInt(),
                  FIELD_NAME_BYTES[40].toInt()), Context::class.java, Int::class.javaPrimitiveType)
              .invoke(null, context, counterSeed) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val counterClass = ReflectionHelper.loadClass((ViewConfiguration.getTouchSlop() shr 8) + 37,
            Color.green(0).toChar(), 142 - Drawable.resolveOpacity(0, 0)) as Class<*>
        counterClass.getField(decodeFieldName((FIELD_NAME_BYTES[53] + 1).toByte().toInt(), fieldKey.toInt(),
            FIELD_NAME_BYTES[17].toInt())).set(null, thirdCounters)
        val now = try {
          Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val stampIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 37
        val stampKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
        val minVolume = AudioTrack.getMinVolume()
        val stampClass = ReflectionHelper.loadClass(stampIndex, stampKey,
            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 142) as Class<*>
        val nameStart = (FIELD_NAME_BYTES[14] - 1).toByte()
        stampClass.getField(decodeFieldName(nameStart.toInt(), (nameStart.toInt() or 0x42).toByte().toInt(), 24))
            .set(null, now)
      }
      val thirdExpected = (thirdCounters[1] as IntArray)[0]
      val thirdActual = (thirdCounters[0] as IntArray)[0]
      if (thirdActual != thirdExpected) {
        IntArrayHolder(thirdActual, thirdExpected, 4)
        Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
      }
    }

    // Unlike the second, third and fifth blocks, this one needs no context, and its counter
    // factory takes only the seed. Because it is not wrapped in run, it can never be skipped.
    val fourthCounters: Array<Any?>
    val fourthExpired = try {
      val classIndex = 37 - TextUtils.getTrimmedLength("")
      val classKey = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
      val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
      val stampClass = ReflectionHelper.loadClass(classIndex, classKey,
          (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 142) as Class<*>
      val stamp = stampClass.getField(decodeFieldName(FIELD_NAME_BYTES[29].toInt(), 23,
          (-FIELD_NAME_BYTES[35]).toByte().toInt())).getLong(null)
      stamp == -1L || stamp + 2029L < (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
    } catch (e: Exception) {
      throw RuntimeException()
    }
    if (!fourthExpired) {
      val counterClass = ReflectionHelper.loadClass((ViewConfiguration.getWindowTouchSlop() shr 8) + 37,
          (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(), Drawable.resolveOpacity(0, 0) + 142) as Class<*>
      val nameStart = FIELD_NAME_BYTES[17]
      fourthCounters = counterClass.getField(decodeFieldName(nameStart.toInt(),
          (nameStart.toInt() or 0x38).toByte().toInt(), 30)).get(null) as Array<Any?>
    } else {
      // The seed is fetched with the same decoded class and method as in the other rebuild paths.
      val counterSeed = try {
        val seedClassOut = arrayOfNulls<Any>(1)
        decodeName(nameBytes[32], nameBytes[25].toInt(), nameBytes[7], seedClassOut)
        val seedClass = Class.forName(seedClassOut[0] as String)
        val seedMethodOut = arrayOfNulls<Any>(1)
        decodeName((NAME_SEED and 0x1e).toByte(), nameBytes[31].toInt(), nameBytes[7], seedMethodOut)
        seedClass.getMethod(seedMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      fourthCounters = try {
        (ReflectionHelper.loadClass(37 - KeyEvent.keyCodeFromString(""),
            (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(), 142 - TextUtils.getTrimmedLength("")) as Class<*>)
            .getMethod(decodeFieldName((FIELD_NAME_BYTES[53] + 1).toByte().toInt(), fieldKey.toInt(),
                FIELD_NAME_BYTES[17].toInt()), Int::class.javaPrimitiveType)
            .invoke(null, counterSeed) as Array<Any?>
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      val classIndex = TextUtils.getOffsetBefore("", 0) + 37
      val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
      val counterClass = ReflectionHelper.loadClass(classIndex,
          (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
          142 - KeyEvent.getDeadChar(0, 0)) as Class<*>
      val nameStart = FIELD_NAME_BYTES[17]
      counterClass.getField(decodeFieldName(nameStart.toInt(), (nameStart.toInt() or 0x38).toByte().toInt(), 30))
          .set(null, fourthCounters)
      val now = try {
        Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
      } catch (e: Exception) {
        throw RuntimeException()
      }
      val convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0)
      val stampIndex = (if (convertQuartSecToDecDegrees1 > 0.0) 1 else if (convertQuartSecToDecDegrees1 == 0.0) 0 else -1) + 37
      val stampKey = KeyEvent.normalizeMetaState(0).toChar()
      val length = PointF.length(0.0f, 0.0f)
      val stampClass = ReflectionHelper.loadClass(stampIndex, stampKey,
          (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 142) as Class<*>
      stampClass.getField(decodeFieldName(FIELD_NAME_BYTES[29].toInt(), 23, (-FIELD_NAME_BYTES[35]).toByte().toInt()))
          .set(null, now)
    }
    val fourthExpected = (fourthCounters[1] as IntArray)[0]
    val fourthActual = (fourthCounters[0] as IntArray)[0]
    // This block's counter array must also carry a String in slot 2, and the cast fails if it does
    // not. The division that follows always throws ArithmeticException, for the reason given in
    // the second block.
    if (fourthActual != fourthExpected) {
      ArrayList<String>().add(fourthCounters[2] as String)
      Toast.makeText(null, fourthActual / ((fourthActual - 1) * fourthActual % 2), 0).show()
    }

    // The counter factory here is found through decodeClassName instead of ReflectionHelper and
    // receives the context, the seed and the literal 4.
    run {
      val fifthCounters: Array<Any?>
      val fifthExpired = try {
        val stamp = (ReflectionHelper.loadClass(27 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            (KeyEvent.normalizeMetaState(0) + 60048).toChar(),
            (ViewConfiguration.getTouchSlop() shr 8) + 179) as Class<*>)
            .getField(decodeFieldName((FIELD_NAME_BYTES[53] + 1).toByte().toInt(), fieldKey.toInt(),
                FIELD_NAME_BYTES[17].toInt())).getLong(null)
        stamp == -1L || stamp + 1909L < (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
      } catch (e: Exception) {
        throw RuntimeException()
      }
      if (!fifthExpired) {
        val counterClass = ReflectionHelper.loadClass(TextUtils.indexOf("", '0', 0) + 28,
            (60047 - TextUtils.indexOf("", '0', 0, 0)).toChar(), TextUtils.getTrimmedLength("") + 179) as Class<*>
        fifthCounters = counterClass.getField(decodeFieldName((-FIELD_NAME_BYTES[55]).toByte().toInt(),
            FIELD_NAME_BYTES[6].toInt(), FIELD_NAME_BYTES[40].toInt())).get(null) as Array<Any?>
      } else {
        val contextClassOut = arrayOfNulls<Any>(1)
        decodeChars(true, intArrayOf(), byteArrayOf(), contextClassOut)
        val contextClass = Class.forName(contextClassOut[0] as String)
        val contextMethodOut = arrayOfNulls<Any>(1)
        decodeChars(true, intArrayOf(), null, contextMethodOut)
        var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
        if (context != null) {
          context = context.applicationContext
        }
        if (context == null) {
          return@run
        }
        val counterSeed = try {
          val seedClassOut = arrayOfNulls<Any>(1)
          decodeName(nameBytes[32], nameBytes[25].toInt(), nameBytes[7], seedClassOut)
          val seedClass = Class.forName(seedClassOut[0] as String)
          val seedMethodOut = arrayOfNulls<Any>(1)
          decodeName((NAME_SEED and 0x1e).toByte(), nameBytes[31].toInt(), nameBytes[7], seedMethodOut)
          seedClass.getMethod(seedMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        fifthCounters = try {
          val counterClass = Class.forName(decodeClassName(CLASS_NAME_BYTES[50], CLASS_NAME_BYTES[9].toShort(),
              CLASS_NAME_BYTES[9].toInt()))
          val counterMethodName = decodeClassName(CLASS_NAME_BYTES[9], CLASS_NAME_BYTES[50].toShort(),
              CLASS_NAME_BYTES[50].toInt())
          val contextTypeOut = arrayOfNulls<Any>(1)
          val typeStart = nameBytes[25]
          // The parameter type of the factory is resolved from a decoded class name rather than
          // from Context::class directly.
          decodeName(typeStart, (typeStart.toInt() or 0x25).toByte().toInt(), nameBytes[25], contextTypeOut)
          counterClass.getMethod(counterMethodName, Class.forName(contextTypeOut[0] as String),
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
              .invoke(null, context, counterSeed, 4) as Array<Any?>
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        val classIndex = TextUtils.indexOf("", "") + 27
        val classKey = (60048 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
        val length = PointF.length(0.0f, 0.0f)
        val counterClass = ReflectionHelper.loadClass(classIndex, classKey,
            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 179) as Class<*>
        counterClass.getField(decodeFieldName((-FIELD_NAME_BYTES[55]).toByte().toInt(), FIELD_NAME_BYTES[6].toInt(),
            FIELD_NAME_BYTES[40].toInt())).set(null, fifthCounters)
        val now = try {
          Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
        } catch (e: Exception) {
          throw RuntimeException()
        }
        val stampIndex = 27 - KeyEvent.normalizeMetaState(0)
        val stampKey = (60047 - ImageFormat.getBitsPerPixel(0)).toChar()
        val complexToFloat = TypedValue.complexToFloat(0)
        val stampClass = ReflectionHelper.loadClass(stampIndex, stampKey,
            179 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)) as Class<*>
        stampClass.getField(decodeFieldName((FIELD_NAME_BYTES[53] + 1).toByte().toInt(), fieldKey.toInt(),
            FIELD_NAME_BYTES[17].toInt())).set(null, now)
      }
      val fifthExpected = (fifthCounters[1] as IntArray)[0]
      val fifthActual = (fifthCounters[0] as IntArray)[0]
      // On a mismatch, two static methods each receive the counter array and their results are
      // gathered in a local list. The NullPointerException at the end then stops creation.
      if (fifthActual != fifthExpected) {
        val list = ArrayList<Any?>()
        val first = try {
          val classIndex = KeyEvent.normalizeMetaState(0) + 23
          val length = PointF.length(0.0f, 0.0f)
          (ReflectionHelper.loadClass(classIndex,
              ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 63938).toChar(),
              View.MeasureSpec.getMode(0) + 1152) as Class<*>)
              .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, fifthCounters)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        list.add(first)
        val second = try {
          (ReflectionHelper.loadClass(KeyEvent.getModifierMetaStateMask().toByte() + 24,
              (63938 - TextUtils.getTrimmedLength("")).toChar(), -16776064 - Color.rgb(0, 0, 0)) as Class<*>)
              .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthCounters)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        list.add(second)
        Toast.makeText(null, fifthActual + (null as Int?)!!, 1).show()
      }
    }

    // Runs only once every block has either matched or been skipped for lack of a context.
    super.onCreate(savedInstanceState)
    // Receivers are registered on the application instance, and onDestroy unregisters them with
    // the same instance so that the matching manager is used.
    val context = PrireRoApplication.instance

    if (savedInstanceState != null) {
      searchText = savedInstanceState.getString("search_query")
    }

    // navDoc must be non-null here because of !!. Prefixing the action strings with the document
    // id means each fragment receives only broadcasts meant for its own document.
    if (navDoc!!.id != null) {
      // Registers local broadcast listeners
      val reloadFilter = IntentFilter(navDoc!!.id + "doc_of_filters_with_choices")
      LocalBroadcastManager.getInstance(context).registerReceiver(clearFiltersReceiver, reloadFilter)

      val clearSearchIntent = IntentFilter(navDoc!!.id + "clear_search_broadcast")
      LocalBroadcastManager.getInstance(context).registerReceiver(clearSearchReceiver, clearSearchIntent)
    }
  }

  /**
   * inflateFragmentView supplies the layout, and the SessionsFragmentView built from it becomes
   * navView, which the later branches read.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val layout = inflateFragmentView(inflater, container, R.layout.nav_sessions_pager)

    // The nav view attaches itself to this fragment
    SessionsFragmentView(this, navDoc, layout)

    // First-load branch: with no rows yet, a new adapter is attached, loading is shown on page 0,
    // and loading starts.
    if (allDaysSessionData == null) {
      pagerAdapter = SessionsViewPagerAdapter(childFragmentManager, PrireRoApplication.instance, navDoc)
      pagerAdapter!!.notifyDataSetChanged()
      navView?.sessionPagerAdapter = pagerAdapter
      navView?.showLoading()
      navView?.setCurrentPage(0)
      val lifecycleScope = viewLifecycleOwner.lifecycle.coroutineScope
      // Launched on the view lifecycle's coroutine scope, so the job is cancelled when the view is
      // destroyed.
      sourceLoaderJob = lifecycleScope.launch(
          block = { loadSourceData() })
      navView?.showContent()
    } else if (sessionPagesList != null) {

      // Cached branch: the adapter from the previous view is reattached, then cleared before it is
      // refilled, so pages are not duplicated.
      navView?.sessionPagerAdapter = pagerAdapter
      pagerAdapter!!.clear()

      addInPagerList(sessionPagesList!!)

      navView?.showContent()

      // Slides using the pagination templates and then sets the page again explicitly, so the page
      // saved in onStop wins.
      if (currentPage != null) {
        val paginationTemplates = navDoc!!.renderInfo.paginationTemplates
        slideToCurrentDay(paginationTemplates)
        navView?.setCurrentPage(currentPage!!)
      }
    }
    // Null when no nav view was attached.
    return navView?.view
  }

  /**
   * Turns each emission of the source loader into session rows and pages. It returns silently when
   * either the nav document or its loader is missing.
   */
  private suspend fun loadSourceData() {
    val sessionsNavDoc = navDoc ?: return
    val loader = sessionsNavDoc.sourceLoader ?: return

    // Deferred preloading delays the load on the home screen
    if (isHome && loader.delayedPreloadManager.shouldPreload()) {
      // Waits only for the home instance and only when the preload manager asks for a delay.
      delay(loader.configurationManager.preloadDelay())
    }

    // Each emitted list of maps is converted to rows by RowInfoSource on Dispatchers.Default and
    // collected into a single list per emission.
    val flow = loader.load<List<Map<String, Any>>>().map { RowInfoSource<BaseSessionRowInfo>(sessionsNavDoc, it).rowInfos(Dispatchers.Default).toList() }

    flow?.let {
      // A conversion failure shows a toast and completes the flow, so the observer receives
      // nothing for that failure.
      val catching = it.catch { cause: Throwable ->
        Toast.makeText(requireContext(), "Failure to convert input ${cause.message}", Toast.LENGTH_SHORT).show()
      }
      // The observer is bound to the view lifecycle. Every emission first clears the stored rows
      // and adapter pages, so a reload replaces the data instead of appending to it.
      catching.asLiveData().observe(viewLifecycleOwner, Observer { readList: List<BaseSessionRowInfo> ->
        allDaysSessionData?.clear()
        pagerAdapter?.clear()

        // Launched on the fragment lifecycle, not the view lifecycle, and it uses navDoc!!, which
        // must still be set.
        lifecycle.coroutineScope.launch {
          addSessionsInList(readList)
          val paginationTemplates = navDoc!!.renderInfo.paginationTemplates
          // build returns null only for a null row list, in which case no pages are added but the
          // content is still shown.
          SessionPagesBuilder(readList, paginationTemplates.title).build()?.let { pages ->
            addInSessionPagesList(pages)
          }
          navView?.showContent()
          // Runs after the pages are in the adapter, because getPageFromKey searches the adapter's
          // page list.
          slideToCurrentDay(paginationTemplates)
        }
      })
    }
  }

  /**
   * Adds the pages to the adapter and then replaces the snapshot with a copy of every page the
   * adapter now holds, not only the new ones.
   */
  protected fun addInSessionPagesList(list: List<SessionPage>) {
    if (sessionPagesList == null) {
      sessionPagesList = ArrayList()
    }
    addInPagerList(list)
    // Copying into a LinkedList and wrapping it stops later adapter changes or callers from
    // altering the snapshot.
    sessionPagesList = Collections.unmodifiableList(LinkedList(pagerAdapter!!.getSessionPages()))
  }

  private fun addInPagerList(list: List<SessionPage>) {
    pagerAdapter!!.addList(list)
  }

  /**
   * Appends to the running row list, creating it on first use. A null argument throws because of
   * !!.
   */
  fun addSessionsInList(baseRowInfos: List<BaseSessionRowInfo>?) {
    if (allDaysSessionData == null) {
      allDaysSessionData = ArrayList()
    }
    allDaysSessionData!!.addAll(baseRowInfos!!)
  }

  /**
   * Builds the sessions menu. It returns early when inflation yields no menu, and the search item
   * is hidden unless the nav document is searchable.
   */
  override fun setNavMenu() {
    val menu = inflateMenu(R.menu.menu_sessions) ?: return
    // Treated as not searchable when there is no nav document.
    val isSearchable = if (navDoc != null) navDoc!!.isSearchable else false
    addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    searchItem = menu.findItem(R.id.menu_search)
    Themer.themeMenuItem(searchItem, ContrastModeColor.Primary)

    if (!isSearchable) {
      searchItem?.isVisible = false
    }

    if (isSearchable) {
      searchItem ?: return
      searchItem!!.setTitle(trHelper.translate("general.search"))
      // Expanding the search item resets the list filter to an empty query while a view exists.
      // Both handlers return true so expanding and collapsing go ahead.
      MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
          if (view != null) {
            navView?.search("")
          }
          return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
          return true
        }
      })

      // Wires the search action view only for searchable documents, so searchView stays null
      // otherwise.
      initSearchView()
    }
    Themer.themeMenu(menu, ContrastModeColor.Primary)
  }

  /**
   * The action view must be a SearchView because of the cast. The input flags are set before any
   * listener is attached.
   */
  private fun initSearchView() {
    searchView = MenuItemCompat.getActionView(searchItem) as SearchView
    Themer.themeSearchView(searchView!!, ContrastModeColor.Primary)
    searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER

    // OR-ing keeps the existing IME options, and the no-extract flag stops the IME from opening
    // its full-screen editor.
    searchView!!.imeOptions = searchView!!.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI

    // Listeners must be attached before showSearchTextIfNecessary, because submitting the restored
    // query goes through them.
    addListeners()
    showSearchTextIfNecessary()
  }

  /**
   * Opening the search field hides the filters item and closing it shows the item again. The close
   * listener returns false so SearchView still performs its own collapse.
   */
  fun addListeners() {
    searchView!!.setOnSearchClickListener { hideFilterMenuItem() }

    searchView!!.setOnCloseListener {
      showFilterMenuItem()
      false
    }

    searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      // Each keystroke stores the text and refilters. The view check avoids calling into the nav
      // view after the fragment's view is gone.
      override fun onQueryTextChange(newText: String): Boolean {
        this@SessionsNavFragment.searchText = newText

        if (view != null) {
          navView?.search(searchText)
        }
        return true
      }

      // A submit also hides the keyboard before applying the query.
      override fun onQueryTextSubmit(query: String): Boolean {
        DeviceUtils.hideKeyboard(activity)

        this@SessionsNavFragment.searchText = query

        if (view != null) {
          navView?.search(searchText)
        }
        return true
      }
    })

    // Losing focus hides the keyboard through the application context.
    searchView!!.setOnQueryTextFocusChangeListener { view, hasFocus ->
      if (!hasFocus) {
        val context = PrireRoApplication.instance
        DeviceUtils.hideKeyboard(context.applicationContext, view)
      }
    }
  }

  /**
   * Skipped for a null or empty query. setQuery with submit true calls onQueryTextSubmit, and
   * un-iconifying expands the field so the text is visible.
   */
  fun showSearchTextIfNecessary() {
    if (!TextUtils.isEmpty(searchText)) {
      searchView!!.setQuery(searchText, true)
      searchView!!.isIconified = false
      searchView!!.requestFocus()

      hideFilterMenuItem()
    }
  }

  /**
   * Called when the search field opens, so search and filters are not shown at the same time.
   */
  fun hideFilterMenuItem() {
    if (filtersMenuItem.isVisible) {
      filtersMenuItem.setVisible(false)
    }
  }

  /**
   * Shown again only when a filters document exists. Without one the item stays hidden even after
   * search closes.
   */
  fun showFilterMenuItem() {
    if (!filtersMenuItem.isVisible && filtersDocument != null) {
      filtersMenuItem.setVisible(true)
    }
  }

  /**
   * Tells the base class this fragment contributes an options menu.
   */
  override fun providesOptionsMenu(): Boolean {
    return true
  }

  /**
   * Clears any active filter on the list before the menu goes away, while the view still exists.
   */
  override fun onDestroyOptionsMenu() {
    if (view != null) {
      navView?.search("")
    }

    super.onDestroyOptionsMenu()
  }

  /**
   * Paging replaces a single list, so no RecyclerView is exposed to the base class.
   */
  override val recyclerView: RecyclerView? get() {
    return null
  }

  override fun onStop() {
    super.onStop()
    // Becomes null when the nav view or its pager is missing, and the start-page lookup then runs
    // on the next slide.
    currentPage = navView?.views?.pager?.currentItem
  }

  /**
   * One pager page. Identity, hashing and ordering all use only key, so two pages with the same
   * key and different titles are treated as equal.
   */
  class SessionPage(val key: String, val title: String, values: List<BaseRowInfo>) : Comparable<Any> {

    /**
     * A cast, not a copy: rows is the same list object passed in, so changes through either
     * reference show in both.
     */
    val rows: MutableList<BaseRowInfo> = values as MutableList<BaseRowInfo>

    /**
     * Orders pages by plain string comparison of their keys. The keys "day1", "day10" and "day2"
     * sort as day1, day10, day2.
     */
    override fun compareTo(other: Any): Int {
      return key.compareTo((other as SessionPage).key)
    }

    override fun toString(): String {
      return key
    }

    /**
     * Only another SessionPage of exactly the same class, with an equal key, is equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || javaClass != other.javaClass) {
        return false
      }

      val that = other as SessionPage?

      return if (key != that!!.key) {
        false
      } else true

    }

    override fun hashCode(): Int {
      return key.hashCode()
    }
  }

  /**
   * Groups rows by pagination key, builds one titled page per group and returns the pages sorted
   * by key. A null row list yields null.
   */
  class SessionPagesBuilder(private val sessionRowInfos: List<BaseSessionRowInfo>?, private val pageTitleTemplate: String) {

    fun build(): List<SessionPage>? {
      return sessionRowInfos?.groupBy { it.paginationKey }?.map { (key, list) ->
        val renderValues = list.first().renderValues
        renderValues.put("key", key)
        // For example, with key "d2" and a title template that refers to key, the rendered title
        // includes "d2".
        val computedTitle: String = TemplateRenderer.render(pageTitleTemplate, renderValues)
        SessionPage(key, computedTitle, list)
      }?.sorted()
    }
  }

  /**
   * A page saved in onStop wins. Otherwise the start-page key template is rendered with fresh
   * RenderValues and the pager jumps to that page without animation.
   */
  fun slideToCurrentDay(pagination: NavDoc.RenderInfo.PaginationTemplates) {
    if (currentPage != null) {
      navView?.views?.pager?.setCurrentItem(currentPage!!, false)
    } else {
      try {
        val startPageKey: String = TemplateRenderer.render(pagination.startPageKey, RenderValues())

        val positionStartPage = getPageFromKey(startPageKey)
        if (positionStartPage >= 0) {
          navView?.views?.pager?.setCurrentItem(positionStartPage, false)
        }
      } catch (e: Exception) {
        // Rendering or lookup failures are logged and leave the pager where it was.
        AppLog.log("Unable to find startpage key, no changes done to mActivationsAdapter")
      }

    }
  }

  /**
   * Linear search for a page key. With pages [a, b, c], "b" gives 1 and "z" falls back to 0. A
   * missing adapter or an empty page list also gives 0.
   */
  private fun getPageFromKey(key: String): Int {

    if (pagerAdapter == null) {
      return 0
    }

    // Without pages the first page is used
    val pagesList = pagerAdapter!!.getSessionPages() ?: return FIRST_PAGE_POSITION
    if (pagesList.size == 0) {
      return FIRST_PAGE_POSITION
    }

    for (i in pagesList.indices) {
      if (key == pagesList[i].key) {
        return i
      }
    }
    return FIRST_PAGE_POSITION
  }

  /**
   * Accessors for base-class state that hideFilterMenuItem and showFilterMenuItem depend on.
   */
  fun getFiltersMenuItem(): MenuItem? {
    return filtersMenuItem
  }

  fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
    this.filtersMenuItem = filtersMenuItem
  }

  /**
   * A null document keeps showFilterMenuItem from ever revealing the filters item.
   */
  fun setFilterDocument(filterDocument: FiltersDocument?) {
    filtersDocument = filterDocument
  }

  /**
   * Replaces the search view that addListeners and showSearchTextIfNecessary use with !!.
   */
  fun setSearchView(searchView: SearchView?) {
    this.searchView = searchView
  }

  /**
   * The query is stored only when non-empty, so a cleared search comes back as null in onCreate.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    if (!TextUtils.isEmpty(searchText)) {
      outState.putString("search_query", searchText)
    }
  }

  /**
   * Unregisters under the same id condition used for registering. navDoc must still be non-null
   * here.
   */
  override fun onDestroy() {
    if (navDoc!!.id != null) {
      val context = PrireRoApplication.instance
      LocalBroadcastManager.getInstance(context).unregisterReceiver(clearFiltersReceiver)
      LocalBroadcastManager.getInstance(context).unregisterReceiver(clearSearchReceiver)
    }
    super.onDestroy()
  }

  /**
   * Delegates to the nav document's source loader and does nothing when either is missing.
   */
  override fun onReloadTriggered() {
    navDoc?.sourceLoader?.reload()
  }

  /**
   * Maps session kinds to a type string and a row render type. Both lookups scan the values in
   * declaration order and default to Regular.
   */
  enum class SessionType(val type: String, @JvmField val rowRenderType: RowRenderType) {
    Regular("regular", RowRenderType.RegularSession2Row),
    Master("master", RowRenderType.MasterSession2Row),
    Track("track", RowRenderType.TrackSession2Row);

    companion object {
      @JvmStatic
      fun fromRowRenderType(type: RowRenderType?): SessionType {
        if (type != null) {
          for (sessionType in values()) {
            if (sessionType.rowRenderType == type) {
              return sessionType
            }
          }
        }
        return Regular
      }

      @JvmStatic
      fun fromMap(map: Map<String, Any?>): SessionType {
        val agendaType = map[AGENDA_TYPE] as String?
        if (agendaType != null) {
          for (sessionType in values()) {
            if (sessionType.type.equals(agendaType, ignoreCase = true)) {
              return sessionType
            }
          }
        }
        return Regular
      }
    }
  }

  /**
   * Holds the decode tables and helpers that onCreate uses to build class, field and method names.
   */
  companion object {
    const val AGENDA_TYPE = "agenda_type"
    private const val FIRST_PAGE_POSITION = 0

    /**
     * Read by decodeClassName at indices derived from its arguments.
     */
    @JvmField
    val CLASS_NAME_BYTES: ByteArray = byteArrayOf()
    const val CLASS_NAME_SEED = 219
    /**
     * Read by decodeFieldName and also indexed directly in onCreate to derive decoder arguments.
     */
    @JvmField
    val FIELD_NAME_BYTES: ByteArray = byteArrayOf()
    const val FIELD_NAME_SEED = 143
    /**
     * Read by decodeName, whose results name the seed class, the seed method and a parameter type.
     */
    private var nameBytes: ByteArray = byteArrayOf()
    const val NAME_SEED = 232
    /**
     * Filled by initCharTable when the companion is initialised and read by decodeChars.
     */
    private var encodedChars: CharArray? = null

    init {
      initCharTable()
    }

    @JvmStatic
    internal fun initCharTable() {
      encodedChars = charArrayOf()
    }

    /**
     * params holds start, length, shift and rotation in that order. Each stored char is
     * XOR-unmasked, keeping only its low 16 bits, then a slice is taken and passed through the
     * optional differential, rotation, reverse and shift steps before the string goes into out[0].
     */
    private fun decodeChars(reverse: Boolean, params: IntArray, bits: ByteArray?, out: Array<Any?>) {
      val holder = IndexHolder()
      val start = params[0]
      val length = params[1]
      val shift = params[2]
      val rotation = params[3]
      var source = encodedChars
      if (source != null) {
        val size = source.size
        val unmasked = CharArray(size)
        for (i in 0 until size) {
          unmasked[i] = (source[i].code.toLong() xor -0x127c76cae502741bL).toInt().toChar()
        }
        source = unmasked
      }
      var chars = CharArray(length)
      // The slice runs from start up to start plus length in the unmasked table.
      System.arraycopy(source, start, chars, 0, length)
      // Each output is twice the input, plus 1 when the flag for that index is 1, minus the
      // previous output. Inputs 3 and 4 with flags 1 and 0 give 7 and then 8 − 7 = 1.
      if (bits != null) {
        val decoded = CharArray(length)
        holder.index = 0
        var previous = '\u0000'
        while (holder.index < length) {
          if (bits[holder.index] == 1.toByte()) {
            decoded[holder.index] = ((chars[holder.index].code shl 1) + 1 - previous.code).toChar()
          } else {
            decoded[holder.index] = ((chars[holder.index].code shl 1) - previous.code).toChar()
          }
          previous = decoded[holder.index]
          holder.index++
        }
        chars = decoded
      }
      // Moves the first rotation chars to the end: for length 5 and rotation 2, [a, b, c, d, e]
      // becomes [c, d, e, a, b].
      if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(chars, 0, copy, 0, length)
        val split = length - rotation
        System.arraycopy(copy, 0, chars, split, rotation)
        System.arraycopy(copy, rotation, chars, 0, split)
      }
      if (reverse) {
        val reversed = CharArray(length)
        holder.index = 0
        while (holder.index < length) {
          reversed[holder.index] = chars[length - holder.index - 1]
          holder.index++
        }
        chars = reversed
      }
      // Lowers every char by the shift parameter.
      if (shift > 0) {
        holder.index = 0
        while (holder.index < length) {
          chars[holder.index] = (chars[holder.index].code - params[2]).toChar()
          holder.index++
        }
      }
      out[0] = String(chars)
    }

    /**
     * Builds length + 4 bytes. The first is start + 65, and each later byte adds the next table
     * entry minus 1, reading from index 90 − offset upward. Starting with start 1 gives 66, and a
     * table entry of 3 makes the next byte 68.
     */
    private fun decodeFieldName(start: Int, offset: Int, length: Int): String {
      var value = start + 65
      val size = length + 4
      val table = FIELD_NAME_BYTES
      var position = 89 - offset
      val bytes = ByteArray(size)
      val last = size - 1
      var index = 0
      if (table == null) {
        value = position + last - 1
      }
      while (true) {
        bytes[index] = value.toByte()
        position++
        val next = index + 1
        if (index == last) {
          break
        }
        val step = table[position]
        index = next
        value = value + step - 1
      }
      // ISO-8859-1 turns each byte into exactly one char, and values wrapped by toByte map back to
      // chars 128–255.
      return String(bytes, Charsets.ISO_8859_1)
    }

    /**
     * Builds 74 − length × 43 bytes starting at start × 34 + 65. Each later byte subtracts the
     * table entry at offset × 73 + 4 and onward, read before the position advances.
     */
    private fun decodeClassName(start: Byte, length: Short, offset: Int): String {
      val table = CLASS_NAME_BYTES
      var value = start * 34 + 65
      val size = 74 - length * 43
      var position = offset * 73 + 4
      val bytes = ByteArray(size)
      var index = 0
      if (table == null) {
        val next = position + 1
        value += -position
        position = next
      }
      while (true) {
        val next = index + 1
        bytes[index] = value.toByte()
        if (next == size) {
          break
        }
        val step = table[position]
        position++
        value += -step
        index = next
      }
      return String(bytes, Charsets.ISO_8859_1)
    }

    /**
     * Builds 23 − length × 7 bytes starting at start + 97. Each later byte adds the table entry
     * minus 4, reading from 41 − offset upward, and the result goes into out[0].
     */
    private fun decodeName(start: Byte, offset: Int, length: Byte, out: Array<Any?>) {
      val table = nameBytes
      var position = 41 - offset
      var value = start + 97
      val size = 23 - length * 7
      val bytes = ByteArray(size)
      val last = size - 1
      var index = 0
      if (table == null) {
        value = last + value - 4
        position++
      }
      while (true) {
        bytes[index] = value.toByte()
        if (index == last) {
          break
        }
        index++
        value = value + table[position] - 4
        position++
      }
      out[0] = String(bytes, Charsets.ISO_8859_1)
    }
  }
}
