package se.elnolia.cello.support.gui;

import java.io.PrintStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Maps each registered LDN, stored lowercase, to a Vector of MVRegistration entries, so one LDN
 * can point at several controller/view-element pairs. The register and unregister methods are
 * synchronized on this map.
 */
class ModelViewMap
{
    private HashBag mapping = new HashBag();

    public final static int MATCH_STARTS_WITH = 1;
    public final static int MATCH_ENDS_WITH   = 2;
    public final static int MATCH_CONTAINS    = 3;
    public final static int MATCH_EQUALS      = 4;

    /**
     * Comparator for sorting Actions by name.
     */
    public static Comparator actionsByName =  new Comparator()
    {
        // Actions whose NAME is null sort as "". Anything that is not an Action throws
        // ClassCastException. Because a TreeSet uses this comparator, two different actions with
        // the same name count as one entry and only the first one added is kept.
        public int compare (Object o1, Object o2)
        {
            // Checked before the type test, so the same object compared with itself returns 0 even
            // when it is not an Action.
            if (o1 == o2)
            {
                return 0;
            }
            if (o1 instanceof Action && o2 instanceof Action)
            {
                Object attr1 = ((Action)o1).getValue(Action.NAME);
                Object attr2 = ((Action)o2).getValue(Action.NAME);

                String name1 = (attr1 != null) ? attr1.toString() : "";
                String name2 = (attr2 != null) ? attr2.toString() : "";
                int result =  name1.compareTo(name2);
                return result;
            }
            throw new ClassCastException("Comparison error o1=" + o1 + "; o2=" + o2);
        }
    };

    /**
     * Internal class to store exposed components in the map.
     */
    protected static class MVRegistration
    {
        /**
         * Keeps the LDN in the caller's case. When the entry is created by register, ldn holds the
         * lowercase form used as the map key.
         */
        public String originalLDN;
        public String ldn;
        public MappedController controller;
        public Object  viewElement;
        public Action  exposeAction;

        public MVRegistration(String ldn, MappedController controller, Object viewElement, Action exposeAction)
        {
            this.ldn          = ldn;
            this.controller   = controller;
            this.viewElement  = viewElement;
            this.exposeAction = exposeAction;
            this.originalLDN  = ldn;
        }

        public MVRegistration(String ldn, MappedController controller, Object viewElement, Action exposeAction, String originalLdn)
        {
            this.ldn          = ldn;
            this.controller   = controller;
            this.viewElement  = viewElement;
            this.exposeAction = exposeAction;
            this.originalLDN  = originalLdn;
        }

        /**
         * Registrations must not be used as keys in hash-based collections or stored in them.
         */
        @Override
        public int hashCode ()
        {
            // Registrations are not meant to be hashed
            throw new UnsupportedOperationException ();
        }

        /**
         * Compares ldn, controller and viewElement only. Because exposeAction and originalLDN are
         * ignored, the ldn-based unregister can match an entry registered with an action while
         * passing null for it.
         */
        @Override
        public boolean equals (Object obj)
        {
            if (this == obj)
            {
                return true;
            }

            if (obj instanceof MVRegistration)
            {
                MVRegistration ie = (MVRegistration) obj;
                if (((this.ldn == null) && (ie.ldn != null))
                        || ((this.ldn != null) && !this.ldn.equals(ie.ldn)))
                {
                    return false;
                }
                if (((this.controller == null) && (ie.controller != null))
                        || ((this.controller != null) && !this.controller.equals(ie.controller)))
                {
                    return false;
                }
                if (((this.viewElement == null) && (ie.viewElement != null))
                        || ((this.viewElement != null) && !this.viewElement.equals(ie.viewElement)))
                {
                    return false;
                }
                return true;
            }
            return false;
        }

