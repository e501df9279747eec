package se.elnolia.cello.emt.motools.common.momodel;

import java.util.List;

import se.elnolia.cello.mimparser.MomClass;

/**
 * An MO to be created (or searched for) of a MOM class, with a value model per attribute.
 */
public interface MoTemplate {

    /**
     * The MOM class name.
     */
    String getName();

    MomClass getMomClass();

    /**
     * One model per attribute of the class, without values until they are set.
     */
    List<AttributeModel> getDefaultAttributeModels();
}
