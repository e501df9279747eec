/*
 * Supplies the ordered chain of conversion steps for the external Ethernet switch managed area,
 * along with a converter name prefix and a fixed product number. The chain opens with an empty
 * step from the framework's default revision to the first level, then three modular steps that
 * each apply one change set.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.EmptyConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

/**
 * Mopplet that supplies the conversion steps of the external Ethernet switch managed area.
 */
public  class ExtEthSwitchAueMopplet extends ManagedAreaConverterMopplet implements ExtEthSwitchAueConstants  {
        /**
         * Null until the first call to getConversionSteps, which builds the array and keeps it.
         */
        private ConversionStep[] steps = null;

        public ExtEthSwitchAueMopplet() {
        }

        @Override
        public String getConverterNamePrefix() {
                return "ExtEthSwitch";
        }

        @Override
        public ConversionStep[] getConversionSteps() {
                // Later calls return this same array, so the change-set objects are created once.
                if (steps == null) {
                // Each step's target revision matches the next step's source, linking the default
                // revision through to CPP8_LSV57.
                steps = new ConversionStep[] {
                     new EmptyConversionStep(getDefaultFromRevision(), CPP7_LSV16),
                     new ModularStep(CPP7_LSV16, CPP8_LSV42,new ChangeSet[] {new CPP8_LinkAggregationChanges()}),
                     new ModularStep(CPP8_LSV42, CPP8_LSV49,new ChangeSet[] {new CPP8_1_LinkAggregationChanges()}),
                     new ModularStep(CPP8_LSV49, CPP8_LSV57,new ChangeSet[] {new CPP8_WP71Changes()})
                };
                }
               
                return steps;
        }

        @Override
        public ProductNumber getMaProductNumber() {
                return new ProductNumber("CXC1725907");
        }
}
