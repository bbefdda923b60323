package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** The inflater of the spot-man profile rows (row_spotman_profile_nav, row_profile): the user's image, name and subtitle, with BaseRowInflater's own binding. */
class ProfileRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
