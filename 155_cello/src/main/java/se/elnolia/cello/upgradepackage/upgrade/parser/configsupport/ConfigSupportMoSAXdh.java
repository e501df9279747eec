package se.elnolia.cello.upgradepackage.upgrade.parser.configsupport;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.parser.UpgradePackageSAXdh;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMO_HandlerInterface;

/**
 * SAX handler that runs a config-support MO operation over the UCF. It collects the names of the
 * UCF's Repertoire elements into the given data vector. Minimal: the repertoire MO handler has
 * no member that sets PiuType load lists, so "setPiuTypeLoadListsInRepertoires" changes no MO.
 */
public class ConfigSupportMoSAXdh extends UpgradePackageSAXdh
{
    private static final String REPERTOIRE_ELEMENT = "Repertoire";

    private final String myOperation;

    private final Vector myData;

    private final RepertoireMO_HandlerInterface myRepertoireMO_Handler;

    public ConfigSupportMoSAXdh(String anOperation, Vector aData, RepertoireMO_HandlerInterface aRepertoireMO_Handler)
    {
        myOperation = anOperation;
        myData = aData;
        myRepertoireMO_Handler = aRepertoireMO_Handler;
    }

    public void startElement(String anElementName, AttributeList anAttributeList) throws SAXException
    {
        if (REPERTOIRE_ELEMENT.equals(anElementName) && anAttributeList.getValue("name") != null) {
            myData.addElement(anAttributeList.getValue("name"));
        }
    }

    public void endDocument() throws SAXException
    {
        Trace.info(getClass(), "endDocument()", "Operation " + myOperation + " parsed the repertoires " + myData
            + "; no repertoire MO member sets PiuType load lists, so no MO was changed.");
    }
}
