package se.elnolia.cello.em.fm.common.model.impl;

import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

import se.elnolia.cello.em.fm.common.utils.impl.LogPart;

/**
 * One alarm or event record: its parts by LogPart. A record whose source could not be parsed is
 * not ok and keeps the parts read before the failure.
 */
public class RecordContent extends EnumMap<LogPart, Object> {

    private boolean ok = true;

    public RecordContent() {
        super(LogPart.class);
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(final boolean ok) {
        this.ok = ok;
    }

    /**
     * The parts as text, keyed by their LogPart names, for the tools' notifications.
     */
    public Properties getAsProperties() {
        final Properties properties = new Properties();
        for (final Map.Entry<LogPart, Object> part : entrySet()) {
            properties.setProperty(part.getKey().name(), String.valueOf(part.getValue()));
        }
        return properties;
    }
}
