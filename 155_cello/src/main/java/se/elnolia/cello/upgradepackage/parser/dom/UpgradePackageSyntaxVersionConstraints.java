package se.elnolia.cello.upgradepackage.parser.dom;

/*
 * Comments: Stores information about the minimum syntaxVersion needed
 *           for an attribute name and its value to be applicable.
 */

public class UpgradePackageSyntaxVersionConstraints  {
  
  private String myMinimumSyntaxVersion = null;
  
  public UpgradePackageSyntaxVersionConstraints(String aMinimumSyntaxVersion) {
    // Stored as given, without checks. A null is kept and shows in toString.
    myMinimumSyntaxVersion = aMinimumSyntaxVersion;
  }

  public String getMinimumSyntaxVersion() {
    return myMinimumSyntaxVersion;
  }
  
  public String toString() {
    return "myMinimumSyntaxVersion: " + myMinimumSyntaxVersion;
  }
}
