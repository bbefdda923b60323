package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** The inflater of a spot-man menu item (row_spotman_item_nav): icon, title, badge and arrow, with BaseRowInflater's own binding. */
class SpotManItemRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
