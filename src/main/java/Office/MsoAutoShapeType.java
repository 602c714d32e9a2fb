/*
 * Names int codes for drawing shape kinds as interface constants, which are implicitly public,
 * static and final. Apart from the single negative entry, the values run from 1 to 138 with no
 * gaps or duplicates, grouped by kind, so a range check can pick out a family. The fields are
 * plain ints, so the compiler does not stop a value from another set, or an unnamed int, being
 * used where one of these is meant. Being compile-time constants, they are copied into the classes
 * that use them, so a changed value reaches callers only after those classes are recompiled.
 */
package Office;

public interface MsoAutoShapeType
{
   /**
    * -2 is the only negative value and sits apart from the 1 to 138 range. The arrowhead length,
    * style and width sets use the same -2 for their Mixed entries, so the int alone does not tell
    * which set it came from.
    */
   int msoShapeMixed = -2; // cShapeMixed
   /**
    * Numbering starts at 1, so 0 matches no constant here. The first 32 values are basic shapes,
    * brackets and braces.
    */
   int msoShapeRectangle = 1; // cShapeRectangle
   int msoShapeParallelogram = 2; // cShapeParallelogram
   int msoShapeTrapezoid = 3; // cShapeTrapezoid
   int msoShapeDiamond = 4; // cShapeDiamond
   int msoShapeRoundedRectangle = 5; // cShapeRoundedRectangle
   int msoShapeOctagon = 6; // cShapeOctagon
   int msoShapeIsoscelesTriangle = 7; // cShapeIsoscelesTriangle
   int msoShapeRightTriangle = 8; // cShapeRightTriangle
   int msoShapeOval = 9; // cShapeOval
   int msoShapeHexagon = 10; // cShapeHexagon
   int msoShapeCross = 11; // cShapeCross
   int msoShapeRegularPentagon = 12; // cShapeRegularPentagon
   int msoShapeCan = 13; // cShapeCan
   int msoShapeCube = 14; // cShapeCube
   int msoShapeBevel = 15; // cShapeBevel
   int msoShapeFoldedCorner = 16; // cShapeFoldedCorner
   int msoShapeSmileyFace = 17; // cShapeSmileyFace
   int msoShapeDonut = 18; // cShapeDonut
   int msoShapeNoSymbol = 19; // cShapeNoSymbol
   int msoShapeBlockArc = 20; // cShapeBlockArc
   int msoShapeHeart = 21; // cShapeHeart
   int msoShapeLightningBolt = 22; // cShapeLightningBolt
   int msoShapeSun = 23; // cShapeSun
   int msoShapeMoon = 24; // cShapeMoon
   int msoShapeArc = 25; // cShapeArc
   int msoShapeDoubleBracket = 26; // cShapeDoubleBracket
   int msoShapeDoubleBrace = 27; // cShapeDoubleBrace
   int msoShapePlaque = 28; // cShapePlaque
   int msoShapeLeftBracket = 29; // cShapeLeftBracket
   int msoShapeRightBracket = 30; // cShapeRightBracket
   int msoShapeLeftBrace = 31; // cShapeLeftBrace
   int msoShapeRightBrace = 32; // cShapeRightBrace
   /**
    * Names containing Arrow span 33 to 60: plain arrows up to 50, then Pentagon and Chevron at 51
    * and 52, then arrow callouts from 53 to 59, and the circular arrow at 60.
    */
   int msoShapeRightArrow = 33; // cShapeRightArrow
   int msoShapeLeftArrow = 34; // cShapeLeftArrow
   int msoShapeUpArrow = 35; // cShapeUpArrow
   int msoShapeDownArrow = 36; // cShapeDownArrow
   int msoShapeLeftRightArrow = 37; // cShapeLeftRightArrow
   int msoShapeUpDownArrow = 38; // cShapeUpDownArrow
   int msoShapeQuadArrow = 39; // cShapeQuadArrow
   int msoShapeLeftRightUpArrow = 40; // cShapeLeftRightUpArrow
   int msoShapeBentArrow = 41; // cShapeBentArrow
   int msoShapeUTurnArrow = 42; // cShapeUTurnArrow
   int msoShapeLeftUpArrow = 43; // cShapeLeftUpArrow
   int msoShapeBentUpArrow = 44; // cShapeBentUpArrow
   int msoShapeCurvedRightArrow = 45; // cShapeCurvedRightArrow
   int msoShapeCurvedLeftArrow = 46; // cShapeCurvedLeftArrow
   int msoShapeCurvedUpArrow = 47; // cShapeCurvedUpArrow
   int msoShapeCurvedDownArrow = 48; // cShapeCurvedDownArrow
   int msoShapeStripedRightArrow = 49; // cShapeStripedRightArrow
   int msoShapeNotchedRightArrow = 50; // cShapeNotchedRightArrow
   int msoShapePentagon = 51; // cShapePentagon
   int msoShapeChevron = 52; // cShapeChevron
   int msoShapeRightArrowCallout = 53; // cShapeRightArrowCallout
   int msoShapeLeftArrowCallout = 54; // cShapeLeftArrowCallout
   int msoShapeUpArrowCallout = 55; // cShapeUpArrowCallout
   int msoShapeDownArrowCallout = 56; // cShapeDownArrowCallout
   int msoShapeLeftRightArrowCallout = 57; // cShapeLeftRightArrowCallout
   int msoShapeUpDownArrowCallout = 58; // cShapeUpDownArrowCallout
   int msoShapeQuadArrowCallout = 59; // cShapeQuadArrowCallout
   int msoShapeCircularArrow = 60; // cShapeCircularArrow
   /**
    * Flowchart shapes fill 61 to 88, which is 88 - 61 + 1 = 28 values, so a test of 61 <= v && v
    * <= 88 matches exactly the Flowchart names.
    */
   int msoShapeFlowchartProcess = 61; // cShapeFlowchartProcess
   int msoShapeFlowchartAlternateProcess = 62; // cShapeFlowchartAlternateProcess
   int msoShapeFlowchartDecision = 63; // cShapeFlowchartDecision
   int msoShapeFlowchartData = 64; // cShapeFlowchartData
   int msoShapeFlowchartPredefinedProcess = 65; //cShapeFlowchartPredefinedProcess
   int msoShapeFlowchartInternalStorage = 66; //msoShapeFlowchartInternalStorage
   int msoShapeFlowchartDocument = 67; //cShapeFlowchartDocument
   int msoShapeFlowchartMultidocument = 68; // cShapeFlowchartMultidocument
   int msoShapeFlowchartTerminator = 69; //cShapeFlowchartTerminator
   int msoShapeFlowchartPreparation = 70; // cShapeFlowchartPreparation
   int msoShapeFlowchartManualInput = 71; //cShapeFlowchartManualInput
   int msoShapeFlowchartManualOperation = 72; //cShapeFlowchartManualOperation
   int msoShapeFlowchartConnector = 73; //cShapeFlowchartConnector
   int msoShapeFlowchartOffpageConnector = 74; // cShapeFlowchartOffpageConnector
   int msoShapeFlowchartCard = 75; // cShapeFlowchartCard
   int msoShapeFlowchartPunchedTape = 76; //cShapeFlowchartPunchedTape
   int msoShapeFlowchartSummingJunction = 77; //cShapeFlowchartSummingJunction
   int msoShapeFlowchartOr = 78; //cShapeFlowchartOr
   int msoShapeFlowchartCollate = 79; //cShapeFlowchartCollate
   int msoShapeFlowchartSort = 80; //cShapeFlowchartSort
   int msoShapeFlowchartExtract = 81; //cShapeFlowchartExtract
   int msoShapeFlowchartMerge = 82; // cShapeFlowchartMerge
   int msoShapeFlowchartStoredData = 83; // cShapeFlowchartStoredData
   int msoShapeFlowchartDelay = 84; //cShapeFlowchartDelay
   int msoShapeFlowchartSequentialAccessStorage = 85; //cShapeFlowchartSequentialAccessStorage
   int msoShapeFlowchartMagneticDisk = 86; // cShapeFlowchartMagneticDisk
   int msoShapeFlowchartDirectAccessStorage = 87; //cShapeFlowchartDirectAccessStorage
   int msoShapeFlowchartDisplay = 88; //cShapeFlowchartDisplay
   /**
    * The two explosions take 89 and 90, and the stars take 91 to 96. The number inside a star name
    * is not its value: msoShape5pointStar is 92 and msoShape32pointStar is 96.
    */
   int msoShapeExplosion1 = 89; //cShapeExplosion1
   int msoShapeExplosion2 = 90; //cShapeExplosion2
   int msoShape4pointStar = 91; //cShape4pointStar
   int msoShape5pointStar = 92; //cShape5pointStar
   int msoShape8pointStar = 93; //cShape8pointStar
   int msoShape16pointStar = 94; //cShape16pointStar
   int msoShape24pointStar = 95; //cShape24pointStar
   int msoShape32pointStar = 96; //cShape32pointStar
   /**
    * Ribbons take 97 to 100, scrolls take 101 and 102, and waves take 103 and 104.
    */
   int msoShapeUpRibbon = 97; //cShapeUpRibbon
   int msoShapeDownRibbon = 98; //cShapeDownRibbon
   int msoShapeCurvedUpRibbon = 99; //cShapeCurvedUpRibbon
   int msoShapeCurvedDownRibbon = 100; //cShapeCurvedDownRibbon
   int msoShapeVerticalScroll = 101; //cShapeVerticalScroll
   int msoShapeHorizontalScroll = 102; //cShapeHorizontalScroll
   int msoShapeWave = 103; //cShapeWave
   int msoShapeDoubleWave = 104; //cShapeDoubleWave
   /**
    * Callouts run from 105 to 124, starting with four shaped callouts before the numbered line
    * callouts.
    */
   int msoShapeRectangularCallout = 105; //cShapeRectangularCallout
   int msoShapeRoundedRectangularCallout = 106; //cShapeRoundedRectangularCallout
   int msoShapeOvalCallout = 107; //cShapeOvalCallout
   int msoShapeCloudCallout = 108; //cShapeCloudCallout
   /**
    * Line callouts come in four blocks of four, numbered 1 to 4 within each block: plain from 109,
    * AccentBar from 113, NoBorder from 117 and BorderandAccentBar from 121. Callout n in a block
    * is its base plus n minus 1, so msoShapeLineCallout3NoBorder is 117 + 3 - 1 = 119.
    */
   int msoShapeLineCallout1 = 109; //cShapeLineCallout1
   int msoShapeLineCallout2 = 110; //cShapeLineCallout2
   int msoShapeLineCallout3 = 111; //cShapeLineCallout3
   int msoShapeLineCallout4 = 112; //cShapeLineCallout4
   int msoShapeLineCallout1AccentBar = 113; //cShapeLineCallout1AccentBar
   int msoShapeLineCallout2AccentBar = 114; //cShapeLineCallout2AccentBar
   int msoShapeLineCallout3AccentBar = 115; //cShapeLineCallout3AccentBar
   int msoShapeLineCallout4AccentBar = 116; //cShapeLineCallout4AccentBar
   int msoShapeLineCallout1NoBorder = 117; //cShapeLineCallout1NoBorder
   int msoShapeLineCallout2NoBorder = 118; //cShapeLineCallout2NoBorder
   int msoShapeLineCallout3NoBorder = 119; //cShapeLineCallout3NoBorder
   int msoShapeLineCallout4NoBorder = 120; //cShapeLineCallout4NoBorder
   int msoShapeLineCallout1BorderandAccentBar = 121; //cShapeLineCallout1BorderandAccentBar
   int msoShapeLineCallout2BorderandAccentBar = 122; //cShapeLineCallout2BorderandAccentBar
   int msoShapeLineCallout3BorderandAccentBar = 123; //cShapeLineCallout3BorderandAccentBar
   int msoShapeLineCallout4BorderandAccentBar = 124; //cShapeLineCallout4BorderandAccentBar
   /**
    * Action buttons take the twelve values 125 to 136, beginning with the custom one.
    */
   int msoShapeActionButtonCustom = 125; //cShapeActionButtonCustom
   int msoShapeActionButtonHome = 126; //cShapeActionButtonHome
   int msoShapeActionButtonHelp = 127; //cShapeActionButtonHelp
   int msoShapeActionButtonInformation = 128; //cShapeActionButtonInformation
   int msoShapeActionButtonBackorPrevious = 129; //cShapeActionButtonBackorPrevious
   int msoShapeActionButtonForwardorNext = 130; //cShapeActionButtonForwardorNext
   int msoShapeActionButtonBeginning = 131; //cShapeActionButtonBeginning
   int msoShapeActionButtonEnd = 132; //cShapeActionButtonEnd
   int msoShapeActionButtonReturn = 133; //cShapeActionButtonReturn
   int msoShapeActionButtonDocument = 134; //cShapeActionButtonDocument
   int msoShapeActionButtonSound = 135; //cShapeActionButtonSound
   int msoShapeActionButtonMovie = 136; //cShapeActionButtonMovie
   int msoShapeBalloon = 137; //cShapeBalloon
   /**
    * 138 is the highest value, so every named code in this set is either -2 or lies in 1 to 138.
    */
   int msoShapeNotPrimitive = 138; //cShapeNotPrimitive
}
