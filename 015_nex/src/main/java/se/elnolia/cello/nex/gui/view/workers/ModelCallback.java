package se.elnolia.cello.nex.gui.view.workers;

/**
 * Run on the event dispatch thread when a model worker has finished, with the worker's result
 * (null when it was cancelled or failed).
 */
public interface ModelCallback<T> {

	void run(T result, boolean cancelled);
}
