/*
 * Two stateless helpers. load wraps a loader call so each loaded list passes through the mapper
 * before it reaches the success callback, while failures go straight to the failure handler.
 * applySpan adds one default-styled span to a mapped text and keeps the same mapper.
 */
package o

class OnSizeChangedHelper {
    companion object {
        @JvmStatic
        fun load(loader: ListLoading.Loader, loadedNavMenuItemView: LoadedItem, nonSequentialEntry: ItemMapping.Mapper, options: LoadOptions, dropDownPreference: (LoadedItem) -> Unit, eventIdHandler: (LoadFailure) -> Unit): LoadRequest.Handle {
            return loader.load(loadedNavMenuItemView, options, { list ->
                dropDownPreference(nonSequentialEntry.map(list))
            }, eventIdHandler)
        }

        /**
         * The packed fontSize value supplies both the start and the end offset, and each offset is
         * passed through the text's mapper before the span range is built.
         */
        fun applySpan(fontSize: Long, pointersDownScope: MappedText): MappedText {
            val annotatedString = StyledText.Builder(pointersDownScope.text)
            val token = StyleToken.defaultToken()
            val currentValue = SpanAttributes(token = token)
            val orNull = pointersDownScope.mapper.map(PackedRange.start(fontSize))
            val orNull2 = pointersDownScope.mapper.map(PackedRange.end(fontSize))
            annotatedString.spans.add(StyledText.Builder.Range(currentValue, orNull, orNull2))
            val emptyText = annotatedString.build()
            return MappedText(emptyText, pointersDownScope.mapper)
        }
    }
}
