/*
 * Sixteen priority values from 0 to 240 in steps of 16, each equal to its suffix; for example,
 * PRIO_128 is 8 times 16. Values in between, such as 100, have no constant.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumPriority {

    public final static int PRIO_0 = 0;
    public final static int PRIO_16 = 16;
    public final static int PRIO_32 = 32;
    public final static int PRIO_48 = 48;
    public final static int PRIO_64 = 64;
    public final static int PRIO_80 = 80;
    public final static int PRIO_96 = 96;
    public final static int PRIO_112 = 112;
    public final static int PRIO_128 = 128;
    public final static int PRIO_144 = 144;
    public final static int PRIO_160 = 160;
    public final static int PRIO_176 = 176;
    public final static int PRIO_192 = 192;
    public final static int PRIO_208 = 208;
    public final static int PRIO_224 = 224;
    public final static int PRIO_240 = 240;
}
