package com.prirero.android.fragments.sync

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.vibaa17.R
import o.ApiClient
import o.databaseWith
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A failed sync shows the error dialog; its OK leads (ShowErrorDialogAction) to the event list
 * when the activation had succeeded, else to the landing page, with the back stack cleared. The sync
 * screen is attached but not created: its onCreate begins with a hidden string.
 */
@RunWith(RobolectricTestRunner::class)
class SyncErrorTest {
    /** Records the destinations the screens navigate to (the nav graph's fragments are not opened). */
    private class Recorder(private val kind: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(kind)
    }

    @Test
    fun failedSyncDialogLeadsToTheEventListOrTheLanding() {
        for ((activated, expected) in listOf(true to R.id.fragment_event_list, false to R.id.fragment_landing)) {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            val nav = host.navController.apply {
                navigatorProvider.addNavigator("fragment", Recorder("fragment"))
                navigatorProvider.addNavigator("chrome", Recorder("chrome"))
                setGraph(R.navigation.nav_graph)
            }
            val sync = SyncFragment(ApiClient(databaseWith()))
            host.childFragmentManager.beginTransaction().add(sync, "sync").setMaxLifecycle(sync, Lifecycle.State.INITIALIZED).commitNow()

            SyncFragment::class.java.getDeclaredMethod("manageSyncAction", SyncEvent::class.java).apply { isAccessible = true }
                .invoke(sync, ErrorSync(0, "instantiation.activation_assistance", activated))
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = (host.childFragmentManager.findFragmentByTag("error_dialog") as DialogFragment).requireDialog() as AlertDialog
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(expected, nav.currentDestination!!.id)
            assertEquals(1, nav.currentBackStack.value.count { it.destination !is NavGraph })
        }
    }
}
