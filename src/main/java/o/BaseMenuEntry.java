package o;

/** A menu entry: its icon, title and subtitle resources and the description that names it. */
abstract class BaseMenuEntry {
    public abstract int first();

    abstract int second();

    abstract int third();

    abstract String description();
}
