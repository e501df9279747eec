package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.InternalConfigurationErrorException;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Represents the value of the mtpRef struct that is specific
 * for MTP3B. It maps between an MO instance type to its RPU representation.
 */
public class Mtp3bSpRef {

  private ManagedObject spRef = null;
  private String structParam = null;
  private String froIdParam = null;
  private String standardParam = null;
  private int standard = MTP3BSP_STANDARD_ITU;

  private static final int MTP3BSP_STANDARD_ITU = 0;
  private static final int MTP3BSP_STANDARD_TTC = 1;
  private static final int MTP3BSP_STANDARD_ANSI = 2;
  private static final int MTP3BSP_STANDARD_CHINA = 3;

  /**
   * Class constructor.
   * 
   * @param spRef the MO instance
   * @param structParam name of the struct parameter towards the RPU
   * @param froIdParam name of parameter with fro id towards RPU
   * @param standardParam name of parameter with standard towards RPU
   * @param coordinator current transaction
   * @throws MoAccessException if cannot get parameters from supplied ManagedObject
   */
  public Mtp3bSpRef(ManagedObject spRef, String structParam, String froIdParam,
      String standardParam, Coordinator coordinator) throws MoAccessException {
    this.spRef = spRef;
    this.structParam = structParam;
    this.froIdParam = froIdParam;
    this.standardParam = standardParam;
    // The MO type is resolved once here, so a wrong type fails at construction rather than when
    // the parameter is built.
    standard = getStandard(spRef);
  }

  /**
   * Calculates the standard based on the MO type.
   * 
   * @return standard integer code indicating standard supported
   */
  private int getStandard(ManagedObject managedObject) throws MoAccessException {

    int returnStandard = MTP3BSP_STANDARD_ITU;

    String type = managedObject.getType();

    if (type.equals("Mtp3bSpAnsi")) {
      returnStandard = MTP3BSP_STANDARD_ANSI;
    } else if (type.equals("Mtp3bSpChina")) {
      returnStandard = MTP3BSP_STANDARD_CHINA;
    } else if (type.equals("Mtp3bSpItu")) {
      returnStandard = MTP3BSP_STANDARD_ITU;
    } else if (type.equals("Mtp3bSpTtc")) {
      returnStandard = MTP3BSP_STANDARD_TTC;
    } else {
      // Only the four Mtp3bSp types are accepted; any other type is a configuration error.
      throw new InternalConfigurationErrorException(type,
          "Wrong MO type using Mtp3bSpRef class.");
    }

    return returnStandard;
  }

  /**
   * Returns struct parameter representing SpRef.
   * 
   * @param coordinator current transaction
   * @return StructParameter for interchange with handler
   */
  public StructParameter getStructParameter(Coordinator coordinator)
      throws MoAccessException {
    StructParameter structParam = new StructParameter(this.structParam);
    // spRef must also implement FroInfo. The fro id is read again on every call through the given
    // transaction.
    int froId = ((FroInfo) spRef).getFroId(coordinator);
    structParam.add(new SignedIntParameter(this.froIdParam, froId));
    // The RPU gets the raw code: ITU 0, TTC 1, ANSI 2, CHINA 3.
    structParam.add(new SignedIntParameter(this.standardParam, standard));
    return structParam;
  }

}
