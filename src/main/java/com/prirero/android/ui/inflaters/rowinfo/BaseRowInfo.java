/*
 * Holds the display fields of a list row on top of RowInfo's render values: texts, image
 * addresses, scale mode and swipe actions. It adds a toString for debugging.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowInfo extends RowInfo {

    private static final long serialVersionUID = -104890284496448811L;

    public String title;
    public String subtitle;
    public String badge;
    public String img;
    public String placeholderImg;
    public ScaleMode scaleMode;
    public String backgroundImg;
    /**
     * Jackson binds the JSON key swipe_actions to this field, while the other public fields bind
     * under their own names.
     */
    @JsonProperty("swipe_actions")
    public List<SwipeAction> swipeActions;

    @Override
    public String toString() {
        // Some labels differ from the field names: placeholderImg prints as placeHolder and
        // renderValues as rawData. Null fields print as null.
        final StringBuilder sb = new StringBuilder("BaseRowInfo{");
        sb.append("title='").append(title).append('\'');
        sb.append(", subtitle='").append(subtitle).append('\'');
        sb.append(", badge='").append(badge).append('\'');
        sb.append(", img='").append(img).append('\'');
        sb.append(", placeHolder='").append(placeholderImg).append('\'');
        sb.append(", imageScaleMode=").append(scaleMode);
        sb.append(", backgroundImage='").append(backgroundImg).append('\'');
        sb.append(", rawData=").append(renderValues);
        sb.append('}');
        return sb.toString();
    }
}
