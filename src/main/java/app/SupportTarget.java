package app;

/**
 * What SupportCheck.isSupported(target) is asked about.
 */
public interface SupportTarget {
}
