/*
 * Lists the four move directions plus none for grid tiles. getOpposite swaps up with down and left
 * with right, and maps none to itself.
 */
package com.raldaren.orcania.match3;

public enum Direction {
    up,
    down,
    left,
    right,
    none;

    public Direction getOpposite() {
        switch (this) {
            case down: {
                return Direction.up;
            }
            case up: {
                return Direction.down;
            }
            case left: {
                return Direction.right;
            }
            case right: {
                return Direction.left;
            }
            case none: {
                return Direction.none;
            }

            default: {
                return none;
            }
        }
    }
}
