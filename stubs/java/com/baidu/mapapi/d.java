// Stand-in for the Baidu map SDK 2.x class d (not the real SDK; see README): nothing to set up here.
package com.baidu.mapapi;

import android.content.Context;

class d {
	static void a(Context context) {
	}
}
