/*
 * Callbacks a table transformer makes to observers: start, each row, normal stop and abortive
 * stop. Only the row callback may throw, which lets a listener veto further rows.
 */
package cz.solrero.dts.tabletransformer;

import cz.solrero.dts.RowTransformationException;

public interface IDTSTableTransformerListener {

    void transformationStarted(TableTransformationStartedEvent ev);

    void rowTransformationPerformed(TableTransformationRowPerformedEvent ev) throws RowTransformationException;

    void transformationStopped(TableTransformationStopedEvent ev);

    void transformationUnexpectedStopped(TableTransformationUnexpectedStopedEvent ev);



}
