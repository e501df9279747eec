package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.AddJavaLM;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.RemoveJavaLM;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * <p>
 * PreUpgradeSu class handles the PreUpgradeSu element.
 * </p>
 * <p>
 * The <code>se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface</code>
 * interface is implemented.
 * </p>
 */
public class PreUpgradeSu extends ParsedData implements DocumentObjectInterface, PreUpgradeSuInterface {

    /**
     * The attribute fields hold the raw XML text and stay null when an attribute is absent. Typed
     * conversion happens only in the getters.
     */
    private String myUpgradeLogicName;
    private String myForcedPreUpgrade;
    private String myPhase;
    private String myJavaHeapSize;
    private Vector myAddJavaLM;
    private Vector myRemoveJavaLM;

    /**
     * Creates a PreUpgradeSu instance
     * 
     * @param The
     *            list of attributes
     * @param The
     *            locator pointing in the XML file
     */
    public PreUpgradeSu(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {
        super(aLocator);
        myUpgradeLogicName = null;
        myForcedPreUpgrade = null;
        myPhase = null;
        myJavaHeapSize = null;
        // Both vectors start empty, never null, so print and validate can enumerate them even when
        // the element has no children.
        myAddJavaLM = new Vector(1);
        myRemoveJavaLM = new Vector(1);
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "PreUpgradeSu(AttributeList anAttributeList, Locator aLocator)",
                    new StringBuffer().append("anAttributeList: ").append(anAttributeList).append("\n\taLocator: ")
                            .append(aLocator).toString());
        }
        String[] unexpectedAttributes = PreUpgradeSuAttributeName.verifyNames(anAttributeList);
        // A null result is handled the same way as a non-empty list of unexpected names. If the
        // handler returns instead of throwing, the known attributes are still read below.
        if (unexpectedAttributes == null || unexpectedAttributes.length > 0) {
            super.handleUnexpectedAttribute("PreUpgradeSu(AttributeList anAttributeList, Locator aLocator)",
                    InstallStepSubElementName.PreUpgradeSu.getValue(), unexpectedAttributes, aLocator);
        }
        // The SAX AttributeList returns null for an absent attribute, so an optional attribute
        // that is left out keeps its field null.
        this.myUpgradeLogicName = anAttributeList.getValue(PreUpgradeSuAttributeName.UpgradeLogicName.getValue());
        this.myForcedPreUpgrade = anAttributeList.getValue(PreUpgradeSuAttributeName.ForcedPreUpgrade.getValue());
        this.myPhase = anAttributeList.getValue(PreUpgradeSuAttributeName.Phase.getValue());
        this.myJavaHeapSize = anAttributeList.getValue(PreUpgradeSuAttributeName.JavaHeapSize.getValue());
    }

    /**
     * Enables the creation of document objects.
     * 
     * @param A
     *            String, describing which object to create
     * @param The
     *            list of attributes
     * @param The
     *            locator pointing in the XML file
     * @return The DocumentObjectInterface
     */
    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                    new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName)
                            .append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ")
                            .append(aLocator).toString());
        }
        // aDocumentObjectName must not be null. Any child other than AddJavaLM or RemoveJavaLM
        // goes to handleUnexpectedElement, and its result is returned.
        if (aDocumentObjectName.equals(PreUpgradeSuSubElementName.AddJavaLM.getValue())) {
            return createAddJavaLM(aDocumentObjectName, anAttributeList, aLocator);
        } else if (aDocumentObjectName.equals(PreUpgradeSuSubElementName.RemoveJavaLM.getValue())) {
            return createRemoveJavaLM(aDocumentObjectName, anAttributeList, aLocator);
        }
        return super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed,
                "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                InstallStepSubElementName.PreUpgradeSu.getValue(), aDocumentObjectName, aLocator);
    }

    /**
     * Get all AddJavaLM related for JVM upgrade.
     * 
     * @return A vector of AddJavaLM instances
     */
    public Collection getAddJavaLMs() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getAddJavaLMs()");
        }
        // This returns the live vector, not a copy, so changes made by the caller alter this
        // element.
        return myAddJavaLM;
    }

    /**
     * Get the Java heapsize.
     * 
     * @return Java heapsize, or null if not set
     */
    public Integer getJavaHeapSize() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getJavaHeapSize()");
        }
        if (myJavaHeapSize != null) {
            // new Integer throws NumberFormatException on non-integer text, so this relies on
            // validate having accepted the value; for example, "64" gives 64.
            return new Integer(myJavaHeapSize);
        }
        return null;
    }

    /**
     * Get all RemoveJavaLM related for JVM upgrade.
     * 
     * @return A vector of RemoveJavaLM instances
     */
    public Collection getRemoveJavaLMs() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getRemoveJavaLMs()");
        }
        return myRemoveJavaLM;
    }

    /**
     * Get the upgrade logic name for JVM upgrade.
     * 
     * @return Upgrade logic name
     */
    public String getUpgradeLogicName() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getUpgradeLogicName()");
        }
        return myUpgradeLogicName;
    }

    /**
     * Get the phase used for JVM upgrade.
     * 
     * @return Phase (1 for install, 2 for verify, 3 for upgrade; install is
     *         assumed for any other value)
     */
    public int getPhase() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPhase( )");
        }
        // equals is called on the constants, so a null phase falls through to the warning instead
        // of throwing. Matching is case-sensitive: "Install" also warns and yields 1.
        if (PreUpgradeSuPhaseValue.Install.equals(myPhase)) {
            return 1;
        } else if (PreUpgradeSuPhaseValue.Verify.equals(myPhase)) {
            return 2;
        } else if (PreUpgradeSuPhaseValue.Upgrade.equals(myPhase)) {
            return 3;
        } else {
            Trace.warning(getClass(), "getPhase()", new StringBuffer().append(
                    "Unexpected value (assuming value Install shall be used), value: ").append(myPhase).toString());
            return 1;
        }
    }

    /**
     * Get the phase used for JVM upgrade.
     * 
     * @return Phase
     */
    public String getPhaseAsString() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPhaseAsString()");
        }
        return myPhase;
    }

    /**
     * Get the forced pre-upgrade attribute value used for pre-upgrade.
     * 
     * @return Forced pre-upgrade attribute
     */
    public String getForcedPreUpgrade() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getForcedPreUpgrade()");
        }
        return myForcedPreUpgrade;
    }

    /**
     * Get the ForcedPreUpgrade setting used for pre-upgrade.
     * 
     * @return true if the ForcedPreUpgrade attribute is present, otherwise false
     */
    public boolean isForcedPreUpgrade() {
        // Only presence counts. Any stored text, even one that validate would reject, makes this
        // true.
        if (myForcedPreUpgrade != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tells if PreUpgrade of the Software Unit is required.
     * 
     * @param Version
     *            to obtain new version
     * @param Version
     *            to obtain current version
     * @return always false
     */
    public boolean isPreUpgradeOfSU_Required(int newJvmId, int currentJvmId) {
        // Both arguments are ignored.
        return false;
    }

    /**
     * Prints this instance on the given output stream with the given text indent.
     * 
     * @param aPrintStream
     * @param anIndentation
     */
    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "print(PrintStream aPrintStream, String anIndentation)",
                    new StringBuffer().append("aPrintStream: ").append(aPrintStream).append("\n\tanIndentation: ")
                            .append(anIndentation).toString());
        }
        // The output is an open tag, then one line per present attribute indented two extra
        // spaces, then ">", then the children, then the closing tag. The attribute order here
        // differs from the order in verifyNames.
        aPrintStream.println(new StringBuffer().append(anIndentation).append("<")
                .append(InstallStepSubElementName.PreUpgradeSu.getValue()).toString());
        if (myUpgradeLogicName != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(anIndentation)
                    .append(PreUpgradeSuAttributeName.UpgradeLogicName.getValue()).append(" = \"")
                    .append(myUpgradeLogicName).append("\"").toString());
        }
        if (myPhase != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(anIndentation)
                    .append(PreUpgradeSuAttributeName.Phase.getValue()).append(" = \"").append(myPhase).append("\"")
                    .toString());
        }
        if (this.myJavaHeapSize != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(anIndentation)
                    .append(PreUpgradeSuAttributeName.JavaHeapSize.getValue()).append(" = \"").append(myJavaHeapSize)
                    .append("\"").toString());
        }
        if (myForcedPreUpgrade != null) {
            aPrintStream.println(new StringBuffer().append("  ").append(anIndentation)
                    .append(PreUpgradeSuAttributeName.ForcedPreUpgrade.getValue()).append(" = \"")
                    .append(myForcedPreUpgrade).append("\"").toString());
        }
        aPrintStream.println(new StringBuffer().append("  ").append(anIndentation).append(">").toString());
        // All AddJavaLM children print before all RemoveJavaLM children, whatever their order in
        // the document.
        Enumeration addJavaLMs = myAddJavaLM.elements();
        while (addJavaLMs.hasMoreElements()) {
            // The cast requires the vector to hold only AddJavaLM instances. setAddJavaLM accepts
            // any Vector, so other contents throw ClassCastException here and in validate.
            AddJavaLM addJavaLM = (AddJavaLM) addJavaLMs.nextElement();
            addJavaLM.print(aPrintStream, new StringBuffer().append("  ").append(anIndentation).toString());
        }
        Enumeration removeJavaLMs = myRemoveJavaLM.elements();
        while (removeJavaLMs.hasMoreElements()) {
            RemoveJavaLM removeJavaLM = (RemoveJavaLM) removeJavaLMs.nextElement();
            removeJavaLM.print(aPrintStream, new StringBuffer().append("  ").append(anIndentation).toString());
        }
        aPrintStream.println(new StringBuffer().append(anIndentation).append("</")
                .append(InstallStepSubElementName.PreUpgradeSu.getValue()).append(">").toString());
    }

    /**
     * Set all AddJavaLM related for JVM upgrade.
     * 
     * @param A
     *            vector of AddJavaLM instances
     */
    public void setAddJavaLM(Vector aAddJavaLM) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setAddJavaLM(Vector aAddJavaLM)",
                    new StringBuffer().append("aAddJavaLM: ").append(aAddJavaLM).toString());
        }
        // The reference is stored as is, so later changes by the caller show here. The argument
        // must not be null, because print and validate enumerate it.
        this.myAddJavaLM = aAddJavaLM;
    }

    /**
     * Set the Java heapsize.
     * 
     * @param Java
     *            heapsize
     */
    public void setJavaHeapSize(Integer aJavaHeapSize) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setJavaHeapSize(int aJavaHeapSize)",
                    new StringBuffer().append("aJavaHeapSize: ").append(aJavaHeapSize).toString());
        }
        // aJavaHeapSize must not be null. It is stored as decimal text so that validate and print
        // treat it like a parsed attribute.
        myJavaHeapSize = aJavaHeapSize.toString();
    }

    /**
     * Set all RemoveJavaLM related for JVM upgrade.
     * 
     * @param A
     *            vector of RemoveJavaLM instances
     */
    public void setRemoveJavaLM(Vector aRemoveJavaLM) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setRemoveJavaLM(Vector aRemoveJavaLM)",
                    new StringBuffer().append("aRemoveJavaLM: ").append(aRemoveJavaLM).toString());
        }
        // The reference is stored as is. The argument must not be null, because print and validate
        // enumerate it.
        this.myRemoveJavaLM = aRemoveJavaLM;
    }

    /**
     * Set the upgrade logic name for JVM upgrade.
     * 
     * @param Upgrade
     *            logic name
     */
    public void setUpgradeLogicName(String anUpgradeLogicName) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setUpgradeLogicName(String anUpgradeLogicName)",
                    new StringBuffer().append("anUpgradeLogicName: ").append(anUpgradeLogicName).toString());
        }
        // A null argument throws NullPointerException, so this setter cannot clear the value,
        // unlike setForcedPreUpgrade.
        this.myUpgradeLogicName = anUpgradeLogicName.toString();
    }

    /**
     * Set the phase used for JVM upgrade.
     * 
     * @param Phase
     *            (<code>install</code>, <code>verify</code>,
     *            <code>upgrade</code>)
     */
    public void setPhase(String aPhase) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setPhase(String aPhase)",
                    new StringBuffer().append("aPhase: ").append(aPhase).toString());
        }
        // A null argument throws NullPointerException. The value is not checked here; an unlisted
        // phase is only caught by validate, and getPhase maps it to 1.
        this.myPhase = aPhase.toString();
    }

    /**
     * Set the forced pre-upgrade attribute value used for pre-upgrade.
     * 
     * @param Forced
     *            pre-upgrade attribute
     */
    public void setForcedPreUpgrade(String aForcedPreUpgrade) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setForcedPreUpgrade(String aForcedPreUpgrade)",
                    new StringBuffer().append("aForcedPreUpgrade: ").append(aForcedPreUpgrade).toString());
        }
        // Null is accepted here and makes isForcedPreUpgrade return false.
        this.myForcedPreUpgrade = aForcedPreUpgrade;
    }

    /**
     * Validates attributes and sub elements in this instance
     */
    public void validate() throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate( )");
        }
        // All four attributes are checked with aFatalError false. Attribute checks run first, then
        // the sub-element vectors, then each child's own validate.
        PreUpgradeSuAttributeName.UpgradeLogicName.validate(myUpgradeLogicName, super.getLocatorData(), false);
        PreUpgradeSuAttributeName.Phase.validate(myPhase, super.getLocatorData(), false);
        PreUpgradeSuAttributeName.ForcedPreUpgrade.validate(myForcedPreUpgrade, super.getLocatorData(), false);
        PreUpgradeSuAttributeName.JavaHeapSize.validate(myJavaHeapSize, super.getLocatorData(), false);
        PreUpgradeSuSubElementName.AddJavaLM.validate(myAddJavaLM, super.getLocatorData());
        PreUpgradeSuSubElementName.RemoveJavaLM.validate(myRemoveJavaLM, super.getLocatorData());
        Enumeration addJavaLMs = myAddJavaLM.elements();
        while (addJavaLMs.hasMoreElements()) {
            AddJavaLM addJavaLM = (AddJavaLM) addJavaLMs.nextElement();
            addJavaLM.validate();
        }
        Enumeration removeJavaLMs = myRemoveJavaLM.elements();
        while (removeJavaLMs.hasMoreElements()) {
            RemoveJavaLM removeJavaLM = (RemoveJavaLM) removeJavaLMs.nextElement();
            removeJavaLM.validate();
        }
    }

    /**
     * Factory method to create a RemoveJavaLM DocumentObjectInterface.
     * 
     * @param A
     *            String, describing which object to create
     * @param The
     *            list of attributes
     * @param The
     *            locator pointing in the XML file
     * @return The DocumentObjectInterface
     */
    private DocumentObjectInterface createRemoveJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "createRemoveJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                    new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName)
                            .append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ")
                            .append(aLocator).toString());
        }
        // Children are appended in document order. The new child is returned so the parser can
        // hand its own content to it.
        this.myRemoveJavaLM.addElement(new RemoveJavaLM(anAttributeList, aLocator));
        return (RemoveJavaLM) this.myRemoveJavaLM.lastElement();
    }

    /**
     * Factory method to create a AddJavaLM DocumentObjectInterface.
     * 
     * @param A
     *            String, describing which object to create
     * @param The
     *            list of attributes
     * @param The
     *            locator pointing in the XML file
     * @return The DocumentObjectInterface
     */
    private DocumentObjectInterface createAddJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "createAddJavaLM(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                    new StringBuffer().append("aDocumentObjectName: ").append(aDocumentObjectName)
                            .append("\n\tanAttributeList: ").append(anAttributeList).append("\n\taLocator: ")
                            .append(aLocator).toString());
        }
        // The new AddJavaLM is appended in document order and returned as the last element.
        // aDocumentObjectName is used only for tracing.
        this.myAddJavaLM.addElement(new AddJavaLM(anAttributeList, aLocator));
        return (AddJavaLM) this.myAddJavaLM.lastElement();
    }
}
