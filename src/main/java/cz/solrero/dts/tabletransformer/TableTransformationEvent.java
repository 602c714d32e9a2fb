/*
 * Base event for table-transformer notifications. Its source is always a DefaultTableTransformer,
 * which getSource returns already cast. It can carry warnings, which stay null until set.
 */
package cz.solrero.dts.tabletransformer;

import cz.solrero.dts.DTSWarnings;

import java.util.EventObject;

public class TableTransformationEvent extends EventObject {


    private DTSWarnings warnings = null;

    /** Creates a new instance of TableTransformationEvent */
    public TableTransformationEvent(DefaultTableTransformer source) {
        super(source);
    }

    public DefaultTableTransformer getSource() {
        return (DefaultTableTransformer) super.getSource();
    }

    public DTSWarnings getWarnings() {
        return warnings;
    }

    public void setWarnings(DTSWarnings warnings) {
        this.warnings = warnings;
    }
}
