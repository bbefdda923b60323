package cards

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Shared by every media-text conversion and used only for convertValue, which maps a side-title
 * action's actionParams onto a Map<String, Any>.
 */
private val mapper : ObjectMapper = ObjectMapper()



/**
 * Each branch builds a new token with a random UUID string as its id, so repeated calls on one
 * element give different ids. The location is cast to the subtype that the branch's token expects.
 */
fun createToken(impl: CardElementImpl<*>) : Token {
  // A null element type takes the same path as TAG, VIDEO and UNKNOWN: a NonStdToken with an
  // Offset location.
  val type = impl.elementType ?: return NonStdToken(UUID.randomUUID().toString(), null, createLocation(impl) as Offset)
  return when (type) {
    CardElementType.TAG -> NonStdToken(UUID.randomUUID().toString(), null, createLocation(impl) as Offset)
    CardElementType.TEXT -> {
      val cardElementConfig = impl.cardElementConfig as? TextElementConfig
      // A missing text config, or a missing text value, yields an empty string rather than null.
      FieldCompleteToken(UUID.randomUUID().toString(), null, createLocation(impl) as TextToken, cardElementConfig?.text ?: "")
    }
    CardElementType.IMAGE -> {
      // Unlike the TEXT and CAROUSEL branches, this cast requires an ImageElementConfig, and any
      // other config type throws ClassCastException.
      val cardElementConfig = impl.cardElementConfig as ImageElementConfig
      ImageToken(UUID.randomUUID().toString(), null, createLocation(impl) as ImageLocation, cardElementConfig.url)
    }
    CardElementType.VIDEO -> NonStdToken(UUID.randomUUID().toString(), null, createLocation(impl) as Offset)
    CardElementType.CAROUSEL -> {
      val cardElementConfig = impl.cardElementConfig as? CarouselElementConfig
      // Each cardBlockInfo goes through createBlock in list order, and a missing config or list
      // gives an empty sequence.
      CarouselToken(UUID.randomUUID().toString(), null, createLocation(impl) as CarouselScope,
    			(cardElementConfig?.cardBlockInfos?.map { createBlock(it) }?.asSequence() ?: emptySequence()))
    }
    CardElementType.MEDIATEXT -> {
  		EofAsNextToken(UUID.randomUUID().toString(), null, createLocation(impl) as MediaTextToken)
    }
    CardElementType.ACTIONS -> {
  		// ACTIONS produces a FinishToken with no location, so its config is never read.
  		FinishToken(UUID.randomUUID().toString(), null)
    }
    CardElementType.DIVIDER -> ReportErrorToken(UUID.randomUUID().toString(), createLocation(impl) as Symbols)
    CardElementType.UNKNOWN -> NonStdToken(UUID.randomUUID().toString(), null, createLocation(impl) as Offset)
  }
}

private fun createLocation(impl: CardElementImpl<*>) : TokenLocation {
  val type = impl.elementType
	// Only MEDIATEXT, TEXT, IMAGE and CAROUSEL read a config. Every other type, including a null
	// type, gets EmptyLocation.
	return when (type) {
		CardElementType.MEDIATEXT -> {
			// Text defaults are size 18 for the title, 16 for the subtitle and 14 for the side
			// title, all colored #808080. Title and subtitle max lines default to Int.MAX_VALUE,
			// and margins default to 8 on each side. Example: titleSize 0 gives 18, while
			// titleSize 20 gives 20. A side-title action becomes an AppScriptInfo built from its
			// path and its params converted through the shared mapper. Missing image fields become
			// an empty URL, zero sizes and SQUARE.
			val c = impl.cardElementConfig as MediaTextElementConfig
			// Empty texts count as missing; empty colors and non-positive sizes fall back to defaults
			MediaTextToken(
				c.title.takeIf { it.isNotEmpty() },
				c?.titleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
				c?.titleSize?.takeIf { it.toInt() > 0 }?.toInt() ?: 18,
				c?.titleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextToken.defaultTitleStyle(),
				c?.titleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
				c?.subtitle?.takeIf { it.isNotEmpty() },
				c?.subtitleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
				c?.subtitleSize?.takeIf { it.toInt() > 0 }?.toInt() ?: 16,
				c?.subTitleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
				c?.subtitleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextToken.defaultSubtitleStyle(),
				c?.sideTitle?.takeIf { it.isNotEmpty() },
				c?.sideTitleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
				c?.sideTitleSize?.takeIf { it.toInt() > 0 }?.toInt() ?: 14,
				c?.sideTitleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextToken.defaultSideTitleStyle(),
				c?.sideTitleAction?.let { AppScriptInfo.fromPathAndParams(it.actionPath, mapper.convertValue(it.actionParams, object: TypeReference<Map<String, Any>>(){ })) },
				c?.imageUrl ?: "",
				c?.imageWidth?.toInt() ?: 0,
				c?.imageHeight?.toInt() ?: 0,
				c?.imageCornerRadius?.toInt() ?: 0,
				c?.imageShape?.let { CardElementShape.fromString(it) } ?: CardElementShape.SQUARE,
				c.createMargins(8, 8, 8, 8)
			)
		  }
      CardElementType.TEXT -> {
				val c = impl.cardElementConfig as? TextElementConfig
				// Empty strings pass through unchanged here, unlike media text. Defaults are size
				// 14, color #808080, 30 lines and zero margins, even when the config is absent.
				TextToken(
					c?.createMargins(0, 0, 0, 0) ?: Margins(0, 0, 0, 0),
					c?.size?.toInt() ?: 14,
					c?.color ?: "#808080",
					c?.style ?: "",
					c?.alignment ?: "",
					c?.maxNumOfLines?.toInt() ?: 30)
  		  }
      CardElementType.IMAGE -> {
				val c = impl.cardElementConfig as ImageElementConfig
				// Missing numeric fields become 0, missing strings become empty, and a missing
				// overlayOpacity becomes 0.0f.
				ImageLocation(c.createMargins(0, 0, 0, 0),
													c?.width?.toInt() ?: 0,
													c?.height?.toInt() ?: 0,
													c?.maxWidth?.toInt() ?: 0,
													c?.cornerRadius?.toInt() ?: 0,
													c?.title ?: "",
													c?.titleColor ?: "",
													c?.titleSize?.toInt() ?: 0,
													c?.titleStyle ?: "",
													c?.titleMaxLines?.toInt() ?: 0,
													c?.subtitle ?: "",
													c?.subtitleColor ?: "",
													c?.subtitleSize?.toInt() ?: 0,
													c?.subtitleStyle ?: "",
													c?.overlayColor ?: "",
													c?.overlayOpacity?.toFloat() ?: 0.0f)
				}
      CardElementType.CAROUSEL -> {
				val c = impl.cardElementConfig as? CarouselElementConfig
				// cardWeight defaults to 0.5 when the config or the value is missing.
				CarouselScope(c?.createMargins(0, 0, 0, 0) ?: Margins(0, 0, 0, 0),
															c?.cardWeight?.toDouble() ?: 0.5)
				}
			else -> EmptyLocation
		}
	}

// Missing or zero margins fall back to the given defaults
private fun CardElementConfig.createMargins(top: Int, bottom: Int, left: Int, right: Int)
	= Margins(this.cardElementMargin?.topMargin?.toInt().takeIf{it != 0} ?: top,
						this.cardElementMargin?.bottomMargin?.toInt().takeIf{it != 0} ?: bottom,
						this.cardElementMargin?.leftMargin?.toInt().takeIf{it != 0} ?: left,
						this.cardElementMargin?.rightMargin?.toInt().takeIf{it != 0} ?: right)
