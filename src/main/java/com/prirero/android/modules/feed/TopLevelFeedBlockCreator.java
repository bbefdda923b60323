package com.prirero.android.modules.feed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.prirero.android.databinding.FeedAdminButtonBinding;
import com.prirero.android.databinding.LayoutAttachmentBinding;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.MultipleActionBlockData;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.TopLevelFeedContent;
import com.prirero.vibaa17.R;

import java.util.List;

import common.ImageLoader;
import o.DependencyContainer;
import shared.ScriptExecutor;

/**
 * Shows a top-level feed post (a topic): the writer and channel line, the text with its expand
 * button, the image or video, attachments, the supplementary line, the "..." menu and the
 * moderator bar. Every action runs its app script.
 */
public abstract class TopLevelFeedBlockCreator<C extends TopLevelFeedContent, H extends FeedViewHolder>
        extends NewBlockCreator<C, H> {

    /** Longer texts are cut to this many lines until the expand button is pressed. */
    static final int COLLAPSED_LINES = 4;
    /** Texts up to this length always show in full (the feed lists use the same bound). */
    static final int FULL_TEXT_LENGTH = 200;

    /** The title line: the writer's name, then the channel ("in General") when there is one. */
    protected void setupPaxNameAndFeedChannel(TextView titleView) {
        StringBuilder title = new StringBuilder(getBlockContent().getTitleText());
        TopLevelFeedContent.FeedChannel channel = getBlockContent().getFeedChannel();
        if (channel != null && !TextUtils.isEmpty(channel.getName())) {
            if (!TextUtils.isEmpty(channel.getPreposition())) {
                title.append(' ').append(channel.getPreposition());
            }
            title.append(' ').append(channel.getName());
        }
        titleView.setText(title);
    }

    /** The video player shows only for a video post; the image view then holds its thumbnail. */
    protected void setupVideoView() {
        viewHolder.videoUrlWithPath = getBlockContent().getVideoUrl();
        viewHolder.playerVideoView.setVisibility(getBlockContent().isVideoContent() ? View.VISIBLE : View.GONE);
    }

    /** A long text shows collapsed with the expand button, which shows it in full. */
    protected void placeText(String text, TextView textView, TextView btnExpand, ViewGroup llAttachments, boolean showFullText) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            btnExpand.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        boolean full = showFullText || text.length() <= FULL_TEXT_LENGTH;
        textView.setMaxLines(full ? Integer.MAX_VALUE : COLLAPSED_LINES);
        textView.setEllipsize(full ? null : TextUtils.TruncateAt.END);
        btnExpand.setVisibility(full ? View.GONE : View.VISIBLE);
        btnExpand.setOnClickListener(view -> {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setEllipsize(null);
            btnExpand.setVisibility(View.GONE);
            llAttachments.requestLayout();
        });
    }

    /** One layout_attachment row per attachment: its icon, title and subtitle; a click runs its action. */
    protected void addAttachments(ViewGroup container, List<TopLevelFeedContent.Attachment> attachments) {
        container.removeAllViews();
        if (attachments == null || attachments.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (TopLevelFeedContent.Attachment attachment : attachments) {
            LayoutAttachmentBinding row = LayoutAttachmentBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
            row.tvTitle.setText(attachment.getTitle());
            row.tvDescription.setText(attachment.getSubtitle());
            row.tvDescription.setVisibility(TextUtils.isEmpty(attachment.getSubtitle()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(attachment.getIconUrl())) {
                ImageLoader.load(attachment.getIconUrl(), row.ivIcon);
            }
            row.getRoot().setOnClickListener(view -> runAction(attachment.getAction()));
        }
    }

    protected void setupContextualMenu(ImageView icon, FeedContextualMenu menu) {
        boolean hasMenu = menu != null && !menu.getActions().isEmpty();
        icon.setVisibility(hasMenu ? View.VISIBLE : View.GONE);
        if (hasMenu && !TextUtils.isEmpty(menu.getIconUrl())) {
            ImageLoader.displayImage(menu.getIconUrl(), icon);
        }
    }

    /** The "..." menu's entries under its icon; the chosen one runs its app script. */
    protected void showContextualMenu(View anchor, FeedContextualMenu menu) {
        if (menu == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        List<FeedContextualMenu.Item> items = menu.getActions();
        for (int i = 0; i < items.size(); i++) {
            popup.getMenu().add(Menu.NONE, i, i, items.get(i).getLabel());
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            FeedContextualMenu.Item item = items.get(menuItem.getItemId());
            runAction(AppScriptInfo.fromPathAndParams(item.getPath(), item.getParams()));
            return true;
        });
        popup.show();
    }

    /** The supplementary line under the post: its icon and text, hidden when it has neither. */
    protected void setupSupplementaryImage(ImageView supplementaryImage) {
        String iconUrl = getBlockContent().getSupplementaryIconUrl();
        String text = getBlockContent().getSupplementaryText();
        supplementaryImage.setVisibility(TextUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.displayImage(iconUrl, supplementaryImage);
        }
        viewHolder.supplementaryText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        viewHolder.supplementaryText.setText(text);
    }

    /** The footer shows when it holds action buttons. */
    protected void setupFooter(MultipleActionBlockData<C> blockData, ViewGroup footer) {
        footer.setVisibility(viewHolder.mLeftActions.getChildCount() + viewHolder.mRightActions.getChildCount() > 0
                ? View.VISIBLE : View.GONE);
    }

    /** One feed_admin_button per moderator action (its icon and label), marked when selected; a click runs its action. */
    protected void setupModeratorToolbar(ViewGroup toolbar, List<AppScriptButton> actions) {
        toolbar.removeAllViews();
        if (actions == null || actions.isEmpty()) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        toolbar.setVisibility(View.VISIBLE);
        for (AppScriptButton action : actions) {
            FeedAdminButtonBinding button = FeedAdminButtonBinding.inflate(LayoutInflater.from(toolbar.getContext()), toolbar, true);
            button.feedModeratorActionLabel.setText(action.getLabel());
            if (!TextUtils.isEmpty(action.getIconUrl())) {
                ImageLoader.load(action.getIconUrl(), button.feedModeratorActionImage);
            }
            button.getRoot().setSelected(action.isSelected());
            button.getRoot().setOnClickListener(view -> runAction(action.getAction()));
        }
    }

    /** The post keeps the block spacing below it, so posts don't touch in the feed. */
    protected void applyBottomPadding() {
        int spacing = (int) viewHolder.mainLayout.getResources().getDimension(R.dimen.spacing);
        viewHolder.mainLayout.setPadding(viewHolder.mainLayout.getPaddingLeft(), viewHolder.mainLayout.getPaddingTop(),
                viewHolder.mainLayout.getPaddingRight(), spacing);
    }

    public boolean hasTextColor() {
        return false;
    }

    /** The theme's topic text colour, else the contrast mode's text colour. */
    protected int getTextTopicColor() {
        int fallback = DependencyContainer.getStringBuffer().getColor(ContrastModeColor.Foreground1, Color.BLACK);
        if (!hasTextColor()) {
            return fallback;
        }
        String color = getBlockData().getBlockTheme().get(TopicBlockCreator.THEME_TEXT_COLOR_TOPIC_KEY).asText();
        return parseColor(color, String.format("#%08X", fallback));
    }

    /** The colour, else the default colour, else transparent (the first commit's ThemeHelper.parseColor). */
    protected int parseColor(String color, String defaultColor) {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        return themeHelper.parseColor(color, themeHelper.parseColor(defaultColor, Color.TRANSPARENT));
    }

    private static void runAction(AppScriptInfo action) {
        if (action != null) {
            ScriptExecutor.getInstance().executeAppScript(action);
        }
    }
}
