/*
 * Holds two kinds of work. As a Runnable, it releases a capture session by decrementing the use
 * count of each of its surfaces. Its companion draws an ImageBitmap in Compose and encodes text
 * into a barcode bitmap. bitmapImage remembers a BitmapPainter for the bitmap and passes it to
 * painterImage, which builds semantics, clip and paint modifiers and emits one layout node
 * directly through the composer's group and node calls, whose starts and ends must stay balanced
 * and in order. encode picks a character set, asks MultiFormatWriter for a bit matrix at high
 * error correction and turns that matrix into a black-and-white ARGB bitmap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package o

import androidx.compose.ui.Modifier
import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.google.zxing.common.BitMatrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

class QrCodeBitmapTask() : Runnable {
    /**
     * Read by run, which dereferences it with !!, so it must be set before the task runs.
     */
    @JvmField
    var session: ProcessingCaptureSession? = null

    constructor(session: ProcessingCaptureSession?) : this() {
        this.session = session
    }

    companion object {
        @JvmStatic
        fun bitmapImage(
            modifier: ImageBitmap,
            text: String?,
            rootBox: Modifier,
            composer: Composer
        ) {
            // Each group opened here is closed in reverse order; this outer group ends only after
            // painterImage returns.
            composer.startReplaceableGroup(-1396260732)
            val semantics = Alignment.Center
            val menu = ContentScale.Fit
            val onClick = DrawScope.DefaultFilterQuality
            // Remembers one painter per bitmap
            composer.startReplaceableGroup(1157296644)
            // True when the bitmap differs from the one recorded for this slot in the previous
            // composition.
            val changed = composer.changed(modifier)
            var f = composer.rememberedValue()
            // Composer.Empty marks a slot that was never written, which is the case on first
            // composition.
            if (changed || f === Composer.Empty) {
                val srcOffset = IntOffset.Zero
                val width = modifier.width
                // Zero offset plus the bitmap's full width and height makes the painter draw the
                // whole bitmap.
                val srcSize = IntSize(width, modifier.height)
                val painter = BitmapPainter(modifier, srcOffset, srcSize)
                painter.filterQuality = onClick
                composer.updateRememberedValue(painter)
                f = painter
            }
            composer.endReplaceableGroup()
            // A default mask of 0 means painterImage takes every argument exactly as passed here.
            painterImage(f as BitmapPainter, text, rootBox, semantics, menu, 1.0f, null, composer, 56, 0)
            composer.endReplaceableGroup()
        }

        @JvmStatic
        @OptIn(InternalComposeApi::class)
        fun painterImage(
            modifier: Painter,
            text: String?,
            rootBox: Modifier?,
            semantics: Alignment?,
            menu: ContentScale?,
            weight: Float,
            onAction: ColorFilter?,
            composer: Composer,
            changed: Int,
            default: Int
        ) {
            if (isTraceInProgress()) {
                // Trace hook for "androidx.compose.foundation.Image (Image.kt:235)"; nothing is recorded
                Unit
            }
            // A restart group lets this call be recomposed alone through the updateScope lambda at
            // the end.
            val restarted = composer.startRestartGroup(1142754848)
            // A set bit in the default mask selects the default value for that argument
            val rootBoxValue = if ((default and 4) != 0) Modifier else rootBox
            // For example, a mask of 0x30 sets bits 0x10 and 0x20, so menu becomes
            // ContentScale.Fit and weight becomes 1.0f, while the other arguments keep their
            // passed values.
            val semanticsValue = if ((default and 8) != 0) Alignment.Center else semantics
            val menuValue = if ((default and 0x10) != 0) ContentScale.Fit else menu
            val weightValue = if ((default and 0x20) != 0) 1.0f else weight
            val onActionValue = if ((default and 0x40) != 0) null else onAction
            restarted.startReplaceableGroup(-816794123)
            val semanticsModifier: Modifier
            // Only non-null text adds a content description and the Image role; null text leaves a
            // plain Modifier with no semantics.
            if (text != null) {
                val base = Modifier
                restarted.startReplaceableGroup(1157296644)
                // The semantics lambda is rebuilt only when the text changes, so unchanged text
                // reuses the remembered lambda.
                val textChanged = restarted.changed(text)
                var properties = restarted.rememberedValue()
                if (textChanged || properties === Composer.Empty) {
                    val block: (SemanticsPropertyReceiver) -> Unit = { type ->
                        type.contentDescription = text
                        type.role = Role.Image
                    }
                    properties = block
                    restarted.updateRememberedValue(properties)
                }
                restarted.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                semanticsModifier = base.semantics(false, properties as Function1<SemanticsPropertyReceiver, Unit>)
            } else {
                semanticsModifier = Modifier
            }
            restarted.endReplaceableGroup()
            // rootBoxValue must be non-null here; when bit 4 of the mask is set, it is the empty
            // Modifier.
            val combined = rootBoxValue!!.then(semanticsModifier)
            // Clipping first keeps the painted image inside the node's bounds; a null alignment or
            // content scale falls back to Center or Fit.
            val painted = combined.clipToBounds().paint(
                modifier, true, semanticsValue ?: Alignment.Center, menuValue ?: ContentScale.Fit, weightValue, onActionValue
            )
            // The image has no children: it takes the smallest size its constraints allow
            val measurePolicy = MeasurePolicy { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
            // Lays out a single node that draws the painter
            restarted.startReplaceableGroup(-1323940314)
            // These locals are read once per composition and pushed onto the node below.
            val density: Density = restarted.consume(LocalDensity)
            val layoutDirection: LayoutDirection = restarted.consume(LocalLayoutDirection)
            val viewConfiguration: ViewConfiguration = restarted.consume(LocalViewConfiguration)
            val function0: Function0<ComposeUiNode> = ComposeUiNode.Constructor
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val materializerOf = materializerOf(painted) as Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>
            if (restarted.applier !is Applier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            // On first insertion a new node is created; on later compositions the existing node is
            // reused.
            restarted.startReusableNode()
            if (restarted.inserting) {
                restarted.createNode(function0)
            } else {
                restarted.useNode()
            }
            restarted.disableReusing()
            // Updater.set applies a value only on insertion or when it differs from the last
            // recorded one, so unchanged settings do no work.
            Updater<ComposeUiNode>(restarted).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(restarted).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(restarted).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(restarted).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            restarted.enableReusing()
            // Applies the painted modifier chain to the node.
            materializerOf.invoke(SkippableUpdater<ComposeUiNode>(restarted), restarted, 0)
            // These empty nested groups stand in for the node's content, which is empty.
            restarted.startReplaceableGroup(2058660585)
            restarted.startReplaceableGroup(-2077995625)
            restarted.endReplaceableGroup()
            restarted.endReplaceableGroup()
            // Closes the node opened by startReusableNode.
            restarted.endNode()
            restarted.endReplaceableGroup()
            // A null scope means no recomposition of this call was registered, so no restart
            // lambda is needed.
            val scope = restarted.endRestartGroup()
            if (scope != null) {
                // Recomposes with the already resolved values and the same mask, so any defaulted
                // arguments resolve to the same values again.
                scope.updateScope { next: Composer, _: Int ->
                    painterImage(
                        modifier, text, rootBoxValue, semanticsValue, menuValue, weightValue, onActionValue,
                        next, changed or 1, default
                    )
                }
            }
            if (isTraceInProgress()) {
                Unit
            }
        }

        /**
         * Returns "UTF-8" at the first character whose code is above 255, else null; for example
         * "café" gives null because é is 233, "€" (8364) gives "UTF-8", and an empty string gives
         * null.
         */
        private fun needsUtf8(str: CharSequence): String? {
            var i = 0
            val length: Int = str.length
            while (i < length) {
                if (str[i].code > 255) {
                    return "UTF-8"
                }
                i++
            }
            return null
        }

        @JvmStatic
        @Throws(WriterException::class)
        fun encode(contentsToEncode: String?, barcodeFormat: BarcodeFormat, desiredMeteredSize: Int): Bitmap? {
            // Null contents and a negative size throw; a size of zero passes these checks.
            if (contentsToEncode == null) {
                throw RuntimeException("ContentsToEncode is NULL!")
            }

            if (desiredMeteredSize < 0) {
                throw RuntimeException("pixel dimension is a negative number!")
            }

            // The character set hint is added only when some character needs more than one byte;
            // otherwise the writer's default applies.
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            val encoding = needsUtf8(contentsToEncode)
            if (encoding != null) {
                hints[EncodeHintType.CHARACTER_SET] = encoding
            }
            // H is the highest QR error correction level.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            val writer = MultiFormatWriter()
            val result: BitMatrix
            try {
                // The same size is requested for width and height; an IllegalArgumentException
                // from the writer turns into a null result, while a WriterException reaches the
                // caller.
                result = writer.encode(contentsToEncode, barcodeFormat, desiredMeteredSize, desiredMeteredSize, hints)
            } catch (e: IllegalArgumentException) {
                return null
            }
            val width = result.width
            val height = result.height
            // Pixels are stored row by row: index y*width + x, so in a 3-wide matrix the pixel at
            // x=2, y=1 sits at index 5.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // A set module becomes black and a clear one white.
                    pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals the width because the array holds rows back to back with no
            // padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

            return bitmap
        }
    }

    override fun run() {
        // Both the session and its config are dereferenced with !!; each surface in the config has
        // its use count decremented once.
        val surfaces = session!!.sessionConfig!!.surfaces
        for (surface in surfaces) {
            surface.decrementUseCount()
        }
    }
}
