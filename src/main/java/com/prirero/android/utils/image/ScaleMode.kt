package com.prirero.android.utils.image

/** How a row's image fills its frame ("img_scale_mode"); unknown or missing values fit it. */
enum class ScaleMode(private val id: String) {
    FIT("fit"),
    FILL("fill"),
    CROP("crop"),
    CENTER("center");

    companion object {
        @JvmStatic
        fun fromString(mode: String?): ScaleMode =
            entries.firstOrNull { it.id.equals(mode?.trim(), ignoreCase = true) } ?: FIT
    }
}
