/*
 * Keeps PopupLayout's current page and the visibility of its arrows in step with the gallery
 * selection; NextClickListener and PreviousClickListener read the position written here.
 */
package cn.jpush.android.popup;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemSelectedListener
implements AdapterView.OnItemSelectedListener {
    private final PopupLayout popup;

    PopupItemSelectedListener(PopupLayout popupLayout) {
        this.popup = popupLayout;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        this.popup.currentPosition = position;
        // The previous arrow is hidden on the first page.
        if (position <= 0) {
            this.popup.previousButton.setVisibility(View.GONE);
        } else {
            this.popup.previousButton.setVisibility(View.VISIBLE);
        }
        // With count 3, position 2 hides next; with count 1, position 0 hides both arrows, so a
        // single item shows no arrows.
        if (position >= this.popup.count - 1) {
            this.popup.nextButton.setVisibility(View.GONE);
            return;
        }
        this.popup.nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
