package se.elnolia.cello.upgradepackage.proxy.upgradewindow;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.upcompatibilityindex.UP_CompatibilityIndex;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.OldUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.PreUpgradeCase;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeCase;
import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.UpgradeWindow;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * Proxy over one UpgradeWindow. Every lookup walks the window's old upgrade packages in order and
 * merges their cases. A null window reads as having no packages.
 */
public class UpgradeWindowProxy implements UpgradeWindowProxyInterface {


	private UpgradeWindow myUpgradeWindow = null;




	/**
	 * The window may be null here. Reads then return empty results, but setUpgradeWindow needs a
	 * non-null window.
	 */
	public UpgradeWindowProxy( UpgradeWindow anUpgradeWindow ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"UpgradeWindowProxy(UpgradeWindow anUpgradeWindow)",
                new StringBuffer().append( "anUpgradeWindow: ").append( anUpgradeWindow )
                    .toString());
		}
		this.myUpgradeWindow = anUpgradeWindow;
	}




	/**
	 * Get case ID.
	 *
	 * @param aTypeOfUpgrade		type of upgrade: reboot node upgrade, upgrade, update, install, verify; null value not expected
	 * @param aDocumentNumber		product number; null value is not expected
	 * @param aDocumentRevision		product revision; null value is not expected
	 * @return	collection of case ID:s not nullable, an empty collection returned if no case ID could be found
	 * @see		se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade TypeOfUpgrade
	 * @see		se.elnolia.cello.upgradepackage.util.string.StringHandler StringHandler
	 */
	public Collection getCaseID( TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseID(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision)",
                new StringBuffer().append( "aTypeOfUpgrade: ").append( aTypeOfUpgrade )
					.append( "\n\taDocumentNumber: ").append( aDocumentNumber )
					.append( "\n\taDocumentRevision: ").append( aDocumentRevision )
                    .toString());
		}
		// Cases are merged from every old package whose product data matches, not only the first
		// match.
		UpgradeCasesInformation theUpgradeCasesInformation = getUpgradeCases( aDocumentNumber, aDocumentRevision );
		Collection theCaseIDs = getCaseID( aTypeOfUpgrade, theUpgradeCasesInformation );
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseID(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision)",
                new StringBuffer().append( "RETURNS - theCaseIDs: ").append( theCaseIDs )
                    .toString());
		}
		return theCaseIDs;
	}


        /**
         * Get case ID from all old upgrade packages that have other upgrade packages.
         *
         * @param aTypeOfUpgrade                type of upgrade: reboot node upgrade, upgrade, update, install, verify; null value not expected
         * @param anOtherUpgradePackages        only traced, not used for the selection
         * @return      collection of case ID:s not nullable, an empty collection returned if no case ID could be found
         * @see         se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade TypeOfUpgrade
         */
        public Collection getCaseID( TypeOfUpgrade aTypeOfUpgrade, boolean anOtherUpgradePackages ) {
                if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseID(TypeOfUpgrade aTypeOfUpgrade, boolean anOtherUpgradePackages)",
                new StringBuffer().append( "aTypeOfUpgrade: ").append( aTypeOfUpgrade ).append( "\n\tanOtherUpgradePackages: ").append( anOtherUpgradePackages)
                    .toString());
		}
                UpgradeCasesInformation theUpgradeCasesInformation = getUpgradeCases();
                Collection theCaseIDs = getCaseID( aTypeOfUpgrade, theUpgradeCasesInformation );
                if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseID(TypeOfUpgrade aTypeOfUpgrade, boolean anOtherUpgradePackages)",
                new StringBuffer().append( "RETURNS - theCaseIDs: ").append( theCaseIDs )
                    .toString());
		}
		return theCaseIDs;
        }

	/**
	 * Get case ID.
	 *
	 * @param aTypeOfUpgrade				type of upgrade: reboot node upgrade, upgrade, update, install, verify; null value not expected
	 * @param anUP_CompatibilityIndex		UP CI
	 * @return	collection of case ID:s not nullable, an empty collection returned if no case ID could be found
	 * @see		se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade TypeOfUpgrade
	 */
	public Collection getCaseID( TypeOfUpgrade aTypeOfUpgrade, String anUP_CompatibilityIndex ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseID(TypeOfUpgrade aTypeOfUpgrade, String anUP_CompatibilityIndex)",
                new StringBuffer().append( "aTypeOfUpgrade: ").append( aTypeOfUpgrade )
					.append( "\n\tanUP_CompatibilityIndex: ").append( anUP_CompatibilityIndex )
                    .toString());
		}
		// A null index yields an empty result, so this returns an empty collection rather than
		// failing.
		UpgradeCasesInformation theUpgradeCasesInformation = getUpgradeCases( anUP_CompatibilityIndex );
		Collection theCaseIDs = getCaseID( aTypeOfUpgrade, theUpgradeCasesInformation );
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseID(TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision)",
                new StringBuffer().append( "RETURNS - theCaseIDs: ").append( theCaseIDs )
                    .toString());
		}
		return theCaseIDs;
	}


	/**
	 * The type is chosen by comparing getValue() results, so any instance with an equal value
	 * matches. A null aTypeOfUpgrade fails on getValue(). For a known type the returned collection
	 * is the live vector inside anUpgradeCasesInformation.
	 */
	public Collection getCaseID( TypeOfUpgrade aTypeOfUpgrade, UpgradeCasesInformation anUpgradeCasesInformation ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseID ( TypeOfUpgrade aTypeOfUpgrade, UpgradeCasesInformation anUpgradeCasesInformation )",
                new StringBuffer().append( "aTypeOfUpgrade: ").append( aTypeOfUpgrade )
					.append( "\n\tanUpgradeCasesInformation: ").append( anUpgradeCasesInformation )
                    .toString());
		}
		if (TypeOfUpgrade.RebootNodeUpgrade.getValue().equals( aTypeOfUpgrade.getValue() ) ) {
			return anUpgradeCasesInformation.getCaseIDs_ForRebootNodeUpgrade();
		} else if (TypeOfUpgrade.Upgrade.getValue().equals( aTypeOfUpgrade.getValue() ) ) {
			return anUpgradeCasesInformation.getCaseIDs_ForUpgrade();
		} else if (TypeOfUpgrade.Update.getValue().equals( aTypeOfUpgrade.getValue() ) ) {
			return anUpgradeCasesInformation.getCaseIDs_ForUpdate();
		} else if (TypeOfUpgrade.Install.getValue().equals( aTypeOfUpgrade.getValue() ) ) {
			return anUpgradeCasesInformation.getCaseIDs_ForInstall();
		} else if (TypeOfUpgrade.Verify.getValue().equals( aTypeOfUpgrade.getValue() ) ) {
			return anUpgradeCasesInformation.getCaseIDs_ForVerify();
		} else { 
			Trace.warning( this.getClass(),
				"getCaseID ( TypeOfUpgrade aTypeOfUpgrade, UpgradeCasesInformation anUpgradeCasesInformation )",
                new StringBuffer().append( "Unexpected variant of upgrade type received (returning no CaseID)" )
					.append( "\n\tanUpgradeCasesInformation: ").append( anUpgradeCasesInformation )
					.append( "\n\taTypeOfUpgrade: ").append( aTypeOfUpgrade )
                        .toString());
			// An unknown type gets a fresh empty list after the warning, so the result is still
			// never null.
			return new LinkedList();
		}
	}




	/**
	 * Get case IDs.
	 *
	 * @param aTypeOfUpgrade		an enum type with values
	 * @return collection of case IDs matching the given type of upgrade in all old upgrade packages
	 * @see	se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade TypeOfUpgrade
	 */
	public Collection getCaseValuesOfUpgradeCasesMatchingIndicatedType( TypeOfUpgrade aTypeOfUpgrade ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseValuesOfUpgradeCasesMatchingIndicatedType(TypeOfUpgrade aTypeOfUpgrade)",
                new StringBuffer().append( "aTypeOfUpgrade: ").append( aTypeOfUpgrade )
                    .toString());
		}
		OldUpgradePackage oldUpgradePackage = null;
		Vector theUpgradeCaseValues = null;
		theUpgradeCaseValues = new Vector();
		// Per-package results are joined in window order. Duplicates across packages are kept.
		for (Iterator it1=getOldUpgradePackages().iterator(); it1.hasNext(); ) {
			oldUpgradePackage = (OldUpgradePackage) it1.next();
			theUpgradeCaseValues.addAll( getCaseValuesOfUpgradeCasesMatchingIndicatedType( oldUpgradePackage, aTypeOfUpgrade ) );
		}
		return theUpgradeCaseValues;
	}




	/**
	 * Get the upgrade case ID or pre-upgrade case ID strings having the indicated type.
	 *
	 * @param anOldUpgradePackage			indicated upgrade package; null value is not expected
	 * @param aTypeOfUpgrade    			type of upgrade: reboot node upgrade, upgrade, update, install, verify; null value is not expected
	 * @return		collection of case ID strings that match the indicated parameter
	 */
	public Collection getCaseValuesOfUpgradeCasesMatchingIndicatedType( OldUpgradePackage anOldUpgradePackage, TypeOfUpgrade aTypeOfUpgrade ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseValuesOfUpgradeCasesMatchingIndicatedType(OldUpgradePackage anOldUpgradePackage, TypeOfUpgrade aTypeOfUpgrade)",
                new StringBuffer().append( "anOldUpgradePackage: ").append( anOldUpgradePackage )
					.append( "\n\taTypeOfUpgrade: " ).append( aTypeOfUpgrade )
                    .toString());
		}


		UpgradeCase upgradeCase = null;
		PreUpgradeCase preUpgradeCase = null;
		Vector theUpgradeCaseValues = null;
		String theUpgradeCaseType = null;


		// NOTE: Here the method fetches the value that already has been inserted to the vectors in UpgradeWindow

		theUpgradeCaseValues = new Vector();


		// Reboot node upgrade, upgrade and update read the upgrade cases. Every other type reads
		// the pre-upgrade cases. A type that is none of the five scans pre-upgrade cases, matches
		// nothing and returns an empty vector.
		if (aTypeOfUpgrade.getValue().equals( TypeOfUpgrade.RebootNodeUpgrade.getValue() )
				|| aTypeOfUpgrade.getValue().equals( TypeOfUpgrade.Upgrade.getValue() )
				|| aTypeOfUpgrade.getValue().equals( TypeOfUpgrade.Update.getValue() )) {
			for (Iterator it=anOldUpgradePackage.getUpgradeCases().iterator(); it.hasNext(); ) {
				upgradeCase = (UpgradeCase) it.next();
				// Here the type string must be non-null, because equals is called on it. Mapping:
				// rebootNode to RebootNodeUpgrade, soft to Upgrade, update to Update.
				theUpgradeCaseType = upgradeCase.getType();
				if (theUpgradeCaseType.equals( "rebootNode" )
						&& aTypeOfUpgrade.getValue().equals( TypeOfUpgrade.RebootNodeUpgrade.getValue() )) {
					theUpgradeCaseValues.add( upgradeCase.getCase() );
				} else if (theUpgradeCaseType.equals( "soft" )
						&& aTypeOfUpgrade.getValue().equals( TypeOfUpgrade.Upgrade.getValue() )) {
					theUpgradeCaseValues.add( upgradeCase.getCase() );
				} else if (theUpgradeCaseType.equals( "update" )
		                        && aTypeOfUpgrade.getValue().equals( TypeOfUpgrade.Update.getValue() )) {
                                	theUpgradeCaseValues.add( upgradeCase.getCase() );
                        	}
			}
		} else {
			// Mapping here: install to Install, verify to Verify. Other pre-upgrade types are
			// skipped silently.
			for (Iterator it2=anOldUpgradePackage.getPreUpgradeCases().iterator(); it2.hasNext(); ) {
				preUpgradeCase = (PreUpgradeCase) it2.next();
				theUpgradeCaseType = preUpgradeCase.getType();
				if (theUpgradeCaseType.equals( "install" )
						&& aTypeOfUpgrade.getValue().equals( TypeOfUpgrade.Install.getValue() ) ) {
					theUpgradeCaseValues.add( preUpgradeCase.getCase() );
				} else if (theUpgradeCaseType.equals( "verify" )
						&& aTypeOfUpgrade.getValue().equals( TypeOfUpgrade.Verify.getValue() )) {
					theUpgradeCaseValues.add( preUpgradeCase.getCase() );
				}
			}
		}


                return theUpgradeCaseValues;
	}




	/**
	 * Get case IDs.
	 *
	 * @param aTypeOfUpgrades a set of TypeOfUpgrade enums; null is not expected
	 * @return collection of case IDs matching the given types of upgrade in all old upgrade packages
	 * @see	se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade TypeOfUpgrade
	 */
	public Collection getCaseValuesOfUpgradeCasesMatchingIndicatedTypes( Collection aTypeOfUpgrades ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseValuesOfUpgradeCasesMatchingIndicatedTypes(Collection aTypeOfUpgrades)",
                new StringBuffer().append( "aTypeOfUpgrades: ").append( aTypeOfUpgrades )
                    .toString());
		}
		OldUpgradePackage oldUpgradePackage = null;
		Vector theUpgradeCaseValues = null;
		theUpgradeCaseValues = new Vector();
		for (Iterator it1=getOldUpgradePackages().iterator(); it1.hasNext(); ) {
			oldUpgradePackage = (OldUpgradePackage) it1.next();
			theUpgradeCaseValues.addAll( getCaseValuesOfUpgradeCasesMatchingIndicatedTypes( oldUpgradePackage, aTypeOfUpgrades ) );
		}
		return theUpgradeCaseValues;
	}


	/**
	 * Collects a set of case ID strings into a vector, the method return all case ID strings matching the indicated types of upgrade value.
	 *
	 * @param anOldUpgradePackage	indicated upgrade package; null is not expected
	 * @param aTypeOfUpgrades    	a set of possible upgrade type: rebootNode upgrade, upgrade, update, pre install, pre verify; null is not expected
	 * @return		collection of case ID strings that match the indicated parameter
	 */
	public Collection getCaseValuesOfUpgradeCasesMatchingIndicatedTypes( OldUpgradePackage anOldUpgradePackage, Collection aTypeOfUpgrades ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getCaseValuesOfUpgradeCasesMatchingIndicatedTypes(OldUpgradePackage anOldUpgradePackage, Collection aTypeOfUpgrades)",
                new StringBuffer().append( "anOldUpgradePackage: ").append( anOldUpgradePackage )
					.append( "\n\taTypeOfUpgrades: "  ).append( aTypeOfUpgrades )
                    .toString());
		}
		TypeOfUpgrade upgradeType = null;
		Vector theUpgradeCaseValues = null;
		theUpgradeCaseValues = new Vector();
		// Results are grouped by type, in the iteration order of aTypeOfUpgrades. A type listed
		// twice adds its case IDs twice.
		for (Iterator it=aTypeOfUpgrades.iterator(); it.hasNext(); ) {
			upgradeType = (TypeOfUpgrade) it.next();
			theUpgradeCaseValues.addAll( getCaseValuesOfUpgradeCasesMatchingIndicatedType( anOldUpgradePackage, upgradeType ) );
		}
		return theUpgradeCaseValues;
	}




	/**
	 * Get old upgrade package vector.
	 *
	 * @return vector not nullable, empty if there is no upgrade window
	 * @see		se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.OldUpgradePackage OldUpgradePackage
	 */
	public Vector getOldUpgradePackages() {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getOldUpgradePackages( )" );
		}
		Vector theOldUpgradePackages = null;
		// Returns the window's own vector, so changes by callers reach the window. With no window
		// a new empty vector is returned each time.
		if (myUpgradeWindow != null) {
			theOldUpgradePackages = myUpgradeWindow.getOldUpgradePackages();
			return theOldUpgradePackages;
		} else {
			return new Vector(1);
		}
	}




	/**
	 * Get case IDs.
	 *
	 * @param aDocumentNumber		product/document number
	 * @param aDocumentRevision		product/document revision
	 * @return		UpgradeCasesInformation object containing vectors with: reboot node upgrade, upgrade, update, install and verify cases being supported; the vector may contain
	 *				zero, one or more elements, the vector is not nullable
	 * @see			se.elnolia.cello.upgradepackage.proxy.upgradewindow.UpgradeCasesInformation UpgradeCasesInformation
	 * @see			se.elnolia.cello.upgradepackage.util.string.StringHandler StringHandler
	 */
	public UpgradeCasesInformation getUpgradeCases( String aDocumentNumber, String aDocumentRevision) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
 		"getUpgradeCases(String aDocumentNumber, String aDocumentRevision)",
       			 new StringBuffer().append( "aDocumentNumber: ").append( aDocumentNumber ).append( "\n\taDocumentRevision: ").append( aDocumentRevision ).toString());
		}
		// All matching packages add to this one object, starting empty. With no match every vector
		// stays empty.
		UpgradeCasesInformation theUpgradeCasesInformation = new UpgradeCasesInformation();
		Iterator it1=getOldUpgradePackages().iterator();
		OldUpgradePackage oldUpgradePackage = null;
		ProductData theProductData = null;
		String theProductNumber = null;
		String theProductRevision = null;
		while (it1.hasNext()) {
			oldUpgradePackage = (OldUpgradePackage) it1.next();
			theProductData = oldUpgradePackage.getProductData();
			// Packages without product data can never match a number and revision.
			if (theProductData != null ) {
				theProductNumber = theProductData.getNumber();
				theProductRevision = theProductData.getRevision();
				if (Trace.valid( this.getClass(), 20 )) {
			        	Trace.debug( this.getClass(), 20,
	 "getUpgradeCases(String aDocumentNumber, String aDocumentRevision)",
       				 new StringBuffer().append( "theProductNumber: ").append( theProductNumber ).append( "\n\ttheProductRevision: ").append( theProductRevision ).toString());
        			}

				// Both number and revision must match. A match on number alone adds nothing.
				if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase( aDocumentNumber, theProductNumber )
						&& StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase( aDocumentRevision, theProductRevision)) {
					theUpgradeCasesInformation = getUpgradeCases( theUpgradeCasesInformation, oldUpgradePackage );
				}
			}
		}
		return theUpgradeCasesInformation;
	}




	/**
	 * Get case IDs of the old upgrade packages having the indicated UP CI.
	 *
	 * @param anUP_CompatibilityIndex		UP CI; null gives an empty result
	 * @return		UpgradeCasesInformation object containing vectors with: reboot node upgrade, upgrade, update, install and verify cases being supported; the vector may contain
	 *				zero, one or more elements, the vector is not nullable
	 * @see			se.elnolia.cello.upgradepackage.proxy.upgradewindow.UpgradeCasesInformation UpgradeCasesInformation
	 */
	public UpgradeCasesInformation getUpgradeCases( String anUP_CompatibilityIndex ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
 		"getUpgradeCases(String anUP_CompatibilityIndex)",
       			 new StringBuffer().append( "anUP_CompatibilityIndex: ").append( anUP_CompatibilityIndex ).toString());
		}
		// Created before the null check so that a null index still returns a non-null, empty
		// result.
		UpgradeCasesInformation theUpgradeCasesInformation = new UpgradeCasesInformation();
		if (anUP_CompatibilityIndex == null) {
			return theUpgradeCasesInformation;
		}
		Iterator it1=getOldUpgradePackages().iterator();
		OldUpgradePackage oldUpgradePackage = null;
		UP_CompatibilityIndex theUP_CompatibilityIndex = null;
		while (it1.hasNext()) {
			oldUpgradePackage = (OldUpgradePackage) it1.next();
			theUP_CompatibilityIndex = oldUpgradePackage.getUP_CompatibilityIndex();
			// Packages without a compatibility index are skipped.
			if (theUP_CompatibilityIndex != null) {
				// Exact String.equals on the index, so spacing and case must agree. This differs
				// from the number and revision matching.
				if (anUP_CompatibilityIndex.equals( theUP_CompatibilityIndex.getIndex() )) {
					theUpgradeCasesInformation = getUpgradeCases( theUpgradeCasesInformation, oldUpgradePackage );
				}
			}
		}
		return theUpgradeCasesInformation;
	}


	public UpgradeCasesInformation getUpgradeCases() {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"getUpgradeCases()");
            }
		// Merges the cases of every qualifying package into one object. The boolean flag on the
		// calling getCaseID has no effect here.
		UpgradeCasesInformation theUpgradeCasesInformation = new UpgradeCasesInformation();
		Iterator it1=getOldUpgradePackages().iterator();
		OldUpgradePackage oldUpgradePackage = null;
		while (it1.hasNext()) {
			oldUpgradePackage = (OldUpgradePackage) it1.next();
			// only old upgrade packages that have other upgrade packages are collected
			if (oldUpgradePackage.getOtherUpgradePackages() != null) {
			theUpgradeCasesInformation = getUpgradeCases( theUpgradeCasesInformation, oldUpgradePackage );
			}
		}
	if (Trace.valid( this.getClass(), 20 )) {
        Trace.debug( this.getClass(), 20,
            "getUpgradeCases()","RETURNS - theUpgradeCasesInformation: "+theUpgradeCasesInformation);
           }
		return theUpgradeCasesInformation;
	}



	/**
	 * Appends to the passed object and returns that same object, so callers reassigning the result
	 * keep the same instance. Unknown types are logged and skipped. A null type reaches the
	 * warning branch, because the literal's equals returns false for null.
	 */
	private UpgradeCasesInformation getUpgradeCases( UpgradeCasesInformation anUpgradeCasesInformation, OldUpgradePackage anOldUpgradePackage ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
            "getUpgradeCases (UpgradeCasesInformation anUpgradeCasesInformation, OldUpgradePackage anOldUpgradePackage)",
            new StringBuffer().append( "anUpgradeCasesInformation: ").append( anUpgradeCasesInformation )
		.append( "anOldUpgradePackage: ").append( anOldUpgradePackage )
                .toString());
            }
		Iterator it2=anOldUpgradePackage.getUpgradeCases().iterator();
		UpgradeCase upgradeCase = null;
		while (it2.hasNext()) {
			upgradeCase = (UpgradeCase) it2.next();
			if ("rebootNode".equals( upgradeCase.getType() )) {
				anUpgradeCasesInformation.addRebootNodeCaseSupported( upgradeCase.getCase() );
			} else if ("soft".equals( upgradeCase.getType() )) {
				anUpgradeCasesInformation.addUpgradeCaseSupported( upgradeCase.getCase() );
			} else if ("update".equals( upgradeCase.getType() )) {
                                anUpgradeCasesInformation.addUpdateCaseSupported( upgradeCase.getCase() );
                        		} else {
				Trace.warning( this.getClass(),
				"getUpgradeCases(UpgradeCasesInformation anUpgradeCasesInformation, OldUpgradePackage anOldUpgradePackage)",
				new StringBuffer().append( "Unexpected type of upgrade detected (ignoring this type)," )
					.append("the unexpected type: ").append(upgradeCase.getType()).toString());
			}
		}

		// Pre-upgrade cases are handled after upgrade cases. The two lists feed separate vectors,
		// so this order only affects trace output.
		Iterator it3=anOldUpgradePackage.getPreUpgradeCases().iterator();
		PreUpgradeCase preUpgradeCase = null;
		while (it3.hasNext()) {
			preUpgradeCase = (PreUpgradeCase) it3.next();
			if ("install".equals( preUpgradeCase.getType() )) {
				anUpgradeCasesInformation.addInstallCaseSupported( preUpgradeCase.getCase() );
			} else if ("verify".equals( preUpgradeCase.getType() )) {
				anUpgradeCasesInformation.addVerifyCaseSupported( preUpgradeCase.getCase() );
			} else {
				Trace.warning( this.getClass(),
				"getUpgradeCases(UpgradeCasesInformation anUpgradeCasesInformation, OldUpgradePackage anOldUpgradePackage)",
				new StringBuffer().append( "Unexpected type of pre upgrade detected (ignoring this type)," )
					.append("the unexpected type: ").append(preUpgradeCase.getType()).toString());
			}
		}
		return anUpgradeCasesInformation;
	}


	/**
	 * Replaces the window's package list with a new vector built from anOldUpgradePackages. Input
	 * order is kept, and each split pair sits in the place of its source. Neither the window nor
	 * anOldUpgradePackages may be null.
	 */
	public void setUpgradeWindow( String aParentProductNumber, String aParentProductRevision, String aSelfProductNumber, String aSelfProductRevision, Vector anOldUpgradePackages ) {
		if (Trace.valid( this.getClass(), 20 )) {
            Trace.debug( this.getClass(), 20,
				"setUpgradeWindow(String aParentProductNumber, String aParentProductRevision, String aSelfProductNumber, String aSelfProductRevision, Vector anOldUpgradePackages)",
                	new StringBuffer().append( "aParentProductNumber: ").append( aParentProductNumber ).append( "\n\taParentProductRevision: ").append( aParentProductRevision )
				.append( "\n\taSelfProductNumber: ").append( aSelfProductNumber ).append( "\n\taSelfProductRevision: ").append( aSelfProductRevision )
				.append( "\n\tanOldUpgradePackages: ").append( anOldUpgradePackages ).toString());
		}

			Vector theOldUpgradePackages = new Vector(1);
			Iterator it4=anOldUpgradePackages.iterator();
			OldUpgradePackage oldUpgradePackageWindow = null;
			while (it4.hasNext()) {
				oldUpgradePackageWindow = (OldUpgradePackage) it4.next();
				// packages with other upgrade packages are split into a parent and a self entry sharing the same cases
				if (oldUpgradePackageWindow.getOtherUpgradePackages() != null) {
					// Parent and self entries differ only in product data. Because of this, a
					// lookup by number and revision finds the same cases for either product. For
					// example, one package with two upgrade cases becomes two entries, and either
					// product gets both cases.
					ProductData theParentProductData = new ProductData( aParentProductNumber, aParentProductRevision );
					OldUpgradePackage theParentOldUpgradePackage = new OldUpgradePackage( theParentProductData, oldUpgradePackageWindow.getUP_CompatibilityIndex(),
						oldUpgradePackageWindow.getUpgradeCases(), oldUpgradePackageWindow.getPreUpgradeCases() );
					theOldUpgradePackages.addElement( theParentOldUpgradePackage );
					ProductData theSelfProductData = new ProductData( aSelfProductNumber, aSelfProductRevision );
					OldUpgradePackage theSelfOldUpgradePackage = new OldUpgradePackage( theSelfProductData, theParentOldUpgradePackage.getUP_CompatibilityIndex(),
						theParentOldUpgradePackage.getUpgradeCases(), theParentOldUpgradePackage.getPreUpgradeCases() );
					theOldUpgradePackages.addElement( theSelfOldUpgradePackage );
				} else {
					// Packages without other upgrade packages are kept as the same object,
					// unchanged.
					theOldUpgradePackages.addElement( oldUpgradePackageWindow );
				}
			}
			// The new list fully replaces the previous one. Entries that were not in
			// anOldUpgradePackages are dropped.
			myUpgradeWindow.setOldUpgradePackages( theOldUpgradePackages );
	}
}
