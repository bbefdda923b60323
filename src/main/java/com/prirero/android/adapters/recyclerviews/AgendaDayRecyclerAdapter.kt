/*
 * Shows paged agenda rows in a RecyclerView, choosing one of three row layouts by each row's
 * rowType. getItemViewType returns the layout resource id itself, which onCreateViewHolder
 * inflates and maps to the matching holder, whose view binding is created once in its constructor.
 * Binding is handed to the row info's bindToViewHolder. A click either opens a master row through
 * its own onClick or runs the row's actions.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import androidx.paging.PagingDataAdapter
import o.RowActionMapper

class AgendaDayRecyclerAdapter : PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    override fun onCreateViewHolder(itemView: ViewGroup, viewType: Int): BaseAgendaRowViewHolder {
        val viewHolder = LayoutInflater.from(itemView.context).inflate(viewType, itemView, false)
        return when (viewType) {
            R.layout.row_agenda_regular -> RegularAgendaViewHolder(viewHolder)

            R.layout.row_agenda_master -> MasterAgendaViewHolder(viewHolder)

            R.layout.row_agenda_banner -> BannerAgendaViewHolder(viewHolder)

            else -> RegularAgendaViewHolder(viewHolder)
        }
    }

    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, itemPosition: Int) {
        // For a PagingDataAdapter, getItem also marks the position as accessed, which can trigger
        // loading of further pages.
        val rowInfo = getItem(itemPosition)
        rowInfo!!.bindToViewHolder(holder, itemPosition)

        // The listener is replaced on every bind so a recycled holder never keeps the handler of
        // its previous row.
        holder.itemView.setOnClickListener {
            // A master holder only comes from rowType "master", and the cast expects such rows to
            // be MasterAgendaRowInfo. Other rows pass each action map, copied into a HashMap, to
            // RowActionMapper.
            if (holder is MasterAgendaViewHolder) {
                (rowInfo as MasterAgendaRowInfo).onClick(holder.binding)
            } else {
                rowInfo.actions?.forEach { actionMap ->
                    RowActionMapper.performAction(HashMap(actionMap))
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val rowInfo = getItem(position)
        val rowType = rowInfo!!.rowType
        // Example: rowType "banner" maps to row_agenda_banner and so to BannerAgendaViewHolder;
        // any other value falls back to the regular layout.
        return when {
            "master" == rowType -> R.layout.row_agenda_master
            "banner" == rowType -> R.layout.row_agenda_banner
            else -> R.layout.row_agenda_regular
        }
    }

    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RegularAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaRegularBinding = RowAgendaRegularBinding.bind(itemView)
    }

    class MasterAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaMasterBinding = RowAgendaMasterBinding.bind(itemView)
    }

    class BannerAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaBannerBinding = RowAgendaBannerBinding.bind(itemView)
    }

    /**
     * Binding contract with the same signature that onBindViewHolder calls on every row info.
     */
    interface AgendaBinder {
        fun bindToViewHolder(vh: BaseAgendaRowViewHolder, itemPosition: Int)
    }
}
