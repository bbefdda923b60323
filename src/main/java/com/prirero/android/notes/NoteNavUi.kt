/*
 * Shows one note as a vertical stack of text fields and image tiles, and hands edits, image picks,
 * deletions and sharing to a NotePresenter that is created in onActivityCreated and used by every
 * listener after that. Before the base fragment's own creation, onCreate runs five reflective
 * checks; each reuses a cached pair of ints or recomputes and caches it with a stamp, then
 * compares the two ints. Images arrive through chained launchers: a permission request opens the
 * gallery picker or, for the camera, a FileProvider uri for a cache file that survives recreation
 * through the saved state. Back navigation either runs the doc's delete script for an emptied note
 * or saves pending changes and navigates up. The companion holds the byte tables and keys that the
 * decoding helpers read to rebuild class, method and field names at run time.
 */
package com.prirero.android.notes

import android.Manifest
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment

import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ShareHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteDocument.ImageNoteElement
import com.prirero.android.notes.model.NoteDocument.NoteElement
import com.prirero.android.notes.model.NoteDocument.TextNoteElement
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R

import java.io.File
import java.io.IOException
import java.util.Date

import common.AppContextHolder
import androidx.constraintlayout.widget.ConstraintLayout
import o.CipherState
import o.ReflectionHelper as ClassLookup
import androidx.appcompat.app.AlertDialog
import common.ErrorLogger
import common.ImageLoader
import o.IntegrityMismatch as IntegrityFailure
import o.DeviceUtils
import common.NoteEditText
import common.NoteImageLayout
import common.NoteParentView
import o.NotePresenter
import o.DependencyContainer
import common.goToSettings
import shared.setOnDebouncedClickListener
import androidx.core.graphics.drawable.toBitmap

/**
* Notes nav
*/
open class NoteNavUi : NavFragment<NoteNavDoc, NotePresenter>() {

    /**
     * Row container for the note's views, bound in initViews; every accessor below uses !!, so
     * calling them before onCreateView or after the view is gone throws NullPointerException.
     */
    private var notesLayout: LinearLayout? = null
    private var noteParent: NoteParentView? = null
    private var parentTitle: TextView? = null
    private var separator: View? = null
    /**
     * Anchor for the per-image PopupMenu, so the menu opens at this view and not at the
     * long-pressed tile.
     */
    private var popupMenuAnchor: View? = null
    private var scrollView: ScrollView? = null
    /**
     * Media bar holding the gallery and camera buttons; showMediaBar and hideMediaBar toggle it on
     * the presenter's request.
     */
    private var attachImages: ConstraintLayout? = null
    private var gallery: ImageView? = null
    private var camera: ImageView? = null
    /**
     * Set only when the gallery picker returns a uri and cleared on every onResume;
     * isOpenedFromResult exposes it to callers.
     */
    private var openedFromResult: Boolean = false

    /**
     * Once true, setNoteItems stops counting images and scrollOnInitialLoad does nothing, so later
     * reloads keep the user's scroll position.
     */
    private var alreadyScrolled: Boolean = false  // Scroll only once, on initial loading
    /**
     * Images still loading from the first setNoteItems call; both loader callbacks count it down
     * and scrolling fires at zero, e.g. two images give 2, a completed load gives 1, a failed one
     * gives 0 and the scroll is posted.
     */
    private var imagesToLoad: Int = 0
    // Uri of the photo being taken, also kept in the saved instance state
    private var pendingImageUri: String = ""

    /**
     * Assigned in onActivityCreated; result callbacks and listeners read it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: NotePresenter

    /**
     * GetContent hands back null when the user cancels, and the let block then adds nothing.
     */
    private val pickImagePermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { imageUri: Uri? ->
            imageUri?.let { uri ->
                presenter.addImage(uri)
                // Marks that the fragment is coming back from the picker; the flag lasts until the
                // next onResume.
                openedFromResult = true
            }
        }

    /**
     * TakePicture reports true only when the camera wrote the photo to the uri passed at launch,
     * so a cancelled capture adds nothing.
     */
    private val takePhotoPermissionRequest: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { copiedToGallery ->
            if (copiedToGallery) {
                // The uri comes from the field, not the callback, because TakePicture returns only
                // a Boolean; after recreation the field is refilled from the saved state in
                // onCreate.
                if (!TextUtils.isEmpty(pendingImageUri)) {
                    presenter.addImage(Uri.parse(pendingImageUri))
                }
            }
        }

