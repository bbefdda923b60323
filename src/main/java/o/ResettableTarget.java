package o;

/** A target that holds a pending value and takes it when ResetRunnable runs. */
public abstract class ResettableTarget {
    public Object pendingValue;

    public abstract void applyValue(Object value);
}
