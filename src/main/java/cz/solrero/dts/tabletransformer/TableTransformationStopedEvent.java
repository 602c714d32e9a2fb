package cz.solrero.dts.tabletransformer;

/**
 * Fired once after a normal end of the row loop, vetoed or not.
 */
public class TableTransformationStopedEvent extends TableTransformationEvent{
    
    /** Creates a new instance of TableTransformationStopedEvent */
    public TableTransformationStopedEvent(DefaultTableTransformer source) {
        super(source);
    }
}
