/*
 * Builds a focusable compound view from an inflated layout holding an icon and a label, set up
 * from the IconLabel styled attributes. initView reads the activation flag, a tint color list, an
 * icon resource and text, and applies that one tint to both icon and label. setIcon reuses the
 * stored tint for later icons, and setEnabled keeps both children in step with the container.
 */
package o;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirero.vibaa17.R;

public class Version extends RelativeLayout {
    ImageView icon;
    private LabelTextView label;
    private ColorStateList tint;

    public Version(Context context) {
        super(context, null, 2130969718);
        // Values come from the theme alone, with no AttributeSet or default style to resolve
        // against.
        initView(context.getTheme().obtainStyledAttributes(ViewStyleables.IconLabel.attrs));
    }

    public Version(Context context, AttributeSet attrs) {
        this(context, attrs, 2130969718);
    }

    public Version(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context.getTheme().obtainStyledAttributes(attrs, ViewStyleables.IconLabel.attrs, defStyle, 0));
    }

    private void initView(TypedArray attr) {
        LayoutInflater.from(getContext()).inflate(2131624346, this, true);
        this.icon = (ImageView) findViewById(R.id.pspdf__icon);
        this.label = (LabelTextView) findViewById(R.id.pspdf__label);
        setFocusable(true);
        setActivated(attr.getBoolean(0, false));
        ColorStateList colors = attr.getColorStateList(2);
        if (colors != null) {
            this.tint = colors;
        } else {
            // Falls back to a fixed color resource when the attribute supplies no color list.
            this.tint = ContextCompat.getColorStateList(getContext(), 2131100025);
        }
        // -1 means the icon attribute is absent, and the inflated ImageView is then left as it is.
        int iconId = attr.getResourceId(1, -1);
        if (iconId != -1) {
            Drawable drawable = DrawableResolver.getDrawable(getContext(), iconId);
            if (drawable != null) {
                // mutate comes first so the tint changes this drawable's own state, not state
                // shared with other drawables loaded from the same resource.
                drawable.mutate();
                Drawable drawable2 = DrawableTint.wrap(drawable);
                DrawableTint.setTintList(drawable2, this.tint);
                this.icon.setImageDrawable(drawable2);
            }
        }
        this.label.setTextColor(this.tint);
        CharSequence text = attr.getText(ViewStyleables.IconLabel.text);
        if (text != null) {
            this.label.setText(text);
        }
        attr.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.icon.setEnabled(enabled);
        this.label.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * drawable must be non-null. It is mutated, wrapped and tinted with the tint chosen in
     * initView, the same way the constructor handles its icon.
     */
    public void setIcon(Drawable drawable) {
        drawable.mutate();
        Drawable wrapped = DrawableTint.wrap(drawable);
        DrawableTint.setTintList(wrapped, this.tint);
        this.icon.setImageDrawable(wrapped);
    }
}
