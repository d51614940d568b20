/*
 * Builds a full-screen popup inside a Dialog: a swipeable gallery of items, an optional close
 * icon, an optional action button and previous/next arrows, all placed in this RelativeLayout. The
 * constructor connects the gallery and the buttons to small listener classes. Those classes share
 * state through package-private fields: currentPosition and count control the arrows and paging,
 * listener receives close, action and item-click events, and the close and action handlers dismiss
 * dialog. Image asset names and button text come from a static string table. Construct the layout,
 * optionally call setListener, then call show.
 */
package cn.jpush.android.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class PopupLayout
extends RelativeLayout {
    /**
     * Created at the end of the constructor; show() and the close and action handlers use it.
     */
    Dialog dialog = null;
    Button nextButton;
    /**
     * Index of the selected page; only PopupItemSelectedListener writes it, and the arrow handlers
     * read it.
     */
    int currentPosition = 0;
    Button previousButton;
    /**
     * Number of gallery items, taken from items.size() at construction.
     */
    int count = 0;
    /**
     * Optional; every handler checks it for null first, so if it is never set the callbacks are
     * simply skipped.
     */
    PopupCallback listener;
    /**
     * Asset names and button text at indices 0 to 4, filled by the static initializer.
     */
    private static final String[] strings;

    static {
        // Decodes the XOR-obfuscated string table.
        String[] table = new String[5];
        String encoded = "";
        int step = -1;
        String[] result = table;
        int index = 0;
        // Each outer pass takes one entry, changes its characters in place, interns the result and
        // stores it; step decides which slot is filled next.
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int state;
            if (length <= 1) {
                pos = 0;
                state = 0;
            } else {
                pos = 0;
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // Each character is XORed with one of five fixed values chosen by its
                        // index modulo 5.
                        switch (keyPos % 5) {
                            case 0:
                                key = 75;
                                break;
                            case 1:
                                key = 109;
                                break;
                            case 2:
                                key = 108;
                                break;
                            case 3:
                                key = 33;
                                break;
                            default:
                                key = 10;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    state = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // Slots are filled in order: the first pass (default) writes slot 0, steps 0
                    // to 2 write slots 1 to 3, and step 3 writes slot 4 and publishes the table.
                    switch (step) {
                        case 0:
                            table[index] = value;
                            encoded = "";
                            index = 2;
                            table = result;
                            step = 1;
                            continue outer;
                        case 1:
                            table[index] = value;
                            encoded = "";
                            index = 3;
                            table = result;
                            step = 2;
                            continue outer;
                        case 2:
                            table[index] = value;
                            index = 4;
                            table = result;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            table[index] = value;
                            strings = result;
                            break outer;
                        default:
                            table[index] = value;
                            encoded = "";
                            index = 1;
                            table = result;
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * Throws IOException if any asset image cannot be opened; items must not be null because its
     * size is read first.
     */
    public PopupLayout(Context context, ArrayList items, boolean showCloseButton, final boolean showActionButton) throws IOException {
        super(context);
        // Set before any listener that reads it is attached.
        this.count = items.size();
        // 15 dp converted to pixels and used as arrow padding; at density 2.0 this is 30 px.
        int padding = PopupLayout.dpToPx(context, 15.0f);
        RelativeLayout.LayoutParams galleryParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final PopupGallery popupGallery = new PopupGallery(this, context);
        popupGallery.setOnItemSelectedListener(new PopupItemSelectedListener(this));
        // showActionButton also serves as the close-on-click flag passed to item-click callbacks.
        popupGallery.setOnItemClickListener(new PopupItemClickListener(this, showActionButton));
        popupGallery.setAdapter(new PopupAdapter(this, context, items));
        popupGallery.setSpacing(PopupLayout.dpToPx(context, 20.0f));
        // Added first, so the icon and buttons added later are drawn on top of the gallery.
        this.addView(popupGallery, galleryParams);
        if (showCloseButton) {
            ImageView closeView = new ImageView(context);
            // The drawable is built from the asset stream before the stream is closed.
            InputStream closeStream = context.getResources().getAssets().open(strings[2]);
            closeView.setImageDrawable(new BitmapDrawable(closeStream));
            closeStream.close();
            closeView.setOnClickListener(new PopupCloseClickListener(this));
            // A 40×40 dp icon pinned to the top-right corner with an 8 dp inset on both sides.
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(PopupLayout.dpToPx(context, 40.0f), PopupLayout.dpToPx(context, 40.0f));
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            closeParams.topMargin = PopupLayout.dpToPx(context, 8.0f);
            closeParams.rightMargin = PopupLayout.dpToPx(context, 8.0f);
            this.addView(closeView, closeParams);
        }
        if (showActionButton) {
            Button actionButton = new Button(context);
            // The button text and the background image both come from the string table.
            actionButton.setText(strings[4]);
            actionButton.setTextColor(Color.WHITE);
            InputStream actionStream = context.getResources().getAssets().open(strings[3]);
            actionButton.setBackgroundDrawable(new BitmapDrawable(actionStream));
            actionStream.close();
            actionButton.setOnClickListener(new PopupDismissClickListener(this));
            // Sized to its content, centred horizontally at the bottom, 8 dp above the edge.
            RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            actionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            actionParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            actionParams.bottomMargin = PopupLayout.dpToPx(context, 8.0f);
            this.addView(actionButton, actionParams);
        }
        // Both arrows are always created; PopupItemSelectedListener hides them at the ends of the
        // list.
        this.previousButton = new Button(context);
        // No padding on the left side; the next button below mirrors this on the right.
        this.previousButton.setPadding(0, padding, padding, padding);
        InputStream previousStream = context.getResources().getAssets().open(strings[0]);
        BitmapDrawable previousDrawable = new BitmapDrawable(previousStream);
        this.previousButton.setBackgroundDrawable(previousDrawable);
        previousStream.close();
        // 30×30 dp, centred vertically on the left edge; the next arrow uses the same size on the
        // right edge.
        RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(PopupLayout.dpToPx(context, 30.0f), PopupLayout.dpToPx(context, 30.0f));
        previousParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        previousParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        this.previousButton.setOnClickListener(new PreviousClickListener(this, popupGallery));
        this.addView(this.previousButton, previousParams);
        this.nextButton = new Button(context);
        this.nextButton.setPadding(padding, padding, 0, padding);
        InputStream nextStream = context.getResources().getAssets().open(strings[1]);
        BitmapDrawable nextDrawable = new BitmapDrawable(nextStream);
        this.nextButton.setBackgroundDrawable(nextDrawable);
        nextStream.close();
        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(PopupLayout.dpToPx(context, 30.0f), PopupLayout.dpToPx(context, 30.0f));
        nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        nextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        this.nextButton.setOnClickListener(new NextClickListener(this, popupGallery));
        this.addView(this.nextButton, nextParams);
        // Full-screen dialog with no title bar; this layout becomes its content only in show().
        this.dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = this.dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // System-alert window type, which the platform allows only when the app holds the
        // system-alert-window permission.
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        window.setFormat(PixelFormat.OPAQUE);
    }

    /**
     * Multiplies dp by the display density and truncates the result: 15 dp at density 1.5 gives 22
     * px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int)(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Shows the dialog first and then sets this layout as its content, filling the whole window.
     */
    public final void show() {
        this.dialog.show();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.dialog.setContentView(this, layoutParams);
    }

    /**
     * Can be called before or after show(), because the handlers read the field at click time.
     */
    public final void setListener(PopupCallback popupCallback) {
        this.listener = popupCallback;
    }
}
