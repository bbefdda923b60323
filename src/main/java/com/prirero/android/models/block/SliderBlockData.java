package com.prirero.android.models.block;

import java.util.List;

/** The data a slider or banner block loads from its data source. */
public class SliderBlockData extends BlockData<SliderContent, List<Action>> {
    private static final long serialVersionUID = 1L;
}
