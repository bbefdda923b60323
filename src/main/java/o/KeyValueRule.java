/*
 * Writes one key/value pair to a KeyValueWriter. It can rename the key and replace the value's
 * text, and it skips the write when an expected value is set and differs.
 */
package o;

public abstract class KeyValueRule {
    private Object expected;
    private String fallback;
    public String label;
    private String value;

    public KeyValueRule() {
    }

    /**
     * Returns true when skipped and false after writing. For example, with value "name" set and
     * keyValue 7, it writes ("name", "7").
     */
    public boolean update(KeyValueWriter writer, String keyName, Object keyValue) {
        Object obj = this.expected;
        if (obj != null) {
            if (!obj.equals(keyValue)) {
                return true;
            }
        }
        String str = this.value;
        if (str != null) {
            keyName = str;
        }
        String str2 = this.fallback;
        if (str2 == null) {
            str2 = String.valueOf(keyValue);
        }
        writer.write(keyName, str2);
        return false;
    }

    public final void setValue(String str) {
        this.value = str;
    }
}
