package o;

/** What a SessionCallback reports to, set through SessionCallback.setListener. */
public interface CallbackListener {
}
