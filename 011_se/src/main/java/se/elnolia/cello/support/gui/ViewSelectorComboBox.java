package se.elnolia.cello.support.gui;

import java.awt.Component;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;

/**
 * A swing ComboBox that can be used to select TopologyModels. Can automatically lookup translations
 * so that the name has language adapted to the used locale. No synchronization between installed view
 * and selected view is done in this component.
 *
 */
public class ViewSelectorComboBox extends JComboBox
{
    /** Locale used when loading TopologyModel names from ResourceBundle */
    private Locale locale;
    
    /** Constructs a new <code>ViewSelectorComboBox</code>. */
    public ViewSelectorComboBox() {
        // The renderer keeps a reference back to this combo box so that it reads the current
        // locale each time a cell is painted.
        setRenderer(new ViewSelectorCellRenderer(this));
    }
    
    /** Set locale of <code>ViewSelectorComboBox</code>. The locale is used when looking
     * up resouce for current TopologyModel name.
     * 
     * It's not possible to set translation basename to ViewSelectorComboBox. This must
     * be done in corresponding TopologyModel as member of this ViewSelectorComboBox.
     * 
     * @param aLocale The new locale for this component
     * 
     */
    public void setLocale(Locale aLocale) {
        // Only this field is set; the locale held by Component is left unchanged. A null value is
        // allowed, and the renderer then uses the lookup that takes no locale.
        this.locale = aLocale;
    }
    
    /** Get locale used by this component
     * 
     * @return Locale used by this component
     * 
     */
    public Locale getLocale() {
        return locale;
    }

    /** DefaultCellRenderer which can use ResourceBundle to translate TopologyModel names */
    private static class ViewSelectorCellRenderer extends DefaultListCellRenderer {
        
        /** Parent component of this cell renderer */
        private final ViewSelectorComboBox comboBox;
        
        /** Create a new <code>ViewSelectorCellRenderer</code> for specified
         * <code>ViewSelectorComboBox</code>
         * 
         * @param comboBox Parent component of this cell renderer
         */
        private ViewSelectorCellRenderer(ViewSelectorComboBox comboBox) {
            this.comboBox = comboBox;
        }

        /** Insert current language into object returned by super */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // Null values and values that are not TopologyModel are painted by the default
            // renderer unchanged.
            if (value == null) return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            
            if (!(value instanceof TopologyModel)) return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            
            TopologyModel view = (TopologyModel)value;

            ResourceBundle bundle = null;
            if (view.getResourceBundleBasename() == null)
            {
              // Models without a bundle basename show their raw name.
              value = view.getName();
            }
            else
            {
              if (comboBox.locale == null)
              {
                bundle = GuilibResourceBundle.getBundle(view.getResourceBundleBasename(), this.getClass().getClassLoader());
              }
              else
              {
                bundle = GuilibResourceBundle.getBundle(view.getResourceBundleBasename(), comboBox.locale, this.getClass().getClassLoader());
              }
              
              // A bundle lookup that returns null falls back to the untranslated name.
              if (bundle == null)
              {
                value = view.getName();
              }
              else
              {
                // The model name is the key. ResourceBundle.getString throws
                // MissingResourceException when the key is absent; the raw name is then shown.
                try
                {
                  value = bundle.getString(view.getName());
                }
                catch (MissingResourceException e)
                {
                  value = view.getName();
                }
              }
            }
                
            // The translated string replaces value, so the list shows that text and not the
            // model's toString.
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    }
}
