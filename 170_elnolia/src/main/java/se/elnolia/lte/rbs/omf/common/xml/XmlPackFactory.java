/*
 * Lazily creates one shared XmlPackImpl under a lock on the class object and returns it on every
 * later call. setXmlPack replaces that shared instance with any other XmlPack.
 */
package se.elnolia.lte.rbs.omf.common.xml;

public class XmlPackFactory {

    private static XmlPack xmlPackInstance = null;
    private static final Class THIS_CLASS = XmlPackFactory.class;

    private XmlPackFactory() {
    }

    public static final XmlPack getXmlPack() {
        synchronized (THIS_CLASS) {
            if (xmlPackInstance == null) {
                xmlPackInstance = new XmlPackImpl();
            }
        }
        return xmlPackInstance;
    }

    public static void setXmlPack(final XmlPack pack) {
        xmlPackInstance = pack;
    }
}
