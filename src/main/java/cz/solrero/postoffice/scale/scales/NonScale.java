/*
 * Represents the case where no scale is selected: weigh returns -1 and each interface-parameter
 * getter returns null, with no connection opened.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;

public class NonScale extends AScale {

    @Override
    public int weigh() {
        return -1;
    }

    void closeConnection() {
    }

    @Override
    public SerialParameters getDefaultSerialParameters() {
        return null;
    }

    @Override
    protected ParallelParameters getParallelParameters() {
        return null;
    }

    @Override
    protected USBParameters getUSBParameters() {
        return null;
    }
}
