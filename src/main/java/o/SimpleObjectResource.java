package o;

/** An ObjectResource that holds its value as given. */
final class SimpleObjectResource extends ObjectResource {
    private final Object value;

    SimpleObjectResource(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
