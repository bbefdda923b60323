package o

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** The event list's card of the open event (fragment_events' currentEventCard). */
class CurrentEventCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs)
