/*
 * Supplies contract-based prefill texts for the panel's number and suffix fields.
 */
package cz.solrero.postoffice;

public interface PodaciCisloPanelPredplneni {
    
    String getObvodZakCis(Object smlouvaId);
    
    String getTypPodavatele(Object smlouvaId);
    
}
