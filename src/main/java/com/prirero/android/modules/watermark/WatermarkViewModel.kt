/*
 * Chooses the watermark's visibility: VISIBLE only for a test event whose user's email doesn't end
 * with emailDomain, and GONE otherwise.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

class WatermarkViewModel(private val event: PrireRoEvent) {

    private val emailDomain = "@vendor.example"

    fun getState(): WatermarkState =
        if (event.isTestEvent && !event.user.email.endsWith(emailDomain)) {
            WatermarkState.VISIBLE
        } else {
            WatermarkState.GONE
        }

    enum class WatermarkState {
        VISIBLE,
        GONE
    }
}
