package o;

import com.google.android.material.resources.MaterialResources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Paints and styles for the calendar's days and years, read from a themed attribute array.
 */
public final class getMaxFlingVelocity {
    public final hasValueHandler.RemoteActionCompatParcelizer dayInvalidStyle;
    final hasValueHandler.RemoteActionCompatParcelizer dayStyle;
    final hasValueHandler.RemoteActionCompatParcelizer daySelectedStyle;
    final hasValueHandler.RemoteActionCompatParcelizer dayTodayStyle;
    public final Paint rangeFillPaint;
    final hasValueHandler.RemoteActionCompatParcelizer yearSelectedStyle;
    final hasValueHandler.RemoteActionCompatParcelizer yearStyle;
    final hasValueHandler.RemoteActionCompatParcelizer yearTodayStyle;

    public getMaxFlingVelocity(Context context) {
        hasValueHandler.RemoteActionCompatParcelizer itemStyle = null;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(setTrackTintList.IconCompatParcelizer(context, 2130969309, MaterialCalendar.class.getCanonicalName()), ensureLeftGlow.MediaMetadataCompat.ensureViewModelStore);
        // A missing style attribute yields resource id 0.
        this.dayStyle = itemStyle.read(context, obtainStyledAttributes.getResourceId(3, 0));
        this.yearStyle = itemStyle.read(context, obtainStyledAttributes.getResourceId(1, 0));
        this.yearSelectedStyle = itemStyle.read(context, obtainStyledAttributes.getResourceId(2, 0));
        this.yearTodayStyle = itemStyle.read(context, obtainStyledAttributes.getResourceId(4, 0));
        ColorStateList rangeFillColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.dayInvalidStyle = itemStyle.read(context, obtainStyledAttributes.getResourceId(8, 0));
        this.dayTodayStyle = itemStyle.read(context, obtainStyledAttributes.getResourceId(7, 0));
        this.daySelectedStyle = itemStyle.read(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        // Only the default color of the color state list is used for the range fill.
        paint.setColor(rangeFillColor.getDefaultColor());
        // Recycled last, after every attribute has been read.
        obtainStyledAttributes.recycle();
    }
}
