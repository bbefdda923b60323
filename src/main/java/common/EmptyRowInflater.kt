package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** The inflater of an empty row (row_empty_nav), a gap between rows, with BaseRowInflater's own binding. */
class EmptyRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
