/*
 * Binds and themes text rows. createViewHolder looks up the body view. bind copies the row text
 * into it and shows each of title, subtitle and body only when its string is non-empty. applyTheme
 * then styles the body.
 */
package ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.BaseRowInflater
import app.RowContrastColors
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.vibaa17.R

class TextRowBinder : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun bind(holder: BaseRowInflater.RowViewHolder?, rowInfo: BaseRowInfo?) {
        // Both casts throw ClassCastException if this binder is given another holder or row type.
        holder as Holder
        rowInfo as TextRowInfo

        super.bind(holder, rowInfo)

        holder.body?.let {
            it.text = rowInfo.text
        }

        holder.titleView?.let {
            // A null string counts as empty, so the view is hidden.
            val hasIt = rowInfo.title?.isNotEmpty() == true
            it.isVisible = hasIt
        }

        holder.subtitleView?.let {
            val hasIt = rowInfo.subtitle?.isNotEmpty() == true
            it.isVisible = hasIt
        }

        holder.body?.let {
            val hasIt = rowInfo.text?.isNotEmpty() == true
            it.isVisible = hasIt
        }
    }

    override fun applyTheme(holder: BaseRowInflater.RowViewHolder?, rowInfo: BaseRowInfo?) {
        holder as Holder
        rowInfo as TextRowInfo

        super.applyTheme(holder, rowInfo)

        // Title styling and then subtitle styling are both applied to the body, using the TextRow
        // contrast colors.
        holder.body?.let { body ->
            Themer.applyTheme("title", body, getRowTheme(),
                    RowContrastColors.colorsFor(RowRenderType.TextRow)["title"])
            Themer.applyTheme("subtitle", body, getRowTheme(),
                    RowContrastColors.colorsFor(RowRenderType.TextRow)["subtitle"])
        }
    }

    override fun createViewHolder(rowView: View): BaseRowInflater.RowViewHolder {
        val holder = Holder(rowView)
        // findViewById returns null when the row has no such id, and bind and applyTheme then skip
        // the body.
        holder.body = rowView.findViewById(R.id.body)
        return holder
    }

    class Holder(rowView: View) : BaseRowInflater.RowViewHolder(rowView) {
        var body: TextView? = null
    }
}
