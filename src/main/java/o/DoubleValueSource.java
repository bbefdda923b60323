package o;

public interface DoubleValueSource {
    /**
     * Assigned during interface initialization, so initialize() runs once.
     */
    public static final boolean INITIALIZED = initialize();

    // Touches ValueStream once when this interface is initialized.
    static boolean initialize() {
        ValueStream.just(Double.valueOf(1.0d));
        return true;
    }

    ValueStream<Double> get();
}
