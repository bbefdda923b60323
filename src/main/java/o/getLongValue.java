/*
 * Consumer that passes each incoming list to setDrawableProviders on the read field of its
 * getCurrentTokenId, dropping the list while that field is null. The field is read on every call,
 * so a target set later still gets the lists that come after it.
 */
package o;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class getLongValue implements Consumer {
    private getCurrentTokenId tokenId;

    @Override
    public final void accept(Object obj) {
        getCurrentTokenId currentTokenId = this.tokenId;
        List list = (List) obj;
        convertNumberToLong target = currentTokenId.read;
        if (target != null) {
            target.setDrawableProviders(list);
        }
    }

    public getLongValue(getCurrentTokenId tokenId) {
        this.tokenId = tokenId;
    }
}
