package se.elnolia.cello.upgradepackage.util.programhandler;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Information about the set of load modules of an FTC or an OaM piu of a specific piu type.
 */
public class FTC_OaM_PiuTypeLoadModuleRefInformation
{
    /**
     * Role codes for myRole. toString prints FTC for any value other than OaM_ROLE.
     */
    public static final int FTC_ROLE      	= 0;
    public static final int OaM_ROLE      	= 1;
    public static final String FTC_ROLE_DESCR = "FTC";
    public static final String OaM_ROLE_DESCR = "OaM";

    private int	 myRole					 	  = FTC_ROLE;
    private int	 mySmn					 	   = -1;
    private int    myApn                 = -1;
    private HashMap myPiuTypesAndLmRefs = new HashMap();
    Collection     myRepertoireMos       = new HashSet();

    /**
     * FTC_OaM_PiuTypeLoadModuleRefInformation COnstructor
     * @param aRole			FTC_ROLE or OaM_ROLE
     * @param anSmn
     * @param anApn
     * @param aRepertoireMos
     */
    public FTC_OaM_PiuTypeLoadModuleRefInformation( int aRole,
                                                   	int anSmn,
                                                   	int anApn,
				                                      Collection aRepertoireMos
                                                   )
    {
        myRole = aRole;
        mySmn  = anSmn;
        myApn  = anApn;
        // The repertoire MOs are copied into this set, so later changes to aRepertoireMos do not
        // affect it. A null argument throws NullPointerException.
        myRepertoireMos.addAll(aRepertoireMos);
    }

    public int getRole()
    {
        return myRole;
    }

    public int getSmn()
    {
        return mySmn;
    }

    public int getApn()
    {
        return myApn;
    }

    public Collection getRepertoireMos()
    {
        return myRepertoireMos;
    }

