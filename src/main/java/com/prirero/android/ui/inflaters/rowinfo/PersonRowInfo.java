/*
 * Adds a position text to the base row fields.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class PersonRowInfo extends BaseRowInfo {

    public String position;

    @Override
    public String toString() {
        // Builds BaseRowInfo's output by hand, with position first under its own class label,
        // instead of calling super.toString. Changes to the base layout therefore have to be
        // repeated here.
        final StringBuilder sb = new StringBuilder("PersonRowInfo{");
        sb.append("position='").append(position).append('\'');
        sb.append(", title='").append(title).append('\'');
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
