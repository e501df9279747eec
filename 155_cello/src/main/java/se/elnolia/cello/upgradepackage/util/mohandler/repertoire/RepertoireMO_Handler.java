/*
 * Reads and changes the Repertoire MOs under SwManagement, and reads the upgrade control file for
 * the repertoires and repertoire replacements of the upgrade. Creation, deletion and the
 * isInstalled flag run through Transaction: a Control is created, its Coordinator is passed to
 * each MO call, and the Control is committed, or rolled back when anything throws. Most read
 * methods pass a null coordinator to the MOs. MOs are looked up through MoRepository, and the
 * PiuType and LoadModule MOs named by the UCF are resolved through ServiceFinder's handlers. Every
 * caught Throwable is traced and rethrown as a RepertoireMO_HandlerException by exception().
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.swmanagement.mom.EnumPiuRole;
import se.elnolia.cello.swmanagement.mom.Repertoire;
import se.elnolia.cello.swmanagement.suaccess.ExtendedLoadModuleRefInfo;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeLoadListInfo;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeRefInfo;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.LoadModuleRef;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.explicitreplacement.RepertoireReplacementInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradeReplacement;
import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * The upgrade's access to the Repertoire MOs under SwManagement=1: their load lists, the PiuType
 * MOs these name and the LoadModule MOs they load. Made with an upgrade control file (UCF) and the
 * upgrade case, it creates the Repertoires that the UCF describes, named by their name, and reads
 * the UCF's repertoire replacements of that case.
 */
public class RepertoireMO_Handler implements RepertoireMO_HandlerInterface
{
    /**
     * Path of the UCF, made absolute on each parse; only createRepertoireMOsAccordingToUCF and
     * getExplicitReplacementInformationForRepertoires read it, through parseUCF.
     */
    private final String myUCF_Path;
    /**
     * Label of the upgrade case whose repertoire replacements
     * getExplicitReplacementInformationForRepertoires reads.
     */
    private final String myUpgradeCaseLabel;

    /**
     * Leaves both fields null, so parseUCF's new File(null) throws NullPointerException, which the
     * callers wrap; with this constructor only the methods that work on MOs alone can succeed.
     */
    public RepertoireMO_Handler(MO_HandlerFactoryInterface aFactory)
    {
        this(null, null);
    }

    public RepertoireMO_Handler(String anUCF_Path, String anUpgradeCaseLabel)
    {
        myUCF_Path = anUCF_Path;
        myUpgradeCaseLabel = anUpgradeCaseLabel;
    }

    /**
     * Creates a Repertoire MO for each Repertoire of the UCF, each in a transaction of its own,
     * with the UCF's load lists; the repertoires before the upgrade (aRepertoireMoDatas) are only
     * traced.
     */
    public void createRepertoireMOsAccordingToUCF(Vector aRepertoireMoDatas) throws RepertoireMO_HandlerException
    {
        Trace.log1(getClass(), "createRepertoireMOsAccordingToUCF(Vector aRepertoireMoDatas)",
            "UCF: " + myUCF_Path + ", repertoires before: " + aRepertoireMoDatas);
        // Holds the open transaction of the current repertoire and is null between repertoires, so
        // the catch rolls back only the repertoire being created; repertoires committed before a
        // failure stay in place.
        Control control = null;
        try {
            // Parses the UCF for its Repertoire element only; a parse failure throws before any
            // transaction is opened.
            Iterator it = parseUCF(MainElementName.Repertoire).getRepertoiresProxyInterface().getRepertoires().iterator();
            while (it.hasNext()) {
                se.elnolia.cello.upgradepackage.parser.dom.repertoire.Repertoire theRepertoire =
                    (se.elnolia.cello.upgradepackage.parser.dom.repertoire.Repertoire) it.next();
                // One transaction per repertoire, so the MO and its load lists are committed
                // together.
                control = Transaction.create();
                Coordinator coordinator = Transaction.getCoordinator(control);
                AttrListImpl attributes = new AttrListImpl(2);
                attributes.addElement(Repertoire.NAME, theRepertoire.getName());
                // A repertoire without information gets an empty INFO string rather than null.
                attributes.addElement(Repertoire.INFO, theRepertoire.getInformation() == null ? "" : theRepertoire.getInformation());
                // Creates the MO as a child of the singleton SwManagement MO, named by the
                // repertoire's name, inside the transaction.
                RepertoireMoSU_Access theMo = (RepertoireMoSU_Access) MoFactoryMgr.instance().lookup(Repertoire.TYPE_NAME).createMo(
                    ((SingletonMoFactory) MoFactoryMgr.instance().lookup("SwManagement")).getMo(), attributes,
                    theRepertoire.getName(), null, coordinator);
                // Any PiuType or load module of the load lists that cannot be resolved throws
                // here, before commit, so that repertoire is rolled back.
                theMo.setPiuTypeLoadListInfos(getPiuTypeLoadListInfos(theRepertoire), coordinator);
                Transaction.commit(control);
                // Cleared so that a failure at the next repertoire, before its transaction exists,
                // does not roll back this committed one.
                control = null;
            }
        } catch (Throwable t) {
            Transaction.rollback(control);
            // A RepertoireMO_HandlerException from the load lists is rethrown with its own
            // message; anything else is wrapped.
            throw exception("createRepertoireMOsAccordingToUCF(Vector aRepertoireMoDatas)", t);
        }
    }

