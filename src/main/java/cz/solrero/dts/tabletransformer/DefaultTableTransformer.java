/*
 * Runs a table transformation. Each row pulled from the source passes through a row transformer
 * and is written to the target. Listeners are told of the start, of every row, and of either a
 * normal end or an abortive stop. A run fires the started event, checks that source, target and
 * row transformer are set, opens the source and then the target, and loops until the source is
 * drained or a listener vetoes. Warnings from the target's put result and from the source are
 * gathered per row, and any source warnings left at the end go on the stopped event. The row
 * transformer defaults to an identity transformer.
 */
package cz.solrero.dts.tabletransformer;

import cz.solrero.debug.Debugger;
import cz.solrero.dts.DTSPutRowResult;
import cz.solrero.dts.DTSWarning;
import cz.solrero.dts.DTSWarnings;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.RowTransformationException;
import cz.solrero.dts.rowtransformer.IDTSRowTransformer;
import cz.solrero.dts.rowtransformer.IdentityRowTransformer;

public class DefaultTableTransformer extends AbstractTableTransformer {


    private IDTSRowTransformer rowTransformer;
    
    public DefaultTableTransformer() {
        super();
        setRowTransformer(new IdentityRowTransformer());
    }


    public IDTSRowTransformer getRowTransformer() {
        return rowTransformer;
    }

    public void setRowTransformer(IDTSRowTransformer rowTransformer) {
        this.rowTransformer = rowTransformer;
    }


    public void transform() throws Exception {

        TableTransformationStartedEvent startedEvent = new TableTransformationStartedEvent(this);
        fireTransformationStarted(startedEvent);

        // A missing part is reported only through the unexpected-stop event, after the started
        // event has already gone out. transform then returns normally without throwing, so a
        // caller learns of the failure only through its listeners.
        try {
            // kontroluj připravenost - pokud by nebyla, ukonči zpracování
            if (getTarget() == null)
                throw new Exception("Není zadaný cíl provádění.");
            if (getSource() == null)
                throw new Exception("Není zadaný zdroj provádění.");
            if (getRowTransformer() == null)
                throw new Exception("Není zadaný nastavení provádění.");
        } catch (Exception ex) {
            ex.printStackTrace();
            TableTransformationUnexpectedStopedEvent event = new TableTransformationUnexpectedStopedEvent(this);
            event.setException(ex);
            fireTransformationUnexpectedStopped(event);
            return;
        }

        // inicializuj zdroj i cíl
        getSource().open();
        // terminated ends the loop after a listener veto. targetClosed records that the veto
        // already closed the target, so the final commit is skipped.
        boolean terminated = false;
        boolean targetClosed = false;
        // Counts the row events handed to listeners, starting at 0.
        int i = 0;
        try {
            getTarget().open();
            while (!terminated && getSource().hasMoreElements()) {

                TableTransformationRowPerformedEvent rowEvent = new TableTransformationRowPerformedEvent(this);
                // předej řádek elementu transformeru a získaná data vlož do targetu
                IDTSRow row = getSource().nextElement();

                DTSWarnings warnings = new DTSWarnings();
                // The row transformer is called outside the inner try. A failure here therefore
                // leaves the loop and aborts the whole run instead of marking one row as failed.
                row = getRowTransformer().transform(row, null, warnings);
                try {
                    // jestliže konverze proběhla OK, pokus se data vložit do cíle provádění
                    DTSPutRowResult result = getTarget().putRow(row);
                    // .. přidej varování získané z výsledku vložení řádku do cíle
                    if (result != DTSPutRowResult.EMPTY_RESULT) {
                        for (int k = 0; k < result.getWarnings().size(); k++) {
                            warnings.addWarning(result.getWarnings().getWarning(k));
                        }
                    }
                    // .. přidej varování získané ze zdroje
                    for (Exception exception : getSource().flushWarnings()) {
                        warnings.addWarning(new DTSWarning(exception));
                    }
                    // .. zaznamenej případné warningy
                    rowEvent.setWarnings((warnings.size() > 0) ? warnings : null);
                } catch (Exception ex) {
                    // TODO: jestliže data transformace zhavaruje a vrátila exception, zaloguj data
                    System.err.println(ex);
                    if (Debugger.isDebug())
                        ex.printStackTrace();
                    // setError also sets transformRight to false, so listeners see the row as
                    // failed. The per-row warnings are not attached to the event in this case.
                    rowEvent.setError(ex);
                }

                // Post-increment: the event gets the current count and then i advances. For
                // example, the third row carries index 2.
                rowEvent.setRow(i++);
                try {
                    fireTransformationRowPerformed(rowEvent);
                } catch (RowTransformationException ex) {
                    // A veto always stops the loop. If the veto has no operation, or an operation
                    // that is neither close variant, the target stays open and is committed after
                    // the loop as on a normal end.
                    terminated = true;
                    if (ex.getVetoOperation() != null) {
                        if (ex.getVetoOperation().equals(RowTransformationException.VetoOperationType.CLOSE_ROLLBACK)) {
                            // by nemělo vyhodit vyjímku
                            getTarget().closeRollback();
                            targetClosed = true;
                        } else if (ex.getVetoOperation().equals(RowTransformationException.VetoOperationType.CLOSE_COMMIT)) {
                            // by nemělo vyhodit vyjímku
                            getTarget().closeCommit();
                            targetClosed = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // A failed target open or row, or a failing listener, ends the run: the source is
            // closed here, the target is left to the caller, and listeners get an unexpected stop.
            getSource().close();
            TableTransformationUnexpectedStopedEvent event = new TableTransformationUnexpectedStopedEvent(this);
            event.setException(ex);
            fireTransformationUnexpectedStopped(event);
            throw ex;
        }
        // Reached when the source is drained or a listener vetoed. Any remaining source warnings
        // go on the stopped event and listeners are told. Then the source is closed, and the
        // target is committed unless a veto already closed it.
        TableTransformationStopedEvent stoppedEvent = new TableTransformationStopedEvent(this);
        
        DTSWarnings warnings = new DTSWarnings();
        for (Exception exception : getSource().flushWarnings()) {
            warnings.addWarning(new DTSWarning(exception));
        }
        stoppedEvent.setWarnings((warnings.size() > 0) ? warnings : null);

        fireTransformationStopped(stoppedEvent);
        getSource().close();
        if (!targetClosed)
            getTarget().closeCommit();
    }

    /**
     * cancel and setPaused have empty bodies, so they do not affect a running transform, and
     * isPaused always reports false.
     */
    public void cancel(boolean rollback) {
    }

    public void setPaused(boolean paused) {
    }

    public boolean isPaused() {
        return false;
    }


}
