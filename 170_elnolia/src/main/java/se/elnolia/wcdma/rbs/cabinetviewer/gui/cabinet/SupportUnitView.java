/*
 * Draws a support unit as a GridBagLayout panel labelled with the product name from the unit's
 * details text, digits removed, or "SupportUnit" when parsing fails. buildUnitGui builds the
 * default layout: label in row 1, a StateOrLedPanel in column 1 when VoData exists, and a
 * transparent stretching filler in row 2. When the DCCU_EXTRA_GRAPHIC_HANDLE property is present,
 * it first puts a CurrentVisualHandler in row 0. Colours go to both inner panels when they exist;
 * selection manager, action manager, LED/state switching and cleanUp go only to the
 * StateOrLedPanel.
 */
package se.elnolia.wcdma.rbs.cabinetviewer.gui.cabinet;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JPanel;

import se.elnolia.wcdma.rbs.cabinetviewer.common.Trace;
import se.elnolia.wcdma.rbs.cabinetviewer.gui.actions.ActionManager;
import se.elnolia.wcdma.rbs.cabinetviewer.vib.ViewableObject;
import se.elnolia.wcdma.rbs.cabinetviewer.vib.VoData;

public class SupportUnitView extends VoView  {

    private HorizontalLabel unitLabel;

    private StateOrLedPanel stateOrLedPanel;

    // Current label for DCC-Extra
    private CurrentVisualHandler currentHandlerHandlerPanel = null;

    public SupportUnitView(ViewableObject vo, Hashtable visualProperties) {
        super(vo);
        // Properties are copied before buildUnitGui, which looks up DCCU_EXTRA_GRAPHIC_HANDLE
        // through getProperties().
        copyProperties(visualProperties);
        // The name is set before building, because the label is created from getName().
        setName(getProductName(vo.getDetails()));
        // With the prefix hidden, the tooltip shows the specific type.
        if (!vo.isPrefixVisible()) {
            setToolTipText(vo.getSpecificType());
        }
        buildUnitGui();
    }

    public SupportUnitView(String co, Hashtable visualProperties) {
        super(co);
        copyProperties(visualProperties);
        buildUnitGui();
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

    /**
     * Builds the gui for Support Unit
     */
    public void buildUnitGui() {
        super.initialise();
        this.setLayout(new GridBagLayout());
        // Only the property's presence matters, not its value.
        Object d = getProperties().get("DCCU_EXTRA_GRAPHIC_HANDLE");

        if (d != null) {
            buildDccExtraHandleUnitGui(); // build DCC-Extra unit gui
        } else {
            buildDefaultUnitGui();
        }
    }

    @Override
    public void setLedViewActive() {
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
    public void setLabel(String name) {
        // unitLabel exists only after buildUnitGui has run.
        unitLabel.setText(name);
    }

    private void buildDccExtraHandleUnitGui() {
        // The handler panel takes column 0, row 0, above the label row, and gets the view's
        // current background. The default layout is then added below it.
        GridBagConstraints gbc3 = new GridBagConstraints();
        currentHandlerHandlerPanel = new CurrentVisualHandler();
        gbc3.weightx = 1;
        gbc3.weighty = 1;
        gbc3.gridx = 0;
        gbc3.gridy = 0;
        gbc3.gridheight = 1;
        gbc3.insets = new Insets(1, 1, 1, 1);
        currentHandlerHandlerPanel.setBackground(this.getBackground());
        this.add(currentHandlerHandlerPanel, gbc3);
        buildDefaultUnitGui();
    }

    private void buildDefaultUnitGui() {
        // prepare border and label
        GridBagConstraints gbc2 = new GridBagConstraints();
        unitLabel = new HorizontalLabel(getName());
        gbc2.weightx = 0;
        gbc2.weighty = 0;
        gbc2.gridx = 0;
        gbc2.gridy = 1;
        gbc2.gridheight = 1;
        gbc2.insets = new Insets(2, 2, 2, 2);
        this.add(unitLabel, gbc2);
        VoData vo = getVoData();
        if (vo != null) {
            // The state panel takes column 1 and spans rows 1 and 2, beside the label.
            stateOrLedPanel = new StateOrLedPanel(vo, this.getToolTipText());

            gbc2.weightx = 0;
            gbc2.weighty = 1;
            gbc2.gridx = 1;
            gbc2.gridy = 1;
            gbc2.gridheight = 2;
            gbc2.insets = new Insets(2, 2, 2, 2);
            this.add(stateOrLedPanel, gbc2);
        }
        // add filler, not very robust, but ...
        JPanel filler = new JPanel();
        // Transparent, with weight 1 both ways and fill BOTH, it takes up spare space in row 2
        // below the label. gridheight carries over as 2 when the state panel was added.
        filler.setOpaque(false);
        gbc2.weightx = 1;
        gbc2.weighty = 1;
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.gridx = 0;
        gbc2.gridy = 2;
        this.add(filler, gbc2);
    }

    @Override
    public void setBackground(Color bgc) {
        super.setBackground(bgc);
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setBackground(bgc);
        }
        // Both inner panels follow the view's colours.
        if (currentHandlerHandlerPanel != null) {
            currentHandlerHandlerPanel.setBackground(bgc);
        }
    }

    @Override
    public void setForeground(Color bgc) {
        super.setForeground(bgc);
        if (stateOrLedPanel != null) {
            stateOrLedPanel.setForeground(bgc);
        }
        if (currentHandlerHandlerPanel != null) {
            currentHandlerHandlerPanel.setForeground(bgc);
        }
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        if (stateOrLedPanel != null) {
            stateOrLedPanel.cleanUp();
        }
    }

    /**
     * @param productNo details text containing the productName entry
     * @return product name without digits.
     */
    private String getProductName(String productNo) {

        if (productNo == null || productNo.equals("")) {
            // Null or empty details fall back to the generic name.
            return "SupportUnit";
        }

        String productName = "";

        // Finds the first "=" after the last "productName". If "productName" is absent,
        // lastIndexOf gives -1, which indexOf treats as 0, so the first "=" in the text is used.
        int equalsIndex = productNo.indexOf("=", productNo.lastIndexOf("productName"));

        int startIndexOfPN = equalsIndex + 1;

        // The value ends at the next newline.
        int endIndexOfPN = productNo.indexOf("\n", startIndexOfPN);

        if (equalsIndex != -1 && endIndexOfPN != -1) {
            productName = productNo.substring(startIndexOfPN, endIndexOfPN);
            // For example, "productName = PSU 12\n" yields " PSU 12"; removing digits and trimming
            // gives "PSU".
            return productName.replaceAll("[0-9]", "").trim();
        } else {
            // A missing "=" or a missing trailing newline is traced and the generic name is used.
            Trace.error(this, "Wrong format of productName: " + productNo);
            return "SupportUnit";
        }
    }
}
