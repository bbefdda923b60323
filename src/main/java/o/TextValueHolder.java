/*
 * Holds one string with a plain getter and setter; the string is null until set.
 */
package o;

public final class TextValueHolder extends ModelBase implements ValueHolder {
    private String value;

    @Override // o.ValueHolder
    public final String getValue() {
        return this.value;
    }

    @Override // o.ValueHolder
    public final void setValue(String str) {
        this.value = str;
    }
}
