package cz.solrero.tools;

/**
 * Only the comma is mapped. A typed dot is kept, so both separators end up as a dot.
 */
class Comma2DotProcessor implements SPMaskEditStateProcessor
{
  /**
   * Vrati desetinnou carku prevedenou na tecku, ostatni znaky beze zmeny
   * @param znak char
   * @return char
   */
  @Override
  public char zpracujZnak(char znak)
  {
        return znak == ',' ? '.' : znak;
  }
}
