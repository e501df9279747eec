/*
 * Tells the managed-area converter framework its name prefix, its product number and its ordered
 * table of release-to-release conversion steps. Each step starts at the release where the previous
 * one ends, running from R0 to CPP9.0 LSV89.5.2. Steps that change data pair the two releases with
 * a change object, and empty steps carry only the pair.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.EmptyConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

public class IptransportAueMopplet extends ManagedAreaConverterMopplet implements IptransportAueConstants {

    /**
     * CPP8_LSV61 leads to CPP9_LSV73_1, and an empty step also leads from CPP9_LSV61 to that same
     * release before the chain continues to CPP9_LSV62.
     */
    public static final ConversionStep[] steps = {
            new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new FirstChanges()),
            new ModularStep(CPP6_LSV18, CPP6_LSV20, new CPP6_LSV20_Changes()),
            new ModularStep(CPP6_LSV20, CPP6_LSV20_BC, new UABtr50404()),
            new ModularStep(CPP6_LSV20_BC, CPP6_LSV23, new WP81Cpp6Changes()),
            new ModularStep(CPP6_LSV23, CPP6_LSV25, new CPP6_IP_wp87()),
            new EmptyConversionStep(CPP6_LSV25, CPP61_LSV20),
            new EmptyConversionStep(CPP61_LSV20, CPP61_LSV20_1),
            new ModularStep(CPP61_LSV20_1, CPP7_LSV16, new CPP7_EtIpgChanges()),
            new EmptyConversionStep(CPP7_LSV16, CPP7_LSV34),
            new ModularStep(CPP7_LSV34, CPP8_LSV38, new CPP8_IpSecChanges()),
            new ModularStep(CPP8_LSV38, CPP8_LSV49, new UABtr71182()),
            new EmptyConversionStep(CPP8_LSV49, CPP8_LSV61),
            new ModularStep(CPP8_LSV61, CPP9_LSV73_1, new CPP9_Ipv6Changes()),
            new EmptyConversionStep(CPP9_LSV61, CPP9_LSV73_1),
            new ModularStep(CPP9_LSV73_1, CPP9_LSV62, new HN45005()),
            new ModularStep(CPP9_LSV62, CPP9_LSV74_1, new CPP9_TMChanges()),
            new ModularStep(CPP9_LSV74_1, CPP9_LSV89_5, new UABtr84473_cpp9()),
            new ModularStep(CPP9_LSV89_5, CPP9_LSV89_5_2, new HP59771())


    };

    @Override
    public String getConverterNamePrefix() {
        return IptransportAueConstants.MA_NAME;
    }

    @Override
    public ConversionStep[] getConversionSteps() {
        // Returns the same public static array on every call, not a copy.
        return steps;
    }

    @Override
    public ProductNumber getMaProductNumber() {
        // Builds a new ProductNumber on each call.
        return new ProductNumber("CXC1721196");

    }
}