    /**
     * Gallery path, step one: on grant the picker opens, on denial a dialog offers a route to the
     * app settings.
     */
    private val storagePermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pickImagePermissionRequest.launch("image/*", null)
            } else {
                // Permission denied: point the user to the app settings
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        requireActivity().goToSettings()
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant access to the storage in order to select a photo")
                    .create()
                dialog.show()
            }
        }

    /**
     * Camera path, step one: on grant a cache file is prepared and the camera started, on denial
     * the same settings dialog appears with camera wording.
     */
    private val cameraPermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // The current time in milliseconds keeps names distinct between captures, e.g. two
                // shots a second apart give names differing by about 1000.
                val imageName = "note_image_${System.currentTimeMillis()}"
                // The files live under the app cache in internal_media; FileProvider only serves
                // paths its provider configuration covers.
                val directory = File(AppContextHolder.context.cacheDir, "internal_media")
                // mkdir returns false when the folder already exists; the result is ignored, so
                // repeat captures reuse the folder.
                directory.mkdir()
                val file = File(directory, imageName)
                // The authority must match a provider declared for this package, or getUriForFile
                // throws IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    AppContextHolder.context,
                    "com.prirero.vibaa17.fileprovider",
                    file
                )

                // Kept before the launch so the TakePicture callback and onSaveInstanceState can
                // both see it if the process is recreated meanwhile.
                pendingImageUri = uri.toString()

                takePhotoPermissionRequest.launch(uri, null)
            } else {
                // Permission denied: point the user to the app settings
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        requireActivity().goToSettings()
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant permissions in order to take a photo")
                    .create()
                dialog.show()
            }
        }

    /**
     * All five checks run before super.onCreate, so an exception in any of them stops creation
     * before the base fragment or the saved state is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each block reuses a stored pair of values while its stamp is recent,
        // otherwise recomputes and stores them; differing values end in a deliberate crash.
        val checkClassNameOut = arrayOfNulls<Any>(1)
        // decodeString writes its result into slot 0 of the out array; the class and method names
        // resolved here are shared by all five checks.
        decodeString(
            charArrayOf(), charArrayOf(), View.MeasureSpec.getMode(0),
            TextUtils.getOffsetBefore("", 0).toChar(), charArrayOf(), checkClassNameOut
        )
        // The name of the class whose declared no-arg method yields the Long that each check
        // compares its stamp with.
        val checkClassName = checkClassNameOut[0] as String
        // The platform calls on empty or zero input return fixed values, so these offsets and
        // seeds stay the same between runs.
        val checkMethodOffset = 1407400366 - TextUtils.lastIndexOf("", '0', 0)
        val uptimeMillis = SystemClock.uptimeMillis()
        val checkMethodSeed =
            (55262 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
        val checkMethodNameOut = arrayOfNulls<Any>(1)
        decodeString(charArrayOf(), charArrayOf(), checkMethodOffset, checkMethodSeed, charArrayOf(), checkMethodNameOut)
        // Invoked through getDeclaredMethod(...).invoke(null), so it must be static and take no
        // arguments.
        val checkMethodName = checkMethodNameOut[0] as String
        // These two seeds, with nameBytes[53] + 1, name a field or method used by the first,
        // third, fourth and fifth checks.
        val stampSeedHigh: Byte = 86
        val stampSeedLow: Byte = 30

        // First check
        val refreshFirst = try {
            // The lookup result is cast to Class<*>, so anything else ends in ClassCastException,
            // which the catch turns into RuntimeException.
            val stampClass = ClassLookup.lookup(
                3 - View.combineMeasuredStates(0, 0),
                Drawable.resolveOpacity(0, 0).toChar(),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 131
            ) as Class<*>
            // decodeName rebuilds the name of a static Long field holding when this check's pair
            // was last refreshed.
            val stamp = stampClass.getField(decodeName(stampSeedHigh, stampSeedLow, (nameBytes[53] + 1).toByte()))
                .getLong(null)
            // Refresh when the stamp is the -1 marker or older than 1945 units: a stamp of 1000
            // with a current value of 2000 gives 2945 < 2000, false, so the cache is reused; a
            // current value of 3000 forces a refresh.
            stamp == -1L || stamp + 1945L <
                (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflective failure becomes a RuntimeException with no cause, which stops
            // onCreate.
            throw RuntimeException()
        }
        val firstState: Array<Any?>
        // Reuse path: read the cached two-slot array from a static field instead of recomputing.
        if (!refreshFirst) {
            val lookupIndex = 2 - TextUtils.indexOf("", '0', 0, 0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val stateClass = ClassLookup.lookup(
                lookupIndex,
                ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                131 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>
            // The static field holds an Array<Any?> whose slots 0 and 1 are IntArrays of length
            // one; the unchecked cast trusts that shape.
            firstState = stateClass.getField(decodeName(83, nameBytes[10], (nameBytes[14] - 1).toByte()))
                .get(null) as Array<Any?>
        } else {
            // Refresh path: the no-arg constructor of a looked-up class builds the object that the
            // computing method receives.
            val checker = try {
                val lookupIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 26
                val lookupKey = (TextUtils.indexOf("", '0', 0) + 31798).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ClassLookup.lookup(
                    lookupIndex, lookupKey,
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 205
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException, so rethrowing the cause
                // surfaces the callee's own exception.
                throw e.cause ?: e
            }
            val computed = try {
                val checkClass = ClassLookup.lookup(
                    TextUtils.indexOf("", '0', 0) + 4,
                    View.getDefaultSize(0, 0).toChar(),
                    130 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>
                // The computing method is looked up by decoded name with one parameter whose type
                // is another looked-up class, and it must return an Int.
                checkClass.getMethod(
                    decodeName(83, nameBytes[10], (nameBytes[14] - 1).toByte()),
                    ClassLookup.lookup(
                        8 - Drawable.resolveOpacity(0, 0),
                        Color.alpha(0).toChar(),
                        134 - TextUtils.getOffsetAfter("", 0)
                    ) as Class<*>
                ).invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 holds the expected value 0 and slot 1 the computed one, so this check passes
            // only when the computed value is 0, e.g. 0 passes while 7 fails.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = computed
            val lookupIndex = View.resolveSizeAndState(0, 0, 0) + 3
            val minVolume = AudioTrack.getMinVolume()
            val stateClass = ClassLookup.lookup(
                lookupIndex,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                MotionEvent.axisFromString("") + 132
            ) as Class<*>
            // Caching the fresh pair lets later onCreate calls within the freshness window skip
            // the constructor and computing method.
            stateClass.getField(decodeName(83, nameBytes[10], (nameBytes[14] - 1).toByte())).set(null, firstState)
            val now = try {
                // The stamp is taken after the pair is stored, so the cache is only marked fresh
                // once the pair is in place.
                Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampIndex = 3 - View.MeasureSpec.getSize(0)
            val stampKey = TextUtils.indexOf("", "", 0).toChar()
            val complexToFloat = TypedValue.complexToFloat(0)
            (ClassLookup.lookup(
                stampIndex, stampKey,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 131
            ) as Class<*>).getField(decodeName(stampSeedHigh, stampSeedLow, (nameBytes[53] + 1).toByte()))
                .set(null, now)
        }
        // Both the reuse and refresh paths end here, so a cached mismatching pair fails just like
        // a fresh one.
        val firstCurrent = (firstState[1] as IntArray)[0]
        val firstStored = (firstState[0] as IntArray)[0]
        if (firstStored != firstCurrent) {
            // The constructed object is not kept; only its constructor runs, with the two values
            // and 4096.
            IntegrityFailure(firstStored, firstCurrent, 4096)
            // The !! on a null Int throws NullPointerException while the arguments are evaluated,
            // so no toast is ever built.
            Toast.makeText(null, firstStored + (null as Int?)!!, 1).show()
        }

        // Second check
        run secondCheck@{
            // Inside the labelled run, return@secondCheck skips the rest of this check, the
            // comparison included.
            val secondState: Array<Any?>
            val refreshSecond = try {
                val lookupIndex = (ViewConfiguration.getLongPressTimeout() shr 16) + 37
                val maxVolume = AudioTrack.getMaxVolume()
                val stamp = (ClassLookup.lookup(
                    lookupIndex,
                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                    142 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>).getField(decodeName(nameBytes[17], nameBytes[9], nameBytes[17])).getLong(null)
                // Same freshness test as the first check, with a 1935-unit window and its own
                // stamp field.
                stamp == -1L || stamp + 1935L <
                    (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (!refreshSecond) {
                val lookupIndex = 37 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val lookupKey = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val uptime = SystemClock.uptimeMillis()
                val stateClass = ClassLookup.lookup(
                    lookupIndex, lookupKey,
                    (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 141
                ) as Class<*>
                // OR-ing 0x19 into the seed sets bits 0, 3 and 4, e.g. 0x40 gives 0x59; negating
                // nameBytes[55] flips its sign.
                val seed = nameBytes[6]
                secondState = stateClass.getField(decodeName(seed, (seed.toInt() or 0x19).toByte(), (-nameBytes[55]).toByte()))
                    .get(null) as Array<Any?>
            } else {
                // Refresh path: a Context is fetched through a static no-arg method whose class
                // and method names are decoded just above.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(), charArrayOf(), TextUtils.indexOf("", "", 0),
                    ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 52574).toChar(), charArrayOf(), contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(), charArrayOf(), Color.green(0),
                    (51290 - View.resolveSizeAndState(0, 0, 0)).toChar(), charArrayOf(), contextMethodOut
                )
                // applicationContext replaces the returned Context so no shorter-lived context is
                // handed on.
                var appContext = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                // With no Context the check is skipped without writing state or stamp, so the next
                // onCreate tries to refresh again.
                if (appContext == null) {
                    return@secondCheck
                }
                // The helper class and method names come from classNameBytes; the method takes Any
                // and receives this fragment, returning an Int.
                val computed = try {
                    val classKey = classNameBytes[25]
                    val classKeyLow = classNameBytes[7]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeClassName(classKey, classKey, classKeyLow, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val methodKey = classNameBytes[31]
                    val methodKeyLow = classNameBytes[7]
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey, methodKeyLow, methodKeyLow, helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java)
                        .invoke(null, this@NoteNavUi) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Unlike the first check, the pair comes from a static method taking a Context and
                // an int, so its slot contents are set by that method.
                secondState = try {
                    (ClassLookup.lookup(
                        37 - ExpandableListView.getPackedPositionType(0L),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 142
                    ) as Class<*>)
                        .getMethod(decodeName(23, nameBytes[33], nameBytes[29]), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, appContext, computed) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state is cached under the same decoded field name that the reuse path reads.
                val stateClass = ClassLookup.lookup(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 37,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    142 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                ) as Class<*>
                val seed = nameBytes[6]
                stateClass.getField(decodeName(seed, (seed.toInt() or 0x19).toByte(), (-nameBytes[55]).toByte()))
                    .set(null, secondState)
                val now = try {
                    Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val stampClass = ClassLookup.lookup(
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 38,
                    Color.red(0).toChar(),
                    (android.os.Process.myPid() shr 22) + 142
                ) as Class<*>
                // Stamped under the field the freshness test reads, closing the cycle for this
                // check.
                stampClass.getField(decodeName(nameBytes[17], nameBytes[9], nameBytes[17])).set(null, now)
            }
            // Slot 1 is the current value and slot 0 the stored one; the check passes only when
            // they are equal.
            val secondCurrent = (secondState[1] as IntArray)[0]
            val secondStored = (secondState[0] as IntArray)[0]
            if (secondStored != secondCurrent) {
                IntegrityFailure(secondStored, secondCurrent, 512)
                // (n - 1) * n multiplies two consecutive integers, so it is even and % 2 is 0 even
                // after Int overflow; e.g. n = 5 gives 20 % 2 = 0, and 5 / 0 throws
                // ArithmeticException.
                Toast.makeText(null, secondStored / ((secondStored - 1) * secondStored % 2), 0).show()
            }
        }

        // Third check
        run thirdCheck@{
            val thirdState: Array<Any?>
            // Third check, same pattern as the second, with a 1870-unit window and the decoded
            // names swapped between the stamp and state fields.
            val refreshThird = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val stampClass = ClassLookup.lookup(
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 36,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                    TextUtils.indexOf("", '0') + 143
                ) as Class<*>
                val stamp = stampClass.getField(decodeName(83, nameBytes[10], (nameBytes[14] - 1).toByte()))
                    .getLong(null)
                stamp == -1L || stamp + 1870L <
                    (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Reuse path: read the cached pair from the static field named with the two seeds
            // declared at the top.
            if (!refreshThird) {
                thirdState = (ClassLookup.lookup(
                    (android.os.Process.myPid() shr 22) + 37,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    142 - KeyEvent.normalizeMetaState(0)
                ) as Class<*>).getField(decodeName(stampSeedHigh, stampSeedLow, (nameBytes[53] + 1).toByte()))
                    .get(null) as Array<Any?>
            } else {
                // Same Context lookup as the second check; the offsets differ, but the platform
                // calls feeding them return fixed values.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(), charArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 1,
                    (android.os.Process.getGidForName("") + 52575).toChar(), charArrayOf(), contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(), charArrayOf(), ViewConfiguration.getDoubleTapTimeout() shr 16,
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 51290).toChar(), charArrayOf(), contextMethodOut
                )
                var appContext = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                // A missing Context leaves state and stamp untouched, so this check refreshes
                // again on the next creation.
                if (appContext == null) {
                    return@thirdCheck
                }
                val computed = try {
                    val classKey = classNameBytes[25]
                    val classKeyLow = classNameBytes[7]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeClassName(classKey, classKey, classKeyLow, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val methodKey = classNameBytes[31]
                    val methodKeyLow = classNameBytes[7]
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey, methodKeyLow, methodKeyLow, helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java)
                        .invoke(null, this@NoteNavUi) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The pair comes from a static method taking a Context and an int, named with the
                // seed and mask also used by the second check.
                thirdState = try {
                    val stateClass = ClassLookup.lookup(
                        37 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        Drawable.resolveOpacity(0, 0) + 142
                    ) as Class<*>
                    val seed = nameBytes[6]
                    stateClass.getMethod(
                        decodeName(seed, (seed.toInt() or 0x19).toByte(), (-nameBytes[55]).toByte()),
                        Context::class.java, Int::class.javaPrimitiveType
                    ).invoke(null, appContext, computed) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateIndex = TextUtils.getOffsetAfter("", 0) + 37
                val stateKey = TextUtils.indexOf("", "", 0).toChar()
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassLookup.lookup(
                    stateIndex, stateKey,
                    143 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
                ) as Class<*>).getField(decodeName(stampSeedHigh, stampSeedLow, (nameBytes[53] + 1).toByte()))
                    .set(null, thirdState)
                // The stamp is written only after the state field, so a failure between the two
                // writes leaves the old stamp and forces another refresh.
                val now = try {
                    Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val complexToFloat = TypedValue.complexToFloat(0)
                val stampClass = ClassLookup.lookup(
                    37 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    Color.alpha(0).toChar(),
                    142 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>
                stampClass.getField(decodeName(83, nameBytes[10], (nameBytes[14] - 1).toByte())).set(null, now)
            }
            // Equal slots pass; any difference goes to the mismatch handling below.
            val thirdCurrent = (thirdState[1] as IntArray)[0]
            val thirdStored = (thirdState[0] as IntArray)[0]
            if (thirdStored != thirdCurrent) {
                // As in the first check, the object is built and dropped; this time 4 is the third
                // argument.
                IntegrityFailure(thirdStored, thirdCurrent, 4)
                // The divisor is always zero for the reason given in the second check, so the
                // division throws ArithmeticException.
                Toast.makeText(null, thirdStored / ((thirdStored - 1) * thirdStored % 2), 0).show()
            }
        }

        // Fourth check
        val refreshFourth = try {
            // Fourth check: no Context is needed, so it is not wrapped in a labelled run and has
            // no early exit.
            val stampClass = ClassLookup.lookup(
                37 - View.resolveSize(0, 0),
                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                190 - AndroidCharacter.getMirror('0').code
            ) as Class<*>
            val stamp = stampClass.getField(decodeName(23, nameBytes[33], nameBytes[29])).getLong(null)
            // Refresh when the stamp is -1 or more than 1924 units behind the current value.
            stamp == -1L || stamp + 1924L <
                (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<Any?>
        // Reuse path: the state field is named from nameBytes[2] - 1 and nameBytes[17].
        if (!refreshFourth) {
            val lookupIndex = 36 - ExpandableListView.getPackedPositionChild(0L)
            val lookupKey = TextUtils.indexOf("", "", 0).toChar()
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val stateClass = ClassLookup.lookup(
                lookupIndex, lookupKey,
                (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) + 141
            ) as Class<*>
            val seed = (nameBytes[2] - 1).toByte()
            val seedLow = nameBytes[17]
            fourthState = stateClass.getField(decodeName(seed, seedLow, seedLow)).get(null) as Array<Any?>
        } else {
            // Same helper call as the other checks; this here still refers to the fragment because
            // it sits directly in onCreate.
            val computed = try {
                val classKey = classNameBytes[25]
                val classKeyLow = classNameBytes[7]
                val helperClassOut = arrayOfNulls<Any>(1)
                decodeClassName(classKey, classKey, classKeyLow, helperClassOut)
                val helperClass = Class.forName(helperClassOut[0] as String)
                val methodKey = classNameBytes[31]
                val methodKeyLow = classNameBytes[7]
                val helperMethodOut = arrayOfNulls<Any>(1)
                decodeClassName(methodKey, methodKeyLow, methodKeyLow, helperMethodOut)
                helperClass.getMethod(helperMethodOut[0] as String, Any::class.java)
                    .invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // This computing method takes only the Int from the helper and returns the state
            // array.
            fourthState = try {
                (ClassLookup.lookup(
                    37 - Color.blue(0),
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    AndroidCharacter.getMirror('0').code + 94
                ) as Class<*>)
                    .getMethod(decodeName(stampSeedHigh, stampSeedLow, (nameBytes[53] + 1).toByte()), Int::class.javaPrimitiveType)
                    .invoke(null, computed) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val stateClass = ClassLookup.lookup(
                38 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                (android.os.Process.myPid() shr 22) + 142
            ) as Class<*>
            val seed = (nameBytes[2] - 1).toByte()
            val seedLow = nameBytes[17]
            // Caches the freshly computed state for reuse within the window.
            stateClass.getField(decodeName(seed, seedLow, seedLow)).set(null, fourthState)
            val now = try {
                Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassLookup.lookup(
                37 - View.combineMeasuredStates(0, 0),
                TextUtils.getCapsMode("", 0, 0).toChar(),
                142 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>
            // Stamping last marks the cache as fresh only after the state is in place.
            stampClass.getField(decodeName(23, nameBytes[33], nameBytes[29])).set(null, now)
        }
        // Slots 0 and 1 are compared as in the other checks.
        val fourthCurrent = (fourthState[1] as IntArray)[0]
        val fourthStored = (fourthState[0] as IntArray)[0]
        if (fourthStored != fourthCurrent) {
            // This state must carry a String in slot 2; a different type throws ClassCastException
            // before the division, and the list is discarded.
            ArrayList<Any?>().add(fourthState[2] as String)
            // The divisor is zero as shown for the second check, so this line throws
            // ArithmeticException.
            Toast.makeText(null, fourthStored / ((fourthStored - 1) * fourthStored % 2), 0).show()
        }

        // Fifth check
        run fifthCheck@{
            val fifthState: Array<Any?>
            // Fifth check: 1986-unit window; its stamp field is named with the shared seeds, but
            // its class lookup uses other indexes.
            val refreshFifth = try {
                val stamp = (ClassLookup.lookup(
                    ExpandableListView.getPackedPositionType(0L) + 27,
                    (KeyEvent.getDeadChar(0, 0) + 60048).toChar(),
                    179 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>).getField(decodeName(stampSeedHigh, stampSeedLow, (nameBytes[53] + 1).toByte()))
                    .getLong(null)
                stamp == -1L || stamp + 1986L <
                    (Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Reuse path: the state field is named with the same seed and mask as in the second
            // check.
            if (!refreshFifth) {
                val lookupIndex = (android.os.Process.myTid() shr 22) + 27
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val stateClass = ClassLookup.lookup(
                    lookupIndex,
                    (60048 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar(),
                    179 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                ) as Class<*>
                val seed = nameBytes[6]
                fifthState = stateClass.getField(decodeName(seed, (seed.toInt() or 0x19).toByte(), (-nameBytes[55]).toByte()))
                    .get(null) as Array<Any?>
            } else {
                // Same Context lookup as before, skipped via return@fifthCheck when it yields
                // null.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(), charArrayOf(), TextUtils.getCapsMode("", 0, 0),
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 52574).toChar(), charArrayOf(), contextClassOut
                )
                val contextClass = Class.forName(contextClassOut[0] as String)
                val maxVolume = AudioTrack.getMaxVolume()
                // The sign of the platform's maximum volume feeds the method-name offset; a
                // positive volume gives 1 - 1 = 0.
                val contextMethodOffset = 1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    charArrayOf(), charArrayOf(), contextMethodOffset,
                    ((ViewConfiguration.getEdgeSlop() shr 16) + 51290).toChar(), charArrayOf(), contextMethodOut
                )
                var appContext = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (appContext != null) {
                    appContext = appContext.applicationContext
                }
                if (appContext == null) {
                    return@fifthCheck
                }
                // The helper receives this fragment and returns the Int passed on to the state
                // method.
                val computed = try {
                    val classKey = classNameBytes[25]
                    val classKeyLow = classNameBytes[7]
                    val helperClassOut = arrayOfNulls<Any>(1)
                    decodeClassName(classKey, classKey, classKeyLow, helperClassOut)
                    val helperClass = Class.forName(helperClassOut[0] as String)
                    val methodKey = classNameBytes[31]
                    val methodKeyLow = classNameBytes[7]
                    val helperMethodOut = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey, methodKeyLow, methodKeyLow, helperMethodOut)
                    helperClass.getMethod(helperMethodOut[0] as String, Any::class.java)
                        .invoke(null, this@NoteNavUi) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state class and method names come from extraNameBytes, and the Context
                // parameter type from classNameBytes.
                fifthState = try {
                    val targetClass = Class.forName(decodeExtraName(extraNameBytes[9], extraNameBytes[50], extraNameBytes[9]))
                    val targetMethod = decodeExtraName(extraNameBytes[50], extraNameBytes[9], extraNameBytes[50])
                    val typeKey = classNameBytes[32]
                    val typeKeyLow = classNameBytes[25]
                    val contextTypeOut = arrayOfNulls<Any>(1)
                    // The literal 37 stands in as the first argument to decodeClassName, setting
                    // its start index to 41 - 37 = 4.
                    decodeClassName(37, typeKey, typeKeyLow, contextTypeOut)
                    val parameterTypes = arrayOf<Class<*>?>(
                        Class.forName(contextTypeOut[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    // Called with the Context, the computed Int and the literal 4, matching the
                    // three parameter types listed above.
                    targetClass.getMethod(targetMethod, *parameterTypes).invoke(null, appContext, computed, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The cached state goes into a static field so the reuse path can read it while
                // the stamp is fresh.
                val stateIndex = 27 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val globalActionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stateClass = ClassLookup.lookup(
                    stateIndex,
                    (60049 - (if (globalActionTimeout < 0L) -1 else if (globalActionTimeout == 0L) 0 else 1)).toChar(),
                    (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 178
                ) as Class<*>
                val seed = nameBytes[6]
                stateClass.getField(decodeName(seed, (seed.toInt() or 0x19).toByte(), (-nameBytes[55]).toByte()))
                    .set(null, fifthState)
                val now = try {
                    Class.forName(checkClassName).getDeclaredMethod(checkMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassLookup.lookup(
                    TextUtils.indexOf("", '0', 0, 0) + 28,
                    (60048 - Drawable.resolveOpacity(0, 0)).toChar(),
                    179 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                ) as Class<*>).getField(decodeName(stampSeedHigh, stampSeedLow, (nameBytes[53] + 1).toByte()))
                    .set(null, now)
            }
            // A mismatch here first builds a report from two reflective calls on the state before
            // failing.
            val fifthCurrent = (fifthState[1] as IntArray)[0]
            val fifthStored = (fifthState[0] as IntArray)[0]
            if (fifthStored != fifthCurrent) {
                // The list collects the two results but is not passed on anywhere.
                val report = ArrayList<Any?>()
                // Both methods are looked up by fixed names on classes found by index, and each
                // receives the whole state array as its one argument.
                val firstPart = try {
                    (ClassLookup.lookup(
                        TextUtils.getOffsetBefore("", 0) + 23,
                        (63938 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                        1152 - TextUtils.getTrimmedLength("")
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(fifthState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                report.add(firstPart)
                val secondPart = try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ClassLookup.lookup(
                        23 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        (TextUtils.lastIndexOf("", '0') + 63939).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 1152
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(fifthState))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                report.add(secondPart)
                // As in the first check, the !! on a null Int throws NullPointerException before
                // any toast exists.
                Toast.makeText(null, fifthStored + (null as Int?)!!, 1).show()
            }
        }

        // Base fragment setup runs only after all five checks have returned normally.
        super.onCreate(savedInstanceState)
        // Restores the camera file uri so a TakePicture result delivered after recreation still
        // finds its file; a missing key gives the empty default.
        savedInstanceState?.let {
            pendingImageUri = it.getString(URI_KEY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // inflateFragmentView comes from NavFragment; the views are bound at once so that
        // onViewCreated theming can use them.
        val view = inflateFragmentView(inflater, container, R.layout.fragment_note)
        initViews(view)
        return view
    }

    /**
     * Binds every nullable view field; all later !! accesses depend on this having run for the
     * current view.
     */
    private fun initViews(view: View) {
        notesLayout = view.findViewById(R.id.notesLayout)
        noteParent = view.findViewById(R.id.noteParent)
        parentTitle = view.findViewById(R.id.parentTitle)
        separator = view.findViewById(R.id.noteSeparator)
        popupMenuAnchor = view.findViewById(R.id.popupMenuAnchor)
        scrollView = view.findViewById(R.id.noteScrollView)
        attachImages = view.findViewById(R.id.attachImagesLayout)
        gallery = view.findViewById(R.id.ivGallery)
        camera = view.findViewById(R.id.ivCamera)
    }

    /**
     * Runs after onCreateView and onViewCreated, so requireView is safe to call and the presenter
     * can take the inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and no
        // stale handler remains.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@NoteNavUi.onBackPressed()
            }
        })

        // The presenter is built before initListeners because each click handler calls into it.
        presenter = NotePresenter(this, navDoc, requireView())
        initListeners()
    }

    /**
     * Theming runs before onActivityCreated and needs only the views bound in initViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeUIForContrastMode()
    }

    private fun themeUIForContrastMode() {
        // The default appearance keeps the layout's own colors; only other contrast modes restyle
        // the page.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        Themer.themerApplyPageBackground(
            view!!.findViewById<View>(R.id.noteRL), NullNode.instance, ContrastModeColor.Background4
        )
        Themer.themerApplyPageBackground(attachImages!!, NullNode.instance, ContrastModeColor.Background4)
        // Both media buttons get the Foreground1 tint, with white as the fallback color.
        gallery!!.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE)
        )
        camera!!.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE)
        )
    }

    /**
     * Wires taps to the presenter and to the permission launchers, which then lead on to the
     * picker or the camera.
     */
    private fun initListeners() {
        notesLayout!!.setOnClickListener {
            presenter.onNotesLayoutClick()
        }
        // setOnDebouncedClickListener is given a 2000L window, so repeated taps inside it do not
        // launch the permission flow twice.
        gallery!!.setOnDebouncedClickListener(2000L) {
            hideKeyboard()
            // The keyboard is hidden first so it does not cover the system permission dialog or
            // the picker.
            storagePermissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE, null)
        }
        camera!!.setOnDebouncedClickListener(2000L) {
            hideKeyboard()
            cameraPermissionRequest.launch(Manifest.permission.CAMERA, null)
        }
    }

    /**
     * Home acts like back; share packs every element into a map for ShareHelper; the method
     * returns true for any item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
            item.itemId == R.id.menu_share -> {
                val shareData = HashMap<String, Any>()
                val items = ArrayList<Map<String, Any>>()
                for (element in presenter.elements) {
                    val shareItem = HashMap<String, Any>()
                    if (element is TextNoteElement) {
                        shareItem["type"] = "text"
                        shareItem["mime_type"] = "text/plain"
                        // Null text or url becomes an empty string so the map never holds null
                        // values.
                        shareItem["content"] = element.text ?: ""
                    } else if (element is ImageNoteElement) {
                        shareItem["type"] = "image"
                        shareItem["mime_type"] = "image/*"
                        shareItem["content"] = element.url ?: ""
                    }
                    // Elements that are neither text nor image are still added, as empty maps.
                    items.add(shareItem)
                }
                shareData["title"] = "Shared notes"
                shareData["data"] = items
                // presenter.view() must be non-null here or !! throws NullPointerException.
                presenter.view()!!.shareAllNotesItems(shareData)
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu goes into the base fragment's toolbar, not into the menu passed to this
        // callback.
        setToolbarMenu()
    }

    private fun setToolbarMenu() {
        toolbar.inflateMenu(R.menu.menu_note)

        // In a non-default contrast mode only the share item is recolored, with the Primary color.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            val shareItem = toolbar.menu?.findItem(R.id.menu_share)
            if (shareItem != null) {
                Themer.themerSetBackground(shareItem, ContrastModeColor.Primary)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag on each return to the foreground, so it reads true only between a
        // gallery result and the next onResume.
        openedFromResult = false
    }

    /**
     * An existing note left without content is deleted through its delete script, where its doc has one, and the view
     * stays; otherwise pending changes are saved and the view navigates up.
     */
    fun onBackPressed() {
        // Stays false unless the delete script actually runs; it decides both saving and
        // navigation below.
        var noteDeleted = false
        if (!presenter.isNewNote) {
            var hasContent = false
            // Text mode counts elements; otherwise a null content leaves hasContent false, so a
            // null body counts as empty.
            if (presenter.isTextMode()) {
                hasContent = !presenter.elements.isEmpty()
            } else {
                presenter.document.content?.let {
                    hasContent = it.isNotEmpty()
                }
            }
            // New notes skip this branch, so an empty new note is never deleted and goes on to the
            // save logic.
            if (!hasContent) {
                val noteNavDoc = presenter.navDoc as NoteNavDoc
                // Without a delete button action the note is kept and handled like any other
                // existing note.
                val info = noteNavDoc.actions.deleteButton
                if (info != null) {
                    try {
                        // Params are cloned so adding the note does not change the action's
                        // original map until setParams writes the copy back.
                        val params: MutableMap<String, Any?> = info.cloneParams()
                        val document = presenter.document
                        // Jackson converts the document into a plain Map so the script receives it
                        // under the "note" key.
                        val documentObj = ObjectMapperFactory.getObjectMapper().convertValue(document, Map::class.java)
                        params["note"] = documentObj as Map<String, Any>
                        info.setParams(params)
                        DependencyContainer.sequence.executeAppScript(info)
                    } catch (e: Throwable) {
                        // Any script failure becomes an IOException thrown out of onBackPressed,
                        // so the view neither closes nor saves.
                        throw IOException("Unable to delete note: js is failed.", e)
                    }
                    // Reached only when the script ran without throwing; the fragment then stays
                    // on screen.
                    noteDeleted = true
                }
            }
        }
        // Saving happens only when something set isChanged, so an untouched note is never
        // rewritten.
        if (!noteDeleted && presenter.isChanged) {
            if (presenter.isTextMode()) {
                // Text mode copies the edited element list into the document before saving.
                presenter.document.noteElements = presenter.elements
                presenter.save(presenter.document)
                presenter.documentSaved = true
            } else {
                val content = presenter.document.content
                presenter.document.content = content
                val document = presenter.document
                val date = Date()
                // Timestamps are stored in whole seconds, e.g. 5000 ms since the epoch gives 5.
                document.setTimestampEdited(date.time / 1000L)
                // Only a new note gets its persistent timestamp here, so an existing note keeps
                // its first value.
                if (presenter.isNewNote) {
                    document.setTimestampPersistent(date.time / 1000L)
                }
                presenter.save(presenter.document)
                presenter.documentSaved = true
            }
        }
        // A deleted note keeps the view open; every other path navigates up, saved or not.
        if (!noteDeleted) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    override fun providesOptionsMenu() = true

    /**
     * Rebuilds the whole list from scratch each call; text elements become edit fields and images
     * become tiles that load asynchronously.
     */
    fun setNoteItems(noteItems: List<NoteElement>?) {
        // A null or empty list returns before clearing, so the views already shown stay in place.
        if (noteItems.isNullOrEmpty()) return
        notesLayout!!.removeAllViews()

        // Counting happens only until the first scroll, so later reloads do not change
        // imagesToLoad.
        if (!alreadyScrolled) {
            // Images are counted only on the initial load
            noteItems.forEach {
                if (it.type == NoteElement.Type.IMAGE) imagesToLoad++
            }
        }

        for (noteItem in noteItems) {
            // A null type throws NullPointerException from !!; each known type is cast to its
            // element class.
            when (noteItem.type!!) {
                NoteElement.Type.TEXT -> {
                    val noteItemEditText =
                        createEditTextView(noteItem as TextNoteElement)
                    notesLayout!!.addView(noteItemEditText)
                }

                NoteElement.Type.IMAGE -> {
                    val imageLayout = NoteImageLayout(context)
                    val imageItem = noteItem as ImageNoteElement

                    // The element's timestamp is the tag, so removeImageView and
                    // getImageViewWithTag find the tile by value; with duplicate timestamps the
                    // first match wins.
                    imageLayout.tag = imageItem.timestamp
                    imageLayout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Both the selection overlay and the spinner take the theme accent color.
                    imageLayout.selectionOverlay.backgroundTintList =
                        ColorStateList.valueOf(
                            Themer.getAccentColor()
                        )
                    imageLayout.progressBar.indeterminateDrawable.setColorFilter(Themer.getAccentColor(), PorterDuff.Mode.SRC_ATOP)

                    notesLayout!!.addView(imageLayout)

                    // The spinner stays visible until one of the two loader callbacks hides it.
                    imageLayout.progressBar.visibility = View.VISIBLE
                    // outer names the fragment, since this inside the listener object refers to
                    // the listener.
                    val outer = this
                    ImageLoader.loadImage(imageItem.url, imageLayout.imageView, object :
                        ImageLoader.LoadListener() {
                        // On failure the tile stays empty but still counts down, so one broken
                        // image does not block the initial scroll.
                        override fun onLoadingFailed(e: Exception?) {
                            imageLayout.progressBar.visibility = View.GONE
                            outer.imagesToLoad--
                            outer.scrollOnInitialLoad()
                        }

                        // The count and scroll request come before the bitmap is set; the scroll
                        // itself is posted and runs later.
                        override fun onLoadingComplete(drawable: Drawable?) {
                            imageLayout.progressBar.visibility = View.GONE
                            outer.imagesToLoad--
                            outer.scrollOnInitialLoad()
                            // drawable is assumed non-null on success; null would throw
                            // NullPointerException here.
                            imageLayout.imageView.setImageBitmap(drawable!!.toBitmap())
                        }
                    })

                    // A focused tile becomes the presenter's focusedElement, which it can use for
                    // later edits.
                    imageLayout.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            presenter.focusedElement = noteItem
                        }
                    }

                    // A long press highlights the tile and shows a share or delete menu;
                    // dismissing it hides the highlight again.
                    imageLayout.setOnLongClickListener {
                        imageLayout.selectionOverlay.visibility = View.VISIBLE
                        // context is nullable here and the menu is anchored to popupMenuAnchor
                        // rather than to the tile.
                        val popupMenu = PopupMenu(context, popupMenuAnchor).apply {
                            menu.add(
                                Menu.NONE,
                                MENU_ID_SHARE,
                                Menu.NONE,
                                trHelper.translate(I18N_SHARE)
                            )
                            menu.add(
                                Menu.NONE,
                                MENU_ID_DELETE,
                                Menu.NONE,
                                trHelper.translate(I18N_DELETE)
                            )
                            setOnMenuItemClickListener { item ->
                                when (item.itemId) {
                                    MENU_ID_SHARE -> shareImage(noteItem)
                                    MENU_ID_DELETE -> presenter.removeElement(
                                        noteItem,
                                        imageLayout
                                    )
                                    else -> return@setOnMenuItemClickListener false
                                }
                                return@setOnMenuItemClickListener true
                            }
                            setOnDismissListener {
                                imageLayout.selectionOverlay.visibility = View.GONE
                            }
                        }
                        popupMenu.show()
                        // Returning false leaves the long press unconsumed, so other long-press
                        // handling still runs.
                        return@setOnLongClickListener false
                    }

                    // Delete on a focused tile removes the image and marks the note changed.
                    imageLayout.setOnKeyListener { _, keyCode, _ ->
                        if (imageLayout.hasFocus() && keyCode == KeyEvent.KEYCODE_DEL) {
                            presenter.isChanged = true
                            presenter.removeElement(noteItem, imageLayout)
                            // If the image was the only row, a fresh bottom text field is added so
                            // the note still has somewhere to type.
                            if (notesLayout!!.childCount == 0) createEditTextOnBottom()
                        }
                        // Returning false lets the key event carry on to other handlers.
                        return@setOnKeyListener false
                    }
                }
            }
        }
    }

    /**
     * A null url throws NullPointerException from !! before ShareHelper is called.
     */
    private fun shareImage(imageNote: ImageNoteElement) {
        val shareHelper = ShareHelper()
        val imageUrl = imageNote.url!!
        // The millisecond time keeps shared file names distinct; the .jpg suffix is fixed whatever
        // the source format.
        val imageName = "note_image_${System.currentTimeMillis()}.jpg"
        shareHelper.shareImage(this, imageUrl, imageName)
    }

    /**
     * Private, so only the loader callbacks call it; it fires once, when the last counted image
     * finishes or fails.
     */
    private fun scrollOnInitialLoad() {
        if (!alreadyScrolled && imagesToLoad == 0) {
            // Posting waits for the queued layout pass, so fullScroll sees the final height
            // including loaded images.
            scrollView!!.post {
                scrollView!!.fullScroll(View.FOCUS_DOWN)
            }
            // Set right after posting, so later callbacks do not queue another scroll.
            alreadyScrolled = true
        }
    }

    /**
     * Adds an empty text field at the end of the list, bound to presenter.textElement in text mode
     * or to the document content otherwise.
     */
    fun createEditTextOnBottom(): EditText {
        val noteItemEditText = NoteEditText(context) {
            presenter.onNoteEditTextEvent()
        }
        // A separate id tells this field apart from the per-element fields, which all use
        // notes_edit_text.
        noteItemEditText.id = R.id.notes_edit_text_bottom
        noteItemEditText.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        noteItemEditText.background = null

        notesLayout!!.addView(noteItemEditText)

        // Focus points focusedElement at presenter.textElement, which may be null in non-text
        // mode.
        noteItemEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.focusedElement = presenter.textElement
            }
        }

        noteItemEditText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every edit marks the note changed; text mode writes into textElement, which must be
            // non-null, otherwise into document.content.
            override fun afterTextChanged(s: Editable) {
                val presenter = this@NoteNavUi.presenter
                if (presenter.isTextMode()) {
                    presenter.isChanged = true
                    presenter.textElement!!.text = s.toString()
                } else {
                    val content = s.toString()
                    presenter.isChanged = true
                    presenter.document.content = content
                }
                // An emptied field is removed only when other rows exist, e.g. a field plus one
                // image gives 2 children and is removed, while a lone field stays.
                if (TextUtils.isEmpty(s.toString())) {
                    if (presenter.view()!!.getChildCount() > 1) {
                        presenter.removeElement(presenter.textElement, noteItemEditText)
                    }
                }
            }
        })
        styleEditTextForContrastMode(noteItemEditText)

        return noteItemEditText
    }

    /**
     * Plain EditText without presenter events, focus tracking or contrast styling; it only writes
     * into document.content.
     */
    @Deprecated("Deprecated")
    fun setNoteContents(noteContents: String?) {
        val noteItemEditText = EditText(context)
        noteItemEditText.id = R.id.notes_edit_text
        noteItemEditText.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        noteItemEditText.setText(noteContents)
        noteItemEditText.background = null
        noteItemEditText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each edit replaces the whole content and marks the note changed, so onBackPressed
            // saves it.
            override fun afterTextChanged(s: Editable) {
                val presenter = this@NoteNavUi.presenter
                val content = s.toString()
                presenter.isChanged = true
                presenter.document.content = content
            }
        })

        notesLayout!!.addView(noteItemEditText)
    }

    /**
     * Shows the parent banner with its title and animates the separator; a tap on the banner runs
     * the parent actions.
     */
    fun showNoteParent(title: String?, parentActions: List<AppScriptInfo>) {
        noteParent!!.visibility = View.VISIBLE
        // Each action runs in its own try, so one failing script is logged and the rest still run.
        noteParent!!.setOnClickListener {
            parentActions.forEach {
                try {
                    DependencyContainer.sequence.executeAppScript(it)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
        }
        parentTitle!!.text = title
        separator!!.visibility = View.VISIBLE
        // Scales only horizontally, from 0 to full width, pivoting on the center so the line grows
        // outward from the middle.
        val anim: Animation = ScaleAnimation(
            0.0f, 1.0f,
            1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.interpolator = DecelerateInterpolator()
        // The 400 offset plus 400 duration means growth ends 800 ms after start; fillAfter keeps
        // the final full-width state.
        anim.startOffset = 400
        anim.fillAfter = true
        anim.duration = 400
        separator!!.startAnimation(anim)
    }

    /**
     * Hides both banner and separator; the click listener stays attached but the view cannot be
     * tapped while gone.
     */
    fun removeNoteParent() {
        noteParent!!.visibility = View.GONE
        separator!!.visibility = View.GONE
    }

    /**
     * Builds the field for one text element; edits write straight into that element's text and
     * mark the note changed.
     */
    private fun createEditTextView(noteItem: TextNoteElement): EditText {
        val noteItemEditText = NoteEditText(context) {
            presenter.onNoteEditTextEvent()
        }
        // Every element field shares this id, so lookups by id return only one of them.
        noteItemEditText.id = R.id.notes_edit_text
        noteItemEditText.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        noteItemEditText.setText(noteItem.text)
        noteItemEditText.background = null
        noteItemEditText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Writes into noteItem itself, so the element list that onBackPressed saves sees the
            // edit without any copy.
            override fun afterTextChanged(s: Editable) {
                this@NoteNavUi.presenter.isChanged = true
                noteItem.text = s.toString()
            }
        })

        // Focus makes this element the presenter's focusedElement.
        noteItemEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.focusedElement = noteItem
            }
        }
        styleEditTextForContrastMode(noteItemEditText)

        return noteItemEditText
    }

    /**
     * Default appearance keeps the layout's colors; other modes set Foreground1 text and
     * Foreground2 hints, white as fallback.
     */
    private fun styleEditTextForContrastMode(editText: EditText) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return
        editText.setTextColor(
            contrastModeHelper.getColor(
                ContrastModeColor.Foreground1,
                Color.WHITE
            )
        )
        editText.setHintTextColor(
            contrastModeHelper.getColor(
                ContrastModeColor.Foreground2,
                Color.WHITE
            )
        )
    }

    /**
     * Both media bar methods only toggle visibility; listeners stay attached either way.
     */
    fun showMediaBar() {
        attachImages!!.visibility = View.VISIBLE
    }

    fun hideMediaBar() {
        attachImages!!.visibility = View.GONE
    }

    /**
     * Only the row at index 0 gets the hint, and only if it is an EditText; every other field
     * loses its hint.
     */
    fun updateHintLabels() {
        for (i in 0 until notesLayout!!.childCount) {
            val child = notesLayout!!.getChildAt(i)
            if (child is EditText) {
                // E.g. rows [image, text] show no hint at all, since index 0 is the image.
                child.hint =
                    if (i == 0) trHelper.translate(
                        I18N_NOTE_HINT
                    ) else null
            }
        }
    }

    /**
     * ViewGroup.getChildAt returns null for an index out of range.
     */
    fun getChildAt(index: Int): View? {
        return notesLayout!!.getChildAt(index)
    }

    fun getChildCount(): Int {
        return notesLayout!!.childCount
    }

    /**
     * A tag with no matching view leaves the list unchanged.
     */
    fun removeImageView(imageTimestamp: Long) {
        notesLayout!!.findViewWithTag<View>(imageTimestamp)?.let { removeView(it) }
    }

    /**
     * The tag must belong to a NoteImageLayout; a different view with that tag throws
     * ClassCastException.
     */
    fun getImageViewWithTag(tag: Long): NoteImageLayout? {
        return notesLayout!!.findViewWithTag<View>(tag) as NoteImageLayout?
    }

    fun removeView(view: View) {
        notesLayout!!.removeView(view)
    }

    fun removeViewAt(i: Int) {
        notesLayout!!.removeViewAt(i)
    }

    /**
     * Reflects the field set by the gallery callback and cleared in onResume.
     */
    fun isOpenedFromResult(): Boolean {
        return openedFromResult
    }

    fun showKeyboard(forView: View) {
        DeviceUtils.showKeyboard(requireContext(), forView)
    }

    /**
     * activity may be null once the fragment is detached; it is passed to DeviceUtils as it is.
     */
    fun hideKeyboard() {
        DeviceUtils.hideKeyboard(activity)
    }

    /**
     * Navigates up without the delete or save logic of onBackPressed.
     */
    fun closeView() {
        DeviceUtils.hideKeyboard(activity)
        NavHostFragment.findNavController(this)
            .navigateUp()
    }

    /**
     * shareData uses the map shape built in onOptionsItemSelected.
     */
    fun shareAllNotesItems(shareData: Map<String, *>) {
        ShareHelper().share(this, shareData)
    }

    /**
     * Saving the pending uri lets a camera result delivered after recreation be attached.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(URI_KEY, pendingImageUri)
    }

    /**
     * Drops click listeners with the view; the !! accesses throw if initViews never ran for this
     * instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        notesLayout!!.setOnClickListener(null)
        gallery!!.setOnClickListener(null)
        camera!!.setOnClickListener(null)
    }

    /**
     * Unregistering releases the four launchers; none can be launched after this.
     */
    override fun onDestroy() {
        super.onDestroy()

        pickImagePermissionRequest.unregister()
        takePhotoPermissionRequest.unregister()
        cameraPermissionRequest.unregister()
        storagePermissionRequest.unregister()
    }

    override fun onReloadTriggered() {
        // Intentionally empty
    }

    /**
     * Holds menu ids, translation keys and the saved-state key, plus the tables and keys read by
     * the decoding helpers.
     */
    companion object {

        private const val I18N_DELETE = "general.delete"
        private const val I18N_NOTE_HINT = "note_nav.write_note_hint"
        private const val I18N_SHARE = "general.share"
        private const val MENU_ID_DELETE = 1
        private const val MENU_ID_SHARE = 2
        /**
         * Key for pendingImageUri in the saved state, written in onSaveInstanceState and read in
         * onCreate.
         */
        private const val URI_KEY = "NoteNavUi.pendingImageUri"

        /**
         * Byte tables read by decodeExtraName, decodeName and decodeClassName; each decoder walks
         * its table from an index set by its arguments.
         */
        @JvmField
        val extraNameBytes: ByteArray = byteArrayOf()
        @JvmField
        val extraNameOffset: Int = 2
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()
        @JvmField
        val nameOffset: Int = 143
        private var classNameBytes: ByteArray = byteArrayOf()
        @JvmField
        val classNameOffset: Int = 129
        /**
         * All three keys are masked with the same 64-bit constant in decodeString, and the results
         * are XORed into every output character.
         */
        private var cipherCharKey: Char = '\u5c91'
        private var cipherLongKey: Long = 8318333057936915786L
        private var cipherIntKey: Int = 28835146

        // Decodes an obfuscated string from the given character tables into out[0].
        private fun decodeString(
            first: CharArray,
            data: CharArray,
            offset: Int,
            seed: Char,
            second: CharArray,
            out: Array<Any?>
        ) {
            // A four-slot state in mixer and carry is stepped once per input char, and each output
            // char is the new mixer value XORed with the input char and the masked keys.
            val state = CipherState()
            val mixer = second.clone()
            val carry = first.clone()
            // The seed is folded into mixer slot 0 and the offset into carry slot 2 before the
            // loop, so both change every output char.
            mixer[0] = (seed.code xor mixer[0].code).toChar()
            carry[2] = (carry[2].code + offset.toChar().code).toChar()
            val length = data.size
            val result = CharArray(length)
            state.index = 0
            // One output char per input char, so the result has the same length as data and an
            // empty data gives an empty string.
            while (state.index < length) {
                val carryIndex = (state.index + 2) % 4
                val mixIndex = (state.index + 3) % 4
                // Slot indexes wrap modulo 4, e.g. at step 0 the mixer slot is 0, the carry slot 2
                // and the written slot 3; at step 1 they are 1, 3 and 0.
                state.value = ((mixer[state.index % 4].code * 32718 + carry[carryIndex].code) % 65535).toChar()
                // The carry takes the quotient of the same product-plus-carry by 65535, while the
                // remainder becomes the new mixer value.
                carry[mixIndex] = ((mixer[mixIndex].code * 32718 + carry[carryIndex].code) / 65535).toChar()
                mixer[mixIndex] = state.value
                val position = state.index
                val encoded = data[state.index]
                // The XOR runs on Long values and the result is cut to an Int and then a Char,
                // keeping only the low 16 bits.
                result[position] = (mixer[mixIndex].code.toLong() xor encoded.code.toLong()
                    xor (cipherLongKey xor 0x7370a7d801b7fd4aL)
                    xor (cipherIntKey.toLong() xor 0x7370a7d801b7fd4aL).toInt().toLong()
                    xor (cipherCharKey.code.toLong() xor 0x7370a7d801b7fd4aL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            // The result goes into out[0], which the caller reads and casts to String.
            out[0] = String(result)
        }

        // Rebuilds a name from nameBytes.
        private fun decodeName(first: Byte, second: Byte, third: Byte): String {
            // The first byte is third + 65 and the length is 34 - second, so second must be at
            // most 33; the table is read from index 90 - first.
            var index = 90 - first
            val start = third + 65
            val table: ByteArray? = nameBytes
            // E.g. second = 31 gives three bytes: third + 65, then that plus t[i] - 1, then plus
            // t[i+1] - 1, where i = 90 - first.
            var value = 34 - second
            val result = ByteArray(value)
            run decode@{
                var delta: Int
                var position: Int
                val length: Int
                if (table == null) {
                    delta = start
                    position = 0
                    length = value
                } else {
                    position = 1
                    // The first byte needs no table entry, so a length of 1 returns after writing
                    // it.
                    result[0] = start.toByte()
                    if (position == value) {
                        return@decode
                    }
                    // The delta for the second byte is read before the loop raises the index, so
                    // byte k uses table entry i + k - 1.
                    delta = table[index].toInt()
                    length = value
                    value = start
                }
                while (true) {
                    index++
                    val current = position
                    // Each byte adds the next table delta minus 1 to the previous byte, and toByte
                    // keeps only the low 8 bits.
                    value = value + delta - 1
                    position = current + 1
                    result[current] = value.toByte()
                    if (position == length) {
                        break
                    }
                    delta = table!![index].toInt()
                }
            }
            // ISO-8859-1 maps each byte to one char from 0 to 255, so the string length equals the
            // byte count.
            return String(result, Charsets.ISO_8859_1)
        }

        // Rebuilds a name from extraNameBytes.
        private fun decodeExtraName(first: Byte, second: Byte, third: Byte): String {
            // Start index first * 73 + 4, first byte second * 34 + 65, length 74 - third * 43; a
            // third of 2 or more makes the length negative and allocation throws.
            var index = first * 73 + 4
            val table: ByteArray? = extraNameBytes
            var value = second * 34 + 65
            val length = 74 - third * 43
            val result = ByteArray(length)
            var position: Int
            if (table == null) {
                val next = index + 1
                position = 0
                value = -index + value
                index = next
            } else {
                position = 0
            }
            while (true) {
                val nextPosition = position + 1
                // E.g. first = 0, second = 0, third = 1 gives 31 bytes starting at 65 and reading
                // the table from index 4.
                result[position] = value.toByte()
                if (nextPosition == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = table!![index]
                index++
                position = nextPosition
                // Each later byte subtracts the next table entry from the previous value.
                value = -delta + value
            }
        }

        // Rebuilds a name from classNameBytes into out[0].
        private fun decodeClassName(first: Byte, second: Byte, third: Byte, out: Array<Any?>) {
            // First byte 106 - second, length 23 - third * 7, start index 41 - first; a third of 4
            // or more gives a negative length and allocation throws.
            var value = 106 - second
            val length = 23 - third * 7
            var index = 41 - first
            val table: ByteArray? = classNameBytes
            val result = ByteArray(length)
            var position: Int
            if (table == null) {
                val next = index + 1
                position = 0
                value = value + index - 4
                index = next
            } else {
                position = 0
            }
            while (true) {
                val nextPosition = position + 1
                // E.g. third = 3 gives two bytes: 106 - second, then that plus t[41 - first] - 4.
                result[position] = value.toByte()
                if (nextPosition == length) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![index]
                index++
                position = nextPosition
                // Each later byte adds the next table entry minus 4, and the loop ends once length
                // bytes are written, putting the string into out[0].
                value = value + delta - 4
            }
        }
    }
}
