package cz.solrero.tools;

class UpperCaseProcessor implements SPMaskEditStateProcessor
{
  /**
   * Vrati analogicky znak s prevedeny na velke pismeno
   * @param znak char
   * @return char
   */
  @Override
  public char zpracujZnak(char znak)
  {
        // Characters with no upper-case form are returned unchanged.
        return Character.toUpperCase(znak);
  }
}
