/*
 * Loads the language bundles of the main window and of the SM tools through ResourceBundle and
 * checks what they show. One test gathers every missing error-dialog key across both bundles
 * before asserting, so a failure lists them all at once. Another renders combo box entries through
 * the box's own renderer. A third formats two confirmation questions with MessageFormat and
 * compares the full text.
 */
package se.elnolia.cello.support.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.support.gui.gengui.GenTranslatableStringComboBox;

/**
 * The main window's and the SM tools' windows show the words their language bundle holds under
 * the keys they look up: the error dialog takes its title and buttons from the bundle of the
 * controller that reports, and a combo box of tags shows each tag's words while its value stays
 * the tag.
 */
class WindowWordsTest {
    private static final String MAIN_WINDOW = "se.elnolia.cello.support.gui.resources.language.MainWindowLanguage";
    private static final String SM = "se.elnolia.cello.emas.sm.applications.resources.language.SmviewLanguage";

    @Test
    void theErrorDialogOfTheMainWindowAndOfTheSmToolsHasWords() {
        List<String> missing = new ArrayList<>();
        for (String bundle : new String[] { MAIN_WINDOW, SM }) {
            for (String key : new String[] { "ERROR_TITLE", "MORE", "LESS", "CLOSE" }) {
                if (!ResourceBundle.getBundle(bundle).containsKey(key)) {
                    missing.add(bundle + " " + key);
                }
            }
        }
        assertEquals(List.of(), missing);
    }

    @Test
    void aComboBoxOfTagsShowsTheirWordsFromItsTranslationsOrItsPresentersBundle() {
        GenTranslatableStringComboBox modes = new GenTranslatableStringComboBox(SM, "REPLICATION",
                new String[] { "ALWAYS", "NEVER", "AT_SHUTDOWN", "APPL_CONTROLLED" }, false);
        // Locale.ROOT selects the base bundle, so the expected words are those of the base file.
        // The box shows the words for APPL_CONTROLLED, while getValue still gives the first tag,
        // ALWAYS.
        modes.updateLocale(Locale.ROOT);
        assertEquals("Controlled by the application", shown(modes, "APPL_CONTROLLED"));
        assertEquals("ALWAYS", modes.getValue());

        // This box is given no bundle name, so its words come only from the main window bundle
        // passed to translate.
        GenTranslatableStringComboBox criteria = new GenTranslatableStringComboBox("", new String[] { "INDEX_SERVICE_CONTAINS" });
        criteria.translate(ResourceBundle.getBundle(MAIN_WINDOW), Locale.ROOT);
        assertEquals("Contains", shown(criteria, "INDEX_SERVICE_CONTAINS"));
    }

    @Test
    void theInstallAndUpgradeQuestionsOfTheUpWindowAreSentences() {
        ResourceBundle sm = ResourceBundle.getBundle(SM);
        // The format gets four arguments, but the expected question uses only the first two. The
        // upgrade question and the soft and hard upgrade lines, joined, must read as three lines.
        assertEquals("Install upgrade package /up/g9a.xml from FTP server 127.0.0.1?",
                MessageFormat.format(sm.getString("UP_INSTALL_CONFIRM_MSG"), "/up/g9a.xml", "127.0.0.1", "gui", "label"));
        assertEquals("Upgrade the node with upgrade package /up/g9a.xml?\nA soft upgrade is possible.\nA hard upgrade, which restarts the node, is possible.",
                MessageFormat.format(sm.getString("UP_UPGRADE_CONFIRM_MSG"), "/up/g9a.xml") + sm.getString("UP_UPGRADE_SOFT") + sm.getString("UP_UPGRADE_HARD"));
    }

    @SuppressWarnings("unchecked")
    private static String shown(GenTranslatableStringComboBox box, String tag) {
        // Asks the combo box's renderer to draw the tag as row 0, unselected and unfocused, and
        // returns the label's text, which is what the list shows for that tag.
        JComboBox<String> combo = (JComboBox<String>) box.getFieldComponent();
        return ((JLabel) combo.getRenderer().getListCellRendererComponent(new JList<>(), tag, 0, false, false)).getText();
    }
}
