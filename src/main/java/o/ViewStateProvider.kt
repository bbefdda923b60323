package o

import android.os.Parcelable
import android.util.SparseArray

internal class ViewStateProvider internal constructor(
    internal val holder: AnimatedScaleHolder
) : () -> SparseArray<Parcelable> {
    // Saves the hosted view's hierarchy state, if a view is attached.
    override fun invoke(): SparseArray<Parcelable> {
        val sparseArray = SparseArray<Parcelable>()
        // Throws if the holder's value is null or is not a ViewFactoryHost.
        val viewFactoryHost = holder.value!! as ViewFactoryHost
        val view = viewFactoryHost.view
        if (view != null) {
            view.saveHierarchyState(sparseArray)
        }
        // A new array is always returned; it stays empty when no view is attached.
        return sparseArray
    }
}
