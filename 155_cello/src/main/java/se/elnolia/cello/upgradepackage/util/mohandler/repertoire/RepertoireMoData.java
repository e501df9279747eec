/*
 * Pairs a Repertoire MO with its name and prints both on separate tab-indented lines.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import se.elnolia.cello.swmanagement.suaccess.RepertoireMoSU_Access;

/**
 * A Repertoire MO and its name.
 */
public class RepertoireMoData
{
    /**
     * Both fields are public and can be reassigned, and nothing keeps the name in step with the
     * MO.
     */
    public RepertoireMoSU_Access repertoireMo = null;
    public String repertoireName = null;

    public RepertoireMoData(RepertoireMoSU_Access aRepertoireMo, String aRepertoireName)
    {
	repertoireMo = aRepertoireMo;
	repertoireName = aRepertoireName;
    }

    public String toString()
    {
	return "\n\trepertoireMo: " + repertoireMo + "\n\trepertoireName: " + repertoireName;
    }
}
