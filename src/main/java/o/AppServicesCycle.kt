package o

import com.prirero.android.helpers.ContrastModeHelper

// AppServices' accessors of what the container holds inside the NavDoc cycle; they enter the build
// with the cycle.

/** The app's contrast mode helper: the container's one. */
fun AppServices.contrastModeHelper(): ContrastModeHelper = DependencyContainer.stringBuffer

/** The app's text formatter: the container's one. */
fun AppServices.textFormatter(): TextFormatter = DependencyContainer.textFormatter
