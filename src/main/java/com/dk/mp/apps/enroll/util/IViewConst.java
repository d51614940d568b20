/*
 * Empty interface that declares no constants and no methods.
 */
package com.dk.mp.apps.enroll.util;

public interface IViewConst {
}
