/*
 * Message-only exception whose trace is set to a NoStackTrace and whose hash code is constant.
 */
package internal;

public class ValueException extends AppException {
    @Override
    public int hashCode() {
        return 303543139;
    }

    public ValueException(String str) {
        super(str);
        super.setTrace(new NoStackTrace());
    }
}
