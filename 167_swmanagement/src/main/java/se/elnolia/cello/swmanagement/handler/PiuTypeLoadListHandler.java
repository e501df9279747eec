/*
 * Holds the ordered load lists of a Repertoire and converts them between PiuTypeLoadListInfo
 * objects and the two stored string sequences. It is built either from ready infos or by parsing
 * piuTypeRefs and then loadModuleRefs into one info per list number. The as-StringAttribute
 * getters write the lists back in the same form. The queries scan the lists in order: PiuType LDNs
 * are gathered without repeats, and load modules are taken from the lists that name a given
 * PiuType. The list of infos is the only state, and the infos in it are the same objects that
 * callers pass in or get back.
 */
package se.elnolia.cello.swmanagement.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.swmanagement.suaccess.BaseRefInfo;
import se.elnolia.cello.swmanagement.suaccess.ExtendedLoadModuleRefInfo;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeLoadListInfo;
import se.elnolia.cello.swmanagement.suaccess.PiuTypeRefInfo;

/**
 * The load lists of a Repertoire MO, and their stored form: its piuTypeRefs and loadModuleRefs
 * sequences hold one string per reference, the number of its load list (from 0), LOAD_LIST_DELIM
 * and the reference's persistent string.
 */
public class PiuTypeLoadListHandler {

    /**
     * The index of an info here is the load list number written before LOAD_LIST_DELIM.
     */
    private final List myPiuTypeLoadListInfos = new ArrayList();

    public PiuTypeLoadListHandler(Collection aPiuTypeLoadListInfos) {
        // Keeps the given infos themselves, so changes that a caller later makes to them also show
        // here.
        myPiuTypeLoadListInfos.addAll(aPiuTypeLoadListInfos);
    }

    /** The load lists as the sequences store them. */
    public PiuTypeLoadListHandler(SequenceAttribute aPiuTypeRefs, SequenceAttribute aLoadModuleRefs) {
        // Either read can create missing lists, so a list number that appears only in
        // loadModuleRefs still gets an info with no PiuTypes.
        read(aPiuTypeRefs, true);
        read(aLoadModuleRefs, false);
    }

    private void read(SequenceAttribute aRefs, boolean anIsPiuTypeRefs) {
        Attribute[] theRefs = aRefs.getValue(null);
        for (int i = 0; i < theRefs.length; i++) {
            String theRef = ((StringAttribute) theRefs[i]).getValue(null);
            // Splits at the first delimiter and passes the rest on whole. A string without the
            // delimiter gives -1 and makes substring throw, and a non-numeric prefix makes
            // parseInt throw.
            int theDelim = theRef.indexOf(BaseRefInfo.LOAD_LIST_DELIM);
            int theList = Integer.parseInt(theRef.substring(0, theDelim));
            // Fills any gap with empty lists. For example, a first ref numbered 2 grows the list
            // to three entries, and 0 and 1 stay empty until later refs name them.
            while (myPiuTypeLoadListInfos.size() <= theList) {
                myPiuTypeLoadListInfos.add(new PiuTypeLoadListInfo(new ArrayList(), new ArrayList()));
            }
            PiuTypeLoadListInfo theInfo = (PiuTypeLoadListInfo) myPiuTypeLoadListInfos.get(theList);
            String theValue = theRef.substring(theDelim + 1);
            if (anIsPiuTypeRefs) {
                theInfo.getPiuTypeRefInfos().add(new PiuTypeRefInfo(theValue));
            } else {
                theInfo.getLoadModuleRefInfos().add(ExtendedLoadModuleRefInfo.fromPersistentString(theValue));
            }
        }
    }

    public Collection getPiuTypeLoadListInfos() {
        // Returns a new list, so callers cannot add or drop load lists this way, but the infos
        // inside it are the same objects.
        return new ArrayList(myPiuTypeLoadListInfos);
    }

    /** The PiuTypeRefInfos of all load lists, each LDN once. */
    public Collection getPiuTypeRefInfos() {
        Collection theResult = new ArrayList();
        // Goes through the LDN set, so a PiuType named in several lists yields only one
        // PiuTypeRefInfo.
        for (Iterator it = getPiuTypeLdns().iterator(); it.hasNext();) {
            theResult.add(new PiuTypeRefInfo((String) it.next()));
        }
        return theResult;
    }

    /** The PiuType MOs that the load lists name and that exist, each once. */
    public Collection getPiuTypeMos() {
        Collection theResult = new ArrayList();
        for (Iterator it = getPiuTypeLdns().iterator(); it.hasNext();) {
            ManagedObject thePiuType = MoRepository.instance().lookup((String) it.next());
            // A PiuType LDN whose lookup returns null is skipped, so this result can be shorter
            // than getPiuTypeRefInfos.
            if (thePiuType != null) {
                theResult.add(thePiuType);
            }
        }
        return theResult;
    }

