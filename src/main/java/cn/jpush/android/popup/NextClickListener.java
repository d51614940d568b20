/*
 * Moves the popup gallery forward one page when the next arrow is clicked, using the position that
 * PopupItemSelectedListener stores in PopupLayout.
 */
package cn.jpush.android.popup;

import android.view.View;

final class NextClickListener
implements View.OnClickListener {
    private final PopupLayout popup;
    private final PopupGallery gallery;

    NextClickListener(PopupLayout popupLayout, PopupGallery gallery) {
        this.popup = popupLayout;
        this.gallery = gallery;
    }

    public final void onClick(View view) {
        // On the last page nothing moves: with count 3 and position 2, 3 <= 2 is false.
        if (this.popup.currentPosition + 1 <= this.popup.count - 1) {
            this.gallery.setSelection(this.popup.currentPosition + 1);
        }
    }
}
