/*
 * Base for view controllers bound to a CoreFragment and its root View, offering snackbars,
 * navigation-event execution, fragment-manager access and lifecycle hooks that subclasses
 * override. Theme and navigation helpers come from shared singletons, fetched once per instance.
 * onDestroyView2 clears the fragment and view, so the snackbar, navigation-event and
 * fragment-manager helpers must not be called after it.
 */
package o;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import common.TemplateRenderer;

public abstract class FragmentViewBase {
    protected static final String TAG = "CoreFragmentView";
    private CoreFragment fragment;
    public final ThemeHelper themeHelper = ThemeHelper.getInstance();
    protected final NavigationHelper navigationHelper = NavigationHelpers.getInstance();
    public View view;

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }
    }

    public FragmentViewBase(CoreFragment coreFragment, View view2) {
        this.fragment = coreFragment;
        this.view = view2;
        // A clickable root consumes touches itself, so taps on empty areas don't fall through to
        // views behind it. A null view is skipped.
        if (view2 != null) {
            view2.setClickable(true);
        }
    }

    public final void showSnackbar(String str, int i) {
        showSnackbar(str, i, (BaseTransientBottomBar.BaseCallback<Snackbar>) null);
    }

    private void showSnackbar(String str, int i, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        if (!this.fragment.isVisible()) {
            return;
        }
        // Bottom navigation gets the snackbar only when it is enabled, this screen is not a
        // fullscreen NavFragment, and the fragment tagged bottom_navigation exists and is visible.
        // For example, a fullscreen NavFragment falls through and shows the bar on its own view.
        if (!BottomNavigationState.INSTANCE.isDisabled() && (!(getFragment() instanceof NavFragment) || !((NavFragment) getFragment()).getNavDoc().isFullscreen())) {
            BottomNavigationNavFragment bottomNavigationNavFragment = (BottomNavigationNavFragment) getFragment().getActivityFragmentManager().findFragmentByTag("bottom_navigation");
            if (bottomNavigationNavFragment != null && bottomNavigationNavFragment.isVisible()) {
                bottomNavigationNavFragment.displaySnackbar(str, i, callback);
                return;
            }
        }
        // Fallback: the bar is anchored to this controller's root view, and the optional callback
        // is attached before showing.
        Snackbar bar = Snackbar.make(this.view, str, i);
        if (callback != null) {
            bar.addCallback(callback);
        }
        bar.show();
    }

    protected final void executeNavEvents(List<NavEvent> list, RenderValues renderValues) {
        // Each target is rendered as a template against renderValues, turned into a function by
        // FunctionFactory and run on the fragment. A failure is logged and the loop moves on, so
        // one bad event doesn't block the rest.
        for (NavEvent next : list) {
            try {
                FunctionFactory.fromUri(TemplateRenderer.render(next.getTarget(), renderValues)).build().execute(this.fragment);
            } catch (Exception e) {
                AppLogger.error(TAG, "Unable to execute nav event: " + next.getTarget(), e);
            }
        }
    }

    public final ThemeHelper getThemeHelper() {
        return this.themeHelper;
    }

    public final NavigationHelper getNavigationHelper() {
        return this.navigationHelper;
    }

    public final View getView() {
        return this.view;
    }

    public CoreFragment getFragment() {
        return this.fragment;
    }

    protected final FragmentManager parentFragmentManager() {
        return this.fragment.getParentFragmentManager();
    }

    protected final FragmentManager childFragmentManager() {
        return this.fragment.getChildFragmentManager();
    }

    /** Redraws a pager's pages from its adapter. */
    protected final void reload(ViewPager pager) {
        // Without an adapter there is nothing to refresh, so the call does nothing.
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    protected void onInit() {
    }

    /** Re-renders the view from its document; subclasses draw their own parts. */
    protected void refresh() {
    }

    /** Themes the view; subclasses theme their own parts on top. */
    public void applyTheme() {
    }

    /** Themes the view again after the theme changed; subclasses re-theme their own parts. */
    public void reTheme() {
    }

    public void showLoading() {
    }

    public void onStart() {
    }

    public void onDestroyView2() {
        this.fragment = null;
        this.view = null;
    }

    public void onHidden() {
    }
}
