package se.elnolia.cello.upgradepackage.requestedtype;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.handler.attributehandler.AttributeHandlerActivationInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * This event holds the request data for setting the requested type of an UP.<br></br>
 * These event data is used as in data when using the public method requestedtype out of the corresponding public interface.<br></br>
 */
public class SetRequestedTypeOfUP_RequestEvent extends EventObject {

	/**
	 * EventObject is Serializable; changing this value stops earlier serialized instances from
	 * being read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * @see the constructor.
	 */
	private String myUpgradePackageDocumentNumber = null;

	/**
	 * @see the constructor.
	 */
	private String myUpgradePackageDocumentRevision = null;

	/**
	 * @see the constructor.
	 */
	private int myNewRequestedTypeOfUP_Value = -1;

	/**
	 * @see the constructor.
	 */
	private AttributeHandlerActivationInterface myAttributeHandlerActivationInterface1 = null;

	/**
	 * The requested type of the UpgradePackage.<br></br>
	 * Can be replaced through the set method.<br></br>
	 */
	private RequestedTypeOfUP myRequestedTypeOfUP = null;

	/**
	 * @see the constructor.
	 */
	private AttributeHandlerActivationInterface myAttributeHandlerActivationInterface2 = null;

	/**
	 * 	The installed type of the UpgradePackage.<br></br>
	 * Can be replaced through the set method.<br></br>
	 */
	private InstalledTypeOfUP myInstalledTypeOfUP = null;

	/**
	 * @see the constructor.
	 */
	private AttributeHandlerActivationInterface myAttributeHandlerActivationInterface3 = null;

	/**
	 * The activated type of the UpgradePackage.<br></br>
	 * Can be replaced through the set method.<br></br>
	 */
	private ActivatedTypeOfUP myActivatedTypeOfUP = null;

	/**
	 * The actual type of the UpgradePackage.<br></br>
	 * Can be replaced through the set method.<br></br>
	 */
	private ActualTypeOfUP myActualTypeOfUP = null;

	/**
	 * @see the constructor.
	 */
	private int myStateOfUP = -1;

	/**
	 * @see the constructor.
	 */
	private String myUpgradePackageUCF_Path = null;

	/**
	 * @see the constructor.
	 */
	private String myUpgradePackageOriginalUCF_Path = null;

	/**
	 * The UP MO, taken from the source of the event.
	 */
	private UpgradePackageMoExtended myUpgradePackageMO = null;

	/**
	 * @see the constructor.
	 */
	private FTP_ServerInformation myFTP_ServerInformation = null;

