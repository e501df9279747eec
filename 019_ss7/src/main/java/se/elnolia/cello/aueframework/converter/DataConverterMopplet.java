package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * A mopplet that converts the stored MO data with its upgrade handler at init, before the node
 * recovers its MOs from that data.
 */
public abstract class DataConverterMopplet implements Mopplet {

    public abstract String getConverterNamePrefix();

    public abstract UpgradeHandler getUpgradeHandler(WriteableConverterContext context);

    public void init() {
        WriteableConverterContext context = new WriteableConverterContext(new MoDataAccessor());
        try {
            getUpgradeHandler(context).upgrade(context);
        } catch (AueException e) {
            MessageLog.traceError(getClass(), getConverterNamePrefix() + " conversion failed: ", e);
        }
    }

    public void start() {
    }
}
