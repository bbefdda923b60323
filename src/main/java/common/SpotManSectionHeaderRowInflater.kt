package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The menu section header row ("spotmansectionheaderrow_nav"): its title only, bound and themed by
 * BaseRowInflater.
 */
class SpotManSectionHeaderRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
