package o;

/**
 * Reads or writes span contexts in a carrier of type C (headers, a map) for {@link Tracer}.
 */
public interface CarrierAccessor<C> {
}
