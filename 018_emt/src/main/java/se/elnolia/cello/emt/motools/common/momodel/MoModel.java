package se.elnolia.cello.emt.motools.common.momodel;

import java.util.List;

import se.elnolia.cello.mimparser.MomClass;

/**
 * One MO of the node as the MO tools show it: its attributes, ordinary and in attribute groups,
 * and its actions, as its MOM class defines them.
 */
public interface MoModel {

    MomClass getMomClass();

    List<String> getAttributeGroupNames();

    int getNumberOfOrdinaryAttributes();

    int getNumberOfAttributesForGroup(String attributeGroupName);

    /**
     * The attributes outside the groups, with their values read from the node.
     */
    List<AttributeModel> getOrdinaryAttributeModels();

    /**
     * The attributes of the group, with their values read from the node.
     */
    List<AttributeModel> getGroupedAttributeModels(String attributeGroupName);

    /**
     * Sets the values changed in the attribute models on the node, in one transaction.
     */
    void pushUpdatedAttributeModelValuesToNode();

    /**
     * Drops the attribute models read so far; the next read fetches the values again.
     */
    void clearModels();

    List<ActionModel> getActionModels();
}
