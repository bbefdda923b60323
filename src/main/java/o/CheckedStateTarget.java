package o;

/** Holds a checked state; notify tells it to pass the change on to its own listeners. */
public interface CheckedStateTarget {
    void setChecked(boolean checked, boolean notify);
}
