/*
 * Supplies a RecyclerView with video-call participants held as (id, name) pairs, diffing list
 * updates with PaxDiffCallback. Each bind first resets the row. It then gets the photo URL through
 * a reflective static call that takes the presenter's event data, and loads that URL with
 * ImageLoader. A PaxImageCallback shows the participant's initials if loading fails. Row clicks go
 * to the presenter through the companion's onItemClick.
 */
package o

import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch
import kotlin.jvm.internal.DefaultConstructorMarker
import ui.hide

/** Lists the participants of a video call as (id, name) pairs.  */
class PaxListAdapter private constructor(private val presenter: PaxConversation, options: DefaultConstructorMarker?)
    : ListAdapter<Pair<String, String>, PaxListAdapter.PaxViewHolder>(PaxDiffCallback()) {

    /**
     * Public entry point; the private constructor's second parameter is unused and always receives
     * null here.
     */
    constructor(presenter: PaxConversation) : this(presenter, null)

    init {
        // Stable ids let RecyclerView keep rows matched across updates; they come from getItemId
        // below.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val pax = getItem(position)
        // The id is the hash of the participant id, so two different ids with equal hash codes
        // would share an item id.
        return pax.first.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        val pax = getItem(position)
        // The listener is replaced on every bind so it always captures the pair currently shown in
        // this recycled row.
        holder.binding.root.setOnClickListener { view ->
            PaxListAdapter.onItemClick(
                    this,
                pax,
                view)
        }

        // Recycled rows may still show a previous participant's initials; PaxImageCallback makes
        // them visible again only when this load fails.
        holder.binding.paxNameImg.hide()

        val event = presenter.repository.event
        // The photo URL is built by a class that is resolved at runtime.
        val paxUrl = try {
            (HiddenClasses.load(
                (54844 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 32,
                -1 - Process.getGidForName("")
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java, String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid, pax.first + "-photo", "photo") as String
        } catch (e: Throwable) {
            // Reflective invoke wraps errors from the called method, so the underlying cause is
            // rethrown when present, otherwise the throwable itself.
            throw e.cause ?: e
        }

        // The callback holds this holder and pair, so a failed load writes initials derived from
        // this participant's name.
        ImageLoader.load(paxUrl, holder.binding.paxImg, callback = PaxImageCallback(holder, pax))
        holder.binding.paxName.text = pax.second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_video_call_pax, parent, false)
        return PaxViewHolder(view)
    }

    companion object {
        private fun onItemClick(
            adapter: PaxListAdapter,
            pax: Pair<String, String>,
            view: View
        ): Unit {
            val id = pax.first
            val name = pax.second
            val event = adapter.presenter.repository.event

            // The own participant is handled on the presenter's scope, anyone else on the view model scope.
            if (event.pid == id) {
                // When the clicked id equals the event's own pid, only the id is passed on; other
                // participants also pass their name and the clicked view.
                adapter.presenter.scope.launch { adapter.presenter.openDocument(id) }
            } else {
                adapter.presenter.viewModelScope
                    .launch { adapter.presenter.inviteMenu(id, name, view) }
            }
        }
    }

    class PaxDiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
        override fun areItemsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean {
            // Both fields are compared, so a renamed participant counts as a different item and is
            // removed and reinserted rather than updated in place.
            return oldItem.first == newItem.first &&
                    oldItem.second == newItem.second
        }

        override fun areContentsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean {
            // This check matches areItemsTheSame, so whenever DiffUtil reaches it after a match it
            // returns true.
            return oldItem.first == newItem.first &&
                    oldItem.second == newItem.second
        }
    }

    inner class PaxViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every rebind.
         */
        val binding: RowVideoCallPaxBinding = RowVideoCallPaxBinding.bind(view)
    }
}
