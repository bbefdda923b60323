/*
 * Draws a horizontal divider above each visible row of an agenda RecyclerView and reserves the
 * space for it. Both getItemOffsets and onDrawOver ask the AgendaDayRecyclerAdapter for the
 * current-or-next session id and compare it with the row's item id. The matching row gets a
 * distinct divider that starts further left; every other row gets the plain divider. With any
 * other adapter type nothing is offset or drawn.
 */
package com.prirero.android.adapters.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.vibaa17.R
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

class AgendaDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

  private val bounds = Rect()
  private val divider = ContextCompat.getDrawable(context, R.drawable.divider_line_agenda)!!

  private val dividerCurrentSession = ContextCompat.getDrawable(context, R.drawable.divider_line_agenda_current)!!

  private val leftMargin = context.resources.getDimension(R.dimen.spacing_double).roundToInt()

  /**
   * The current-session drawable's height doubles as the distance its divider reaches left of
   * where plain dividers start.
   */
  private val bulletSize = dividerCurrentSession.intrinsicHeight

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(canvas, parent, state)
    val adapter = parent.adapter as? AgendaDayRecyclerAdapter ?: return
    canvas.save()
    val left: Int
    val right: Int
    // With padding clipping on, dividers stay inside the padded area; canvas.restore after the
    // loop undoes the clip.
    if (parent.clipToPadding) {
      left = parent.paddingLeft + leftMargin
      right = parent.width - parent.paddingRight
      canvas.clipRect(parent.paddingLeft, parent.paddingTop, right, parent.height - parent.paddingBottom)
    } else {
      left = leftMargin
      right = parent.width
    }
    val childCount = parent.childCount
    val currentOrNextSessionId = adapter.findCurrentOrNextSessionId()
    for (i in 0 until childCount) {
      val view = parent.getChildAt(i)
      parent.getDecoratedBoundsWithMargins(view, bounds)
      val viewPosition = parent.getChildAdapterPosition(view)
      if (viewPosition != RecyclerView.NO_POSITION) {
        // Adding translationY keeps each divider moving with its row during item animations.
        val top = bounds.top + view.translationY.roundToInt()
        if (currentOrNextSessionId == adapter.peek(viewPosition)?.id) {
          dividerCurrentSession.setBounds(left - bulletSize, top, right, top + dividerCurrentSession.intrinsicHeight)
          dividerCurrentSession.draw(canvas)
        } else {
          val bottom = top + divider.intrinsicHeight
          divider.setBounds(left, top, right, bottom)
          divider.draw(canvas)
        }
      }
    }
    canvas.restore()
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val adapter = parent.adapter as? AgendaDayRecyclerAdapter ?: return
    val position = parent.getChildAdapterPosition(view)
    val currentOrNextSessionId = adapter.findCurrentOrNextSessionId()
    if (position != RecyclerView.NO_POSITION) {
      if (currentOrNextSessionId == adapter.peek(position)?.id) {
        // Only half the current-session divider's height is reserved: a 16 px drawable gets an 8
        // px gap, and its lower 8 px, drawn from the decorated top, overlap the row itself.
        outRect.set(0, dividerCurrentSession.intrinsicHeight / 2, 0, 0)
      } else {
        outRect.set(0, divider.intrinsicHeight, 0, 0)
      }
    }
  }
}
