package common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.vibaa17.R;

import o.FragmentViewBase;

/**
 * 导航Fragment在布局中拥有Loading进度条ProgressBar与工具条Toolbar
 * 负责：
 * <ol>
 * <li>{@link NavFragment}的引用</li>
 * <li>{@link Toolbar}的使用</li>
 * </ol>
 */
public abstract class NavDocView<ND extends NavDoc, F extends NavFragment> extends FragmentViewBase {
    public ND navDoc;
    public F fragment;
    private int shortAnimTime;

    public static class ViewHolder extends FragmentViewBase.ViewHolder {
        /**
         * Runs after the superclass constructor returns, so it sees whatever itemView that
         * constructor set.
         */
        public ProgressBar loadingProgressBar =
                (ProgressBar) itemView.findViewById(R.id.loading_progressBar);

        protected ViewGroup toolbar;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.findViewById(R.id.button_container);

            toolbar = (ViewGroup) itemView.findViewById(R.id.toolbar);
        }
    }

    public NavDocView(F fragment, ND navDoc, View root) {
        super(fragment, root);

        // navDoc and fragment are assigned before this view is handed to the fragment.
        this.navDoc = navDoc;
        this.fragment = fragment;
        this.fragment.setNavView(this);

        // System short animation duration in milliseconds, shared by showView and hideView.
        shortAnimTime = AppContext.getContext()
                .getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
    }

    public F getFragment() {
        return fragment;
    }

    /** The app's texts by key. */
    public o.Localizer getLocalizer() {
        return o.Localizer.Companion.current();
    }

    /**
     * 翻译
     */
    public final String translate(String key) {
        // navDoc must be non-null; the key is looked up with the doc's own i18n.
        return Translations.translate(key, navDoc.getNavDirectionsType().i18nKey, navDoc.getI18n());
    }

    /**
     * 不依赖语言翻译
     */
    public final String translateWithoutI18n(String key) {
        return Translations.translate(key, navDoc.getNavDirectionsType().i18nKey);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();

        // The holder can be null, so theming is skipped rather than failing.
        if (getViewHolder() == null) return;

        if (null != getViewHolder().loadingProgressBar) {
            JsonNode defaultNode = ThemeHelper.getInstance().getTheme().getDefault();
            Themer.themeView("navigation_bar",
                    getViewHolder().loadingProgressBar,
                    defaultNode);
        }
    }

    /**
     * 显示Loading进度框
     */
    @Override
    public final void showLoading() {
        if (null != getViewHolder().loadingProgressBar)
            getViewHolder().loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the view in; a view that hideView is still fading out fades back in from where it is.
     */
    protected final void showView(final View view) {
        // Null views are left unchanged.
        if (view == null) return;

        // drop a pending hide listener so it cannot hide the view again
        view.animate().setListener(null);
        // Alpha drops to zero before a hidden view becomes visible so it does not flash at full
        // opacity.
        if (view.getVisibility() != View.VISIBLE) view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .setDuration(shortAnimTime);
    }

    /**
     * The view must be non-null; it becomes GONE only when the fade ends.
     */
    protected final void hideView(final View view) {
        view.animate()
                .alpha(0f)
                .setDuration(shortAnimTime)
                .setListener(new HideAnimatorListener(view));
    }

    protected final void applyToolbarTheme() {
        ViewGroup toolbar = getViewHolder().toolbar;
        if (null != toolbar) {
            Themer.themeBackground("tool_bar",
                    getViewHolder().toolbar, ThemeHelper.getInstance().getTheme().getNav(navDoc), ContrastModeColor.Background3);

            // Only a real Toolbar gets the extra toolbar theming; other groups get just the
            // background.
            if (toolbar instanceof Toolbar) {
                Toolbar toolbar1 = (Toolbar) toolbar;
                Themer.themeToolbar(toolbar1);
            }
        }
    }

    @Override
    public void onDestroyView2() {
        super.onDestroyView2();
        // Drops view and fragment references; getFragment returns null afterwards.
        if (null == getViewHolder()) return;

        getViewHolder().loadingProgressBar = null;
        getViewHolder();
        getViewHolder().toolbar = null;
        fragment = null;
    }

    /**
     * Shows only what the selected filters let through; views with filterable rows override it.
     */
    public void filterWith(FiltersDocument filtersDocument) {
    }

    public abstract ViewHolder getViewHolder();
}
