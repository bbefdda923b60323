package com.prirero.android.notification.inapp.data

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The in-app banner as the activity lays it out: its inflated sheet and the bottom-sheet behaviour that shows and hides it. */
class InAppNotificationView(val view: ViewGroup, val behavior: BottomSheetBehavior<View>)
