/*
 * Drives the photo browser with two photos. The first has a name, description, image URL and
 * coordinates; the second has only a name and an image URL with a changed file name. Tests check
 * the page title, map controls that show only for the located photo, the hand-off of that photo to
 * the map activity, and saving and sharing the current photo.
 */
package com.dk.mp.core.activity.image.browse;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.dk.mp.ServerSupport;
import com.dk.mp.core.R;
import com.dk.mp.core.activity.map.*;
import com.dk.mp.core.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoExpolorActivityTest extends ServerSupport {
	/**
	 * Built from the rootUrl string resource, so image requests go to the server that resource
	 * names.
	 */
	private final String url = RuntimeEnvironment.getApplication().getString(R.string.rootUrl) + "files/ad1.png";

	/**
	 * Photos travel as an Object[] extra under "photos"; replacing "ad1" with "none" gives the
	 * second photo an image path the save test expects to fail.
	 */
	private PhotoExpolorActivity open() {
		Photo a = new Photo(), b = new Photo();
		a.setName("图书馆"); a.setDesc("新馆"); a.setImage(url); a.setLats("32.06"); a.setLons("118.79");
		b.setName("操场"); b.setImage(url.replace("ad1", "none"));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PhotoExpolorActivity.class)
				.putExtra("photos", new Object[] { a, b });
		return Robolectric.buildActivity(PhotoExpolorActivity.class, i).setup().get();
	}

	/**
	 * Reads the latest toast's text from the view with id text inside the toast's own view.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void pagesWithMapOnlyForPlacedPhotos() {
		PhotoExpolorActivity p = open();
		TextView tip = p.findViewById(R.id.title_image);
		View map = p.findViewById(R.id.map), mapWord = p.findViewById(R.id.txt);
		// The title is position/count, whitespace, then the name, e.g. "1/2 图书馆".
		assertTrue(tip.getText().toString().matches("1/2\\s+图书馆"));
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals(View.VISIBLE, mapWord.getVisibility());
		map.performClick();
		Intent i = shadowOf(p).getNextStartedActivity();
		assertEquals(MpMapActivity.class.getName(), i.getComponent().getClassName());
		// The "ps" extra is an Object[] of MapPoint; the first point copies latitude, longitude,
		// name, description and the photo URL as its first image.
		MapPoint pt = (MapPoint) ((Object[]) i.getSerializableExtra("ps"))[0];
		assertEquals("32.06 118.79 图书馆 新馆 " + url, pt.getLats() + " " + pt.getLons() + " " + pt.getName() + " "
				+ pt.getDesc() + " " + pt.getImgList().get(0));
		((ViewPager) p.findViewById(R.id.pager)).setCurrentItem(1);
		assertTrue(tip.getText().toString().matches("2/2\\s+操场"));
		// Switching to page 2 must hide both map controls, since the second photo has no
		// coordinates.
		assertEquals(View.GONE, map.getVisibility());
		assertEquals(View.GONE, mapWord.getVisibility());
	}

	@Test
	public void savesAndSharesTheCurrentPhoto() throws Exception {
		PhotoExpolorActivity p = open();
		// The cached file is ImageUtil.BASEPICPATH plus the URL passed through
		// StringUtils.filterPath; the share intent must point at this file.
		File cached = new File(ImageUtil.BASEPICPATH + StringUtils.filterPath(url));
		ViewPager pager = p.findViewById(R.id.pager);
		// Saving needs the first page's image already loaded, so the test waits for its drawable.
		waitUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		p.findViewById(R.id.save).performClick();
		assertEquals(p.getString(R.string.save_ok), toast());
		// The saved copy goes into a photo/ directory beside image/, named after the photo with
		// .jpg.
		assertTrue(new File(ImageUtil.BASEPICPATH.replace("image/", "photo/图书馆.jpg")).length() > 0);
		p.findViewById(R.id.share).performClick();
		// Share starts a chooser whose EXTRA_INTENT wraps the send intent carrying name as
		// subject, description as text and the cached file as stream.
		Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("图书馆", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("新馆", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(cached), send.getParcelableExtra(Intent.EXTRA_STREAM));
		pager.setCurrentItem(1);
		p.findViewById(R.id.save).performClick();
		// The second photo's image never loads, so saving it shows save_fail.
		assertEquals(p.getString(R.string.save_fail), toast());
	}
}
