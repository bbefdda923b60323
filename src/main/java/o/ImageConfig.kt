package o

import app.LayoutConfig

/**
 * 图片配置
 * @param width 图片宽度
 * @param height 图片高度
 * @param maxWidth 图片最大宽度
 * @param cornerRadius 圆角半径
 * @param title 图片标题
 * @param titleColor 标题颜色
 * @param titleSize 标题大小
 * @param titleStyle 标题样式
 * @param titleMaxLines 标题最大行数
 * @param subtitle 图片副标题
 * @param subtitleColor 副标题颜色
 * @param subtitleSize 副标题大小
 * @param subtitleStyle 副标题样式
 * @param overlayColor 遮罩颜色
 * @param overlayOpacity 遮罩透明度
 */
data class ImageConfig(
    override val margin: Margin,
    val width: Int,
    val height: Int,
    val maxWidth: Int,
    val cornerRadius: Int,
    val title: String,
    val titleColor: String,
    val titleSize: Int,
    val titleStyle: String,
    val titleMaxLines: Int,
    val subtitle: String,
    val subtitleColor: String,
    val subtitleSize: Int,
    val subtitleStyle: String,
    val overlayColor: String,
    val overlayOpacity: Float
) : LayoutConfig(margin)
