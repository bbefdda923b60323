/*
 * Resolves type names to Class objects and builds MethodDescriptors from string fields: a hex flag
 * word, names, and ':'-separated lists of types and names. Every name goes through loadClass,
 * which maps "*" to null, primitive keywords to their TYPE classes and other names to
 * Class.forName, using the loader of the type given to the constructor. Also offers factories that
 * wrap a Transformation type and a value in a TypedTransformation.
 */
package o;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class SignatureParser
{
    private static Class classNotFoundExceptionClass;
    /**
     * Maps primitive keywords to their Class objects and is filled once in the static block,
     * because Class.forName cannot resolve names such as "int".
     */
    private static Hashtable primitiveTypes;
    private static Object[] emptyArgs;
    public String name;
    public Class type;
    
    public int index;
    private ClassLoader classLoader;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need not
     * declare it.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    public SignatureParser(final String name, final Class type) {
        this.name = name;
        this.type = type;
        this.index = 0;
        // type must be non-null. A null loader, as for bootstrap classes, makes loadClass fall
        // back to the one-argument Class.forName.
        this.classLoader = type.getClassLoader();
    }
    
    public static Transformation create(final Transformation.Type type, final Object o, final Object o2) {
        return new TypedTransformation(type, o2);
    }
    
    /**
     * Like the three-argument form, this builds a TypedTransformation from type and the third
     * argument.
     */
    public static Transformation create(final Transformation.Type type, final Object o, final Object o2, final Object o3) {
        return new TypedTransformation(type, o2);
    }
    
    public final MemberDescriptor parse(final String flagsHex, final String memberName, final String typeName, final String typeNames, final String names, final String otherTypeNames, final String resultTypeName) {
        // Flags are parsed as hex, so "11" gives 17; non-hex text throws NumberFormatException.
        final int flags = Integer.parseInt(flagsHex, 16);
        final Class ownerType = loadClass(typeName, this.classLoader);
        // Each ':'-separated name becomes one Class, in order; "int:java.lang.String" gives
        // [int.class, String.class].
        final StringTokenizer typeTokenizer = new StringTokenizer(typeNames, ":");
        final int typeCount = typeTokenizer.countTokens();
        final Class[] types = new Class[typeCount];
        for (int i = 0; i < typeCount; ++i) {
            types[i] = loadClass(typeTokenizer.nextToken(), this.classLoader);
        }
        // Names are split the same way but kept as strings, not loaded.
        final StringTokenizer nameTokenizer = new StringTokenizer(names, ":");
        final int nameCount = nameTokenizer.countTokens();
        final String[] nameArray = new String[nameCount];
        for (int j = 0; j < nameCount; ++j) {
            nameArray[j] = nameTokenizer.nextToken();
        }
        final StringTokenizer otherTypeTokenizer = new StringTokenizer(otherTypeNames, ":");
        final int otherTypeCount = otherTypeTokenizer.countTokens();
        final Class[] otherTypes = new Class[otherTypeCount];
        for (int k = 0; k < otherTypeCount; ++k) {
            otherTypes[k] = loadClass(otherTypeTokenizer.nextToken(), this.classLoader);
        }
        // The result type name is resolved like all the others, so "*" passes null to the
        // descriptor.
        return new MethodDescriptor(flags, memberName, ownerType, types, nameArray, otherTypes, loadClass(resultTypeName, this.classLoader));
    }
    
    static {
        (SignatureParser.primitiveTypes = new Hashtable()).put("void", Void.TYPE);
        SignatureParser.primitiveTypes.put("boolean", Boolean.TYPE);
        SignatureParser.primitiveTypes.put("byte", Byte.TYPE);
        SignatureParser.primitiveTypes.put("char", Character.TYPE);
        SignatureParser.primitiveTypes.put("short", Short.TYPE);
        SignatureParser.primitiveTypes.put("int", Integer.TYPE);
        SignatureParser.primitiveTypes.put("long", Long.TYPE);
        SignatureParser.primitiveTypes.put("float", Float.TYPE);
        SignatureParser.primitiveTypes.put("double", Double.TYPE);
        SignatureParser.emptyArgs = new Object[0];
    }
    
    /**
     * The order matters: "*" is checked first, then the primitive table, and only then
     * Class.forName. With a loader, forName is called with initialize false, so the loaded class's
     * static initializers do not run yet.
     */
    static Class loadClass(final String str, final ClassLoader classLoader) {
        if (str.equals("*")) {
            return null;
        }
        final Class clazz = (Class)SignatureParser.primitiveTypes.get(str);
        if (clazz != null) {
            return clazz;
        }
        try {
            Class forName = null;
            if (classLoader == null) {
                forName = Class.forName(str);
            }
            else {
                forName = Class.forName(str, false, classLoader);
            }
            return forName;
        }
        catch (ClassNotFoundException ex) {
            // Unresolvable names map to the ClassNotFoundException class itself.
            Class notFound = SignatureParser.classNotFoundExceptionClass;
            if (notFound == null) {
                notFound = classForName("java.lang.ClassNotFoundException");
                SignatureParser.classNotFoundExceptionClass = notFound;
            }
            return notFound;
        }
    }
}
