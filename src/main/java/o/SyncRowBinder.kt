/*
 * Binds a sync-status row so its title and image follow a shared sync-state LiveData. Each bind
 * subscribes a SyncStateObserver with observeForever and stores it in the view's tag, so the next
 * bind can remove it first. On each change, the observer renders a title, an image and a rotation
 * flag from the binder's navDoc mustache templates using the row's render values. The image is
 * loaded with a SpinningImageListener, which starts or clears an endless spin once loading
 * completes.
 */
package o

import common.TemplateRenderer
import common.ViewHelper
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.vibaa17.R
import java.lang.ref.WeakReference

class SyncRowBinder : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    override fun bind(holder: BaseRowInflater.RowViewHolder?, rowInfo: BaseRowInfo?) {
        super.bind(holder, rowInfo)
        // The view is held weakly so the lifecycle-free observer does not keep a recycled row
        // alive, and onChanged can tell when the view is gone.
        val viewRef = WeakReference(holder!!.itemView as ViewGroup)

        val syncStateData = stateHolder.syncState().liveData()
        // observeForever has no lifecycle, so the view keeps its observer and a rebind replaces it
        // with the new row's. Each one removes itself only on the first change after its view has
        // been collected.
        (holder.itemView.getTag(R.id.sync_state_observer) as SyncStateObserver?)?.let { syncStateData.removeObserver(it) }
        // Both holder and rowInfo are force-unwrapped, so a null for either throws here.
        val observer = SyncStateObserver(viewRef, syncStateData, this, rowInfo!!)
        holder.itemView.setTag(R.id.sync_state_observer, observer)
        syncStateData.observeForever(observer)
    }

    class SyncStateObserver internal constructor(private val viewRef: WeakReference<ViewGroup>,
                                                 private val liveData: LiveData<Boolean>,
                                                 private val binder: SyncRowBinder,
                                                 private val rowInfo: BaseRowInfo) : androidx.lifecycle.Observer<Boolean> {

        override fun onChanged(isSyncing: Boolean) {
            val groupView = viewRef.get()
            if (groupView == null) {
                // The row view is gone, so stop listening for sync state changes
                liveData.removeObserver(this)
                return
            }

            val renderValues = rowInfo.renderValues
            // A change that arrives while the binder has no navDoc throws here.
            val navDoc = binder.navDoc!!
            val templates = navDoc.mustacheTemplates

            val title: String
            val img: String
            val isImgRotating: String
            // True selects the three syncing_ templates and false selects the three synced_ ones.
            if (isSyncing) {
                title = TemplateRenderer.render(templates["syncing_title"] as String?, renderValues)
                img = TemplateRenderer.render(templates["syncing_img"] as String?, renderValues)
                isImgRotating = TemplateRenderer.render(templates["syncing_img_rotating"] as String?, renderValues)
            } else {
                title = TemplateRenderer.render(templates["synced_title"] as String?, renderValues)
                img = TemplateRenderer.render(templates["synced_img"] as String?, renderValues)
                isImgRotating = TemplateRenderer.render(templates["synced_img_rotating"] as String?, renderValues)
            }
            val titleTv = groupView.findViewById<TextView>(R.id.title)
            // A layout without a title or image view just skips that part.
            if (titleTv != null) {
                titleTv.text = title
                // An empty rendered title hides the TextView instead of leaving a blank gap.
                ViewHelper.setVisible(titleTv, !title.isEmpty())
            }

            val imageView = groupView.findViewById<ImageView>(R.id.image)
            if (imageView != null) {
                ImageLoader.load(img, imageView, SpinningImageListener(isImgRotating, imageView))
            }
        }
    }

    class SpinningImageListener internal constructor(private val rotatingFlag: String, private val imageView: ImageView) : ImageLoader.Listener() {
        override fun onLoadingComplete(imageDrawable: Drawable?) {
            // Only "true", in any letter case, such as "TRUE", starts the spin, and any other
            // value stops it.
            if ("true".equals(rotatingFlag, ignoreCase = true)) {

                val anim = RotateAnimation(
                        0f, 359f,
                        Animation.RESTART, 0.5f,
                        Animation.RESTART, 0.5f)
                // One full turn takes 1000 ms and repeats forever, and the linear interpolator
                // keeps the speed even across turns.
                anim.duration = 1000
                anim.interpolator = LinearInterpolator()
                anim.repeatCount = Animation.INFINITE
                imageView.startAnimation(anim)

            } else {
                // Clearing the animation stops a spin left over from an earlier syncing state on
                // the same view.
                imageView.animation = null
            }

            // The view is marked loaded in both branches once the drawable arrives.
            ViewHelper.markLoaded(imageView)
        }
    }
}
