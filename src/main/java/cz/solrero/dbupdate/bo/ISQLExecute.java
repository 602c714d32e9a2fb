/*
 * Common contract for runnable script objects; the result may be null.
 */
package cz.solrero.dbupdate.bo;

/**
 * Spousti scripty
 */
public interface ISQLExecute {
    Object execute() throws Exception;
}