        /**
         * Determines equality on equals of the controller and view-element only. Other fields are irrelevant for this
         * test.
         *
         * @param ie - registration to compare against
         * @return true if the controller and view element of the given registration are equal to the ones of this one
         */
        public boolean equalControllerAndElement (MVRegistration ie)
        {
            // A null argument never matches. The getHyperlinks methods rely on this when no
            // exclusion is given.
            if (ie == null)
            {
                return false;
            }
            if (((this.controller == null) && (ie.controller != null))
                    || ((this.controller != null) && !this.controller.equals(ie.controller)))
            {
                return false;
            }
            if (((this.viewElement == null) && (ie.viewElement != null))
                    || ((this.viewElement != null) && !this.viewElement.equals(ie.viewElement)))
            {
                return false;
            }
            return true;
        }

        @Override
        public String toString ()
        {
            return "ModelViewMap[ldn='"
            + ldn
            + "',controller="
            + controller
            + ",viewElement="
            + viewElement
            + ",exposeAction="
            + exposeAction + "]";
        }
    }

    /**
     * Creates a new instance of ModelViewMap.
     */
    public ModelViewMap ()
    { }

    /**
     * Register a controller's view list/tree/...
     *
     * @param ldn the logical distinguished name (ldn) of this view element
     * @param controller MappedController that controls this view element
     * @param viewElement view element
     * @param exposeAction an action to be called on 'hyperlinking to this model'
     */
    synchronized public void register (String ldn, MappedController controller, Object viewElement, Action exposeAction)
    {
        Log.trace("register(" + ldn + "," + controller + "," + viewElement + "," + exposeAction + ")");
        // A null or empty LDN is rejected with a log entry only; nothing is stored.
        if (ldn == null || ldn.equals(""))
        {
            Log.logError("Registration with empth key " + ldn + "not possible");
            return;
        }
        String origLdn = ldn;
        // Keys are stored lowercase so lookups ignore case. origLdn keeps the caller's spelling
        // for the "LDN" value put on actions.
        ldn = ldn.toLowerCase();

        // A nameless action is given the lowercase LDN as its name so it can be sorted and shown
        // in menus. The caller's action object is modified.
        if (exposeAction != null && exposeAction.getValue(Action.NAME) == null)
        {
            Log.logError("Name of registered action missing.");
            exposeAction.putValue(Action.NAME, ldn);
        }
        mapping.put(ldn, new MVRegistration(ldn, controller, viewElement, exposeAction, origLdn));
    }

    /**
     * Remove association with this exact controller and Element (and Action but that's not used.)
     */
    synchronized public void unregister (String ldn, MappedController controller, Object viewElement)
    {
        // A null ldn throws NullPointerException here. The removal matches on ldn, controller and
        // view element.
        String origLdn = ldn;
        ldn = ldn.toLowerCase();
        Log.trace("unregister(" + ldn + "," + controller + "," + viewElement + ")");
        mapping.remove(ldn, new MVRegistration(ldn, controller, viewElement, null, origLdn));
    }

    /**
     * Remove association with this exact controller and Element
     */
    synchronized public void unregister (MappedController controller, Object viewElement)
    {
        Log.trace("unregister(" + controller + ",VE=" + viewElement + ")");
        // The ldn is left null because equalControllerAndElement ignores it, so matching entries
        // are removed under every key.
        MVRegistration toRemove = new MVRegistration(null, controller, viewElement, null);

        // step through all keys
        Iterator entry = mapping.entrySet().iterator();
        while (entry.hasNext())
        {
            Map.Entry map = (Map.Entry) entry.next();
            // remove all registrations in key that match
            Vector values = (Vector) map.getValue();
            Iterator target = values.iterator();
            while (target.hasNext())
            {
                MVRegistration reg = (MVRegistration) target.next();
                if (reg.equalControllerAndElement(toRemove))
                {
                    // Removal goes through the iterator so the ongoing iteration over the Vector
                    // stays valid.
                    target.remove();
                }
            }
            // remove the key if the value-list is now empty
            if (values.isEmpty())
            {
                // Keys whose list is empty are dropped, so the key dump and partial-match scans
                // see only LDNs that still have registrations.
                entry.remove();
            }
        }
    }