    /** The UCF's load lists of the Repertoire, with the PiuType and LoadModule MOs they name. */
    private Collection getPiuTypeLoadListInfos(se.elnolia.cello.upgradepackage.parser.dom.repertoire.Repertoire aRepertoire)
        throws Exception
    {
        // One PiuTypeLoadListInfo per load list, in the UCF's order.
        Collection result = new ArrayList();
        for (Iterator lists = aRepertoire.getPiuTypeLoadLists().iterator(); lists.hasNext();) {
            PiuTypeLoadList theList = (PiuTypeLoadList) lists.next();
            Collection piuTypes = new ArrayList();
            for (Iterator refs = theList.getPiuTypeRefs().iterator(); refs.hasNext();) {
                PiuTypeRef theRef = (PiuTypeRef) refs.next();
                // Each PiuType reference is resolved by product number and revision to the
                // installed PiuType MO, whose LDN goes into the list.
                PiuTypeMoSU_Access thePiuType = ServiceFinder.getPiuTypeMO_HandlerInterface().getPiuTypeMo(theRef.getProductNumber(),
                    theRef.getRevision());
                // The first reference without a MO stops the whole repertoire, and no partial list
                // is returned.
                if (thePiuType == null) {
                    throw new RepertoireMO_HandlerException("Repertoire " + aRepertoire.getName() + " names PiuType "
                        + theRef.getProductNumber() + " " + theRef.getRevision() + ", which has no installed PiuType MO");
                }
                piuTypes.add(new PiuTypeRefInfo(thePiuType.getLocalDistinguishedName()));
            }
            Collection loadModules = new ArrayList();
            for (Iterator refs = theList.getLoadModuleRefs().iterator(); refs.hasNext();) {
                LoadModuleRef theRef = (LoadModuleRef) refs.next();
                // Each load module reference is resolved in the same way to its LoadModule MO's
                // LDN.
                String theLdn = ServiceFinder.getLoadModuleMO_HandlerInterface().getLoadModuleLDN_Value(theRef.getProductNumber(),
                    theRef.getRevision());
                if (theLdn == null) {
                    throw new RepertoireMO_HandlerException("Repertoire " + aRepertoire.getName() + " names load module "
                        + theRef.getProductNumber() + " " + theRef.getRevision() + ", which has no LoadModule MO");
                }
                // The tag becomes a string through String.valueOf and the memory sizes through
                // text(), so an absent size is passed as an empty string.
                loadModules.add(new ExtendedLoadModuleRefInfo(theLdn, String.valueOf(theRef.getTag()),
                    text(theRef.getProgramMemoryPoolSize()), text(theRef.getProgramMemoryHeapSize()), theRef.getProgramInstances(),
                    theRef.getLoaderName(), theRef.getDeviceLoaderName(), theRef.getDeviceLoaderInformation()));
            }
            result.add(new PiuTypeLoadListInfo(piuTypes, loadModules));
        }
        return result;
    }

    /**
     * null becomes "", and anything else becomes its toString; for example, an Integer 2048
     * becomes "2048".
     */
    private static String text(Object aValue)
    {
        return aValue == null ? "" : aValue.toString();
    }

    /** Deletes all Repertoire MOs in one transaction; they release the PiuTypes they reserve. */
    public void deleteCurrentRepertoires() throws RepertoireMO_HandlerException
    {
        // Stays null if reading the repertoires fails, since the transaction is opened only
        // afterwards.
        Control control = null;
        try {
            // The MOs are collected before the transaction opens, and all deletions share one
            // coordinator, so they are committed together or rolled back together.
            Collection repertoires = getRepertoireMOs();
            control = Transaction.create();
            for (Iterator it = repertoires.iterator(); it.hasNext();) {
                ((ManagedObject) it.next()).delete(Transaction.getCoordinator(control));
            }
            Transaction.commit(control);
        } catch (Throwable t) {
            Transaction.rollback(control);
            throw exception("deleteCurrentRepertoires()", t);
        }
    }

