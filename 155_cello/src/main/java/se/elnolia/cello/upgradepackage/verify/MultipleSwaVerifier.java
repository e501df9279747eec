/*
 * Checks the PiuType setup of a UCF's repertoires. initiateValidation builds the UcfDataContainer
 * that two checks then read. getInconsistentPiuTypeLoadLists finds PiuTypes listed more than once
 * within one repertoire, and getOverlappingPiuTypeDefinitions finds PiuTypes listed in more than
 * one repertoire. Both identify a PiuType by its product number and revision joined by a space,
 * and report findings in first-seen order.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.Repertoire;
import se.elnolia.cello.upgradepackage.proxy.repertoire.RepertoiresProxyInterface;
import se.elnolia.cello.upgradepackage.verify.event.VerifyRequestEvent;

/**
 * Validates the PiuType configuration of an UCF's repertoires: within one repertoire a PiuType
 * may be in one load list only, and a PiuType may be defined in one repertoire only.
 */
public class MultipleSwaVerifier
{
    public UcfDataContainer initiateValidation(Collection anExplicitReplacementData, Collection aRepertoireNames,
        RepertoiresProxyInterface aRepertoiresProxyInterface) throws VerifyUpgradeException
    {
        // A null proxy is rejected with VerifyUpgradeException, so no container is built without a
        // proxy.
        if (aRepertoiresProxyInterface == null) {
            throw new VerifyUpgradeException("The UCF has no repertoires to validate.");
        }
        return new UcfDataContainer(anExplicitReplacementData, aRepertoireNames, aRepertoiresProxyInterface);
    }

    public Collection getInconsistentPiuTypeLoadLists(VerifyRequestEvent aVerifyRequestEvent, UcfDataContainer anUcfDataContainer)
    {
        Collection result = new LinkedList();
        for (Iterator reps = anUcfDataContainer.getRepertoiresProxyInterface().getRepertoires().iterator(); reps.hasNext();) {
            Repertoire repertoire = (Repertoire) reps.next();
            // Created fresh for each repertoire, so the same PiuType in two repertoires is not
            // counted here. LinkedHashMap keeps the PiuTypes in first-seen order.
            Map loadListsPerPiuType = new LinkedHashMap();
            for (Iterator lists = repertoire.getPiuTypeLoadLists().iterator(); lists.hasNext();) {
                // Counts references, not distinct lists, so a PiuType listed twice in one load
                // list also reaches 2. Example: lists [P1 R1, P2 R1] and [P1 R1] give P1 R1 a
                // count of 2 and P2 R1 a count of 1, so only P1 R1 is reported.
                for (Iterator refs = ((PiuTypeLoadList) lists.next()).getPiuTypeRefs().iterator(); refs.hasNext();) {
                    String piuType = key((PiuTypeRef) refs.next());
                    Integer count = (Integer) loadListsPerPiuType.get(piuType);
                    loadListsPerPiuType.put(piuType, new Integer(count == null ? 1 : count.intValue() + 1));
                }
            }
            for (Iterator it = loadListsPerPiuType.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                int count = ((Integer) entry.getValue()).intValue();
                if (count > 1) {
                    result.add(new PiuTypeLoadListInformation(repertoire.getName(), (String) entry.getKey(), count));
                }
            }
        }
        return result;
    }

    public Collection getOverlappingPiuTypeDefinitions(VerifyRequestEvent aVerifyRequestEvent, UcfDataContainer anUcfDataContainer)
    {
        // One map over all repertoires, from PiuType key to the distinct names of the repertoires
        // that mention it.
        Map repertoiresPerPiuType = new LinkedHashMap();
        for (Iterator reps = anUcfDataContainer.getRepertoiresProxyInterface().getRepertoires().iterator(); reps.hasNext();) {
            Repertoire repertoire = (Repertoire) reps.next();
            for (Iterator lists = repertoire.getPiuTypeLoadLists().iterator(); lists.hasNext();) {
                for (Iterator refs = ((PiuTypeLoadList) lists.next()).getPiuTypeRefs().iterator(); refs.hasNext();) {
                    String piuType = key((PiuTypeRef) refs.next());
                    Collection repertoires = (Collection) repertoiresPerPiuType.get(piuType);
                    if (repertoires == null) {
                        repertoires = new ArrayList();
                        repertoiresPerPiuType.put(piuType, repertoires);
                    }
                    // Each name is added once, so repeats within one repertoire are not an
                    // overlap. Example: P1 R1 seen in repertoires A, A and B gives [A, B], size 2,
                    // which is reported.
                    if (!repertoires.contains(repertoire.getName())) {
                        repertoires.add(repertoire.getName());
                    }
                }
            }
        }
        Collection result = new LinkedList();
        for (Iterator it = repertoiresPerPiuType.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((Collection) entry.getValue()).size() > 1) {
                result.add(new PiuTypeConfigOverlappInformation((String) entry.getKey(), (Collection) entry.getValue()));
            }
        }
        return result;
    }

    /**
     * A null product number or revision prints as "null" in the key. Refs whose strings are equal
     * count as the same PiuType.
     */
    private static String key(PiuTypeRef aPiuTypeRef)
    {
        return aPiuTypeRef.getProductNumber() + " " + aPiuTypeRef.getRevision();
    }
}
