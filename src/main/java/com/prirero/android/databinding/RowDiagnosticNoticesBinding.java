/*
 * Wraps one diagnostic-notice row: inflate builds the layout and bind collects noticeDateTime,
 * noticeSubtitle and noticeTitle from it. bind returns a binding only when all three are present.
 * Otherwise it throws an exception that names the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.vibaa17.R;

import androidx.viewbinding.ViewBindings;

public final class RowDiagnosticNoticesBinding {
  
    public final TextView noticeDateTime;

    public final TextView noticeSubtitle;

    public final TextView noticeTitle;
    
    private final LinearLayout rootView;

    private RowDiagnosticNoticesBinding(LinearLayout rootView,
                                        TextView noticeDateTime,
                                        TextView noticeSubtitle,
                                        TextView noticeTitle) {
        this.rootView = rootView;
        this.noticeDateTime = noticeDateTime;
        this.noticeSubtitle = noticeSubtitle;
        this.noticeTitle = noticeTitle;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static RowDiagnosticNoticesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowDiagnosticNoticesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params while this method
        // decides whether to add the view. A true attachToParent with a null parent cannot reach
        // addView.
        View root = inflater.inflate(R.layout.row_diagnostic_notices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowDiagnosticNoticesBinding bind(View rootView) {
        
        // Each id assignment comes before its lookup, so the value left in id after a break
        // identifies the missing view. Lookups run in date-time, subtitle, title order.
        int id;
        missingId: {
            id = R.id.notice_date_time;
            TextView noticeDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeDateTime == null) {
                break missingId;
            }
            
            id = R.id.notice_subtitle;
            TextView noticeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeSubtitle == null) {
                break missingId;
            }
            
            id = R.id.notice_title;
            TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeTitle == null) {
                break missingId;
            }
            
            // The root is cast to LinearLayout without a check, so a root of another type throws
            // ClassCastException here, after all three children were found.
            return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime,
                    noticeSubtitle, noticeTitle);
        }
        // The resource name replaces the raw integer id in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
