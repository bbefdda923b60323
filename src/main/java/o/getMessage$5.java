/*
 * Page listener tied to a getMessage that forwards page events through the a method of that
 * object's read field. A page change passes a lambda that sets the current page index on the
 * holder it receives. A page update passes the dependencies and index wrapped in a
 * currentTokenLocation.
 */
package o;

final class getMessage$5 extends canHandleBinaryNatively {
    private getMessage message;

    getMessage$5(getMessage getmessage) {
        this.message = getmessage;
    }

    @Override
    public final void onPageChanged(required dependencies, int i) {
        this.message.read.a(holder -> {
            holder.AudioAttributesImplBaseParcelizer.setCurrentPageIndex(i);
        });
    }

    @Override
    public final void onPageUpdated(required dependencies, int i) {
        this.message.read.a(new currentTokenLocation(dependencies, i));
    }
}
