/*
 * Binds a banner row of the agenda to its view holder. The banner image is loaded from bannerUrl
 * and is hidden again if the load fails. The info layout appears only when the title, start or end
 * is non-empty. The title's left margin widens when a time is present. Holders of any other type
 * are ignored.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import common.Dimensions
import common.ImageLoader
import common.gone
import common.visibleOrGone

class BannerAgendaRowInfo : BaseAgendaRowInfo() {

    @JsonProperty(value = "banner_url")
    private var bannerUrl: String? = null

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        if (holder is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            val binding = holder.binding

            // The image is shown again before every load. A recycled holder may still have it
            // hidden from an earlier failed load.
            visibleOrGone(binding.image, true)
            ImageLoader.load(this.bannerUrl,
                    binding.image,
                    object : ImageLoader.SimpleImageLoadingListener() {
                        override fun onLoadingFailed(e: Exception?) {
                            gone(binding.image)
                        }
                    })

            visibleOrGone(binding.bannerInfoLayout, hasElements())

            binding.title.text = this.title
            val titleParams = binding.title.layoutParams as RelativeLayout.LayoutParams
            // For example, start "09:00" with an empty end gives 80, leaving room for the times.
            // With no start and no end it gives 8.
            titleParams.leftMargin = Dimensions.toPixels(if (hasTimes()) 80f else 8f).toInt()
            binding.title.layoutParams = titleParams
            binding.startTime.text = this.start
            binding.endTime.text = this.end

            // The banner title is always bold
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    private fun hasElements(): Boolean {
        return !TextUtils.isEmpty(this.title) || !TextUtils.isEmpty(this.start) || !TextUtils.isEmpty(this.end)
    }

    private fun hasTimes(): Boolean {
        return !TextUtils.isEmpty(this.start) || !TextUtils.isEmpty(this.end)
    }

    companion object {
        private const val serialVersionUID = 7184085102234557863L
    }
}
