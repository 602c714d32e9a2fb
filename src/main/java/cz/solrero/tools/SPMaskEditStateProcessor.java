package cz.solrero.tools;

/**
 * Servisni rozhrani ktere je volano ze SPMaskForamtteru
 * v okamziku, kdy mu prijde predmet ke zpracovani. Pokud znak neni 
 * upravovan, pak vrati tento samý znak.
 * 
 *
 */
public interface SPMaskEditStateProcessor {
  /**
   * Jednoducha metoda pro upravu znaku na jiný.
   * Metoda je volana na znak az pote, co jej stav prijal.
   * @param incChar prijaty znak
   * @return znak po preklopení
   */
  char zpracujZnak(char incChar);
}
