/*
 * Configures the ManagedElement converter by giving the ManagedAreaConverterMopplet base class a
 * name prefix, an ordered table of conversion steps and a product number. The steps form two
 * chains that both end at CPP7_LSV32, and several change classes are reused in both.
 */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;

/**
 * The ManagedElement AUE MOPP is responsible for converting configuration for ManagedElement.
 */
public class ManagedElementAueMopplet extends ManagedAreaConverterMopplet implements ManagedElementAueConstants {

    public static final ConversionStep[] steps = {
            new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new FirstChanges()),
            new ModularStep(CPP6_LSV18, CPP6_LSV20, new CPP6_LSV20_Changes()),
            new ModularStep(CPP6_LSV20, CPP6_LSV32, new UABtr58404Changes()),
            new ModularStep(CPP6_LSV32, CPP61_0_14, new HealthCheckChanges()),
            new ModularStep(CPP61_0_14, CPP7_LSV32, new UABtr58615Changes()),
            new ModularStep(CPP7_LSV13, CPP7_LSV13_1, new UABtr58404Changes()),
            new ModularStep(CPP7_LSV13_1, CPP7_LSV26_13, new HealthCheckChanges()),
            new ModularStep(CPP7_LSV26_13, CPP7_LSV32, new UABtr58615Changes()),
    };

    @Override
    public String getConverterNamePrefix() {
        return MA_NAME;
    }

    @Override
    public ConversionStep[] getConversionSteps() {
        // Returns the shared static array itself, not a copy.
        return steps;
    }

    @Override
    public ProductNumber getMaProductNumber() {
        // A new ProductNumber is built on each call.
        return new ProductNumber("CXC1723333");
    }
}
