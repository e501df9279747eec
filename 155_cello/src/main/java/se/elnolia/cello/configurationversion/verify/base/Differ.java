/*
 * Compares a master value with a compared value and returns a DiffResult. The string form treats
 * null and the empty string alike as absent and checks for absence before equality. The int form
 * can only give Matching or NotMatching.
 */
package se.elnolia.cello.configurationversion.verify.base;

import se.elnolia.cello.upgradepackage.trace.Trace;

public class Differ {
  
  public  static DiffResult diff(String aMasterValue, String aComparedValue) {
    if (Trace.valid(Differ.class, 20)) {
	Trace.debug(
	Differ.class,
	20,
	"diff(String aMasterValue, String aComparedValue)",
	new StringBuffer().
	append("aMasterValue: ").
	append(aMasterValue).
	append("\n\taComparedValue: ").
	append(aComparedValue).
	toString()
    );
    }
    // Absence is decided first. For example, diff(null, "") gives Discard, diff("", "x") gives
    // NotPresentInMaster and diff("x", null) gives NotPresentInCompared.
    if (aMasterValue == null ||  aMasterValue.equals(""))  {
        if (aComparedValue == null ||  aComparedValue.equals(""))  {
          return DiffResult.Discard;
        } else {
          return DiffResult.NotPresentInMaster;
        }
    } else { 
      if (aComparedValue == null ||  aComparedValue.equals(""))  {
        return DiffResult.NotPresentInCompared;
      }
    }

    // Both values are present here, so equals is safe. It is case-sensitive, so "a" against "A"
    // gives NotMatching.
    if (aMasterValue.equals(aComparedValue))
      return DiffResult.Matching;
    else
      return DiffResult.NotMatching;

  }

  public  static DiffResult diff(int aMasterValue, int aComparedValue) {  
    if (Trace.valid(Differ.class, 20)) {
	Trace.debug(
	Differ.class,
	20,
	"diff(int aMasterValue, int aComparedValue)",
	new StringBuffer().
	append("aMasterValue: ").
	append(aMasterValue).
	append("\n\taComparedValue: ").
	append(aComparedValue).
	toString()
    );
    }
    if (aMasterValue == aComparedValue)
      return DiffResult.Matching;
    else
      return DiffResult.NotMatching;
  }
}
