/*
 * Accepts a managed object only when it is of type Program and the load module it references
 * carries a product number equal to PROD_NO_JVM. accept checks the type first.
 * getRelatedProductNumber then follows the loadModule reference through getRelatedLoadModule and
 * reads productNumber from the module's productData struct. A read failure or a null loadModule
 * surfaces as AueRuntimeException rather than as a rejection.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.common.AueRuntimeException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFilter;
import se.elnolia.cello.moframework.Struct;

/**
 * MO filter, picks out only Jvm programs
 *
 */
public class JvmProgramFilter implements MoFilter {

	public static final String PROGRAM_LOADMODULE = "loadModule";
	public static final String LM_PDATA = "productData";
	public static final String ADMDATA_PRODUCTNO = "productNumber";
	public static final String PROD_NO_JVM = "CXC1320784";

	// ----------------------------------------------------------

	public boolean accept(ManagedObject obj) throws AueRuntimeException {
		// The type test runs first, so the loadModule lookup, which throws instead of returning
		// false, is reached only for Program objects. Calling equals on the constant makes a null
		// product number fail the match.
		if (obj.getType().equals("Program")
				&& PROD_NO_JVM.equals(getRelatedProductNumber(obj))) {
			return true;
		} else {
			return false;
		}
	}

	// ----------------------------------------------------------

	private String getRelatedProductNumber(ManagedObject prog)
			throws AueRuntimeException {
		ManagedObject loadModule = getRelatedLoadModule(prog);
		Struct pData = null;
		try {
			pData = (Struct) loadModule.getAttribute(LM_PDATA, null);
			return (String) pData.getValue(ADMDATA_PRODUCTNO);
		} catch (MoAccessException e) {
			throw new AueRuntimeException("Problem determining the "
					+ "product number for ("
					+ loadModule.getLocalDistinguishedName()
					+ ") referenced by ("
					+ prog.getLocalDistinguishedName() + ")", e);
		}
	}

	// ----------------------------------------------------------

	private ManagedObject getRelatedLoadModule(ManagedObject prog)
			throws AueRuntimeException {
		ManagedObject obj = null;
		try {
			obj = (ManagedObject) prog.getAttribute(PROGRAM_LOADMODULE, null);
		} catch (MoAccessException ex) {
			throw new AueRuntimeException("Unable to get associated "
					+ "LoadModule for Program '"
					+ prog.getLocalDistinguishedName() + "'", ex);
		}
		if (obj == null) {
			throw new AueRuntimeException("LoadModule attribute for "
					+ "Program '" + prog.getLocalDistinguishedName()
					+ "' is NULL");
		}
		return obj;
	}

	// ----------------------------------------------------------

}
