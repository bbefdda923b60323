package o

import android.view.View

/** A tap on the active-speaker row: tells the row's session model, as a tap on a grid tile does. */
class SpeakerClickListener(private val adapter: ActiveSpeakerAdapter) : View.OnClickListener {
    override fun onClick(view: View) = ActiveSpeakerAdapter.bindSessionOf(adapter)
}
