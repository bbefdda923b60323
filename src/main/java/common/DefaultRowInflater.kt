package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The inflater of a row type that names none, and of the content rows: BaseRowInflater's own
 * binding (title, subtitle, badge, image, arrow and divider).
 */
class DefaultRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
