package o;

/**
 * A point in the program of some {@link Type}, at a member that a {@link MemberDescriptor} describes.
 */
public interface Transformation {

    /** The kind of a {@link Transformation}. */
    interface Type {
    }
}
