/*
 * Holds eight single-bit short values from 0x1 to 0x80, masks built from them, and percent
 * conversions. Each mask is computed once when the class loads, so assigning a bitN field later
 * does not change any mask. maskA and maskF share the same bits, 0x55, and so do maskD and maskG,
 * 0x2B. For example, maskC = 0x4 | 0x40 = 0x44.
 */
package com.raldaren.orcania.util;

public class BitFlags {

    public static short bit1  = 0x1;
    public static short bit2  = 0x2;
    public static short bit4  = 0x4;
    public static short bit8  = 0x8;
    public static short bit16 = 0x10;
    public static short bit32 = 0x20;
    public static short bit64 = 0x40;
    public static short bit128 = 0x80;

    public static short maskB = (short) (bit2 | bit4 | bit32 | bit64 | bit128);
    public static short maskA = (short) (bit1 | bit4 | bit64 | bit16);
    public static short maskD = (short) (bit1 | bit2 | bit32 | bit8);
    public static short maskC = (short) (bit4 | bit64);
    public static short maskE = (short) (bit2 | bit32);
    public static short maskF = (short) (bit1 | bit4 | bit64 | bit16);
    public static short maskG = (short) (bit1 | bit2 | bit32 | bit8);

    public static short defaultFlag = bit1;

    /**
     * For example, 0.25 becomes 25.
     */
    public static float toPercent(float f){
        return f*100;
    }

    /**
     * For example, 25 becomes 0.25.
     */
    public static float toFraction(float f ){
        return f*0.01f;
    }
}
