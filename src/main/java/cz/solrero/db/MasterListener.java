/*
 * Receives master value changes; valueChanged may throw any exception.
 */
package cz.solrero.db;

import java.util.EventListener;

public interface MasterListener extends EventListener {
    public void valueChanged(MasterEvent evt) throws Exception;
}
