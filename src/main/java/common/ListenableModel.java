package common;

/** A model that tells registered listeners of its changes. */
public interface ListenableModel {
    /** A listener of a model; L is the listener type the model takes. */
    interface Listener<L extends Listener<L>> {
    }
}
