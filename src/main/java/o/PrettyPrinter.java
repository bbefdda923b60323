package o;

public interface PrettyPrinter
{
    int getPageIndex();
    
    void setPageIndex(int p0);
    
    int getPageCount();
    
    void beginNavigation();
    
    void endNavigation();
}
