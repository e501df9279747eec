package se.elnolia.cello.emt.motools.common.momodel;

import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.neal.cm.CmService;

/**
 * A parameter of an MO action, with the value to run the action with.
 */
public class ParameterModel extends AttributeModel {

    public ParameterModel(MomAttribute aParameter, CmService aCmService) {
        super(aParameter, null, aCmService);
    }

    /**
     * The parameter as the MOM describes it.
     */
    public MomAttribute getMomParameter() {
        return getMomAttribute();
    }
}