    /**
     * Remove association with this controller for all its view elements
     *
     * @param controller - the controller to remove references of
     */
    synchronized public void unregister (MappedController controller)
    {
        Log.trace("unregister(" + controller + ")");
        MVRegistration toRemove = new MVRegistration(null, controller, null, null);

        // step through all keys
        Iterator entry = mapping.entrySet().iterator();
        while (entry.hasNext())
        {
            Map.Entry map = (Map.Entry) entry.next();
            // remove all registrations in key that match
            Vector values = (Vector) map.getValue();
            Iterator target = values.iterator();
            while (target.hasNext())
            {
                MVRegistration reg = (MVRegistration) target.next();
                // A null controller removes only the entries registered with a null controller.
                if (((reg.controller == null) && (controller == null))
                        || ((reg.controller != null) && reg.controller.equals(controller)))
                {
                    target.remove();
                }
            }
            // remove the key if the value-list is now empty
            if (values.isEmpty())
            {
                entry.remove();
            }
        }
    }

    public Action[] getHyperlinks (String ldn)
    {
        // Goes through the four-argument form, which lowercases the LDN before the exact lookup.
        return getHyperlinks(ldn, MATCH_EQUALS, null, null);
    }

    /**
     * The LDN is used exactly as given, so it must already be lowercase to hit a stored key.
     */
    synchronized public Action[] getHyperlinks (String ldn, MappedController excludedController, Object excludedViewElement)
    {
        Log.trace("getHyperlinks(" + ldn + ",,)");
        TreeSet result = new TreeSet(actionsByName);

        // With no excluded controller, exclude stays null and nothing is excluded;
        // excludedViewElement is then ignored.
        MVRegistration exclude = (excludedController == null) ? null : new MVRegistration(ldn, excludedController, excludedViewElement, null);

        List values = mapping.get(ldn);
        Log.log(Log.MAX_LOG_LEVEL, values.size() + " elements for key " + ldn);

        Iterator i = values.iterator();
        while (i.hasNext())
        {
            MVRegistration reg = (MVRegistration) i.next();
            if (reg.equalControllerAndElement(exclude))
            {
                // exclude this one
            }
            else
            {
                if (reg.exposeAction != null)
                {
                    // Sets "LDN" on the shared action object itself, overwriting the value on
                    // every call.
                    reg.exposeAction.putValue("LDN", reg.originalLDN); // add hook to see what is pointed to
                    result.add(reg.exposeAction);
                }
                else
                {
                    // No action was registered, so the controller is asked for one. The controller
                    // must then be non-null.
                    Action exposeAction = reg.controller.getHyperlinkAction(reg.ldn, reg.viewElement);
                    if (exposeAction == null)
                    {
                        Log.logError("Registered view/view element failed to provide a hyperlink action.");
                        continue;
                    }

                    Object nameValue = exposeAction.getValue(Action.NAME);
                    String name = (nameValue != null) ? nameValue.toString() : null;
                    // An action with no name, or an empty one, is named after the lowercase LDN.
                    if (name == null || name.equals(""))
                    {
                        Log.logError("Nameless action provided to indexing service");
                        exposeAction.putValue(Action.NAME, reg.ldn);
                    }
                    exposeAction.putValue("LDN", reg.originalLDN); // add hook to see what is pointed to
                    result.add(exposeAction);
                }
            }
        }

        // The result is sorted by action name. Actions that share a name appear once.
        return (Action[]) result.toArray(new Action[result.size()]);
    }

