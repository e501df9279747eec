package se.elnolia.cello.pmapp.fropxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.pmapp.ExtendedMoTypeHandler;
import se.elnolia.cello.pmapp.GenPmMao;
import se.elnolia.cello.pmapp.PmAppException;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Lookup failures are logged, not thrown. Single lookups give -1, and array lookups give fewer
 * entries. An IllegalArgumentException for a bad set element and a ClassCastException for an
 * object that is not a GenPmMao still propagate.
 */
public class Mo2FroIdTranslator
{	

	/** Gets the FRO Ids for the MAOs of the type given. 
	 @param extendedMoType the (possibly extended) type of the MAOs (managed objects) to get the FRO Ids for.
	 @return  the Fro Ids, or an empty array if the mo type is not found.
	*/
	public static int[] getFroIds(String extendedMoType) {
		// The repository is searched by the plain MO type, but getPmFroId below still gets the
		// extended type.
		String moType = ExtendedMoTypeHandler.extractMoTypefromMoTypeExtended(extendedMoType);
		MoIterator iterator = MoRepository.instance().lookupType(moType);
		if (iterator == null) {
			return new int[0];
		}

		List friendlessMaoPmData = new ArrayList();
		// A MoAccessException ends the scan, and ids collected before it are still returned.
		try {
			while (iterator.hasMoreElements()) {
				GenPmMao pmMo = (GenPmMao) iterator.nextMo();
				// PDF-activated MOs are always included, and counter-activated ones only while
				// activation is on. A PmAppException skips just that MO.
				if (pmMo.hasPdfActivationAttribute()) {
					friendlessMaoPmData.add(new Integer(pmMo.getPmFroId(extendedMoType, null)));
				} else if (pmMo.hasCounterActivationAttribute()) {
					try {
						if (pmMo.getCounterActivation(null)) {
							friendlessMaoPmData
									.add(new Integer(pmMo.getPmFroId(extendedMoType, null)));
						}
					} catch (PmAppException e) {
						// If there is a problem with the activation attribute, we just ignore it
					}
				} else {
					friendlessMaoPmData.add(new Integer(pmMo.getPmFroId(extendedMoType, null)));
				}
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(Mo2FroIdTranslator.class, "getFroId()", e);
		}
		int[] objs = new int[ friendlessMaoPmData.size()];
		for (int i=0; i < friendlessMaoPmData.size(); ++i) {
			objs[i] = ((Integer)friendlessMaoPmData.get(i)).intValue();
		}
		return objs;

	}
	
	
	/**
	 * Gets the FRO IDs for the MAOs in the given set. 
	 *
	 * @param friendlessMaoPmData A set of DNs (distinguished names).
	 * @return The Fro Ids associated with the DNs; DNs that are not found are skipped.
	 */
	public static int[] getFroIds(Set friendlessMaoPmData) {
		Iterator it = friendlessMaoPmData.iterator();
		List ids = new ArrayList();
		String dn = null;
		String corrDn = null;
		String moType = null;
		// A MoAccessException ends the loop, so the remaining DNs are skipped and earlier ids are
		// returned.
		try {
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof String) {
					dn = (String)obj;
				} else {
					// This is not caught here, so one non-String element ends the whole call.
					throw new IllegalArgumentException("Bad type in Set.");
				}
				moType = Mo2FroIdTranslator.extractMoTypeFromDistinguishedName(dn);
				// The lookup uses the DN with its MO type replaced by the plain type, while
				// getPmFroId gets the type as it stood in the DN.
				corrDn = ExtendedMoTypeHandler.replaceMoTypeinDistinguishedName(
						ExtendedMoTypeHandler.extractMoTypefromMoTypeExtended(moType), dn);
				GenPmMao mao = (GenPmMao) MoRepository.instance().lookup(corrDn);
				if (mao == null) {
					MessageLog.info(Mo2FroIdTranslator.class,
							"getFroIds(): DN='" + dn + "' does not exist.");
				} else {
					ids.add(new Integer(mao.getPmFroId(moType, null)));				
				}
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(Mo2FroIdTranslator.class, "getFroId()", e);
		}
		int[] objs = new int[ids.size()];
		for (int i=0; i < ids.size(); ++i) {
			objs[i] = ((Integer)ids.get(i)).intValue();
		}
		return objs;
	}


	/** Gets the FRO Id for the MAO with the distinguished name (Dn) specified. 
	@param distinguishedName the dn of the MAO (managed object) to get the FRO Id for.
	@return  the Fro Id or -1 if the dn is not found.
	*/
	public static int getFroId(String distinguishedName) {
		// -1 covers both an unknown DN and a MoAccessException.
		int returnValue =  -1;
			GenPmMao mo = null;
			String moType = null;
			try {
				moType = extractMoTypeFromDistinguishedName(distinguishedName);
				String corrDn = ExtendedMoTypeHandler.replaceMoTypeinDistinguishedName(
						ExtendedMoTypeHandler.extractMoTypefromMoTypeExtended(moType), distinguishedName);
				mo = (GenPmMao) MoRepository.instance().lookup(corrDn);
				if (mo == null) {
					return returnValue;
				}
				returnValue =  mo.getPmFroId(moType, null);
			} catch (MoAccessException e) {
				MessageLog.traceError(Mo2FroIdTranslator.class, "getFroId()", e);
			}
			return returnValue;

	}

	/** Gets the FRO Id for the MAO instance. 

	@param mo The managed object to get the FRO Id for.
	@param moType The MO name.
	@return The Fro Id or -1 if an exception occurs when trying to obtain the name of the FRO.
	*/
	public static int getFroId(ManagedObject mo, String moType) {
			
		int returnValue = -1;
		try {
			returnValue = ((GenPmMao)mo).getPmFroId(moType, null);
		} catch (MoAccessException e) {
			MessageLog.traceError(Mo2FroIdTranslator.class, "getFroId()", e);
		}
		
		return returnValue;
	}


	/**
	 * Determines the MO type from the distinguished name.
	 * @param distinguishedName with or without the extension for the MO type  
	 * @return the text between the last ',' and the last '=' of the distinguished name
	 */
	public static String extractMoTypeFromDistinguishedName(String distinguishedName){
		// For "A=1,B=2,Foo=3" this gives "Foo". Without a ',' the text is taken from the start.
		// Without a '=' substring throws StringIndexOutOfBoundsException.
		int startIndex = distinguishedName.lastIndexOf(',') + 1;
		int endIndex =  distinguishedName.lastIndexOf('=');
		
		return distinguishedName.substring(startIndex, endIndex);
	}
}
