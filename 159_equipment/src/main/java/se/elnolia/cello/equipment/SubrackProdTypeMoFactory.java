package se.elnolia.cello.equipment;

import java.util.StringTokenizer;

import se.elnolia.cello.configurationversion.main.exception.ProductNumberAndRevisionNotAllowedException;
import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoFactorySU_Access;
import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoSU_Access;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 * Factory for SubrackProdType MO's.
 * There is only one factory per SubrackProdType MO type. The factory is
 * registered to the MoFactoryMgr interface together with its
 * type.
 */
public class SubrackProdTypeMoFactory implements MoFactory, SubrackProdTypeMoFactorySU_Access {

	/**
	 * Compared with equals, so it is case-sensitive and only an exact "*" counts; the requested
	 * revision is checked before spaces are stripped, so " * " is not taken as the wildcard.
	 */
	public static final String WILDCARD = "*";

    /**
     * Created lazily on the first call. The constructor does not register, so registerFactory must
     * be called before MoFactoryMgr knows this factory.
     */
    static public synchronized SubrackProdTypeMoFactory instance() {
		if( instance == null ) {
			instance = new SubrackProdTypeMoFactory();
		}
		return instance;
	}

    /**
     * Unlike createMo, there is no creator MO; creation goes through the upgrade path of
     * SubrackProdTypeMoImpl.
     */
    public ManagedObject createMoAtUpgrade(ManagedObject aParent, AttrList anAttributes, String anIdentity,
            Coordinator aCoordinator) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, 
                           "createMoAtUpgrade(ManagedObject aParent, AttrList anAttributes, String anIdentity, Coordinator aCoordinator)", 
                           "aParent: " + aParent +
                           "\n\tanAttributes: " + Lib.toString(anAttributes) +
                           "\n\tanIdentity: " + anIdentity + 
                           "\n\taCoordinator: " + Lib.toString(aCoordinator));

        return SubrackProdTypeMoImpl.createAtUpgrade(aParent, anAttributes, anIdentity, aCoordinator);
    }

    /**
     * Create a MO of the associated MO type in persistent storage.
     *
     * @param parent A reference to the parent mo for this instance.
     * @param attrList The attributes of the new MO.
     * @param name The identity to be set to the instance.
     * @param creator A reference to the source MO.
     * @param context A reference to the coordinator.
     * @return ManagedObject The new MO.
     * @throws MoAccessException An access in a managed object failed.
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name, ManagedObject creator, Coordinator context) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, 
                           "createMo( ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator context )", 
                           "parent: " + parent +
                           "\n\tattributes: " + Lib.toString(attrList) +
                           "\n\tidentity: " + name + 
                           "\n\tsource: " + creator +
                           "\n\tcontext: " + Lib.toString(context));

        return SubrackProdTypeMoImpl.create( parent, attrList, name, creator, context );

    }

	/**
	 * Recover a MO from persistent storage.
	 *
	 * @param data The data of the MO to recover.
	 * @return ManagedObject The new MO, or null if the recovery failed.
	 * @throws MoNameAlreadyTakenException A MO with the same name exists for
	 * the same parent
	 */
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		try {
			// A name clash is rethrown, but any other MoAccessException is only traced and yields
			// null, so callers must handle a null MO.
			return new SubrackProdTypeMoImpl(data);
		} catch (MoNameAlreadyTakenException e) {
			// propagate exception to caller
			throw e;
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(), 
                                   "Recover failed", e);
			return null;
		}
	}

	/**
	 * Return the MO type name
	 */
	public String getMoTypeName() {
		return "SubrackProdType";
	}

    public String[] getSupportedVersions() {
        return SubrackProdTypeMoImpl.SUPPORTED_VERSIONS;
    }

	/** single instance of factory */
	private static SubrackProdTypeMoFactory instance = null;

	/**
	 * Register as factory
	 */
	public void registerFactory() {
		// Registered under the same name that the uniqueness check looks up in MoRepository.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
     * Verify that configuration of requested product number and revision is allowed.
     * Both actual product number and revision is checked for, according to following rules:
     * 1. If the requested product number and revision already exists in an SubrackProdType
     *    MO ProductNumberAndRevisionNotAllowedException is thrown.
     * 2. If the requested product number exists with a specific revision,
     *    and the requested revision is the wildcard revision,
     *    ProductNumberAndRevisionNotAllowedException is thrown.
     * 3. If the requested product number exists with the wildcard revision,
     *    ProductNumberAndRevisionNotAllowedException is thrown.
     *  
     * @param aProductNumber Product number to check for.
     *                       Test is done ignoring spaces and lower / upper case.
     * @param aProductRevision Product revision to check for.
     *                         Test is done ignoring spaces in the requested revision
     *                         and lower / upper case.
     */
    public void verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision) 
    throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, 
                           "verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)", 
                           "aProductNumber: " + aProductNumber +
                           "\n\taProductRevision: " + aProductRevision);

        // Every exception except ProductNumberAndRevisionNotAllowedException, including a
        // NullPointerException or ClassCastException from the loop, becomes an
        // AttrValueNotUniqueException.
        try {
            // Get MoIterator for all SubrackProdType MO's.
            MoIterator moIter = MoRepository.instance().lookupType("SubrackProdType");

            // With no iterator, nothing is checked and the request is accepted.
            if (moIter != null ) {
             
                // Spaces are stripped from both requested values, but on the MO side only the
                // product number is stripped. An existing revision "R1 A" therefore does not equal
                // a requested "R1A".
                String requestedProductNumber = removeWhiteSpaces(aProductNumber);
                // A null revision stays null. It matches no existing revision and throws a
                // NullPointerException at the wildcard test, but only when some product number
                // matches.
                String requestedProductRevision = removeWhiteSpaces(aProductRevision);

                String productNumberAccessViaInterface = null;
                String productNumberFromMo = null;
                String productNumberAttrValue = null;

                // Loop through all SubrackProdType MO's
                while (moIter.hasMoreElements()) {
                    // Each MO must implement SubrackProdTypeMoSU_Access; any other type throws
                    // ClassCastException, which is then mapped.
                    SubrackProdTypeMoSU_Access prodTypeMo = (SubrackProdTypeMoSU_Access)moIter.nextMo();

                    // Get the product number and revision of this MO.
                    String productNumberMoAttr = prodTypeMo.getProductNumber(null);
                    // A null product number on an MO passes through removeWhiteSpaces unchanged
                    // and throws a NullPointerException in the comparison below.
                    String productRevisionMoAttr = prodTypeMo.getProductRevision(null);

                    // Compare product numbers ignoring spaces
                    // and lower/upper case.
                    if (removeWhiteSpaces(productNumberMoAttr).equalsIgnoreCase(requestedProductNumber)) {
                        // The requested product number already exists.

                        // Check existing revision.
                        if (productRevisionMoAttr.equalsIgnoreCase(requestedProductRevision)) {
                            // Requested product number and revision already exists.

                            // Not allowed
                            UpgradeTrace.debug(this.getClass(), 72,
                                               "verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)",
                                               "SubrackProdType MO containing the requested product number and revision already exists,"
                                               + "\n\texisting product number: " + productNumberMoAttr
                                               + "\n\texisting product revision: " + productRevisionMoAttr);
                            // Rule 1 is tested first, so a requested "*" when "*" already exists
                            // is rejected here rather than by the wildcard branches.
                            throw new ProductNumberAndRevisionNotAllowedException("SubrackProdType",  
                                               "verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)"
                                               + "\n\tSubrackProdType MO containing the requested product number and revision already exists,"
                                               + "\n\trequested product number: " + aProductNumber
                                               + "\n\trequested product revision: " + aProductRevision
                                               + "\n\texisting product number: " + productNumberMoAttr
                                               + "\n\texisting product revision: " + productRevisionMoAttr);
                            
                        } else if (aProductRevision.equals(WILDCARD)) {
                            // Different revisions but existing revision is specific and requested revision is wildcard.

                            // Not allowed
                            UpgradeTrace.debug(this.getClass(), 72,
                                               "verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)",
                                               "SubrackProdType MO containing the requested product number and a specific revision already exists,"
                                               + "\n\tcreation of SubrackProdType MO containing wildcard revision is not allowed in this case."
                                               + "\n\texisting product number: " + productNumberMoAttr
                                               + "\n\texisting product revision: " + productRevisionMoAttr);
                            // Rule 2: one specific revision of this product number already blocks
                            // a wildcard request.
                            throw new ProductNumberAndRevisionNotAllowedException("SubrackProdType",  
                                               "verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)"
                                               + "\n\tSubrackProdType MO containing the requested product number and a specific revision already exists."
                                               + "\n\tcreation of SubrackProdType MO containing WILDCARD revision is not allowed in this case."
                                               + "\n\trequested product number: " + aProductNumber
                                               + "\n\trequested product revision: " + aProductRevision
                                               + "\n\texisting product number: " + productNumberMoAttr
                                               + "\n\texisting product revision: " + productRevisionMoAttr);
                            
                        } else if (productRevisionMoAttr.equals(WILDCARD)) {
                            // Different revisions but existing revision is wildcard and requested revision is specific.

                            // Not allowed
                            UpgradeTrace.debug(this.getClass(), 72,
                                               "verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)",
                                               "SubrackProdType MO containing the requested product number and wildcard revision already exists,"
                                               + "\n\tcreation of SubrackProdType MO containing specific revision is not allowed in this case."
                                               + "\n\texisting product number: " + productNumberMoAttr
                                               + "\n\texisting product revision: " + productRevisionMoAttr);
                            // Rule 3. If both revisions are specific and differ, e.g. existing
                            // "R1A" and requested "R2A", no branch throws and the loop moves to
                            // the next MO.
                            throw new ProductNumberAndRevisionNotAllowedException("SubrackProdType",  
                                               "verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)"
                                               + "\n\tSubrackProdType MO containing the requested product number and WILDCARD revision already exists."
                                               + "\n\tcreation of SubrackProdType MO containing specific revision is not allowed in this case."
                                               + "\n\trequested product number: " + aProductNumber
                                               + "\n\trequested product revision: " + aProductRevision
                                               + "\n\texisting product number: " + productNumberMoAttr
                                               + "\n\texisting product revision: " + productRevisionMoAttr);
                        }
                    }
                }
            }
        } catch(ProductNumberAndRevisionNotAllowedException e) {
            // Propagate exception
            throw e;
        } catch(Exception e) {            
            // Unexpected error
            
            // Trace.
            UpgradeTrace.error(this.getClass(), "verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)" ,
                               "Exception caught." +
                               "\n\taProductNumber: " + aProductNumber +
                               "\n\taProductRevision: " + aProductRevision +
                               "Exception: " + e.toString(), e);
            
            // Map exception and throw.
            throw new AttrValueNotUniqueException("verifyThatProductNumberAndRevisionIsAllowed(String aProductNumber, String aProductRevision)" +
                                                  "Exception caught." +
                                                  "\n\taProductNumber: " + aProductNumber +
                                                  "\n\taProductRevision: " + aProductRevision +
                                                  "Exception: " + e.toString(),
                                                  "SubrackProdType");
        }
    }
    
    /**
     * Removes spaces from aString.
     * 
     * @param aString String to remove spaces from.
     * @return aString with all spaces removed. All spaces,
     *         leading, trailing and in between words are removed.
     *         E.g aString = " Remove  all white  spaces    "
     *             would result in aString = "Removeallwhitespaces"
     */
    private String removeWhiteSpaces(String aString) {
        
        // Only the space character is a delimiter, so tabs and newlines stay. " R1 A " gives
        // "R1A".
        UpgradeTrace.debug(this.getClass(), 70, 
                           "removeWhiteSpaces(String aString)", 
                           "aString: " + aString);
            
        // Null comes back as null and empty as empty.
        if (aString == null || aString.length() == 0) {
            // No characters to remove
            return aString;
        }
        
        String newString = "";
        
        StringTokenizer stringTokenizer = new StringTokenizer(aString, " ");
        while (stringTokenizer.hasMoreTokens()) {
            newString += stringTokenizer.nextToken();
        }

        return newString;
    }
}
