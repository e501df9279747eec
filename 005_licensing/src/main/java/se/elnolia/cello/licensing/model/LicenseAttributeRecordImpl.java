package se.elnolia.cello.licensing.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A license record of the MO at ldn. Its attributes are named prefix + record name
 * (featureState..., licenseCapacity..., licenseState...), or the prefix alone when the record is
 * named after the MO, so an attribute is found by its prefix.
 */
public class LicenseAttributeRecordImpl implements LicenseAttributeRecord {

    private final String name;
    private final String ldn;
    private final List<LicensingNameValue> attributes = new ArrayList<LicensingNameValue>();

    public LicenseAttributeRecordImpl(String name, String ldn) {
        this.name = name;
        this.ldn = ldn;
    }

    public String getName() {
        return name;
    }

    public String getLdn() {
        return ldn;
    }

    public LicensingNameValue getAttribute(String namePrefix) {
        for (LicensingNameValue attribute : attributes) {
            if (attribute.getName().equals(namePrefix + name) || attribute.getName().equals(namePrefix)) {
                return attribute;
            }
        }
        return null;
    }

    public void addAttribute(LicensingNameValue attribute) {
        attributes.add(attribute);
    }
}
