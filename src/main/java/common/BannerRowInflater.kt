package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** The inflater of a banner row (row_banner_nav): its image under the title, with BaseRowInflater's own binding. */
class BannerRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
