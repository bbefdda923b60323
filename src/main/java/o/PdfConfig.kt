package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * What a PDF download needs to know of the app: the event whose node serves relative document
 * addresses. Without an event, an address is fetched as it is given.
 */
class PdfConfig(@JvmField val event: PrireRoEvent?)
