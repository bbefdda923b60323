/*
 * Builds and fills sponsor rows. createViewHolder looks up the title, image and label views. bind
 * shows the row's level as a label and hides the image when the hide_img template value is true.
 * applyTheme tints the label background and text from the row's colors. loadImage clears the image
 * when both URLs are empty or the view has a no_placeholder tag, otherwise loads it with fade-in
 * and rounded corners. bind and applyTheme cast to SponsorViewHolder and SponsorRowInfo, so they
 * need holders from createViewHolder and sponsor rows.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.BaseRowInflater
import common.ImageLoader

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.vibaa17.R

class SponsorRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun createViewHolder(grid: View): BaseRowInflater.RowViewHolder {
        val holder = SponsorViewHolder(grid).apply {
            titleView = grid.findViewById(R.id.title)
            imageView = grid.findViewById(R.id.image_sender)
            label = grid.findViewById<View>(R.id.label) as TextView
        }
        return holder
    }

    override fun bind(holder: BaseRowInflater.RowViewHolder?, row: BaseRowInfo?) {
        // A holder or row of another type throws ClassCastException here, before super.bind runs.
        holder as SponsorViewHolder
        row as SponsorRowInfo
        super.bind(holder, row)
        val labelText = row.level
        val hasLabel = !TextUtils.isEmpty(labelText)
        if (hasLabel) {
            holder.label.setText(labelText)
            // Joins title and level for accessibility, e.g. "Acme Gold".
            holder.label.contentDescription = "${row.title} $labelText"
            holder.label.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            holder.label.visibility = View.INVISIBLE
        }
        // A missing navDoc, template map or hide_img key gives false, as does a null conversion
        // result.
        val hideImage = CouchTyper.toBooleanOrNull(navDoc?.mustacheTemplates?.get("hide_img") ?: false) ?: false
        if (hideImage) {
            holder.imageView?.visibility = View.GONE
        }
    }

    override fun applyTheme(holder: BaseRowInflater.RowViewHolder?, row: BaseRowInfo?) {
        holder as SponsorViewHolder
        row as SponsorRowInfo
        super.applyTheme(holder, row)
        // The label background must be a GradientDrawable, or the cast below throws.
        val background = holder.label.background
        (background as GradientDrawable).setColor(ColorStateList.valueOf(row.levelColor))
        holder.label.setTextColor(ColorStateList.valueOf(row.textColor))
    }

    override fun loadImage(placeholderUrl: String?, imageSender: ImageView?, row: BaseRowInfo?, url: String?) {
        row as SponsorRowInfo
        if (TextUtils.isEmpty(placeholderUrl) &&
                TextUtils.isEmpty(url)
        ) {
            imageSender?.setImageBitmap(null)
            return
        }
        imageSender?.apply {
            visibility = View.VISIBLE
            val noImage = getTag(R.id.no_placeholder)
            if (noImage != null) {
                setImageBitmap(null)
            } else {
                // Converts 8dp with the system density, e.g. 8 × 2.75 = 22.0 gives 22 px; toInt
                // drops any fraction.
                val radius = (8 * Resources.getSystem().displayMetrics.density).toInt()
                ImageLoader.load(
                        placeholderUrl,
                        this,
                        fallbackUrl = url,
                        fadeIn = true,
                        cornerRadius = radius
                )
            }
        }
    }

    class SponsorViewHolder(rowView: View) : BaseRowInflater.RowViewHolder(rowView) {
        lateinit var label: TextView
    }
}
