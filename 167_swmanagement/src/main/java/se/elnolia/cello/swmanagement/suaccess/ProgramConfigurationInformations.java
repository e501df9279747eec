package se.elnolia.cello.swmanagement.suaccess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * The program configurations of a PiuType MO, in the order they were added.
 */
public class ProgramConfigurationInformations {

  private final ArrayList myInformations = new ArrayList();

  public void add(ProgramConfigurationInformation anInformation) {
    myInformations.add(anInformation);
  }

  public Iterator iterator() {
    return myInformations.iterator();
  }

  /** @return the ProgramConfigurationInformation objects, in order (not to be changed). */
  public Collection getProgramConfigurationInformations() {
    return Collections.unmodifiableList(myInformations);
  }

  public boolean isEmpty() {
    return myInformations.isEmpty();
  }

  /** @return the tags of the program configurations as strings, in order. */
  public String[] getTagsAsStrings() {
    String[] theTags = new String[myInformations.size()];
    for (int i = 0; i < theTags.length; i++) {
      theTags[i] = String.valueOf(((ProgramConfigurationInformation) myInformations.get(i)).getTag());
    }
    return theTags;
  }

  public String toString() {
    return myInformations.toString();
  }
}
