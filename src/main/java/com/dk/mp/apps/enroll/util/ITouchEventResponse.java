/*
 * Callback contract: an implementer reacts in notifyEvent to the GridChart view passed in.
 */
package com.dk.mp.apps.enroll.util;

public interface ITouchEventResponse {
	public void notifyEvent(GridChart view);

}
