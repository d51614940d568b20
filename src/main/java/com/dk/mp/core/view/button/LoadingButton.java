/*
 * A button-like layout that inflates a row holding a progress bar, a label and an icon, and
 * switches between an idle look and a loading look. init remembers the label's declared text and a
 * default icon resource. setText replaces that text and clears the icon marker. loading shows the
 * spinner and hides the icon. stopLoading hides the spinner, restores the remembered text and
 * shows the icon again only while the marker is nonzero.
 */
package com.dk.mp.core.view.button;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * 带加载进度的按钮
 */
public class LoadingButton extends LinearLayout {
    private Context context;
    private TextView txt;
    private ImageView img;
    private LinearLayout button;
    private ProgressBar progressBar;
    /**
     * Nonzero while the icon should come back after loading. It is reset to 0 once any text is
     * set.
     */
    private int image;
    /**
     * The idle label that loading() and stopLoading() write back.
     */
    private String buttonText;

    public LoadingButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout params are set explicitly below.
        View view = mInflater.inflate(R.layout.core_button_loading, null);
        button = view.findViewById(R.id.button);
        progressBar = view.findViewById(R.id.oahprogressbar);
        txt = view.findViewById(R.id.txt);
        img = view.findViewById(R.id.img);

        image = R.drawable.toolbar_refresh_icon_nor;

        buttonText = txt.getText().toString();

        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
    }

    /**
     * Sends the background to the inner button view rather than to this wrapper.
     */
    @Override
    public void setBackgroundResource(int resid) {
        button.setBackgroundResource(resid);
    }

    public void hideTxt() {
        txt.setVisibility(GONE);
    }

    /**
     * Setting text hides the icon for good, because image = 0 stops stopLoading from showing it
     * again.
     */
    public void setText(int resid) {
        this.txt.setText(resid);
        this.buttonText = context.getResources().getString(resid);
        img.setVisibility(GONE);
        image = 0;
    }

    public void setText(String text) {
        this.txt.setText(text);
        this.buttonText = text;
        img.setVisibility(GONE);
        image = 0;
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public void setIndeterminateDrawable(int resId) {
        Resources res = getResources();
        // BitmapFactory returns null for resources that are not bitmaps, so resId should name a
        // bitmap image.
        Bitmap resBmp = BitmapFactory.decodeResource(res, resId);

        Drawable myDrawable = new BitmapDrawable(res, resBmp);
        progressBar.setIndeterminateDrawable(myDrawable);
    }

    public void loading() {
        progressBar.setVisibility(VISIBLE);
        if (buttonText != null) {
            txt.setText(buttonText);
        }
        img.setVisibility(GONE);
    }

    /**
     * Shows temporary text without touching buttonText, so stopLoading puts the stored label back.
     */
    public void loading(String text) {
        progressBar.setVisibility(VISIBLE);
        txt.setText(text);
        img.setVisibility(GONE);
    }

    /**
     * Passing true also hides the whole control after resetting it.
     */
    public void stopLoading(boolean isGoneView) {
        progressBar.setVisibility(GONE);
        if (buttonText != null) {
            txt.setText(buttonText);
        }
        if (image != 0) {
            img.setVisibility(VISIBLE);
        }
        if (isGoneView) {
            this.setVisibility(GONE);
        }
    }
}