	/**
	 * Constructor.
	 * 
	 * @param source
	 *            the source of the event, an UpgradePackageMoExtended.
	 * @param aUpgradePackageDocumentNumber
	 *            the documentNumber of the UP.<br></br>
	 * @param aUpgradePackageDocumentRevision
	 *            the documentRevision of the UP.<br></br>
	 * @param aNewRequestedTypeOfUP_Value
	 *            the new requested type of UP.<br></br>
	 * @param anAttributeHandlerActivationInterface1
	 *            the first attribute handler activation interface.<br></br>
	 * @param aRequestedTypeOfUP
	 *            the requested type of the UP.<br></br>
	 * @param anAttributeHandlerActivationInterface2
	 *            the second attribute handler activation interface.<br></br>
	 * @param anInstalledTypeOfUP
	 *            the installed type of the UP.<br></br>
	 * @param anAttributeHandlerActivationInterface3
	 *            the third attribute handler activation interface.<br></br>
	 * @param anActivatedTypeOfUP
	 *            the activated type of the UP.<br></br>
	 * @param aActualTypeOfUP
	 *            the actual type of the UP.<br></br>
	 * @param aStateOfUP
	 *            the state of the UP.
	 * @param anUpgradePackageUCF_Path
	 *            the path to the upgrade control file of the UP.<br></br>
	 * @param anUpgradePackageOriginalUCF_Path
	 *            the path to the original upgrade control file of the UP.
	 * @param aFTP_ServerInformation
	 *            the FTP server information.
	 */
	public SetRequestedTypeOfUP_RequestEvent(final Object source,
			final String aUpgradePackageDocumentNumber,
			final String aUpgradePackageDocumentRevision,
			final int aNewRequestedTypeOfUP_Value,
			final AttributeHandlerActivationInterface anAttributeHandlerActivationInterface1,
			final RequestedTypeOfUP aRequestedTypeOfUP,
			final AttributeHandlerActivationInterface anAttributeHandlerActivationInterface2,
			final InstalledTypeOfUP anInstalledTypeOfUP,
			final AttributeHandlerActivationInterface anAttributeHandlerActivationInterface3,
			final ActivatedTypeOfUP anActivatedTypeOfUP,
			final ActualTypeOfUP aActualTypeOfUP,
			final int aStateOfUP,
			final String anUpgradePackageUCF_Path,
			final String anUpgradePackageOriginalUCF_Path,
			final FTP_ServerInformation aFTP_ServerInformation) {
		// A null source fails here with IllegalArgumentException; a source that is not an
		// UpgradePackageMoExtended then fails at the cast below with ClassCastException, so the
		// event never exists without a typed UP MO.
		super(source);
		// All arguments are stored as given, with no null or range checks.
		myUpgradePackageDocumentNumber = aUpgradePackageDocumentNumber;
		myUpgradePackageDocumentRevision = aUpgradePackageDocumentRevision;
		myNewRequestedTypeOfUP_Value = aNewRequestedTypeOfUP_Value;
		myAttributeHandlerActivationInterface1 = anAttributeHandlerActivationInterface1;
		myRequestedTypeOfUP = aRequestedTypeOfUP;
		myAttributeHandlerActivationInterface2 = anAttributeHandlerActivationInterface2;
		myInstalledTypeOfUP = anInstalledTypeOfUP;
		myAttributeHandlerActivationInterface3 = anAttributeHandlerActivationInterface3;
		myActivatedTypeOfUP = anActivatedTypeOfUP;
		myActualTypeOfUP = aActualTypeOfUP;
		// Read back as a raw int; toString turns it into text through SuLib.
		myStateOfUP = aStateOfUP;
		myUpgradePackageUCF_Path = anUpgradePackageUCF_Path;
		myUpgradePackageOriginalUCF_Path = anUpgradePackageOriginalUCF_Path;

		// The source is here an UpgradePackageMoExtended
		myUpgradePackageMO = (UpgradePackageMoExtended) source;

		myFTP_ServerInformation = aFTP_ServerInformation;
	}

	/**
	 * Access method.
	 */
	public String getUpgradePackageDocumentNumber() {
		return myUpgradePackageDocumentNumber;
	}

	/**
	 * Access method.
	 */
	public String getUpgradePackageDocumentRevision() {
		return myUpgradePackageDocumentRevision;
	}

	/**
	 * Access method.
	 */
	public int getNewRequestedTypeOfUP_Value() {
		return myNewRequestedTypeOfUP_Value;
	}

	/**
	 * Access method.
	 */
	public UpgradePackageMoExtended getUpgradePackageMoExtended() {
		// Same object as getSource(), already cast to UpgradePackageMoExtended.
		return myUpgradePackageMO;
	}

	/**
	 * Access method.
	 */
	public AttributeHandlerActivationInterface getAttributeHandlerActivationInterface1() {
		return myAttributeHandlerActivationInterface1;
	}

	/**
	 * Access method.
	 */
	public RequestedTypeOfUP getRequestedTypeOfUP() {
		return myRequestedTypeOfUP;
	}

	/**
	 * Access method.
	 */
	public AttributeHandlerActivationInterface getAttributeHandlerActivationInterface2() {
		return myAttributeHandlerActivationInterface2;
	}

	/**
	 * Access method.
	 */
	public InstalledTypeOfUP getInstalledTypeOfUP() {
		return myInstalledTypeOfUP;
	}

	/**
	 * Access method.
	 */
	public AttributeHandlerActivationInterface getAttributeHandlerActivationInterface3() {
		return myAttributeHandlerActivationInterface3;
	}

