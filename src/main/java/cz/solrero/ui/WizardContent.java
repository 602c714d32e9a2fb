package cz.solrero.ui;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Obsah pruvodce Wizard: jednotlive kroky (panely) s nazvy a popisy a vysledek pruvodce.
 */
public interface WizardContent {

    /**
     * Pocet kroku pruvodce.
     */
    public int getPageCount();

    /**
     * Panel kroku index; pruvodce si ho vyzada pokazde, kdyz krok zobrazuje.
     */
    public JPanel getStep(int index);

    /**
     * Nazev kroku (zobrazi se v zahlavi pruvodce), muze byt null.
     */
    public String getStepName(int index);

    /**
     * Popis kroku (zobrazi se v zahlavi pod nazvem), muze byt null.
     */
    public String getStepDescription(int index);

    /**
     * Vysledek pruvodce.
     */
    public Object getReturnValue();

    /**
     * Preferovana velikost oblasti pro kroky.
     */
    public Dimension getPrefferedSize();

    /**
     * Volano pri stisku tlacitka pruvodce, pred provedenim jeho akce. Pres
     * evt.setPokracovat(false) lze akci zrusit.
     */
    public void buttonClicked(WizardButtonClickEvent evt);
}
