/*
 * Plugs the ET-IPG converter into the data converter framework by giving a name prefix and an
 * upgrade handler that does the actual MO conversion.
 */
package se.elnolia.cello.etipgconv;

import se.elnolia.cello.aueframework.converter.DataConverterMopplet;
import se.elnolia.cello.aueframework.converter.UpgradeHandler;
import se.elnolia.cello.aueframework.converter.WriteableConverterContext;

/**
 * 
 * The MOPPlet class of the ET-IPG MAO Converter.
 * 
 */
public class EtIpgConverterMopplet extends DataConverterMopplet {

    @Override
    public String getConverterNamePrefix() {
        return "ET-IPG";
    }

    @Override
    public UpgradeHandler getUpgradeHandler(final WriteableConverterContext coordinator) {
        // A fresh handler is built on each call; the passed context is not used.
        return new EtIpgUpgradeHandler();
    }
}