    public Vector getAllCurrentRepertoireMoDatas() throws RepertoireMO_HandlerException
    {
        // One RepertoireMoData per Repertoire MO, in the order getRepertoireMOs finds them, each
        // with its name read outside any transaction.
        Vector result = new Vector();
        try {
            for (Iterator it = getRepertoireMOs().iterator(); it.hasNext();) {
                RepertoireMoSU_Access theMo = (RepertoireMoSU_Access) it.next();
                result.addElement(new RepertoireMoData(theMo, theMo.getName(null)));
            }
        } catch (Throwable t) {
            throw exception("getAllCurrentRepertoireMoDatas()", t);
        }
        return result;
    }

    /** Each old repertoire of the UCF's repertoire replacements of the upgrade case with each of its new ones. */
    public UpgradeReplacement[] getExplicitReplacementInformationForRepertoires() throws RepertoireMO_HandlerException
    {
        // For example, a replacement with old repertoires A and B and new repertoire X gives the
        // pairs (A, X) and (B, X); a replacement with no old or no new repertoires adds nothing.
        Collection result = new ArrayList();
        try {
            // Parses only the ExplicitReplacement element, then takes the replacements of
            // myUpgradeCaseLabel.
            Iterator it = parseUCF(MainElementName.ExplicitReplacement).getExplicitReplacementsProxyInterface()
                .getRepertoireReplacementsProxyInterface(myUpgradeCaseLabel).getRepertoireReplacementsData().iterator();
            while (it.hasNext()) {
                RepertoireReplacementInformation theReplacement = (RepertoireReplacementInformation) it.next();
                for (Iterator oldReps = theReplacement.oldReps.iterator(); oldReps.hasNext();) {
                    String theOldRep = (String) oldReps.next();
                    for (Iterator newReps = theReplacement.newReps.iterator(); newReps.hasNext();) {
                        result.add(new UpgradeReplacement(theOldRep, (String) newReps.next()));
                    }
                }
            }
        } catch (Throwable t) {
            throw exception("getExplicitReplacementInformationForRepertoires()", t);
        }
        // Gives an empty array, not null, when there are no replacements.
        return (UpgradeReplacement[]) result.toArray(new UpgradeReplacement[result.size()]);
    }

    public Collection getLoadModuleBaseInformations(RepertoireMoSU_Access aRepertoireMo, PiuTypeMoSU_Access aPiuTypeMo)
        throws RepertoireMO_HandlerException
    {
        // Of each load module reference the repertoire returns for the PiuType's LDN, keeps only
        // the LDN and tag, in the order returned.
        Collection result = new ArrayList();
        try {
            Iterator it = aRepertoireMo.getLoadModuleRefInfos(new PiuTypeRefInfo(aPiuTypeMo.getLocalDistinguishedName()), null).iterator();
            while (it.hasNext()) {
                ExtendedLoadModuleRefInfo theRef = (ExtendedLoadModuleRefInfo) it.next();
                result.add(new LoadModuleRefLDN_Information(theRef.getLdn(), theRef.getTag()));
            }
        } catch (Throwable t) {
            throw exception("getLoadModuleBaseInformations(RepertoireMoSU_Access aRepertoireMo, PiuTypeMoSU_Access aPiuTypeMo)", t);
        }
        return result;
    }

