package o;

import android.view.View;

import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;

import shared.Translations;

/**
 * A screen's views inside its fragment: the inflated root, the fragment's translations and the
 * theme helper; subclasses theme their views and show their progress.
 */
public abstract class ScreenController {
    protected final View rootView;
    private final CoreFragment fragment;

    public ScreenController(CoreFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    public final CoreFragment getFragment() {
        return fragment;
    }

    public final View getContentView() {
        return rootView;
    }

    public final Translations getTranslator() {
        return fragment.getTrHelper();
    }

    public final ThemeHelper getThemeHelper() {
        return ThemeHelper.getInstance();
    }

    public abstract void showProgress();

    public abstract void applyTheme();

    /** Themes the views again (after the event's theme changed). */
    public void reload() {
        applyTheme();
    }

    /** The views a screen looks up once in its root. */
    public static class ViewHolder {
        protected final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }
}
