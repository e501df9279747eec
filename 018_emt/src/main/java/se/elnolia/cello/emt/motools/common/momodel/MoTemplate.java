package se.elnolia.cello.emt.motools.common.momodel;

import java.util.List;

import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.Mo;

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

    /**
     * One model per attribute of the class, with the values of the source MO; these become the
     * template's attribute models.
     */
    List<AttributeModel> getAttributeModelsWithSrcLdnValue(Mo aSourceMo);
}
