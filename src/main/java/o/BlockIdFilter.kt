package o

fun BlockIdFilter(id: String): (TopicItem) -> TopicItem {
    return {
        // Both branches hand the item back unchanged
        if (it.id == id) {
            it
        } else {
            it
        }
    }
}