    /** Per tag of aTags, the load modules that the repertoires give the PiuType, merged per LDN and loader. */
    public TagAndLoadModuleInformation getLoadModuleInformations(Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMo, String[] aTags)
        throws RepertoireMO_HandlerException
    {
        // Maps tag to LoadModuleInformationData; a tag gets an entry only when some repertoire has
        // a reference with it.
        Map result = new HashMap();
        try {
            PiuTypeRefInfo thePiuType = new PiuTypeRefInfo(aPiuTypeMo.getLocalDistinguishedName());
            for (Iterator reps = aRepertoireMos.iterator(); reps.hasNext();) {
                Iterator it = ((RepertoireMoSU_Access) reps.next()).getLoadModuleRefInfos(thePiuType, Arrays.asList(aTags), null).iterator();
                while (it.hasNext()) {
                    ExtendedLoadModuleRefInfo theRef = (ExtendedLoadModuleRefInfo) it.next();
                    // Tags are keyed as Integer, so a tag that is not a decimal number throws
                    // NumberFormatException, which is wrapped below. For example, references
                    // tagged "1", "1" and "2" across two repertoires give two entries, and the
                    // entry for tag 1 is given two informations.
                    Integer theTag = Integer.valueOf(theRef.getTag());
                    // The data object for a tag is created at its first reference and reused for
                    // later ones, including those from later repertoires.
                    if (!result.containsKey(theTag)) {
                        result.put(theTag, new LoadModuleInformationData());
                    }
                    ((LoadModuleInformationData) result.get(theTag)).addLoadModuleInformation(new LoadModuleInformation(theRef.getLdn(),
                        theRef.getTag(), theRef.getProgramMemoryHeapSize(), theRef.getProgramMemoryPoolSize(), theRef.getProgramInstances(),
                        theRef.getLoaderName(), theRef.getDeviceLoaderName(), theRef.getDeviceLoaderInformation()));
                }
            }
        } catch (Throwable t) {
            throw exception("getLoadModuleInformations(Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMo, String[] aTags)", t);
        }
        return new TagAndLoadModuleInformation(result);
    }

