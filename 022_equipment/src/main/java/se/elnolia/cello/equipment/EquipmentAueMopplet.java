/*
 * Hooks the Equipment managed area into the converter framework by supplying a name prefix, a
 * product number and a fixed table of revision-to-revision steps. Each step names a source and
 * target revision; ModularStep also carries a change set, EmptyConversionStep none. The table is
 * one static array shared by all instances.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.EmptyConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

public class EquipmentAueMopplet extends ManagedAreaConverterMopplet implements EquipmentAueConstants {

    // Conversion steps between the revisions of the Equipment MA
    public final static ConversionStep[] steps = { new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new FirstChanges()),
            new ModularStep(CPP6_LSV18, CPP6_LSV20, new Lsv20Changes()),
            new ModularStep(CPP6_LSV20, CPP7_LSV10, new Cpp7HpsChanges()),
            new EmptyConversionStep(CPP7_LSV10, CPP61_LSV22),
            new EmptyConversionStep(CPP61_LSV22, CPP7_LSV10),
            new ModularStep(CPP7_LSV10, CPP7_LSV31, new UABtr66188Changes()),
            new ModularStep(CPP7_LSV31, CPP7_LSV34, new Cpp7Lsv34Changes()),
            new EmptyConversionStep(CPP7_LSV34, CPP8_LSV54),
            new ModularStep(CPP8_LSV54, CPP8_LSV56, new WRNae65713Changes()),
            new ModularStep(CPP8_LSV56, CPP8_LSV59_2_1, new WRNae90651Changes()),
            new EmptyConversionStep(CPP8_LSV59_2_1, CPP8_LSV59_2_2),
            new ModularStep(CPP8_LSV59_2_2, CPP9_LSV89, new WRNae99100Changes()),
            new ModularStep(CPP9_LSV89, CPP9_LSV93, new HO45761()),
            new ModularStep(CPP8_LSV59_2_3, CPP9_LSV93, new WRNae99100Changes()) };

    @Override
    public String getConverterNamePrefix() {
        return MA_NAME;
    }

    @Override
    public ConversionStep[] getConversionSteps() {
        // Returns the shared array itself, so writing into it changes the steps for every
        // instance.
        return steps;
    }

    @Override
    public ProductNumber getMaProductNumber() {
        return new ProductNumber("CXC1721206");
    }
}
