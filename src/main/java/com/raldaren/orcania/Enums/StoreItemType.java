/*
 * Lists the three kinds of item a store entry can be: coins, ambrosia or a pack.
 */
package com.raldaren.orcania.Enums;

public enum StoreItemType {
	coins,
	ambrosia,
        pack
}
