/*
 * Moves the popup gallery back one page when the previous arrow is clicked, using the position
 * that PopupItemSelectedListener stores.
 */
package cn.jpush.android.popup;

import android.view.View;

final class PreviousClickListener
implements View.OnClickListener {
    private final PopupLayout popup;
    private final PopupGallery gallery;

    PreviousClickListener(PopupLayout popupLayout, PopupGallery gallery) {
        this.popup = popupLayout;
        this.gallery = gallery;
    }

    public final void onClick(View view) {
        // Nothing moves on the first page; unlike NextClickListener, this passes a second argument
        // of true to setSelection.
        if (this.popup.currentPosition - 1 >= 0) {
            this.gallery.setSelection(this.popup.currentPosition - 1, true);
        }
    }
}
