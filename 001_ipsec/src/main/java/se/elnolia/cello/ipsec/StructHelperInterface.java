package se.elnolia.cello.ipsec;

import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;

/**
 * Checks one element of an MO's struct attribute and converts it into its FRO parameter
 * (StructHelper walks the struct, each MO knows its elements).
 */
public interface StructHelperInterface {

    Parameter convertStructValueIntoParameter(String elementName, Object elementValue, String structName)
            throws IllegalParameterValueException, NoSuchAttributeException, MoAccessException;
}
