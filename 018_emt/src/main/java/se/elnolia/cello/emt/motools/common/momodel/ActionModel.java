package se.elnolia.cello.emt.motools.common.momodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.mimparser.MomAction;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Transaction;

/**
 * An action of an MO, with a model per parameter; execute runs it on the node with the parameter
 * values.
 */
public class ActionModel {

    private static final int TRANSACTION_TIMEOUT = 30 * 60 * 1000;

    private final Mo myMo;
    private final MomAction myMomAction;
    private final CmService myCmService;
    private final List<ParameterModel> myParameters = new ArrayList<ParameterModel>();

    public ActionModel(Mo aMo, MomAction aMomAction, CmService aCmService) {
        myMo = aMo;
        myMomAction = aMomAction;
        myCmService = aCmService;
        for (Iterator<MomAttribute> it = aMomAction.getParameters(); it.hasNext();) {
            myParameters.add(new ParameterModel(it.next(), aCmService));
        }
    }

    public String getName() {
        return myMomAction.getName();
    }

    public MomAction getMomAction() {
        return myMomAction;
    }

    public int getNumberOfParameters() {
        return myParameters.size();
    }

    public ParameterModel getParameterModelAt(int index) {
        return myParameters.get(index);
    }

    /**
     * Whether the action returns nothing.
     */
    public boolean isVoidAction() {
        return myMomAction.getReturnType() == null;
    }

    /**
     * Runs the action on the node with the parameters' values, in a transaction of its own.
     *
     * @return the result, or null for a void action
     */
    public TypeValue execute() {
        NameValue[] arguments = new NameValue[myParameters.size()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = myParameters.get(i).getTypeValue().getNameValue();
        }
        Transaction tx = myCmService.createTransaction(TRANSACTION_TIMEOUT);
        NameValue result;
        try {
            result = myMo.action(getName(), arguments, tx);
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        }
        if (isVoidAction()) {
            return null;
        }
        return AttributeModel.createTypeValue(getName(), myMomAction.getReturnType(), result, myCmService);
    }
}
