package com.prirero.android.adapters.listviews

/** Told by a list adapter's filter when filtering its rows has finished. */
interface FilteringFinishedListener
