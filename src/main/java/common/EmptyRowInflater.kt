package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The empty row ("emptyrow_nav"): a spacer whose layout holds none of the row views, so only its
 * background is themed.
 */
class EmptyRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
