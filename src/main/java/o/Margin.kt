package o

/**
 * 外边距
 * @param top 上边距
 * @param bottom 下边距
 * @param start 起始边距
 * @param end 结束边距
 */
data class Margin(
    val top: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0
)
