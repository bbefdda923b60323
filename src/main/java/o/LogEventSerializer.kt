/*
 * Groups several independent helpers: a serializer that cleans a log event's tags, attributes and
 * user extra info before writing it as a string, and a mapper wrapper that drops events a user
 * mapper nulls or replaces. A platform locale list adapter and a color model come with them. The
 * model converts ARGB integers into CAM16-style appearance values and back. Each Cam16 is built
 * only by the companion factories, which derive every stored field from one color or from J, C and
 * h. toInt reads only hue, chroma and lightness.
 */
package o

import android.os.LocaleList
import com.datadog.android.log.model.LogEvent
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class LogEventSerializer
/**
 * The private constructor takes the validator, so every public instance uses the default scrubber.
 */
private constructor(
    private val attributeValidator: AttributeValidator
) : Serializer {

    constructor() : this(
        DefaultAttributeScrubber()
    )

    // The argument must be a LogEvent, because the cast throws otherwise.
    override fun serialize(log: Any): String {
        log as LogEvent
        // The tag string is split on commas, validated item by item and joined again, so "a,b" is
        // checked as "a" and "b".
        val scrubbedTags = attributeValidator.validate(log.ddtags.split(",")).joinToString(",")
        // Entries whose scrubbed key is blank are removed after validation, so an empty or
        // whitespace key never reaches the output.
        val scrubbedAttributes = attributeValidator.validateAttributes(
            log.additionalProperties
        ).filterKeys { it.isNotBlank() }

        // A null user stays null; otherwise only its extra info map is scrubbed and a copy is
        // built around it.
        val user = log.usr?.let {
            val scrubbedUserExtraInfo = attributeValidator.validateAttributes(it.IconCompatParcelizer, "usr", "user extra information")
            LogEvent.AudioAttributesImplApi26Parcelizer.RemoteActionCompatParcelizer(it, scrubbedUserExtraInfo)
        }

        // The cleaned pieces are combined with the original event first, and only the result is
        // turned into a string.
        return LogEvent.write(
            log,
            user,
            scrubbedTags,
            scrubbedAttributes
        ).write().toString()
    }

    // Lets an event through only when the wrapped mapper returns the very object it was given.
    class CheckedLogEventMapper(private val mapper: EventMapper<LogEvent>) :
        EventMapper<Any> {
        override fun map(log: Any): LogEvent? {
            log as LogEvent
            val mappedLog = mapper.map(log)

            return when {
                mappedLog == null -> {
                    Loggers.get().log(
                        String.format(
                            Locale.US,
                            ERROR_NULL,
                            log
                        )
                    )
                    null
                }

                // Identity rather than equality is compared, so an equal but newly built event is
                // still logged and dropped.
                mappedLog !== log -> {
                    Loggers.get().log(
                        String.format(
                            Locale.US,
                            ERROR_INSTANCE,
                            log
                        )
                    )
                    null
                }

                else -> mappedLog
            }
        }

        companion object {
            private const val ERROR_NULL =
                "LogEventMapper: the returned mapped object was null." +
                    " This event will be dropped: %s"
            private const val ERROR_INSTANCE =
                "LogEventMapper: the returned mapped object was not the same instance" +
                    " as the original object. This event will be dropped: %s"
        }
    }

    // Delegates indexing, size, hashing and text to the platform list. Equality compares it with
    // whatever the other wrapper's getLocaleList returns.
    class PlatformLocaleList(
        private val localeList: LocaleList
    ) : LocaleListWrapper {

        override fun equals(other: Any?): Boolean {
            other as LocaleListWrapper

            return localeList == other.getLocaleList()
        }

        override fun get(index: Int) = localeList.get(index)

        override fun getLocaleList(): Any = localeList

        override fun hashCode() = localeList.hashCode()

        override fun size() = localeList.size()

        override fun toString() = localeList.toString()
    }

    // The constructor is private, so instances come only from fromInt or fromJch.
    class Cam16 private constructor(var hue: Float,
                                    var chroma: Float,
                                    var lightness: Float,
                                    private var brightness: Float,
                                    private var colorfulness: Float,
                                    private var saturation: Float,
                                    var jPrime: Float,
                                    var a: Float,
                                    var b: Float) {
        /**
         * Rebuilds an ARGB color from hue, chroma and lightness under the given viewing
         * conditions, reversing the steps of fromInt.
         */
        fun toInt(vc: ViewingConditions): Int {
            // Zero chroma or lightness yields alpha 0 instead of dividing by sqrt(0).
            val alpha = if (chroma == 0.0f || lightness == 0.0f) 0.0f else chroma / sqrt(lightness / 100.0).toFloat()

            val t = (alpha / (1.64 - 0.29.pow(vc.n.toDouble())).pow(0.73)).
                pow(1.0 / 0.9).
                toFloat()

            val hRad = (hue * 3.1415927f / 180.0f).toDouble()

            val eHue = (cos(2.0 + hRad) + 3.8).toFloat()

            // The achromatic response is recovered from lightness by the inverse exponent of the
            // one fromInt uses for J.
            val ac = vc.aw * (lightness / 100.0).pow(1.0 / vc.c / vc.z).toFloat()

            val p2 = ac / vc.nbb

            val hSin = sin(hRad).toFloat()
            val hCos = cos(hRad).toFloat()

            // Solves for the scale of the opponent components; a and b are then its cosine and
            // sine parts.
            val gamma = (0.305f + p2) * 23.0f * t /
                (eHue * 0.25f * 3846.1538f * vc.nc * vc.ncb * 23.0f + 11.0f * t * hCos + t * 108.0f * hSin)

            val a = hCos * gamma
            val b = gamma * hSin
            val p2Scaled = p2 * 460.0f
            val r = (451.0f * a + p2Scaled + 288.0f * b) / 1403.0f
            val g = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f
            val bl = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f

            // Undoes the compression: the magnitude is inverted and the sign of r is restored
            // afterwards.
            val des = Math.max(0.0,
                Math.abs(r).
                    times(27.13).
                    div(400.0 - Math.abs(r))).
                toFloat()

            val redSign = Math.signum(r.toDouble()).toFloat()
            val redC = redSign * (100.0f / vc.fl) * des.toDouble().pow(2.380952380952381).toFloat()

            val ges = Math.max(0.0,
                Math.abs(g).
                    times(27.13).
                    div(400.0 - Math.abs(g))).
                toFloat()

            val greenSign = Math.signum(g.toDouble()).toFloat()

            val greenC = greenSign * (100.0f / vc.fl) * ges.toDouble().pow(2.380952380952381).toFloat()


            val bes = Math.max(0.0,
                Math.abs(bl).
                    times(27.13).
                    div(400.0 - Math.abs(bl))).
                toFloat()

            val blueSign = Math.signum(bl.toDouble()).toFloat()
            val blueC = blueSign * (100.0f / vc.fl) * bes.toDouble().pow(2.380952380952381).toFloat()

            // Dividing by rgbD removes the per-channel factor that fromInt multiplied in.
            val rF = redC / vc.rgbD[0]
            val gF = greenC / vc.rgbD[1]
            val bF = blueC / vc.rgbD[2]

            val matrix = CamMatrices.xyzToRgb

            // The matrix mixes the three channels back into linear RGB before packing the integer.
            return RgbConversions.argbFromLinearRgb(
                matrix[0][0] * rF + matrix[0][1] * gF + matrix[0][2] * bF,
                matrix[1][0] * rF + matrix[1][1] * gF + matrix[1][2] * bF,
                rF * matrix[2][0] + gF * matrix[2][1] + bF * matrix[2][2]
            )
        }


        companion object {

            /**
             * Linearizes the color, transforms and scales it per channel, then compresses each
             * channel. From the compressed values it derives the opponent axes, hue and the
             * remaining appearance values.
             */
            fun fromInt(argb: Int, vc: ViewingConditions): Cam16 {
                val redL = CamMatrices.linearize(argb)

                val matrix = CamMatrices.rgbToXyz

                val rF = vc.rgbD[0] * (redL[0] * matrix[0][0] + redL[1] * matrix[0][1] + redL[2] * matrix[0][2])
                val gF = vc.rgbD[1] * (redL[0] * matrix[1][0] + redL[1] * matrix[1][1] + redL[2] * matrix[1][2])
                val bF = vc.rgbD[2] * (redL[0] * matrix[2][0] + redL[1] * matrix[2][1] + redL[2] * matrix[2][2])

                val rScaledDiscounted = (vc.fl * abs(rF) / 100.0).pow(0.42).toFloat()
                val gScaledDiscounted = (vc.fl * abs(gF) / 100.0).pow(0.42).toFloat()
                val bScaledDiscounted = (vc.fl * abs(bF) / 100.0).pow(0.42).toFloat()
                // Compression keeps the sign of each channel, so a negative channel stays
                // negative.
                val rPrime = Math.signum(rF) * 400.0f * rScaledDiscounted / (rScaledDiscounted + 27.13f)
                val gPrime = Math.signum(gF) * 400.0f * gScaledDiscounted / (gScaledDiscounted + 27.13f)
                val bPrime = Math.signum(bF) * 400.0f * bScaledDiscounted / (bScaledDiscounted + 27.13f)
                val a = (rPrime * 11.0 + gPrime * -12.0 + bPrime).toFloat() / 11.0f
                val b = (rPrime + gPrime - bPrime * 2.0).toFloat() / 9.0f
                val u = (20.0f * rPrime + 20.0f * gPrime + 21.0f * bPrime) / 20.0f
                val p2 = (40.0f * rPrime + 20.0f * gPrime + bPrime) / 20.0f
                val atan2 = atan2(b, a)
                val atanDegrees = atan2 * 180.0f / 3.1415927f
                // atan2 gives −180 to 180 degrees, so −90 becomes 270.
                val hue = if (atanDegrees < 0.0f) {
                    atanDegrees + 360.0f
                } else if (atanDegrees >= 360.0f) {
                    atanDegrees - 360.0f
                } else {
                    atanDegrees
                }
                val hueRadians = hue * 3.1415927f / 180.0f
                val ac = p2 * vc.nbb / vc.aw
                // J comes from the achromatic response raised to c·z and scaled to 100.
                val j = 100.0f * ac.toDouble().pow((vc.c * vc.z).toDouble()).toFloat()

                val q = vc.flRoot * (4.0f / vc.c * sqrt(j / 100.0f) * (vc.aw + 4.0f))
                // Hues below 20.14 are shifted up a turn: a hue of 10 is used as 370.
                val huePrime = if (hue < 20.14) 360.0f + hue else hue
                val eHue = (cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8).toFloat() * 0.25f
                val p1 = eHue * 3846.1538f * vc.nc * vc.ncb
                val t = p1 * sqrt(a * a + b * b) / (u + 0.305f)
                // Chroma, colorfulness and saturation are all derived from alpha, built from t and
                // the n term.
                val alpha = (1.64 - 0.29.pow(vc.n.toDouble())).pow(0.73).toFloat() * t.toDouble().pow(0.9).toFloat()
                //Chroma
                val c = alpha * sqrt(j / 100.0).toFloat()
                // M
                val m = c * vc.flRoot
                // S
                val s = 50.0f * sqrt(alpha * vc.c / (vc.aw + 4.0f))
                //JPrime
                val jPrime = 1.7f * j / (1.0f + 0.007f * j)
                // MPrime
                val y = 43.85965f * ln(1.0f + 0.0228f * m)
                // A
                val f = y * cos(hueRadians.toDouble()).toFloat()
                // B
                val g = y * sin(hueRadians.toDouble()).toFloat()

                // Q, M and S fill brightness, colorfulness and saturation in that order.
                val cam =  Cam16(hue,
                    c,
                    j,
                    q,
                    m,
                    s,
                    jPrime,
                    f,
                    g)

                return cam
            }

            /**
             * Builds the same fields from given J, C and hue without touching a color, for use
             * with toInt.
             */
            fun fromJch(j: Float, c: Float, h: Float, vc: ViewingConditions): Cam16 {
                val q = 4.0f / vc.c * sqrt(j / 100.0).toFloat() * (vc.aw + 4.0f) * vc.flRoot
                val m = vc.flRoot * c
                val alpha = c / sqrt(j / 100.0).toFloat()
                val s = 50.0f * sqrt(alpha * vc.c / (vc.aw + 4.0f))
                val hueRadians = 3.1415927f * h / 180.0f
                val jPrime = 1.7f * j / (0.007f * j + 1.0f)
                // The log-compressed colorfulness feeds aPrime and bPrime, split by the hue angle.
                val mPrime = ln(m * 0.0228 + 1.0).toFloat() * 43.85965f
                val aPrime = mPrime * cos(hueRadians.toDouble()).toFloat()
                val bPrime = sin(hueRadians.toDouble()).toFloat() * mPrime
                val cam = Cam16(
                    h,
                    c,
                    j,
                    q,
                    m,
                    s,
                    jPrime,
                    aPrime,
                    bPrime
                )
                return cam
            }
        }
    }
}
