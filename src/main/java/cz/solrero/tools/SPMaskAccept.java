package cz.solrero.tools;

/**
 * Servisni rozhrani kterym komponenta SPEMskFormatter vyzaduje umoznuje
 * specificky filtrovat prijimane znaky.
 * 
 */
public interface SPMaskAccept {
  /**
   * Funkce musi potvrdit, pokud je aktualni retezec properkni, jinak nepotvrdit (vratit false)+
   * @param fullString aktualni obsah editacniho pole slouzici k validaci
   * @return true pokud odpovida vstup maske
   */
  boolean accept(String fullString);
}
