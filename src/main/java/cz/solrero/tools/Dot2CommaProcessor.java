package cz.solrero.tools;

class Dot2CommaProcessor implements SPMaskEditStateProcessor
{
  /**
   * Vrati tecku prevedenou na desetinnou carku, ostatni znaky beze zmeny
   * @param znak char
   * @return char
   */
  @Override
  public char zpracujZnak(char znak)
  {
        // Only '.' changes, and it becomes the decimal comma.
        return znak == '.' ? ',' : znak;
  }
}
