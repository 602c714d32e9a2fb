/*
 * Mutable bean holding status, error code, descending and ascending values, control binary, total
 * cycles, value set and a den/mesic/rok triple. Each is read and written through unchecked
 * accessors, and only status is private.
 */
package cz.solrero.postoffice.frankmachine.model;

public class NeopostBaseSetupResponse {

    private int status = 0;
    /**
     * These numeric fields start at -1, while status, den, mesic and rok start at 0, so a field
     * that was never set reads back as -1 or 0.
     */
    int errorCode = -1;
    double descending = -1;
    double ascending = -1;
    int controlBinary = -1;

    int totalCycles = -1;
    double valueSet = -1;

    /**
     * No range check is made: den, mesic and rok take any int.
     */
    int den = 0;
    int mesic = 0;
    int rok = 0;

    public double getAscending() {
        return ascending;
    }

    public void setAscending(double ascending) {
        this.ascending = ascending;
    }

    public int getControlBinary() {
        return controlBinary;
    }

    public void setControlBinary(int controlBinary) {
        this.controlBinary = controlBinary;
    }

    public double getDescending() {
        return descending;
    }

    public void setDescending(double descending) {
        this.descending = descending;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getTotalCycles() {
        return totalCycles;
    }

    public void setTotalCycles(int totalCycles) {
        this.totalCycles = totalCycles;
    }

    public double getValueSet() {
        return valueSet;
    }

    public void setValueSet(double valueSet) {
        this.valueSet = valueSet;
    }

    public int getDen() {
        return den;
    }

    public void setDen(int den) {
        this.den = den;
    }

    public int getMesic() {
        return mesic;
    }

    public void setMesic(int mesic) {
        this.mesic = mesic;
    }

    public int getRok() {
        return rok;
    }

    public void setRok(int rok) {
        this.rok = rok;
    }

    /**
     * Shows only the descending value in parentheses: descending 12.5 gives "(12.5)", and a fresh
     * instance gives "(-1.0)".
     */
    @Override
    public String toString()
    {
        return "("+getDescending()+")";
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
