package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/**
 * An attachment block's content: the attached photo or video (its url, empty until one is
 * picked), the longest video it takes in seconds, the media types the camera may record, the
 * picker's two icons and the remove button's labels (a photo's or video's own, else the general).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AttachmentContent : BlockContent() {

    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("video_max_length")
    var videoMaxLength: Int = 0

    @JsonProperty("supported_types")
    var supportedTypes: ArrayList<String> = ArrayList()

    @JsonProperty("gallery_icon_url")
    var galleryIconUrl: String = ""

    @JsonProperty("camera_icon_url")
    var cameraIconUrl: String = ""

    @JsonProperty("remove_label")
    var removeLabel: String = ""

    @JsonProperty("remove_photo_label")
    var removePhotoLabel: String = ""

    @JsonProperty("remove_video_label")
    var removeVideoLabel: String = ""

    companion object {
        private const val serialVersionUID = 1L
    }
}
