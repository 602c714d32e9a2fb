package cz.solrero.db;

/**
 * Vyvolavano, pokud pozadovany radek neni v tomto bufferu.
 */
class NotInBufferException extends Exception {
  /**
   * toString is overridden, so the message appears only through toString, not getMessage.
   */
  public NotInBufferException() {
    super();
  }

  /**
   *  toString()
   *  @return String
   */
  public String toString() {
    return("Požadovaný řádek není v tomto bufferu");
  }
}
