/*
 * Binds session rows. createViewHolder looks up the standard row views plus the tag, start time,
 * track indicator, check mark, expander and separator; bind fills them from a SessionRowInfo, and
 * applyTheme styles them from the row theme. Each extra view is null-checked, so a layout may
 * leave any of them out and its step is skipped. bind sets visibility on every call because
 * holders are reused across rows.
 */
package internal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.vibaa17.R;
import common.Logger;
import app.BaseRowInflater;

public final class SessionRowBinder extends BaseRowInflater {

    /**
     * Extra views for a session row, assigned only in createViewHolder; each is null when the
     * layout lacks its id.
     */
    public static final class SessionHolder extends BaseRowInflater.RowViewHolder {
        ImageView checkImage;
        ImageView expander;
        View separator;
        TextView start;
        TextView tag;
        View trackIndicator;

        public SessionHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void bind(BaseRowInflater.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        // The holder must come from createViewHolder below and the info must be a SessionRowInfo;
        // anything else throws ClassCastException.
        SessionHolder sessionHolder = (SessionHolder) holder;
        SessionRowInfo sessionRowInfo = (SessionRowInfo) baseRowInfo;
        super.bind(sessionHolder, sessionRowInfo);
        String tag = sessionRowInfo.tag;
        String tagColor = sessionRowInfo.tagColor;
        String tagTitleColor = sessionRowInfo.tagTitleColor;
        String tagBorderColor = sessionRowInfo.tagBorderColor;
        String trackIndicatorColor = sessionRowInfo.trackIndicatorColor;
        // The theme node is read once and shared by the tag styling below.
        JsonNode themeNode = getRowTheme();
        TextView tagView = sessionHolder.tag;
        // A missing tag view skips both the text and the styling, so the tag colours go unused.
        if (tagView != null) {
            if (!TextUtils.isEmpty(tag)) {
                sessionHolder.tag.setText(tag);
                // VISIBLE is set explicitly because a recycled holder may have been
                // hidden by an earlier row.
                sessionHolder.tag.setVisibility(View.VISIBLE);
                // The colours are passed as tag colour, border colour, then title colour, which
                // differs from the order the fields are read above.
                Themer.applyStyle("tag", sessionHolder.tag, themeNode, tagColor, tagBorderColor, tagTitleColor);
            } else {
                // INVISIBLE, so an empty tag still keeps its space in the row.
                tagView.setVisibility(View.INVISIBLE);
            }
        }
        String start = sessionRowInfo.start;
        TextView startView = sessionHolder.start;
        if (startView != null) {
            // Same rule as the tag: non-empty start text is shown, and empty text hides the view
            // but keeps its space.
            if (!TextUtils.isEmpty(start)) {
                sessionHolder.start.setText(start);
                sessionHolder.start.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.INVISIBLE);
            }
        }
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        View trackIndicatorView = sessionHolder.trackIndicator;
        if (trackIndicatorView != null) {
            // falls back to the tag colour when no track indicator colour is set
            if (!TextUtils.isEmpty(trackIndicatorColor)) {
                // When both colours are empty, the indicator's background is not set at all.
                trackIndicatorView.setBackgroundColor(themeHelper.parseColor(trackIndicatorColor, 0));
            } else if (!TextUtils.isEmpty(tagColor)) {
                trackIndicatorView.setBackgroundColor(themeHelper.parseColor(tagColor, 0));
            }
        }
        ImageView checkImageView = sessionHolder.checkImage;
        if (checkImageView != null) {
            // The mark is hidden first so it shows only when registered parses as
            // true, matched case-insensitively; null or any other text leaves it hidden.
            checkImageView.setVisibility(View.GONE);
            try {
                if (Boolean.parseBoolean(sessionRowInfo.registered)) {
                    sessionHolder.checkImage.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.log(TAG, "Unable to parse boolean from registered string");
            }
        }
    }

    /**
     * Styles each present extra view after the parent theming, using the theme keys tag, datetime,
     * track_tag and title; the check image and separator use their own style calls.
     */
    @Override
    public final void applyTheme(BaseRowInflater.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        SessionHolder sessionHolder = (SessionHolder) holder;
        // Like bind, this needs a SessionHolder and a SessionRowInfo.
        super.applyTheme(sessionHolder, (SessionRowInfo) baseRowInfo);
        JsonNode themeNode = getRowTheme();
        TextView tagView = sessionHolder.tag;
        if (tagView != null) {
            Themer.applyStyle("tag", tagView, themeNode, null);
        }
        TextView startView = sessionHolder.start;
        if (startView != null) {
            Themer.applyStyle("datetime", startView, themeNode, null);
        }
        View trackIndicatorView = sessionHolder.trackIndicator;
        if (trackIndicatorView != null) {
            Themer.applyStyle("track_tag", trackIndicatorView, themeNode, null);
        }
        ImageView checkImageView = sessionHolder.checkImage;
        if (checkImageView != null) {
            Themer.applyStyle(checkImageView, themeNode);
        }
        ImageView expanderView = sessionHolder.expander;
        if (expanderView != null) {
            Themer.applyStyle("title", expanderView, themeNode);
        }
        View separatorView = sessionHolder.separator;
        if (separatorView != null) {
            // path returns a missing node rather than null when the theme has no separator entry,
            // so the call always receives a node.
            Themer.applyDividerStyle(separatorView, getRowTheme().path("separator"));
        }
    }

    /**
     * findViewById returns null for ids the layout lacks, which is why bind and applyTheme check
     * every extra view; the standard row fields are filled here too.
     */
    @Override
    public final BaseRowInflater.RowViewHolder createViewHolder(View view) {
        SessionHolder sessionHolder = new SessionHolder(view);
        sessionHolder.titleView = (TextView) view.findViewById(R.id.title);
        sessionHolder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        sessionHolder.imageView = (ImageView) view.findViewById(R.id.image);
        sessionHolder.badgeView = (TextView) view.findViewById(R.id.badge);
        sessionHolder.tag = (TextView) view.findViewById(R.id.tag);
        sessionHolder.start = (TextView) view.findViewById(R.id.start);
        sessionHolder.trackIndicator = view.findViewById(R.id.track_indicator);
        sessionHolder.checkImage = (ImageView) view.findViewById(R.id.image_orange_check);
        sessionHolder.expander = (ImageView) view.findViewById(R.id.expander);
        sessionHolder.separator = view.findViewById(R.id.separator);
        return sessionHolder;
    }
}
