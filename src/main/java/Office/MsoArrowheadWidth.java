/*
 * Names int codes for arrowhead widths, 1 to 3, plus Mixed at -2.
 */
package Office;

public interface MsoArrowheadWidth
{
   int msoArrowheadWidthMixed = -2; //cArrowheadWidthMixed
   int msoArrowheadNarrow = 1; //cArrowheadNarrow
   int msoArrowheadWidthMedium = 2; //cArrowheadWidthMedium
   int msoArrowheadWide = 3; //cArrowheadWide
}
