// Stand-in for the Baidu map SDK 2.x class s (not the real SDK; see README): nothing to set up here.
package com.baidu.mapapi;

import android.content.Context;

class s {
	private static final s instance = new s();

	static s a() {
		return instance;
	}

	void a(Context context) {
	}
}
