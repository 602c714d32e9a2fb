package cz.solrero.dts.tabletransformer;

/**
 * Fired once, before any check or open.
 */
public class TableTransformationStartedEvent extends TableTransformationEvent{
    
    /** Creates a new instance of TableTransformationStartedEvent */
    public TableTransformationStartedEvent(DefaultTableTransformer source) {
        super(source);
    }
}
