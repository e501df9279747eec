package se.elnolia.cello.emt.moadd.model;

import java.util.Collections;

import se.elnolia.cello.emt.moadd.MoAddLog;
import se.elnolia.cello.emt.moadd.view.MoAddView;
import se.elnolia.cello.emt.moti.LdnSelectionListener;
import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.motools.common.momodel.MoTemplate;
import se.elnolia.cello.emt.motools.common.momodel.ParentMo;
import se.elnolia.cello.emt.motools.common.momodel.StartMoImpl;
import se.elnolia.cello.emt.motools.common.toolservices.StartFailureException;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.neal.cm.Mo;

/**
 * The model of the Add MO tool: the parent MO that the tool was started on and the creation of a
 * child of a class template.
 */
public class MoAddModel {

    private final ToolServices myToolServices;
    private final Configuration myConfiguration;
    private final ParentMo myParentMo;
    private MoAddView myView = null;
    private LdnSelectionListener myLdnSelectionListener = null;

    public MoAddModel(ToolServices aToolServices, Configuration aConfiguration, ParentMo aParentMo) {
        myToolServices = aToolServices;
        myConfiguration = aConfiguration;
        myParentMo = aParentMo;
    }

    public ToolServices getToolServices() {
        return myToolServices;
    }

    public Configuration getConfiguration() {
        return myConfiguration;
    }

    public ParentMo getParentMo() {
        return myParentMo;
    }

    /**
     * The LDN of the parent MO that the tool was started on.
     */
    public String getParentLDN() {
        return myConfiguration.getLdn();
    }

    public void addUiView(MoAddView aView) {
        myView = aView;
    }

    public void setLdnSelectionListener(LdnSelectionListener aListener) {
        myLdnSelectionListener = aListener;
    }

    /**
     * Creates the MO of the template's class with the given id under the parent, with the values
     * set in the template's attribute models, and tells the selection listener of it.
     *
     * @param aSourceMo
     *            the MO whose values the template was filled from, or null
     */
    public Mo createMO(MoTemplate aTemplate, String anId, String aParentLdn, Mo aSourceMo) throws StartFailureException {
        MoAddLog.logger().info("Creating " + aTemplate.getName() + "=" + anId + " under " + aParentLdn
            + (aSourceMo == null ? "" : " from " + aSourceMo.getLdn()));
        Mo created = new StartMoImpl(myToolServices.getNodeServices(), aParentLdn).createChild(aTemplate, anId);
        if (myLdnSelectionListener != null) {
            myLdnSelectionListener.ldnSelected(Collections.singletonList(created.getLdn()));
        }
        return created;
    }

    /**
     * The tool exits: the view is let go.
     */
    public void exit() {
        myView = null;
    }
}
