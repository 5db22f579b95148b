/*
 * Debug modes; DebugOverlay keeps one in a static field, starting at CHEATS.
 */
package com.raldaren.orcania.debug;

public enum DebugMode {CHEATS, LOGGER, INFO, TRANSPARENCY}
