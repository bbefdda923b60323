/*
 * Supplies a Jackson type token so that List<BottomNavItem> keeps its element type at runtime.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

public class BottomNavItemListType : TypeReference<List<BottomNavItem>>() {

}
