/*
 * Abstract descriptor layer that passes its flags, name and type straight to AbstractDescriptor.
 */
package o;

abstract class ParsedValue extends AbstractDescriptor
{
    ParsedValue(final int n, final String s, final Class clazz) {
        super(n, s, clazz);
    }
}
