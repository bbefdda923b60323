/*
 * Renders Class objects as type names, either fully qualified or simple, with '$' shown as '.' and
 * arrays marked with '[]'. appendTypes joins such names with commas following an instance's
 * simpleNames flag, and two preset instances are built statically.
 */
package o;

final class TypeNameFormatter {
    /**
     * Returns the text after the last '-' (char 45), or the whole string when there is none.
     */
    static String afterLastDash(String str) {
        int lastIndexOf = str.lastIndexOf(45);
        return lastIndexOf == -1 ? str : str.substring(lastIndexOf + 1);
    }

    final String formatName(Class cls, String str, boolean simple) {
        if (cls == null) {
            return "ANONYMOUS";
        }
        // Arrays recurse on the component's own name, ignoring str and adding one '[]' per
        // dimension, so int[][] gives int[][].
        if (cls.isArray()) {
            cls = cls.getComponentType();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(formatName(cls, cls.getName(), simple));
            stringBuffer.append("[]");
            return stringBuffer.toString();
        } else if (!simple) {
            return str.replace('$', '.');
        } else {
            // The package is cut before '$' is replaced, so java.util.Map$Entry gives Map.Entry,
            // while the qualified form gives java.util.Map.Entry.
            int lastIndexOf = str.lastIndexOf(46);
            if (lastIndexOf != -1) {
                str = str.substring(lastIndexOf + 1);
            }
            return str.replace('$', '.');
        }
    }

    private static TypeNameFormatter defaultInstance;
    static TypeNameFormatter otherInstance;
    boolean allowNull = false;
    int state;
    boolean simpleNames = true;
    boolean useDefaultFormat = true;
    boolean verbose = false;

    public final void appendTypes(StringBuffer stringBuffer, Class[] clsArr) {
        for (int i = 0; i < clsArr.length; i++) {
            if (i > 0) {
                stringBuffer.append(", ");
            }
            Class cls = clsArr[i];
            stringBuffer.append(formatName(cls, cls.getName(), this.simpleNames));
        }
    }

    static {
        // Both presets use simple names and differ in the other flags and in state, 0 versus 1.
        TypeNameFormatter typeNameFormatter = new TypeNameFormatter();
        defaultInstance = typeNameFormatter;
        typeNameFormatter.simpleNames = true;
        defaultInstance.useDefaultFormat = false;
        defaultInstance.allowNull = false;
        defaultInstance.verbose = true;
        defaultInstance.state = 0;
        typeNameFormatter = new TypeNameFormatter();
        otherInstance = typeNameFormatter;
        typeNameFormatter.simpleNames = true;
        otherInstance.useDefaultFormat = true;
        otherInstance.allowNull = false;
        otherInstance.verbose = false;
        otherInstance.state = 1;
    }
}