    public boolean equalsRepertoireMos(Collection aRepertoireMos)
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "equalsRepertoireMos(Collection aRepertoireMos)",
                new StringBuffer()
                    .append("aRepertoireMos: ")
                    .append(aRepertoireMos)
                    .toString()
                );
        }

        // Collections of different sizes can never match, so the element scan is skipped.
        if (myRepertoireMos.size() != aRepertoireMos.size())
        {
            return false;
        }

        Iterator aRepertoireMoSU_AccessIterator = null;
        boolean  allPresent                     = true;

        for (aRepertoireMoSU_AccessIterator = aRepertoireMos.iterator(); aRepertoireMoSU_AccessIterator.hasNext();)
        {
            // Elements must be RepertoireMoSU_Access instances or the cast fails. Membership uses
            // the equals and hashCode of the elements, as HashSet does.
            if (myRepertoireMos.contains((RepertoireMoSU_Access)aRepertoireMoSU_AccessIterator.next()) == false)
            {
                allPresent = false;
                break;
            }
        }

        return allPresent;
    }

    public void addPiuTypeAndItsLmRefs( PiuTypeInformation 	aUser_label_piuType,
                                        Collection							aLoadModuleMoSU_Access_LABEL
                                      )
    {
        // Putting an equal key again replaces the earlier LM ref collection for that PIU type.
        myPiuTypesAndLmRefs.put(aUser_label_piuType, aLoadModuleMoSU_Access_LABEL);
    }

    public HashMap getPiuTypesAndLmRefs()
    {
        // Returns the live map, so changes by the caller alter this object.
        return myPiuTypesAndLmRefs;
    }

    public Collection getLoadModuleRefInformations(PiuTypeInformations aUser_label_piuType)
    {
        Collection aLoadModuleRefInformations = null;

        aLoadModuleRefInformations = (Collection) myPiuTypesAndLmRefs.get(aUser_label_piuType);

        return aLoadModuleRefInformations;
    }

    /**
     * Method for adding the PIU types and their LM refs in aPiuTypesAndLmRefs to
     * myPiuTypesAndLmRefs, with each PIU type key marked as used or not used depending on
     * whether its PIU type MO is anUsedPiuTypeMo (the one used by an OaM or FTC plug-in unit).
     * @param aPiuTypesAndLmRefs
     * @param anUsedPiuTypeMo
     */
    public void setPiuTypesAndLmrefs(HashMap aPiuTypesAndLmRefs, PiuTypeMoSU_Access anUsedPiuTypeMo)
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "setPiuTypesAndLmrefs(HashMap aPiuTypesAndLmRefs, PiuTypeMoSU_Access anUsedPiuTypeMo)",
                new StringBuffer()
                    .append("aPiuTypesAndLmRefs: ")
                    .append(aPiuTypesAndLmRefs)
                    .append("\n\tanUsedPiuTypeMo: ")
                    .append(anUsedPiuTypeMo)
                    .toString()
                );
        }

        // Build a new map with the keys marked as used or not used
        HashMap         aNewPiuTypesAndLmRefs = new HashMap();
        PiuTypeInformation      anOriginalPiuTypeAndLMrefs   = null;

        // Entries are collected in a separate map and merged only after the loop. The loop
        // therefore never modifies the map it iterates, even when aPiuTypesAndLmRefs is
        // myPiuTypesAndLmRefs. The merge adds or replaces entries and never removes existing ones.
        for (Iterator anOriginalPiuTypeAndLMrefsKeysIterator = aPiuTypesAndLmRefs.keySet().iterator(); anOriginalPiuTypeAndLMrefsKeysIterator.hasNext();)
        {
            anOriginalPiuTypeAndLMrefs = (PiuTypeInformation) anOriginalPiuTypeAndLMrefsKeysIterator.next();
            // Compared by reference: only the very PiuTypeMoSU_Access instance passed in is marked
            // as used.
            if (anOriginalPiuTypeAndLMrefs.getPiuTypeMo() == anUsedPiuTypeMo)
            { // This is the used piuType, add the set of LM refs to the new HashMap and use its key
                // A new key is built because the used flag is given at construction. The value
                // collection is shared with aPiuTypesAndLmRefs, not copied.
                aNewPiuTypesAndLmRefs.put(  new PiuTypeInformation(anOriginalPiuTypeAndLMrefs.getPiuTypeMo(),
                                                                  anOriginalPiuTypeAndLMrefs.getProductNumber(),
                                                                  anOriginalPiuTypeAndLMrefs.getProductRevision(),
                                                                  anOriginalPiuTypeAndLMrefs.getRole(),
                                                                  true),
                                            aPiuTypesAndLmRefs.get(anOriginalPiuTypeAndLMrefs));
            }
            else
            { // This is NOT the used piuType, add the set of LM refs to the new HashMap and use its key
                aNewPiuTypesAndLmRefs.put(  new PiuTypeInformation(anOriginalPiuTypeAndLMrefs.getPiuTypeMo(),
                                                                  anOriginalPiuTypeAndLMrefs.getProductNumber(),
                                                                  anOriginalPiuTypeAndLMrefs.getProductRevision(),
                                                                  anOriginalPiuTypeAndLMrefs.getRole(),
                                                                  false),
                                            aPiuTypesAndLmRefs.get(anOriginalPiuTypeAndLMrefs));
            }
        }
        // Copy whats in the new HashMap to the old one
        myPiuTypesAndLmRefs.putAll(aNewPiuTypesAndLmRefs);
    }

    public void setPiuTypesAndLmrefs(HashMap aPiuTypesAndLmRefs)
    {
        // Keeps the caller's map itself, so later changes through either reference are seen by
        // both.
        myPiuTypesAndLmRefs = aPiuTypesAndLmRefs;
    }

    public String toString()
    {
        String aRoleStr = FTC_ROLE_DESCR;

        if (myRole == OaM_ROLE)
        {
            aRoleStr = OaM_ROLE_DESCR;
        }

        return new StringBuffer()
            .append("\n\n\tLoad module ref informations for a FTC or OaM PIU:\n")
            .append("\t--------------------------------------------------\n")
            .append("\tmyRole: ")
            .append(aRoleStr)
            .append("\n\tmyRole (as int): ")
            .append(myRole)
            .append("\n\tmySmn: ")
            .append(mySmn)
            .append("\n\tmyApn: ")
            .append(myApn)
            .append("\n\tmyRepertoireMos: ")
            .append(myRepertoireMos)
            .append("\n\tmyPiuTypesAndLmRefs: ")
            .append(myPiuTypesAndLmRefs)
            .toString();
    }
}