    synchronized public Action[] getHyperlinks (String ldnPart, int matchRule, MappedController excludedController, Object excludedViewElement)
    {
        // Valid rules run from MATCH_STARTS_WITH (1) to MATCH_EQUALS (4).
        if ((matchRule < MATCH_STARTS_WITH) || (matchRule > MATCH_EQUALS))
        {
            throw new IllegalArgumentException("Illegal match-rule");
        }

        // Lowercased to match the stored keys. A null ldnPart throws NullPointerException.
        ldnPart = ldnPart.toLowerCase();
        Log.trace("getHyperlinks(" + ldnPart + "," + matchRule + ",,)");
        if (matchRule == MATCH_EQUALS)
        {
            return getHyperlinks(ldnPart, excludedController, excludedViewElement);
        }

        TreeSet result = new TreeSet(actionsByName);
        MVRegistration exclude = (excludedController == null) ? null : new MVRegistration(ldnPart, excludedController, excludedViewElement, null);
        Iterator entry = mapping.entrySet().iterator();
        while (entry.hasNext())
        {
            Map.Entry map = (Map.Entry) entry.next();
            String key = (String) map.getKey();
            // Example: for key "a/b/c" and part "b", CONTAINS is true while STARTS_WITH and
            // ENDS_WITH are false.
            boolean matchFound = ((matchRule == MATCH_ENDS_WITH) && key.endsWith(ldnPart))
                    || ((matchRule == MATCH_STARTS_WITH) && key.startsWith(ldnPart))
                    || ((matchRule == MATCH_CONTAINS) && (key.indexOf(ldnPart) != -1));

            Log.log(Log.MAX_LOG_LEVEL, matchFound + " " + ldnPart + "=[" + matchRule + "]=" + key);
            if (matchFound)
            {
                Vector values = (Vector) map.getValue();
                for (int i = 0; i < values.size(); ++i)
                {
                    MVRegistration reg = (MVRegistration) values.get(i);
                    if (reg.equalControllerAndElement(exclude))
                    {
                        continue;
                    }
                    if (reg.exposeAction != null)
                    {
                        reg.exposeAction.putValue("LDN", reg.originalLDN);
                        result.add(reg.exposeAction);
                    }
                    else
                    {
                        // Here a controller that returns no action is skipped without logging,
                        // unlike the exact-match path.
                        Action action = reg.controller.getHyperlinkAction(reg.ldn, reg.viewElement);
                        if (null != action)
                        {
                            action.putValue("LDN", reg.originalLDN);
                            result.add(action);
                        }
                    }
                }
            }
        }
        return (Action[]) result.toArray(new Action[result.size()]);
    }

    /**
     * @param regExp - a regular expression string
     * @param excludedController - a controller to exclude from the list
     * @param excludedViewElement object to exclude (may be null)
     * @return an array of actions that match the given regular expression
     */
    protected Action[] getHyperlinksRE (String regExp, MappedController excludedController, Object excludedViewElement)
    {
        // Turns a pattern with '*' at the start, the end, or both into a match rule. "*foo" gives
        // ENDS_WITH, "foo*" gives STARTS_WITH, "*foo*" gives CONTAINS and "foo" gives EQUALS.
        // "f*o" throws IllegalArgumentException.
        int matchRule = 0;
        String searchString = null;
        int posStar1 = regExp.indexOf("*");
        if (posStar1 == -1)
        {
            // no wildcard
            matchRule = MATCH_EQUALS;
        }
        else
        {
            int posStar2 = regExp.indexOf("*", posStar1 + 1);
            if (posStar1 == 0)
            {
                // regExp is e.g. "*foo"
                matchRule = MATCH_ENDS_WITH;
                // "**" also lands here and becomes CONTAINS with an empty search string, which
                // matches every key. A lone "*" gives ENDS_WITH "", which likewise matches every
                // key.
                if (posStar2 == (regExp.length() - 1))
                {
                    // regExp is e.g. "*foo*"
                    matchRule = MATCH_CONTAINS;
                }
            }
            else if (posStar1 == (regExp.length() - 1))
            {
                // regExp is e.g. "foo*"
                matchRule = MATCH_STARTS_WITH;
            }

            if (matchRule == 0)
            {
                throw new IllegalArgumentException("LDN may have '*' only at its beginning and/or its end");
            }
        }
        // Strips the stars. "*foo*" becomes "foo" using substring(1, length - 1).
        switch (matchRule)
        {
        case MATCH_STARTS_WITH:
            searchString = regExp.substring(0, regExp.length() - 1);
            break;
        case MATCH_ENDS_WITH:
            searchString = regExp.substring(1);
            break;
        case MATCH_CONTAINS:
            searchString = regExp.substring(1, regExp.length() - 1);
            break;
        case MATCH_EQUALS:
            searchString = regExp;
            break;
        default:
            break;
        }

        // Lowercasing happens in the called method, so the pattern may be given in any case.
        return getHyperlinks(searchString, matchRule, excludedController, excludedViewElement);
    }

