/*
 * Sends analytics events to a remote endpoint and also tints surface-colored values with a
 * theme-driven overlay. The handle method accepts an event only when a current session config
 * exists, a path is set, the event is a PrireRoAnalyticsEvent and doNotTrack is false. It then
 * launches a coroutine that waits the event's jitter, builds the URL, converts the event to a map
 * and passes both to the sender. Glow stands apart: it resolves theme attributes once when
 * constructed and tints only colors whose opaque form equals the surface color.
 */
package o

import android.content.Context
import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.ColorUtils
import app.BaseEvent
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.resources.MaterialAttributes
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ln1p
import kotlin.math.min
import kotlin.math.roundToInt
import shared.AppComponents

class EventForwarder private constructor(
    val source: EventSession,
    val sender: EventSender,
    val mapper: ObjectMapper,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : EventFilter {
    constructor() : this(
        AppComponents.eventConfig(),
        AppComponents.eventSender(),
        ObjectMapperFactory.getObjectMapper(),
        AppComponents.scope,
        Dispatchers.IO
    )

    override fun handle(event: BaseEvent): Boolean {
        // The path is read once, before the launch, so the coroutine uses this captured value.
        val path = AppConfig.get().path

        // Returns true as soon as the send is scheduled; a delay, a throw or a failed send inside
        // the coroutine does not change this result.
        return if (source.currentEvent != null &&
            !path.isNullOrEmpty() &&
            event is PrireRoAnalyticsEvent &&
            !event.doNotTrack
        )  {
            scope.launch(dispatcher) {
                delay(event.jitter)
                // source.currentEvent is read again after the delay because it may have become null since
                // the check; if so, this throws inside the coroutine and nothing is sent.
                val eventConfig = source.currentEvent ?: throw UninitializedPropertyAccessException("")
                // The node URL and path are joined by plain concatenation, so nodeUrl "A" with
                // path "/p" gives "A/p?platform=android".
                val url = Uri.parse(eventConfig.nodeUrl + path)
                        .buildUpon()
                        .appendQueryParameter("platform","android")
                        .build()
                        .toString()
                // The mapper turns the event's properties into a map through Jackson's normal
                // serialization rules.
                sender.send(
                        url,
                        mapper.convertValue(event, object : TypeReference<Map<String, Any>>() {})
                )
            }
            true
        } else {
            false
        }
    }

    /**
     * Reports enabled and available whatever the context is.
     */
    override fun isEnabled(): Boolean = true

    override fun isAvailable(context: Context): Boolean = true

    class Glow private constructor(var enabled: Boolean, private val fillColor: Int, private val shadowColor: Int, val matchColor: Int, private val density: Float) {
        private constructor() : this(
                false,
                0,
                0,
                0,
                0f
        )

        /**
         * Missing theme attributes fall back to false or 0, and a false flag leaves every color
         * unchanged.
         */
        constructor(context: Context) : this(
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, R.attr.colorSurface, 0),
                context.resources.displayMetrics.density
        )

        // Blends the fill color over the opaque color with a strength that grows with max relative to density,
        // then restores the original alpha.
        private fun tint(color: Int, max: Float): Int {
            // The strength is 0 unless both density and max are positive, and it is capped at 1.
            // For example, density 2 and max 8 give (ln 5 × 4.5 + 2) / 100 ≈ 0.092.
            val f = if (density > 0f && max > 0f) {
                min((ln1p(max / density) * 4.5f + 2f) / 100f, 1f)
            } else {
                0f
            }
            val alpha = Color.alpha(color)
            val opaque = ColorUtils.setAlphaComponent(color, 255)
            // The fill alpha is scaled by the strength, so an opaque fill at 0.092 gets alpha 24
            // before it is composited.
            var tinted = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(fillColor, (Color.alpha(fillColor) * f).roundToInt()), opaque)
            // The shadow layer is added only when some tint was applied. It uses a fixed alpha of
            // 5, since 5.1 rounds to 5.
            if (f > 0f && shadowColor != 0) {
                tinted = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(shadowColor, SPREAD), tinted)
            }
            // Putting back the input's alpha keeps translucent colors translucent after the opaque
            // blend.
            return ColorUtils.setAlphaComponent(tinted, alpha)
        }

        /**
         * The match ignores alpha, so any translucent version of the surface color is tinted too.
         */
        fun tintIfMatched(color: Int, max: Float): Int = if (enabled && ColorUtils.setAlphaComponent(color, 255) == matchColor) tint(color, max) else color

        companion object {
            private val SPREAD = 5.1.roundToInt()
        }
    }

}
