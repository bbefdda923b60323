/*
 * Maps the row-type keys found in a nav doc to a layout resource and to the classes that build
 * each row's inflater and row info calculator. fromString resolves a key to a constant, and
 * getInflater and getRowInfoCalculator then create a new instance by reflection on each call and
 * hand it the nav doc and the constant. Each constant also holds a mutable resourceId that
 * renderCellLayout and renderRowLayout switch between the cell and row layouts. Because an enum
 * constant is a single shared instance, that switch affects every caller that later reads
 * getResourceId.
 */
package com.prirero.android.models.navdoc;

import androidx.annotation.LayoutRes;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import app.BaseRowInflater;
import app.MessageRowBinder;
import common.BannerRowInflater;
import common.EmptyRowInflater;
import common.ErrorReporter;
import common.ProfileRowInflater;
import common.SpotManItemRowInflater;
import internal.BaseRowFactory;
import internal.DefaultRowAdapter;
import internal.LoggingRowAdapter;
import internal.MessageRowRenderer;
import internal.NonClickableRowBinder;
import internal.PersonRowRenderer;
import internal.PersonRowViewBinder;
import internal.RowFactory;
import internal.Session2RowRenderer;
import internal.Session2RowViewBinder;
import internal.SessionRowBinder;
import internal.SessionRowFactory;
import internal.SponsorRowRenderer;
import o.SponsorRowInflater;
import o.SyncRowBinder;
import ui.TextRowBinder;
import ui.TextRowInfoFactory;

/**
 * Each constant gives its key, one layout or a row and a cell layout, the inflater class and the
 * calculator class.
 */
@SuppressWarnings("checkstyle:MagicNumber")
public enum RowRenderType implements Serializable {
    BannerRow("bannerrow_nav", R.layout.row_banner_nav, BannerRowInflater.class, BaseRowFactory.class),
    /**
     * The five-argument form sets a separate cell layout, so renderCellLayout has a real layout to
     * switch to here.
     */
    ConversationMessageRow("conversationmessage_row", R.layout.row_conversation_message, R.layout.cell_conversation_message, MessageRowBinder.class, MessageRowRenderer.class),
    EmptyRow("emptyrow_nav", R.layout.row_empty_nav, EmptyRowInflater.class, BaseRowFactory.class),
    ImageTextDoubleRow("imgtxtdblrow_nav", R.layout.row_image_text_double_nav, DefaultRowAdapter.class, BaseRowFactory.class),
    ImageTextRow("imgtxtrow_nav", R.layout.row_image_text_nav, DefaultRowAdapter.class, BaseRowFactory.class),
    FullImageRow("fullimgrow_nav", R.layout.row_full_image_nav, DefaultRowAdapter.class, BaseRowFactory.class),
    HeadingRow("headingrow_nav", R.layout.row_heading_nav, DefaultRowAdapter.class, BaseRowFactory.class),
    PersonRowNav("personrow_nav", R.layout.row_person, R.layout.cell_person, PersonRowViewBinder.class, PersonRowRenderer.class),
    PersonRow("person_row", R.layout.row_person, R.layout.cell_person, PersonRowViewBinder.class, PersonRowRenderer.class),
    SponsorRow("sponsor_row", R.layout.row_person, R.layout.cell_sponsor, SponsorRowInflater.class, SponsorRowRenderer.class),
    @Deprecated RegularSessionRow("regularsessionrow_nav", R.layout.row_regular_session_nav, SessionRowBinder.class, SessionRowFactory.class),
    RegularSession2Row("regularsession2row_nav", R.layout.row_regular_session_2_nav, Session2RowViewBinder.class, Session2RowRenderer.class),
    MailMessageRow("mailmessagerow_nav", R.layout.row_mail_message_nav, MessageRowBinder.class, MessageRowRenderer.class),
    @Deprecated MasterSessionRow("mastersessionrow_nav", R.layout.row_master_session_nav, SessionRowBinder.class, SessionRowFactory.class),
    MasterSession2Row("mastersession2row_nav", R.layout.row_master_session_2_nav, Session2RowViewBinder.class, Session2RowRenderer.class),
    SpotManProfileRow("profilerow_nav", R.layout.row_spotman_profile_nav, ProfileRowInflater.class, BaseRowFactory.class),
    SpotManNewProfileRow("profile_new_row_nav", R.layout.row_profile, ProfileRowInflater.class, BaseRowFactory.class),
    SpotManHeaderRow("spotmanheaderrow_nav", R.layout.row_spotman_header_nav, DefaultRowAdapter.class, BaseRowFactory.class),
    SpotManItemRow("spotmanitemrow_nav", R.layout.row_spotman_item_nav, SpotManItemRowInflater.class, BaseRowFactory.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", R.layout.row_spotman_section_header_nav, NonClickableRowBinder.class, BaseRowFactory.class),
    TextRow("txtrow_nav", R.layout.row_text_nav, DefaultRowAdapter.class, BaseRowFactory.class),
    TextRowApi("text_row", R.layout.row_text, TextRowBinder.class, TextRowInfoFactory.class),
    TextDoubleRow("txtdblrow_nav", R.layout.row_text_double_nav, DefaultRowAdapter.class, BaseRowFactory.class),
    @Deprecated TrackSessionRow("tracksessionrow_nav", R.layout.row_track_session_nav, SessionRowBinder.class, SessionRowFactory.class),
    TrackSession2Row("tracksession2row_nav", R.layout.row_track_session_2_nav, Session2RowViewBinder.class, Session2RowRenderer.class),
    SyncRow("syncrow_nav", R.layout.row_sync_nav, SyncRowBinder.class, BaseRowFactory.class),
    Row("row_nav", R.layout.row_image_text_double_nav, DefaultRowAdapter.class, BaseRowFactory.class),
    /**
     * ConversationRow has no inflater class, so getInflater gives it a LoggingRowAdapter.
     */
    ConversationRow("conversation_row", R.layout.row_conversation, null, ConversationRowInfoCalculator.class),
    /**
     * Returned for a null key. It has layout id 0 and no inflater or calculator class, so it gets
     * a LoggingRowAdapter and a null calculator.
     */
    Null("", 0, null, null);

    /**
     * Used as the tag when instantiation failures are reported.
     */
    protected static final String TAG = RowRenderType.class.getSimpleName();
    private final String rowType;
    /**
     * The layout that getResourceId reports right now; it starts equal to rowResourceId and is
     * changed only by the two render methods.
     */
    private int resourceId;
    private int rowResourceId;
    /**
     * Stays 0 for constants built with the four-argument constructor, so renderCellLayout on them
     * makes getResourceId return 0.
     */
    private int cellResourceId;
    private final Class<? extends BaseRowInflater> inflaterClass;
    private final Class<? extends RowFactory> rowInfoCalculator;


    /**
     * Single-layout form: the row layout is also the current layout, and no cell layout is set.
     */
    RowRenderType(String rowType, @LayoutRes int resourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowFactory> calculatorClass) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        rowInfoCalculator = calculatorClass;
    }

