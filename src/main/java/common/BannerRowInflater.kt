package common

import app.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The banner row ("bannerrow_nav"): its layout holds the banner image and title, bound and themed by
 * BaseRowInflater.
 */
class BannerRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