    /**
     * Build a popup menu for fast access the specified view/ldn
     *
     * @param ldnPart value to match ldn against
     * @param matchRule see constants in ModelViewMap (eg. ModelViewMap.MATCH_CONTAINS)
     * @param excludedController controller to exclude from the list
     * @param excludedViewElement object to exclude (may be null)
     * @return a JPopupMenu containing all registered components.
     */
    public JPopupMenu getPopupMenu (String popupLabel, String ldnPart, int matchRule, MappedController excludedController, Object excludedViewElement)
    {
        Action[] hyperlinks = getHyperlinks(ldnPart, matchRule, excludedController, excludedViewElement);
        return toPopupMenu(popupLabel, hyperlinks);
    }

    /**
     * Build a popup menu for fast access the specified view/ldn
     *
     * @param regExp a regular expression to test the ldn against
     * @param excludedController controller to exclude from the list
     * @param excludedViewElement the view element to exclude (may be null)
     * @return a JPopupMenu containing all matching registered components
     */
    public JPopupMenu getPopupMenuRE (String popupLabel, String regExp, MappedController excludedController, Object excludedViewElement)
    {
        Action[] hyperlinks = getHyperlinksRE(regExp, excludedController, excludedViewElement);
        return toPopupMenu(popupLabel, hyperlinks);
    }

    /**
     * Dump map keys (LDNs)
     * @param debugStream stream to use for output
     */
    public void debugToString (PrintStream debugStream)
    {
        debugStream.println("ModelViewMap - Registered Keys");
        // Prints the lowercase keys, not the LDNs as they were registered.
        Set set = mapping.keySet();
        for (Iterator i = set.iterator(); i.hasNext();)
        {
            debugStream.println("   " + i.next().toString());
        }
    }

    /**
     * Helper method to convert a list of actions into a pop-up menu. (note that an Action may be null)
     */
    public static JPopupMenu toPopupMenu (String label, Action[] actions)
    {
        // A null entry in actions becomes a separator, so callers can insert null to group items.
        Log.trace("toPopup(" + label + ", actions[" + actions.length + "])");
        JPopupMenu popup = new JPopupMenu(label);
        for (int i = 0; i < actions.length; i++)
        {
            if (actions[i] != null)
            {
                JMenuItem newItem = new JMenuItem();
                // The menu item takes its text, icon and enabled state from the action.
                newItem.setAction(actions[i]);
                popup.add(newItem);

            }
            else
            {
                popup.addSeparator();
            }
        }
        return popup;
    }

    public static JMenu toJMenu (String label, Action[] actions)
    {
        Log.trace("toJMenu(" + label + ", actions[" + actions.length + "])");
        JMenu menu = new JMenu(label);
        for (int i = 0; i < actions.length; i++)
        {
            if (actions[i] != null)
            {
                JMenuItem newItem = new JMenuItem(actions[i]);

                menu.add(newItem);
            }
            else
            {
                menu.addSeparator();
            }
        }
        return menu;
    }
}
