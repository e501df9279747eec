/*
 * Draws one board in the cabinet view as a GridBagLayout panel. It holds a StateOrLedPanel when
 * the view has VoData, plus a name label that is horizontal when the VoData has a
 * USE_HORIZONTAL_LABEL property and vertical otherwise. Both numbered constructors end in
 * buildBoard. The VoData constructor sets the view's name first, so the label shows the specific
 * type. Selection manager, action manager, background, LED/state switching and cleanUp are passed
 * on to the inner panel only when it exists.
 */
package se.elnolia.wcdma.rbs.cabinetviewer.gui.cabinet;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import se.elnolia.wcdma.rbs.cabinetviewer.gui.actions.ActionManager;
import se.elnolia.wcdma.rbs.cabinetviewer.vib.VoData;

public class BoardView extends VoView {
    private Label label;

    private StateOrLedPanel stateOrLedPanel;

    /**
     * @param voDataIn
     */
    public BoardView(VoData voDataIn) {
        super(voDataIn);
        // The name must be set before buildBoard, because the label is created from getName().
        this.setName(voDataIn.getSpecificType());
        buildBoard();
    }

    /**
     * @param nameIn
     */
    public BoardView(String nameIn) {
        super(nameIn);
        buildBoard();
    }

    @Override
    public void setLabel(String name) {
        // label is created in buildBoard, so this works only after the view has been built.
        label.setText(name);
    }

    @Override
    public void setSelectionManager(VoSelectionManager selectionManagerIn) {
        super.setSelectionManager(selectionManagerIn);

        if (stateOrLedPanel != null) {
            stateOrLedPanel.setSelectionManager(selectionManagerIn);
        }
    }

    @Override
    public void setActionManager(ActionManager actionManager) {
        super.setActionManager(actionManager);

        if (stateOrLedPanel != null) {
            stateOrLedPanel.setActionManager(actionManager);
        }
    }

    @Override
    public void setBackground(Color bgc) {
        super.setBackground(bgc);

        if (stateOrLedPanel != null) {
            stateOrLedPanel.setBackground(bgc);
        }
    }

    /**
     * Build the board
     */
    public void buildBoard() {
        // The superclass is initialised before the layout is set and components are added.
        super.initialise();
        GridBagConstraints gbs = new GridBagConstraints();
        this.setLayout(new GridBagLayout());
        VoData voData = getVoData();
        if (voData != null) {
            // The panel goes in column 1 at the top and fills its cell. With weighty 0 it takes no
            // spare vertical space.
            stateOrLedPanel = new StateOrLedPanel(voData, getToolTipText());

            gbs.weightx = 1;
            gbs.weighty = 0;
            gbs.anchor = GridBagConstraints.NORTH;
            gbs.fill = GridBagConstraints.BOTH;
            gbs.gridx = 1;
            gbs.insets = new Insets(4, 0, 2, 0);
            this.add(stateOrLedPanel, gbs);
        }
        // The horizontal label sits in column 0, row 0, anchored east, so it lies left of the
        // state panel. The constraints object is reused from the panel, so any field not reset
        // here carries over.
        if (voData != null && voData.getProperty("USE_HORIZONTAL_LABEL") != null) {
            label = new HorizontalLabel(getName());
            gbs.weightx = 1;
            gbs.weighty = 2;
            gbs.fill = GridBagConstraints.HORIZONTAL;
            gbs.anchor = GridBagConstraints.EAST;
            gbs.gridy = 0;
            gbs.gridx = 0;
            gbs.insets = new Insets(2, 4, 2, 2);
            // The vertical label goes under the state panel in column 1, row 1, anchored south.
            this.add( (JComponent) label, gbs);
        } else {
            // Add label (name of board)
            label = new VerticalLabel(getName());

            gbs.weightx = 1;
            gbs.weighty = 1;
            gbs.fill = GridBagConstraints.HORIZONTAL;
            gbs.anchor = GridBagConstraints.SOUTH;
            gbs.gridy = 1;
            gbs.gridx = 1;
            gbs.insets = new Insets(4, 3, 2, 4);
            this.add( (JComponent) label, gbs);
        }
    }

    @Override
    public void setLedViewActive() {
        // Without a state panel, LED and state switching do nothing.
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setLedViewActive();
        }
    }

    @Override
    public void setStateViewActive() {
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setStateViewActive();
        }
    }

    @Override
    public void cleanUp() {
        // The superclass is cleaned up first, then the inner panel.
        super.cleanUp();
        if (stateOrLedPanel != null) {
            stateOrLedPanel.cleanUp();
        }
    }
}
