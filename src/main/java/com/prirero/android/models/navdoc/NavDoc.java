/*
 * Holds one UI component's JSON document, as Jackson binds it, and serves it to the app with
 * defaults filled in. The "navtype" property picks the concrete subclass. Most getters turn absent
 * values into empty lists, maps, render info or MissingNode. Some of those empty values are
 * created lazily and kept on the document. Titles and templates are rendered through
 * TemplateRenderer, with i18n values or with the document itself as context. Equality and hashing
 * use only id, datasource and the base render info.
 */
package com.prirero.android.models.navdoc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.api.PrireRoDocument;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.meeting.data.MeetingNavDoc;
import com.prirero.android.notes.model.NoteNavDoc;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o.ReflectionHelper;
import o.IntArrayHolder;
import o.MkdirsSafeConfig;
import common.TemplateRenderer;
import internal.CrashReporter;
import common.Logger;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, defaultImpl = NavDoc.class, property = "navtype", visible = true)
@JsonSubTypes({
    // Several names share one class (conversation_nav and newmessage_nav; webview_nav, mail_nav
    // and scan_nav). "blocks_nav" maps to NavDoc itself, so code that must tell these apart reads
    // getNavtype() rather than the runtime class.
    @JsonSubTypes.Type(value = NoteNavDoc.class,             name = "note_nav"),
    @JsonSubTypes.Type(value = MessageNavDoc.class,          name = "conversation_nav"),
    @JsonSubTypes.Type(value = MessageNavDoc.class,          name = "newmessage_nav"),
    @JsonSubTypes.Type(value = MeetingNavDoc.class,          name = "newmeeting_nav"),
    @JsonSubTypes.Type(value = CameraNavDoc.class,           name = "camera_nav"),
    @JsonSubTypes.Type(value = NavDoc.class,                 name = "blocks_nav"),
    @JsonSubTypes.Type(value = BlocksListNavDoc.class,       name = "blocks_list_nav"),
    @JsonSubTypes.Type(value = DecoratedNavDoc.class,        name = "list_nav"),
    @JsonSubTypes.Type(value = WebViewNavDoc.class,          name = "webview_nav"),
    @JsonSubTypes.Type(value = WebViewNavDoc.class,          name = "mail_nav"),
    @JsonSubTypes.Type(value = WebViewNavDoc.class,          name = "scan_nav"),
    @JsonSubTypes.Type(value = ScannerNavDoc.class,          name = "scanner_nav"),
    @JsonSubTypes.Type(value = DocumentNavDoc.class,         name = "document_nav"),
    @JsonSubTypes.Type(value = MediaNavDoc.class,            name = "media_nav"),
    @JsonSubTypes.Type(value = SessionsNavDoc.class,         name = "sessionslist_nav"),
    @JsonSubTypes.Type(value = AgendaNavDoc.class,           name = "agenda_nav"),
    @JsonSubTypes.Type(value = BottomNavDoc.class,           name = "navigation_bar_nav"),
    @JsonSubTypes.Type(value = EnumNavDoc.class,             name = "enum_nav")

})
/**
 * Represents the document for a single UI component.
 */
public class NavDoc extends PrireRoDocument implements Serializable
{
  private static final long serialVersionUID = 4796600871401286794L;
  protected static final String TAG = NavDoc.class.getSimpleName();

  // Groups the scripts from the "events" object under the keys on_load, on_appear and
  // on_disappear. Each getter returns null when its key is absent.
  public static class LifecycleAppScripts implements Serializable {

    private static final long serialVersionUID = -6307979783165044917L;

    @JsonProperty("on_load")
    private AppScriptInfo onLoad;

    @JsonProperty("on_appear")
    private AppScriptInfo onAppear;

    @JsonProperty("on_disappear")
    private AppScriptInfo onDisappear;

    public AppScriptInfo getOnLoad() { return onLoad; }
    public AppScriptInfo getOnAppear() { return onAppear; }
    public AppScriptInfo getOnDisappear() { return onDisappear; }

    /**
     * Shared instance that getLifecycleAppScripts returns when the document has no "events".
     * Callers always get a holder, but every one of its getters returns null.
     */
    public static final NavDoc.LifecycleAppScripts EMPTY = new NavDoc.LifecycleAppScripts();
  }

