package o;

/** Holds an attribute that a click on its date opens. */
public interface AttributeHolder {
    void onAttributeClicked(String date);

    static void onAttributeClicked(AttributeHolder holder, String date) {
        holder.onAttributeClicked(date);
    }
}
