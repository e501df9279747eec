package se.elnolia.cello.nex.viewservices.model;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Properties;

import javax.swing.AbstractAction;

import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.toolservices.StartFailureException;
import se.elnolia.cello.nex.toolservices.ToolServicesI;

/**
 * A task that a view offers on its MOs, shown as a menu item: an MO action (kind 0, run through
 * the MO Properties tool), a command (kind 1, a command line run on this host) or a tool (kind 2,
 * started with the task's arguments). The MOs are given under "LDNs" before it is performed.
 */
public class Task extends AbstractAction {

    private static final long serialVersionUID = 1L;

    public static final int ACTION = 0;
    public static final int COMMAND = 1;
    public static final int TOOL = 2;

    private final int myKind;
    private final String myCommand;
    private final Properties myArguments;
    private final ToolServicesI myToolServices;

    public Task(int kind, String name, String command, Properties arguments, ToolServicesI toolServices) {
        super(name);
        myKind = kind;
        myCommand = command;
        myArguments = arguments;
        myToolServices = toolServices;
    }

    public String getName() {
        return (String) getValue(NAME);
    }

    public void actionPerformed(ActionEvent e) {
        Properties props = new Properties();
        props.putAll(myArguments);
        Object ldns = getValue(ToolServicesI.LDNs_KEY);
        if (ldns != null) {
            props.setProperty(ToolServicesI.LDNs_KEY, ldns.toString());
        }
        try {
            if (myKind == ACTION) {
                props.setProperty(ToolServicesI.MOACTION_KEY, myCommand);
                myToolServices.startMoPropsTool(props);
            } else if (myKind == COMMAND) {
                new ProcessBuilder(myCommand.trim().split("\\s+")).inheritIO().start();
            } else {
                myToolServices.startAnyTool(myCommand, props);
            }
        } catch (StartFailureException ex) {
            NexLog.logger().warning("The task " + getName() + " could not start: " + ex.getMessage());
            myToolServices.getUI().setMessage("Could not perform " + getName(), ex, false);
        } catch (IOException ex) {
            NexLog.logger().warning("The command " + myCommand + " could not run: " + ex.getMessage());
            myToolServices.getUI().setMessage("Could not perform " + getName(), ex, false);
        }
    }
}