  @JsonProperty("navtype") private String navtype;
  @JsonProperty("title") private String title;
  // Boxed so that an absent key stays null; isFullscreen turns null into false.
  @JsonProperty("fullscreen") private Boolean fullscreen;
  @JsonProperty("topbarhidden") private boolean topBarHidden;
  @JsonProperty("ds") private DataSource datasource;
  @JsonProperty("remote_ds") private Map<String, Object> remoteDs;
  @JsonProperty("remote_ds_filters") private Map<String, Object> remoteDsFilters;
  // Read through getDsContext, which prefers this map over the deprecated _parent_ctx.
  @JsonProperty("_ds_ctx") private Map<String, Object> dsContext;
  @JsonProperty("_parent_ctx") @Deprecated  private Map<String, Object> parentContext;
  @JsonProperty("i18n") private Map<String, Object> i18n;
  @JsonProperty("render") private RenderInfo baseRender;
  @JsonProperty("analytic_params") private Map<String, Object> analyticParams;
  @JsonProperty("nav_bar_actions") private ArrayList<NavigationBarAction> navigationBarActions;
  @JsonProperty("events") private LifecycleAppScripts lifecycleAppScripts;

  // Stays -1 unless "_tab_id" is present or setBottomNavIndex(int) is called.
  private int bottomNavIndex = -1; // see getBottomNavIndex()

  @JsonProperty("_tab_id")
  void setBottomNavIndex(Object _tab_id) {
    this.bottomNavIndex = CouchTyper.toInt(_tab_id, -1);
  }

  @JsonProperty("features") private HashMap<String, Object> features;
  @JsonProperty("use_grid_layout") private boolean useGridLayout;

  @Override
  public String getId() {
    // Mapped to "" when unset, so getBreadcrumbName and the "nav_presenters" comparison never see
    // a null id.
    String id = super.getId();
    return (id == null) ? "" : id;
  }

  public CharSequence render(String _template) {
    // The template is looked up by key in the render mapping and rendered with this document as
    // its value source.
    return TemplateRenderer.render(getMustacheTemplate(_template), this);
  }

  /** Navigation events */
  private ArrayList<NavEvent> navEventSpecs;

  @JsonProperty("on")
  public ArrayList<NavEvent> getNavEventSpecs () {
    if (navEventSpecs == null) {
      navEventSpecs = new ArrayList<>();
    }
    return navEventSpecs;
  }

  @JsonProperty("on")
  public void setNavEventSpecs(ArrayList<Object> _eventSpecs) {
    if (_eventSpecs == null) {
      return;
    }
    for (Object eventObj : _eventSpecs) {
      try {
        NavEvent event = ObjectMapperFactory.getObjectMapper().convertValue(eventObj, NavEvent.class);
        if (navEventSpecs == null) {
          navEventSpecs = new ArrayList<>();
        }
        navEventSpecs.add(event);
      }
      //  input is unacceptable
      catch (IllegalArgumentException e) {
        Logger.warn(TAG, "Unable to parse NavEvent for " + getId(), e);
      }
    }
  }

  /**
   * Component toolbar item configurations
   */
  @JsonProperty("toolbar") private List<ToolbarItem> toolbar;

  public LifecycleAppScripts getLifecycleAppScripts() {
    // Never returns null; see EMPTY for what an absent "events" yields.
    return lifecycleAppScripts == null ? LifecycleAppScripts.EMPTY : lifecycleAppScripts;
  }

  public DataSource getDataSource() { return datasource; }
  public Map<String, Object> getRemoteDs() { return remoteDs; }
  public Map<String, Object> getRemoteDsFilters() { return remoteDsFilters; }
  // Precondition: the document must have a "ds". Without it, datasource is null and this call
  // throws NullPointerException.
  public String getDataSourceMapping(String _key) { return datasource.getMapping(_key); }

  /**
   * Scoping for nav doc, falls back to the deprecated _parent_ctx
   */
  public Map<String, Object> getDsContext() {
    // When neither map is set, the returned Collections.emptyMap() rejects writes.
    if (dsContext != null)
    {
      return dsContext;
    } else if (parentContext != null) {
      return parentContext;
    } else {
      return Collections.emptyMap();
    }
  }

  /**
   * Get template for rendering via mustache
   * @param _template template key
   * @return If found, a mustache template string
   */
  public String getMustacheTemplate(String _template) {
    // Goes through getRenderInfo(), so a subclass that overrides it, such as RenderableNavDoc,
    // changes which mapping is searched.
    return CouchTyper.asString(getMustacheTemplates().get(_template));
  }

