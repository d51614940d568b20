/*
 * Handles the action button: sends onAction to the popup's callback when one is set, and then
 * dismisses the dialog whether or not a callback exists.
 */
package cn.jpush.android.popup;

import android.view.View;

final class PopupDismissClickListener
implements View.OnClickListener {
    private final PopupLayout popup;

    PopupDismissClickListener(PopupLayout popupLayout) {
        this.popup = popupLayout;
    }

    public final void onClick(View view) {
        if (this.popup.listener != null) {
            this.popup.listener.onAction();
        }
        this.popup.dialog.dismiss();
    }
}
