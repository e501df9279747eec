/*
 * Plugs the IpOam converter into the managed-area framework by supplying its name prefix, product
 * number and ordered chain of conversion steps.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.aueframework.common.ProductNumber;
import se.elnolia.cello.aueframework.converter.ConversionStep;
import se.elnolia.cello.aueframework.converter.ModularStep;
import se.elnolia.cello.managedelement.ManagedAreaConverterMopplet;

/**
 * IPOAM AUE converter
 * 
 * 
 */
public class IpOamAueMopplet extends ManagedAreaConverterMopplet implements
    IpOamAueConstants {

  /**
   * Order matters because each step's target revision is the next step's source. The array is
   * static and shared, and getConversionSteps returns it directly.
   */
  public static final ConversionStep[] steps = {
      new ModularStep(SPLIT_AUE_REVISION, CPP6_LSV18, new FirstChanges()),
      new ModularStep(CPP6_LSV18, CPP8_LSV57, new Proam2Changes()) 
      };

  @Override
  public String getConverterNamePrefix() {
    return IPOAM_AUECONVERTER;
  }

  @Override
  public ConversionStep[] getConversionSteps() {
    return steps;
  }

  @Override
  public ProductNumber getMaProductNumber () {
  	return new ProductNumber("CXC1721203");
  }
}
