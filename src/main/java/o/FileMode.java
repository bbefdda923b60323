package o;

/** The mode a FileState starts in. */
public enum FileMode {
    DEFAULT
}
