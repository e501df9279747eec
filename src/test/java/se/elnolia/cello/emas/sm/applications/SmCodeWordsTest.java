/*
 * Checks by reflection that the software management windows' language bundle covers the code
 * classes they translate. The first test takes each class's public static fields typed as the
 * class itself and collects every constant whose toString is not a key in the bundle that
 * UpgradePackageApplication names. The second pairs each node-side code class with the tool-side
 * class standing for it. It collects each node constant for which the tool class's static
 * get(Object) returns null. Both compare the collected list with an empty one, so one failure
 * lists every gap at once.
 */
package se.elnolia.cello.emas.sm.applications;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;
import se.elnolia.cello.su.mom.EnumCVInvokedAction;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.support.mgr.cellomom.CVActionMainResult;
import se.elnolia.cello.support.mgr.cellomom.CVActionResultInformation;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity;
import se.elnolia.cello.support.mgr.cellomom.CVInvokedAction;
import se.elnolia.cello.support.mgr.cellomom.EmergencyStatus;
import se.elnolia.cello.support.mgr.cellomom.Information;
import se.elnolia.cello.support.mgr.cellomom.InvokedAction;
import se.elnolia.cello.support.mgr.cellomom.UpgradePackageState;
import se.elnolia.cello.support.mgr.cellomom.UpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.information.ReadRefCV_InfoValue;
import se.elnolia.cello.upgradepackage.shrink.ShrinkInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.ActionResultDataTypeOfInvokedActionValue;
import se.elnolia.cello.upgradepackage.util.enumer.AueInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;
import se.elnolia.cello.upgradepackage.util.enumer.InstallInfoValue;
import se.elnolia.cello.upgradepackage.util.enumer.VerifyInfoValue;

/**
 * The SM windows show a node's code by the words their language bundle holds under the code's
 * key (its constant's toString): every code of the classes they translate has words there, and
 * every CV action result information, CV invoked action, UP state, UP progress step, UP invoked action
 * and UP information that the node gives is one of those codes.
 */
class SmCodeWordsTest {

    @Test
    void everyCodeTheSmWindowsTranslateHasWords() throws Exception {
        // The bundle name is taken from the application itself, so the test follows it if that
        // name changes.
        ResourceBundle bundle = ResourceBundle.getBundle(new UpgradePackageApplication().getLanguageBundleName());
        Class<?>[] codes = { CVActionMainResult.class, CVActionResultInformation.class,
                CVCurrentDetailedActivity.class, CVInvokedAction.class, EmergencyStatus.class, Information.class,
                InvokedAction.class, UpgradePackageState.class, UpgradeProgressInformation.class };
        List<String> missing = new ArrayList<>();
        for (Class<?> code : codes) {
            // getFields returns public fields only, inherited ones included. Only static fields
            // typed as the class itself are treated as its constants.
            for (Field field : code.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == code) {
                    // The constant's toString is the key the windows look up.
                    String key = field.get(null).toString();
                    if (!bundle.containsKey(key)) {
                        missing.add(key);
                    }
                }
            }
        }
        // Comparing with an empty list, rather than asserting inside the loop, reports all missing
        // keys in one failure message.
        assertEquals(List.of(), missing);
    }

    @Test
    void everyCodeTheNodeGivesIsOneTheToolsKnow() throws Exception {
        Class<?>[][] nodeAndTools = { { EnumCVActionResultInformation.class, CVActionResultInformation.class },
                { EnumUpgradePackageState.class, UpgradePackageState.class }, { EnumCVInvokedAction.class, CVInvokedAction.class },
                { EnumUpgradeProgressInformation.class, UpgradeProgressInformation.class },
                { ActionResultDataTypeOfInvokedActionValue.class, InvokedAction.class }, { VerifyInfoValue.class, Information.class },
                { InstallInfoValue.class, Information.class }, { AueInfoValue.class, Information.class },
                { ShrinkInfoValue.class, Information.class }, { ReadRefCV_InfoValue.class, Information.class } };
        List<String> unknown = new ArrayList<>();
        for (Class<?>[] pair : nodeAndTools) {
            // Each public field of the node-side class is read as one code the node can give.
            for (Field field : pair[0].getFields()) {
                Object code = field.get(null);
                // A code that is an EnumInt is unwrapped to its getValue, since that value is what
                // the tool class is asked about; any other code is passed as it is.
                code = code instanceof EnumInt ? ((EnumInt) code).getValue() : code;
                // The tool class's public static get(Object) is found and called reflectively. A
                // null answer means the tool side has no code for that value. A class without such
                // a method makes getMethod throw and the test error out.
                if (pair[1].getMethod("get", Object.class).invoke(null, code) == null) {
                    // Recorded as field name and value, so a field X holding 3 gives "X 3".
                    unknown.add(field.getName() + " " + code);
                }
            }
        }
        assertEquals(List.of(), unknown);
    }
}
