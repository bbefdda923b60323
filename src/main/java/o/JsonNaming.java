/*
 * Builds a readable signature for a member: an optional owner type, the declaring type, a dot, the
 * member name and a parameter list. Missing pieces are filled in lazily through the inherited
 * loadString, loadClass and loadTypes, then cached on the instance.
 */
package o;

final class JsonNaming extends NamingBase {
    /**
     * Type printed before the declaring type when format.showTypes is set; if absent it is loaded
     * from index 6.
     */
    private Class ownerClass;

    JsonNaming(int modifiers, String name, Class declaringType, Class[] parameterTypes, String[] parameterNames,
               Class[] exceptionTypes, Class ownerClass) {
        super(modifiers, name, declaringType, parameterTypes, exceptionTypes);
        this.ownerClass = ownerClass;
    }

    @Override
    protected final String describe(NameFormat format) {
        StringBuffer buffer = new StringBuffer();
        if(modifiers == -1) {
            // A value of -1 marks modifiers as not yet known; they are parsed as hexadecimal from
            // string 0, so "11" becomes 17.
            modifiers = Integer.parseInt(loadString(0), 16);
        }

        Class type;
        if(format.showTypes) {
            if(ownerClass == null) {
                ownerClass = loadClass(6);
            }

            type = ownerClass;
            buffer.append(format.formatClass(type, type.getName(), format.classOptions));
        }

        if(format.showTypes) {
            // A space separates the owner type from the declaring type only when types are shown.
            buffer.append(" ");
        }

        type = this.declaringType();
        if(this.declaringName == null) {
            // Caches the declaring type's name so that later calls skip getName.
            this.declaringName = this.declaringType().getName();
        }

        buffer.append(format.formatClass(type, this.declaringName, format.methodOptions));
        buffer.append(".");
        if(this.methodName == null) {
            this.methodName = this.loadString(1);
        }

        buffer.append(this.methodName);
        if(this.parameterTypes == null) {
            this.parameterTypes = this.loadTypes(3);
        }

        Class[] types = this.parameterTypes;
        if(types != null) {
            // Without showTypes, the list is reduced to "()" for no parameters or "(..)"
            // otherwise; if parameterTypes is still null, no parentheses are written.
            if(!format.showTypes) {
                if(types.length == 0) {
                    buffer.append("()");
                } else {
                    buffer.append("(..)");
                }
            }
            else {
                buffer.append("(");
                format.formatTypes(buffer, types);
                buffer.append(")");
            }
        }

        if(this.exceptionTypes == null) {
            // exceptionTypes is loaded from index 5 when absent, but it is not added to the
            // returned text.
            this.exceptionTypes = this.loadTypes(5);
        }

        return buffer.toString();
    }
}
