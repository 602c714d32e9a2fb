package cz.solrero.dts.tabletransformer;

import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.target.IDTSTarget;

/**
 *
 * Table transformer
 */
public interface IDTSTableTransformer {


    IDTSSource getSource();

    IDTSTarget getTarget();

    /**
     * Runs the whole transfer on the calling thread and returns when it is done.
     */
    void transform() throws Exception;

    /**
     * Zastaví okamžitě provádění a případně vrátí zpět vložená data.
     *
     * @param rollback true, jestliže mají být vrácena transakce zpět, jinak false.
     */
    void cancel(boolean rollback);

    void setPaused(boolean paused);

    boolean isPaused();
}
