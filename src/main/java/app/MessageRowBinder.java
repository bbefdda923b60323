/*
 * Binds message-list rows. createViewHolder looks up the row's views once and stores them in a
 * MessageViewHolder. bind and applyTheme then cast the holder and the info, call the base class
 * first, and update only the views the layout actually has. Body, time and label are filled from a
 * MessageRowInfo, with an unread orb shown by status. loadImage fetches the sender image, and on
 * failure or a missing photo it falls back to a placeholder built from the sender.
 */
package app;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.vibaa17.R;

import common.ImageLoader;
import util.PlaceholderDrawables;
import util.ViewUtils;

public final class MessageRowBinder extends BaseRowInflater {
    @Override
    public final void bind(BaseRowInflater.RowViewHolder udata, BaseRowInfo idata) {
        // The casts assume this binder only receives its own MessageViewHolder and MessageRowInfo
        // objects; any other type throws ClassCastException.
        MessageViewHolder data = (MessageViewHolder) udata;
        MessageRowInfo info = (MessageRowInfo) idata;
        super.bind(data, info);
        String body = info.body;
        if (data.bodyView != null) {
            if (!TextUtils.isEmpty(body)) {
                data.bodyView.setText(body);
                data.bodyView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the empty body's space in the layout, unlike the GONE used for
                // the orb and image.
                data.bodyView.setVisibility(View.INVISIBLE);
            }
        }

        String time = info.time;
        if (data.timeView != null) {
            if (!TextUtils.isEmpty(time)) {
                data.timeView.setText(time);
                data.timeView.setVisibility(View.VISIBLE);
            } else {
                data.timeView.setVisibility(View.INVISIBLE);
            }
        }

        if (data.orbView != null) {
            // Any status other than exactly "read", including null, shows the orb. The drawable is
            // created only while the view has none, so a recycled view keeps its existing orb.
            if (!"read".equals(info.status)) {
                data.orbView.setVisibility(View.VISIBLE);
                if (data.orbView.getDrawable() == null) {
                    data.orbView.setImageDrawable(new UnreadOrbDrawable());
                }
            } else {
                data.orbView.setVisibility(View.GONE);
            }
        }

        String label = info.level;
        if (data.labelView != null) {
            if (!TextUtils.isEmpty(label)) {
                data.labelView.setText(label);
                // Sender and level are joined with a space: sender "support" with level "urgent"
                // gives "support urgent".
                data.labelView.setContentDescription(info.sender + " " + info.level);
                data.labelView.setVisibility(View.VISIBLE);
            } else {
                data.labelView.setVisibility(View.INVISIBLE);
            }
        }

        // The flag comes from the nav doc's mustache templates, and a null result counts as false.
        // bind only ever hides the image here; loadImage is what sets it visible again when a path
        // or resId is present.
        Boolean hide_img = CouchTyper.toBooleanOrNull(this.getNavDoc().getMustacheTemplates().get("hide_img"));
        if (hide_img != null ? hide_img : false) {
            data.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void applyTheme(BaseRowInflater.RowViewHolder udata, BaseRowInfo idata) {
        MessageViewHolder data = (MessageViewHolder) udata;
        MessageRowInfo info = (MessageRowInfo) idata;
        super.applyTheme(data, info);
        if (data.labelView != null) {
            ((GradientDrawable) data.labelView.getBackground()).setColor(ColorStateList.valueOf(info.levelColor));
            data.labelView.setTextColor(ColorStateList.valueOf(info.textColor));
        }
    }

    @Override
    public final void loadImage(String path, final ImageView imageView, final BaseRowInfo idata, String resId) {
        final MessageRowInfo info = (MessageRowInfo) idata;
        if (imageView != null) {
            // With neither a path nor a resource id, the bitmap is cleared and the visibility is
            // left unchanged.
            if (TextUtils.isEmpty(path) && TextUtils.isEmpty(resId)) {
                imageView.setImageBitmap(null);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // A non-null no_placeholder tag skips both loading and the placeholder; the view
                // is just cleared.
                if (imageView.getTag(R.id.no_placeholder) != null) {
                    imageView.setImageBitmap(null);
                } else {
                    // A null path (with only a resId) or a path containing the stock no-photo file
                    // skips the loader and goes straight to the sender placeholder.
                    if (path != null && !path.contains("icon.nophoto/file.png")) {
                        ImageLoader.loadWithOptions(path, imageView, null, true, new ImageLoader.SimpleImageLoadingListener() {
                            @Override
                            public final void onLoadingFailed(Exception e) {
                                super.onLoadingFailed(e);
                                // Fall back to a generated placeholder based on the sender.
                                if (imageView != null && info != null) {
                                    imageView.setBackground(PlaceholderDrawables.Builder.build(ViewUtils.placeholderTextFor(info.sender)));
                                }

                            }
                        }, null);
                    } else if (imageView != null && info != null) {
                        // The placeholder is set as the background rather than the bitmap, the
                        // same as in the load-failure callback.
                        imageView.setBackground(PlaceholderDrawables.Builder.build(ViewUtils.placeholderTextFor(info.sender)));
                    }

                }
            }
        }
    }

    @Override
    public final BaseRowInflater.RowViewHolder createViewHolder(View v) {
        MessageViewHolder data = new MessageViewHolder(v);
        // findViewById returns null for views that this layout lacks, which is why bind checks
        // most of these fields.
        data.titleView = (TextView) v.findViewById(R.id.title);
        data.subtitleView = (TextView) v.findViewById(R.id.subtitle);
        data.imageView = (ImageView) v.findViewById(R.id.image_sender);
        data.badgeView = (TextView) v.findViewById(R.id.badge);
        data.bodyView = (TextView) v.findViewById(R.id.body);
        data.timeView = (TextView) v.findViewById(R.id.time);
        data.orbView = (ImageView) v.findViewById(R.id.image_orb);
        data.labelView = (TextView) v.findViewById(R.id.label);
        return data;
    }

    /**
     * Adds the message-only views to the base holder. The fields are package-private so the binder
     * can assign and read them directly.
     */
    public static final class MessageViewHolder extends BaseRowInflater.RowViewHolder {
        TextView labelView;
        TextView timeView;
        TextView bodyView;
        ImageView orbView;

        public MessageViewHolder(View view) {
            super(view);
        }
    }
}
