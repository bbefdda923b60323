/*
 * Reads a master agenda row with its nested sessions and draws it into a master view holder. The
 * expanded flag lives on this model object, not on the view. bindToViewHolder fills the texts and
 * then rebuilds the session list from that flag. onClick flips the flag and rebuilds the list
 * again, so a row that is rebound keeps its expanded state.
 */
package com.prirero.android.models.agenda

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding

/**
 * An agenda row that groups sessions: a tap expands it to list its sessions below it, a second
 * tap collapses it.
 */
class MasterAgendaRowInfo : BaseAgendaRowInfo() {

    @JsonProperty("sessions")
    private var sessions: List<RegularAgendaRowInfo>? = null

    @JsonIgnore
    private var expanded = false

    override fun bindToViewHolder(vh: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, itemPosition: Int) {
        // Any other holder type is left untouched.
        if (vh is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
            val binding = vh.binding
            binding.title.text = title
            binding.startTime.text = start
            binding.endTime.text = end
            binding.subtitle.text = subtitle
            binding.subtitle.visibility = if (TextUtils.isEmpty(subtitle)) View.GONE else View.VISIBLE
            binding.progressBar.visibility = View.GONE
            showSessions(binding)
        }
    }

    fun onClick(binding: RowAgendaMasterBinding) {
        expanded = !expanded
        showSessions(binding)
    }

    private fun showSessions(binding: RowAgendaMasterBinding) {
        // Clearing first means collapsing or rebinding a reused view never leaves old session rows
        // behind.
        binding.list.removeAllViews()
        binding.expandCollapse.rotation = if (expanded) 180f else 0f
        binding.list.visibility = if (expanded) View.VISIBLE else View.GONE
        // A collapsed row stops here, after clearing, so no session views are inflated.
        if (!expanded) return
        val inflater = LayoutInflater.from(binding.list.context)
        // A null session list draws nothing. Each session is passed its index in this list, e.g.
        // 0, 1, 2 for three sessions.
        sessions.orEmpty().forEachIndexed { index, session ->
            val row = inflater.inflate(R.layout.row_agenda_regular, binding.list, false)
            session.bindToViewHolder(AgendaDayRecyclerAdapter.RegularAgendaViewHolder(row), index)
            binding.list.addView(row)
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
