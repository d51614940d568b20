/*
 * Checks LoadingButton's two states. loading shows the progress bar and hides the image, and
 * stopLoading(false) brings the image back. stopLoading(true) instead restores the earlier text
 * and hides both the image and the whole button.
 */
package com.dk.mp.core.view.button;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.dk.mp.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingButtonTest {
	@Test
	public void loadingAndStop() {
		LoadingButton b = new LoadingButton(RuntimeEnvironment.getApplication());
		View bar = b.findViewById(R.id.oahprogressbar), img = b.findViewById(R.id.img);
		TextView txt = b.findViewById(R.id.txt);
		b.loading();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.GONE, img.getVisibility());
		b.stopLoading(false);
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, img.getVisibility());
		b.setText("刷新");
		// A text passed to loading replaces the set text until stopLoading.
		b.loading("加载中");
		assertEquals("加载中", txt.getText().toString());
		b.stopLoading(true);
		assertEquals("刷新", txt.getText().toString());
		assertEquals(View.GONE, img.getVisibility());
		assertEquals(View.GONE, b.getVisibility());
	}
}
