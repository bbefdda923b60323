package shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.EnumNavDoc

/** The activity's spot-man (profile) menu: its nav doc, preloaded from the event's config while the event syncs. */
class SpotManViewModel : ViewModel() {
    private val menu = MutableLiveData<EnumNavDoc>()

    val menuNavDoc: LiveData<EnumNavDoc> get() = menu

    fun preloadMenu(navDoc: EnumNavDoc) {
        menu.value = navDoc
        SpotManMenuState.loaded = true
    }
}
