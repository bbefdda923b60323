/*
 * A Kotlin no-argument callback that hands a captured navigation bar action to the
 * BlocksNavFragment owning a captured BlocksFragmentView, returning Unit.
 */
package o;

import com.prirero.android.fragments.BlocksNavFragment;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.ui.views.BlocksFragmentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActionInvoker implements Function0 {
    private BlocksFragmentView view;
    private NavigationBarAction action;

    public NavigationActionInvoker(BlocksFragmentView blocksFragmentView, NavigationBarAction navigationBarAction) {
        this.view = blocksFragmentView;
        this.action = navigationBarAction;
    }

    @Override
    public final Object invoke() {
        // The view's fragment is cast to BlocksNavFragment, so a view hosted by any other fragment
        // type throws ClassCastException.
        FragmentViewBase blocksFragmentView = this.view;
        NavigationBarAction navigationBarAction = this.action;
        ((BlocksNavFragment)blocksFragmentView.getFragment()).handleNavigationAction(navigationBarAction);
        return Unit.INSTANCE;
    }
}
