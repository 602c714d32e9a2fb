/*
 * Names int codes for arrowhead styles, 1 to 6 in sequence. The Mixed entry alone is negative, -2,
 * outside that range.
 */
package Office;

public interface MsoArrowheadStyle
{
   int msoArrowheadStyleMixed = -2; //cArrowheadStyleMixed
   int msoArrowheadNone = 1; //cArrowheadNone
   int msoArrowheadTriangle = 2; //cArrowheadTriangle
   int msoArrowheadOpen = 3; //cArrowheadOpen
   int msoArrowheadStealth = 4; //cArrowheadStealth
   int msoArrowheadDiamond = 5; //cArrowheadDiamond
   int msoArrowheadOval = 6; //cArrowheadOval
}
