package se.elnolia.cello.licensing.model;

/**
 * One license of an MO (a feature, a capacity or a license key): the attributes whose names end
 * with its name.
 */
public interface LicenseAttributeRecord {

    String getName();

    String getLdn();

    /** The attribute whose name starts with the given prefix, or null. */
    LicensingNameValue getAttribute(String namePrefix);

    void addAttribute(LicensingNameValue attribute);
}
