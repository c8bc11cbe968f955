/*
 * Packs on/off switches into the single int flags, which starts at zero. Each public method sets,
 * clears or tests one power-of-two bit, and all of them go through the three private helpers, so
 * only the low 8 bits are ever touched.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

/**
 * Kf的音频录制控制标识位。
 * 使用方可自获取需要的控制。
 */
public class RecordControlFlags {
    private static final String MODULE_NAME = "audio_record_control_module";

    private static final int FLAG_BIT_1 = 0x01;
    private static final int FLAG_BIT_2 = 0x02;
    private static final int FLAG_BIT_4 = 0x04;
    private static final int FLAG_BIT_8 = 0x08;
    private static final int FLAG_BIT_16 = 0x10;
    private static final int FLAG_BIT_32 = 0x20;
    private static final int FLAG_BIT_64 = 0x40;
    private static final int FLAG_BIT_128 = 0x80;

    private int flags;

    /**
     * Bit 2 has no matching disable method, so once enabled it stays set for the life of this
     * object.
     */
    public void enableBit2() {
        setBits(FLAG_BIT_2);
    }

    public boolean isBit2Set() {
        return hasBits(FLAG_BIT_2);
    }

    public void enableBit4() {
        setBits(FLAG_BIT_4);
    }

    public void disableBit4() {
        clearBits(FLAG_BIT_4);
    }

    public boolean isBit4Set() {
        return hasBits(FLAG_BIT_4);
    }

    public void enableBit8() {
        setBits(FLAG_BIT_8);
    }

    public void disableBit8() {
        clearBits(FLAG_BIT_8);
    }

    public boolean isBit8Set() {
        return hasBits(FLAG_BIT_8);
    }

    public void enableBit16() {
        setBits(FLAG_BIT_16);
    }

    public void disableBit16() {
        clearBits(FLAG_BIT_16);
    }

    public boolean isBit16Set() {
        return hasBits(FLAG_BIT_16);
    }

    public void enableBit32() {
        setBits(FLAG_BIT_32);
    }

    public void disableBit32() {
        clearBits(FLAG_BIT_32);
    }

    public boolean isBit32Set() {
        return hasBits(FLAG_BIT_32);
    }

    public void enableBit64() {
        setBits(FLAG_BIT_64);
    }

    public void disableBit64() {
        clearBits(FLAG_BIT_64);
    }

    public boolean isBit64Set() {
        return hasBits(FLAG_BIT_64);
    }

    public void enableBit128() {
        setBits(FLAG_BIT_128);
    }

    public void disableBit128() {
        clearBits(FLAG_BIT_128);
    }

    public boolean isBit128Set() {
        return hasBits(FLAG_BIT_128);
    }


    private void setBits(int bits) {
        // OR turns on the given bits and leaves the others alone, and setting a bit twice changes
        // nothing; e.g. 0x04 | 0x08 = 0x0C.
        this.flags = this.flags | bits;
    }

    private void clearBits(int bits) {
        // AND with the complement clears only the given bits; e.g. 0x0C & ~0x04 = 0x08.
        this.flags = this.flags & ~bits;
    }

    private boolean hasBits(int bits) {
        // True if any of the given bits is set, not all of them; every caller passes a single bit,
        // so the two readings agree.
        return (bits & this.flags) != 0;
    }
}
