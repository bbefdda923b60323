/*
 * Adapts event and invitation rows for a RecyclerView, grouping them under category header rows
 * and filtering them by time status and by text. setData fills the static category maps, sorts
 * rows with RowComparator, drops a leading SELECTED row, and inserts the category headers; allRows
 * holds that full list and visibleRows holds what the recycler shows. The filter setters build a
 * row-to-visibility map and apply it one row at a time through showRow and hideRow, which keep
 * visibleRows in comparator order and send per-item insert and remove notifications. The category
 * maps are static, so every adapter instance shares them, and the constructor and each setData
 * call refill them. The constructor also reads a boolean preference, using a key produced by
 * decodeString, that decides whether rows show the extra username line.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus;
import com.prirero.android.eventlist.data.EventRowInfo;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.models.Invitation;
import com.prirero.android.models.InvitationResponse;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.vibaa17.R;

import common.Localizer;
import common.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Recycler view adapter to show the event list
 */
public class EventListAdapter extends RecyclerModelAdapter
{

    /**
     * Byte source that buildName reads as running increments when it assembles a method name.
     */
    public static final byte[] NAME_BYTES = {};
    /**
     * decodeString masks this value with 3 to get the starting value it passes to buildName.
     */
    public static final int NAME_SEED = 109;

    /**
     * Character grid that decodeString reads at index row * width + column, after mapping each
     * entry through a reflective call; initKeys assigns it.
     */
    private static char[] keyTable;
    /**
     * Grid width for decodeString, also mapped through a reflective call before use.
     */
    private static char tableWidth;
    /**
     * Application context from AppContextHolder, taken once in the static initializer and used by
     * the constructor to reach the default SharedPreferences.
     */
    private static Context application;

    /**
     * Interface to communicate user actions to the container
     */
    public interface EventRowListener
    {
        /**
         * Item has been clicked
         *
         * @param view row view item
         * @param rowInfo information held in row
         */
        void onItemClick(View view, EventRowInfo rowInfo);

        /**
         * Item has been long clicked
         *
         * @param view row view item
         * @param rowInfo information held in row
         */
        void onItemLongClick(View view, EventRowInfo rowInfo);

        /**
         * Data has changed
         */
        void onDataChanged();
    }

    /**
     * Row comparator
     */
    public static final class RowComparator implements Comparator<EventRowInfo>
    {
        /**
         * Delegates to the static compareRows so that showRow can place single rows with exactly
         * the ordering used for full sorts.
         */
        @Override
        public int compare(EventRowInfo left, EventRowInfo right)
        {
            return compareRows(left, right);
        }

        /**
         * Orders rows first by their category's order, then puts the header first within a
         * category, then orders by title. It depends on categoriesById and categoryRows being
         * filled, because getCategory receives both maps. Example: a header and an event that are
         * both in a category with order 1001 give -1 for the header, and an event in order 1000
         * sorts before one in order 1002.
         */
        public static int compareRows(EventRowInfo left, EventRowInfo right)
        {
            InvitationResponse.Category leftCategory = left.getCategory(categoriesById,
                    categoryRows);
            InvitationResponse.Category rightCategory = right.getCategory(categoriesById,
                    categoryRows);
            // Only the numeric order is compared here, so two categories sharing an order are
            // merged, and their titles are compared across both.
            if (leftCategory.order == rightCategory.order)
            {
                if (left.type == EventRowInfo.Type.HEADER)
                {
                    return -1;
                }
                else if (right.type == EventRowInfo.Type.HEADER)
                {
                    return 1;
                }
                else
                {
                    return left.title.compareTo(right.title);
                }
            }

            // Different orders sort ascending, so SELECTED (-1) comes first and UNKNOWN (9999)
            // comes last among the built-in status categories.
            int l = left.getCategory(categoriesById, categoryRows).order;
            int r = right.getCategory(categoriesById, categoryRows).order;
            return Integer.compare(l, r);
        }
    }

    /**
     * Receives clicks and data-change callbacks; applyChanges checks it for null before calling
     * onDataChanged.
     */
    private EventRowListener listener;
    /**
     * Subset of allRows that is currently shown, kept in comparator order; adapter positions index
     * into this list.
     */
    private List<EventRowInfo> visibleRows = new ArrayList<>();
    /**
     * Full sorted list, headers included, that filtering works from; removeRow shrinks it and
     * setData replaces it.
     */
    private List<EventRowInfo> allRows = new ArrayList<>();
    /**
     * Null or empty means no text narrowing.
     */
    private String filterText;

