package se.elnolia.cello.emt.moproperties.controller;

import java.util.List;

import se.elnolia.cello.emt.motools.common.momodel.AttributeModel;

/**
 * Told when the attribute models of a group have been read from the node.
 */
public interface AttributeModelFetcherListener {

    void notifyAttributeModelsDone(List<AttributeModel> attributeModels);
}
