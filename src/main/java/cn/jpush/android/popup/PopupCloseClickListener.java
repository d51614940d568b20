/*
 * Handles the close icon: tells the popup's callback, if one is set, that the popup was closed,
 * and then dismisses the popup dialog.
 */
package cn.jpush.android.popup;

import android.view.View;

final class PopupCloseClickListener
implements View.OnClickListener {
    private final PopupLayout popup;

    PopupCloseClickListener(PopupLayout popupLayout) {
        this.popup = popupLayout;
    }

    public final void onClick(View view) {
        if (this.popup.listener != null) {
            this.popup.listener.onClose();
        }
        this.popup.dialog.dismiss();
    }
}
