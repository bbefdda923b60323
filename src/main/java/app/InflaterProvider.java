package app;

/**
 * Subclasses supply the inflater; the result may be null.
 */
public abstract class InflaterProvider {

    public abstract ViewInflater inflater();
}
