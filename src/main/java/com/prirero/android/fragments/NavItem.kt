package com.prirero.android.fragments

/** A list nav's item as the cached nav response decodes it (fields it doesn't name are ignored). */
class NavItem
