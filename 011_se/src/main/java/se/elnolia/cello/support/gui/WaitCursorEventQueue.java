/*
 * Replaces the AWT event queue so that the root window of an event's source shows the wait cursor
 * when dispatching that event takes longer than a given delay. dispatchEvent gives the source to a
 * daemon timer thread before dispatch and stops it afterwards. The thread counts down the delay
 * and, unless stopped first, saves the window's cursor and sets the wait cursor, which stopTimer
 * later restores. The two threads share their fields under the timer's monitor.
 */
package se.elnolia.cello.support.gui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.MenuContainer;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 *
 * A modified EventQueue for display of busy cursor.
 * Shows the wait cursor while waiting for an action
 * to be complete.
 *
 */
public class WaitCursorEventQueue extends EventQueue
{

    /**
     * Milliseconds, as passed to Object.wait(long) in the timer thread.
     */
    private int delay;
    private WaitCursorTimer waitTimer;
    
    /**
     *
     * Creates a wait cursor event queue with the given delay
     *
     */
    public WaitCursorEventQueue(int delay)
    {
        super();
        this.delay = delay;
        waitTimer = new WaitCursorTimer(this);
        waitTimer.setDaemon(true);
        waitTimer.start();
    }

    /**
     * Attaches timer and start dispatch of event to super class.
     */
    protected void dispatchEvent(AWTEvent event)
    {
        Object source = event.getSource();

        waitTimer.startTimer(source);
        try
        {
            super.dispatchEvent(event);
        }
        catch (java.lang.IllegalThreadStateException thread)
        {
            Log.log(Log.TRACE_FLOW, thread.getMessage(), thread);
        }
        catch (Exception e)
        {
            Log.logError("An exception occurred while dispatching the wait cursor event");
            Log.log(Log.TRACE_FLOW, e.getMessage(), e);
        }
        finally
        {
            // In finally so the cursor is restored, or the countdown cancelled, even when dispatch
            // throws.
            waitTimer.stopTimer();
        }
    }

    /**
     *
     * An timer that changes the cursor to a sand clock if the event takes
     * too long to complete.
     *
     */
    private static class WaitCursorTimer extends Thread
    {
        private Object source;
        private Component parent;
        private Cursor savedCursor;
        private boolean timerStarted;
        private final WaitCursorEventQueue queue;

        private WaitCursorTimer(WaitCursorEventQueue queue)
        {
            this.queue = queue;
           timerStarted = false;
        }

        /**
         *
         * Called when event dispatch to super class begins
         *
         */
        synchronized void startTimer(Object source)
        {
            // During a countdown a nested dispatch keeps the first source, so the outermost event
            // decides which window gets the cursor.
            if (!timerStarted)
            {
                this.source = source;
                notify();
            }
        }

        /**
         *
         * Called when event dispatch to super class completes
         *
         */
        synchronized void stopTimer()
        {
            // A null parent means no wait cursor was set, usually because the delay has not
            // passed; the interrupt then ends the countdown in run through the empty catch.
            if (parent == null)
            {
                interrupt();
            }
            else
            {
                parent.setCursor(savedCursor);
                parent = null;
            }
        }

        /**
         * Holds the monitor except inside wait, so startTimer and stopTimer only run while this
         * thread is idle or counting down.
         */
        public synchronized void run()
        {
            while(true)
            {
                try
                {
                    timerStarted = false;
                    wait();
                    timerStarted = true;
                    wait(queue.delay);
                    if (source instanceof Component)
                    {
                        parent = SwingUtilities.getRoot((Component)source);
                    }
                    else if (source instanceof MenuComponent)
                    {
                        // For menu items the root of the containing component is used; other
                        // sources leave parent null and the cursor unchanged.
                        MenuContainer mParent = ((MenuComponent)source).getParent();
                        if (mParent instanceof Component)
                        {
                            parent = SwingUtilities.getRoot((Component)mParent);
                        }
                    }
                    if (parent != null)
                    {
                        // Saved even if the window is hidden, so stopTimer always has a cursor to
                        // restore.
                        savedCursor = parent.getCursor();
                        if (parent.isShowing())
                        {
                            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        }
                    }
                    continue;
                }
                catch (InterruptedException ie)
                {
                }
            }
        }
    }
}
