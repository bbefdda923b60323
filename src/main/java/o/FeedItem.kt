package o

import com.prirero.android.models.AppScriptInfo

/** An item of the home feed: its id, by which updates find it, and the app script a tap runs. */
abstract class FeedItem(open val id: String, open val action: AppScriptInfo?)
