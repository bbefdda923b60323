package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.functions.PrireRoFunction
import java.net.URLEncoder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A page to run functions on: a fragment added to a new activity. */
fun hostFragment(): Fragment {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    return Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }
}

/** prirero://[name] with its JSON [params], run on [fragment] as a page's link runs it. */
fun runFunction(name: String, params: String, fragment: Fragment) =
    PrireRoFunction.create(PrireRoUri.parse("prirero://$name?" + URLEncoder.encode(params, "UTF-8"))).execute(fragment)

/** The function maps handed to the activity to run (its EXECUTE_PRIRERO_FUNCTION broadcasts), as they arrive; a target string is passed over. */
fun functionsSentToTheActivity(): List<Map<*, *>> {
    val sent = mutableListOf<Map<*, *>>()
    LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { (intent.getSerializableExtra("target_object") as Map<*, *>?)?.let { sent += it } }
    }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
    return sent
}
