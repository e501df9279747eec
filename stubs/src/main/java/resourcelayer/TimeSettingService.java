/*
 * Stand-in for the node's C++ resource layer's TimeSetting service (see ResourceLayer): the
 * generic MAO-FRO service of the platform's TimeSetting FRO (MaoFroService) whose nodeUTCTime is
 * the node's clock in seconds (NodeClock), which a request carrying nodeUTCTime sets, and whose
 * daylightSavingTimeOn tells whether the node's local time (UTC and timeOffset) lies from
 * daylightSavingTimeStartDate to daylightSavingTimeEndDate. Tags from the MO's bundle
 * osa_timesetting_mi.
 */
package resourcelayer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.TreeMap;

class TimeSettingService extends MaoFroService {

    static final String NAME = "OSA_TIMESETTINGMI_SERVICE_NAME";

    private final ResourceBundle tags = ResourceBundle.getBundle("se.elnolia.cello.managedelement.osa_timesetting_mi");

    TimeSettingService() {
        super(NAME);
    }

    String update(int sigNo, int froType, int actionId, TreeMap<Integer, Tlv> params, TreeMap<Integer, Tlv> sent)
            throws IOException {
        String failure = super.update(sigNo, froType, actionId, params, sent);
        Integer time = tag("nodeUTCTime");
        if (sent.containsKey(time)) {
            NodeClock.set(((Long) value(sent.get(time))).longValue() * 1000);
        }
        long now = NodeClock.now();
        params.put(time, tlv(time.intValue(), TYPE_UNSIGNED_INT, Long.valueOf(now / 1000)));
        String offset = text(params, "timeOffset");
        if (offset.length() > 0) {
            int minutes = Integer.parseInt(offset.substring(offset.length() - 5, offset.length() - 3)) * 60
                    + Integer.parseInt(offset.substring(offset.length() - 2));
            now += (offset.startsWith("-") ? -minutes : minutes) * 60000L;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String local = format.format(new Date(now));
        String start = text(params, "daylightSavingTimeStartDate");
        String end = text(params, "daylightSavingTimeEndDate");
        boolean on = start.length() > 0 && end.length() > 0 && start.compareTo(local) <= 0 && local.compareTo(end) < 0;
        Integer dst = tag("daylightSavingTimeOn");
        params.put(dst, tlv(dst.intValue(), TYPE_SIGNED_INT, Integer.valueOf(on ? 1 : 0)));
        return failure;
    }

    private Integer tag(String name) {
        return Integer.valueOf(tags.getString(name));
    }

    private String text(TreeMap<Integer, Tlv> params, String name) throws IOException {
        Tlv t = params.get(tag(name));
        return t == null ? "" : (String) value(t);
    }
}
