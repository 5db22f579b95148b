/*
 * Empty abstract type accepted as the category argument of DebugOverlay.logCategory.
 */
package com.raldaren.orcania.debug;

public abstract class DebugCategory {
}
