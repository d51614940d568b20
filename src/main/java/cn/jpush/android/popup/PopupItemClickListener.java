/*
 * Passes a tap on any gallery page to the popup's callback, along with the dialog and a flag fixed
 * at construction; the tapped position and id are not used.
 */
package cn.jpush.android.popup;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener
implements AdapterView.OnItemClickListener {
    private final PopupLayout popup;
    /**
     * Comes from PopupLayout's showActionButton argument and is passed to onItemClicked unchanged.
     */
    private final boolean closeOnClick;

    PopupItemClickListener(PopupLayout popupLayout, boolean closeOnClick) {
        this.popup = popupLayout;
        this.closeOnClick = closeOnClick;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (this.popup.listener != null) {
            this.popup.listener.onItemClicked(this.popup.dialog, this.closeOnClick);
        }
    }
}
