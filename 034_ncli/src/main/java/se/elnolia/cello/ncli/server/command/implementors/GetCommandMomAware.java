/*
 * Replaces the empty attribute hook of GetCommand so that a GET without named attributes prints
 * every attribute that the loaded model defines for the Mo's type. The names come from the model
 * class, are sorted, and are read in a single getAttributes call in the current transaction, then
 * printed under an attributes header. If the model has no class for the type, or the class lists
 * no attributes, nothing is printed. Any failure is wrapped in an NcliException, which
 * GetCommand.executeSingleMo turns into an error block for that object.
 */
package se.elnolia.cello.ncli.server.command.implementors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.ncli.server.command.handlers.CommandResultListener;
import se.elnolia.cello.ncli.server.cs.NodeServices;
import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

public class GetCommandMomAware extends GetCommand {

    public GetCommandMomAware(CommandResultListener listener, NodeServices services) {
        super(listener, services);
    }

    protected void printAllOrNoAttributes(Mo mo) throws NcliException {

        try {
            NameValue nameValue[] = null;
            String attrNames[] = null;
            ArrayList attributeList = new ArrayList(20);
            MomClass momClass = nodeServices.getMimModel().getClass(mo.getType());
            if (momClass != null) {
                Iterator iter = momClass.getAttributes();
                while (iter.hasNext()) {
                    attributeList.add(((MomAttribute) iter.next()).getName());

                }
                // Sorting the names makes the output alphabetical, whatever order the model
                // returns them in.
                Collections.sort(attributeList);
                if ((attributeList != null) && (attributeList.isEmpty() == false)) {

                    nameValue = mo.getAttributes((String[]) attributeList.toArray(new String[attributeList.size()]), transactionHandler.getCurrentTransaction());
                    printout.addAttributesString();
                    for (int i = 0; i < nameValue.length; i++) {
                        printout.addAttrResult(nameValue[i]);
                    }
                }
            }
        } catch (Exception e) {
            throw new NcliException(e);
        }
    }
}
