/*
 * Resolves the material calendar's style from the theme and keeps a CalendarItemStyle for plain,
 * selected and today days and years, one for invalid days, and a paint for the selected range's
 * fill. The constructor reads every value from one TypedArray of the MaterialCalendar styleable
 * and recycles it at the end, so the fields are fixed once built.
 */
package com.google.android.material.datepicker;

import com.google.android.material.resources.MaterialResources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

public final class CalendarStyleSet {
    public final CalendarItemStyle dayInvalidStyle;
    final CalendarItemStyle dayStyle;
    final CalendarItemStyle daySelectedStyle;
    final CalendarItemStyle dayTodayStyle;
    public final Paint rangeFillPaint;
    final CalendarItemStyle yearSelectedStyle;
    final CalendarItemStyle yearStyle;
    final CalendarItemStyle yearTodayStyle;

    public CalendarStyleSet(Context context) {
        CalendarItemStyle itemStyle = null;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context, 2130969309, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
        // Each style comes from the resource id at its styleable index, with 0 when that attribute
        // is unset.
        this.dayStyle = itemStyle.create(context, obtainStyledAttributes.getResourceId(3, 0));
        this.yearStyle = itemStyle.create(context, obtainStyledAttributes.getResourceId(1, 0));
        this.yearSelectedStyle = itemStyle.create(context, obtainStyledAttributes.getResourceId(2, 0));
        this.yearTodayStyle = itemStyle.create(context, obtainStyledAttributes.getResourceId(4, 0));
        ColorStateList rangeFillColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.dayInvalidStyle = itemStyle.create(context, obtainStyledAttributes.getResourceId(8, 0));
        this.dayTodayStyle = itemStyle.create(context, obtainStyledAttributes.getResourceId(7, 0));
        this.daySelectedStyle = itemStyle.create(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        // Only the state list's default colour is used, so the range fill doesn't change with
        // state.
        paint.setColor(rangeFillColor.getDefaultColor());
        // Recycling must follow the last read, since the array can't be used afterwards.
        obtainStyledAttributes.recycle();
    }
}
