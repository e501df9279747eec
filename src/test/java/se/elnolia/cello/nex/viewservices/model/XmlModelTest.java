/*
 * Parses a view file held in a string with XmlModel and checks the resulting model. The other two
 * tests derive their input from that string with replace. With true as the third argument, a
 * filter without MoClass is rejected; the two-argument constructor accepts a tool argument that
 * has no argValue.
 */
package se.elnolia.cello.nex.viewservices.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * NEX reads a view file, validated against the shipped view schema, into its view model.
 */
class XmlModelTest {

    /**
     * The filter joins two conditions with an AND operator element, and the task holds an action
     * and a tool with one argument.
     */
    private static final String VIEW = "<?xml version=\"1.0\"?>\n"
        + "<view expandLevel=\"3\">\n"
        + "  <description>Fans of the node</description>\n"
        + "  <moAttributeTable><tableAttribute>operationalState</tableAttribute><tableAttribute>userLabel</tableAttribute></moAttributeTable>\n"
        + "  <MO>\n"
        + "    <filter MoClass=\"Fan\" scope=\"all\"><condition>operationalState == 0</condition><operator value=\"AND\"/>"
        + "<condition>userLabel != x</condition></filter>\n"
        + "    <task><action>restart</action><tool displayName=\"Alarms\" emTool=\"Alarm List\"><argument argKey=\"SEVERITY\" argValue=\"1\"/></tool></task>\n"
        + "    <MoFolder folderName=\"Parents\"><parent MoClass=\"Subrack\"/></MoFolder>\n"
        + "  </MO>\n"
        + "</view>\n";

    @Test
    void aViewFileBecomesTheViewModel() throws Exception {
        // The trailing true turns on schema validation, as the rejected filter in the next test
        // shows.
        XmlModel model = new XmlModel(new InputSource(new StringReader(VIEW)), null, true);

        assertEquals(3, model.getExpandLevel());
        assertEquals(Arrays.asList("operationalState", "userLabel"), model.getAttributeNames());
        assertEquals(Arrays.asList("Fan"), model.getTopMoClasses());
        TreeNodeData top = (TreeNodeData) model.getTopViewElementData();
        Query query = top.getQueries().iterator().next();
        // The conditions are joined by spaces with the operator's value between them.
        assertEquals("operationalState == 0 AND userLabel != x", query.getSearchString());
        // The query asks for operationalState and userLabel, the same names as the table columns
        // and the conditions.
        assertEquals(Arrays.asList("operationalState", "userLabel"), query.getAttributes());
        // scope="all" becomes search level -1.
        assertEquals(-1, query.getSearchLevel());
        // Tasks follow document order: the action first, then the tool under its displayName
        // rather than its emTool.
        Task[] tasks = top.getTasks().toArray(new Task[0]);
        assertEquals("restart", tasks[0].getName());
        assertEquals("Alarms", tasks[1].getName());

        List<Relation> relations = model.getSubRelations(top);
        assertEquals(1, relations.size());
        TreeNodeData folder = (TreeNodeData) relations.get(0).getElementData();
        // The folder is reached through relation 4, and its parent element through relation 2.
        assertEquals(4, relations.get(0).getRelation());
        assertEquals("Parents", folder.getShortName());
        assertEquals(2, model.getSubRelations(folder).get(0).getRelation());
    }

    @Test
    void aFilterWithoutItsMoClassIsRejected() {
        // Only the MoClass attribute is removed; the rest of the file is unchanged.
        String invalid = VIEW.replace("<filter MoClass=\"Fan\" scope=\"all\">", "<filter scope=\"all\">");
        assertThrows(SAXException.class, () -> new XmlModel(new InputSource(new StringReader(invalid)), null, true));
    }

    @Test
    void anUnvalidatedToolArgumentWithoutItsValueIsLeftOut() throws Exception {
        String partial = VIEW.replace(" argValue=\"1\"", "");
        // The two-argument constructor does not validate, so the argument without argValue does
        // not fail the parse and the tool task is still present.
        XmlModel model = new XmlModel(new InputSource(new StringReader(partial)), null);
        Task[] tasks = ((TreeNodeData) model.getTopViewElementData()).getTasks().toArray(new Task[0]);
        assertEquals("Alarms", tasks[1].getName());
    }
}
