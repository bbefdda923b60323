package o

class PreferredLabelLambda(
    private val state: FocusableState,
    private val currentPage: FloatState<String?>,
    private val preferedLabels: List<String>
) : () -> String? {
    override fun invoke(): String? {
        // While the media session runs or zoom is on, the current label is kept unchanged.
        if (state.mediaSession.isInProgress() || GrantedConsentProvider.isZoomConfigured()) return currentPage.value

        val list = state.measurer.getViewportInfo().getVisibleItems().toMutableList()
        val viewport = state.measurer.getViewportInfo()
        val viewportEnd = viewport.getViewportSize() + viewport.getViewportStartOffset()
        val viewportStart = viewport.getViewportStartOffset()

        // Skip items at the edges that are only partly inside the viewport.
        if (
            (list.last().getOffset() + list.last().getSize()) *
            0.85 > viewportEnd
        ) list.removeLast()
        if (list.firstOrNull()?.let { it.getOffset() * 0.85 < viewportStart } == true
        ) list.removeFirst()

        // The first remaining item whose key is a preferred label wins; a non-String key gives
        // null.
        val chosen = list.firstOrNull { it.getKey() in preferedLabels }
        return (chosen?.getKey() as? String)

    }
}
