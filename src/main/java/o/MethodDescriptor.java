/*
 * Builds the method's text from the classes it stores. computeValue produces the same output
 * whatever Mode it is given.
 */
package o;

/**
 * A method as {@link SignatureParser#parse} reads it: its text is "ReturnType Owner.name(ParameterTypes)".
 */
final class MethodDescriptor extends ParsedValue implements MemberDescriptor {
    private final Class owner;
    final Class[] parameterTypes;
    final Class returnType;

    MethodDescriptor(int flags, String name, Class owner, Class[] parameterTypes, String[] parameterNames,
                     Class[] exceptionTypes, Class returnType) {
        super(flags, name, owner);
        this.owner = owner;
        this.parameterTypes = parameterTypes;
        this.returnType = returnType;
    }

    /**
     * A null return type or owner is left out together with its separator, and a null parameter
     * type prints "*". For example, return int, owner null, name f and parameters {String, null}
     * give "int f(java.lang.String, *)".
     */
    @Override
    protected String computeValue(Mode mode) {
        StringBuilder text = new StringBuilder();
        if (returnType != null) {
            text.append(returnType.getName()).append(' ');
        }
        if (owner != null) {
            text.append(owner.getName()).append('.');
        }
        text.append(name).append('(');
        for (int i = 0; i < parameterTypes.length; i++) {
            text.append(i > 0 ? ", " : "").append(parameterTypes[i] == null ? "*" : parameterTypes[i].getName());
        }
        return text.append(')').toString();
    }
}