    /** The LoadModule MOs that the repertoires give the PiuType, and whether any of them names it. */
    public PiuTypeInformation getPiuTypeInformation(Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMo)
        throws RepertoireMO_HandlerException, PiuTypeNotReferencedException
    {
        // LinkedHashSet keeps each LoadModule MO once, in first-seen order, even when several
        // repertoires refer to it.
        Collection loadModules = new LinkedHashSet();
        boolean referenced = false;
        try {
            PiuTypeRefInfo thePiuType = new PiuTypeRefInfo(aPiuTypeMo.getLocalDistinguishedName());
            for (Iterator reps = aRepertoireMos.iterator(); reps.hasNext();) {
                // null means this repertoire does not name the PiuType; a non-null result, even an
                // empty one, counts as a reference.
                Collection theRefs = ((RepertoireMoSU_Access) reps.next()).getLoadModuleRefInfosOrNull(thePiuType, null);
                if (theRefs != null) {
                    referenced = true;
                    for (Iterator it = theRefs.iterator(); it.hasNext();) {
                        // LDNs with no MO in the repository are skipped, so the result may hold
                        // fewer MOs than there are references.
                        ManagedObject theLoadModule = MoRepository.instance().lookup(((ExtendedLoadModuleRefInfo) it.next()).getLdn());
                        if (theLoadModule != null) {
                            loadModules.add(theLoadModule);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw exception("getPiuTypeInformation(Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMo)", t);
        }
        return new PiuTypeInformation(new ArrayList(loadModules), referenced);
    }

    public Collection getReferencedLoadModules(ActualTypeOfUP anActualTypeOfUP, Collection aRepertoireMos, PiuTypeMoSU_Access aPiuTypeMo)
        throws RepertoireMO_HandlerException, PiuTypeNotReferencedException
    {
        // A PiuType that some repertoire names but gives no load modules yields an empty
        // collection here, not an exception; the UP type appears only in the message.
        PiuTypeInformation theInformation = getPiuTypeInformation(aRepertoireMos, aPiuTypeMo);
        if (!theInformation.getIsPiuTypeReferencedInRepertoire()) {
            throw new PiuTypeNotReferencedException("No load list of the repertoires " + aRepertoireMos + " (UP type "
                + anActualTypeOfUP + ") names the PiuType " + aPiuTypeMo.getLocalDistinguishedName());
        }
        return theInformation.getReferencedLoadModuleMOs();
    }

    /** The PiuType MOs that the repertoires' load lists name, each once. */
    public Collection getPiuTypeMos(Collection aRepertoireMos) throws RepertoireMO_HandlerException
    {
        return getPiuTypeMos(aRepertoireMos, false);
    }

    /** Those of them whose role is MP. */
    public Collection getPiuTypeMosMP(Collection aRepertoireMos) throws RepertoireMO_HandlerException
    {
        return getPiuTypeMos(aRepertoireMos, true);
    }

    private Collection getPiuTypeMos(Collection aRepertoireMos, boolean anOnlyMP) throws RepertoireMO_HandlerException
    {
        // LinkedHashSet drops a PiuType named by more than one repertoire and keeps first-seen
        // order.
        Collection result = new LinkedHashSet();
        try {
            for (Iterator reps = aRepertoireMos.iterator(); reps.hasNext();) {
                ManagedObject[] thePiuTypes = ((RepertoireMoSU_Access) reps.next()).getPiuTypeList(null);
                for (int i = 0; i < thePiuTypes.length; i++) {
                    // Because of the short-circuit, the role is read, outside any transaction,
                    // only when anOnlyMP is set.
                    if (!anOnlyMP || ((PiuTypeMoSU_Access) thePiuTypes[i]).getRole(null) == EnumPiuRole.MP) {
                        result.add(thePiuTypes[i]);
                    }
                }
            }
        } catch (Throwable t) {
            throw exception("getPiuTypeMos(Collection aRepertoireMos)", t);
        }
        return new ArrayList(result);
    }

    public Collection getRepertoireMOs() throws RepertoireMO_HandlerException
    {
        Collection result = new LinkedList();
        // A null iterator is treated as no repertoires, giving an empty list.
        MoIterator it = MoRepository.instance().lookupType(Repertoire.TYPE_NAME);
        while (it != null && it.hasMoreElements()) {
            result.add(it.nextMo());
        }
        return result;
    }

    /** The Repertoire MOs of those names. */
    public Collection getRepertoireMOs(Collection aRepertoireNames) throws RepertoireMO_HandlerException
    {
        Collection result = new LinkedList();
        // Names without a Repertoire MO are skipped silently, and a name given twice yields its MO
        // twice; each name rescans all repertoires.
        for (Iterator it = aRepertoireNames.iterator(); it.hasNext();) {
            RepertoireMoSU_Access theMo = getRepertoireMo((String) it.next(), null);
            if (theMo != null) {
                result.add(theMo);
            }
        }
        return result;
    }

    /** The Repertoire MO of that name, or null. */
    public RepertoireMoSU_Access getRepertoireMo(String aRepertoireName, Coordinator aCoordinator) throws RepertoireMO_HandlerException
    {
        try {
            // Linear scan that returns the first MO whose name equals aRepertoireName. Names are
            // read with aCoordinator, which getRepertoireMOs(Collection) passes as null.
            for (Iterator it = getRepertoireMOs().iterator(); it.hasNext();) {
                RepertoireMoSU_Access theMo = (RepertoireMoSU_Access) it.next();
                if (theMo.getName(aCoordinator).equals(aRepertoireName)) {
                    return theMo;
                }
            }
        } catch (Throwable t) {
            throw exception("getRepertoireMo(String aRepertoireName, Coordinator aCoordinator)", t);
        }
        return null;
    }

    public void setIsInstalledInAllRepertoireMOs() throws RepertoireMO_HandlerException
    {
        Control control = null;
        try {
            // The MOs are collected before the transaction opens, and all flags are set in one
            // transaction, committed together or rolled back together.
            Collection repertoires = getRepertoireMOs();
            control = Transaction.create();
            for (Iterator it = repertoires.iterator(); it.hasNext();) {
                ((RepertoireMoSU_Access) it.next()).setIsInstalled(true, Transaction.getCoordinator(control));
            }
            Transaction.commit(control);
        } catch (Throwable t) {
            Transaction.rollback(control);
            throw exception("setIsInstalledInAllRepertoireMOs()", t);
        }
    }

    private DocumentObjectProxyInterface parseUCF(MainElementName aMainElementName) throws Exception
    {
        // Asks the parser for only the one main element each caller needs.
        MainElementHolder holder = new MainElementHolder();
        holder.add(aMainElementName);
        // The UCF path is made absolute against the working directory; a null path throws
        // NullPointerException here.
        return UpgradeControlFileParserFactory.instance().getDocumentObjectProxyInterface(new File(myUCF_Path).getAbsolutePath(),
            holder, false);
    }

    private RepertoireMO_HandlerException exception(String aMethod, Throwable t)
    {
        // Every caught Throwable is traced with the method name before it is passed on.
        Trace.error(getClass(), aMethod, "Throwable caught.", t);
        // A RepertoireMO_HandlerException passes through unchanged, so messages such as the
        // unresolved PiuType ones survive; anything else is wrapped with the class, the method and
        // its toString. The exception is returned rather than thrown so that callers write throw
        // exception(...), which lets the compiler see that the catch ends there.
        return t instanceof RepertoireMO_HandlerException ? (RepertoireMO_HandlerException) t
            : new RepertoireMO_HandlerException("Class name: " + getClass().getName() + "\n\tMethod: " + aMethod
                + "\n\tThrowable caught.\n\tThrowable data: " + t);
    }
}
