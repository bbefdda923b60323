/*
 * Wraps one fragment as a no-argument function that returns that same fragment on every call.
 */
package com.prirero.android.ui.videocall

import androidx.fragment.app.Fragment

class VideoCallFragmentViewModelLambda1(
    private val fragment: Fragment
) : Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}
