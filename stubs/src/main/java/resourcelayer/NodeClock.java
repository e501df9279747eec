/*
 * Part of the stand-in for the node's C++ resource layer (see ResourceLayer): the node's clock,
 * which the NTP service reads and sets (FroService: utcMsec, clock) and TimeSetting's FRO reports
 * (TimeSettingService). It is this machine's clock plus the difference an operator set, kept over
 * a restart as the real clock keeps running.
 */
package resourcelayer;

final class NodeClock {

    /** The name the difference is kept under (RawService.save); a CV's database leaves it out. */
    static final String STORE = "clock";

    private static Long offset = null;

    private NodeClock() {
    }

    /** The node's time, milliseconds since 1970-01-01 UTC. */
    static synchronized long now() {
        if (offset == null) {
            Object saved = RawService.load(STORE);
            offset = saved instanceof Long ? (Long) saved : Long.valueOf(0);
        }
        return System.currentTimeMillis() + offset.longValue();
    }

    static synchronized void set(long utcMsec) {
        offset = Long.valueOf(utcMsec - System.currentTimeMillis());
        RawService.save(STORE, offset);
    }
}
