package se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade;

import java.io.File;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.xml.sax.AttributeList;

import se.elnolia.cello.equipment.suaccess.JvmMoSU_Access;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.mom.EnumLoadModuleLoaderType;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.SwAllocationMoSU_Access;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleFilter;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.loadmodule.LoadModuleMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.repertoire.RepertoireMoData;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;

/**
 * Reads and changes the JVM MO during an upgrade: its administrative class path, heap size,
 * restart, and whether it is connected to repertoires. A class path is an array of LoadModule MOs
 * whose array order is the class path order. The class holds no state of its own.
 */
public final class JvmUpdateHandler {


    /**
     * Default constructor.
     */
    public JvmUpdateHandler() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "JvmUpdateHandler()");

        }
    }


    /**
     * Generates a new Jvm Class Path which is based on aBaseClassPath. This is done by adding
     * and removing load modules to/from the base class path.
     *
     * @param aBaseClassPath The base classpath. If not null, this parameter should be equal to
     *            either 'New' or 'Old'. If null, 'Old' i.e. the current administrative class path
     *            is taken to be the base path.
     *
     * @param anAddLmList A list of attribute lists containing the product data identities of the
     *            load modules that will be added to the base class path. The list can have 0
     *            elements in it.
     *
     * @param anRemoveLmList A list of attribute lists containing the product data identities of
     *            the load modules that is to be removed from the class path. The list can have 0
     *            elements in it.
     *
     * @param anUpgradePackageMO The upgrade package MO for the upgrade package that is being
     *            upgraded.
     *
     * @return The new class path as a ManagedObject array having only elements of type
     *         LoadModuleMO.
     *
     * @exception MoAccessException Access to some of the MOs was denied.
     *
     * @exception Exception Something happened while creating the class path.
     *
     */
    public ManagedObject[] generateJvmClasspath(final String aBaseClassPath,
            final Vector anAddLmList,
            final Vector anRemoveLmList,
            final UpgradePackageMoImpl anUpgradePackageMO) throws MoAccessException, Exception {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "generateJvmClasspath("
                    + "String aBaseClassPath, "
                    + "Vector anAddLmList, "
                    + "Vector anRemoveLmList, "
                    + "UpgradePackageMoImpl anUpgradePackageMO)",
                    "aBaseClassPath: "
                    + aBaseClassPath
                    + "\n\tanAddLmList: "
                    + anAddLmList
                    + "\n\tanRemoveLmList: "
                    + anRemoveLmList
                    + "\n\tanUpgradePackageMO: "
                    + anUpgradePackageMO);

        }

        // null means "Old", the current administrative class path.
        String theBaseClassPath = aBaseClassPath;
        if (theBaseClassPath == null) {
            theBaseClassPath = "Old";
        }

        // This only computes the path and writes nothing to the JVM MO. The base is read even when
        // both lists are empty.
        ManagedObject[] theLoadModuleMOs = createAdmClasspath(theBaseClassPath, anUpgradePackageMO);

        return doAddAndRemoveLm(theLoadModuleMOs, anAddLmList, anRemoveLmList);
    }


    /**
     * Calculates a new administrative class path from the current one and sets it in the JVM MO.
     * The new class path consists of the SU Logic load modules, followed by the added Java load
     * modules and the load modules of the current administrative class path that are not to be
     * removed.
     *
     * @param aSU_LogicLMs The product data identities of the SU Logic Load Modules that will be
     *            put first in the class path.
     *
     * @param anAddJavaLMs The product data identities of the Java Load Modules that is to be
     *            added to the class path. The list can have 0 elements in it.
     *
     * @param aRemoveJavaLMs The product data identities of the Java Load Modules that is to be
     *            removed from the class path. Load modules that can't be found are ignored. The
     *            list can have 0 elements in it.
     *
     * @param anUpgradePackageMO The upgrade package MO for the upgrade package that is being
     *            upgraded.
     *
     * @return The load modules that were removed from the administrative class path.
     *
     * @exception JvmUpdateHandlerException An error happened when modifying the class path.
     *
     */
    public Collection calculateAndSetExistingJvmAdmClassPath(final Collection aSU_LogicLMs,
            final Collection anAddJavaLMs,
            final Collection aRemoveJavaLMs,
            final UpgradeClientInterface anUpgradePackageMO)
    throws JvmUpdateHandlerException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "calculateAndSetExistingJvmAdmClassPath("
                    + "Collection aSU_LogicLMs, "
                    + "Collection anAddJavaLMs, "
                    + "Collection aRemoveJavaLMs, "
                    + "UpgradeClientInterface anUpgradePackageMO)",
                    "aSU_LogicLMs: "
                    + aSU_LogicLMs
                    + "\n\tanAddJavaLMs: "
                    + anAddJavaLMs
                    + "\n\taRemoveJavaLMs: "
                    + aRemoveJavaLMs
                    + "\n\tanUpgradePackageMO: "
                    + anUpgradePackageMO);

        }

        try {

            // The base is always the current adm class path, or the class path fallback inside
            // createAdmClasspath. The "New" base is never used here.
            ManagedObject[] theAdmClassPath = createAdmClasspath("Old",
                    anUpgradePackageMO);

            Collection theSU_LogicLMs = new LinkedList();
            Collection theAddJavaLMs = new LinkedList();
            Collection theRemoveJavaLMs = new LinkedList();

            Iterator anIterator = null;
            ProductNumberAndRevisionInterface theLM_ProdData = null;

            // Every SU Logic and added LM must exist. Otherwise lookupLM_Mo throws, and the whole
            // call fails before the JVM MO is changed.
            anIterator = aSU_LogicLMs.iterator();
            while (anIterator.hasNext()) {
                theLM_ProdData = (ProductNumberAndRevisionInterface) anIterator.next();
                theSU_LogicLMs.add(lookupLM_Mo(theLM_ProdData));
            }

            anIterator = anAddJavaLMs.iterator();
            while (anIterator.hasNext()) {
                theLM_ProdData = (ProductNumberAndRevisionInterface) anIterator.next();
                theAddJavaLMs.add(lookupLM_Mo(theLM_ProdData));
            }

            // Some of the Load Modules to be removed might not exist, those are ignored.
            ManagedObject aLM_Mo = null;
            anIterator = aRemoveJavaLMs.iterator();
            while (anIterator.hasNext()) {
                theLM_ProdData = (ProductNumberAndRevisionInterface) anIterator.next();
                // lookupLM_MoVer2 only tests whether the LM exists. A missing LM is logged and
                // skipped instead of failing the call. The MO that is stored comes from a second
                // lookup through lookupLM_Mo.
                aLM_Mo = lookupLM_MoVer2(theLM_ProdData);
                if (aLM_Mo != null) {
                    theRemoveJavaLMs.add(lookupLM_Mo(theLM_ProdData));
                }
                else {
                    Trace.log1(getClass(),"calculateAndSetExistingJvmAdmClassPath(" 
                            + "Collection aSU_LogicLMs, "
                            + "Collection anAddJavaLMs, "
                            + "Collection aRemoveJavaLMs, "
                            + "UpgradeClientInterface anUpgradePackageMO)",
                            "Couldn't lookup the LM MO that is to be removed from the class path (ignored)"
                            + "\n\ttheLM_ProdData: "
                            + theLM_ProdData);
                }
            }

            // The new path is the SU Logic LMs, then the added Java LMs, then the surviving adm
            // class path entries in their existing order. For example, SU Logic [S], add [N], adm
            // path [A, B] and remove [A] give [S, N, B], and [A] is returned.
            LinkedList theNewClassPath = new LinkedList();
            theNewClassPath.addAll(theSU_LogicLMs);
            theNewClassPath.addAll(theAddJavaLMs);

            Trace.log1(getClass(),"calculateAndSetExistingJvmAdmClassPath("
                    + "Collection aSU_LogicLMs, "
                    + "Collection anAddJavaLMs, "
                    + "Collection aRemoveJavaLMs, "
                    + "UpgradeClientInterface anUpgradePackageMO)",
                    "theSU_LogicLMs: "
                    + theSU_LogicLMs
                    + "\n\ttheAddJavaLMs: "
                    + theAddJavaLMs
                    + "\n\ttheRemoveJavaLMs: "
                    + theRemoveJavaLMs);

            Collection theRemovedJavaLMs = new LinkedList();
            // Adm class path entries are not compared with the SU Logic or added LMs. An LM that
            // is in one of those lists, already in the adm path and not removed therefore appears
            // twice.
            for (int i = 0; i < theAdmClassPath.length; i++) {
                if (!isContaining((LoadModuleMoSU_Access) theAdmClassPath[i], theRemoveJavaLMs)) {
                    theNewClassPath.add(theAdmClassPath[i]);
                }
                else {
                    theRemovedJavaLMs.add(theAdmClassPath[i]);
                }
            }

            ManagedObject[] theNewAdmClassPathArray = (ManagedObject[]) theNewClassPath.toArray(new ManagedObject[theNewClassPath.size()]);

            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20, "calculateAndSetExistingJvmAdmClassPath("
                        + "Collection aSU_LogicLMs, "
                        + "Collection anAddJavaLMs, "
                        + "Collection aRemoveJavaLMs, "
                        + "UpgradeClientInterface anUpgradePackageMO)",
                        "theNewAdmClassPathArray: "
                        + SuLib.toString(theNewAdmClassPathArray));

            }

            // The class path is written in one call after the whole array is built, so any lookup
            // failure above leaves the JVM MO unchanged.
            ServiceFinder.getJvmMO_HandlerInterface().setClassPath(theNewAdmClassPathArray);

            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20,
                        "calculateAndSetExistingJvmAdmClassPath("
                        + "Collection aSU_LogicLMs, "
                        + "Collection anAddJavaLMs, "
                        + "Collection aRemoveJavaLMs, "
                        + "UpgradeClientInterface anUpgradePackageMO)",
                        "RETURNS - "
                        + "theRemovedJavaLMs: "
                        + theRemovedJavaLMs);

            }
            // Holds the adm class path entries that matched, in adm class path order, not the
            // requested remove list.
            return theRemovedJavaLMs;
        }
        catch (JvmMO_HandlerException e) {
            throw new JvmUpdateHandlerException(e.toString());
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    "calculateAndSetExistingJvmAdmClassPath("
                    + "Collection aSU_LogicLMs, "
                    + "Collection anAddJavaLMs, "
                    + "Collection aRemoveJavaLMs, "
                    + "UpgradeClientInterface anUpgradePackageMO)",
                    "aSU_LogicLMs: "
                    + aSU_LogicLMs
                    + "\n\tanAddJavaLMs: "
                    + anAddJavaLMs
                    + "\n\taRemoveJavaLMs: "
                    + aRemoveJavaLMs
                    + "\n\tanUpgradePackageMO: "
                    + anUpgradePackageMO, t);
            throw new JvmUpdateHandlerException(t.toString());
        }
    }


    /**
     * Finds out if aRemoveJavaLMs contains aLM_MOInAdmClassPath. The idea is that aRemoveJavaLMs
     * is a list of load modules that is to be removed from the class path and aLM_MOInAdmClassPath
     * is a load module that is currently among the load modules that is in the administrative
     * class path.
     *
     * @param aLM_MOInAdmClassPath The existing LoadModuleMo for a LoadModuleMO reference that is in
     *            the administrative class path.
     *
     * @param aRemoveJavaLMs LoadModule MOs corresponding to Java Load Modules having such product
     *            number and revisions that is to be removed, if they are present in the
     *            administrative class path.
     *
     * @exception JvmUpdateHandlerException An error happened while comparing the load modules.
     *
     * @return true if aRemoveJavaLMs contains aLM_MOInAdmClassPath, false if it don't.
     *
     */
    private boolean isContaining(final LoadModuleMoSU_Access aLM_MOInAdmClassPath,
            final Collection aRemoveJavaLMs)
    throws JvmUpdateHandlerException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isContaining("
                    + "LoadModuleMoSU_Access aLM_MOInAdmClassPath, "
                    + "Collection aRemoveJavaLMs)",
                    "aLM_MOInAdmClassPath: "
                    + aLM_MOInAdmClassPath
                    + "\n\taRemoveJavaLMs: "
                    + aRemoveJavaLMs);

        }

        try {

            Iterator anIterator = null;
            LoadModuleMoSU_Access theRemoveLM_Mo = null;

            anIterator = aRemoveJavaLMs.iterator();
            while (anIterator.hasNext()) {
                theRemoveLM_Mo = (LoadModuleMoSU_Access) anIterator.next();

                if (Trace.valid(getClass(), 20)) {
                    Trace.debug(getClass(), 20, "isContaining("
                            + "LoadModuleMoSU_Access aLM_MOInAdmClassPath, "
                            + "Collection aRemoveJavaLMs)",
                            "theRemoveLM_Mo: "
                            + theRemoveLM_Mo
                            + "\n\taLM_MOInAdmClassPath: "
                            + aLM_MOInAdmClassPath);

                }

                // Matching uses MO equals, not product number and revision. The scan is linear, so
                // an empty collection gives false.
                if (theRemoveLM_Mo.equals(aLM_MOInAdmClassPath)) {
                    if (Trace.valid(getClass(), 20)) {
                        Trace.debug(getClass(), 20, "isContaining("
                                + "LoadModuleMoSU_Access aLM_MOInAdmClassPath, "
                                + "Collection aRemoveJavaLMs)",
                                "RETURNS - "
                                + "true");

                    }
                    return true;
                }
            }

            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20, "isContaining("
                        + "LoadModuleMoSU_Access aLM_MOInAdmClassPath, "
                        + "Collection aRemoveJavaLMs)",
                        "RETURNS - "
                        + "false");

            }
            return false;
        }
        catch (Throwable t) {
            Trace.error(getClass(),
                    "isContaining("
                    + "Collection aRemoveJavaLMs, "
                    + "ManagedObject[] aLM_MOsInAdmClassPath)",
                    "aRemoveJavaLMs: "
                    + aRemoveJavaLMs
                    + "\n\taRemoveJavaLMs: "
                    + aRemoveJavaLMs, t);
            // Any element that is not a LoadModuleMoSU_Access fails the cast and ends up here.
            throw new JvmUpdateHandlerException(t.toString());
        }
    }


    /**
     * Looks up the LoadModule MO having the given product number and revision.
     * Throws JvmUpdateHandlerException if no such MO is found.
     */
    private ManagedObject lookupLM_Mo(final ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)
    throws JvmUpdateHandlerException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "lookupLM_Mo("
                    + "ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)",
                    "aLM_ProductNumberAndRevision: "
                    + aLM_ProductNumberAndRevision);

        }

        try {

            LoadModuleMoSU_Access theLM_Mo = ServiceFinder.getLoadModuleMO_HandlerInterface().getLoadModule(aLM_ProductNumberAndRevision.getProductNumber(), aLM_ProductNumberAndRevision.getRevision());
            // Unlike in lookupLM_MoVer2, a missing MO is an error here. The exception thrown below
            // is caught by the Throwable clause, traced and wrapped a second time.
            if (theLM_Mo == null) {
                Trace.error(getClass(), "lookupLM_Mo("
                        + "ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)", "No Load Module Mo found for product data: "
                        + aLM_ProductNumberAndRevision);
                throw new JvmUpdateHandlerException("No Load Module Mo found for product data: "
                        + aLM_ProductNumberAndRevision);
            }

            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20, "lookupLM_Mo("
                        + "ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)",
                        "RETURNS theLM_Mo: "
                        + theLM_Mo);

            }
            return theLM_Mo;
        }
        catch (LoadModuleMO_HandlerException e) {
            throw new JvmUpdateHandlerException(e.toString());
        }
        catch (Throwable t) {
            Trace.error(getClass(), "lookupLM_Mo("
                    + "ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)", "Throwable caught", t);
            throw new JvmUpdateHandlerException(t.toString());
        }
    }


    /**
     * Looks up the LoadModule MO having the given product number and revision.
     * Returns null if no such MO is found.
     */
    private ManagedObject lookupLM_MoVer2(final ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)
    throws JvmUpdateHandlerException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "lookupLM_MoVer2("
                    + "ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)",
                    "aLM_ProductNumberAndRevision: "
                    + aLM_ProductNumberAndRevision);

        }

        try {

            LoadModuleMoSU_Access theLM_Mo = ServiceFinder.getLoadModuleMO_HandlerInterface().getLoadModule(aLM_ProductNumberAndRevision.getProductNumber(), aLM_ProductNumberAndRevision.getRevision());

            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20, "lookupLM_Mo("
                        + "ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)",
                        "RETURNS theLM_Mo: "
                        + theLM_Mo);

            }
            // May return null, and callers must check for it.
            return theLM_Mo;
        }
        catch (LoadModuleMO_HandlerException e) {
            throw new JvmUpdateHandlerException(e.toString());
        }
        catch (Throwable t) {
            Trace.error(getClass(), "lookupLM_Mo("
                    + "ProductNumberAndRevisionInterface aLM_ProductNumberAndRevision)", "Throwable caught", t);
            throw new JvmUpdateHandlerException(t.toString());
        }
    }


    /**
     * Generates a new Jvm Class Path based on the 'New' base class path, i.e. the JVM load
     * modules of the upgrade package, and sets it in the JVM MO. No load modules are added or
     * removed.
     *
     * @param aBaseClassPath Only traced, the 'New' base class path is always used.
     *
     * @param anUpgradePackageMO The upgrade package MO for the upgrade package that is being
     *            upgraded.
     *
     * @exception MoAccessException Access to some of the MOs was denied.
     *
     * @exception Exception Something happened while creating or setting the class path.
     *
     */
    public void generateAndSetNewJvmClasspath(final String aBaseClassPath,
            final UpgradeClientInterface anUpgradePackageMO)
    throws MoAccessException, Exception {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "generateJvmClasspath("
                    + "String aBaseClassPath, "
                    + "UpgradeClientInterface anUpgradePackageMO)",
                    "aBaseClassPath: "
                    + aBaseClassPath
                    + "\n\tanUpgradePackageMO: "
                    + anUpgradePackageMO);

        }

        // One empty Vector serves as both lists, and it is only read. Because the base is "New",
        // the class path is set even though nothing is added or removed.
        Vector theVector = new Vector();
        generateAndSetJvmClasspath("New", theVector, theVector, anUpgradePackageMO);
    }


    /**
     * Generates a new Jvm Class Path which is based on aBaseClassPath and sets it in the JVM MO.
     * This is done by adding and removing load modules to/from the base class path.
     *
     * @param aBaseClassPath The base classpath. If not null, this parameter should be equal to
     *            either 'New' or 'Old'. If null, 'Old' i.e. the current administrative class path
     *            is taken to be the base path.
     *
     * @param anAddLmList A list of attribute lists containing the product data identities of the
     *            load modules that will be added to the base class path. The list can have 0
     *            elements in it.
     *
     * @param anRemoveLmList A list of attribute lists containing the product data identities of
     *            the load modules that is to be removed from the class path. The list can have 0
     *            elements in it.
     *
     * @param anUpgradePackageMO The upgrade package MO for the upgrade package that is being
     *            upgraded.
     *
     * @exception MoAccessException Access to some of the MOs was denied.
     *
     * @exception Exception Something happened while creating or setting the class path.
     *
     */
    public void generateAndSetJvmClasspath(final String aBaseClassPath,
            final Vector anAddLmList,
            final Vector anRemoveLmList,
            final UpgradeClientInterface anUpgradePackageMO)
    throws MoAccessException, Exception {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "generateAndSetJvmClasspath("
                    + "String aBaseClassPath, "
                    + "Vector anAddLmList, "
                    + "Vector anRemoveLmList, "
                    + "UpgradeClientInterface anUpgradePackageMO)",
                    "aBaseClassPath: "
                    + aBaseClassPath
                    + "\n\tanAddLmList: "
                    + anAddLmList
                    + "\n\tanRemoveLmList: "
                    + anRemoveLmList
                    + "\n\tanUpgradePackageMO: "
                    + anUpgradePackageMO);

        }

        // null means "Old", as documented.
        String theBaseClassPath = aBaseClassPath;
        if (theBaseClassPath == null) {
            theBaseClassPath = "Old";
        }

        // The class path is only changed if the new base class path is to be used or if
        // there are load modules to add or remove.
        if (theBaseClassPath.equalsIgnoreCase("New") || (anAddLmList.size() != 0) || (anRemoveLmList.size() != 0)) {
            ManagedObject[] theLoadModuleMOs = createAdmClasspath(theBaseClassPath, anUpgradePackageMO);

            ManagedObject[] theClassPathMOs = doAddAndRemoveLm(theLoadModuleMOs, anAddLmList, anRemoveLmList);

            // The class path is set only after it has been fully built, so a failure while
            // building leaves the JVM MO unchanged.
            ServiceFinder.getJvmMO_HandlerInterface().setClassPath(theClassPathMOs);
        }
    }


    /**
     * Creates a class Path which holds references to all the load modules in the administrative
     * classpath (adm classpath), if the current JVM class path is to be used or if
     * 'New' is used as base the JVM load modules of the upgrade package will be used.
     * If that gives no load modules, the class path of the JVM MO is used instead.
     *
     * @param aBaseClassPath The base classpath. If not null, this parameter should be equal to
     *            either 'New' or 'Old'. If null, the current class path is taken to be the base
     *            path.
     *
     * @param anUpgradePackageMO The upgrade package MO for the upgrade package that is being
     *            upgraded.
     *
     * @return A class Path of the administrative classpath, each element in the class path is an
     *         LoadModuleMO representing a load module.
     *
     * @exception MoAccessException Access to the JVM MO was denied.
     *
     */
    private ManagedObject[] createAdmClasspath(final String aBaseClassPath, final UpgradeClientInterface anUpgradePackageMO)
    throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createAdmClasspath ("
                    + "String aBaseClassPath, "
                    + "UpgradeClientInterface anUpgradePackageMO)",
                    "aBaseClassPath: "
                    + aBaseClassPath
                    + "\n\tanUpgradePackageMO: " + anUpgradePackageMO);

        }

        MoFactory aFactory = MoFactoryMgr.instance().lookup("Jvm");
        SingletonMoFactory aSingletonMoFactory = null;

        JvmMoSU_Access anMo = null;
        ManagedObject[] theClassPath = null;

        // Only "New", in any case, selects the package's JVM LMs. "Old" and any other value read
        // the adm class path of the JVM MO.
        if ((aBaseClassPath != null) && (aBaseClassPath.equalsIgnoreCase("New"))) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "createAdmClasspath(String aBaseClassPath)",
                        "New base Class Path is to be set.");

            }
            theClassPath = getJvmLMs(anUpgradePackageMO);
        }
        else {
            // The factory registered as "Jvm" must be a SingletonMoFactory, or this cast throws
            // ClassCastException.
            aSingletonMoFactory = (SingletonMoFactory) aFactory;

            anMo = (JvmMoSU_Access) aSingletonMoFactory.getMo();
            theClassPath = anMo.getAdmClasspath(null);
        }

        // The fallback applies to both bases. If the package gives no JVM LMs, or the adm class
        // path is empty, the MOs are rebuilt from the JVM MO's class path string. That can also
        // give an empty array.
        if (theClassPath.length == 0) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "createAdmClasspath ("
                        + "String aBaseClassPath, "
                        + "UpgradeClientInterface anUpgradePackageMO)",
                        "AdmClasspath = 0");

            }

            aSingletonMoFactory = (SingletonMoFactory) aFactory;
            anMo = (JvmMoSU_Access) aSingletonMoFactory.getMo();
            theClassPath = createAdmClasspathFromClasspath(anMo.getClasspath(null));
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21,
                    "createAdmClasspath (String aBaseClassPath, UpgradeClientInterface anUpgradePackageMO)",
                    "RETURNS - "
                    + SuLib.toString(theClassPath));

        }
        return theClassPath;
    }


    /**
     * Adds and removes load modules to/from the class path.
     *
     * @param aLoadModuleMOs The load modules of the base class path
     * @param anAddLmList The list that holds the Load Modules to be added
     * @param anRemoveLmList The list that holds the Load Modules to be removed
     *
     * @return The load modules of the new class path
     *
     * @exception MoAccessException Access to a MO was denied.
     *
     * @exception Exception Something happens during access to a mo.
     */

    private ManagedObject[] doAddAndRemoveLm(final ManagedObject[] aLoadModuleMOs, final Vector anAddLmList, final Vector anRemoveLmList)
    throws MoAccessException, Exception {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "doAddAndRemoveLm(ManagedObject[] aLoadModules, Vector anAddLmList, Vector anRemoveLmList)");

        }
        // With nothing to add or remove, the base array itself is returned, not a copy, and no MO
        // is looked up.
        if ((anAddLmList.size() == 0) && (anRemoveLmList.size() == 0)) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22,
                        "doAddAndRemoveLm(ManagedObject[] aLoadModules, Vector anAddLmList, Vector anRemoveLmList)",
                        "Classpath will NOT be changed.");

            }

            return aLoadModuleMOs;
        }
        // traceLoadModuleInfo reads the product number and revision of every element even when
        // trace level 22 is off. A MoAccessException can therefore come from here whether or not
        // tracing is on.
        traceLoadModuleInfo("Existing", aLoadModuleMOs);

        // Sized for the case where every entry resolves. Slots left by unresolved entries stay
        // null.
        ManagedObject[] theAddLoadModuleMOs = new ManagedObject[anAddLmList.size()];

        ManagedObject[] theRemoveLoadModuleMOs = new ManagedObject[anRemoveLmList.size()];

        // Find Mo for Load Modules to be added to classpath

        int theIndex = 0;

        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "doAddAndRemoveLm(ManagedObject[] aLoadModules, Vector anAddLmList, Vector anRemoveLmList)",
                    "Add following Load Modules to the class path: ");

        }

        for (int i = 0; i < anAddLmList.size(); i++) {
            // Unresolved entries do not keep their slot. theIndex only advances on a hit, so a
            // miss is overwritten by the next lookup and found MOs are packed to the front. With
            // three entries where the second is not found, the array ends as [A, C, null]. The
            // null tail is skipped by the copy loop below.
            theAddLoadModuleMOs[theIndex] = findLoadModuleRef(((AttributeList) anAddLmList.elementAt(i)));
            if (theAddLoadModuleMOs[theIndex] != null) {
                theIndex += 1;
            }
        }

        traceLoadModuleInfo("Adding", theAddLoadModuleMOs);

        // Find Mo for Load Modules to be removed from classpath
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "doAddAndRemoveLm(ManagedObject[] aLoadModules, Vector anAddLmList, Vector anRemoveLmList)",
                    "Remove following Load Modules from the class path:");

        }
        theIndex = 0;
        for (int i = 0; i < anRemoveLmList.size(); i++) {
            // Same packing as for the added modules: found MOs move to the front, and a tail of
            // null slots is left for each entry that was not found.
            theRemoveLoadModuleMOs[theIndex] = findLoadModuleRef(((AttributeList) anRemoveLmList.elementAt(i)));
            if (theRemoveLoadModuleMOs[theIndex] != null) {
                theIndex += 1;
            }
        }

        traceLoadModuleInfo("Removinging", theRemoveLoadModuleMOs);

        // New class path = added Load Modules followed by the existing ones that are not removed
        Vector theCopyClassPathVector = new Vector();

        // Added modules come first, in the order of anAddLmList. The index in the warning is the
        // array slot. After packing that slot is in the tail, not at the position of the
        // unresolved entry in anAddLmList.
        for (int i = 0; i < theAddLoadModuleMOs.length; i++) {
            if (theAddLoadModuleMOs[i] != null) {
                theCopyClassPathVector.addElement(theAddLoadModuleMOs[i]);
            }
            else {
                Trace.warning(getClass(),
                        "doAddAndRemoveLm(ManagedObject[] aLoadModules, Vector anAddLmList, Vector anRemoveLmList)",
                        "The reference for the Load module to be added to the class path was set to null. It is ignored. addMo["
                        + i
                        + "] = null");

            }
        }

        // Existing modules follow in base order unless they equal a module to remove. They are not
        // checked against the added modules, so a module that is both added and already present
        // appears twice.
        boolean theFound = false;
        int j = 0;
        for (int i = 0; i < aLoadModuleMOs.length; i++) {
            theFound = false;
            for (j = 0; j < theRemoveLoadModuleMOs.length; j++) {
                // Null tail slots in theRemoveLoadModuleMOs never match, because equals with a
                // null argument returns false for a conforming implementation.
                if (aLoadModuleMOs[i].equals(theRemoveLoadModuleMOs[j])) {
                    theFound = true;
                    // When found, go directly to loop exit
                    j = theRemoveLoadModuleMOs.length;
                }
            }
            if (!theFound) {
                theCopyClassPathVector.addElement(aLoadModuleMOs[i]);
                theFound = false;
            }
        }

        // Set New Class Path

        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "doAddAndRemoveLm(ManagedObject[] aLoadModules, Vector anAddLmList, Vector anRemoveLmList)",
                    "New class path to be set via JVM MO");

        }

        // Debug Only
        Enumeration anEnumeration = theCopyClassPathVector.elements();
        // This loop only traces. The returned class path is built from theCopyClassPathVector
        // whatever happens here.
        LoadModuleMoSU_Access aMo = null;

        while (anEnumeration.hasMoreElements()) {

            aMo = (LoadModuleMoSU_Access) anEnumeration.nextElement();

            if ((aMo != null) && Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22,
                        "doAddAndRemoveLm(ManagedObject[] aLoadModules, Vector anAddLmList, Vector anRemoveLmList)",
                        "LoadModule Product No: "
                        + aMo.getProductNumber(null)
                        + ", Revision: "
                        + aMo.getProductRevision(null));

            }
        }

        ManagedObject[] theNewClassPathMOs = new ManagedObject[theCopyClassPathVector.size()];
        theCopyClassPathVector.copyInto(theNewClassPathMOs);

        return theNewClassPathMOs;
    }


    /**
     * Find Load Module Ref according to aProdDataLm. Since aProdDataLm can contain other
     * information than necessary the product data is extracted and used.
     *
     * @param aProdDataLm a Attributelist containing data as Product number and Revision
     *
     * @return Managed Object for LoadModule MO with product number and revision
     * reflecting the ones in aProdDataLm, or null if none was found.
     */
    private ManagedObject findLoadModuleRef(final AttributeList aProdDataLm) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "findLoadModuleRef ( "
                    + "AttributeList aProdDataLm )",
                    "aProdDataLm: "
                    + aProdDataLm);

        }

        // The search is under the singleton SwManagement MO, filtered on product number and
        // revision.
        SingletonMoFactory aSingletonMoFactory = (SingletonMoFactory) MoFactoryMgr.instance().lookup("SwManagement");

        MoIterator aMoResult =
                null;
        ManagedObject theLoadModuleMo = null;

        // getValue on a SAX AttributeList returns null for a missing attribute. An entry without
        // "productNumber" or "revision" therefore passes null to the filter.
        aMoResult = MoRepository.instance().select(// Base object
                aSingletonMoFactory.getMo(),
                // Search Scope
                1, new LoadModuleFilter(
                // Product number
                aProdDataLm.getValue("productNumber"),
                // Revision
                aProdDataLm.getValue("revision")));

        // If several MOs match, only the first is used. No match gives null after an error trace,
        // and callers treat that as not found instead of failing.
        if ((aMoResult != null) && (aMoResult.size() > 0)) {
            theLoadModuleMo = aMoResult.nextMo();
        }
        else {
            // Found no matching
            Trace.error(getClass(),
                    "findLoadModuleRef ( "
                    + "AttributeList aProdDataLm )", "Load Module MO with product number and revision = "
                    + aProdDataLm.getValue("productNumber")
                    + " "
                    + aProdDataLm.getValue("revision")
                    + " not found. The LoadModule might not be created");

        }

        return theLoadModuleMo;
    }


    /**
     * Returns current JVM heap size in bytes.
     *
     * @return The size in bytes.
     *
     * @exception JvmMO_HandlerException The heap size could not be obtained.
     *
     */
    public long getCurrentJavaheapSize() throws JvmMO_HandlerException {
        return ServiceFinder.getJvmMO_HandlerInterface().getJavaHeapSizeInBytes();
    }


    /**
     * Sets the JavaHeapSize attribute in the JVM MO, if the given size is not null.
     *
     * @param axJmpMaxHeapSize The new Java Heap Size.
     *
     * @exception MoAccessException Access to the JVM MO was denied.
     *
     */
    public void setJavaHeapSize(final Integer axJmpMaxHeapSize) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setJavaHeapSize( )");

        }

        // null keeps the current heap size, and no call is made.
        if (axJmpMaxHeapSize != null) {
            ServiceFinder.getJvmMO_HandlerInterface().setJavaHeapSize(axJmpMaxHeapSize);
        }
    }


    /**
     * Waits 5000 milliseconds, flushes the trace and sends a forced restart action to the JVM MO.
     *
     * @exception MoAccessException Access to the JvmMO denied.
     *
     */
    public void doRestartJvm() throws MoAccessException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "doRestartJvm ( )");

        }

        long aNumberOfMilliSecondsToWait = 5000;

        Trace.log1(getClass(), "doRestartJvm ()",
                "Requesting the JVM to be restarted within "
                + aNumberOfMilliSecondsToWait
                + " milliseconds.");

        // The wait comes before the restart request, so the caller is blocked for at least 5000
        // milliseconds.
        TimeHandler.sleep(aNumberOfMilliSecondsToWait);

        // The flush comes before the restart so that the trace written so far reaches the file.
        // Flush failures are ignored so that the restart is requested regardless.
        try {
            Trace.flushToTraceFile();
        }
        catch (Throwable t) {
        }

        // Any MoAccessException from the restart action reaches the caller.
        SingletonMoFactory aSingletonMoFactory = (SingletonMoFactory) MoFactoryMgr.instance().lookup("Jvm");
        ((JvmMoSU_Access) aSingletonMoFactory.getMo()).actionForcedRestart(null);
    }


    /**
     * Resolve if JVM MO is connected. Connected means that at least one repertoire is referenced
     * by the SwAllocation MO that the JVM MO references.
     *
     * @return true if connected
     *
     * @throws JvmUpdateHandlerException Error resolving connected state
     */
    public boolean isJvmConnected() throws JvmUpdateHandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isJvmConnected()");
        }

        try {

            boolean theConnected = false;

            // Get the SwAllocation MO that is referenced by the JVM MO attribute referencedSwAllocation
            SwAllocationMoSU_Access theReferencedSwAllocationMo = ServiceFinder.getJvmMO_HandlerInterface().getReferencedSwAllocationMo();

            // No referenced SwAllocation MO means not connected, and it is not an error.
            if (theReferencedSwAllocationMo != null) {
                // Get all repertoires that are referenced by the SwAllocation MO
                Collection theRepertoireMoData = ServiceFinder.getSwAllocationMO_HandlerInterface().getRepertoiresReferencedBySwAllocation(theReferencedSwAllocationMo);

                if (!theRepertoireMoData.isEmpty()) { // At least one repertoire is connected => JVMMO is connected
                    theConnected = true;
                }
            }

            if (Trace.valid(getClass(), 21)) {
                Trace.debug(getClass(), 21, "isJvmConnected()",
                        "RETURNS - "
                        + theConnected);

            }

            return theConnected;
        }
        catch (Throwable t) {

            Trace.error(getClass(), "isJvmConnected()",
                    "Throwable caught.",
                    t);

            // Every failure, including those from the handler lookups, becomes a
            // JvmUpdateHandlerException.
            throw new JvmUpdateHandlerException("Class name: "
                    + getClass().getName()
                    + "\n\tMethod: isJvmConnected()"
                    + "\n\tThrowable caught."
                    + "\n\tThrowable data: "
                    + t);

        }
    }


    /**
     * Returns all [JVM LMs in connected JVM] or [if Jvm not connected  - JVM_LM from UCF], in the order given by the ucf.
     *
     * @param anUpgradePackageMo The upgrade package MO that will be upgraded.
     *
     * @return load modules of type JVM that are from connected repertoires in the order given by the ucf
     */
    public ManagedObject[] getJvmLMs(final UpgradeClientInterface anUpgradePackageMo) throws JvmUpdateHandlerException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getJvmLMs("
                    + "UpgradeClientInterface anUpgradePackageMo)",
                    "anUpgradePackageMo: "
                    + anUpgradePackageMo);
        }

        // DocumentObjectProxyInterface is needed when accessing the UCF, it is released in the finally block
        DocumentObjectProxyInterface theDocumentObjectProxyInterface = null;
        try {
            try {

                Collection theLoadModuleColl = new LinkedList();

                // isJvmConnected reads the referenced SwAllocation MO itself, and the same lookup
                // is repeated below.
                if(isJvmConnected()) { // JvmMO referenced repertoires LMs == connected JVM LM from UCF
                    Trace.log1(getClass(), "getJvmLMs(UpgradeClientInterface anUpgradePackageMo)",
                            "The Jvm Mo is connected i.e. only connected load modules are of interest.");

                    // Get the SwAllocation MO that is referenced by the JVM MO attribute referencedSwAllocation
                    SwAllocationMoSU_Access theReferencedSwAllocationMo //
                    = ServiceFinder.getJvmMO_HandlerInterface().getReferencedSwAllocationMo();

                    // If the reference is null at this point, the result is an empty array even
                    // though isJvmConnected returned true.
                    if ((theReferencedSwAllocationMo != null)) {
                        // Get all repertoires that are referenced by the SwAllocation MO
                        Collection theRepertoireMoData = ServiceFinder.getSwAllocationMO_HandlerInterface().getRepertoiresReferencedBySwAllocation(theReferencedSwAllocationMo);
                        Iterator theIterator = null;
                        RepertoireMoData theRepertoireMoData2 = null;

                        Collection theRepertoireNames = new LinkedList();

                        theIterator = theRepertoireMoData.iterator();
                        while (theIterator.hasNext()) {
                            theRepertoireMoData2 = (RepertoireMoData) theIterator.next();
                            theRepertoireNames.add(theRepertoireMoData2.repertoireMo.getName(null));
                        }

                        // The UCF path comes from the package MO. Only its Repertoire element is
                        // parsed.
                        theDocumentObjectProxyInterface = getDocumentObjectProxyInterface(anUpgradePackageMo, new File(anUpgradePackageMo.getUpgradeControlFilePath(null)));
                        // Product data of the LMs that the UCF connects to the repertoires
                        // referenced by the JVM's SwAllocation MO.
                        Collection theAllProductData = theDocumentObjectProxyInterface.getRepertoiresProxyInterface().getProductNumberAndRevisionsOfAllLoadModulesConnectedToRepertoires(theRepertoireNames);

                        LoadModuleMO_HandlerInterface theLoadModuleMO_HandlerInterface = ServiceFinder.
                        getLoadModuleMO_HandlerInterface();

                        // Keeps only the product data that belong to JVM LMs of the package, in
                        // the package's order.
                        theAllProductData = sortJVM_LMsAccordingToOrderInUCF(theLoadModuleMO_HandlerInterface, theAllProductData, anUpgradePackageMo);

                        theLoadModuleColl = theLoadModuleMO_HandlerInterface.getLoadModules(theAllProductData);
                    }
                }
                else {
                    Trace.log1(getClass(), "getOtherLMs(UpgradeClientInterface anUpgradePackageMo)",
                            "The Jvm Mo is not connected i.e. all load modules of"
                            + " type JVM are of interest.");
                    // When not connected, this takes every LM in the package's load module list
                    // that passes the type filter, in the order the handler returns them. It uses
                    // the same type value as sortJVM_LMsAccordingToOrderInUCF.
                    ManagedObject[] theLoadModuleColl2 = ServiceFinder.getLoadModuleMO_HandlerInterface().getLoadModulesOfType(anUpgradePackageMo.getLoadModuleList(null),
                            EnumLoadModuleLoaderType.JVM);
                    for (int i = 0; i < theLoadModuleColl2.length; i++) {
                        theLoadModuleColl.add(theLoadModuleColl2[i]);
                    }
                }
                ManagedObject[] theJvm_LMs = (ManagedObject[]) theLoadModuleColl.toArray(new ManagedObject[theLoadModuleColl.size()]);

                if (Trace.valid(getClass(), 21)) {
                    Trace.debug(getClass(), 21, "getJvmLMs()",
                            "RETURNS - "
                            + SuLib.toString(theJvm_LMs));
                }

                return theJvm_LMs;
            }
            catch (Throwable t) {
                Trace.error(getClass(), "getJvmLMs()",
                        "Throwable caught.",
                        t);

                // A JvmUpdateHandlerException from isJvmConnected or the sort is wrapped again
                // here.
                throw new JvmUpdateHandlerException("Class name: "
                        + getClass().getName()
                        + "\n\tMethod: getJvmLMs()"
                        + "\n\tThrowable caught."
                        + "\n\tThrowable data: "
                        + t);

            }
        }
        finally {
            // This runs on success and on failure, so the parsed document is removed on every path
            // that created it. On the not-connected path the proxy stays null.
            removeDocumentObject(theDocumentObjectProxyInterface);
        }
    }


    /**
     * Keeps those JVM load modules of the upgrade package, in their order, whose product number
     * and revision are among aProductNumberAndRevisionsOfAllLMsInRepertoires.
     *
     * @param aLoadModuleMO_HandlerInterface, will provide functionallity needed to handle the JVM LMs
     * @param aProductNumberAndRevisionsOfAllLMsInRepertoires The product numbers and revisions of all the
     *            load modules in the repertoires that are connected to the JVM MO.
     *
     * @param anUpgradePackageMo, will provide the load module list of the upgrade package
     *
     * @return the product numbers and revisions of the JVM load modules of the upgrade package that
     *         are in aProductNumberAndRevisionsOfAllLMsInRepertoires, in the order of the upgrade package
     *
     * @throws JvmUpdateHandlerException some general error sorting
     */
    private Collection sortJVM_LMsAccordingToOrderInUCF(final LoadModuleMO_HandlerInterface aLoadModuleMO_HandlerInterface,
            final Collection aProductNumberAndRevisionsOfAllLMsInRepertoires,
            final UpgradeClientInterface anUpgradePackageMo) throws JvmUpdateHandlerException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "sortJVM_LMsAccordingToOrderInUCF (" +
                    "LoadModuleMO_HandlerInterface aLoadModuleMO_HandlerInterface," +
                    " Collection aProductNumberAndRevisionsOfAllLMsInRepertoires," +
                    " UpgradeClientInterface anUpgradePackageMo )",
                    "aLoadModuleMO_HandlerInterface: "
                    + aLoadModuleMO_HandlerInterface
                    + "\n\taProductNumberAndRevisionsOfAllLMsInRepertoires: "
                    + aProductNumberAndRevisionsOfAllLMsInRepertoires
                    + "\n\tanUpgradePackageMo: " + anUpgradePackageMo);

        }

        try {

            // All JVM LMs of the upgrade package
            ManagedObject[] theJvmLMs = aLoadModuleMO_HandlerInterface.getLoadModulesOfType(anUpgradePackageMo.getLoadModuleList(null),
                    EnumLoadModuleLoaderType.JVM);

            Collection theJvm_LMs = new LinkedList();
            for (int i = 0; i < theJvmLMs.length; i++) {
                theJvm_LMs.add(theJvmLMs[i]);
            }

            Collection theProductNumberAndRevisionsForAllJVM_LMs = aLoadModuleMO_HandlerInterface.getProductNumberAndRevisionsForLoadModules(theJvm_LMs);

            // Wrapped in ProductNumbersAndRevisions for its contains check.
            ProductNumbersAndRevisions theProductNumberAndRevisionsOfJvmLMsInUcfPNARs = new ProductNumbersAndRevisions(new Vector(aProductNumberAndRevisionsOfAllLMsInRepertoires));

            Collection theJvmLMsInUCF = new LinkedList();

            Iterator theIterator = theProductNumberAndRevisionsForAllJVM_LMs.iterator();
            ProductNumberAndRevision theProductNumberAndRevision = null;
            while (theIterator.hasNext()) {
                theProductNumberAndRevision = (ProductNumberAndRevision) theIterator.next();
                // The loop runs over the package's JVM LMs, so the output keeps the package's
                // order, not the repertoire order. For example, package JVM LMs [A, B, C] with
                // repertoire data {C, A} give [A, C]. Repertoire entries that are not JVM LMs of
                // the package are dropped.
                if (theProductNumberAndRevisionsOfJvmLMsInUcfPNARs.contains(theProductNumberAndRevision)) {
                    theJvmLMsInUCF.add(theProductNumberAndRevision);
                }
            }

            if (Trace.valid(getClass(), 21)) {
                Trace.debug(getClass(), 21,
                        "sortJVM_LMsAccordingToOrderInUCF ("
                        + "LoadModuleMO_HandlerInterface aLoadModuleMO_HandlerInterface,"
                        + " Collection aProductNumberAndRevisionsOfAllLMsInRepertoires,"
                        + " UpgradeClientInterface anUpgradePackageMo )",
                        "RETURNS - "
                        + theJvmLMsInUCF);

            }

            // Returns product number and revision data, not MOs. getJvmLMs turns them into MOs.
            return theJvmLMsInUCF;
        }
        catch (Throwable t) {
            Trace.error(
                    getClass(),
                    "sortJVM_LMsAccordingToOrderInUCF ("
                    + "LoadModuleMO_HandlerInterface aLoadModuleMO_HandlerInterface,"
                    + " Collection aProductNumberAndRevisionsOfAllLMsInRepertoires,"
                    + " UpgradeClientInterface anUpgradePackageMo )",
                    "aLoadModuleMO_HandlerInterface: "
                    + aLoadModuleMO_HandlerInterface
                    + "\n\taProductNumberAndRevisionsOfAllLMsInRepertoires: "
                    + aProductNumberAndRevisionsOfAllLMsInRepertoires
                    + "\n\tanUpgradePackageMo: "
                    + anUpgradePackageMo
                    + "\n\tThrowable caught.",
                    t);

            throw new JvmUpdateHandlerException("Class name: "
                    + getClass().getName()
                    + "\n\taLoadModuleMO_HandlerInterface: "
                    + aLoadModuleMO_HandlerInterface
                    + "\n\taProductNumberAndRevisionsOfAllLMsInRepertoires: "
                    + aProductNumberAndRevisionsOfAllLMsInRepertoires
                    + "\n\tanUpgradePackageMo: "
                    + anUpgradePackageMo
                    + "\n\tThrowable caught."
                    + "\n\tThrowable data: "
                    + t);

        }
    }


    /*
     * Returns current ucf content.
     * @param anUpgradePackageMo The upgrade package MO that will be upgraded.
     *
     * @return document object proxy of the ucf
     * @throws UpgradeControlFileNotFoundException the ucf could not be found
     *
     * @throws UpgradeControlFileParserException the parsing of the ucf failed
     *
     * @throws ParserFactoryException general ucf parsing error
     */
    private DocumentObjectProxyInterface getDocumentObjectProxyInterface(final UpgradeClientInterface anUpgradePackageMo,
            final File anUpgradeControlFile) throws UpgradeControlFileNotFoundException,
            UpgradeControlFileParserException,
            ParserFactoryException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "getDocumentObjectProxyInterface (" +
                    "UpgradeClientInterface anUpgradePackageMo," +
                    " File anUpgradeControlFile)",
                    "anUpgradePackageMo: "
                    + anUpgradePackageMo
                    + "\n\tanUpgradeControlFile: "
                    + SuLib.toString(anUpgradeControlFile));
        }

        UpgradeControlFileParserFactory theFactory = UpgradeControlFileParserFactory.instance();
        MainElementHolder theMainElemtnsToParseItems = new MainElementHolder();
        // Only the Repertoire main element is requested from the parser.
        theMainElemtnsToParseItems.add(MainElementName.Repertoire);
        ParserKeyInformation theParserKeyInformation = theFactory.parseMainElements(anUpgradeControlFile.getAbsolutePath(), theMainElemtnsToParseItems, false);

        // anUpgradePackageMo is only traced here. The document comes from the parsed file.
        return new DocumentObjectProxy(theFactory.getDocumentObjectForUpgradePackage(theParserKeyInformation));
    }


    /**
     * Removes the document object the parser factory holds for the package named by the proxy's
     * product number and revision. null is ignored, so this can run from a finally block before
     * the proxy was created.
     */
    private void removeDocumentObject(final DocumentObjectProxyInterface aDocumentObjectProxyInterface) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "removeDocumentObject (" +
                    "DocumentObjectProxyInterface aDocumentObjectProxyInterface)",
                    "aDocumentObjectProxyInterface: "
                    + aDocumentObjectProxyInterface);
        }

        if (aDocumentObjectProxyInterface != null) {
            UpgradeControlFileParserFactory theFactory = UpgradeControlFileParserFactory.instance();
            theFactory.removeDocumentObjectForUpgradePackage(aDocumentObjectProxyInterface.getProductDataProxyInterface().getNumber(),
                    aDocumentObjectProxyInterface.getProductDataProxyInterface().getRevision());
        }
    }


    /**
     * Creates a class path with loaded module MOs that is to be found
     * in the classpath given by the argument.
     *
     * @param aClassPath The classpath from the JVM MO.
     *
     * @exception MoAccessException Access a MO was denied.
     *
     * @return A class path with loaded load modules.
     */
    private ManagedObject[] createAdmClasspathFromClasspath(String aClassPath) throws MoAccessException {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "createAdmClasspathFromClasspath ( String aClassPath )",
                    "aClassPath: "
                    + aClassPath);

        }

        // A null or empty class path gives an empty array. Callers use that as an empty base class
        // path.
        if (aClassPath == null) {
            return new ManagedObject[0];
        }

        if (aClassPath.length() == 0) {
            return new ManagedObject[0];
        }

        // Divide the classpath into file names
        Vector theFileNames = new Vector(8);

        int theLastStartingPoint = 0;

        // Both indexes start at the first ':'. If there is none, both are -1, the block below is
        // skipped, and the final substring(-1 + 1) takes the whole string as the only file name.
        int theStartPoint = theLastStartingPoint = aClassPath.indexOf(":");

        if (theStartPoint != -1) {
            theFileNames.addElement(aClassPath.substring(0, theStartPoint));

            int theEndPoint = 0;
            int theLength = aClassPath.length();

            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22,
                        "createAdmClasspathFromClasspath(String aClassPath)",
                        "length "
                        + theLength
                        + aClassPath.substring(0, theStartPoint));

            }

            // Each pass takes the text between the previous ':' and the next one. For
            // "a.jar:b.jar:c.jar", "a.jar" is taken above, "b.jar" here and "c.jar" after the
            // loop. Adjacent or trailing ':' give empty file names, which are kept and looked up
            // like any other.
            while (((theStartPoint = aClassPath.indexOf(":", theLastStartingPoint + 1)) != -1) && (theStartPoint < theLength)) {
                theFileNames.addElement(aClassPath.substring(theLastStartingPoint + 1, theStartPoint));
                theLastStartingPoint = theStartPoint;
            }
        }

        // The text after the last ':' is always added, or the whole string when there is no ':'. A
        // non-empty class path therefore gives at least one file name.
        theFileNames.addElement(aClassPath.substring(theLastStartingPoint + 1));

        // Convert the file name into Mo references.
        Vector theLoadModuleRefs = new Vector(theFileNames.size());

        for (int i = 0; i < theFileNames.size(); i++) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22,
                        "createAdmClasspathFromClasspath ( String aClassPath )",
                        "filepath "
                        + theFileNames.elementAt(i));

            }
            String theFilePath = (String) theFileNames.elementAt(i);

            // A fresh iteration over all LoadModule MOs is taken for every file name, because the
            // previous one has been run to its end.
            MoIterator theLoadModuleMos = MoRepository.instance().lookupType("LoadModule");
            LoadModuleMoSU_Access aLoadModuleSUAccessMo = null;

            if (theLoadModuleMos != null) {
                while (theLoadModuleMos.hasMoreElements()) {
                    aLoadModuleSUAccessMo = (LoadModuleMoSU_Access) theLoadModuleMos.nextMo();
                    // File paths are compared as exact strings. Every MO with this path is added,
                    // so the result follows the class path order, drops names that have no MO, and
                    // can hold more than one MO for the same name.
                    if (aLoadModuleSUAccessMo.getLoadModuleFilePath(null).equals(theFilePath)) {
                        if (Trace.valid(getClass(), 22)) {
                            Trace.debug(getClass(), 22,
                                    "createAdmClasspathFromClasspath ( String aClassPath )",
                                    "Found a matching load module.");

                        }

                        theLoadModuleRefs.addElement(aLoadModuleSUAccessMo);
                    }
                }
            }
        }

        ManagedObject[] theLoadModuleMOs = new ManagedObject[theLoadModuleRefs.size()];
        theLoadModuleRefs.copyInto(theLoadModuleMOs);

        return theLoadModuleMOs;
    }


    /**
     * Trace print all the Load Modules in array aLoadModules
     *
     *
     * @param aType In appendage "Existing Class Path"<type> for examples
     * Add Existing Class Path 	or
     * Remove Existing Class Path
     *
     * @param aLoadModules Array with ManagedObject
     *
     * @exception MoAccessException Accessing a Mo wasn't allowed
     */

    private void traceLoadModuleInfo(final String aType, final ManagedObject[] aLoadModules) throws MoAccessException {
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22,
                    "traceLoadModuleInfo(String aType, ManagedObject[] aLoadModules)",
                    "Class Path: "
                    + aType);

        }

        String theProductNr = null;
        String theRevision = null;
        for (int i = 0; i < aLoadModules.length; i++) {
            // Null elements are expected, because doAddAndRemoveLm passes arrays whose unresolved
            // tail is null.
            if (aLoadModules[i] != null) {
                theProductNr = ((LoadModuleMoSU_Access) aLoadModules[i]).getProductNumber(null);
                theRevision = ((LoadModuleMoSU_Access) aLoadModules[i]).getProductRevision(null);

                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22,
                            "traceLoadModuleInfo(String aType, ManagedObject[] aLoadModules)",
                            "LoadModule Product No: "
                            + theProductNr
                            + ", Revision: "
                            + theRevision);

                }
            }
            else if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22,
                        "traceLoadModuleInfo(String aType, ManagedObject[] aLoadModules)",
                        "loadModule["
                        + i
                        + "]= null");

            }
        }
    }
}
