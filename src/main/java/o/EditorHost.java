package o;

/** The screen that hosts an editor. */
public interface EditorHost {
}
