/*
 * Once an icon load finishes, adds one menu item for a navigation-bar action at the given order.
 * The item gets the tint and the loaded icon, and its clicks go to a
 * NavigationMenuItemClickListener bound to navFrg and the action.
 */
package com.prirero.android.fragments.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem

import com.prirero.android.models.actions.NavigationBarAction

import common.ImageLoader
import o.NavigationMenuItemClickListener

internal class NavFrgMenuTarget(
    private val menu: Menu,
    private val order: Int,
    private val action: NavigationBarAction,
    private val tint: ColorStateList?,
    private val navFrg: NavFrg<*>
) : ImageLoader.LoadListener() {

    override fun onLoadingComplete(resource: Drawable?) {
        // Items are added only as loads complete, so their position comes from order, not from
        // which icon arrives first.
        val addedItem = menu.add(Menu.NONE, Menu.NONE, order, action.title)

        addedItem.iconTintList = tint
        // A null resource leaves the item without an icon.
        addedItem.icon = resource
        // Falls back to path when title is null.
        addedItem.title = action.title ?: action.path

        addedItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        addedItem.setOnMenuItemClickListener(NavigationMenuItemClickListener(navFrg, action))
    }
}
