/*
 * Builds the navigation row holders for a nav document and tracks one sync cycle at a time.
 * load(modelName) collects headers and non-bar elements from the theme. When these differ from the
 * last rows, or force is set, it moves the sync row last and builds holders on the view model
 * scope, publishing them through stateFlow. load(clear) starts a sync and sets pendingSync; the
 * init collector on the source consumes that flag once, then appends a success marker and
 * refreshes sync times. A second collector resets state and cached rows when the event's app id
 * changes.
 */
package o

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Dependencies default to shared instances; syncRequest is not kept as a field and is read only
 * during construction and by the init collectors.
 */
class NavRowsViewModel(
  helper: ThemeHelper = ThemeHelper.getInstance(),
  syncSource: SyncSource = Defaults.syncSource(),
  syncRequest: SyncRequest = Defaults.syncRequest(),
) : ViewModel() {
  private val themeHelper = helper
  private val source = syncSource
  /**
   * Set by load(clear) after startSync and cleared by compareAndSet in the source collector, so
   * each started sync yields at most one success marker, however many false values arrive.
   */
  private val pendingSync = AtomicBoolean(false)
  /**
   * Starts ready with no items; buildRows and handleAppIdChange replace it wholesale, while load
   * and the sync collector copy it.
   */
  private val stateFlow = MutableStateFlow(SyncState<List<RowHolder>>(ready = true))
  val state = stateFlow.asStateFlow()
  val store = ViewModelScopes.createStore(emptyList<Any>(), null)
  /**
   * Last row list passed to applyRows, compared by equality to skip identical rebuilds; emptied on
   * app id change so the next load rebuilds.
   */
  private var rows = emptyList<RowNavDoc>()
  /**
   * Null when the request has no event; handleAppIdChange compares new ids against it.
   */
  private var appEidPid = if (syncRequest.hasEvent()) syncRequest.getEvent().getAppEIDPID() else null

  init {
    // Only emissions made while the request has an event reach handleAppIdChange, which calls
    // getEvent without checking.
    NonNullEvent(flow(LiveDataFlowBuilder(syncRequest.getLiveData())), syncRequest)
      .onEach { handleAppIdChange(syncRequest) }
      .launchIn(ViewModelScopes.scopeOf(this))

    // Only false values from the source's live data run this block, and they add a marker only
    // after a sync was started by load(clear).
    FilterFalse(flow(LiveDataFlowBuilder(source.liveData())))
      .onEach {
        if (pendingSync.compareAndSet(true, false)) {
          pushToStore(store.items() + SyncMarker("sync.success"))
          // Null items stay null; otherwise each sync row gets a fresh time, and both flags are
          // reset to false.
          stateFlow.update { it.copy(items = it.items?.let { items -> withTimes(items) }, failed = false, done = false) }
        }
      }
      .launchIn(ViewModelScopes.scopeOf(this))
  }

  fun load(modelName: EnumNavDoc, force: Boolean = false) {
    make(modelName).apply {
      applyRows(this.first, this.second, force)
    }
  }

  /**
   * If the source refuses, only a cooldown marker is appended and state is untouched. Otherwise
   * clear=true sets done and clears failed, and clear=false does the reverse.
   */
  fun load(clear: Boolean = false) {
    if (!source.canSync()) {
      pushToStore(store.items() + SyncMarker("sync.cooldown"))
    } else {
      stateFlow.update { it.copy(failed = !clear, done = clear) }
      source.startSync()
      pendingSync.set(true)
    }
  }

  private fun applyRows(rowsDoc: List<RowNavDoc>, navsDoc: JsonNode, force: Boolean) {
    // With force false, loading the same document twice launches buildRows only once.
    if (force || rows != rowsDoc) {
      rows = rowsDoc
      // Move the sync row to the end
      val mutable = rowsDoc.toMutableList()
      // Only the first SyncRow is moved, e.g. [Header, Sync, Item] becomes [Header, Item, Sync].
      val index = rowsDoc.indexOfFirst { it.getRowRenderType() === RowRenderType.SyncRow }
      if (index >= 0) {
        val at = mutable.removeAt(index)
        mutable.add(at)
      }
      // rows is already updated here, so a repeated call made while building is skipped; results
      // reach stateFlow when buildRows finishes.
      ViewModelScopes.scopeOf(this).launch { buildRows(mutable, navsDoc) }
    }
  }

  /**
   * Returns headers followed by elements not shown in the nav bar, paired with the theme's nav
   * JSON for this document.
   */
  private fun make(modelName: EnumNavDoc): Pair<MutableList<RowNavDoc>, JsonNode> {
    var navsDoc: JsonNode = themeHelper.loadedTheme().getNav(modelName)
    val rowsDoc = mutableListOf<RowNavDoc>()
    // Headers come before the elements
    rowsDoc.addAll(modelName.getHeaders())

    val elements = navElementsNotInBar(modelName)
    if (modelName.isBannerLayoutEnabled) {
      renameProfileRow(elements)
      // The JSON gets a profile_new_row_nav key holding profilerow_nav's node, so the renamed row
      // still finds its data; this requires an ObjectNode, and set changes it in place.
      navsDoc = (navsDoc as ObjectNode).set("profile_new_row_nav", navsDoc["profilerow_nav"])
    }

    rowsDoc.addAll(elements)
    return rowsDoc to navsDoc
  }

  /**
   * The same id is ignored; a new one resets state to empty and ready and clears rows, so the next
   * load(modelName) rebuilds even without force.
   */
  private suspend fun handleAppIdChange(desc: SyncRequest) {
    val id = desc.getEvent().getAppEIDPID()
    if (id == appEidPid) return
    stateFlow.emit(SyncState(ready = true))
    appEidPid = id
    noop()
    rows = emptyList()
  }

  private suspend fun buildRows(rowsDoc: List<RowNavDoc>, navsDoc: JsonNode) {
    // Each row is inflated on its own; an exception inside runCatching turns only that row into
    // null, and it is dropped.
    val items = rowsDoc.mapNotNull {
      runCatching<RowHolder?> {
        // Rows whose render values mark them as not visible are dropped
        val inflated = it.getInflater()
          .inflate(navsDoc)
          ?.takeUnless { info -> info.rowInfo?.get("visible") == false }
        if (inflated == null) {
          null
        } else {
          // Falls back to the device clock when the source has no time; only SyncRowHolder uses
          // it.
          val time = source.currentTime() ?: DateTime.now()
          // Profile rows take subtitle and badge, item rows take altSubtitle and no badge, and
          // unlisted render types yield null and are dropped.
          when (val type = it.getRowRenderType()) {
            RowRenderType.SpotManProfileRow, RowRenderType.SpotManNewProfileRow -> ProfileRowHolder(
              inflated.title,
              inflated.subtitle,
              inflated.icon,
              inflated.badge,
              it.getId(),
              it.getNavEventSpecs(),
              inflated.rowInfo,
              type,
              it.getRowThemeOverride()
            )
            RowRenderType.SpotManItemRow -> ItemRowHolder(
              inflated.title,
              inflated.altSubtitle,
              inflated.icon,
              it.getId(),
              it.getNavEventSpecs(),
              inflated.rowInfo,
              type,
              it.getRowThemeOverride()
            )
            RowRenderType.SpotManHeaderRow, RowRenderType.SpotManSectionHeaderRow -> HeaderRowHolder(
              inflated.title,
              it.getId(),
              type,
              it.getRowThemeOverride()
            )
            RowRenderType.SyncRow -> {
              // Title and image are rendered from the row's templates looked up by key, with
              // rowInfo as data.
              SyncRowHolder(
              Templates.render(it.getMustacheTemplates()["synced_title"], inflated.rowInfo),
              Templates.render(it.getMustacheTemplates()["syncing_img"], inflated.rowInfo),
              time,
              it.getId(),
              it.getRowRenderType(),
              it.getRowThemeOverride()
            )
            }
            else -> null
          }
        }
      }.getOrNull()
    }
    // Replaces the whole state, so the ready, failed and done flags return to SyncState's
    // constructor defaults.
    stateFlow.update { SyncState(items = items) }
  }

  private fun pushToStore(item: List<Any>) {
    store.update(item)
  }

  /**
   * Only SyncRowHolder entries are replaced, via withTime, using the source time or now; others
   * are returned unchanged.
   */
  private fun withTimes(items: List<RowHolder>): List<RowHolder> = items.map {
    return@map if (it is SyncRowHolder) {
      it.withTime(source.currentTime() ?: DateTime.now())
    } else {
      it
    }
  }

  private fun noop() {}

  companion object {
    /**
     * A null document gives an empty list; otherwise elements shown in the nav bar are removed.
     */
    private fun navElementsNotInBar(doc: EnumNavDoc?): List<SpotManRowNavDoc> {
      if (doc == null) return emptyList()
      return (doc.elements as List<SpotManRowNavDoc>).filter {
        !it.isInNavBar
      }
    }

    private fun renameProfileRow(rowList: List<SpotManRowNavDoc>) {
      // Case-sensitive match; the rename happens only when exactly one row matches, so zero or
      // several matches leave every row unchanged.
      val profileRows = rowList.filter { "profilerow_nav".equals(it.getRenderInfo().getRowNavRenderType(), false) }
      if (profileRows.size == 1) {
        profileRows[0].getRenderInfo().setRowNavRenderType("profile_new_row_nav")
      }
    }
  }

  /**
   * Schedules a delayed broadcast to AlarmReceiver for a send context; the public constructor
   * takes the AlarmManager from the context.
   */
  class AlarmScheduler private constructor(
    private val context: Context,
    private val eventStore: EventStore,
    private val alarmManager: AlarmManager,
    private val clock: Clock,
    private val config: SchedulerConfig,
  ) : RetryScheduler {
    constructor(context: Context, eventStore: EventStore, clock: Clock, config: SchedulerConfig) :
      this(context, eventStore, context.getSystemService("alarm") as AlarmManager, clock, config)

    override fun schedule(sendContext: SendContext, attemptNumber: Int) {
      schedule(sendContext, attemptNumber, false)
    }

    /**
     * Backend name, priority code and optional Base64 extras go into the data URI, which
     * PendingIntent matching compares; attemptNumber is an extra, which matching ignores, so
     * contexts with equal fields share one alarm.
     */
    override fun schedule(sendContext: SendContext, attemptNumber: Int, force: Boolean) {
      val builder = Uri.Builder()
      builder.appendQueryParameter("backendName", sendContext.backendName())
      builder.appendQueryParameter("priority", PriorityCodes.toInt(sendContext.priority()).toString())
      if (sendContext.extras() != null) {
        builder.appendQueryParameter("extras", Base64.encodeToString(sendContext.extras(), 0))
      }
      val intent = Intent(context, AlarmReceiver::class.java)
      intent.data = builder.build()
      intent.putExtra("attemptNumber", attemptNumber)
      // An already pending alarm (looked up with FLAG_NO_CREATE) is kept unless forced
      if (!force && PendingIntent.getBroadcast(context, 0, intent, 536870912) != null) {
        return
      }
      // The delay depends on priority, the store's next call time and the attempt number, and the
      // alarm fires at clock.time() plus that delay.
      val nextCallTime = eventStore.nextCallTime(sendContext)
      val delay = config.getScheduleDelay(sendContext.priority(), nextCallTime, attemptNumber)
      val broadcast = PendingIntent.getBroadcast(context, 0, intent, 0)
      alarmManager.set(3, clock.time() + delay, broadcast)
    }
  }
}
