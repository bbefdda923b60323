package core;

/** Base of the singleton sentinel values. */
public abstract class SentinelBase {
}
