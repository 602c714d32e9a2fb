/*
 * Interface with no members, used as a marker type by DokumentyKeSchvaleni and others.
 */
package cz.solrero.postoffice.dokumenty;

public interface DokumentZobrazovac {

}
