package se.elnolia.cello.emt.motools.common.toolservices;

import java.util.List;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;

/**
 * The services that the MO tools share, through the launcher that started them.
 */
public interface ToolServices {

    /**
     * The node services (node connection and MOM), started through the launcher.
     */
    NodeServices getNodeServices() throws StartFailureException;

    /**
     * The user's preferences, kept between sessions when the launcher has a preferences service.
     */
    UserPreferencesI getUserPreferenceServices() throws StartFailureException;

    /**
     * Opens the help on a document and chapter.
     */
    void runHelp(String aDocument, String aChapter);

    /**
     * The names of the tools that an MO can be opened in.
     */
    List<String> getHyperTools();

    /**
     * Starts the named hyper tool on the MOs (LDNs separated by ";").
     */
    void startHyperTool(String aToolName, String anLdns) throws StartFailureException;

    /**
     * Exits the tool.
     */
    void exit();
}
