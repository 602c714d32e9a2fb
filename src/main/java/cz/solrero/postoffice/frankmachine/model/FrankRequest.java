/*
 * Holds the settings of one franking request as plain mutable fields, each with a getter and a
 * setter. The setters store any value unchecked, so negative or zero counts and fees pass through
 * unchanged.
 */
package cz.solrero.postoffice.frankmachine.model;

public class FrankRequest {

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    int weight = 0;
        int zakladniPoplatek = 0;
        int manipulacniPoplatek = 0;
        int dobirka = 0;
        int frankovaciHodnota = 0;
        /**
         * Defaults to true, unlike tiskNaStitky, so a request built without setters has
         * spustitMotor on.
         */
        boolean spustitMotor = true;

        boolean tiskNaStitky = false;
        /**
         * Both counts start at 1, while every amount above starts at 0.
         */
        int pocetStitku = 1;
        int pocetZasilek = 1;

    public int getDobirka() {
        return dobirka;
    }
    public void setDobirka(int dobirka) {
        this.dobirka = dobirka;
    }
    public int getManipulacniPoplatek() {
        return manipulacniPoplatek;
    }
    public void setManipulacniPoplatek(int manipulacniPoplatek) {
        this.manipulacniPoplatek = manipulacniPoplatek;
    }
    public int getZakladniPoplatek() {
        return zakladniPoplatek;
    }
    public void setZakladniPoplatek(int zakladniPoplatek) {
        this.zakladniPoplatek = zakladniPoplatek;
    }
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    public int getFrankovaciHodnota() {
        return frankovaciHodnota;
    }
    public void setFrankovaciHodnota(int frankovaciHodnota) {
        this.frankovaciHodnota = frankovaciHodnota;
    }
    public boolean isTiskNaStitky() {
        return tiskNaStitky;
    }
    public void setTiskNaStitky(boolean tiskNaStitky) {
        this.tiskNaStitky = tiskNaStitky;
    }
    /**
     * Accepts zero or negative values; nothing here clamps them back to the default of 1.
     */
    public void setPocetStitku(int pocetStitku) {
        this.pocetStitku = pocetStitku;
    }
    public int getPocetStitku() {
        return pocetStitku;
    }

    /* Udava jestli se ma byt fyzicky na zaslatku otisknute raztko.
     */
    public boolean isSpustitMotor() {
        return spustitMotor;
    }
    public void setSpustitMotor(boolean spustitMotor) {
        this.spustitMotor = spustitMotor;
    }
    public void setPocetZasilek(int pocetZasilek) {
        this.pocetZasilek = pocetZasilek;
    }
    public int getPocetZasilek() {
        return pocetZasilek;
    }
}
