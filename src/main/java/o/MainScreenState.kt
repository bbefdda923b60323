/*
 * Holds one Compose MutableState per screen flag, so composables that read a value recompose when
 * it changes. The companion's saver flattens the seventeen current values into a list for saved
 * instance state. On restore, those values are passed positionally to the constructor, so the
 * rebuilt object starts from the saved values in fresh state holders. Restore casts each slot to
 * Boolean or String, and a slot holding the wrong type throws ClassCastException.
 */
package o

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver

/**
 * Only topBarVisible and portrait start true. The two String fields start empty and the other
 * flags start false.
 */
internal class MainScreenState(
    initialTapToUnMuteClicked: Boolean = false,
    initialFullScreen: Boolean = false,
    initialTopBarVisible: Boolean = true,
    initialInputText: String = "",
    initialInputTextFocused: Boolean = false,
    initialPictureInPicture: Boolean = false,
    initialShowSubtitles: Boolean = false,
    initialPortrait: Boolean = true,
    initialShowSubtitlesButton: Boolean = false,
    initialForceShowCountdown: Boolean = false,
    initialThirdPartyOpened: Boolean = false,
    initialShowPollAnswerButton: Boolean = false,
    initialShowHighlighted: Boolean = false,
    initialShowPoll: Boolean = false,
    initialShowSubtitlesSheet: Boolean = false,
    initialSelectedAnswerId: String = "",
    initialSubmitLoading: Boolean = false
) {
    @JvmField
    val tapToUnMuteClicked = mutableStateOf(initialTapToUnMuteClicked)

    @JvmField
    val fullScreen = mutableStateOf(initialFullScreen)

    @JvmField
    val topBarVisible = mutableStateOf(initialTopBarVisible)

    /**
     * inputText is saved at index 3 and is one of only two String slots. Restore casts that slot
     * with "as String", so a Boolean arriving there throws.
     */
    @JvmField
    val inputText = mutableStateOf(initialInputText)

    @JvmField
    val inputTextFocused = mutableStateOf(initialInputTextFocused)

    @JvmField
    val pictureInPicture = mutableStateOf(initialPictureInPicture)

    @JvmField
    val showSubtitles = mutableStateOf(initialShowSubtitles)

    @JvmField
    val portrait = mutableStateOf(initialPortrait)

    @JvmField
    val showSubtitlesButton = mutableStateOf(initialShowSubtitlesButton)

    @JvmField
    val forceShowCountdown = mutableStateOf(initialForceShowCountdown)

    @JvmField
    val thirdPartyOpened = mutableStateOf(initialThirdPartyOpened)

    @JvmField
    val showPollAnswerButton = mutableStateOf(initialShowPollAnswerButton)

    @JvmField
    val showHighlighted = mutableStateOf(initialShowHighlighted)

    @JvmField
    val showPoll = mutableStateOf(initialShowPoll)

    @JvmField
    val showSubtitlesSheet = mutableStateOf(initialShowSubtitlesSheet)

    /**
     * selectedAnswerId is saved at index 15, the other String slot. Like inputText, it is restored
     * with a cast to String.
     */
    @JvmField
    val selectedAnswerId = mutableStateOf(initialSelectedAnswerId)

    @JvmField
    val submitLoading = mutableStateOf(initialSubmitLoading)

    /**
     * listSaver stores a plain List, so every element must be storable in a Bundle, and Booleans
     * and Strings are. With the current order, restoring [false, false, true, "", ...] gives the
     * default top bar and an empty input text.
     */
    companion object {
        // The saved list is positional. Its order must match the restore indices and the
        // constructor parameter order, so adding, removing or moving a field means changing all
        // three together.
        val saver = listSaver(
            save = { it: MainScreenState ->
                listOf(
                    it.tapToUnMuteClicked.value,
                    it.fullScreen.value,
                    it.topBarVisible.value,
                    it.inputText.value,
                    it.inputTextFocused.value,
                    it.pictureInPicture.value,
                    it.showSubtitles.value,
                    it.portrait.value,
                    it.showSubtitlesButton.value,
                    it.forceShowCountdown.value,
                    it.thirdPartyOpened.value,
                    it.showPollAnswerButton.value,
                    it.showHighlighted.value,
                    it.showPoll.value,
                    it.showSubtitlesSheet.value,
                    it.selectedAnswerId.value,
                    it.submitLoading.value,
                )
            },
            restore = { it: List<Any?> ->
                MainScreenState(
                    it[0] as Boolean,
                    it[1] as Boolean,
                    it[2] as Boolean,
                    it[3] as String,
                    it[4] as Boolean,
                    it[5] as Boolean,
                    it[6] as Boolean,
                    it[7] as Boolean,
                    it[8] as Boolean,
                    it[9] as Boolean,
                    it[10] as Boolean,
                    it[11] as Boolean,
                    it[12] as Boolean,
                    it[13] as Boolean,
                    it[14] as Boolean,
                    it[15] as String,
                    it[16] as Boolean
                )
            }
        )
    }
}
