package se.elnolia.cello.mao;

/**
 * Checks domain names: at most 253 characters of dot-separated labels, each 1 to 63 letters,
 * digits or hyphens, not beginning or ending with a hyphen.
 */
public class DomainNameValidation {

    public static void validate(String domainName) throws DomainNameFormatException {
        String name = domainName.endsWith(".") ? domainName.substring(0, domainName.length() - 1)
                : domainName;
        if (name.length() == 0 || name.length() > 253) {
            throw new DomainNameFormatException("Length of " + domainName + " is not 1 to 253");
        }
        String[] labels = name.split("\\.", -1);
        for (int i = 0; i < labels.length; i++) {
            if (!labels[i].matches("[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?")) {
                throw new DomainNameFormatException("Label " + labels[i] + " of " + domainName
                        + " is not valid");
            }
        }
    }
}
