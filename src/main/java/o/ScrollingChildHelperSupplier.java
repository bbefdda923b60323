package o;

public final class ScrollingChildHelperSupplier implements measureChildCollapseMargins.read<getScrollingChildHelper> {

    private final hasSerializationFeatures<dispatchSaveInstanceState> preProcessing;
    private final hasSerializationFeatures<dispatchSaveInstanceState> postProcessing;
    private final hasSerializationFeatures<addOnChildAttachStateChangeListener> recordingInterception;
    private final hasSerializationFeatures<findNamingStrategy.read> recordingStrategy;
    private final hasSerializationFeatures<isAnnotationBundle> recordingPrefStrategy;

    public ScrollingChildHelperSupplier(hasSerializationFeatures<dispatchSaveInstanceState> preProcessing, hasSerializationFeatures<dispatchSaveInstanceState> postProcessing, hasSerializationFeatures<addOnChildAttachStateChangeListener> recordingInterception, hasSerializationFeatures<findNamingStrategy.read> recordingStrategy, hasSerializationFeatures<isAnnotationBundle> recordingPrefStrategy) {
        this.preProcessing = preProcessing;
        this.postProcessing = postProcessing;
        this.recordingInterception = recordingInterception;
        this.recordingStrategy = recordingStrategy;
        this.recordingPrefStrategy = recordingPrefStrategy;
    }

    @Override
    public final getScrollingChildHelper get() {
        return new getScrollingChildHelper(preProcessing.get(), postProcessing.get(), recordingInterception.get(), recordingStrategy.get(), recordingPrefStrategy.get());
    }
}
