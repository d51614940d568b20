/*
 * Wraps a map engine object a behind an init, start, stop and destroy lifecycle, with the Context
 * and the started flag c held statically so every instance shares them. init must succeed before
 * start or stop do anything, and destroy stops first when c is set, then releases the engine.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class BMapManager {
	static Context b = null;

	/**
	 * Shared started flag; start and stop only call into a when it differs from the wanted state.
	 */
	static boolean c = false;
	Mj a = null;

	public BMapManager(Context context) {
		BMapManager.b = context;
	}

	private Mj getMj() {
		return this.a;
	}

	public void destroy() {
		if (c)
			stop();
		c = false;
		if (this.a != null) {
			if (Mj.f != null)
				try {
					Mj.f.close();
					Mj.f = null;
				} catch (IOException e) {
					Log.d("baidumap", e.getMessage());
					Mj.f = null;
				}
			this.a.UnInitMapApiEngine();
			this.a = null;
		}
	}

	public MKLocationManager getLocationManager() {
		return Mj.b;
	}

	public boolean init(String key, MKGeneralListener listener) {
		boolean ret = false;
		if (key == null)
			return false;
		c = false;

		// 初始化MapAPI,引擎
		if (getMj() == null) {
			this.a = new Mj(this, BMapManager.b);
			if (!this.a.a(key, listener)) {
				this.a = null;
				return false;
			}

			// 初始化 定位
			if (Mj.b.a(this))
				Mj.b.b();

			d.a(BMapManager.b);
			s.a().a(BMapManager.b);
			ret = true;
		}
		return ret;
	}

	public boolean start() {
		if (!c)
			if (this.a == null) {
				return false;
			} else if (this.a.a()) {
				c = true;
			} else {
				return false;
			}
		// Returns true without calling a.a() when c is already true.
		return true;
	}

	public boolean stop() {
		if (c)
			if (this.a == null) {
				return false;
			} else if (this.a.b()) {
				c = false;
			} else {
				return false;
			}
		return true;
	}
}
