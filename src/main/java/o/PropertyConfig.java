package o;

/**
 * Joins BaseMarker and PropertyMarker into one type without adding members.
 */
public interface PropertyConfig
    extends BaseMarker, PropertyMarker
{
    // no added methods, marker interface
}