    /** Whether aPiuTypeRefInfos name the same PiuTypes as these load lists. */
    public boolean samePiuTypeRefInfos(Collection aPiuTypeRefInfos) {
        Set theLdns = new HashSet();
        for (Iterator it = aPiuTypeRefInfos.iterator(); it.hasNext();) {
            theLdns.add(((PiuTypeRefInfo) it.next()).getLdn());
        }
        // The sets are compared, so order and repeats do not matter. For example, a collection
        // holding A, A and B matches load lists that name B and A.
        return theLdns.equals(getPiuTypeLdns());
    }

    private Set getPiuTypeLdns() {
        // LinkedHashSet keeps the order of first appearance, list by list, and drops repeated
        // LDNs.
        Set theLdns = new LinkedHashSet();
        for (Iterator it = myPiuTypeLoadListInfos.iterator(); it.hasNext();) {
            for (Iterator refs = ((PiuTypeLoadListInfo) it.next()).getPiuTypeRefInfos().iterator(); refs.hasNext();) {
                theLdns.add(((PiuTypeRefInfo) refs.next()).getLdn());
            }
        }
        return theLdns;
    }

    /** The load modules of the load lists that hold the PiuType. */
    public Collection getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo) {
        return getLoadModuleRefInfos(aPiuTypeRefInfo, null);
    }

    /** The load modules of the load lists that hold the PiuType, those with one of aTags (any tag when null). */
    public Collection getLoadModuleRefInfos(PiuTypeRefInfo aPiuTypeRefInfo, Collection aTags) {
        Collection theResult = new ArrayList();
        for (Iterator it = myPiuTypeLoadListInfos.iterator(); it.hasNext();) {
            PiuTypeLoadListInfo theInfo = (PiuTypeLoadListInfo) it.next();
            for (Iterator refs = theInfo.getPiuTypeRefInfos().iterator(); refs.hasNext();) {
                // A null PiuType matches the first ref of each list without reading it. A list
                // with no PiuTypes never reaches this branch, so its modules are never returned,
                // not even for null.
                if (aPiuTypeRefInfo == null || aPiuTypeRefInfo.isEqual((PiuTypeRefInfo) refs.next())) {
                    for (Iterator lms = theInfo.getLoadModuleRefInfos().iterator(); lms.hasNext();) {
                        ExtendedLoadModuleRefInfo theLm = (ExtendedLoadModuleRefInfo) lms.next();
                        // An empty aTags returns nothing, while a null aTags returns every module
                        // of a matching list.
                        if (aTags == null || aTags.contains(theLm.getTag())) {
                            theResult.add(theLm);
                        }
                    }
                    // Stops at the first match, so a list that names the PiuType twice adds its
                    // modules only once. A module that is in two matching lists still appears
                    // twice.
                    break;
                }
            }
        }
        return theResult;
    }

    /** The load modules of the load lists that hold any PiuType. */
    public Collection getLoadModuleRefInfosConnectedToAnyPiuTypeRef() {
        return getLoadModuleRefInfos(null, null);
    }

    public StringAttribute[] getPiuTypeRefsAsStringAttributeArray() {
        return asStringAttributes("piuTypeRefs", true);
    }

    public StringAttribute[] getLoadModuleRefsAsStringAttributeArray() {
        return asStringAttributes("loadModuleRefs", false);
    }

    private StringAttribute[] asStringAttributes(String aName, boolean anIsPiuTypeRefs) {
        List theResult = new ArrayList();
        // The index i becomes the list number that read parses back. A list with no refs of this
        // kind writes nothing, so trailing empty lists are lost on rereading, while empty lists
        // before a used number come back empty.
        for (int i = 0; i < myPiuTypeLoadListInfos.size(); i++) {
            PiuTypeLoadListInfo theInfo = (PiuTypeLoadListInfo) myPiuTypeLoadListInfos.get(i);
            Collection theRefs = anIsPiuTypeRefs ? theInfo.getPiuTypeRefInfos() : theInfo.getLoadModuleRefInfos();
            for (Iterator it = theRefs.iterator(); it.hasNext();) {
                theResult.add(new StringAttribute(aName, false,
                        i + BaseRefInfo.LOAD_LIST_DELIM + ((BaseRefInfo) it.next()).getPersistentString()));
            }
        }
        return (StringAttribute[]) theResult.toArray(new StringAttribute[theResult.size()]);
    }
}
