package o;

/**
 * Joins BaseMarker and IdentityMarker into one type without adding members.
 */
public interface IdentityConfig
    extends BaseMarker, IdentityMarker
{
    // no added methods, marker interface
}
