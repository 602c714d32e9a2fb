/*
 * Builds the scale driver for a ScaleType and sets its balancing flag, taken either from the
 * argument or from ScaleService's global setting.
 */
package cz.solrero.postoffice.scale.scales;

import cz.solrero.postoffice.scale.ScaleService;

public class ScaleFactory {
    
    static public AScale create(ScaleType scaleType) {
        return ScaleFactory.create(scaleType, ScaleService.isUseBalancing());
    }
    
    /**
     * The equals calls are Object identity, since ScaleType does not override equals and its
     * private constructor limits instances to its constants. The CSS type returns early with
     * balancing forced off, whatever the argument. Any other unmatched type, NON_SCALE included,
     * prints to standard error and gets a NonScale whose flag is left untouched. A null type
     * throws NullPointerException.
     */
    static public AScale create(ScaleType scaleType, boolean balancing) {
        AScale scale = null;
        if (scaleType.equals(ScaleType.TONAVA_CAMPESA)) {
            scale = new TonavaCampesa();
        } else if (scaleType.equals(ScaleType.TONAVA_APOS)) {
            scale = new TonavaApost();
        } else if (scaleType.equals(ScaleType.METTLER_TOLEDO)) {
            scale = new MettlerToledoScale();
        } else if (scaleType.equals(ScaleType.RADWAG)) {
            scale = new RadwagScale();
        } else if (scaleType.equals(ScaleType.MY_WEIGH)) {
            scale = new MyWeighScale();
        } else if (scaleType.equals(ScaleType.LESAK_ZEMAN_CAS)) {
            scale = new LesakZemanCASScale();
        } else if (scaleType.equals(ScaleType.LESAK_ZEMAN_CSS)) {
            scale = new LesakZemanCSSScale();
            //LesakZemanCSSScale nepodporuje vyvazovani
            scale.setBalancing(false);
            return scale;
        } else {
            System.err.println("Neni vybrana zadna vaha");
            return new NonScale();
        }
        //nastaveni vyvazovani
        scale.setBalancing(balancing);

        return scale;
    }
}
