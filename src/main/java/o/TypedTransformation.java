package o;

/**
 * A {@link Transformation} of a given type at a given member.
 */
final class TypedTransformation implements Transformation {
    final Transformation.Type type;
    final Object member;

    TypedTransformation(Transformation.Type type, Object member) {
        this.type = type;
        this.member = member;
    }
}
