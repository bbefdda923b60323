/*
 * Implements a group of mutually exclusive choice buttons. select() marks one button selected and
 * clears every other button in the group's list. Each ChoiceButton hands clicks on its inner
 * button to its own click listener. setTextDescription needs the button's direct parent to be the
 * group, because it resets every label in the list before adding a description to its own.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceGroupLayout extends LinearLayout {

    /**
     * Holds the buttons that select() and setTextDescription walk. Nothing in this class adds to
     * the list, so callers must fill it, and a button left out of it is never deselected.
     */
    public List<ChoiceButton> choices = new ArrayList<>();

    public ChoiceGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void select(ChoiceButton choice) {
        choice.setSelected(true);
        for (ChoiceButton otherChoice : choices) {
            if (!otherChoice.equals(choice)) {
                otherChoice.setSelected(false);
            }
        }
    }

    public static final class ChoiceButton extends LinearLayout implements View.OnClickListener {

        private final String label;
        public final Button button;

        public ChoiceButton(Context context, String text) {
            super(context);

            label = text;

            View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_multi_choice, null);
            button = layout.findViewById(R.id.button);
            layout.findViewById(R.id.container);

            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);

            this.addView(layout);
        }

        @Override
        public final void setPadding(int left, int top, int right, int bottom) {
            // Moves the padding change onto the inner button. For example, with own left padding
            // 0, button left padding 8 and a new left of 10, the button gets 8 + 10 - 0 = 18. Own
            // padding is read before super updates it, so super must come last.
            button.setPadding(
                    button.getPaddingLeft() + left - getPaddingLeft(),
                    button.getPaddingTop() + top - getPaddingTop(),
                    button.getPaddingRight() + right - getPaddingRight(),
                    button.getPaddingBottom() + bottom - getPaddingBottom());
            super.setPadding(left, top, right, bottom);
        }

        @Override
        public final void setSelected(boolean selected) {
            super.setSelected(selected);
            button.setSelected(selected);
        }

        public final void setDefaultText() {
            button.setText(label);
        }

        public final void setTextDescription(String choiceName) {
            // The parent is cast here, so this throws unless the button sits directly in a
            // ChoiceGroupLayout. Resetting all labels first keeps at most one description on
            // screen.
            for (ChoiceButton btn : ((ChoiceGroupLayout) getParent()).choices) {
                btn.setDefaultText();
            }
            button.setText(label + ": " + choiceName);
        }

        @Override
        public final void onClick(View v) {
            // Runs this ChoiceButton's own click listener, not the inner button's.
            this.performClick();
        }
    }
}
