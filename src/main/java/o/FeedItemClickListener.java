/*
 * Click handler that first resolves the clicked view to a PrireRoActivity. It then either opens a
 * feed item through FeedHelper or navigates to the fullscreen image fragment with the stored image
 * URL. The openFeed flag given at construction decides which.
 */
package o;

import android.view.View;

import androidx.navigation.Navigation;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.feed.FullscreenImageFragment;
import com.prirero.android.helpers.FeedHelper;
import com.prirero.vibaa17.R;

import ui.ViewExtensionsKt;

public final class FeedItemClickListener implements View.OnClickListener {
    private boolean openFeed;
    private String feedItem;
    private String imageUrl;

    public FeedItemClickListener(boolean openFeed, String feedItem, String imageUrl) {
        this.openFeed = openFeed;
        this.feedItem = feedItem;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        boolean openFeed = this.openFeed;
        String feedItem = this.feedItem;
        String imageUrl = this.imageUrl;
        PrireRoActivity activity = ViewExtensionsKt.findActivity(view);

        // When the view is not hosted by a PrireRoActivity, the click does nothing.
        if (activity != null) {
            if (openFeed) {
                FeedHelper.openFeedItem(activity, feedItem);
            } else {
                // The fullscreen arguments carry only imageUrl; feedItem is not used on this path.
                Navigation.findNavController(view).navigate(R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(imageUrl), null, null);
            }
        }
    }
}