    RowRenderType(String rowType, @LayoutRes int rowResId, @LayoutRes int cellResId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowFactory> calculatorClass) {
        this.rowType = rowType;
        this.resourceId = rowResId;
        rowResourceId = rowResId;
        cellResourceId = cellResId;
        this.inflaterClass = inflaterClass;
        rowInfoCalculator = calculatorClass;
    }

    /**
     * Keys are matched ignoring case and in declaration order, so "TXTROW_NAV" gives TextRow; a
     * null key gives Null, and any unmatched key gives TextDoubleRow rather than failing.
     */
    public static RowRenderType fromString(String str) {
        if (null == str) {
            return Null;
        }
        for (RowRenderType renderType : values()) {
            if (str.equalsIgnoreCase(renderType.rowType)) {
                return renderType;
            }
        }
        return TextDoubleRow; // unknown row types fall back to TextDoubleRow
    }

    /**
     * Creates the row info calculator for this type and initialises it with the nav doc.
     * Returns null if this type has no calculator.
     */
    public final <I extends RowInfo> RowFactory<I> getRowInfoCalculator(RenderableNavDoc navdoc) {
        // The calculator is created first and then initialised with the nav doc and this constant.
        RowFactory<I> rowInfoCalculator = getRowInfoCalculatorInner();
        if (null != rowInfoCalculator) {
            // The inner method returns null when no class is set or creation failed, so init is
            // skipped then.
            rowInfoCalculator.init(navdoc, this);
        }
        return rowInfoCalculator;
    }

    /**
     * Never returns null. Each call creates a fresh inflater, falling back to LoggingRowAdapter
     * when no class is set or it cannot be instantiated.
     */
    public final BaseRowInflater getInflater(RenderableNavDoc navDoc) {
        // getInflaterInner never returns null, so configure can be called without a check.
        BaseRowInflater inflater = getInflaterInner();
        //noinspection unchecked
        inflater.configure(navDoc, this);

        return inflater;
    }

    /**
     * newInstance needs an accessible no-argument constructor; if it throws, the error is reported
     * and a LoggingRowAdapter is used instead, so a row still gets an inflater.
     */
    private BaseRowInflater getInflaterInner() {
        try {
            return null != inflaterClass ? inflaterClass.newInstance() : new LoggingRowAdapter();
        }
        catch (Exception e) {
            ErrorReporter.report(TAG, "No inflater could be intantiated!", e);
            return new LoggingRowAdapter();
        }
    }

    /**
     * Unlike the inflater path, a missing class or a failed creation gives null here after the
     * error is reported.
     */
    private <I extends RowInfo> RowFactory<I> getRowInfoCalculatorInner() {
        try {
            return null != rowInfoCalculator ? rowInfoCalculator.newInstance() : null;
        }
        catch (Exception e) {
            ErrorReporter.report(TAG, "No row calculator could be instantiated!", e);
            return null;
        }
    }

    public final String getRowType() {
        return rowType;
    }

    /**
     * Returns the row or cell layout, whichever render method was called last; before any call it
     * is the row layout.
     */
    public final int getResourceId() {
        return resourceId;
    }

    /**
     * For example, PersonRow reports cell_person after this call and row_person again after
     * renderRowLayout.
     */
    public final void renderCellLayout() {
        resourceId = cellResourceId;
    }

    public final void renderRowLayout() {
        resourceId = rowResourceId;
    }

    @Override
    public final String toString() {
        // Returns the key, so fromString on this text finds this constant again.
        return rowType;
    }

}
