/*
 * Dialog click listener that, on any button, passes its stored setter and text to
 * AttributeSetter.apply, ignoring which button was pressed.
 */
package app;

import android.content.DialogInterface;

public final class AttributeClickListener implements DialogInterface.OnClickListener {

    private AttributeSetter attribute;
    private String text;

    public AttributeClickListener(AttributeSetter attribute, String text) {
        this.attribute = attribute;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AttributeSetter.apply(this.attribute, this.text);
    }
}
