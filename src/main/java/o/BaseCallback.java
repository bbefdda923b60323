package o;

/** The base of the app's session callbacks (SessionCallback). */
public interface BaseCallback {
}
