/*
 * Applies one from/to value substitution, described by a Value, to the load module part of a
 * parsed upgrade package. execute picks a target from the Value's element path. A collector then
 * walks aDOUP.getLoadModules() to gather the ProductData, MoDataLM or InstallLM objects. The
 * matching transform method rewrites the named attribute in place on each of them. An attribute is
 * replaced only when its current value is non-null and equals the from value; every other value is
 * left as it was, and ProductData rewriting is handed to the inherited base method.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM_AttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_AttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class LoadModuleTransformer
    extends
        ProductDataTransformerBase {

    public static final String ProductDataPath = "UpgradePackage/LoadModule/ProductData";
    public static final String MoDataLM_PATH = "UpgradePackage/LoadModule/MoDataLM";
    /**
     * Differs from MoDataLM_PATH only in the case of one letter; because String.equals is
     * case-sensitive, execute tests both spellings and sends either one to the same MoDataLM
     * handling.
     */
    public static final String ModataLM_PATH = "UpgradePackage/LoadModule/ModataLM";
    public static final String InstallLM_PATH = "UpgradePackage/LoadModule/InstallLM";

    /**
     * Dispatches on exact, case-sensitive path equality. A path matching none of the four
     * constants is logged at info level and changes nothing, and the call still returns normally.
     * Example: the path UpgradePackage/LoadModule/InstallLM goes to transformInstallLM_Attribute.
     */
    public void execute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        // The debug text is only concatenated when Trace.valid reports level 20 for this class, so
        // the string building stays off the path when that level is not enabled.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)" + "aTransformValueElement: " + aTransformValueElement
                + "\n\taDOUP: " + aDOUP);
        }

        if (aTransformValueElement.getElementPath().equals(ProductDataPath)) {
            transformProductDataAttribute(aTransformValueElement, aDOUP);
        } else if (aTransformValueElement.getElementPath().equals(MoDataLM_PATH) || aTransformValueElement.getElementPath().equals(ModataLM_PATH)) {
            transformMoDataLM_Attribute(aTransformValueElement, aDOUP);
        } else if (aTransformValueElement.getElementPath().equals(InstallLM_PATH)) {
            transformInstallLM_Attribute(aTransformValueElement, aDOUP);
        } else {
            Trace.info(getClass(), "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "Unexpected element path has been specified which is ignored" + "\n\tUCF Element path: "
                + aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: " + aTransformValueElement.getAttributeName() + "\n\tUCF From value: "
                + aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo());
        }
    }

    private void transformProductDataAttribute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "transformProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                "aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
        }

        // The second argument is a Collection, so this call resolves to the inherited (Value,
        // Collection) overload and does not call this method again.
        transformProductDataAttribute(aTransformValueElement, getProductDatas(aDOUP));
    }

    /**
     * Collects into a HashSet, so ProductData objects that are equal to each other are kept once
     * and rewritten once, and iteration order is not defined. With no load modules the set is
     * empty and the later rewrite does nothing.
     */
    private Collection getProductDatas(final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductDatas(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
        }

        //
        // Get all ProductData instances of the load modules in UpgradePackage
        //
        Collection lProductDatas = new HashSet();
        Iterator lIterator = aDOUP.getLoadModules().iterator();
        LoadModule lLoadModule = null;
        while (lIterator.hasNext()) {
            lLoadModule = (LoadModule)lIterator.next();
            lProductDatas.add(lLoadModule.getProductData());
        }

        return lProductDatas;
    }

    /**
     * Changes MoDataLM objects in place and returns nothing; the caller sees the effect only
     * through the package object.
     */
    private void transformMoDataLM_Attribute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "transformMoDataLM_Attribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "aTransformValueElement: "
                + aTransformValueElement + "\n\taDOUP: " + aDOUP);
        }

        //
        // Transform attribute on all MoDataLM instances in DOUP
        //
        Iterator lIterator = getMoDataLMs(aDOUP).iterator();

        MoDataLM lLoadLM = null;
        while (lIterator.hasNext()) {
            lLoadLM = (MoDataLM)lIterator.next();

            // The attribute name is checked against four MoDataLM_AttributeName values inside the
            // loop, so an unknown name is logged once per MoDataLM, and not at all when there are
            // none. Example: with the LoaderName value as the name, from X and to Y, a MoDataLM
            // with loader name X becomes Y, and one holding Z or null is left alone.
            if (aTransformValueElement.getAttributeName().equals(MoDataLM_AttributeName.LoaderName.getValue())) {
                // The null check comes first because the comparison calls equals on the current
                // value; since the current value is the receiver, a null from value never matches
                // anything.
                if (lLoadLM.getLoaderName() != null && lLoadLM.getLoaderName().equals(aTransformValueElement.getFrom())) {
                    lLoadLM.setLoaderName(aTransformValueElement.getTo());
                }
            } else if (aTransformValueElement.getAttributeName().equals(MoDataLM_AttributeName.OseProgramLoadClass.getValue())) {
                if (lLoadLM.getOseProgramLoadClass() != null && lLoadLM.getOseProgramLoadClass().equals(aTransformValueElement.getFrom())) {
                    lLoadLM.setOseProgramLoadClass(aTransformValueElement.getTo());
                }
            } else if (aTransformValueElement.getAttributeName().equals(MoDataLM_AttributeName.Preload.getValue())) {
                if (lLoadLM.getPreload() != null && lLoadLM.getPreload().equals(aTransformValueElement.getFrom())) {
                    lLoadLM.setPreload(aTransformValueElement.getTo());
                }
            } else if (aTransformValueElement.getAttributeName().equals(MoDataLM_AttributeName.MaxExecInstancesNode.getValue())) {
                if (lLoadLM.getMaxExecInstancesNode() != null && lLoadLM.getMaxExecInstancesNode().equals(aTransformValueElement.getFrom())) {
                    lLoadLM.setMaxExecInstancesNode(aTransformValueElement.getTo());
                }
            } else {
                Trace.info(getClass(), "transformMoDataLM_Attribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "Unexpected attribute (ignored)"
                    + "\n\tElement path: " + aTransformValueElement.getElementPath() + "\n\tAttribute name: " + aTransformValueElement.getAttributeName() + "\n\tFrom value: "
                    + aTransformValueElement.getFrom() + "\n\tTo value: " + aTransformValueElement.getTo());
            }
        }
    }

    /**
     * Uses the same matching rule as for MoDataLM, but Directory is the only attribute handled
     * here. Any other name is logged once per InstallLM and ignored.
     */
    private void transformInstallLM_Attribute(final Value aTransformValueElement, final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "transformInstallLM_Attribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "aTransformValueElement: "
                + aTransformValueElement + "\n\taDOUP: " + aDOUP);
        }

        //
        // Transform attribute on all InstallLM instances in DOUP
        //
        Iterator lIterator = getInstallLMs(aDOUP).iterator();

        InstallLM lLoadLM = null;
        while (lIterator.hasNext()) {
            lLoadLM = (InstallLM)lIterator.next();

            if (aTransformValueElement.getAttributeName().equals(InstallLM_AttributeName.Directory.getValue())) {
                // Example: from a to b replaces a Directory of a with b; a Directory of c stays c.
                if (lLoadLM.getDirectory() != null && lLoadLM.getDirectory().equals(aTransformValueElement.getFrom())) {
                    lLoadLM.setDirectory(aTransformValueElement.getTo());
                }
            } else {
                Trace.info(getClass(), "transformInstallLM_Attribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "Unexpected attribute (ignored)"
                    + "\n\tElement path: " + aTransformValueElement.getElementPath() + "\n\tAttribute name: " + aTransformValueElement.getAttributeName() + "\n\tFrom value: "
                    + aTransformValueElement.getFrom() + "\n\tTo value: " + aTransformValueElement.getTo());
            }
        }

    }

    /**
     * Uses a LinkedList, so it keeps one entry per load module in load module order, duplicates
     * included, unlike the HashSet used for ProductData.
     */
    private Collection getMoDataLMs(final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getMoDataLMs(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
        }

        //
        // Get all MoDataLM instances in UpgradePackage
        //
        Iterator lIterator = aDOUP.getLoadModules().iterator();
        Collection lMoDataLMs = new LinkedList();
        LoadModule lLoadModule = null;
        while (lIterator.hasNext()) {
            lLoadModule = (LoadModule)lIterator.next();
            lMoDataLMs.add(lLoadModule.getMoDataLM());
        }

        return lMoDataLMs;
    }

    /**
     * getInstallLM returns a collection per load module, and addAll flattens these into one list.
     * A load module with several InstallLM entries contributes all of them, and one with an empty
     * collection contributes none.
     */
    private Collection getInstallLMs(final DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getInstallLMs(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
        }

        //
        // Get all InstallLM instances in UpgradePackage
        //
        Iterator lIterator = aDOUP.getLoadModules().iterator();
        Collection lInstallLMs = new LinkedList();
        LoadModule lLoadModule = null;
        while (lIterator.hasNext()) {
            lLoadModule = (LoadModule)lIterator.next();
            lInstallLMs.addAll(lLoadModule.getInstallLM());
        }

        return lInstallLMs;
    }

}
