package se.elnolia.cello.emas.sm.applications;

import java.util.TreeMap;

import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Lets the user pick repertoires among the Repertoire MOs under the MO
 * given by LDNLIST. The parameter REPERTOIRE_LIST holds the current
 * selection, a TreeMap from repertoire name to MO.
 */
public class RepertoireSelectController extends SlotSelectController {

  protected String getListParameter() {
    return "REPERTOIRE_LIST";
  }

  protected MOProxy[] getCandidates() throws CSException {
    return new MOProxy((String) getParameter("LDNLIST")).getChildren(1, "Repertoire", "");
  }

  protected String getName(MOProxy mo) throws CSException {
    return (String) mo.getAttribute("name", null);
  }

  public TreeMap getSelectedRepertoires() {
    return getSelectedSlots();
  }
}
