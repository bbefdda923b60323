package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The profile rows ("profilerow_nav", "profile_new_row_nav"): title, subtitle, avatar image and the
 * background image with its overlay, bound and themed by BaseRowInflater.
 */
class ProfileRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
