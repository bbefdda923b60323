@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.ui.Modifier
import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.unit.LayoutDirection
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

class QrCodeBitmapTask() : Runnable {
    @JvmField
    var session: ProcessingCaptureSession? = null

    constructor(session: ProcessingCaptureSession?) : this() {
        this.session = session
    }

    companion object {
        @JvmStatic
        fun bitmapImage(
            modifier: ImageBitmapData,
            text: String?,
            rootBox: Modifier,
            composer: UiComposer
        ) {
            composer.startReplaceableGroup(-1396260732)
            val semantics = ContentAlignment.Companion.center()
            val menu = ContentScaling.Companion.fit()
            val onClick = FilterMode.Companion.standard()
            // Remembers one painter per bitmap
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(modifier)
            var f = composer.rememberedValue()
            // Builds a new painter only on the first composition or when a different bitmap is
            // passed; otherwise the remembered one is reused.
            if (changed || f === UiComposer.Companion.empty()) {
                val srcOffset = PixelOffset.zero()
                val width = modifier.width()
                // Packs width into the high 32 bits and height into the low 32; masking the height
                // keeps a negative Int from sign-extending over the width. Example: 100 x 50 packs
                // as (100 shl 32) or 50.
                val srcSize = PixelSize.fromPacked((modifier.height().toLong() and 0xffffffffL) or (width.toLong() shl 32))
                val painter = BitmapContentPainter(modifier, srcOffset, srcSize, 0.toByte())
                painter.filterQuality = onClick
                composer.updateRememberedValue(painter)
                f = painter
            }
            composer.endReplaceableGroup()
            // The default mask is 0, so every optional argument here is passed explicitly.
            painterImage(f as BitmapContentPainter, text, rootBox, semantics, menu, 1.0f, null, composer, 56, 0)
            composer.endReplaceableGroup()
        }

        @JvmStatic
        fun painterImage(
            modifier: ContentPainter,
            text: String?,
            rootBox: Modifier?,
            semantics: ContentAlignment?,
            menu: ContentScaling?,
            weight: Float,
            onAction: TintFilter?,
            composer: UiComposer,
            changed: Int,
            default: Int
        ) {
            val tracer = ComposerTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Trace hook for "androidx.compose.foundation.Image (Image.kt:235)"; nothing is recorded
                if (ComposerTracing.tracer != null) {
                    Unit
                }
            }
            val restarted = composer.startRestartGroup(1142754848)
            // A set bit in the default mask selects the default value for that argument
            val rootBoxValue = if ((default and 4) != 0) Modifier else rootBox
            val semanticsValue = if ((default and 8) != 0) ContentAlignment.Companion.center() else semantics
            val menuValue = if ((default and 0x10) != 0) ContentScaling.Companion.fit() else menu
            val weightValue = if ((default and 0x20) != 0) 1.0f else weight
            val onActionValue = if ((default and 0x40) != 0) null else onAction
            restarted.startReplaceableGroup(-816794123)
            val semanticsModifier: Modifier
            if (text != null) {
                val base = Modifier
                restarted.startReplaceableGroup(1157296644)
                val textChanged = restarted.changed(text)
                var properties = restarted.rememberedValue()
                // The semantics block is rebuilt only when the text changes, so the same
                // description text keeps the same remembered lambda.
                if (textChanged || properties === UiComposer.Companion.empty()) {
                    val block: (TextFieldType) -> Unit = { type ->
                        SemanticsSetters.setContentDescription(type, text)
                        SemanticsSetters.setRole(type, ContentRole.image())
                    }
                    properties = block
                    restarted.updateRememberedValue(properties)
                }
                restarted.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                semanticsModifier = SemanticsModifiers.semantics(base, false, properties as Function1<TextFieldType, Unit>)
            } else {
                // A null text adds no content description or image role.
                semanticsModifier = Modifier
            }
            restarted.endReplaceableGroup()
            // rootBox must be non-null unless bit 4 of the default mask is set, or this throws.
            val combined = rootBoxValue!!.then(semanticsModifier)
            val painted = PainterModifiers.paint(
                LayerModifiers.layer(combined, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, null, 0L, 0L, 61439),
                modifier, false, semanticsValue, menuValue, weightValue, onActionValue, 2
            )
            val measurePolicy = ImageMeasurePolicy.INSTANCE as LayoutMeasurePolicy
            // Lays out a single node that draws the painter
            restarted.startReplaceableGroup(-1323940314)
            val density = restarted.consume(UiCompositionLocals.density()) as ScreenDensity
            val layoutDirection = restarted.consume(UiCompositionLocals.layoutDirection()) as LayoutDirection
            val viewConfiguration = restarted.consume(UiCompositionLocals.viewConfiguration()) as TabRowState
            val function0: Function0<ScaffoldSlots> = ScaffoldSlots.Companion.nodeFactory()
            val content = MaterializeContent(painted)
            val lambda = ComposableLambdaImpl(-1586257396, true, null)
            lambda.update(content)
            @Suppress("UNCHECKED_CAST")
            val materializerOf = lambda as Function3<Any?, UiComposer, Int, Any?>
            // The node can only be created under a layout-node applier; any other applier throws.
            if (restarted.applier() !is LayoutNodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            restarted.startReusableNode()
            // Creates a node while inserting, otherwise reuses the one already in the slot.
            if (restarted.inserting()) {
                restarted.createNode(function0)
            } else {
                restarted.useNode()
            }
            restarted.disableReusing()
            // The four setters run between disabling and re-enabling reuse, before the modifier is
            // materialized on the node.
            NodeUpdater.update(restarted, measurePolicy, ScaffoldSlots.Companion.measurePolicySetter())
            NodeUpdater.update(restarted, density, ScaffoldSlots.Companion.densitySetter())
            NodeUpdater.update(restarted, layoutDirection, ScaffoldSlots.Companion.layoutDirectionSetter())
            NodeUpdater.update(restarted, viewConfiguration, ScaffoldSlots.Companion.viewConfigurationSetter())
            restarted.enableReusing()
            materializerOf.invoke(SkippableNodeUpdater<Any?>(restarted), restarted, 0)
            restarted.startReplaceableGroup(2058660585)
            restarted.startReplaceableGroup(-2077995625)
            restarted.endReplaceableGroup()
            restarted.endReplaceableGroup()
            restarted.endNode()
            restarted.endReplaceableGroup()
            val scope = restarted.endRestartGroup()
            if (scope != null) {
                // The restart replays with the resolved arguments and the same default mask, with
                // bit 0 of the changed flags set.
                scope.updateScope { next: Any?, _: Any? ->
                    painterImage(
                        modifier, text, rootBoxValue, semanticsValue, menuValue, weightValue, onActionValue,
                        next as UiComposer, changed or 1, default
                    )
                }
            }
            val endTracer = ComposerTracing.tracer
            if (endTracer != null && endTracer.isTraceInProgress() && ComposerTracing.tracer != null) {
                Unit
            }
        }

        /**
         * Returns "UTF-8" if any character is above 255, which is outside ISO-8859-1. Otherwise it
         * returns null so no charset hint is set. An empty string gives null.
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
            if (contentsToEncode == null) {
                throw RuntimeException("ContentsToEncode is NULL!")
            }

            // Zero is accepted and passed to the writer unchanged.
            if (desiredMeteredSize < 0) {
                throw RuntimeException("pixel dimension is a negative number!")
            }

            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            val encoding = needsUtf8(contentsToEncode)
            if (encoding != null) {
                hints[EncodeHintType.CHARACTER_SET] = encoding
            }
            // Level H is the highest QR error-correction level; it recovers about 30% of damaged
            // codewords.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            val writer = QrMatrixWriter()
            val result: PixelMatrix
            try {
                result = writer.encode(contentsToEncode, barcodeFormat, desiredMeteredSize, desiredMeteredSize, hints)
            } catch (e: IllegalArgumentException) {
                return null
            }
            // Size comes from the matrix and may differ from the requested size.
            val width = result.width
            val height = result.height
            // One ARGB int per module in row-major order; a 200 x 200 matrix needs 40000 entries.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Stride equals the width because rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

            return bitmap
        }
    }

    override fun run() {
        // Requires a session; run() throws if it was never set.
        val surfaces = session!!.IconCompatParcelizer
        for (surface in surfaces) {
            surface.write()
        }
    }
}
