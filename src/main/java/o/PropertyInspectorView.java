/*
 * Contract for a property inspector view. It is bound to and unbound from an InspectorController,
 * told when it is shown or hidden, and reports its suggested, minimum and maximum heights.
 */
package o;

import android.view.View;

public interface PropertyInspectorView
{
    void onHidden();
    
    void bindController(final InspectorController controller);
    
    void onShown();
    
    View getView();
    
    boolean isViewStateRestorationEnabled();
    
    void unbindController();
    
    int getSuggestedHeight();
    
    int getPropertyInspectorMinHeight();
    
    int getPropertyInspectorMaxHeight();
}
