package o;

/**
 * Describes a member of a class, as {@link SignatureParser} reads it from its string form.
 */
public interface MemberDescriptor {
}
