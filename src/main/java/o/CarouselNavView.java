/*
 * Builds a swipeable carousel for a nav document: a ViewPager driven by an inner
 * FragmentStatePagerAdapter, with a circle indicator bound to it. The adapter renders each page's
 * title, captions and image from the nav document's mustache templates against that page's map in
 * pages, and keeps a position-to-fragment map of the page fragments it currently holds. On page
 * selection the view stores the position on its fragment, hides data on every mapped page
 * fragment, shows the selected one, and adds a tap action only on the last page. refresh reapplies
 * theme rules to the root view, pager and indicator.
 */
package o;

import androidx.fragment.app.FragmentStatePagerAdapter;
import common.NavDocView;
import common.TemplateRenderer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.vibaa17.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselNavView extends NavDocView<NavDoc, CarouselNavFragment> {
    public CarouselPagerAdapter adapter;
    private PagerViews pagerViews;

    public CarouselNavView(CarouselNavFragment fragment, NavDoc playlist, View view) {
        super(fragment, playlist, view);
        pagerViews = new PagerViews(view);
        adapter = new CarouselPagerAdapter(childFragmentManager());

        // The pager's own view state is not saved or restored.
        pagerViews.pager.setSaveEnabled(false);
        // Disabling clipping here and on children lets page content outside the padding area still
        // be drawn.
        pagerViews.pager.setClipToPadding(false);

        pagerViews.pager.setAdapter(adapter);
        // This 15 px margin is replaced by the 20 dp margin that refresh sets at the end of this
        // constructor.
        pagerViews.pager.setPageMargin(15);
        pagerViews.pager.setClipChildren(false);

        pagerViews.indicator.setViewPager(pagerViews.pager);
        pagerViews.indicator.setRadius(DeviceUtils.dpToPx(5f));
        // Only page selection is acted on; it is routed to this view's onPageSelected.
        pagerViews.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                CarouselNavView.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // Runs last because refresh uses pagerViews, which must already be assigned.
        refresh();
    }

    @Override
    public ViewHolder getViewHolder() {
        return pagerViews;
    }

    @Override
    protected void refresh() {
        super.refresh();

        JsonNode css = ThemeHelper.getInstance().getTheme().getNav(navDoc);

        applyToolbarTheme();

        Themer.themeView("view", getView(), css, null);

        pagerViews.pager.setPageMargin((int)DeviceUtils.dpToPx(20f));
        // The screen width is handed to the image_view theming as its width value.
        int w = DeviceUtils.getScreenWidth(getFragment().getActivity());

        Themer.themeView("image_view", pagerViews.pager, css, w);
        Themer.themePageControl("page_control", pagerViews.indicator, css);
    }

    public void onPageSelected(int position) {
        getFragment().setPosition(position);

        // When called from the page-change listener the pager is already on this position.
        pagerViews.pager.setCurrentItem(position);
        CarouselPagerAdapter pa = (CarouselPagerAdapter)pagerViews.pager.getAdapter();
        //hide all existing fragments
        for (Map.Entry<Integer, CarouselPageFragment> f : pa.fragments.entrySet()) {
            // Each hideData failure is logged and skipped, so one failing fragment does not stop
            // the rest from being hidden.
            try {
                f.getValue().hideData();
            } catch (Exception e) {
                LogFacade.logException(e);
            }
        }

        // The entry is missing when the adapter has not created that page or has destroyed it, and
        // then nothing is shown.
        if (pa.fragments != null && pa.fragments.get(position) != null) {
            pa.fragments.get(position).showData();
            //show tap action
            if (position + 1 == pa.outer.adapter.getCount()) {
                pa.fragments.get(position).addOnTapAction(pa.outer.getFragment(), pa.outer.navDoc);
            }
        }
    }

    public final class PagerViews extends NavDocView.ViewHolder {
        protected final ViewPager pager;
        protected final CirclePageIndicator indicator;

        public PagerViews(View view) {
            super(view);
            this.pager = (ViewPager)view.findViewById(R.id.pager);
            view.findViewById(R.id.toolbar);
            view.findViewById(R.id.button_container);
            this.indicator = (CirclePageIndicator) view.findViewById(R.id.circles_indicator);
        }
    }

    public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
        CarouselNavView outer;

        /**
         * Each map is the render context for one page; getCount is its size, so the pager is empty
         * while this list is empty.
         */
        public List<Map<String, Object>> pages = new ArrayList<>();
        //fragment pointers to easily hide buttons and showback
        Map<Integer, CarouselPageFragment> fragments = new HashMap<>();

        public CarouselPagerAdapter(FragmentManager fm) {
            super(fm);
            outer = CarouselNavView.this;
        }

        /**
         * For page i, every template is rendered against pages.get(i) and passed to the new
         * fragment as a string argument under the same key.
         */
        @Override
        public Fragment getItem(int i) {
            Bundle b = new Bundle();
            RenderValues ctx = new RenderValues(pages.get(i));
            b.putString("title", TemplateRenderer.render(outer.navDoc.getMustacheTemplate("title"), ctx));
            b.putString("caption_top", TemplateRenderer.render(outer.navDoc.getMustacheTemplate("caption_top"), ctx));
            b.putString("caption_golden", TemplateRenderer.render(outer.navDoc.getMustacheTemplate("caption_golden"), ctx));
            b.putString("caption_bottom", TemplateRenderer.render(outer.navDoc.getMustacheTemplate("caption_bottom"), ctx));
            b.putString("img", TemplateRenderer.render(outer.navDoc.getMustacheTemplate("img"), ctx));

            CarouselPageFragment f = new CarouselPageFragment();

            f.setArguments(b);

            f.setDirectives(ThemeHelper.getInstance().getTheme().getNav(this.outer.navDoc));

            // Storing the fragment here and removing it in destroyItem keeps the map to fragments
            // the adapter holds.
            fragments.put(i, f);

            return f;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }
    }
}