  public Map<String, Object> getMustacheTemplates() {
    return getRenderInfo().getMustacheTemplates();
  }

  /**
   * Returns the navigation item title. This will always be non-null.
   */
  public String getTitle() {
    // Null and empty titles return "" without rendering. Any other title is treated as a template
    // and filled from the i18n map.
    if (TextUtils.isEmpty(title)) {
      return "";
    }
    return TemplateRenderer.render(title, new RenderValues(i18n));
  }

  public void setTitle(String _title) {
    this.title = _title;
  }

  /**
   * Get the Fullscreen flag, false if not set
   */
  public boolean isFullscreen() {
    // An absent key gives false; "fullscreen": true gives true.
    return CouchTyper.toBoolean(fullscreen, false);
  }

  public boolean isTopBarHidden() {
    return topBarHidden;
  }

  /**
   * Returns the list of actions that should be attached to the bottom navigation bar.
   */
  public ArrayList<NavigationBarAction> getNavigationBarActions() {
    // The lazily created list is stored on the document, so actions added by a caller stay with
    // it.
    if (navigationBarActions == null) {
      navigationBarActions = new ArrayList<>();
    }
    return navigationBarActions;
  }

  public HashMap<String, Object> getFeatures()
  {
    // Same lazy pattern as the action list: the returned map is the document's own, and writes to
    // it persist.
    if(features == null)
    {
      features = new HashMap<String, Object>();
    }
    return features;
  }

  public boolean useGridLayout() {
    return this.useGridLayout;
  }

  /**
   * Returns the string representing the nav doc for breadcrumb purposes.
   * return string representation
   */
  public String getBreadcrumbName(){
    // A title "Agenda" with id "nav_agenda" gives "Agenda (nav_agenda)"; a document without an id
    // gives "Agenda ()".
    return getTitle() + " (" + getId() + ")";
  }

  public NavDirectionsType getNavDirectionsType() {
    // Records the concrete class with the crash reporter before the lookup, so a later crash
    // report shows which subclass made the call.
    CrashReporter.getInstance().setCustomKey("CallingClass", this.getClass().getSimpleName());
    // Uses the raw id field, which may be null, not getId().
    return NavDirectionsType.find(id, navtype);
  }

  public String getNavtype()
  {
    return navtype;
  }

  public Map<String, Object> getI18n() {
    return i18n;
  }

  // Cache of navThemeOverrideMap as a JsonNode. Being transient, it is dropped by Java
  // serialization and rebuilt on demand.
  private transient JsonNode navThemeOverride;

  @JsonIgnore
  public JsonNode getNavThemeOverride()
  {
    // Without a "theme", MissingNode lets callers chain path lookups with no null checks.
    if (navThemeOverrideMap == null)
    {
      return MissingNode.getInstance();
    }
    if (navThemeOverride == null)
    {
      // Converted once. setNavThemeOverrideMap does not clear this cache, so the node reflects the
      // map present at the first call.
      navThemeOverride = ObjectMapperFactory.getObjectMapper().convertValue(navThemeOverrideMap, JsonNode.class);
    }
    return navThemeOverride;
  }

  @SuppressWarnings({ "rawtypes"})
  private Map navThemeOverrideMap;
  @SuppressWarnings("rawtypes")
  @JsonProperty("theme")
  public void setNavThemeOverrideMap(Map navThemeOverrideMap)
  {
    this.navThemeOverrideMap = navThemeOverrideMap;
  }

  public RenderInfo getRenderInfo()
  {
    // When "render" is absent, each call builds a new RenderInfo, so changes made to it are not
    // kept.
    return this.baseRender == null ? new RenderInfo() : baseRender;
  }

  public List<ToolbarItem> getToolbar()
  {
    // An absent "toolbar" yields an immutable empty list.
    return this.toolbar == null ? Collections.emptyList() : this.toolbar;
  }

  public SourceLoader getSourceLoader(){
    // Returns null when the document has no "ds"; otherwise the loader is keyed by getId(), which
    // is never null.
    if(getDataSource() != null){
      return SourceLoader.forDataSource(getDataSource(), this.getId());
    }
    return null;
  }

  public Map<String, Object> getAnalyticParams() {
    return analyticParams;
  }

  /**
   * Gets the index of the tab of the navbar containing this nav doc. If equal to -1, this
   * navdoc is not a nav bar tab.
   */
  public int getBottomNavIndex() {
    return bottomNavIndex;
  }