    //pref
    private boolean prefFlag;
    /**
     * Null is treated the same as ALL by statusForFilter.
     */
    private EventListFilterLayout.FilterType filterType;

    /**
     * Every known category keyed by id, SELECTED included, in the order in which fillCategories
     * inserts them after sorting.
     */
    private static LinkedHashMap<String, InvitationResponse.Category> categoriesById;
    /**
     * One header row per category except SELECTED, paired with its category and keyed by id;
     * sortByCategory and matchCategoryRows read it.
     */
    private static LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>> categoryRows;

    /**
     * initKeys runs first, so decodeString has its grid before any constructor calls it. The maps
     * are created here so that fillCategories can simply clear and refill them.
     */
    static
    {
        initKeys();
        application = AppContextHolder.context();
        categoriesById = new LinkedHashMap<>();
        categoryRows = new LinkedHashMap<>();
    }

    public EventListAdapter(EventRowListener listener)
    {
        this.listener = listener;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                application.getApplicationContext());
        // offset, encoded and length are computed from platform calls and passed to decodeString,
        // which writes the resulting preference key into decoded[0].
        byte offset = (byte) (53 - TextUtils.getOffsetAfter("", 0));
        char[] encoded = {};
        int length = ExpandableListView.getPackedPositionType(0L) + 9;
        Object[] decoded = new Object[1];
        decodeString(offset, encoded, length, decoded);
        // A missing preference defaults to false, which hides the username line. The flag is read
        // only here, so a later change to the preference affects only adapters created afterwards.
        prefFlag = preferences.getBoolean(((String) decoded[0]).intern(), false);
        // Installs just the built-in status categories so that compareRows can resolve categories
        // before the first setData.
        fillCategories(null);
    }

    /**
     * Re/fill categories map with the given categories plus the event time status categories
     */
    private static void fillCategories(List<InvitationResponse.Category> categories)
    {
        // A null list becomes a new one. A non-null list belongs to the caller and gains the six
        // status categories and is sorted in place. For example, two server categories become
        // eight entries.
        if (categories == null)
        {
            categories = new ArrayList<>();
        }
            categories.add(createCategory(EventTimeStatus.SELECTED, -1));
            categories.add(createCategory(EventTimeStatus.TESTING, 1000));
            categories.add(createCategory(EventTimeStatus.CURRENT, 1001));
            categories.add(createCategory(EventTimeStatus.UPCOMING, 1002));
            categories.add(createCategory(EventTimeStatus.PAST, 1003));
            categories.add(createCategory(EventTimeStatus.UNKNOWN, 9999));
        // Sorts by Category's natural ordering before the maps are filled, which fixes the
        // LinkedHashMap iteration order.
        Collections.sort(categories);

        // Clearing first stops categories from a previous setData from staying around. Duplicate
        // ids overwrite earlier values but keep the first insertion position.
        categoriesById.clear();
        categoryRows.clear();
        for (InvitationResponse.Category cat : categories)
        {
            categoriesById.put(cat.id, cat);
            // createCategory stores ids in lower case, so the id is upper-cased before it is
            // compared with the enum name. SELECTED never gets a header row.
            if (!cat.id.toUpperCase().equals(EventTimeStatus.SELECTED.name()))
            {
                // A new header row is built on every fill, so header instances change each time
                // setData runs.
                categoryRows.put(cat.id, new Pair<>(cat, fromCategory(cat)));
            }
        }
    }

    @Override
    public RecyclerModelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Layout choice follows getItemViewType: 2 for content rows and 1 for headers.
        return newViewHolder(parent, viewType);
    }

    /**
     * Method which creates the view holder for a proper row
     */
    private static EventViewHolder newViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = null;
        // Type 2 (events and invitations) uses row_event; any other type, meaning headers, uses
        // row_event_selected.
        if (viewType == 2)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event,
                    parent, false);
        }
        else
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.row_event_selected, parent, false);
        }
        return new EventViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Headers map to 1 and every other row type maps to 2, which matches newViewHolder.
        return visibleRows.get(position).type != EventRowInfo.Type.HEADER ? 2 : 1;
    }

    /**
     * Caches the child views of a row so that binding does not repeat findViewById. Header rows
     * only use titleView.
     */
    public static final class EventViewHolder extends RecyclerModelAdapter.ViewHolder
    {
        public ImageView icon;
        public TextView titleView;
        public TextView datesView;
        public TextView locationView;
        public TextView usernameView;
        public View overlay;

        public EventViewHolder(View itemView)
        {
            super(itemView);
            this.icon = itemView.findViewById(R.id.eventIcon);
            this.overlay = itemView.findViewById(R.id.notInstalledOverlay);
            this.titleView = itemView.findViewById(R.id.title);
            this.datesView = itemView.findViewById(R.id.eventDates);
            this.locationView = itemView.findViewById(R.id.eventLocation);
            this.usernameView = itemView.findViewById(R.id.eventUsername);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerModelAdapter.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever returns EventViewHolder.
        bindRow((EventViewHolder) holder, position);
    }

    private void bindRow(EventViewHolder holder, int position)
    {
        EventRowInfo row = visibleRows.get(position);
        holder.titleView.setText(row.title);
        // Headers show only their title; dates, location, image and click handlers are all
        // skipped.
        if (row.type == EventRowInfo.Type.HEADER)
        {
            return;
        }
        DateTimeFormatter formatter = DateTimeFormat.shortDate();
        String dates = "";
        // Both bounds must differ from the sentinel returned by getUNKNOWN_DATE_TIME (compared by
        // identity), or the dates text stays empty.
        if (row.start != PrireRoEvent.getUNKNOWN_DATE_TIME() && row.end != PrireRoEvent.getUNKNOWN_DATE_TIME())
        {
            if (row.timeZone != null)
            {
                // Prints in the event's own zone when one is known, otherwise in the formatter's
                // default zone. The text looks like "start - end" in the locale's short date
                // style.
                formatter = formatter.withZone(row.timeZone);
            }
            String startDate = formatter.print(row.start);
            String endDate = formatter.print(row.end);
            dates = startDate + " - " + endDate;
        }
        holder.datesView.setText(dates);
        String city = "";
        // City comes from the event description's "venue" map or from the invitation's venue. A
        // missing venue or a value of the wrong type throws, and the catch logs it and leaves the
        // city empty.
        try
        {
            if (row.event != null)
            {
                LinkedHashMap<String, Object> venue = (LinkedHashMap<String, Object>) row.event.getEventDescription().get("venue");
                city = (String) venue.get("city");
            }
            else if (row.invitation != null)
            {
                LinkedHashMap<String, Object> venue = (LinkedHashMap<String, Object>) row.invitation.venue;
                city = (String) venue.get("city");
            }
        }
        catch (Exception e)
        {
            Logger.log("Couldn't get venue location");
        }
        holder.locationView.setText(city);
        // The overlay marks invitation rows, meaning rows that have no event object.
        holder.overlay.setVisibility(row.invitation != null ? View.VISIBLE : View.GONE);
        loadImage(holder, row);

        // The listeners are rebuilt on every bind and capture this row object, so a tap reports
        // the row the view was last bound to.
        holder.itemView.setOnClickListener(new RowClickListener(this, position, row));
        holder.itemView.setOnLongClickListener(new RowLongClickListener(this, position, row));

        // prefFlag decides whether the username line is shown; a null extra shows as an empty
        // string, so recycled views do not keep old text.
        if (prefFlag)
        {
            holder.usernameView.setVisibility(View.VISIBLE);
            if (row.extra != null)
            {
                holder.usernameView.setText(row.extra);
            }
            else
            {
                holder.usernameView.setText("");
            }
        }
        else
        {
            holder.usernameView.setVisibility(View.GONE);
        }
    }

    /** A tap on a row, handed to the adapter with the row it shows. */
    static final class RowClickListener implements View.OnClickListener
    {
        private final EventListAdapter adapter;
        private final EventRowInfo row;

        RowClickListener(EventListAdapter adapter, int position, EventRowInfo row)
        {
            this.adapter = adapter;
            this.row = row;
        }

        @Override
        public void onClick(View v)
        {
            adapter.handleItemClick(row, v);
        }
    }

    /** A long tap on a row, handed to the adapter with the row it shows. */
    static final class RowLongClickListener implements View.OnLongClickListener
    {
        private final EventListAdapter adapter;
        private final EventRowInfo row;

        RowLongClickListener(EventListAdapter adapter, int position, EventRowInfo row)
        {
            this.adapter = adapter;
            this.row = row;
        }

        @Override
        public boolean onLongClick(View v)
        {
            return adapter.handleItemLongClick(row, v);
        }
    }

    /**
     * Forwards straight to the listener, so this path needs a non-null listener.
     */
    public final void handleItemClick(EventRowInfo row, View v)
    {
        listener.onItemClick(v, row);
    }

    /**
     * Always returns true, which tells Android the long press was consumed, so no click follows
     * it.
     */
    public final boolean handleItemLongClick(EventRowInfo row, View v)
    {
        listener.onItemLongClick(v, row);
        return true;
    }

    @Override
    public int getItemCount()
    {
        return visibleRows.size();
    }

    /**
     * Binds image resource to event row
     *
     * @param holder event row view holder
     * @param row event row
     */
    private static void loadImage(EventViewHolder holder, EventRowInfo row)
    {
        // Non-header rows are expected to carry either an event or an invitation; the node URL and
        // eid come from whichever is present, with the event taking priority.
        String nodeUrl = null;
        if (row.event != null)
        {
            nodeUrl = row.event.getNodeUrl();
        }
        else
        {
            nodeUrl = row.invitation.nodeUrl;
        }
        String eid = null;
        if (row.event != null)
        {
            eid = row.event.getEid();
        }
        else
        {
            eid = row.invitation.eid;
        }

        // Without a node URL no load starts and holder.icon is not touched, so a recycled view
        // keeps whatever it showed before.
        if (nodeUrl != null)
        {
            String imageUrl = ApiUrls.build(nodeUrl + "/api/v1/", eid);
            // R.drawable.event_placeholder is passed to ImageLoader as the placeholder image.
            ImageLoader.load(imageUrl, holder.icon, null, R.drawable.event_placeholder);
        }
    }

    /**
     * Initializes event row from PrireRo event
     */
    public static EventRowInfo fromEvent(PrireRoEvent event)
    {
        // A null event gives a null row, so callers must handle null.
        if (event == null)
        {
            return null;
        }

        EventRowInfo rowInfo = new EventRowInfo(EventRowInfo.Type.EVENT, event.getEid(), event.getPid());
        rowInfo.event = event;

        // The title is localized from the description when it has a "title" key; otherwise the eid
        // is shown as the title.
        if (event.getEventDescription().containsKey("title"))
        {
            rowInfo.title = Localizer.INSTANCE.localize("title", event.getEventDescription());
        }
        else
        {
            rowInfo.title = event.getEid();
        }

        event.getImgUrl();
        rowInfo.start = event.getStartDateTime();
        rowInfo.end = event.getEndDateTime();
        rowInfo.timeZone = event.getTimeZone();
        event.isEventLocked();
        rowInfo.categoryId = event.getCategoryId();
        // StageStatus.fromStage maps the event's raw stage value.
        rowInfo.stage = EventRowInfo.StageStatus.fromStage(event.getStage());
        return rowInfo;
    }

    /**
     * Initializes event row from PrireRo invitation
     */
    public static EventRowInfo fromInvitation(Invitation invitation)
    {
        // Unlike fromEvent, a null invitation is not checked and fails here.
        EventRowInfo rowInfo = new EventRowInfo(EventRowInfo.Type.INVITATION, invitation.eid,
                invitation.pid);
        ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
        rowInfo.invitation = invitation;

        // Jackson converts the invitation to a Map so that Localizer can read it the same way as
        // an event description. A null title or subtitle becomes an empty string and skips the
        // conversion.
        rowInfo.title = invitation.title != null ? Localizer.INSTANCE.localize("title",
                objectMapper.convertValue(invitation, Map.class)) : "";
        rowInfo.subtitle = invitation.subtitle == null ? "" : Localizer.INSTANCE.localize("subtitle",
                objectMapper.convertValue(invitation, Map.class));

        // startDate and endDate are epoch seconds and are converted to milliseconds; for example,
        // 1,700,000,000 s becomes 1,700,000,000,000 ms. Both DateTime values use the default zone.
        rowInfo.start = new DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate));
        rowInfo.end = new DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate));

        if (invitation.timezone != null)
        {
            // Joda's forID throws IllegalArgumentException for an unrecognized zone id, and that
            // exception propagates to the caller.
            rowInfo.timeZone = DateTimeZone.forID(invitation.timezone);
        }

        rowInfo.categoryId = invitation.categoryId;
        rowInfo.stage = EventRowInfo.StageStatus.fromStage(invitation.stage);
        return rowInfo;
    }

    /**
     * Initializes event category from event status
     */
    private static InvitationResponse.Category createCategory(EventTimeStatus status, int order)
    {
        // The id is the lower-cased enum name, for example PAST becomes "past", which
        // fillCategories later upper-cases to spot SELECTED.
        InvitationResponse.Category category = new InvitationResponse.Category();
        category.id = status.name().toLowerCase();
        category.order = order;
        String key;
        // SELECTED and UNKNOWN both fall to the default case and share the "unknown" key.
        switch (status)
        {
            case PAST:
                key = "past_events";
                break;
            case UPCOMING:
                key = "future_events";
                break;
            case CURRENT:
                key = "ongoing_events";
                break;
            case TESTING:
                key = "testing_event";
                break;
            default:
                key = "unknown";
        }
        // The display name is looked up under the "eventslist.sections." prefix, for example
        // "eventslist.sections.past_events" for PAST.
        category.name = AppServices.getStrings().getString("eventslist.sections." + key);
        return category;
    }

    /**
     * Creates the header row of the given category
     */
    private static EventRowInfo fromCategory(InvitationResponse.Category category)
    {
        // Built with the id-only constructor, so this row is the category's header; its title is
        // the category name.
        EventRowInfo row = new EventRowInfo(category.id);
        row.title = category.getName();
        row.categoryId = category.id;
        return row;
    }

    /**
     * Sets and filters data collection
     *
     * @param rows full list of rows (events and invitations)
     * @param categories list of categories which instruct how to divide list into sections
     */
    public final void setData(List<EventRowInfo> rows, List<InvitationResponse.Category> categories)
    {
        // Categories must be filled before sorting, because compareRows resolves categories
        // through the static maps.
        fillCategories(categories);

        // The caller's list is sorted and changed in place: dropSelectedHeader removes from it and
        // sortByCategory inserts headers into it.
        Collections.sort(rows, new RowComparator());
        dropSelectedHeader(rows);
        allRows.clear();
        allRows.addAll(sortByCategory(rows));

        // visibleRows is reset to every row. The stored filterText and filterType only take effect
        // at the next setFilterText or setFilterType call.
        visibleRows.clear();
        visibleRows.addAll(allRows);
        notifyDataSetChanged();
    }

    /**
     * Drops the first row if it belongs to the selected status
     */
    private static void dropSelectedHeader(List<EventRowInfo> rows)
    {
        // After sorting, SELECTED rows come first (order -1); only the first row is removed, and
        // only when its time status is SELECTED.
        if (!rows.isEmpty() && rows.get(0).getTimeStatus() == EventTimeStatus.SELECTED)
        {
            rows.remove(0);
        }
    }

    /**
     * Remove given row (from all states)
     */
    public final void removeRow(EventRowInfo row)
    {
        // An absent row changes nothing. Otherwise it leaves both lists, with a remove
        // notification if it was shown. Headers are not recomputed here, so an emptied category
        // keeps its header until the next filter or setData.
        int i = allRows.indexOf(row);
        if (i >= 0)
        {
            allRows.remove(i);
            hideRow(row);
        }
    }

    /**
     * Sets event list filter text
     */
    public final void setFilterText(String text)
    {
        // Any text change recomputes visibility for every row in allRows.
        filterText = text;
        applyChanges(applyTextFilter());
    }

    /**
     * Sets event list filter type
     */
    public final void setFilterType(EventListFilterLayout.FilterType type)
    {
        // Changing the type also reapplies the current text filter on top of it.
        filterType = type;
        applyChanges(applyTextFilter());
    }

    /**
     * Inserts row into visible dataset
     */
    private void showRow(EventRowInfo row)
    {
        // Already-visible rows are skipped, which keeps visibleRows free of duplicates and avoids
        // extra notifications.
        if (visibleRows.contains(row))
        {
            return;
        }
        // Inserts before the first row that compares greater, which keeps visibleRows sorted as
        // long as it already was. Example: with [current header, A, upcoming header], a current
        // row B whose title sorts after A goes in at index 2.
        int index = visibleRows.size();
        for (int i = 0; i < visibleRows.size(); i++)
        {
            if (RowComparator.compareRows(row, visibleRows.get(i)) < 0)
            {
                index = i;
                break;
            }
        }
        visibleRows.add(index, row);
        notifyItemInserted(index);
    }

    /**
     * Removes row from visible dataset
     */
    private void hideRow(EventRowInfo row)
    {
        // A row that is not visible causes no change and no notification.
        int i = visibleRows.indexOf(row);
        if (i < 0)
        {
            return;
        }
        visibleRows.remove(i);
        notifyItemRemoved(i);
    }

    /**
     * Converts Event List filter to time status value
     *
     * @param filterType filter type
     * @return matching event status, null if ALL or no filter
     */
    private static EventTimeStatus statusForFilter(EventListFilterLayout.FilterType filterType)
    {
        // Null and ALL both give null, which means no status filter.
        if (filterType != null)
        {
            switch (filterType)
            {
                case PAST:
                    return EventTimeStatus.PAST;
                case ONGOING:
                    return EventTimeStatus.CURRENT;
                case FUTURE:
                    return EventTimeStatus.UPCOMING;
                case TESTING:
                    return EventTimeStatus.TESTING;
                case ALL:
                    break;
            }
        }

        return null;
    }

    /**
     * Computes visibility of rows according to the current filter type
     */
    private Map<EventRowInfo, Boolean> computeVisibility()
    {
        // With a status, only non-header rows of that status are visible and every header is
        // hidden. Without one, every row starts visible and matchCategoryRows then overwrites the
        // header entries.
        Map<EventRowInfo, Boolean> result = new HashMap<>();
        EventTimeStatus status = statusForFilter(filterType);
        Boolean visibility = true;
        if (status != null)
        {
            for (EventRowInfo rowInfo : allRows)
            {
                boolean show = rowInfo.getTimeStatus() == status &&
                        rowInfo.type != EventRowInfo.Type.HEADER;
                result.put(rowInfo, show);
            }
        }
        else
        {
            for (EventRowInfo rowInfo : allRows)
            {
                result.put(rowInfo, visibility);
            }
            // putAll replaces the header entries, so a header stays visible only when some
            // non-header row in allRows shares its category.
            result.putAll(matchCategoryRows(allRows));
        }
        return result;
    }

    /**
     * Computes visibility of rows, narrowing the visible ones by the current filter text
     */
    private Map<EventRowInfo, Boolean> applyTextFilter()
    {
        // Only rows that computeVisibility marked visible are tested against the text, so rows
        // hidden by status stay hidden.
        Map<EventRowInfo, Boolean> matchesMap = computeVisibility();
        List<EventRowInfo> selectedRows = selectedRows(matchesMap);

        if (TextUtils.isEmpty(filterText))
        {
            for (EventRowInfo rowInfo : selectedRows)
            {
                matchesMap.put(rowInfo, true);
            }
        }
        else
        {
            for (EventRowInfo rowInfo : selectedRows)
            {
                // Headers keep the value from computeVisibility, so they stay visible even when
                // none of their category's rows match the text.
                if (rowInfo.type == EventRowInfo.Type.HEADER)
                {
                    continue;
                }
                String title = rowInfo.title != null ? rowInfo.title : "";
                String subtitle = rowInfo.subtitle != null ? rowInfo.subtitle : "";
                // Case-insensitive substring match on title or subtitle. Example: "jazz" matches
                // the title "Summer Jazz Night".
                if (title.toLowerCase().contains(
                        filterText.toLowerCase()) || subtitle.toLowerCase().contains(
                                filterText.toLowerCase()))
                {
                    matchesMap.put(rowInfo, true);
                }
                else
                {
                    matchesMap.put(rowInfo, false);
                }
            }
        }
        return matchesMap;
    }

    /**
     * Applies visibility computed by other methods to the model
     */
    private void applyChanges(Map<EventRowInfo, Boolean> matchesMap)
    {
        // The map is a HashMap with no fixed order, but showRow's ordered insertion gives the same
        // final order either way.
        for (Map.Entry<EventRowInfo, Boolean> item : matchesMap.entrySet())
        {
            if (item.getValue())
            {
                showRow(item.getKey());
            }
            else
            {
                hideRow(item.getKey());
            }
            // The listener is notified once for every map entry, not once per applyChanges call.
            if(listener != null)
            {
                listener.onDataChanged();
            }
        }
    }

    /**
     * Filters map returning only the selected rows subset
     */
    private static List<EventRowInfo> selectedRows(Map<EventRowInfo, Boolean> matchesMap)
    {
        // computeVisibility never returns null, so this branch only matters for other callers.
        if (matchesMap == null)
        {
            return null;
        }
        List<EventRowInfo> result = new ArrayList<>();

        for (Map.Entry<EventRowInfo, Boolean> item : matchesMap.entrySet())
        {
            if(item.getValue())
            {
                result.add(item.getKey());
            }
        }
        return result;
    }

    private List<EventRowInfo> sortByCategory(List<EventRowInfo> allRows)
    {
        // inserts each category header row before the first row of its category
        List<Pair<InvitationResponse.Category, EventRowInfo>> rows;
        // Works on a copy of the header pairs. Each header leaves the working list once it is
        // placed or found already present, so it is inserted at most once, and the loop stops
        // early when none are left. The input must be sorted so that each category is contiguous;
        // otherwise the header lands only before the category's first occurrence.
        synchronized (this)
        {
            rows = new ArrayList<>(categoryRows.values());

            Iterator<Pair<InvitationResponse.Category, EventRowInfo>> iterator;
            iterator = rows.iterator();
            for (int index = 0; index < allRows.size() && !rows.isEmpty(); index++)
            {
                EventRowInfo row = allRows.get(index);
                // Header rows never trigger an insertion.
                if (row.type == EventRowInfo.Type.HEADER)
                {
                    continue;
                }
                while (iterator.hasNext())
                {
                    Pair<InvitationResponse.Category, EventRowInfo> cr = iterator.next();
                    EventRowInfo categoryRow = cr.second;

                    // A header already in the list, for example from an earlier pass, is dropped
                    // from the working list rather than added again.
                    if (allRows.contains(categoryRow))
                    {
                        iterator.remove();
                    }

                    else if (row.getCategory(categoriesById, categoryRows) == categoryRow
                            .getCategory(categoriesById, categoryRows))
                    {
                        // Inserting at index shifts the triggering row to index + 1, and the extra
                        // increment lets the loop's own increment move past it. Trace: [A current,
                        // B current, C past] becomes [Hc, A, B, C] and then [Hc, A, B, Hp, C].
                        allRows.add(index, categoryRow);
                        iterator.remove();
                        index++;
                        break;
                    }
                }
                // A new iterator gives the next row a full scan over the headers that are still
                // unplaced.
                iterator = rows.iterator();
            }
        }
        return allRows;
    }

    /**
     * Marks each category row as visible if any row of its category is in the rows list
     */
    private static Map<EventRowInfo, Boolean> matchCategoryRows(List<EventRowInfo> rows)
    {
        // Checks every header against every non-header row, so the cost grows with categories
        // times rows; categories are matched by identity, as in sortByCategory.
        Map<EventRowInfo, Boolean> result = new HashMap<>();
        Iterator<Pair<InvitationResponse.Category, EventRowInfo>> iterator =
                categoryRows.values().iterator();
        while (iterator.hasNext())
        {
            Pair<InvitationResponse.Category, EventRowInfo> categoryRow = iterator.next();
            boolean found = false;
            for (EventRowInfo row : rows)
            {
                if(row.type == EventRowInfo.Type.HEADER)
                {
                    continue;
                }
                if (row.getCategory(categoriesById, categoryRows) != categoryRow.second.getCategory(categoriesById, categoryRows) )
                {
                    continue;
                }
                found = true;
                break;
            }
            // Every header in categoryRows gets an entry, true only when its category has at least
            // one non-header row.
            result.put(categoryRow.second, found);
        }
        return result;
    }

    /**
     * Decodes an encoded string and stores it in out[0]
     */
    private static void decodeString(byte offset, char[] input, int length, Object[] out)
    {
        try
        {
            // Holds the current pair index, the two input characters and their grid positions. The
            // reflective helpers receive it, so they can read or change these fields.
            CipherState state = new CipherState();
            // Each grid entry is mapped through a method that ClassResolver supplies and that is
            // invoked by reflection; the mapped copy replaces the local table, and keyTable itself
            // is not changed.
            char[] table = keyTable;
            if (table != null)
            {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                for (int i = 0; i < tableLength; i++)
                {
                    char value;
                    try
                    {
                        Object[] args = {(int) table[i]};
                        value = (Character) ((Class) ClassResolver.resolve(19
                                - TextUtils.indexOf("", '0', 0, 0), (char) (21675 - (android.os.Process.myPid() >> 22)),
                                View.getDefaultSize(0, 0) + 111)).getMethod("", int.class).invoke(null, args);
                    }
                    catch (Throwable e)
                    {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause passes on the original
                        // exception.
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = value;
                }
                table = mapped;
            }
            char width;
            try
            {
                // The width is mapped through a reflective call in the same way.
                Object[] args = {(int) tableWidth};
                int seed = ImageFormat.getBitsPerPixel(0) + 21;
                float minVolume = AudioTrack.getMinVolume();
                width = (Character) ((Class) ClassResolver.resolve(seed,
                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 21675), 111 - Color.green(0)))
                        .getMethod("", int.class).invoke(null, args);
            }
            catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            char[] output = new char[length];
            int pairsLength;
            // With an odd length the last character has no partner and is only shifted down by
            // offset.
            if (length % 2 != 0)
            {
                pairsLength = length - 1;
                output[pairsLength] = (char) (input[pairsLength] - offset);
            }
            else
            {
                pairsLength = length;
            }
            if (pairsLength > 1)
            {
                state.index = 0;
                // Input is consumed two characters at a time; state.index advances by 2 after each
                // pair.
                while (state.index < pairsLength)
                {
                    state.first = input[state.index];
                    state.second = input[state.index + 1];
                    // A pair of equal characters is not looked up in the grid; both are just
                    // shifted down by offset.
                    if (state.first == state.second)
                    {
                        output[state.index] = (char) (state.first - offset);
                        output[state.index + 1] = (char) (state.second - offset);
                    }
                    else
                    {
                        // Each character is treated as a grid position: row = value / width and
                        // column = value % width. For example, with width 5 the value 13 is row 2,
                        // column 3.
                        state.firstRow = state.first / width;
                        state.firstColumn = state.first % width;
                        state.secondRow = state.second / width;
                        int column;
                        try
                        {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = (int) width;
                            args[1] = state;
                            args[0] = state;
                            // A reflectively resolved helper receives the state and width and
                            // returns a column; if it equals state.secondColumn, the pair takes
                            // the same-column branch.
                            Class helper = (Class) ClassResolver.resolve(47
                                    - View.getDefaultSize(0, 0), (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    (android.os.Process.myTid() >> 22) + 345);
                            byte start = (byte) 0;
                            byte step = (byte) (start - 1);
                            column = (Integer) helper.getMethod(buildName(start, step, (byte) (step + 1)), Object.class,
                                    Object.class, int.class, Object.class).invoke(null, args);
                        }
                        catch (Throwable e)
                        {
                            Throwable cause = e.getCause();
                            if (cause != null)
                            {
                                throw cause;
                            }
                            throw e;
                        }
                        if (column == state.secondColumn)
                        {
                            // A second helper is called with the state and width before the
                            // same-column rule is applied.
                            try
                            {
                                Object[] args = new Object[4];
                                args[3] = (int) width;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class helper = (Class) ClassResolver.resolve((elapsedRealtimeNanos
                                        < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 16,
                                        (char) (TextUtils.indexOf("", "") + 60955), 560 - TextUtils.indexOf("", "", 0));
                                byte start = (byte) (NAME_SEED & 3);
                                byte step = (byte) -start;
                                helper.getMethod(buildName(start, step, (byte) (step + 1)), Object.class, Object.class,
                                        int.class, int.class).invoke(null, args);
                            }
                            catch (Throwable e)
                            {
                                Throwable cause = e.getCause();
                                if (cause != null)
                                {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Same column: the second row moves back one and wraps, for example
                            // width 5 turns row 0 into row 4.
                            state.secondRow = (state.secondRow + width - 1) % width;
                            int firstIndex = state.firstRow * width + state.firstColumn;
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                        }
                        else if (state.firstRow == state.secondRow)
                        {
                            // Same row: both columns move back one, wrapping at the width.
                            state.firstColumn = (state.firstColumn + width - 1) % width;
                            state.secondColumn = (state.secondColumn + width - 1) % width;
                            int firstIndex = state.firstRow * width + state.firstColumn;
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                        }
                        else
                        {
                            // Otherwise each character takes the other's column while keeping its
                            // own row.
                            int firstIndex = state.firstRow * width + state.secondColumn;
                            int secondIndex = state.secondRow * width + state.firstColumn;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                        }
                    }
                    state.index += 2;
                }
            }
            // After substitution, every character, including those shifted by offset, is XORed
            // with the same fixed mask.
            for (int i = 0; i < length; i++)
            {
                output[i] ^= 0x359a;
            }
            out[0] = new String(output);
        }
        catch (Throwable thrown)
        {
            // Rethrows any failure unchanged without declaring checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the name byte by byte: the first byte is seed * 7 + 114, and each later byte adds the
     * next NAME_BYTES entry, starting at index offset + 5 because sourceIndex is incremented
     * before each read. The result has count * 4 + 1 bytes.
     */
    private static String buildName(int seed, int offset, int count)
    {
        int value = seed * 7 + 114;
        byte[] source = NAME_BYTES;
        int sourceIndex = offset + 4;
        int size = count * 4 + 1;
        byte[] result = new byte[size];
        int last = size - 1;
        int i = 0;
        if (source == null)
        {
            // With no source array, only this fixed adjustment by the last index applies.
            value += last;
        }
        while (true)
        {
            sourceIndex++;
            result[i] = (byte) value;
            int next = i + 1;
            if (i == last)
            {
                // The String(byte[], int hibyte) constructor turns each byte into a char with a
                // zero high byte.
                return new String(result, 0);
            }
            value = source[sourceIndex] + value;
            i = next;
        }
    }

    /**
     * Called from the static initializer, so the grid and width are set before decodeString can
     * run.
     */
    static void initKeys()
    {
        keyTable = new char[]{};
        tableWidth = '\u85f5';
    }

    /**
     * The cast is erased at runtime, so any Throwable, checked or not, is thrown as is; returning
     * RuntimeException lets callers write throw sneakyThrow(e) to satisfy the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
