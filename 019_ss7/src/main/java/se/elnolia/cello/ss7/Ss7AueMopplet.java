/*
 * Registers the SS7 converter with the managed-area framework by supplying its name prefix,
 * product number and ordered conversion steps. Each step goes from one revision label to another.
 * ModularStep runs its change sets, while EmptyConversionStep bridges revisions that need no data
 * change.
 */
package se.elnolia.cello.ss7;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ChangeSet;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.EmptyConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

public class Ss7AueMopplet extends ManagedAreaConverterMopplet implements
		Ss7AueConstants {

	/**
	 * CPP7_LSV13 is the source of two steps, one to CPP6_1_LSV22 and one to CPP7_LSV14, and
	 * CPP6_1_LSV22 leads back to CPP7_LSV13.
	 */
	public static final ConversionStep[] steps = {
		new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new FirstChanges()),		
		new EmptyConversionStep(CPP6_LSV18,CPP6_LSV32),
		new EmptyConversionStep(CPP6_LSV32,CPP7_LSV13),
		new EmptyConversionStep(CPP7_LSV13,CPP6_1_LSV22),
		new EmptyConversionStep(CPP6_1_LSV22,CPP7_LSV13),
		new ModularStep(CPP7_LSV13, CPP7_LSV14, new ChangeSet[] {new CPP7_WP6_Changes(),new UABtr56045Changes()}),
		new ModularStep(CPP7_LSV14, CPP8_LSV59_2_1, new UABtr82816())
		};
	
	public String getConverterNamePrefix() {
		return CMASS7_AUECONVERTER;
	}
	
	public ConversionStep[] getConversionSteps() {
		return steps;
	}

	public ProductNumber getMaProductNumber() {
		return new ProductNumber("CXC1721199");
	}
    
}
