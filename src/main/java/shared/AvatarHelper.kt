/*
 * Builds round letter avatars for question authors, participants and arbitrary text. Each builder
 * derives a label from the participant's initials, or from a Greek-letter code when no participant
 * name is present. It then picks a background colour by hashing a stable key into the COLORS
 * palette, so the same key always maps to the same colour.
 */
package shared

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.virtualsessions.model.Participant
import com.prirero.android.ui.virtualsessions.model.Question
import java.util.Locale
import o.LetterAvatarFactory
import kotlin.math.abs

object AvatarHelper {

    private val GREEK_LETTERS = arrayOf(
        "α", "β", "γ", "δ", "ε",
        "ζ", "η", "θ", "ι", "κ",
        "λ", "μ", "ν", "ξ", "ο",
        "π", "ρ", "ς", "σ", "τ",
        "υ", "φ", "χ", "ψ", "ω",
    )

    private val COLORS = arrayOf(
        "#6F1E00", "#705000", "#886F65",
        "#74564A", "#3B2823", "#B04021",
        "#CC3E20", "#80762C", "#457A3B",
        "#305C28", "#36685D", "#10828F",
        "#C4281B", "#C73461", "#B22F5B",
        "#7D1F4E", "#B52C61", "#9E50B6",
        "#8232A4", "#612794", "#431E87",
        "#9B2EF5", "#A60064", "#700041",
        "#775BBC", "#6041B1", "#7355F6",
        "#5823E1", "#5E6CBB", "#3466F6",
        "#2F65B9", "#1E499C", "#1A2679",
        "#001082", "#001082", "#00185A",
        "#DA1F77", "#965635", "#6162A9",
        "#7CA00D", "#529AA3", "#296FB4",
        "#264C41", "#596D79", "#495A63",
        "#757575", "#616161", "#212121",
        "#E46C51", "#D08015",
    )

    @JvmStatic
    fun fromQuestion(question: Question): LetterAvatarFactory {
        // Without a participant name, the label comes from the question id's hash, so anonymous
        // questions still get a repeatable label.
        val name = question.participant?.let { initials(it) } ?:
            greekLabel(question.id.hashCode())
        // The color is picked from the key's hash so it stays the same for one person
        val key = question.pid ?: question.id
        // With 50 palette entries, a key hash of 53 gives index 53 % 50 = 3, which is "#74564A".
        val color = Color.parseColor(COLORS[abs(key.hashCode()) % COLORS.size])
        return LetterAvatarFactory.Builder()
            .beginConfig()
            .endConfig()
            .round()
            .build(name, color)
    }

    @JvmStatic
    fun fromParticipant(participant: Participant) : LetterAvatarFactory {
        // Unlike fromQuestion, both the fallback label and the colour are keyed on pid alone.
        val name = participant.participant?.let { initials(it) } ?:
            greekLabel(participant.pid.hashCode())
        val key = participant.pid
        val color = Color.parseColor(COLORS[abs(key.hashCode()) % COLORS.size])
        return LetterAvatarFactory.Builder()
            .beginConfig()
            .endConfig()
            .round()
            .build(name, color)
    }

    fun fromText(text: String): LetterAvatarFactory {
        val builder = LetterAvatarFactory.Builder()
            .beginConfig()
            .textColor(ThemeHelper.Companion.getInstance().navigationBarTitleColor())
            .endConfig()
            .round()
        val themeHelper = ThemeHelper.Companion.getInstance()
        // The background is the loaded theme's navigation_bar background_color, falling back to
        // white when parseColor cannot use it.
        return builder.build(text, themeHelper.parseColor(themeHelper.loadedTheme().getDefault().path("navigation_bar").path("background_color").asText(), Color.WHITE))
    }

    @JvmStatic
    fun initials(name: String): String {
        // Splits on single spaces only, so "Ada Lovelace King" gives "AK". An empty name yields
        // "", and an empty last part from a trailing space adds nothing.
        val parts = name.split(" ")
        return buildString {
            append(parts.firstOrNull()?.getOrNull(0) ?: "")
            if (parts.size > 1) append(parts.lastOrNull()?.getOrNull(0) ?: "")
        }.uppercase(Locale.ROOT)
    }

    private fun greekLabel(hash: Int): String {
        val letter = GREEK_LETTERS[abs(hash) % GREEK_LETTERS.size]
        // For a hash of 27, the letter index is 27 % 25 = 2 ("γ") and the digit is 7, giving "γ7".
        val digit = abs(hash) % 10
        return "$letter$digit"
    }
}
