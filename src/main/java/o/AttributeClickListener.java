package o;

import android.view.View;

public final class AttributeClickListener implements View.OnClickListener {

    private AttributeHolder holder;

    private String date;

    public AttributeClickListener(AttributeHolder attrib, String date) {
        this.holder = attrib;
        this.date = date;
    }

    @Override
    public final void onClick(View view) {
        AttributeHolder.onAttributeClicked(this.holder, this.date);
    }

}
