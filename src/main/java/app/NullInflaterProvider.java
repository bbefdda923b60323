package app;

final class NullInflaterProvider extends InflaterProvider {

    @Override
    public final ViewInflater inflater() {
        // Always null, so callers must cope with having no inflater.
        return null;
    }
}
