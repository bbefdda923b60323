package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The menu item row ("spotmanitemrow_nav"): title, icon, badge and arrow, bound and themed by
 * BaseRowInflater.
 */
class SpotManItemRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
