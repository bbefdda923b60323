package o

val ClassMapper: (TopicItem) -> Class<TopicItem> = { it.javaClass }
