/*
 * Publishes the string forms of the OseProgramLoadClass values as constants and checks a parsed
 * OseProgramLoadClass attribute value in two stages. The value must first appear in the fixed list
 * from getValues. Only then does OseProgramLoadClass.isAllowed test it against the syntax version
 * held for the document. Reading any constant here loads OseProgramLoadClass, whose static setup
 * records which values carry syntax version constraints.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * LoadModule ( LM ) MoData OseProgramLoadClass attribute value.
 */
public class MoDataLM_OseProgramLoadClassValue extends AttributeValue {
    /**
     * Each constant is read from the matching OseProgramLoadClass object, so the text of every
     * value is defined in one place only.
     */
    public static final String CoreOS = OseProgramLoadClass.CoreOS.getValue();
    public static final String CoreDevice = OseProgramLoadClass.CoreDevice.getValue();
    public static final String CoreLLP = OseProgramLoadClass.CoreLLP.getValue();
    public static final String CoreBoot = OseProgramLoadClass.CoreBoot.getValue();
    public static final String CoreEarly = OseProgramLoadClass.CoreEarly.getValue();
    public static final String CoreMedium = OseProgramLoadClass.CoreMedium.getValue();
    public static final String CoreLate = OseProgramLoadClass.CoreLate.getValue();
    public static final String NCH = OseProgramLoadClass.NCH.getValue();
    public static final String Application = OseProgramLoadClass.Application.getValue();
    public static final String Upgrade = OseProgramLoadClass.Upgrade.getValue();
    public static final String CoreDeviceTest0 = OseProgramLoadClass.CoreDeviceTest0.getValue();
    public static final String CoreDeviceTest1 = OseProgramLoadClass.CoreDeviceTest1.getValue();
    public static final String CoreDeviceTest2 = OseProgramLoadClass.CoreDeviceTest2.getValue();
    public static final String CoreDeviceTest3 = OseProgramLoadClass.CoreDeviceTest3.getValue();
    public static final String CoreDeviceTest4 = OseProgramLoadClass.CoreDeviceTest4.getValue();
    public static final String CoreDeviceTest5 = OseProgramLoadClass.CoreDeviceTest5.getValue();
    public static final String CoreDeviceTest6 = OseProgramLoadClass.CoreDeviceTest6.getValue();
    public static final String CoreDeviceTest7 = OseProgramLoadClass.CoreDeviceTest7.getValue();
    public static final String CoreDeviceTest8 = OseProgramLoadClass.CoreDeviceTest8.getValue();
    public static final String CoreDeviceTest9 = OseProgramLoadClass.CoreDeviceTest9.getValue();
    public static final String NchHwInit = OseProgramLoadClass.NchHwInit.getValue();
    public static final String ApplicationHwInit = OseProgramLoadClass.ApplicationHwInit.getValue();
    public static final String UpgradeEarly = OseProgramLoadClass.UpgradeEarly.getValue();
    public static final String NchLate = OseProgramLoadClass.NchLate.getValue();
    public static final String ApplicationLate = OseProgramLoadClass.ApplicationLate.getValue();
    
    /**
     * The default is the Application load class, whose string is "Application".
     */
    public static String getDefaultValue() {
        return Application;
    }
    
    /**
     * A new array of all 25 values is built on each call, so a caller that changes its copy does
     * not change what later calls return.
     */
    public static String[] getValues() {
        return new String[] {
                CoreOS, CoreDevice, CoreLLP, CoreBoot, CoreEarly, CoreMedium, CoreLate, NCH, 
                        Application, Upgrade, CoreDeviceTest0, CoreDeviceTest1, CoreDeviceTest2, 
                        CoreDeviceTest3, CoreDeviceTest4, CoreDeviceTest5, CoreDeviceTest6, 
                        CoreDeviceTest7, CoreDeviceTest8, CoreDeviceTest9, NchHwInit, 
                        ApplicationHwInit, UpgradeEarly, NchLate, ApplicationLate };
    }
    
    /**
     * Membership is tested first and the syntax version only for listed values. For example,
     * "coreBoot" passes the list and then depends on whether the current syntax version meets its
     * "PZ1" constraints, while an unlisted string returns false at once.
     */
    public static boolean validate(String aValue, Locator aLocator) {
        if ( validate( aValue, getValues() ) ) {
            return OseProgramLoadClass.isAllowed( aValue );
        }
        return false;
    }
}
