/*
 * Plugs the Spu converter into the managed-area framework. It reports the Spu converter name
 * prefix, a fixed product number and an ordered chain of conversion steps.
 */
package se.elnolia.cello.spu;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

public class SpuAueMopplet extends ManagedAreaConverterMopplet implements SpuAueConstants {

	/**
	 * Each step runs its change set between two revisions, so FirstChanges takes R0 to R1A and
	 * HM28553 continues from R1A to the CPP8 revision. The array is static and returned as is.
	 */
	public static final ConversionStep[] steps = { new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new FirstChanges()),
			new ModularStep(CPP6_LSV18, CPP8_LSV59_2, new HM28553()) };


	@Override
	public String getConverterNamePrefix() {
		return SPU_AUECONVERTER;
	}

	@Override
	public ConversionStep[] getConversionSteps() {
		return steps;
	}

	/** {@inheritDoc} */
	@Override
	public ProductNumber getMaProductNumber() {
		return new ProductNumber("CXC1721214");
	}
}
