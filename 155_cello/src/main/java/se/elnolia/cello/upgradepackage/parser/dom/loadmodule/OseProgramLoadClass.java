/*
 * Defines the allowed OseProgramLoadClass values as fixed objects and records, for some of them,
 * the syntax versions in which they may be used. Each object is created during static setup. The
 * two-argument constructor also stores its constraints in a shared map keyed by the value string.
 * isAllowed looks a string up in that map and, when constraints exist, compares them with the
 * syntax version held by the CommonDocumentObjectInformation singleton.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import java.util.HashMap;

import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionValue;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * LoadModule ( LM ) OseProgramLoadClass attribute values.
 */
public class OseProgramLoadClass extends Enumer {
    /**
     * Declared before every constant so the map exists when their constructors run during class
     * setup. If it were moved below them, the two-argument constructor would find it null and
     * class loading would fail.
     */
    private static HashMap myAttributeValueSyntaxVersionConstraints = new HashMap();
    
    // Allowed in any kind of syntax version
    public static final OseProgramLoadClass CoreOS = new OseProgramLoadClass( "coreOS" );
    public static final OseProgramLoadClass CoreDevice = new OseProgramLoadClass( "coreDevice" );
    public static final OseProgramLoadClass CoreLLP = new OseProgramLoadClass( "coreLLP" );
    public static final OseProgramLoadClass CoreEarly = new OseProgramLoadClass( "coreEarly" );
    
    public static final OseProgramLoadClass CoreLate = new OseProgramLoadClass( "coreLate" );
    public static final OseProgramLoadClass NCH = new OseProgramLoadClass( "NCH" );
    public static final OseProgramLoadClass Application = new OseProgramLoadClass( "Application" );
    public static final OseProgramLoadClass Upgrade = new OseProgramLoadClass( "Upgrade" );
    
    public static final OseProgramLoadClass CoreDeviceTest0 =
            new OseProgramLoadClass( "coreDeviceTest0" );
    public static final OseProgramLoadClass CoreDeviceTest1 =
            new OseProgramLoadClass( "coreDeviceTest1" );
    public static final OseProgramLoadClass CoreDeviceTest2 =
            new OseProgramLoadClass( "coreDeviceTest2" );
    public static final OseProgramLoadClass CoreDeviceTest3 =
            new OseProgramLoadClass( "coreDeviceTest3" );
    public static final OseProgramLoadClass CoreDeviceTest4 =
            new OseProgramLoadClass( "coreDeviceTest4" );
    public static final OseProgramLoadClass CoreDeviceTest5 =
            new OseProgramLoadClass( "coreDeviceTest5" );
    public static final OseProgramLoadClass CoreDeviceTest6 =
            new OseProgramLoadClass( "coreDeviceTest6" );
    public static final OseProgramLoadClass CoreDeviceTest7 =
            new OseProgramLoadClass( "coreDeviceTest7" );
    public static final OseProgramLoadClass CoreDeviceTest8 =
            new OseProgramLoadClass( "coreDeviceTest8" );
    public static final OseProgramLoadClass CoreDeviceTest9 =
            new OseProgramLoadClass( "coreDeviceTest9" );
    
    public static final OseProgramLoadClass NchHwInit = new OseProgramLoadClass( "nchHwInit" );
    public static final OseProgramLoadClass ApplicationHwInit =
            new OseProgramLoadClass( "applicationHwInit" );
    public static final OseProgramLoadClass UpgradeEarly =
            new OseProgramLoadClass( "upgradeEarly" );
    public static final OseProgramLoadClass NchLate = new OseProgramLoadClass( "nchLate" );
    public static final OseProgramLoadClass ApplicationLate =
            new OseProgramLoadClass( "applicationLate" );
    
    // Allowed only within the "PZ1" syntax version constraints
    public static final OseProgramLoadClass CoreBoot =
            new OseProgramLoadClass( "coreBoot",
                    new UpgradePackageSyntaxVersionConstraints( "PZ1" ) );
    public static final OseProgramLoadClass CoreMedium =
            new OseProgramLoadClass( "coreMedium",
                    new UpgradePackageSyntaxVersionConstraints( "PZ1" ) );
    
    /**
     * Stores the constraints under the value string, so a later object with the same string would
     * replace the earlier entry.
     */
    private OseProgramLoadClass( String aValue,
                                 UpgradePackageSyntaxVersionConstraints aSyntaxVersionConstraints ) {
        super( aValue );
        myAttributeValueSyntaxVersionConstraints.put( aValue, aSyntaxVersionConstraints );
    }
    
    /**
     * Adds no map entry, which isAllowed reads as no constraint.
     */
    private OseProgramLoadClass( String aValue ) {
        super( aValue );
    }
    
    /**
     * Works on the raw string, so "coreOS", "Application" and even strings that are no defined
     * value at all return true. The MoData attribute check therefore tests list membership before
     * calling this.
     */
    public static boolean isAllowed( String aValue ) {
        UpgradePackageSyntaxVersionConstraints syntaxVersionConstraints =
                ( ( UpgradePackageSyntaxVersionConstraints ) myAttributeValueSyntaxVersionConstraints
                        .get( aValue ) );
        if ( syntaxVersionConstraints == null ) {
            // Not found means no constraints
            return true;
        }
        else {
            // The syntax version is read at call time from the shared singleton, so the answer for
            // "coreBoot" or "coreMedium" can differ between calls if that version changes.
            CommonDocumentObjectInformation commonDocumentObjectInformation =
                    CommonDocumentObjectInformation.getInstance();
            String syntaxVersion = commonDocumentObjectInformation.getSyntaxVersion();
            
            // Only these two values reach this test, since they are the only ones built with
            // constraints.
            return UpgradePackageSyntaxVersionValue.isAllowed( syntaxVersion,
                    syntaxVersionConstraints );
        }
    }
}
