/*
 * Gets and sets the current page index, and gives the page count.
 */
package o;

public interface PageNavigator
{
    int getPageIndex();
    
    void setPageIndex(int p0);
    
    int getPageCount();
    
    void beginNavigation();
    
    void endNavigation();
}
