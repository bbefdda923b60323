package com.prirero.android.exception

/** An image at [uri] that no bitmap decoder could read. */
class BitmapDecoderException(uri: String) : Exception("Unable to decode bitmap: $uri")
