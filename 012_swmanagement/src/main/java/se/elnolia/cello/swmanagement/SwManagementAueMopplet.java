/*
 * Connects the software-management area to the conversion framework by supplying a converter name,
 * a product number and an ordered chain of modular steps. Each step takes the model from one
 * revision label to the next and runs one change set, so the chain goes from R0 to CPP9.0 LSV85.
 * The three overrides expose these values through the ManagedAreaConverterMopplet contract.
 */
package se.elnolia.cello.swmanagement;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

/**
 * Implementing the constants interface lets the step table below use the revision labels
 * unqualified.
 */
public class SwManagementAueMopplet extends ManagedAreaConverterMopplet implements SwManagementAueConstants {

    /**
     * 
     * The list of intermediate conversion steps to go from the minimum on-line version to the most recent MAUEport-able version.
     * 
     */

    public final static ConversionStep[] steps = new ConversionStep[] {
            new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new Wp57Changes()),
            new ModularStep(CPP6_LSV18, CPP61_LSV3, new Wp86Changes()),
            new ModularStep(CPP61_LSV3, CPP70_LSV16, new Wp35Changes()),
            new ModularStep(CPP70_LSV16, CPP70_LSV29, new RobustReconfigurationChanges()),
            new ModularStep(CPP70_LSV29, CPP70_LSV31, new LSV31_ActiveOtherLMsChanges()),
            new ModularStep(CPP70_LSV31, CPP70_LSV34, new LSV34_WebServerCleanup()),
            new ModularStep(CPP70_LSV34, CPP70_LSV34_5, new MicroCpp3Changes()),
            new ModularStep(CPP70_LSV34_5, CPP80_LSV56, new WRNae65713Changes()),
            new ModularStep(CPP80_LSV56, CPP90_LSV83, new HO48041()),
            new ModularStep(CPP90_LSV83, CPP90_LSV85, new ImprovedFromStateChanges()), };

    @Override
    public String getConverterNamePrefix() {
        return SWMANAGEMENT_AUECONVERTER;
    }

    @Override
    public ConversionStep[] getConversionSteps() {
        // Returns the shared static array itself, so callers must not reorder or replace its
        // elements, because every caller sees the same array.
        return SwManagementAueMopplet.steps;
    }

    @Override
    public ProductNumber getMaProductNumber() {
        // A new ProductNumber is built from the fixed area code on each call.
        return new ProductNumber("CXC1721216");
    }

}
