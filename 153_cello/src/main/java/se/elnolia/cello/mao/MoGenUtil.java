package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class MoGenUtil {

    public static final Class THIS_CLASS = MoGenUtil.class;

    /**
     * retrieveAttribute MoGenUtil Returns an attribute given in attrName. If
     * the attribute is not found in AttrList there will be a call to mo to
     * retrieve it.
     * 
     * @param attrName
     *            Name of the attribute.
     * @param attrList
     *            List with attributes to fetch the attribute from.
     * @param mo
     *            The mo it self, used to fetch the attribute if not present in
     *            the attrList.
     * @param tx
     *            The transaction the retrieval will take place in.
     * @return Returns the attribute from the attrList, or from the mo if it is
     *         not present in the attrList.
     * @exception MoAccessException
     */
    public static Object retrieveAttribute(String attrName, AttrList attrList, ManagedObject mo, Coordinator tx) throws MoAccessException, NoSuchAttributeException {

        // A value already in attrList takes precedence over the one stored in mo. The transaction
        // is only used when falling back to mo.
        int index = attrList.indexOf(attrName);
        Object retObj = null;
        if (index < 0) {
            retObj = mo.getAttribute(attrName, tx);

        } else {
            retObj = attrList.getValue(index);
        }

        return retObj;
    }

    /**
     * This method is an auxiliary method to be used in checkAttributesDuringSet
     * 
     * @return the index of name in names, or -1 if not found
     */
    private static int nameInList(String name, String[] names) {
        for (int i = 0; i < names.length; i++) {
            // Exact, case-sensitive match. The first matching position is returned, so duplicates
            // in names resolve to the earliest one.
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This method is used when setting attribute. When an unknown or a
     * duplicate attribute is given the exception NoSuchAttributeException is
     * thrown.
     * 
     * @exception NoSuchAttributeException
     */
    public static void checkAttributesDuringSet(String[] attrNames, AttrList list, String name) throws NoSuchAttributeException {
        // Each slot marks whether attrNames[index] has already been seen in the list. A second
        // occurrence of the same name is rejected with the same exception as an unknown name. For
        // example, with attrNames {a, b} the list [a, a] throws on the second a.
        boolean[] used = new boolean[attrNames.length];
        int unused = 0;
        for (int q = 0; q < used.length; q++) {
            used[q] = false;
        }

        // An empty list passes. Names absent from the list are not an error here, because missing
        // mandatory attributes are checked by the caller.
        for (int p = 0; p < list.size(); p++) {
            int index = nameInList(list.getName(p), attrNames);

            if (index == -1) // not found
                throw new NoSuchAttributeException(list.getName(p), name);

            if (used[index])
                throw new NoSuchAttributeException(list.getName(p), name);
            used[index] = true;
        }
    }

    /**
     * checkAttributesDuringCreate Called during create. This command will check
     * that the attrList contains an entry from attrName, and if not, throw
     * AttrMissingAtCreateException.
     * 
     * @param attrNames
     *            array with the attributes to check.
     * @param mandatory
     *            array with eighter true if the attribute is mandatory, false
     *            if not.
     * @param attrList
     *            the list to check.
     * @exception AttrMissingAtCreateException
     *                will be thrown if an attribute in attrNames does not exist
     *                in attrList.
     */
    public static void checkAttributesDuringCreate(String[] attrNames, boolean[] mandatory, AttrList attrList, String moType) throws MoAccessException, NoSuchAttributeException {
        // The two arrays are parallel: mandatory[i] applies to attrNames[i]. A length mismatch is
        // reported through NoSuchAttributeException, with the method name put in the
        // attribute-name position.
        if (attrNames.length != mandatory.length) {
            throw new NoSuchAttributeException("checkAttributesDuringCreate", "attrNames.length<>mandatory.length");
        }
        // Mandatory presence is checked before names are validated, so a missing mandatory
        // attribute is reported even when the list also holds unknown or duplicate names.
        for (int i = 0; i < attrNames.length; i++) {
            if (mandatory[i]) {
                int index = attrList.indexOf(attrNames[i]);
                if (index < 0) {
                    throw new AttrMissingAtCreateException(attrNames[i], moType);
                }
            }
        }
        // Also rejects unknown and duplicated names in the list, which the presence loop above
        // does not catch.
        checkAttributesDuringSet(attrNames, attrList, moType);
    }

    /**
     * This method is used to validate and return a string type.
     */
    public static String checkAndGetStringType(String attributeName, AttrList list, String moType) throws MoAccessException {
        // The cast cannot fail, because checkAndGetAttributeType has already checked the value
        // against String. An absent attribute gives null.
        return (String) checkAndGetAttributeType(attributeName, list, String.class, moType);
    }

    /**
     * This method checks that a given string has a legal length.
     */
    public static void checkStringWithLength(String string, String attributeName, int maxLength, int minLength, String moType) throws MoAccessException {

        // Both limits are inclusive; note that maxLength comes before minLength in the parameters.
        // With minLength 1 and maxLength 3, "" fails, "abc" passes and "abcd" fails.
        if ((string.length() > maxLength) || (string.length() < minLength)) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
    }

    /**
     * This method is used to verify that the class name of a certain object is
     * one of the accepted class names.
     * 
     * @param acceptedClass
     *            is valid class
     * @param attributeName
     *            is attribute name
     * @exception WrongAttributeTypeException
     */
    private static void isAcceptedClass(Object obj, String attributeName, String moType, String[] acceptedClass) throws MoAccessException {
        boolean isAnAcceptedChild = false;
        for (int i = 0; i < acceptedClass.length; i++) {
            // Compares the exact runtime class name, so a subclass of an accepted class is
            // rejected. This is unlike the Class.isInstance checks in the reference methods.
            if (obj.getClass().getName().equals(acceptedClass[i])) {
                isAnAcceptedChild = true;
            }
        }
        if (!isAnAcceptedChild) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
    }

    private static void isAcceptedType(ManagedObject mo, String attributeName, String moType, String[] acceptedType) throws MoAccessException {
        boolean isAnAcceptedChild = false;
        for (int i = 0; i < acceptedType.length; i++) {
            if (mo.getType().equals(acceptedType[i])) {
                isAnAcceptedChild = true;
            }
        }
        if (!isAnAcceptedChild) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
    }

    /**
     * This method checks that a certain integer attribute is within the range
     * of a certain interval.
     * 
     * @param attributeValue
     *            is the value of the attribute
     * @param attributeName
     *            is the name of the attribute
     * @param lowerLimit
     *            is the lowest accepted value
     * @param upperLimit
     *            is the highest accepted value
     * @exception ValueOutOfRangeException
     *                when the value of the attribute is not within range
     */
    public static void checkIntegerAttribute(String attributeName, int attributeValue, int lowerLimit, int upperLimit, String moType) throws MoAccessException {
        // Wraps the single interval as one-element arrays so both overloads share the same
        // inclusive check.
        checkIntegerAttribute(attributeName, attributeValue, new int[] { lowerLimit }, new int[] { upperLimit }, moType);
    }

    /**
     * This method checks that a certain integer attribute is within the range
     * of one of the given intervals.
     * 
     * @param attributeValue
     *            is the value of the attribute
     * @param attributeName
     *            is the name of the attribute
     * @param lowerLimit
     *            is the lowest accepted value
     * @param upperLimit
     *            is the highest accepted value
     * @exception ValueOutOfRangeException
     *                when the value of the attribute is not within range
     */
    public static void checkIntegerAttribute(String attributeName, int attributeValue, int[] lowerLimit, int[] upperLimit, String moType) throws MoAccessException {

        boolean tmp = false;
        // The loop runs over upperLimit.length, so lowerLimit must be at least as long. Intervals
        // are inclusive and the value only needs to fall in one of them. For example, with
        // intervals [0,10] and [20,30], 5 and 20 pass and 15 fails. Empty limit arrays reject
        // every value.
        for (int i = 0; i < upperLimit.length; i++) {
            if ((attributeValue >= lowerLimit[i]) && (attributeValue <= upperLimit[i])) {
                tmp = true;
            }
        }

        if (!tmp) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
    }

    /**
     * This method performs parameter validation for attributes that can take
     * int values with enumeration types i.e. 0,1,2,3.
     */
    public static int checkAndGetEnumAttribute(String attributeName, AttrList list, boolean mandatory, int defaultValue, int[] validEnums, String moType) throws MoAccessException {
        int tmpIndex = list.indexOf(attributeName);
        if (mandatory && (tmpIndex == -1)) {
            throw new AttrMissingAtCreateException(attributeName, moType);
        }
        if (!mandatory && (tmpIndex == -1)) {
            if (!isWithinEnum(defaultValue, validEnums)) {
                throw new ValueOutOfRangeException(attributeName, moType);
            }
            return defaultValue;
        }
        if (!(list.getValue(tmpIndex) instanceof Integer)) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
        int tmp = ((Integer) (list.getValue(tmpIndex))).intValue();
        if (!isWithinEnum(tmp, validEnums)) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        // The entry is consumed only after both checks pass. A missing optional attribute leaves
        // the list untouched, and the default is range-checked against validEnums before it is
        // returned.
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method validates that an int is within an enum.
     */
    public static void checkEnumAttribute(String attributeName, int actualEnum, int[] validEnums, String moType) throws MoAccessException {

        if (!isWithinEnum(actualEnum, validEnums)) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
    }

    /**
     * This method validates a enum which is specified in an array.
     */
    public static void checkEnumAttributeAsArray(String attributeName, int[] actualEnums, int[] validEnums, String moType) throws MoAccessException {

        // An empty actualEnums array passes without any check.
        for (int i = 0; i < actualEnums.length; i++) {
            if (!isWithinEnum(actualEnums[i], validEnums)) {
                throw new ValueOutOfRangeException(attributeName, moType);
            }
        }
    }

    /**
     * This method is used to validate if an integer attribute is correct as
     * specified by its enums defined in an int array.
     */
    public static boolean isWithinEnum(int actualEnum, int[] validEnums) throws MoAccessException {

        boolean isOk = false;
        // An empty validEnums array matches nothing, so every value is rejected by the callers.
        for (int i = 0; i < validEnums.length; i++) {
            if (validEnums[i] == actualEnum) {
                isOk = true;
                break;
            }
        }
        return isOk;
    }

    /**
     * This method is used to validate a long attribute from an attribute list.
     * A default value is returned if attribute is not found in list and the
     * attribute is not mandatory. An AttrMissingAtCreateException is thrown if
     * the attribute is mandatory and missing in the list. A
     * ValueOutOfRangeException is thrown if the value of the attribute is out
     * of bounds.
     */
    public static long checkAndGetLongAttribute(String attributeName, AttrList list, boolean mandatory, long defaultValue, long lowerBounds, long upperBounds, String moType) throws MoAccessException {

        int tmpIndex = list.indexOf(attributeName);
        if (mandatory && (tmpIndex == -1)) {
            throw new AttrMissingAtCreateException(attributeName, moType);
        }
        // Unlike the enum variant, the default is returned without being checked against
        // lowerBounds and upperBounds.
        if (!mandatory && (tmpIndex == -1)) {
            return defaultValue;
        }
        if (!(list.getValue(tmpIndex) instanceof Long)) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
        long tmp = ((Long) (list.getValue(tmpIndex))).longValue();

        // Bounds are inclusive. For example, with bounds 0 and 100 both 0 and 100 pass, while -1
        // and 101 fail.
        if ((tmp < lowerBounds) || (tmp > upperBounds)) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return a long type.
     */
    public static Long checkAndGetLongType(String attributeName, AttrList list, String moType) throws MoAccessException {
        // The cast cannot fail, because the value was checked against Long. An absent attribute
        // gives null rather than a default.
        return (Long) checkAndGetAttributeType(attributeName, list, Long.class, moType);
    }

    /**
     * This method is used to validate and return a reference type.
     */
    public static ManagedObject checkAndGetReferenceAttribute(String attributeName, AttrList list, boolean mandatory, Class[] validReferenceClasses, String moType) throws MoAccessException {

        ManagedObject tmp = null;
        int tmpIndex = list.indexOf(attributeName);
        if (mandatory && (tmpIndex == -1)) {
            throw new AttrMissingAtCreateException(attributeName, moType);
        }
        if (!mandatory && (tmpIndex == -1)) {
            return tmp;
        }
        // A present entry with a null value is rejected only when the attribute is mandatory. For
        // an optional attribute a null value is returned as null, and its entry is still removed.
        if (mandatory && list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        if (list.getValue(tmpIndex) != null) {
            boolean fitsWithValidReferenceClass = false;
            // Matching uses Class.isInstance, so subclasses of any listed class are accepted. An
            // empty array of classes rejects every non-null value.
            for (int i = 0; i < validReferenceClasses.length; i++) {
                if (validReferenceClasses[i].isInstance(list.getValue(tmpIndex))) {
                    fitsWithValidReferenceClass = true;
                }
            }
            if (!fitsWithValidReferenceClass) {
                throw new WrongAttributeTypeException(attributeName, moType);
            }
        }
        tmp = (ManagedObject) list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return a reference type.
     */
    public static ManagedObject checkAndGetReferenceType(String attributeName, AttrList list, Class[] validReferenceClasses, String moType) throws MoAccessException {

        int tmpIndex = list.indexOf(attributeName);
        if (tmpIndex == -1) {
            return null;
        }
        // Unlike the mandatory-aware variants, a present entry is never allowed to hold null here.
        // Only an absent entry yields null.
        if (list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        boolean fitsWithValidReferenceClass = false;
        for (int i = 0; i < validReferenceClasses.length; i++) {
            if (validReferenceClasses[i].isInstance(list.getValue(tmpIndex))) {
                fitsWithValidReferenceClass = true;
            }
        }
        if (!fitsWithValidReferenceClass) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
        ManagedObject tmp = (ManagedObject) list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return a reference type.
     */
    public static ManagedObject checkAndGetReferenceAttribute(String attributeName, AttrList list, boolean mandatory, Class validReferenceClass, String moType) throws MoAccessException {

        // Delegates with a one-element class array so both overloads share the same checks and
        // remove the entry the same way.
        Class[] arr = new Class[1];
        arr[0] = validReferenceClass;
        return checkAndGetReferenceAttribute(attributeName, list, mandatory, arr, moType);
    }

    /**
     * This method is used to validate and return a reference type.
     */
    public static ManagedObject checkAndGetReferenceType(String attributeName, AttrList list, Class validReferenceClass, String moType) throws MoAccessException {

        Class[] arr = new Class[1];
        arr[0] = validReferenceClass;
        return checkAndGetReferenceType(attributeName, list, arr, moType);
    }

    /**
     * This method is used to validate and return a reference type.
     */
    public static ManagedObject checkAndGetReferenceAttribute(String attributeName, AttrList list, boolean mandatory, String moType) throws MoAccessException {

        ManagedObject tmp = null;
        int tmpIndex = list.indexOf(attributeName);
        if (mandatory && (tmpIndex == -1)) {
            throw new AttrMissingAtCreateException(attributeName, moType);
        }
        if (!mandatory && (tmpIndex == -1)) {
            return tmp;
        }
        if (mandatory && list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        if (list.getValue(tmpIndex) != null) {
            // Without a class list, any ManagedObject is accepted. A non-null value of any other
            // type is rejected before the cast below.
            if (!(list.getValue(tmpIndex) instanceof ManagedObject)) {
                throw new WrongAttributeTypeException(attributeName, moType);
            }
        }
        tmp = (ManagedObject) list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return a reference type.
     */
    public static ManagedObject checkAndGetReferenceType(String attributeName, AttrList list, String moType) throws MoAccessException {
        int tmpIndex = list.indexOf(attributeName);
        if (tmpIndex == -1) {
            return null;
        }
        if (list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        // A present value must be non-null and a ManagedObject. Only then is the entry removed and
        // returned.
        if (!(list.getValue(tmpIndex) instanceof ManagedObject)) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
        ManagedObject tmp = (ManagedObject) list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return a reference type.
     * 
     * @param acceptedClass
     *            the accepted class names of the referenced object
     */
    public static ManagedObject checkAndGetReferenceAttribute(String attributeName, AttrList list, boolean mandatory, String[] acceptedClass, String moType) throws MoAccessException {

        ManagedObject tmp = null;
        int tmpIndex = list.indexOf(attributeName);
        if (mandatory && (tmpIndex == -1)) {
            throw new AttrMissingAtCreateException(attributeName, moType);
        }
        if (!mandatory && (tmpIndex == -1)) {
            return tmp;
        }
        if (mandatory && list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        if (list.getValue(tmpIndex) != null) {
            if (!(list.getValue(tmpIndex) instanceof ManagedObject)) {
                throw new WrongAttributeTypeException(attributeName, moType);
            }
            // Checked after the instanceof test, so acceptedClass is only compared against objects
            // already known to be ManagedObjects.
            isAcceptedClass(list.getValue(tmpIndex), attributeName, moType, acceptedClass);
        }
        tmp = (ManagedObject) list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return a reference type.
     * 
     * @param acceptedClass
     *            the accepted class names of the referenced object
     */
    public static ManagedObject checkAndGetReferenceType(String attributeName, AttrList list, String[] acceptedClass, String moType) throws MoAccessException {

        int tmpIndex = list.indexOf(attributeName);
        if (tmpIndex == -1) {
            return null;
        }
        if (list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        if (!(list.getValue(tmpIndex) instanceof ManagedObject)) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
        isAcceptedClass(list.getValue(tmpIndex), attributeName, moType, acceptedClass);
        ManagedObject tmp = (ManagedObject) list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return a reference type.
     * 
     * @param acceptedTypes
     *            the accepted MO types of the referenced object
     */
    public static ManagedObject checkAndGetReferenceAttribute2(String attributeName, AttrList list, boolean mandatory, String[] acceptedTypes, String moType) throws MoAccessException {
        ManagedObject tmp = null;
        int tmpIndex = list.indexOf(attributeName);
        if (mandatory && (tmpIndex == -1)) {
            throw new AttrMissingAtCreateException(attributeName, moType);
        }
        if (!mandatory && (tmpIndex == -1)) {
            return tmp;
        }
        if (mandatory && list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        if (list.getValue(tmpIndex) != null) {
            if (!(list.getValue(tmpIndex) instanceof ManagedObject)) {
                throw new WrongAttributeTypeException(attributeName, moType);
            }
            // Accepts by MO type string (getType), not by Java class. Two objects of the same
            // class but different MO types are treated differently here.
            isAcceptedClass2((ManagedObject) list.getValue(tmpIndex), attributeName, moType, acceptedTypes);
        }
        tmp = (ManagedObject) list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return a reference type.
     * 
     * @param acceptedType
     *            the accepted MO type of the referenced object
     */
    public static ManagedObject checkAndGetReferenceType2(String attributeName, AttrList list, String acceptedType, String moType) throws MoAccessException {

        // Wraps the single type so the array overload performs the checks and removes the entry.
        return checkAndGetReferenceType2(attributeName, list, new String[] { acceptedType }, moType);
    }

    /**
     * This method is used to validate and return a reference type.
     * 
     * @param acceptedTypes
     *            the accepted MO types of the referenced object
     */
    public static ManagedObject checkAndGetReferenceType2(String attributeName, AttrList list, String[] acceptedTypes, String moType) throws MoAccessException {
        int tmpIndex = list.indexOf(attributeName);
        if (tmpIndex == -1) {
            return null;
        }
        // A present null entry is rejected with ValueOutOfRangeException, not treated as absent.
        if (list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        if (!(list.getValue(tmpIndex) instanceof ManagedObject)) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
        isAcceptedClass2((ManagedObject) list.getValue(tmpIndex), attributeName, moType, acceptedTypes);
        ManagedObject tmp = (ManagedObject) list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to validate and return an array of references.
     * 
     * @param acceptedType
     *            the accepted MO type of the referenced objects
     */
    public static ManagedObject[] checkAndGetRefArrayType(String attributeName, AttrList list, String acceptedType, String moType) throws MoAccessException {
        return checkAndGetRefArrayType(attributeName, list, new String[] { acceptedType }, moType);
    }

    /**
     * This method is used to validate and return an array of references.
     * 
     * @param acceptedTypes
     *            the accepted MO types of the referenced objects
     */
    public static ManagedObject[] checkAndGetRefArrayType(String attributeName, AttrList list, String[] acceptedTypes, String moType) throws MoAccessException {

        int tmpIndex = list.indexOf(attributeName);
        if (tmpIndex == -1) {
            return null;
        }
        if (list.getValue(tmpIndex) == null) {
            throw new ValueOutOfRangeException(attributeName, moType);
        }
        // The instanceof test on an array type also accepts arrays whose component type is a
        // subclass of ManagedObject. An empty array passes and is returned.
        if (!(list.getValue(tmpIndex) instanceof ManagedObject[])) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
        ManagedObject[] tmp = (ManagedObject[]) list.getValue(tmpIndex);
        // Every element must carry one of acceptedTypes. The first element that does not throws,
        // and the list keeps the entry.
        for (int i = 0; i < tmp.length; i++) {
            isAcceptedClass2(tmp[i], attributeName, moType, acceptedTypes);
        }
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method checks that the type of the parent is the allowed one.
     * 
     * @exception IllegalParentException
     *                is thrown if the parent has another type.
     */
    public static void checkParent(ManagedObject parent, String allowedType) throws MoAccessException {

        // The exception carries the allowed type.
        if (!parent.getType().equals(allowedType)) {
            throw new IllegalParentException(allowedType);
        }
    }

    /**
     * This method checks that the type of the parent is one of the allowed
     * types.
     * 
     * @exception IllegalParentException
     *                is thrown if the parent has none of the allowed types.
     */
    public static void checkParents(ManagedObject parent, String[] allowedTypes) throws MoAccessException {

        boolean isAllowed = false;
        for (int i = 0; i < allowedTypes.length; i++) {
            if (parent.getType().equals(allowedTypes[i])) {
                isAllowed = true;
            }
        }
        // Unlike checkParent, the exception here carries the parent's actual type rather than the
        // allowed ones. An empty allowedTypes array rejects every parent.
        if (!isAllowed) {
            throw new IllegalParentException(parent.getType());
        }
    }

    /**
     * This method checks if a transaction was given.
     * 
     * @exception TransactionRequiredException
     *                is thrown if the tx is null.
     */
    public static void checkTransaction(Coordinator tx) throws TransactionRequiredException {

        if (tx == null) {
            throw new TransactionRequiredException();
        }
    }

    /**
     * This method returns the id of the transaction.
     * 
     * @return Id of the transaction, or 0 if tx is null.
     */
    public static int getTransactionId(Coordinator tx) {

        // A null transaction yields 0 instead of throwing.
        int transactionId = 0;
        if (tx != null) {
            transactionId = tx.getTransactionID();
        }
        return transactionId;
    }

    /**
     * This method checks if an identity can be allowed in the current context.
     * 
     * @exception IdentityNotAllowedException
     *                is thrown if the identity is null or empty.
     */
    public static void checkIdentity(String moType, String identity) throws IdentityNotAllowedException {

        // Only null and the empty string are refused, so an identity made only of spaces is
        // allowed.
        if ((identity == null) || identity.equals("")) {
            throw new IdentityNotAllowedException(moType);
        }
    }

    /**
     * This method checks that no two values of an array attribute are equal.
     */
    public static void checkUniquenessOfArray(String attributeName, String[] values, String moType) throws AttrValueNotUniqueException {
        for (int i = 0; i < values.length; i++) {
            for (int j = i + 1; j < values.length; j++) {
                if (values[i].equals(values[j])) {
                    throw new AttrValueNotUniqueException(attributeName + " holds " + values[i] + " twice", moType);
                }
            }
        }
    }

    /**
     * This method checks if it is possible to create more instances of the
     * specified mo type.
     * 
     * @param cardinality
     *            is the maximum of instances allowed
     * @exception MaxNumberExceededException
     *                is thrown if the cardinality is exceeded.
     */
    public static void checkCardinality(String moType, int cardinality) throws MaxNumberExceededException {
        // A null iterator counts as zero existing instances. The check uses >=, so creation is
        // refused once the count has reached cardinality. With cardinality 1 and one existing
        // instance, this throws.
        MoIterator iter = MoRepository.instance().lookupType(moType);
        if (iter != null)
            if (iter.size() >= cardinality)
                throw new MaxNumberExceededException(moType, "Max number of this MO is exceeded");
    }

    /**
     * This method checks how many siblings/children of a certain type a parent
     * have.
     * 
     * @param noOfSiblings
     *            is the maximum of instances allowed
     * @exception MaxNumberExceededException
     *                is thrown if the number of siblings is exceeded.
     */
    public static void checkNoOfSiblings(ManagedObject parent, String moType, int noOfSiblings) throws MaxNumberExceededException {
        MoIterator iter = parent.getChildren();
        int nrOfSiblings = 0;
        // Only children whose MO type equals moType are counted. The exception fires as soon as
        // the count reaches noOfSiblings, so with a limit of 2 a parent that already has two such
        // children refuses a third.
        for (int i = 0; i < iter.size(); i++) {
            ManagedObject mo = iter.nextMo();
            if (mo.getType().equals(moType)) {
                nrOfSiblings++;
                if (nrOfSiblings >= noOfSiblings)
                    throw new MaxNumberExceededException("Max number of this MO is exceeded", moType);
            }
        }

    }

    /**
     * This method checks how many instances of certain MO types exist in
     * total.
     * 
     * @param moType
     *            is the type of the class instantiating the aggregation.
     * @param otherMoTypes
     *            is the types of the classes whose instances are counted.
     * @param noOfSiblings
     *            is the maximum of instances allowed
     * @exception MaxNumberExceededException
     *                is thrown if the number of instances is exceeded.
     */
    public static void checkNumberOfMoTypes(String moType, String[] otherMoTypes, int noOfSiblings) throws MaxNumberExceededException {
        int total = 0;
        // Instances are summed across all listed types, and a type listed twice is counted twice.
        // For example, types A with 2 instances and B with 1 give a total of 3, which is refused
        // when noOfSiblings is 3.
        for (int i = 0; i < otherMoTypes.length; i++) {
            MoIterator iter = MoRepository.instance().lookupType(otherMoTypes[i]);
            if (iter != null) {
                total += iter.size();
            }
        }

        // moType is only used in the exception. It is not counted unless it also appears in
        // otherMoTypes.
        if (total >= noOfSiblings)
            throw new MaxNumberExceededException(moType, "Max number of this MO is exceeded");

    }

    /**
     * This method is used to validate and return a certain attribute type.
     * 
     * @return Object of this type, or null if the attribute is not in the list.
     */
    public static Object checkAndGetAttributeType(String attributeName, AttrList list, Class expectedType, String moType) throws MoAccessException {
        int tmpIndex = list.indexOf(attributeName);
        if (tmpIndex == -1) {
            return null;
        }
        // Uses isAssignableFrom, so a subclass of expectedType is accepted as well as the exact
        // class.
        if (list.getValue(tmpIndex) != null && !expectedType.isAssignableFrom(list.getValue(tmpIndex).getClass())) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
        // The entry is removed only after the type check has passed, so a thrown exception leaves
        // the list unchanged.
        Object tmp = list.getValue(tmpIndex);
        list.removeElementAt(tmpIndex);
        return tmp;
    }

    /**
     * This method is used to verify that the MO type of a certain object is one
     * of the accepted types.
     * 
     * @param acceptedType
     *            is valid MO type
     * @param attributeName
     *            is attribute name
     * @exception WrongAttributeTypeException
     */
    private static void isAcceptedClass2(ManagedObject obj, String attributeName, String moType, String[] acceptedType) throws MoAccessException {
        boolean isAnAcceptedChild = false;
        for (int i = 0; i < acceptedType.length; i++) {
            if (obj.getType().equals(acceptedType[i])) {
                isAnAcceptedChild = true;
            }
        }
        if (!isAnAcceptedChild) {
            throw new WrongAttributeTypeException(attributeName, moType);
        }
    }

    /**
     * padString MoGenUtil Pads the the String with empty spaces up to the number
     * of "length".
     * 
     * @param original
     *            the String to pad.
     * @param length
     * @return String The padded String.
     */
    public static String padString(String original, int length) {

        StringBuffer str = new StringBuffer();
        int padLength = 0;
        int actualLength = original.length();
        for (int i = 0; i < actualLength; i++) {
            str.append(original.charAt(i));
        }
        // Pads only and never truncates. If length is not greater than the original length, an
        // unchanged copy is returned. For example, "ab" with length 4 gives "ab" followed by two
        // spaces.
        for (int j = actualLength; j < length; j++) {
            str.append(" ");
        }
        return str.toString();
    }

    /**
     * checkIntegerArrayAttribute
     * 
     * @param attributeName
     *            is the name of the attribute
     * @param attributeValue
     *            is the value of the attribute
     * @param lowerElementLimit
     *            is the lowest accepted value for an array element
     * @param upperElementLimit
     *            is the highest accepted value for an array element
     * @param lowerLengthLimit
     *            is the lowest accepted value on the length of the array
     * @param upperLengthLimit
     *            is the highest accepted value on the length of the array
     * @exception ValueOutOfRangeException
     *                when the value of the attribute is not within range
     * @return the array attribute
     */
    public static int[] checkIntegerArrayAttribute(String attributeName, int[] attributeValue, int lowerElementLimit, int upperElementLimit, int lowerLengthLimit, int upperLengthLimit, String moType) throws MoAccessException {

        int[] attributeReturnValue;

        // The array length is checked before the element values, so a wrongly sized array is
        // reported with the length message even if its elements are also out of range.
        attributeReturnValue = checkIntegerArrayAttribute(attributeName, attributeValue, lowerLengthLimit, upperLengthLimit, moType);
        checkValueOfArrayElement(attributeName, attributeReturnValue, lowerElementLimit, upperElementLimit, moType);

        return (attributeReturnValue);
    }

    /**
     * checkIntegerArrayAttribute
     * 
     * @param attributeName
     *            is the name of the attribute
     * @param attributeValue
     *            is the value of the attribute
     * @param lowerLimit
     *            is the lowest accepted value for the length of the array
     * @param upperLimit
     *            is the highest accepted value on the length of the array
     * @exception ValueOutOfRangeException
     *                when the value of the attribute is not within range
     * @return the array attribute
     */
    public static int[] checkIntegerArrayAttribute(String attributeName, int[] attributeValue, int lowerLimit, int upperLimit, String moType) throws MoAccessException {
        // Length limits are inclusive. The message names the limit that was broken, unlike the
        // element check, which reports only the attribute name.
        if (attributeValue.length < lowerLimit) {
            throw new ValueOutOfRangeException(attributeName + " array is not allowed to contain less than " + lowerLimit + " elements", moType);
        }

        if (attributeValue.length > upperLimit) {
            throw new ValueOutOfRangeException(attributeName + " array is not allowed to contain more than " + upperLimit + " elements", moType);
        }
        return attributeValue;
    }

    /**
     * checkValueOfArrayElement
     * 
     * @param attributeName
     *            is the name of the attribute
     * @param attributeValue
     *            is the value of the attribute
     * @param lowerLimit
     *            is the lowest accepted value for an array element
     * @param upperLimit
     *            is the highest accepted value for an array element
     * @exception ValueOutOfRangeException
     *                when the value of an array element is not within range
     */
    public static void checkValueOfArrayElement(String attributeName, int[] attributeValue, int lowerLimit, int upperLimit, String moType) throws MoAccessException {

        // Element limits are inclusive. The first element out of range throws, and an empty array
        // passes.
        for (int i = 0; i < attributeValue.length; i++) {
            if ((attributeValue[i] < lowerLimit) || (attributeValue[i] > upperLimit)) {
                throw new ValueOutOfRangeException(attributeName, moType);
            }
        }
    }

    /**
     * getIntArrayFromIntegerArray An auxiliary method to convert an array of
     * type Integer to an array of type int.
     * 
     * @param integerArray
     *            The Integer array
     * @return array of type int
     */
    public static int[] getIntArrayFromIntegerArray(Integer[] integerArray) {

        // The result always has the same length as the input, with elements in the same order.
        int[] intArray = new int[integerArray.length];
        for (int u = 0; u < intArray.length; u++) {
            intArray[u] = integerArray[u].intValue();
        }
        return intArray;
    }

    /**
     * getIntegerArrayFromIntArray An auxiliary method to convert an array of
     * type int to an array of type Integer.
     * 
     * @param intArray
     *            The int[] array
     * @return array of type Integer
     */
    public static Integer[] getIntegerArrayFromIntArray(int[] intArray) {

        // Each element is boxed in the same order, and the result has the same length.
        Integer[] integerArray = new Integer[intArray.length];
        for (int u = 0; u < integerArray.length; u++) {
            integerArray[u] = new Integer(intArray[u]);
        }
        return integerArray;
    }

    public static long[] getPrimLongArrayFromLongArray(Long[] longArray) {

        long[] longPrimArray = new long[longArray.length];
        for (int u = 0; u < longPrimArray.length; u++) {
            longPrimArray[u] = (longArray[u]).longValue();
        }
        return longPrimArray;
    }

    public static Long[] getLongArrayFromPrimLongArray(long[] longPrimArray) {

        Long[] longArray = new Long[longPrimArray.length];
        for (int u = 0; u < longArray.length; u++) {
            longArray[u] = new Long(longPrimArray[u]);
        }
        return longArray;
    }

}
