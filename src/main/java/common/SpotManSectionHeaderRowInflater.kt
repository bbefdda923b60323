package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** The inflater of a spot-man section header (row_spotman_section_header_nav): its title, with BaseRowInflater's own binding. */
class SpotManSectionHeaderRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
