package se.elnolia.cello.emas.sm.applications;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.su.mom.EnumCVActionResultInformation;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.support.mgr.cellomom.CVActionMainResult;
import se.elnolia.cello.support.mgr.cellomom.CVActionResultInformation;
import se.elnolia.cello.support.mgr.cellomom.CVCurrentDetailedActivity;
import se.elnolia.cello.support.mgr.cellomom.CVInvokedAction;
import se.elnolia.cello.support.mgr.cellomom.EmergencyStatus;
import se.elnolia.cello.support.mgr.cellomom.Information;
import se.elnolia.cello.support.mgr.cellomom.InvokedAction;
import se.elnolia.cello.support.mgr.cellomom.UpgradePackageState;
import se.elnolia.cello.support.mgr.cellomom.UpgradeProgressInformation;

/**
 * The SM windows show a node's code by the words their language bundle holds under the code's
 * key (its constant's toString): every code of the classes they translate has words there, and
 * every CV action result information and UP state that the node gives is one of those codes.
 */
class SmCodeWordsTest {

    @Test
    void everyCodeTheSmWindowsTranslateHasWords() throws Exception {
        ResourceBundle bundle = ResourceBundle.getBundle(new UpgradePackageApplication().getLanguageBundleName());
        Class<?>[] codes = { CVActionMainResult.class, CVActionResultInformation.class,
                CVCurrentDetailedActivity.class, CVInvokedAction.class, EmergencyStatus.class, Information.class,
                InvokedAction.class, UpgradePackageState.class, UpgradeProgressInformation.class };
        List<String> missing = new ArrayList<>();
        for (Class<?> code : codes) {
            for (Field field : code.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == code) {
                    String key = field.get(null).toString();
                    if (!bundle.containsKey(key)) {
                        missing.add(key);
                    }
                }
            }
        }
        assertEquals(List.of(), missing);
    }

    @Test
    void everyCvActionResultInformationAndUpStateTheNodeGivesIsOneTheToolsKnow() throws Exception {
        List<String> unknown = new ArrayList<>();
        for (Field field : EnumCVActionResultInformation.class.getFields()) {
            if (CVActionResultInformation.get(field.get(null)) == null) {
                unknown.add(field.getName());
            }
        }
        for (Field field : EnumUpgradePackageState.class.getFields()) {
            if (UpgradePackageState.get(field.get(null)) == null) {
                unknown.add(field.getName());
            }
        }
        assertEquals(List.of(), unknown);
    }
}
