package se.elnolia.cello.upgradepackage.verify;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ProgramConfigurationInformation;
import se.elnolia.cello.upgradepackage.control.UpgradeController;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Static helpers for upgrade verification that look for Program MOs whose LoadModule reference
 * points to a removed MO.
 */
public class VerifyHelper {

	/**
	 * Get all Programs that refer to Load Modules that have been removed.
	 * 
	 * A Program is reported when reading its LoadModule reference throws a MoRemovedException.
	 * 
	 * @return Collection containing ProgramAndLoadModuleInconsistencyInfoContainer instances, empty Collection if nothing is found.
	 */
	public static Collection getProgramsWithRefToMissingLM() {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "getProgramsWithRefToMissingLM()");
		}
		// Results from all PIUs are appended in iteration order. The same Program can only appear
		// once per PIU configuration entry.
		Collection aProgramsMissingLoadModuleCont = new Vector();

		String[] piuMoTypeNames = UpgradeController.upgradeRegistry().getPlugInUnitMoTypeNames();
		// A null list of type names is treated as no types, so the result is an empty collection.
		if (piuMoTypeNames == null) {
			piuMoTypeNames = new String[]{};
		}
		if (Trace.valid(VerifyHelper.class, 22)) {
			Trace.debug(VerifyHelper.class, 22, "getProgramsWithRefToMissingLM()", "piuMoTypeNames: " + SuLib.toString(piuMoTypeNames));
		}
		for (int i = 0; i < piuMoTypeNames.length; i++) {
			if (Trace.valid(VerifyHelper.class, 22)) {
				Trace.debug(VerifyHelper.class, 22, "getProgramsWithRefToMissingLM()", "PlugInUnit type name: " + piuMoTypeNames[i]);
			}
			MoIterator theMoIterator = MoRepository.instance().lookupType(piuMoTypeNames[i]);
			if (theMoIterator != null) {
				while (theMoIterator.hasMoreElements()) {
					// The cast assumes every MO of a registered plug-in unit type is a
					// GenericUpgradeablePlugInUnit. A ClassCastException is not caught here.
					aProgramsMissingLoadModuleCont.addAll(getProgramsWithRefToMissingLM((GenericUpgradeablePlugInUnit)theMoIterator.nextMo()));
				}
			}
		}
		return aProgramsMissingLoadModuleCont;
	}
	
	/**
	 * Collects the inconsistencies for one PIU, one program configuration entry at a time. It
	 * returns an empty collection when the PIU cannot be read.
	 */
	private static Collection getProgramsWithRefToMissingLM(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit) {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "getProgramsWithRefToMissingLM(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
					"aGenericUpgradeablePlugInUnit: " + aGenericUpgradeablePlugInUnit);
		}
		Collection aProgramsMissingLoadModuleCont = new Vector();
		PiuTypeMoSU_Access theAccess = null;
		Collection c=null;

		// Any failure reading the PiuType or its program configuration skips only this PIU. The
		// caller still goes on to the other PIUs.
		try {
		theAccess = (PiuTypeMoSU_Access)aGenericUpgradeablePlugInUnit.getPiuType(null);
		if (theAccess == null) {
			Trace.log1(VerifyHelper.class,
					"getProgramsWithRefToMissingLM(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
					"Could not read program configuration for PlugInUnit due to no PiuType found (ignored)." +
					"\n\tThe check if one ore more Program MOs refer to a LoadModule MO that has been removed has not been performed for PIU." +
					"\n\tPlugInUnit MO: " +
					aGenericUpgradeablePlugInUnit.getLocalDistinguishedName());
			return aProgramsMissingLoadModuleCont;
		}
			c =	theAccess.getProgramConfigurationInformation(null).getProgramConfigurationInformations();
		} catch (Throwable t) {
			Trace.error(VerifyHelper.class,
					"getProgramsWithRefToMissingLM(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
					"Could not read program configuration for PlugInUnit due to Throwable caught." +
					"\n\tThe check if one ore more Program MOs refer to a LoadModule MO that has been removed has not been performed for PIU." +
					"\n\tPlugInUnit MO: " +
					aGenericUpgradeablePlugInUnit.getLocalDistinguishedName(),
					t);
			return aProgramsMissingLoadModuleCont;
		}

		Iterator i = null;
		for (i = c.iterator(); i.hasNext();) {
			aProgramsMissingLoadModuleCont.addAll(getProgramsWithRefToMissingLM(
					theAccess, 
					aGenericUpgradeablePlugInUnit.getLocalDistinguishedName(), 
					(ProgramConfigurationInformation)i.next()));
		}
		return aProgramsMissingLoadModuleCont;
	}

	/**
	 * Scans the children of one configured sub-parent for programs whose LoadModule reference
	 * fails with MoRemovedException. A missing sub-parent or no children gives an empty result.
	 */
	private static Collection getProgramsWithRefToMissingLM(
			PiuTypeMoSU_Access aPiuTypeMo, 
			String aPiuLdn, 
			ProgramConfigurationInformation aProgramConfigurationInformation) {
		if (Trace.valid(VerifyHelper.class, 20)) {
			Trace.debug(VerifyHelper.class, 20, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)",
					"aPiuTypeMo: " + aPiuTypeMo +
					"\n\taPiuLdn: " + aPiuLdn +
					"\n\taProgramConfigurationInformation: " + aProgramConfigurationInformation);
		}
		Collection aProgramsMissingLoadModuleCont = new Vector();
		// Programs sit under the PIU, or under a sub-parent below it; for example, PIU LDN "A=1"
		// and sub-parent "B=2" give "A=1,B=2". An empty sub-parent means the programs are direct
		// children of the PIU.
		String subParentLdn = aPiuLdn;
		if (!aProgramConfigurationInformation.getSubparentLDN().equals("")) {
			subParentLdn += "," + aProgramConfigurationInformation.getSubparentLDN(); 
		}
		ManagedObject theSubParentMo = MoRepository.instance().lookup(subParentLdn);
		if (theSubParentMo != null) {
			MoIterator iter = theSubParentMo.getChildren();
			if (iter != null) {
				while (iter.hasMoreElements()) {
					ManagedObject theProgMo = iter.nextMo();
					// Only children of the configured program MO type are checked. Children of
					// other types are skipped without logging.
					if (theProgMo.getType().equals(aProgramConfigurationInformation.getProgramMoTypeName())) {
						try {
							// Reading the reference throws MoRemovedException when the LoadModule MO is gone
							((GenericProgramBase)theProgMo).getLoadModule(null);
							if (Trace.valid(VerifyHelper.class, 23)) {
								Trace.debug(VerifyHelper.class, 23, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)", 
										"LM ref for program MO: " +
										theProgMo.getLocalDistinguishedName() +
										" exists.");
							}
						} catch (MoRemovedException mre) {
							if (Trace.valid(VerifyHelper.class, 22)) {
								Trace.debug(VerifyHelper.class, 22, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)", 
										"MoRemovedExecption caught for LM ref for program MO: " +
										theProgMo.getLocalDistinguishedName());
							}
							// Product data is read again for each reported program, and falls back
							// to "Unknown" if it cannot be read.
							aProgramsMissingLoadModuleCont.add(new ProgramAndLoadModuleInconsistencyInfoContainer(
									getPiuProductData(aPiuTypeMo),
									theProgMo.getLocalDistinguishedName(),
									mre.getVariablesAsString()));
						} catch (Throwable t) {
							Trace.error(VerifyHelper.class, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)", 
									"Failed to check if Program refers to a LoadModule MO that has been removed, throwable caught (ignored)" +
									"\n\tProgram MO: " +
									theProgMo.getLocalDistinguishedName(),
									t);
						}
					}
				}
			} else {
				if (Trace.valid(VerifyHelper.class, 22)) {
					Trace.debug(VerifyHelper.class, 22, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)",
							"Could not find any child MOs for theSubParentMo: " + theSubParentMo.getLocalDistinguishedName());
				}
			}
		} else {
			// A missing sub-parent is logged, not treated as an error, and gives an empty result.
			Trace.log1(VerifyHelper.class, "getProgramsWithRefToMissingLM(PiuTypeMoSU_Access aPiuTypeMo, String aPiuLdn, ProgramConfigurationInformation aProgramConfigurationInformation)",
					"Failed to find MO with subParentLdn: " + subParentLdn);
		}
		return aProgramsMissingLoadModuleCont;
	}
	
	private static ProductNumberAndRevision getPiuProductData(PiuTypeMoSU_Access aPiuTypeMo) {
		// If the number is read but the revision read fails, the real number is kept and only the
		// revision stays "Unknown".
		String prodNo="Unknown";
		String prodRev="Unknown";
		try {
			prodNo = aPiuTypeMo.getProductNumber(null);
			prodRev = aPiuTypeMo.getProductRevision(null);
		} catch (MoAccessException mae) {
			Trace.error(VerifyHelper.class, "getPiuProductRevision(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
					"Failed to get the product data from piuType, exception caught" +
					"\n\taPiuTypeMo: " +
					aPiuTypeMo,
					mae);
		}
		return new ProductNumberAndRevision(prodNo,prodRev);
	}	
	
	private static Collection getRepertoireReplacementData(DocumentObjectProxyInterface aDoi, String aRepertoireName) {
		return aDoi.getExplicitReplacementsProxyInterface().
			getRepertoireReplacementsProxyInterface(aRepertoireName).getRepertoireReplacementsData();
	}

	private static HashSet getRepertoireNamesInUCF(DocumentObjectProxyInterface aDoi) {
		RepertoiresProxyInterface theRepertoiresProxyInterface = aDoi.getRepertoiresProxyInterface();
		return new HashSet(theRepertoiresProxyInterface.getRepertoireNames());
	}	

}
