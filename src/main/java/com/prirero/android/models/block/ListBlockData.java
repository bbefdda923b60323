package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.ds.SourceLoader;

import java.util.List;

/**
 * A list block's data: besides content and actions, the source its row blocks load from ("rows_ds")
 * and the actions of its right button.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListBlockData extends BlockData<ListContent, List<Action>> {
    private static final long serialVersionUID = 1L;

    @JsonProperty("rows_ds")
    private DataSource rowsDataSource;

    @JsonProperty("right_button_actions")
    private List<String> rightButtonActions;

    /** Loads the rows; null without a rows source. */
    public SourceLoader getSourceLoader() {
        return rowsDataSource == null ? null : SourceLoader.forDataSource(rowsDataSource, null);
    }

    public List<String> getRightButtonActions() {
        return rightButtonActions;
    }
}
