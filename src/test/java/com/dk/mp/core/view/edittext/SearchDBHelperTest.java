/*
 * Checks the search history that SearchDBHelper keeps for each category. Entries come newest
 * first, with at most ten per category, and saving a key again moves it to the front. delete
 * removes one entry, a category's list holds only its own keys, and getLast reads the latest text.
 */
package com.dk.mp.core.view.edittext;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchDBHelperTest {
	@Test
	public void tenNewestFirstAndDelete() throws Exception {
		SearchDBHelper db = new SearchDBHelper(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 12; i++) {
			db.save("news", "k" + i);
			// The short sleep gives each save a later time, so the newest-first order the asserts
			// expect has no ties.
			Thread.sleep(2);
		}
		db.save("major", "k0");
		db.save("news", "k0");
		List<String> l = db.getList("news");
		assertEquals(10, l.size());
		// There are 12 distinct keys and k0 was saved again last. The ten kept are k0 followed by
		// k11 down to k3, so k1 and k2 fall out.
		assertEquals(Arrays.asList("k0", "k11", "k10"), l.subList(0, 3));
		assertFalse(l.contains("k1") || l.contains("k2"));
		assertTrue(db.delete("news", "k11"));
		assertEquals(Arrays.asList("k0", "k10", "k9"), db.getList("news").subList(0, 3));
		assertEquals(Arrays.asList("k0"), db.getList("major"));
	}

	@Test
	public void lastAfterSave() {
		SearchDBHelper db = new SearchDBHelper(RuntimeEnvironment.getApplication());
		db.save("news", "k0");
		db.save("news", "k1");
		assertEquals("k1", db.getLast("t_search", "txt"));
	}
}
