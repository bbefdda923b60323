package o

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirero.android.functions.PrireRoFunction
import java.net.URLEncoder
import org.robolectric.Robolectric

/** A page to run functions on: a fragment added to a new activity. */
fun hostFragment(): Fragment {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    return Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }
}

/** prirero://[name] with its JSON [params], run on [fragment] as a page's link runs it. */
fun runFunction(name: String, params: String, fragment: Fragment) =
    PrireRoFunction.create(PrireRoUri.parse("prirero://$name?" + URLEncoder.encode(params, "UTF-8"))).execute(fragment)
