/*
 * Collects Tmgi values, each built from an mcc, mnc, mncLength and serviceId, into one list that
 * callers fill through the addTmgis overloads and then check for repeats. Values can come straight
 * from four ints, from another container, from the "tmgiList" struct array of a managed object,
 * from every object of an iterator, or from the grandchildren under each "PmchMch" child of an
 * MBSFN area. Both repeat checks use Tmgi.equals, and clear empties the list for reuse.
 */
package se.elnolia.lte.rbs.omf.common;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.lte.rbs.omf.mao.mbsfnarea.MbsfnAreaMaoImpl;

public class TmgiContainer {

    /**
     * Raw list that holds only Tmgi instances; getTmgiList hands out this same list, so callers
     * see and can change it.
     */
    private final List tmgiList = new ArrayList();

    public void addTmgi(int mcc, int mnc, int mncLength, int serviceId) {
        tmgiList.add(new Tmgi(mcc, mnc, mncLength, serviceId));
    }

    public void addTmgis(TmgiContainer tmgis) {
        tmgiList.addAll(tmgis.getTmgiList());
    }

    public void addTmgis(final ManagedObject mo, final Coordinator coordinator) throws NoSuchAttributeException,
            MoAccessException {

        // Each struct must hold Integer values under the four keys read below, because each value
        // is cast before unboxing.
        Struct[] tmgis = (Struct[]) mo.getAttribute("tmgiList", coordinator);
        for (int i = 0; i < tmgis.length; ++i) {
            Struct tmgi = tmgis[i];
            addTmgi(((Integer) tmgi.getValue("mcc")).intValue(), ((Integer) tmgi.getValue("mnc")).intValue(),
                    ((Integer) tmgi.getValue("mncLength")).intValue(),
                    ((Integer) tmgi.getValue("serviceId")).intValue());
        }
    }

    public void addTmgis(final MoIterator mos, final Coordinator coordinator) throws NoSuchAttributeException,
            MoAccessException {

        // A null iterator is treated like an empty one.
        while (mos != null && mos.hasMoreElements()) {
            addTmgis(mos.nextMo(), coordinator);
        }
    }

    public void addTmgis(final MbsfnAreaMaoImpl mocky, final Coordinator coordinator) throws NoSuchAttributeException,
            MoAccessException {

        MoIterator mos = mocky.getChildren();
        while (mos != null && mos.hasMoreElements()) {
            ManagedObject mo = mos.nextMo();
            // Only children of type "PmchMch" are used; their own children are then read as
            // managed objects with a "tmgiList" attribute.
            if (mo.getType().equals("PmchMch")) {
                addTmgis(mo.getChildren(), coordinator);
            }
        }

    }

    public final List getTmgiList() {
        return tmgiList;
    }

    public boolean containsSameTmgiTwice() {
        boolean dupicateFound = false;

        // Stops at the first repeat, so the cost is at most quadratic in the list size.
        for (ListIterator it = tmgiList.listIterator(); it.hasNext() && !dupicateFound;) {
            Tmgi tmgi = (Tmgi) it.next();

            // Searches only the part after the current element; for [A, B, A], at index 0 the tail
            // [B, A] contains A, so the method returns true.
            if (it.hasNext() && tmgiList.subList(it.nextIndex(), tmgiList.size()).indexOf(tmgi) != -1) {
                dupicateFound = true;
            }
        }

        return dupicateFound;
    }

    /**
     * Returns true only from three equal entries up: a list holding the given value exactly twice
     * gives a count of 2 and returns false.
     */
    public boolean containsMoreThenTwoOfSameTmgi(Tmgi tmgi) {
        int tmgiCount = 0;
        boolean tmgiFoundMoreThanTwice = false;

        for (ListIterator it = tmgiList.listIterator(); it.hasNext() && !tmgiFoundMoreThanTwice;) {
            Tmgi tmgiInList = (Tmgi) it.next();
            if (tmgiInList.equals(tmgi)) {
                ++tmgiCount;
            }
            if (tmgiCount > 2) {
                tmgiFoundMoreThanTwice = true;
            }
        }

        return tmgiFoundMoreThanTwice;
    }

    public void clear() {
        tmgiList.clear();
    }
}
