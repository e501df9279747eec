/*
 * Pairs the PiuType references of one load list with its load module references and renders both
 * for the log.
 */
package se.elnolia.cello.swmanagement.suaccess;

import java.util.Collection;
import java.util.Iterator;

/**
 * One load list of a Repertoire: the PiuTypes it is for (PiuTypeRefInfos) and the load modules
 * that they load (ExtendedLoadModuleRefInfos).
 */
public class PiuTypeLoadListInfo {

  private final Collection myPiuTypeRefInfos;
  private final Collection myLoadModuleRefInfos;

  /**
   * Keeps the given collections themselves rather than copies, so the getters return live
   * collections. PiuTypeLoadListHandler.read fills a list by adding to them.
   */
  public PiuTypeLoadListInfo(Collection aPiuTypeRefInfos, Collection aLoadModuleRefInfos) {
    myPiuTypeRefInfos = aPiuTypeRefInfos;
    myLoadModuleRefInfos = aLoadModuleRefInfos;
  }

  public Collection getPiuTypeRefInfos() {
    return myPiuTypeRefInfos;
  }

  public Collection getLoadModuleRefInfos() {
    return myLoadModuleRefInfos;
  }

  /**
   * Writes one tab-indented line per PiuType LDN and then one line per load module using its
   * toString. Every line ends in a newline.
   */
  public String toLogString() {
    StringBuffer theSB = new StringBuffer();
    for (Iterator it = myPiuTypeRefInfos.iterator(); it.hasNext();) {
      theSB.append("\t\tPiuTypeRef " + ((PiuTypeRefInfo) it.next()).getLdn() + "\n");
    }
    for (Iterator it = myLoadModuleRefInfos.iterator(); it.hasNext();) {
      theSB.append("\t\t" + it.next() + "\n");
    }
    return theSB.toString();
  }

  public String toString() {
    return "PiuTypeLoadListInfo: " + myPiuTypeRefInfos + " " + myLoadModuleRefInfos;
  }
}
