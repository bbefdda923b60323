/*
 * Subclassing TypeReference keeps List<BottomNavItem> at runtime, so Jackson can decode JSON into
 * that list.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemListReference : TypeReference<List<BottomNavItem>>()
