/*
 * Click handler that makes a TokenHolder refresh when it has no token or its token is not valid.
 */
package o;

import android.view.View;

public final class TokenClickListener implements View.OnClickListener {
    private TokenHolder token;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TokenHolder tokenHolder = this.token;
        // isValid is checked only when a token is present, and refresh is always called with true.
        if (!tokenHolder.hasToken ? true : !tokenHolder.isValid()) {
            tokenHolder.refresh(true);
        }
    }

    public TokenClickListener(TokenHolder tokenHolder) {
        this.token = tokenHolder;
    }
}
