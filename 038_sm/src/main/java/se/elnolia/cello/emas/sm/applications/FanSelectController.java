package se.elnolia.cello.emas.sm.applications;

import java.util.TreeMap;

import se.elnolia.cello.emas.sm.services.FanNameFactory;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Lets the user pick fans among the node's Fan MOs. The parameter FAN_LIST
 * holds the current selection, a TreeMap from fan name to MO.
 */
public class FanSelectController extends SlotSelectController {

  protected String getListParameter() {
    return "FAN_LIST";
  }

  protected MOProxy[] getCandidates() throws CSException {
    return MOProxy.getRoot().getChildren(SUBRACK_CHILD_SCOPE, "Fan", "");
  }

  protected String getName(MOProxy mo) throws CSException {
    return FanNameFactory.getFanName(mo);
  }

  public TreeMap getSelectedFans() {
    return getSelectedSlots();
  }
}
