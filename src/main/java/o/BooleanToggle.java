package o;

/** A boolean setting that a switch or check box edits. */
public interface BooleanToggle {
    void setValue(boolean value);
}
