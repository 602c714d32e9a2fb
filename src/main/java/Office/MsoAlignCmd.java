package Office;

/**
 * Constants for an alignment command; the values are implicitly public static final ints.
 */
public interface MsoAlignCmd
{
   int msoAlignLefts = 0; //cAlignLefts
   int msoAlignCenters = 1; //cAlignCenters
   int msoAlignRights = 2; //cAlignRights
   int msoAlignTops = 3; //cAlignTops
   int msoAlignMiddles = 4; //cAlignMiddles
   int msoAlignBottoms = 5; //cAlignBottoms
}
