package common

import internal.RowHeightAdapter

/** The inflater of an empty row (row_empty_nav), a gap between rows: the first commit's RowHeightAdapter sizes it to the doc's row height. */
class EmptyRowInflater : RowHeightAdapter()
