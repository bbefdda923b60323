package com.prirero.android.modules.meeting.data;

import com.prirero.android.models.block.AdjustableSizeBlockInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;

/** A meeting block (block_meeting): a meeting's title, place, time, status and participants, shown by MeetingBlockCreator. */
public class MeetingBlockInfo extends AdjustableSizeBlockInfo<MeetingContent> {
    private static final long serialVersionUID = 1L;

    @Override
    protected BlockCreator getBlockCreatorInner() {
        return new MeetingBlockCreator();
    }
}
