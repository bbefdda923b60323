package com.prirero.android.ui.empty

import androidx.fragment.app.Fragment

/** A page with nothing on it, shown where a screen's page could not be made. */
class EmptyFragment : Fragment()
