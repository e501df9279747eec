package se.elnolia.cello.upgradepackage.main;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import se.elnolia.cello.configurationversion.service.CelloConfigurationServiceListenerInterface;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageAccess;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.productinventory.BasedOnData;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.create.BaseUP_Data;
import se.elnolia.cello.upgradepackage.delete.UpgradePackageRemover;
import se.elnolia.cello.upgradepackage.install.InstallClientInterface;
import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;
import se.elnolia.cello.upgradepackage.main.handler.actionhandler.ControllerClientInterface;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.moaccess.UpdateClientInterface;
import se.elnolia.cello.upgradepackage.main.util.AttributeHandler;
import se.elnolia.cello.upgradepackage.shrink.ShrinkClientInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.ConfigurationServiceClientInterface;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;
import se.elnolia.cello.upgradepackage.util.eventhandler.EventClientInterface;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.verify.VerifyClientInterface;

/**
 * Implementation of the UpgradePackage managed object interface.
 *
 */
public class UpgradePackageMoImpl extends ManagedObjectBase implements
        UpgradePackageMoExtended, VerifyClientInterface,
        UpgradeClientInterface, InstallClientInterface,
        ConfigurationServiceClientInterface, PropertyChangeListener,
        UpgradePackageProductData, UpdateClientInterface, UpgradePackageAccess,
        CelloConfigurationServiceListenerInterface,
        ControllerClientInterface, ShrinkClientInterface, EventClientInterface {

    /**
     * Filled by getAttributes only for the length of one call and reset to null in its finally
     * block. Outside that call getDeletePreventingUPs always recomputes the value.
     */
    private Struct[] myDeletePreventingUPs = null;

    /**
     * Set by getAttributes only when the deleteable value is requested, and cleared again before
     * that call returns.
     */
    private Boolean myIsDeleteable = null;

    /**
     * Set by getAttributes only when CV data is requested, and cleared in its finally block.
     * getDeletePreventingCVs reads from it when it is non-null and otherwise asks
     * UpgradePackageRemover itself.
     */
    private UpgradePackageRelatedCVsDataContainer myUpgradePackageRelatedCVsDataContainer = null;

    private MoData data;

    private StringAttribute confirmationDeadline;

    private StructAttribute admData;

    private StringAttribute upgradePackageDocumentId;

    private StructAttribute myBaseUP_Data;

    private StringAttribute currentSequence;

    private SequenceAttribute myBasedOnUpgradePackages = null;

    private StructAttribute myCPP_UP_Version = null;

    private SequenceAttribute faultyPIUsLockedBeforeUpgrade = null;

    public Struct getAdministrativeDataAsBasedOnUpgradePackagesElement(
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace
                .valid(
                        getClass(),
                        22)) {
            Trace
                    .debug(
                            getClass(),
                            22,
                            "getAdministrativeDataAsBasedOnUpgradePackagesElement(Coordinator aCoordinator)",
                            "aCoordinator: " + aCoordinator);
        }
        data.handleTransaction(aCoordinator,
                MoData.READ_ACCESS);

        // The field names and their order match the based-on package element. values[i] belongs to
        // names[i], so both arrays must be changed together.
        String[] names = { "productNumber",
                "productRevision", "productName",
                "productionDate", "productInfo"};
        Object[] values = new Object[names.length];
        StructImpl struct = null;

        for (int i = 0; i < names.length; i++) {
            // Each listed name must exist in admData as a StringAttribute, or the cast or lookup
            // fails.
            StringAttribute stringAttribute = (StringAttribute) admData
                    .getElement(names[i], aCoordinator);
            values[i] = stringAttribute.getValue(aCoordinator);
        }

        struct = new StructImpl(names, values);
        return struct;
    }

    public Object[] getAttributes(String[] anAttributeNames,
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace
                .valid(
                        getClass(),
                        22)) {
            Trace
                    .debug(
                            getClass(),
                            22,
                            "getAttributes (String anAttributeNames[], Coordinator aCoordinator )",
                            "aCoordinator: "
                                    + aCoordinator
                                    + "\n\tmyUpgradePackageRelatedCVsDataContainer: "
                                    + myUpgradePackageRelatedCVsDataContainer);
        }

        try {
            // The calculated values are cached only for the duration of this call.
            if (isCV_DataRequested(anAttributeNames)) {
                // The lookup is keyed on the stored document id attribute, not on one rebuilt from
                // number and revision. It happens before super.getAttributes, so the value is
                // already loaded when the individual attribute values are read.
                myUpgradePackageRelatedCVsDataContainer = UpgradePackageRemover
                        .instance()
                        .getUpgradePackageCV_Information(
                                upgradePackageDocumentId.getValue(null));
            }

            if (isDeletePreventingUPsRequested(anAttributeNames)) {
                // The stored document id is passed together with the administrative number and
                // revision. These are read with a null coordinator, not with the caller's one.
                myDeletePreventingUPs = UpgradePackageRemover.instance()
                        .getUPsPreventingDeleteOfUpgradePackage(
                                upgradePackageDocumentId.getValue(null),
                                getDocumentNumber(null), getDocumentRevision(null));
            }

            if (isDeleteableRequested(anAttributeNames)) {
                // The package is deleteable only if every related CV is deleteable. If any CV is
                // not, the result is false and no UP check is made.
                if (myUpgradePackageRelatedCVsDataContainer
                        .allCVsAreDeleteable()) {
                    // If the preventing UPs were already fetched in this call, deleteable means
                    // the list is empty. For example, one preventing UP gives false. Otherwise the
                    // remover is asked directly, and the pre-upgrade state is passed in as well.
                    if (myDeletePreventingUPs != null) {
                        if (myDeletePreventingUPs.length == 0) {
                            myIsDeleteable = new Boolean(true);
                        } else {
                            myIsDeleteable = new Boolean(false);
                        }
                    } else {
                        myIsDeleteable = new Boolean(UpgradePackageRemover
                                .instance().isUpgradePackageDeleteable(
                                        upgradePackageDocumentId.getValue(null),
                                        getDocumentNumber(null), getDocumentRevision(null),
                                        getPreUpgradeState(null)));
                    }
                } else {
                    myIsDeleteable = new Boolean(false);
                }
            }

            // All requested values, including the ones computed above, come from the base class
            // while the per-call fields are still set.
            return super.getAttributes(anAttributeNames, aCoordinator);
        } catch (MoAccessException e) {
            throw e;
        } finally {
            // Clearing here, on both normal return and exception, keeps results from one
            // getAttributes call from being reused by later reads or by another call.
            myUpgradePackageRelatedCVsDataContainer = null;
            myDeletePreventingUPs = null;
            myIsDeleteable = null;
        }
    }

    public BasedOnData getBasedOnData(Coordinator context) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getBasedOnData(Coordinator context)",
                    "context: " + SuLib.toString(context));
        }

        BasedOnData basedOnData = null;

        try {
            data.handleTransaction(context, MoData.READ_ACCESS);
            // Only the last element of the sequence is used. For example, with three based-on
            // packages, index 2 gives the product number and revision. An empty sequence returns
            // null, not a BasedOnData.
            int numberBasedOnUpgradePackages = myBasedOnUpgradePackages.size();

            if (myBasedOnUpgradePackages.size() > 0) {
                Attribute basedOnUpgradePackages[] = (Attribute[]) myBasedOnUpgradePackages.getValue(context);

                String productNumber = (String) ((StructAttribute) basedOnUpgradePackages[numberBasedOnUpgradePackages - 1]).getValue(context).getValue("productNumber");
                String productRevision = (String) ((StructAttribute) basedOnUpgradePackages[numberBasedOnUpgradePackages - 1]).getValue(context).getValue("productRevision");
                basedOnData = new BasedOnData(productNumber, productRevision);
            }
        } catch (MoAccessException e) {
            // Rethrown as is, so that the Throwable handler below does not wrap it.
            throw e;
        } catch (Throwable unknownException) {
            Trace.error(getClass(), "getBasedOnData(Coordinator context)",
                    "Throwable caught when trying to get product inventory data: 'BasedOnData',\n\tcontext: " +
                    SuLib.toString(context), unknownException);
            // Any other failure, including a failing cast, reaches the caller as an
            // UpgradePackageException. Only its toString text is passed on, and the stack trace
            // goes to Trace.error.
            throw new UpgradePackageException(unknownException.toString());
        }

        return basedOnData;
    }

    public Struct[] getBasedOnUpgradePackages(Coordinator aCoordinator)
            throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getBasedOnUpgradePackages(Coordinator aCoordinator)",
                    "aCoordinator: " + SuLib.toString(aCoordinator));
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        Enumeration basedOnUpgradePackagesEnumeration = myBasedOnUpgradePackages
                .elements();
        // The array is sized from size() and filled in enumeration order. This assumes the
        // enumeration yields exactly size() elements.
        Struct basedOnUpgradePackagesStructs[] = new Struct[myBasedOnUpgradePackages
                .size()];
        int i = 0;

        while (basedOnUpgradePackagesEnumeration.hasMoreElements()) {
            // Each element is expected to be a StructAttribute. Any other element type fails with
            // a ClassCastException.
            basedOnUpgradePackagesStructs[i] = (Struct) ((StructAttribute) basedOnUpgradePackagesEnumeration
                    .nextElement()).getValue(aCoordinator);
            i++;
        }

        return basedOnUpgradePackagesStructs;
    }

    /**
     * Returns a Collection of ProductDataContainer objects containing
     * production information about the UP-package(s) this UP-package is based
     * on.
     */
    public Collection getBasedOnUpgradePackagesAsProductDatas(
            Coordinator context) throws MoAccessException {

        Collection productDatas = null;

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getBasedOnUpgradePackagesAsProductDatas(Coordinator aCoordinator)",
                    "context: " + SuLib.toString(context));
        }

        try {
            data.handleTransaction(context, MoData.READ_ACCESS);
            // An empty based-on sequence gives an empty list, not null. Entries keep the order of
            // the sequence.
            productDatas = new LinkedList<ProductDataContainer>();
            Struct[] basedOnUpgradePackages = getBasedOnUpgradePackages(context);

            for (int indexOfUpgradePackage = 0; indexOfUpgradePackage < basedOnUpgradePackages.length; indexOfUpgradePackage++) {
                // The fifth constructor argument is always null here. The other fields are taken
                // by name from the based-on struct.
                productDatas.add(new ProductDataContainer(
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productNumber"),
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productRevision"),
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productName"),
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productionDate"),
                        null,
                        (String) basedOnUpgradePackages[indexOfUpgradePackage]
                                .getValue("productInfo")
                        ));
            }
        } catch (MoAccessException e) {
            throw e;
        } catch (Throwable unknownException) {
            Trace.error(
                    getClass(),
                    "getBasedOnUpgradePackagesAsProductDatas(Coordinator aCoordinator)",
                    "Throwable caught.\n\tcontext: " + SuLib.toString(context),
                    unknownException);
            throw new UpgradePackageException(unknownException.toString());
        }

        return productDatas;
    }

    public void setBaseUP_Data(BaseUP_Data aBaseUP_Data,
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace
                .valid(
                        getClass(),
                        22)) {
            Trace
                    .debug(
                            getClass(),
                            22,
                            "setBaseUP_Data(BaseUP_Data aBaseUP_Data, Coordinator aCoordinator)",
                            "aBaseUP_Data: " + aBaseUP_Data
                                    + "aCoordinator: "
                                    + SuLib.toString(aCoordinator));
        }
        // Write access is taken once before the four fields are set. The fields are set one after
        // another, so a failure partway leaves the earlier ones already updated.
        data.handleTransaction(aCoordinator,
                MoData.WRITE_ACCESS);
        StringAttribute stringAttribute = (StringAttribute) myBaseUP_Data
                .getElement("baseUP_ProductNumber",
                        aCoordinator);
        stringAttribute.setValue(aBaseUP_Data.productNumber);
        stringAttribute = (StringAttribute) myBaseUP_Data.getElement(
                "baseUP_ProductRevision", aCoordinator);
        stringAttribute.setValue(aBaseUP_Data.productRevision);
        stringAttribute = (StringAttribute) myBaseUP_Data.getElement(
                "baseUP_ProductName", aCoordinator);
        stringAttribute.setValue(aBaseUP_Data.productName);
        stringAttribute = (StringAttribute) myBaseUP_Data.getElement(
                "baseUP_UCF_Path", aCoordinator);
        // The absolute control file path is stored under the element name baseUP_UCF_Path.
        stringAttribute.setValue(aBaseUP_Data.upgradeControlFileAbsolutePath);
    }

    public Struct getBaseUP_Data(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_Data ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        Struct struct = (Struct) myBaseUP_Data.getValue(aCoordinator);
        return struct;
    }

    public String getBaseUP_ProductName(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_ProductName ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        // The transaction is handled inside getBaseUP_Data. The same holds for the other baseUP_
        // getters.
        Struct struct = getBaseUP_Data(aCoordinator);
        String productName = (String) struct
                .getValue("baseUP_ProductName");
        return productName;
    }

    public String getBaseUP_ProductNumber(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_ProductNumber ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getBaseUP_Data(aCoordinator);
        String productNumber = (String) struct
                .getValue("baseUP_ProductNumber");
        return productNumber;
    }

    public String getBaseUP_ProductRevision(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_ProductRevision ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getBaseUP_Data(aCoordinator);
        String productRevision = (String) struct
                .getValue("baseUP_ProductRevision");
        return productRevision;
    }

    public String getBaseUP_UCF_Path(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getBaseUP_UCF_Path ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getBaseUP_Data(aCoordinator);
        String ucfPath = (String) struct
                .getValue("baseUP_UCF_Path");
        return ucfPath;
    }

    public String getConfirmationDeadline(Coordinator c)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getConfirmationDeadline ( Coordinator c )", "c: " + c);
        }
        data.handleTransaction(c, MoData.READ_ACCESS);
        String deadline = confirmationDeadline.getValue(c);

        return deadline;
    }

    public String getCurrentSequenceLabel(Coordinator c)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getCurrentSequenceLabel ( Coordinator c )", "c: " + c);
        }
        data.handleTransaction(c, MoData.READ_ACCESS);
        String aSequenceLabel = currentSequence.getValue(c);
        return aSequenceLabel;
    }

    public void setCPP_UP_Version(ProductDataContainer aCPP_UP_Version,
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "setCPP_UP_Version(ProductDataContainer aCPP_UP_Version, Coordinator aCoordinator)",
                    "aCPP_UP_Version: " + aCPP_UP_Version + "\n\taCoordinator: " +
                    SuLib.toString(aCoordinator));
        }
        // Write access is taken before the five elements are updated in order. A failure partway
        // leaves the earlier elements already changed.
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);
        StringAttribute stringAttribute = (StringAttribute) myCPP_UP_Version
                .getElement("productNumber", aCoordinator);
        stringAttribute.setValue(aCPP_UP_Version.getNumber());
        stringAttribute = (StringAttribute) myCPP_UP_Version.getElement(
                "productRevision", aCoordinator);
        stringAttribute.setValue(aCPP_UP_Version.getRevision());
        stringAttribute = (StringAttribute) myCPP_UP_Version.getElement(
                "productName", aCoordinator);
        stringAttribute.setValue(aCPP_UP_Version.getName());
        stringAttribute = (StringAttribute) myCPP_UP_Version.getElement(
                "productionDate", aCoordinator);
        // getDate maps to productionDate and getInformation maps to productInfo. These are the
        // same element names the CPP_UP_Version getters read.
        stringAttribute.setValue(aCPP_UP_Version.getDate());
        stringAttribute = (StringAttribute) myCPP_UP_Version.getElement(
                "productInfo", aCoordinator);
        stringAttribute.setValue(aCPP_UP_Version.getInformation());
    }

    public Struct getCPP_UP_Version(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_Version ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        Struct struct = (Struct) myCPP_UP_Version.getValue(aCoordinator);
        return struct;
    }

    public String getCPP_UP_VersionProductDate(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_VersionProductDate ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        // The transaction is handled inside getCPP_UP_Version.
        Struct struct = getCPP_UP_Version(aCoordinator);
        String date = (String) struct.getValue("productionDate");
        return date;
    }

    public String getCPP_UP_VersionProductInformation(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_VersionProductInformation ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getCPP_UP_Version(aCoordinator);
        String productInformation = (String) struct
                .getValue("productInfo");
        return productInformation;
    }

    public String getCPP_UP_VersionProductName(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_VersionProductName ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getCPP_UP_Version(aCoordinator);
        String productName = (String) struct
                .getValue("productName");
        return productName;
    }

    public String getCPP_UP_VersionProductNumber(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getBaseUP_ProductNumber ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Struct struct = getCPP_UP_Version(aCoordinator);
        String productNumber = (String) struct
                .getValue("productNumber");
        return productNumber;
    }

    public String getCPP_UP_VersionProductRevision(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCPP_UP_VersionProductRevision ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }

        Struct struct = getCPP_UP_Version(aCoordinator);
        String productRevision = (String) struct
                .getValue("productRevision");
        return productRevision;
    }

    /**
     * Reads the same attribute as getCPP_UP_Version, with the same access mode.
     */
    public Struct getCppUpVersion(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getCppUpVersion ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        Struct struct = (Struct) myCPP_UP_Version.getValue(aCoordinator);
        return struct;
    }

    public String[] getDeletePreventingCVs(Coordinator c)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getDeletePreventingCVs ( Coordinator c )", "c: " + c);
        }

        data.handleTransaction(c, MoData.READ_ACCESS);
        String[] deletePreventingCVs = null;

        // A non-null container means the call runs inside getAttributes with CV data requested. In
        // that case the list already loaded is returned instead of running a second lookup.
        if (myUpgradePackageRelatedCVsDataContainer == null) {
            // Outside getAttributes the id is rebuilt from the administrative number and revision,
            // not read from the stored document id attribute.
            String documentId = SuLib.createUpgradePackageDocumentId(
                    getDocumentNumber(null), getDocumentRevision(null));
            deletePreventingCVs = UpgradePackageRemover.instance()
                    .getCVsPreventingDeleteOfUpgradePackage(documentId);
        } else {
            if (Trace.valid(getClass(), 22)) {
                Trace
                        .debug(
                                getClass(),
                                22,
                                "getDeletePreventingCVs ( Coordinator c )",
                                "Using cached data\n\tmyUpgradePackageRelatedCVsDataContainer: "
                                        + myUpgradePackageRelatedCVsDataContainer);
            }

            deletePreventingCVs = myUpgradePackageRelatedCVsDataContainer
                    .getNotDeleteableCVs();
        }

        return deletePreventingCVs;
    }

    public Struct[] getDeletePreventingUPs(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getDeletePreventingUPs(Coordinator aCoordinator)",
                    "aCoordinator: " + aCoordinator);
        }
        data.handleTransaction(aCoordinator,
                MoData.READ_ACCESS);

        // Non-null only while getAttributes is running with delete-preventing UPs requested.
        // Otherwise the list is fetched again on every call.
        if (myDeletePreventingUPs == null) {
            String documentNumber = getDocumentNumber(null);
            String documentRevision = getDocumentRevision(null);
            String documentId = SuLib.createUpgradePackageDocumentId(
                    documentNumber, documentRevision);
            // A freshly fetched list is returned directly and is never stored in the field.
            return UpgradePackageRemover
                    .instance()
                    .getUPsPreventingDeleteOfUpgradePackage(
                            documentId,
                            documentNumber, documentRevision);
        } else {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "getDeletePreventingUPs(Coordinator aCoordinator)",
                        "Using cached data\n\tmyDeletePreventingUPs: " + SuLib.toString(myDeletePreventingUPs));
            }
        }

        return myDeletePreventingUPs;
    }

    public String getDocumentNumber(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getDocumentNumber ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        // Reads the administrative data with whatever coordinator is given. Callers in this class
        // pass null.
        Struct struct = getAdministrativeData(aCoordinator);
        String productNumber = (String) struct
                .getValue("productNumber");
        return productNumber;
    }

    public String getDocumentRevision(Coordinator aCoordinator)
            throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "getDocumentRevision ( Coordinator aCoordinator )",
                    "aCoordinator: " + aCoordinator);
        }
        Struct struct = getAdministrativeData(aCoordinator);
        String productRevision = (String) struct
                .getValue("productRevision");
        return productRevision;
    }

    public ManagedObject[] getFaultyPIUsLockedBeforeUpgrade(
            Coordinator aCoordinator) throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace
                    .debug(
                            getClass(),
                            22,
                            "getFaultyPIUsLockedBeforeUpgrade ( Coordinator aCoordinator )",
                            "aCoordinator: " + aCoordinator);
        }
        // No transaction is handled here. The sequence, the MoData and the coordinator are all
        // passed on to AttributeHandler.
        return AttributeHandler.getManagedObjects(
                faultyPIUsLockedBeforeUpgrade, data, aCoordinator);
    }

}
