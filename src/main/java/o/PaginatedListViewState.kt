/*
 * Holds a list screen's loading flag and its current paged rows.
 */
package o

import androidx.paging.PagingData
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class PaginatedListViewState(
    val loading: Boolean = false,
    val data: PagingData<BaseRowInfo>? = null,
)
