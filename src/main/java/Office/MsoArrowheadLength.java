/*
 * Names int codes for arrowhead lengths: 1 to 3, plus the negative value -2.
 */
package Office;

public interface MsoArrowheadLength
{
   int msoArrowheadLengthMixed = -2; // cArrowheadLengthMixed
   int msoArrowheadShort = 1; // cArrowheadShort
   int msoArrowheadLengthMedium = 2; // cArrowheadLengthMedium
   int msoArrowheadLong = 3; // cArrowheadLong
}
