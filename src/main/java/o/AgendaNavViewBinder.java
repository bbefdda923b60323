/*
 * Binds the agenda screen's views for a navigation document and themes them. The constructor first
 * builds a ViewHolder that looks up each view by id, then runs applyTheme. applyTheme styles the
 * toolbar, the root background and the calendar frame's elevation. getViewHolder hands that holder
 * to the base class. onDestroyView2 detaches the chip listener and pager adapter and drops the
 * view references, which ends the binder's usable life.
 */
package o;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.NullNode;
import com.google.android.material.chip.Chip;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.AgendaNavDoc;
import com.prirero.vibaa17.R;

import common.NavDocView;

public final class AgendaNavViewBinder extends NavDocView<AgendaNavDoc, AgendaNavFragment> {
    public ViewHolder holder;

    public static final class ViewHolder extends NavDocView.ViewHolder {
        public ConstraintLayout rootView;

        public SwipeRefreshLayout swipeRefreshLayout;

        public ViewPager sessionsPager;

        public FragmentContainerView calendarFrame;

        public ImageView noDataImage;

        public TextView noDataDescription;

        public Chip appliedFiltersChip;

        /**
         * Each view is looked up by id under the passed root, and the cast throws
         * ClassCastException if the layout gives an id another widget type.
         */
        public ViewHolder(View rootView) {
            super(rootView);
            // The field rootView holds the agendaCL layout found inside the passed view, not the
            // passed view itself.
            this.rootView = (ConstraintLayout)rootView.findViewById(R.id.agendaCL);
            this.swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
            this.sessionsPager = (ViewPager)rootView.findViewById(R.id.sessions_pager);
            this.calendarFrame = (FragmentContainerView)rootView.findViewById(R.id.flCalendar);
            this.noDataImage = (ImageView)rootView.findViewById(R.id.noDataImage);
            this.noDataDescription = (TextView)rootView.findViewById(R.id.noDataDescription);
            this.appliedFiltersChip = (Chip)rootView.findViewById(R.id.appliedFiltersChip);
            // The chip is tinted with the accent color once, here, and the shown applyTheme never
            // tints it again.
            this.appliedFiltersChip.setChipBackgroundColor(ColorStateList.valueOf(Themer.getAccentColor().intValue()));
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        applyToolbarTheme();
        Themer.applyColor(this.holder.rootView, NullNode.instance, ContrastModeColor.Background4);
        // The elevation is given in pixels, converted from 4 dp by DeviceUtils.dpToPx.
        ViewCompat.setElevation(this.holder.calendarFrame, DeviceUtils.dpToPx(4.0F));
    }

    @Override
    public final NavDocView.ViewHolder getViewHolder() {
        return this.holder;
    }

    /**
     * After this, holder is null, so getViewHolder returns null and applyTheme must not run again.
     */
    @Override
    public final void onDestroyView2() {
        super.onDestroyView2();
        // Clearing the listener and adapter first stops the chip and pager from holding on to the
        // fragment's callbacks and pages.
        holder.appliedFiltersChip.setOnClickListener(null);
        holder.sessionsPager.setAdapter(null);
        // rootView and swipeRefreshLayout are not cleared one by one, but the holder itself is
        // dropped below.
        holder.sessionsPager = null;
        holder.calendarFrame = null;
        holder.noDataImage = null;
        holder.noDataDescription = null;
        holder.appliedFiltersChip = null;
        this.holder = null;
    }

    public AgendaNavViewBinder(AgendaNavFragment fragment, AgendaNavDoc viewDoc, View view) {
        super(fragment, viewDoc, view);
        // The holder must exist before applyTheme, which reads its views.
        this.holder = new ViewHolder(view);
        this.applyTheme();
    }
}
