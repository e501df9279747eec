/*
 * Immutable holder of one load module's path and its product name, number and revision, which
 * ViewFileListWriter writes out as one xml element.
 */
package se.elnolia.cello.viewfilecreator.mao;

/**
 * One view file load module as the view list xml file names it.
 */
public class LoadModuleData {

    /**
     * The constructor accepts null for any of the four values; escape in ViewFileListWriter then
     * writes the text null.
     */
    private final String path;
    private final String productName;
    private final String productNumber;
    private final String productRevision;

    public LoadModuleData(String path, String productName, String productNumber, String productRevision) {
        this.path = path;
        this.productName = productName;
        this.productNumber = productNumber;
        this.productRevision = productRevision;
    }

    public String getPath() {
        return path;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductRevision() {
        return productRevision;
    }
}
