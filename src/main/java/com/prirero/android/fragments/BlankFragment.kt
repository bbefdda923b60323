package com.prirero.android.fragments

import androidx.fragment.app.Fragment

/**
 * The screen of a nav doc whose navtype the app does not know (NavDirectionsType.UNKNOWN): an
 * empty screen.
 */
class BlankFragment : Fragment()
