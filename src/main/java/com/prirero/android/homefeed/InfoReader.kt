/*
 * Maps a FeedBlock to its id, returned as Any?.
 */
package com.prirero.android.homefeed

import o.FeedBlock

internal object InfoReader : (FeedBlock) -> Any? {
    override fun invoke(info: FeedBlock) = info.id
}
