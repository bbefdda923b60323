package com.prirero.android.models.block;

/** Content of a slider or banner block: its title. */
public class SliderContent extends BlockContent {
    private static final long serialVersionUID = 1L;
}
