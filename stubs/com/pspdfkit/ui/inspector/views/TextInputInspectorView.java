// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.TextInputInspectorView (the SDK is served by no registry):
// a text field in a property inspector, whose text survives in its saved state.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

public class TextInputInspectorView extends EditText implements PropertyInspectorView {
    public TextInputInspectorView(Context context) {
        super(context);
    }

    /** Shows the value; this stand-in keeps no value listener, so there is no one to notify. */
    public void setValue(String value, boolean notifyListener) {
        setText(value);
    }

    @Override
    public View getView() {
        return this;
    }

    public static class SavedState extends View.BaseSavedState {
        public final String text;

        public SavedState(Parcelable superState, String text) {
            super(superState);
            this.text = text;
        }

        SavedState(Parcel in) {
            super(in);
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
