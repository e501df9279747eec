package se.elnolia.cello.emt.mosearch.view.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JTable;

import se.elnolia.cello.emt.mosearch.model.MoSearchModel;
import se.elnolia.cello.emt.motools.common.mimparser.MimCompatibility;
import se.elnolia.cello.emt.motools.common.momodel.MoTemplate;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomCorbaTypeAttribute;
import se.elnolia.cello.mimparser.MomEntity;
import se.elnolia.cello.mimparser.MomEnum;
import se.elnolia.cello.mimparser.MomEnumMember;
import se.elnolia.cello.mimparser.MomEnumRef;
import se.elnolia.cello.mimparser.MomRange;

/**
 * What MO Search's window asks about the MOM: the classes to search for below the start MO, their
 * attributes and the attributes' types and enum members.
 */
public class MoSearchController {

    private static final String EMPTY_SEQUENCE_HELP = "Only possible for empty array of references.";
    private static final String EMPTY_REFERENCE_HELP = "Only possible to search for empty references.";

    private final MoSearchModel myModel;
    private MoTemplate myMoTemplate = null;

    public MoSearchController(MoSearchModel aModel) {
        myModel = aModel;
    }

    /**
     * The names of the classes that may stand below the start MO, sorted.
     */
    public Object[] getAvailableObjectTypes() {
        TreeSet<String> types = new TreeSet<String>();
        for (MoTemplate template : myModel.getStartMo().getSearchableMOs()) {
            types.add(template.getName());
        }
        return types.toArray();
    }

    /**
     * Chooses the class searched for; null when the start MO cannot hold it.
     */
    public void setMoTemplate(String aMoClass) {
        myMoTemplate = null;
        for (MoTemplate template : myModel.getStartMo().getSearchableMOs()) {
            if (template.getName().equals(aMoClass)) {
                myMoTemplate = template;
            }
        }
    }

    public MoTemplate getMoTemplate() {
        return myMoTemplate;
    }

    /**
     * The attribute names of the class, sorted.
     */
    public Object[] getAttributes(String aMoClass) {
        List<String> names = new ArrayList<String>();
        if (myModel.getStartMo().getMomClass(aMoClass) != null) {
            for (Iterator<MomAttribute> it = myModel.getStartMo().getMomClass(aMoClass).getAttributes(); it.hasNext();) {
                names.add(it.next().getName());
            }
        }
        Collections.sort(names);
        return names.toArray();
    }

    private MomEntity typeOf(String anAttribute) {
        if (myMoTemplate == null || anAttribute == null) {
            return null;
        }
        MomAttribute attribute = myMoTemplate.getMomClass().getAttribute(anAttribute);
        return attribute == null ? null : attribute.getType();
    }

    /**
     * The attribute's type as the search offers it: "class" for a reference to an MO, "sequence"
     * for a sequence, "enumRef" for an enum, else the CORBA type; null for an unknown attribute.
     */
    public String getAttributeType(String anAttribute) {
        MomEntity type = typeOf(anAttribute);
        if (type instanceof MomEnumRef) {
            return "enumRef";
        }
        if (type instanceof MomCorbaTypeAttribute) {
            String xmlType = ((MomCorbaTypeAttribute) type).getXmlType();
            return "moRef".equals(xmlType) ? "class" : xmlType;
        }
        return null;
    }

    public boolean isEnum(String anAttribute) {
        MomEntity type = typeOf(anAttribute);
        return type instanceof MomEnumRef && ((MomEnumRef) type).getEnum() != null;
    }

    /**
     * The names of the enum's members that are not obsolete.
     */
    public Object[] getEnumMembers(String anAttribute) {
        List<String> names = new ArrayList<String>();
        for (Iterator<MomEnumMember> it = ((MomEnumRef) typeOf(anAttribute)).getEnum().getMembers(); it.hasNext();) {
            MomEnumMember member = it.next();
            if (MimCompatibility.getObsolete(member) == null) {
                names.add(member.getName());
            }
        }
        return names.toArray();
    }

    /**
     * The value of the enum member of the name, as the filter takes it; null when there is none.
     */
    public String getEnumValue(String anAttribute, String aMemberName) {
        MomEnum anEnum = ((MomEnumRef) typeOf(anAttribute)).getEnum();
        for (Iterator<MomEnumMember> it = anEnum.getMembers(); it.hasNext();) {
            MomEnumMember member = it.next();
            if (member.getName().equals(aMemberName)) {
                return String.valueOf(member.getValue());
            }
        }
        return null;
    }

    /**
     * What may be searched for in the attribute: its type and range; references only when empty.
     */
    public String getTypeHelpText(String anAttribute) {
        String type = getAttributeType(anAttribute);
        if ("sequence".equals(type)) {
            return EMPTY_SEQUENCE_HELP;
        }
        if ("class".equals(type)) {
            return EMPTY_REFERENCE_HELP;
        }
        if (type == null || "enumRef".equals(type)) {
            return type == null ? null : "One of the members of " + typeOf(anAttribute).getName();
        }
        StringBuilder help = new StringBuilder(type);
        for (Iterator<MomRange> it = ((MomCorbaTypeAttribute) typeOf(anAttribute)).getRanges(); it.hasNext();) {
            help.append(help.length() == type.length() ? " " : ", ").append(it.next());
        }
        return help.toString();
    }

    /**
     * The LDNs of the selected rows of the result table.
     */
    public List<String> getSelectedLdns(JTable aTable) {
        List<String> ldns = new ArrayList<String>();
        for (int row : aTable.getSelectedRows()) {
            ldns.add((String) aTable.getModel().getValueAt(aTable.convertRowIndexToModel(row), 0));
        }
        return ldns;
    }

    public Object[] getHyperTools() {
        return myModel.getToolServices().getHyperTools().toArray();
    }
}
