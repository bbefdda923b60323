package o;

import io.reactivex.functions.Consumer;
import com.pspdfkit.internal.f;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SharingTargetsConsumer implements Consumer {
    private Callable onEnd;

    private getValueAsBoolean target;

    public SharingTargetsConsumer(getValueAsBoolean menu, Callable callable) {
        this.target = menu;
        this.onEnd = callable;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        getShortValue menu = this.target;
        Callable callable = this.onEnd;
        // A null list is treated as empty, and the callback and end action still run.
        List<decodeBase64Byte> list = (List<decodeBase64Byte>) obj;
        menu.AudioAttributesCompatParcelizer(ActionMenuItem.MenuItemType.STANDARD);
        ArrayList arrayList = new ArrayList(list != null ? list.size() : 0);
        if (list != null) {
            for (decodeBase64Byte sharetarget : list) {
                arrayList.add(new ShareTargetMenuItem(sharetarget, sharetarget.read, sharetarget.RemoteActionCompatParcelizer));
            }
        }
        // New items are appended to whatever the menu list already holds; nothing is removed
        // first.
        menu.MediaBrowserCompat$CustomActionResultReceiver.addAll(arrayList);
        f callback = menu.IconCompatParcelizer;
        if (callback != null) {
            // The callback receives the whole list, not only the items just added.
            callback.a(menu.MediaBrowserCompat$CustomActionResultReceiver);
        }
        if (callable != null) {
            // A failing end action is logged and swallowed, so it never escapes accept.
            try {
                callable.call();
            } catch (Exception e) {
                PdfLog.e("PSPDFKit.SharingMenu", e, "Error in endAction while refreshing sharing targets.");
            }
        }
    }
}
