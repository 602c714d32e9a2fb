/*
 * Base class for table transformers. It holds the source and target that a run reads from and
 * writes to, and it keeps an ordered list of listeners. Subclasses drive the run and announce its
 * phases through the protected fire methods. Each fire method calls the matching callback on every
 * registered listener, in the order the listeners were registered. The list is iterated directly,
 * so a listener that adds or removes listeners while it is being notified makes the ArrayList
 * iterator throw ConcurrentModificationException.
 */
package cz.solrero.dts.tabletransformer;

import cz.solrero.dts.RowTransformationException;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.target.IDTSTarget;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AbstractTableTransformer implements IDTSTableTransformer {

    private IDTSSource source;
    private IDTSTarget target;
    /**
     * Duplicates are allowed. A listener added twice is notified twice, and one remove call drops
     * only its first occurrence.
     */
    private ArrayList<IDTSTableTransformerListener> tableTransformerListeners = new ArrayList<IDTSTableTransformerListener>();


    public void addTableTransformerListener(IDTSTableTransformerListener listener) {
        tableTransformerListeners.add(listener);
    }

    public void removeTableTransformerListener(IDTSTableTransformerListener listener) {
        tableTransformerListeners.remove(listener);
    }


    /**
     * Getter for property source.
     */
    public IDTSSource getSource() {
        return source;
    }

    /**
     * Getter for property target.
     */
    public IDTSTarget getTarget() {
        return target;
    }


    /**
     * Setter for property source.
     * 
     * @param source New value of property source.
     */
    public void setSource(IDTSSource source) {
        this.source = source;
    }

    /**
     * Setter for property target.
     * @param target New value of property target.
     */
    public void setTarget(IDTSTarget target) {
        this.target = target;
    }

    /**
     * Exceptions thrown by a listener here are not caught. They stop the notification of the
     * remaining listeners and propagate to the caller.
     */
    protected void fireTransformationStarted(TableTransformationStartedEvent event) {
        Iterator<IDTSTableTransformerListener> iterator = tableTransformerListeners.iterator();
        while (iterator.hasNext()) {
            IDTSTableTransformerListener tableTransformerListener = iterator.next();
            tableTransformerListener.transformationStarted(event);
        }
    }

    protected void fireTransformationStopped(TableTransformationStopedEvent event) {
        Iterator<IDTSTableTransformerListener> iterator = tableTransformerListeners.iterator();
        while (iterator.hasNext()) {
            IDTSTableTransformerListener tableTransformerListener = iterator.next();
            tableTransformerListener.transformationStopped(event);
        }
    }

    /**
     * Only this notifier declares RowTransformationException. When a listener throws it, the later
     * listeners are skipped and the transformer treats the exception as a veto that ends the run.
     */
    protected void fireTransformationRowPerformed(TableTransformationRowPerformedEvent event) throws RowTransformationException {
        Iterator<IDTSTableTransformerListener> iterator = tableTransformerListeners.iterator();
        while (iterator.hasNext()) {
            IDTSTableTransformerListener tableTransformerListener = iterator.next();
            tableTransformerListener.rowTransformationPerformed(event);
        }
    }



    protected void fireTransformationUnexpectedStopped(TableTransformationUnexpectedStopedEvent event) {
        Iterator<IDTSTableTransformerListener> iterator = tableTransformerListeners.iterator();
        while (iterator.hasNext()) {
            IDTSTableTransformerListener tableTransformerListener = iterator.next();
            tableTransformerListener.transformationUnexpectedStopped(event);
        }
    }


}
