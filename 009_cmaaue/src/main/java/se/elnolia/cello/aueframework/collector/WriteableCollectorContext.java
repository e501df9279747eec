/*
 * The accessor, string database and logger are created with the context and kept for its whole
 * life. The data writer and the named attributes are filled in by the owner through setters that
 * CollectorContext does not have, so actions can only read them.
 */
package se.elnolia.cello.aueframework.collector;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.aueframework.common.Logger;
import se.elnolia.cello.aueframework.common.StringDatabase;

/**
 * The context that a collector mopplet creates and sets up for its actions.
 */
public class WriteableCollectorContext implements CollectorContext {

    private final CollectorMoAccessor moAccessor = new CollectorMoAccessor();
    private final StringDatabase stringDatabase = new StringDatabase();
    private final Logger logger = new Logger();
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    /**
     * Null until setDataWriter is called, and getDataWriter returns that null.
     */
    private DataCollectorMoDataWriter2 dataWriter;

    public CollectorMoAccessor getMoAccessor() {
        return moAccessor;
    }

    public DataCollectorMoDataWriter2 getDataWriter() {
        return dataWriter;
    }

    public void setDataWriter(DataCollectorMoDataWriter2 dataWriter) {
        this.dataWriter = dataWriter;
    }

    public StringDatabase getStringDatabase() {
        return stringDatabase;
    }

    public Logger getLogger() {
        return logger;
    }

    public Object getAttribute(String name) {
        // Null both for a name never set and for a name set to null.
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        // Setting a name again replaces its earlier value.
        attributes.put(name, value);
    }
}
