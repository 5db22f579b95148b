package com.raldaren.orcania.social;

/**
 * Deep link data of a social login (StateManager.facebookDeepLinkData).
 */
public class Credentials {
}
