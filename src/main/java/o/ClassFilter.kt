package o

fun ClassFilter(elements: Sequence<Class<TopicItem>>): (TopicItem) -> Boolean {
    return { elements.contains(it.javaClass) }
}
