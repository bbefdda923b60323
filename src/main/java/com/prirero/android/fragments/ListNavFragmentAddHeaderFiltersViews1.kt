/*
 * Function object that returns a view's tag, which may be null.
 */
package com.prirero.android.fragments

import android.view.View

internal object ListNavFragmentAddHeaderFiltersViews1 : (View) -> Any? {
    override fun invoke(view: View): Any? = view.tag
}
