package o

/**
 * Only topBarVisible and portrait start true. The two String fields start empty and the other
 * flags start false.
 */
internal class BeanDescription(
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
    val tapToUnMuteClicked = storeOf(initialTapToUnMuteClicked, null)

    @JvmField
    val fullScreen = storeOf(initialFullScreen, null)

    @JvmField
    val topBarVisible = storeOf(initialTopBarVisible, null)

    @JvmField
    val inputText = storeOf(initialInputText, null)

    @JvmField
    val inputTextFocused = storeOf(initialInputTextFocused, null)

    @JvmField
    val pictureInPicture = storeOf(initialPictureInPicture, null)

    @JvmField
    val showSubtitles = storeOf(initialShowSubtitles, null)

    @JvmField
    val portrait = storeOf(initialPortrait, null)

    @JvmField
    val showSubtitlesButton = storeOf(initialShowSubtitlesButton, null)

    @JvmField
    val forceShowCountdown = storeOf(initialForceShowCountdown, null)

    @JvmField
    val thirdPartyOpened = storeOf(initialThirdPartyOpened, null)

    @JvmField
    val showPollAnswerButton = storeOf(initialShowPollAnswerButton, null)

    @JvmField
    val showHighlighted = storeOf(initialShowHighlighted, null)

    @JvmField
    val showPoll = storeOf(initialShowPoll, null)

    @JvmField
    val showSubtitlesSheet = storeOf(initialShowSubtitlesSheet, null)

    @JvmField
    val selectedAnswerId = storeOf(initialSelectedAnswerId, null)

    @JvmField
    val submitLoading = storeOf(initialSubmitLoading, null)

    companion object {
        // The saved list is positional. Its order must match the restore indices and the
        // constructor parameter order, so adding, removing or moving a field means changing all
        // three together.
        val saver = BeanSaver(
            saver = { it: BeanDescription ->
                listOf(
                    it.tapToUnMuteClicked.value(),
                    it.fullScreen.value(),
                    it.topBarVisible.value(),
                    it.inputText.value(),
                    it.inputTextFocused.value(),
                    it.pictureInPicture.value(),
                    it.showSubtitles.value(),
                    it.portrait.value(),
                    it.showSubtitlesButton.value(),
                    it.forceShowCountdown.value(),
                    it.thirdPartyOpened.value(),
                    it.showPollAnswerButton.value(),
                    it.showHighlighted.value(),
                    it.showPoll.value(),
                    it.showSubtitlesSheet.value(),
                    it.selectedAnswerId.value(),
                    it.submitLoading.value(),
                )
            },
            restore = { it: List<Any?> ->
                BeanDescription(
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
