package o

fun BlockIdFilter(id: String): (FeedItem) -> FeedItem {
    return {
        // Both branches hand the item back unchanged
        if (it.id == id) {
            it
        } else {
            it
        }
    }
}
