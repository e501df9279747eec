/*
 * Sixteen bridge priority values, each n times 4096 for n from 0 to 15, so PRIO_32768 is n = 8 and
 * PRIO_61440 is n = 15; a value such as 5000 has no constant.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumBridgePriority {

    public final static int PRIO_0 = 0;
    public final static int PRIO_4096 = 4096;
    public final static int PRIO_8192 = 8192;
    public final static int PRIO_12288 = 12288;
    public final static int PRIO_16384 = 16384;
    public final static int PRIO_20480 = 20480;
    public final static int PRIO_24576 = 24576;
    public final static int PRIO_28672 = 28672;
    public final static int PRIO_32768 = 32768;
    public final static int PRIO_36864 = 36864;
    public final static int PRIO_40960 = 40960;
    public final static int PRIO_45056 = 45056;
    public final static int PRIO_49152 = 49152;
    public final static int PRIO_53248 = 53248;
    public final static int PRIO_57344 = 57344;
    public final static int PRIO_61440 = 61440;
}
