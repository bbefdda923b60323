/*
 * Jackson TextNode subtype that holds a string value and adds no behavior of its own.
 */
package o;

import com.fasterxml.jackson.databind.node.TextNode;

public final class DecimalString extends TextNode {
    public DecimalString(String str) {
        super(str);
    }
}
