// Stand-in for the achartengine chart library's BasicStroke (not the real library; see README).
package org.achartengine.renderer;

/** 线条样式. */
public class BasicStroke {
	/** 实线. */
	public static final BasicStroke SOLID = new BasicStroke();

	private BasicStroke() {
	}
}
