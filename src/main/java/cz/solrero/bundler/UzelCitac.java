/*
 * Per-node counter that hands out a bundle number and a position within it, limited by the node's
 * planned bundle count.
 */
package cz.solrero.bundler;

// Pomocná třída zajišťující počet zásilek/svazků pro každý uzel
class UzelCitac {
 
 Number idUzlu = null;
 int svazku = 0;
 int zasilek = 0;
 int hotovo = 0;
 int lastSvazekNumber = 0;
 int pocet = 0;
 public UzelCitac(Number id, int zasilek, int svazku) {
   idUzlu = id;
   this.zasilek = zasilek;
   this.svazku = svazku;
 }
 
 public int[] getSvazekPocet(int nextSvazekNumber, int zasPerSavzek) {
   // A bundle opens on the first call, or when the current one holds zasPerSavzek pieces and fewer
   // than svazku bundles have opened. Otherwise the current bundle keeps growing: with svazku 2
   // and 3 per bundle, the second bundle gets positions 1, 2, 3, 4 and onward.
   if (pocet == 0 || (pocet == zasPerSavzek && (hotovo < svazku))) {
     lastSvazekNumber = nextSvazekNumber;
     pocet = 0;
     hotovo++;
   }
   pocet ++;
   return new int[] {lastSvazekNumber, pocet};
 }
 
}
