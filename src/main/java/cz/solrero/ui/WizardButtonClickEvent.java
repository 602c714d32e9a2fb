package cz.solrero.ui;

import java.util.EventObject;

/**
 * Udalost stisku tlacitka pruvodce Wizard (Wizard.BTN_BACK, BTN_NEXT, BTN_FINISH, BTN_CANCEL).
 * Obsah pruvodce muze nastavenim setPokracovat(false) provedeni tlacitka zrusit.
 */
public class WizardButtonClickEvent extends EventObject {
    private int button;
    private int step;
    /**
     * Defaults to true, so the action runs unless the content explicitly cancels it.
     */
    private boolean pokracovat = true;

    /**
     * @param wizard pruvodce
     * @param button stisknute tlacitko (konstanta Wizard.BTN_*)
     * @param step index kroku, na kterem bylo tlacitko stisknuto
     */
    public WizardButtonClickEvent(Wizard wizard, int button, int step) {
        super(wizard);
        this.button = button;
        this.step = step;
    }

    public Wizard getWizard() {
        // This cast cannot fail, because the only constructor takes a Wizard as the source.
        return (Wizard) getSource();
    }

    public int getButton() {
        return button;
    }

    public int getStep() {
        return step;
    }

    /**
     * false zrusi akci tlacitka (pruvodce zustane na aktualnim kroku).
     */
    public void setPokracovat(boolean pokracovat) {
        this.pokracovat = pokracovat;
    }

    public boolean isPokracovat() {
        return pokracovat;
    }
}
