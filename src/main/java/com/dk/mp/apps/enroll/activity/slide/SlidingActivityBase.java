/*
 * Declares what an activity exposes to host a SlidingMenu: setting the view shown behind the
 * content, switching between content, menu and secondary menu, and enabling the action bar to
 * slide.
 */
package com.dk.mp.apps.enroll.activity.slide;

import android.view.View;
import android.view.ViewGroup;

import com.dk.mp.apps.enroll.slidingmenu.lib.SlidingMenu;

public interface SlidingActivityBase {
    public void setBehindContentView(int id);
    public void setBehindContentView(View v, ViewGroup.LayoutParams params);
    public void setBehindContentView(View v);
    public SlidingMenu getSlidingMenu();
    public void toggle();
    public void showContent();
    public void showMenu();
    public void showSecondaryMenu();
    public void setSlidingActionBarEnabled(boolean b);
}