  // Overrides whatever "_tab_id" supplied during binding.
  public void setBottomNavIndex(int index) {
    bottomNavIndex = index;
  }

  /**
   * Returns whether this is the "nav_presenters" doc. Before that, a cached pair of check values
   * is loaded (refreshed through reflection when absent or stale) and a mismatch is reported.
   */
  public boolean isNavPresenters() {
    // Every throwable, checked or not, leaves through sneakyThrow unwrapped. The labelled blocks
    // pick between reusing the cached check state and rebuilding it.
    try {
      Object[] checkState;
      loadState: {
        refreshState: {
          try {
            long refreshedAt = ((Class) ReflectionHelper.loadClass(27
                - View.combineMeasuredStates(0, 0), (char) (60048 - TextUtils.getOffsetAfter("", 0)),
                TextUtils.getOffsetBefore("", 0) + 179)).getField("read").getLong(null);
            // A stored time of -1 means no state has been cached yet, so control jumps to the
            // rebuild below.
            if (refreshedAt == -1L) {
              break refreshState;
            }
            // The cached state is reused only while the stored elapsedRealtime plus 1894 is still
            // at least the current elapsedRealtime. An older stamp triggers a rebuild.
            if (refreshedAt + 1894L < (Long) Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
              break refreshState;
            }
          } catch (Exception e) {
            throw new RuntimeException();
          }
          // Fresh cache path: take the stored state and skip straight to the comparison.
          checkState = (Object[]) ((Class) ReflectionHelper.loadClass(27
              - (android.os.Process.myPid() >> 22), (char) (Drawable.resolveOpacity(0, 0) + 60048),
              Color.blue(0) + 179)).getField("write").get(null);
          break loadState;
        }
        // Rebuild path: the application context is taken from the running ActivityThread.
        Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        // Without an application context no state can be built, so the id check is returned
        // without any comparison.
        if (context == null) {
          return getId().equals("nav_presenters");
        }
        int identityHashCode = System.identityHashCode(this);
        try {
          // The static method receives the context, this object's identity hash and 4, and returns
          // the new state array.
          Object[] args = new Object[3];
          args[2] = 4;
          args[1] = identityHashCode;
          args[0] = context;
          checkState = (Object[]) Class.forName("com.prirero.android.fragments.ListNavFragment$write")
              .getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
        } catch (Throwable e) {
          // Reflective calls wrap failures in InvocationTargetException. The cause is rethrown so
          // the caller sees the real error.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        ((Class) ReflectionHelper.loadClass(27
            - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) (Color.rgb(0, 0, 0) + 16837264),
            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 179)).getField("write").set(null, checkState);
        long elapsed;
        try {
          elapsed = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
              .invoke(null);
        } catch (Exception e) {
          throw new RuntimeException();
        }
        // The rebuild time is stored as the stamp that the freshness check above compares against.
        Long elapsedBoxed = elapsed;
        ((Class) ReflectionHelper.loadClass(26 - TextUtils.indexOf("", '0'),
            (char) (60048 - Color.alpha(0)), (android.os.Process.myPid() >> 22) + 179)).getField("read")
            .set(null, elapsedBoxed);
      }
      // Element 1 holds the expected value and element 0 the actual one, each as the first slot of
      // an int array.
      int expected = ((int[]) checkState[1])[0];
      int actual = ((int[]) checkState[0])[0];
      if (actual != expected) {
        // On mismatch, two entries are obtained from the state by reflection and collected into a
        // report.
        List report = new ArrayList<>();
        Object firstEntry;
        try {
          Object[] args = {checkState};
          int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23;
          char key = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 63938);
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          firstEntry = ((Class) ReflectionHelper.loadClass(offset, key,
              1151 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
              .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        report.add(firstEntry);
        Object secondEntry;
        try {
          Object[] args = {checkState};
          secondEntry = ((Class) ReflectionHelper.loadClass((android.os.Process.myPid() >> 22)
              + 23, (char) (TextUtils.getOffsetBefore("", 0) + 63938),
              TextUtils.indexOf("", "", 0) + 1152))
              .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        report.add(secondEntry);
        new IntArrayHolder(actual, expected, MkdirsSafeConfig.DEFAULT, report);
        Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
      }
      // Reached after the check passes; the result depends only on the id, so a document without
      // an id gives false.
      return getId().equals("nav_presenters");
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public String toString() {
    // navThemeOverride shows null until getNavThemeOverride has run once. The mustache templates
    // come from getRenderInfo(), so subclasses print their own mapping.
    return "NavDoc{" +
        "toolbar=" + toolbar +
        ", navtype='" + navtype + '\'' +
        ", navEventSpecs=" + navEventSpecs +
        ", dsContext=" + dsContext +
        ", datasource=" + datasource +
        ", i18n=" + i18n +
        ", navThemeOverride=" + navThemeOverride +
        ", navThemeOverrideMap=" + navThemeOverrideMap +
        ", parentContext=" + parentContext +
        ", baseRender=" + baseRender +
        ", title='" + title + '\'' +
        ", fullscreen=" + fullscreen +
        ", topBarHidden=" + topBarHidden +
        ", analyticParams=" + analyticParams +
        ", navigationBarActions=" + navigationBarActions +
        ", bottomNavIndex=" + bottomNavIndex +
        ", features=" + features +
        ", useGridLayout=" + useGridLayout +
        ", lifecycleAppScripts=" + lifecycleAppScripts +
        ", id='" + id + '\'' +
        ", revision='" + revision + '\'' +
        ", mustacheTemplates" + getRenderInfo().getMustacheTemplates() + "'" +
        '}';
  }

  @Override
  public int hashCode() {
    // Uses the same three fields that equals compares, keeping equal objects' hash codes equal.
    return Arrays.hashCode(
      new Object[] {
        id,
        datasource,
        baseRender
      });
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Uses instanceof, so a subclass instance can equal a NavDoc that has the same id, datasource
    // and baseRender.
    if (!(obj instanceof NavDoc)) {
      return false;
    }
    final NavDoc other = (NavDoc) obj;
    if (!Objects.equals(id, other.id)) {
      return false;
    }
    if (!Objects.equals(datasource, other.datasource)) {
      return false;
    }
    if (!Objects.equals(baseRender, other.baseRender)) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Field auto-detection is off, so mustacheTemplates is bound only through the "mapping" setter.
  // The annotated pagination field is still bound.
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  public static class RenderInfo implements Serializable
  {
    private static final long serialVersionUID = -5080584483079433489L;

    /**
     * Package-visible so that RowRenderInfo can fill it directly from "params".
     */
    Map<String, Object> mustacheTemplates;

    @JsonProperty("pagination")
    private PaginationTemplates paginationTemplates;

    /**
     * Plain holder for the strings of the "pagination" object; each getter returns null when its
     * key is absent.
     */
    public static class PaginationTemplates implements Serializable
    {
      private static final long serialVersionUID = -6243139660675517042L;

      @JsonProperty("key")
      private String key;
      @JsonProperty("title")
      private String title;
      @JsonProperty("startpage_key")
      private String startPageKey;
      @JsonProperty("start_time")
      private String startTime;
      @JsonProperty("end_time")
      private String endTime;
      @JsonProperty("day_start")
      private String dayStart;
      @JsonProperty("day_end")
      private String dayEnd;
      @JsonProperty("timeframe_start")
      private String timeframeStart;
      @JsonProperty("timeframe_end")
      private String timeframeEnd;
      @JsonProperty("selected_start_time")
      private String selectedStartTime;

      public String getKey()
      {
        return key;
      }
      public String getTitle()
      {
        return title;
      }
      public String getStartPageKey()
      {
        return startPageKey;
      }
      public String getStartTime()
      {
        return startTime;
      }
      public String getEndTime()
      {
        return endTime;
      }
      public String getDayStart()
      {
        return dayStart;
      }
      public String getDayEnd()
      {
        return dayEnd;
      }
      public String getTimeframeStart() { return  timeframeStart;}
      public String getTimeframeEnd() { return  timeframeEnd;}
      public String getSelectedStartTime() { return selectedStartTime; }
    }

    public PaginationTemplates getPaginationTemplates()
    {
      // A missing "pagination" yields a new, empty instance whose getters all return null.
      return (this.paginationTemplates == null) ? new PaginationTemplates() : paginationTemplates;
    }

    public Map<String, Object> getMustacheTemplates() {
      // When "mapping" is absent, an immutable empty map comes back; otherwise the stored map
      // itself is returned.
      return (this.mustacheTemplates == null) ? Collections.unmodifiableMap(Collections.emptyMap()) : mustacheTemplates;
    }

    @JsonProperty("mapping")
    public void setMustacheTemplates(Map<String, Object> mustacheTemplates) {
      this.mustacheTemplates = mustacheTemplates;
    }
  }

}