	/**
	 * Access method.
	 */
	public ActivatedTypeOfUP getActivatedTypeOfUP() {
		return myActivatedTypeOfUP;
	}

	/**
	 * Access method.
	 */
	public ActualTypeOfUP getActualTypeOfUP() {
		return myActualTypeOfUP;
	}

	/**
	 * Access method.
	 */
	public int getStateOfUP() {
		return myStateOfUP;
	}

	/**
	 * Access method. May be null, since the constructor stores it unchecked.
	 */
	public FTP_ServerInformation getFTP_ServerInformation() {
		return myFTP_ServerInformation;
	}

	/**
	 * Access method.
	 */
	public String getUpgradePackageUCF_Path() {
		return myUpgradePackageUCF_Path;
	}

	/**
	 * Access method. Kept apart from the UCF path, so the two paths can differ.
	 */
	public String getUpgradePackageOriginalUCF_Path() {
		return myUpgradePackageOriginalUCF_Path;
	}

	/**
	 * Set method.
	 * 
	 * @param aValue
	 *            the value to set.
	 */
	public void setRequestedTypeOfUP(final RequestedTypeOfUP aValue) {
		// The four type fields can be replaced after construction, so later readers of the event
		// may see values other than those first passed in.
		myRequestedTypeOfUP = aValue;
	}

	/**
	 * Set method.
	 * 
	 * @param aValue
	 *            the value to set.
	 */
	public void setInstalledTypeOfUP(final InstalledTypeOfUP aValue) {
		myInstalledTypeOfUP = aValue;
	}

	/**
	 * Set method.
	 * 
	 * @param aValue
	 *            the value to set.
	 */
	public void setActivatedTypeOfUP(final ActivatedTypeOfUP aValue) {
		myActivatedTypeOfUP = aValue;
	}

	/**
	 * Set method.
	 * 
	 * @param aValue
	 *            the value to set.
	 */
	public void setActualTypeOfUP(final ActualTypeOfUP aValue) {
		myActualTypeOfUP = aValue;
	}

	/**
	 * Overridden method.
	 * 
	 * @see Object#toString()
	 */
	public String toString() {
		// The four type fields must be non-null here, since toString2() is called on each of them;
		// the other fields are printed as they are, nulls included.
		return ("" + "\n\tmyUpgradePackageDocumentNumber: "
				+ myUpgradePackageDocumentNumber
				+ "\n\tmyUpgradePackageDocumentRevision: "
				+ myUpgradePackageDocumentRevision + "\n\t"
				+ "myNewRequestedTypeOfUP_Value: " + myNewRequestedTypeOfUP_Value
				+ "\n\tmyAttributeHandlerActivationInterface1: "
				+ myAttributeHandlerActivationInterface1 + "\n\t"
				+ "myRequestedTypeOfUP: " + myRequestedTypeOfUP.toString2()
				+ "\n\tmyAttributeHandlerActivationInterface2: "
				+ myAttributeHandlerActivationInterface2 + "\n\t"
				+ "myInstalledTypeOfUP: " + myInstalledTypeOfUP.toString2()
				+ "\n\tmyAttributeHandlerActivationInterface3: "
				+ myAttributeHandlerActivationInterface3 + "\n\t"
				+ "myActivatedTypeOfUP: " + myActivatedTypeOfUP.toString2()
				+ "\n\t" + "myActualTypeOfUP: " + myActualTypeOfUP.toString2()
				+ "\n\t" + "myStateOfUP: "
				+ SuLib.translateStateValueToString(myStateOfUP)
				+ "\n\tmyUpgradePackageUCF_Path: " + myUpgradePackageUCF_Path
				+ "\n\t" + "myUpgradePackageOriginalUCF_Path: "
				+ myUpgradePackageOriginalUCF_Path + "\n\tmyUpgradePackageMO: "
				+ myUpgradePackageMO + "\n\tmyFTP_ServerInformation: "
				+ myFTP_ServerInformation);
	}
}
