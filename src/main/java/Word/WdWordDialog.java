package Word;

/**
 * Specifies the Microsoft Word dialog box to return.
 */
public interface WdWordDialog
{
	/**
	 * Displays the About dialog box.
	 */
	public final static int wdDialogHelpAbout = 9;
	/**
	 * Displays contents of the WordPerfect.hlp file.
	 */
	public final static int wdDialogHelpWordPerfectHelp = 10;
	/**
	 * Displays the WordPerfect Help dialog box.
	 */
	public final static int wdDialogHelpWordPerfectHelpOptions = 511;
	/**
	 * Displays the Change Case dialog box.
	 */
	public final static int wdDialogFormatChangeCase = 322;
	/**
	 * Displays the Fuzzy Find dialog box.
	 */
	public final static int wdDialogToolsOptionsFuzzy = 790;
	/**
	 * Displays the Word Count dialog box.
	 */
	public final static int wdDialogToolsWordCount = 228;
	/**
	 * Displays the Statistics dialog box.
	 */
	public final static int wdDialogDocumentStatistics = 78;
	/**
	 * Displays the New dialog box.
	 */
	public final static int wdDialogFileNew = 79;
	/**
	 * Displays the Open dialog box.
	 */
	public final static int wdDialogFileOpen = 80;
	/**
	 * Displays the Mail Merge Data Source dialog box.
	 */
	public final static int wdDialogMailMergeOpenDataSource = 81;
	/**
	 * Displays the Mail Merge Header Source dialog box.
	 */
	public final static int wdDialogMailMergeOpenHeaderSource = 82;
	/**
	 * Displays the Mail Merge Use Address Book dialog box.
	 */
	public final static int wdDialogMailMergeUseAddressBook = 779;
	/**
	 * Displays the Save As dialog box.
	 */
	public final static int wdDialogFileSaveAs = 84;
	/**
	 * Displays the Properties dialog box.
	 */
	public final static int wdDialogFileSummaryInfo = 86;
	/**
	 * Displays the Templates dialog box.
	 */
	public final static int wdDialogToolsTemplates = 87;
	/**
	 * Displays the Organizer dialog box.
	 */
	public final static int wdDialogOrganizer = 222;
	/**
	 * Displays the Print dialog box.
	 */
	public final static int wdDialogFilePrint = 88;
	/**
	 * Displays the Mail Merge dialog box.
	 */
	public final static int wdDialogMailMerge = 676;
	/**
	 * Displays the Mail Merge Check dialog box.
	 */
	public final static int wdDialogMailMergeCheck = 677;
	/**
	 * Displays the Query Options dialog box.
	 */
	public final static int wdDialogMailMergeQueryOptions = 681;
	/**
	 * Displays the Mail Merge Find Record dialog box.
	 */
	public final static int wdDialogMailMergeFindRecord = 569;
	/**
	 * Displays the Insert Word field If dialog box.
	 */
	public final static int wdDialogMailMergeInsertIf = 4049;
	/**
	 * Displays the Insert Word field NEXTIF dialog box.
	 */
	public final static int wdDialogMailMergeInsertNextIf = 4053;
	/**
	 * Displays the Insert Word field SKIPIF dialog box.
	 */
	public final static int wdDialogMailMergeInsertSkipIf = 4055;
	/**
	 * Displays the Insert Word field Fill-in dialog box.
	 */
	public final static int wdDialogMailMergeInsertFillIn = 4048;
	/**
	 * Displays the Insert Word field Ask dialog box.
	 */
	public final static int wdDialogMailMergeInsertAsk = 4047;
	/**
	 * Displays the Insert Word field Set dialog box.
	 */
	public final static int wdDialogMailMergeInsertSet = 4054;
	/**
	 * Displays the Mail Merge Helper dialog box.
	 */
	public final static int wdDialogMailMergeHelper = 680;
	/**
	 * Displays the Letter Wizard dialog box.
	 */
	public final static int wdDialogLetterWizard = 821;
	/**
	 * Displays the Print Setup dialog box.
	 */
	public final static int wdDialogFilePrintSetup = 97;
	/**
	 * Displays the Find dialog box.
	 */
	public final static int wdDialogFileFind = 99;
	/**
	 * Displays the Mail Merge Create Data Source dialog box.
	 */
	public final static int wdDialogMailMergeCreateDataSource = 642;
	/**
	 * Displays the Mail Merge Create Header Source dialog box.
	 */
	public final static int wdDialogMailMergeCreateHeaderSource = 643;
	/**
	 * Displays the Paste Special dialog box.
	 */
	public final static int wdDialogEditPasteSpecial = 111;
	/**
	 * Displays the Find dialog box.
	 */
	public final static int wdDialogEditFind = 112;
	/**
	 * Displays the Replace dialog box.
	 */
	public final static int wdDialogEditReplace = 117;
	/**
	 * Displays the Go To dialog box for old-style bookmarks.
	 */
	public final static int wdDialogEditGoToOld = 811;
	/**
	 * Displays the Go To dialog box.
	 */
	public final static int wdDialogEditGoTo = 896;
	/**
	 * Displays the Create AutoText dialog box.
	 */
	public final static int wdDialogCreateAutoText = 872;
	/**
	 * Displays the AutoText dialog box.
	 */
	public final static int wdDialogEditAutoText = 985;
	/**
	 * Displays the Links dialog box.
	 */
	public final static int wdDialogEditLinks = 124;
	/**
	 * Displays the Object dialog box.
	 */
	public final static int wdDialogEditObject = 125;
	/**
	 * Displays the Convert dialog box.
	 */
	public final static int wdDialogConvertObject = 392;
	/**
	 * Displays the Convert Table to Text dialog box.
	 */
	public final static int wdDialogTableToText = 128;
	/**
	 * Displays the Convert Text to Table dialog box.
	 */
	public final static int wdDialogTextToTable = 127;
	/**
	 * Displays the Insert Table dialog box.
	 */
	public final static int wdDialogTableInsertTable = 129;
	/**
	 * Displays the Insert Cells dialog box.
	 */
	public final static int wdDialogTableInsertCells = 130;
	/**
	 * Displays the Insert Rows dialog box.
	 */
	public final static int wdDialogTableInsertRow = 131;
	/**
	 * Displays the Delete Cells dialog box.
	 */
	public final static int wdDialogTableDeleteCells = 133;
	/**
	 * Displays the Split Cells dialog box.
	 */
	public final static int wdDialogTableSplitCells = 137;
	/**
	 * Displays the Formula dialog box.
	 */
	public final static int wdDialogTableFormula = 348;
	/**
	 * Displays the Table AutoFormat dialog box.
	 */
	public final static int wdDialogTableAutoFormat = 563;
	/**
	 * Displays the Cell Height and Width dialog box.
	 */
	public final static int wdDialogTableFormatCell = 612;
	/**
	 * Displays the Zoom dialog box.
	 */
	public final static int wdDialogViewZoom = 577;
	/**
	 * Displays the New Toolbar dialog box.
	 */
	public final static int wdDialogNewToolbar = 586;
	/**
	 * Displays the Break dialog box.
	 */
	public final static int wdDialogInsertBreak = 159;
	/**
	 * Displays the Footnote and Endnote dialog box.
	 */
	public final static int wdDialogInsertFootnote = 370;
	/**
	 * Displays the Symbol dialog box.
	 */
	public final static int wdDialogInsertSymbol = 162;
	/**
	 * Displays the Picture dialog box.
	 */
	public final static int wdDialogInsertPicture = 163;
	/**
	 * Displays the File dialog box.
	 */
	public final static int wdDialogInsertFile = 164;
	/**
	 * Displays the Date and Time dialog box.
	 */
	public final static int wdDialogInsertDateTime = 165;
	/**
	 * Displays the Number dialog box.
	 */
	public final static int wdDialogInsertNumber = 812;
	/**
	 * Displays the Field dialog box.
	 */
	public final static int wdDialogInsertField = 166;
	/**
	 * Displays the Database dialog box.
	 */
	public final static int wdDialogInsertDatabase = 341;
	/**
	 * Displays the Merge Field dialog box.
	 */
	public final static int wdDialogInsertMergeField = 167;
	/**
	 * Displays the Bookmark dialog box.
	 */
	public final static int wdDialogInsertBookmark = 168;
	/**
	 * Displays the Hyperlink dialog box.
	 */
	public final static int wdDialogInsertHyperlink = 925;
	/**
	 * Displays the Index Entry dialog box.
	 */
	public final static int wdDialogMarkIndexEntry = 169;
	/**
	 * Displays the Citation dialog box.
	 */
	public final static int wdDialogMarkCitation = 463;
	/**
	 * Displays the Edit Category dialog box.
	 */
	public final static int wdDialogEditTOACategory = 625;
	/**
	 * Displays the Index and Tables dialog box.
	 */
	public final static int wdDialogInsertIndexAndTables = 473;
	/**
	 * Displays the Index dialog box.
	 */
	public final static int wdDialogInsertIndex = 170;
	/**
	 * Displays the Table of Contents dialog box.
	 */
	public final static int wdDialogInsertTableOfContents = 171;
	/**
	 * Displays the Table Entry dialog box.
	 */
	public final static int wdDialogMarkTableOfContentsEntry = 442;
	/**
	 * Displays the Insert Table of Figures dialog box.
	 */
	public final static int wdDialogInsertTableOfFigures = 472;
	/**
	 * Displays the Insert Table of Authorities dialog box.
	 */
	public final static int wdDialogInsertTableOfAuthorities = 471;
	/**
	 * Displays the Object dialog box.
	 */
	public final static int wdDialogInsertObject = 172;
	/**
	 * Displays the Callout dialog box.
	 */
	public final static int wdDialogFormatCallout = 610;
	/**
	 * Displays the Snap to Grid dialog box.
	 */
	public final static int wdDialogDrawSnapToGrid = 633;
	/**
	 * Displays the Align dialog box.
	 */
	public final static int wdDialogDrawAlign = 634;
	/**
	 * Displays the Envelopes and Labels dialog box.
	 */
	public final static int wdDialogToolsEnvelopesAndLabels = 607;
	/**
	 * Displays the Envelopes dialog box.
	 */
	public final static int wdDialogToolsCreateEnvelope = 173;
	/**
	 * Displays the Labels dialog box.
	 */
	public final static int wdDialogToolsCreateLabels = 489;
	/**
	 * Displays the Protect Document dialog box.
	 */
	public final static int wdDialogToolsProtectDocument = 503;
	/**
	 * Displays the Protect Section dialog box.
	 */
	public final static int wdDialogToolsProtectSection = 578;
	/**
	 * Displays the Unprotect Document dialog box.
	 */
	public final static int wdDialogToolsUnprotectDocument = 521;
	/**
	 * Displays the Font dialog box.
	 */
	public final static int wdDialogFormatFont = 174;
	/**
	 * Displays the Paragraph dialog box.
	 */
	public final static int wdDialogFormatParagraph = 175;
	/**
	 * Displays the Section dialog box.
	 */
	public final static int wdDialogFormatSectionLayout = 176;
	/**
	 * Displays the Columns dialog box.
	 */
	public final static int wdDialogFormatColumns = 177;
	/**
	 * Displays the Document Layout dialog box.
	 */
	public final static int wdDialogFileDocumentLayout = 178;
	/**
	 * Displays PageSetup for the Macintosh.
	 */
	public final static int wdDialogFileMacPageSetup = 685;
	/**
	 * Displays the Print One Copy dialog box, just like Print One Copy on the Word for the Macintosh File menu.
	 */
	public final static int wdDialogFilePrintOneCopy = 445;
	/**
	 * Displays a Macintosh Page Setup GX dialog box that depends on the installed printer.
	 */
	public final static int wdDialogFileMacPageSetupGX = 444;
	/**
	 * Displays a Mac Custom Page Setup GX dialog box that depends on the installed printer.
	 */
	public final static int wdDialogFileMacCustomPageSetupGX = 737;
	/**
	 * Displays the Page Setup dialog box.
	 */
	public final static int wdDialogFilePageSetup = 178;
	/**
	 * Displays the Tabs dialog box.
	 */
	public final static int wdDialogFormatTabs = 179;
	/**
	 * Displays the Style dialog box.
	 */
	public final static int wdDialogFormatStyle = 180;
	/**
	 * Displays the Style Gallery dialog box.
	 */
	public final static int wdDialogFormatStyleGallery = 505;
	/**
	 * Displays the Font dialog box.
	 */
	public final static int wdDialogFormatDefineStyleFont = 181;
	/**
	 * Displays the Paragraph dialog box.
	 */
	public final static int wdDialogFormatDefineStylePara = 182;
	/**
	 * Displays the Tabs dialog box.
	 */
	public final static int wdDialogFormatDefineStyleTabs = 183;
	/**
	 * Displays the Frame dialog box.
	 */
	public final static int wdDialogFormatDefineStyleFrame = 184;
	/**
	 * Displays the Borders and Shading dialog box.
	 */
	public final static int wdDialogFormatDefineStyleBorders = 185;
	/**
	 * Displays the Define Style Language dialog box.
	 */
	public final static int wdDialogFormatDefineStyleLang = 186;
	/**
	 * Displays the Picture dialog box.
	 */
	public final static int wdDialogFormatPicture = 187;
	/**
	 * Displays the Language dialog box.
	 */
	public final static int wdDialogToolsLanguage = 188;
	/**
	 * Displays the Borders and Shading dialog box.
	 */
	public final static int wdDialogFormatBordersAndShading = 189;
	/**
	 * Displays the Format Shape dialog box.
	 */
	public final static int wdDialogFormatDrawingObject = 960;
	/**
	 * Displays the Frame dialog box.
	 */
	public final static int wdDialogFormatFrame = 190;
	/**
	 * Displays the Drop Cap dialog box.
	 */
	public final static int wdDialogFormatDropCap = 488;
	/**
	 * Displays the Bullets and Numbering dialog box.
	 */
	public final static int wdDialogFormatBulletsAndNumbering = 824;
	/**
	 * Displays the Hyphenation dialog box.
	 */
	public final static int wdDialogToolsHyphenation = 195;
	/**
	 * Displays the Bullets dialog box.
	 */
	public final static int wdDialogToolsBulletsNumbers = 196;
	/**
	 * Displays the Highlight Changes dialog box.
	 */
	public final static int wdDialogToolsHighlightChanges = 197;
	/**
	 * Displays the Accept or Reject Changes dialog box.
	 */
	public final static int wdDialogToolsAcceptRejectChanges = 506;
	/**
	 * Displays the Merge Documents dialog box.
	 */
	public final static int wdDialogToolsMergeDocuments = 435;
	/**
	 * Displays the Compare Versions dialog box.
	 */
	public final static int wdDialogToolsCompareDocuments = 198;
	/**
	 * Displays the Sort Text dialog box.
	 */
	public final static int wdDialogTableSort = 199;
	/**
	 * Displays the Customize Menu Bar dialog box.
	 */
	public final static int wdDialogToolsCustomizeMenuBar = 615;
	/**
	 * Displays the Customize Toolbar dialog box.
	 */
	public final static int wdDialogToolsCustomize = 152;
	/**
	 * Displays the Customize Keyboard dialog box.
	 */
	public final static int wdDialogToolsCustomizeKeyboard = 432;
	/**
	 * Displays the Customize Menu dialog box.
	 */
	public final static int wdDialogToolsCustomizeMenus = 433;
	/**
	 * Displays the List Commands dialog box.
	 */
	public final static int wdDialogListCommands = 723;
	/**
	 * Displays the Options dialog box.
	 */
	public final static int wdDialogToolsOptions = 974;
	/**
	 * Displays the General tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsGeneral = 203;
	/**
	 * Displays the Advanced tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsAdvancedSettings = 206;
	/**
	 * Displays the Compatibility tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsCompatibility = 525;
	/**
	 * Displays the Print tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsPrint = 208;
	/**
	 * Displays the Save tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsSave = 209;
	/**
	 * Displays the Spelling and Grammar tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsSpellingAndGrammar = 211;
	/**
	 * Displays the Spelling and Grammar dialog box.
	 */
	public final static int wdDialogToolsSpellingAndGrammar = 828;
	/**
	 * Displays the Thesaurus dialog box.
	 */
	public final static int wdDialogToolsThesaurus = 194;
	/**
	 * Displays the User Information tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsUserInfo = 213;
	/**
	 * Displays the AutoFormat tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsAutoFormat = 959;
	/**
	 * Displays the Track Changes tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsTrackChanges = 386;
	/**
	 * Displays the Edit tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsEdit = 224;
	/**
	 * Displays the Macro dialog box.
	 */
	public final static int wdDialogToolsMacro = 215;
	/**
	 * Displays the Page Numbers dialog box.
	 */
	public final static int wdDialogInsertPageNumbers = 294;
	/**
	 * Displays the Page Number Format dialog box.
	 */
	public final static int wdDialogFormatPageNumber = 298;
	/**
	 * Displays the Note Options dialog box.
	 */
	public final static int wdDialogNoteOptions = 373;
	/**
	 * Displays the Copy File dialog box.
	 */
	public final static int wdDialogCopyFile = 300;
	/**
	 * Affects addressing.
	 */
	public final static int wdDialogFormatAddrFonts = 103;
	/**
	 * Displays the Return Addr. dialog box.
	 */
	public final static int wdDialogFormatRetAddrFonts = 221;
	/**
	 * Displays the File Locations tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsFileLocations = 225;
	/**
	 * Displays the Create Directory dialog box.
	 */
	public final static int wdDialogToolsCreateDirectory = 833;
	/**
	 * Displays the Update TOC dialog box.
	 */
	public final static int wdDialogUpdateTOC = 331;
	/**
	 * Displays the Form Field dialog box.
	 */
	public final static int wdDialogInsertFormField = 483;
	/**
	 * Displays the Form Field Options dialog box.
	 */
	public final static int wdDialogFormFieldOptions = 353;
	/**
	 * Displays the Caption dialog box.
	 */
	public final static int wdDialogInsertCaption = 357;
	/**
	 * Displays the AutoCaption dialog box.
	 */
	public final static int wdDialogInsertAutoCaption = 359;
	/**
	 * Displays the Add Caption dialog box.
	 */
	public final static int wdDialogInsertAddCaption = 402;
	/**
	 * Displays the Caption Numbering dialog box.
	 */
	public final static int wdDialogInsertCaptionNumbering = 358;
	/**
	 * Displays the Cross-reference dialog box.
	 */
	public final static int wdDialogInsertCrossReference = 367;
	/**
	 * Displays the Manage Fields dialog box.
	 */
	public final static int wdDialogToolsManageFields = 631;
	/**
	 * Displays the AutoManager tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsAutoManager = 915;
	/**
	 * Displays the AutoCorrect dialog box.
	 */
	public final static int wdDialogToolsAutoCorrect = 378;
	/**
	 * Displays the AutoCorrect Exceptions dialog box.
	 */
	public final static int wdDialogToolsAutoCorrectExceptions = 762;
	/**
	 * Displays the Connect dialog box.
	 */
	public final static int wdDialogConnect = 420;
	/**
	 * Displays the Bidirectional tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsBidi = 1029;
	/**
	 * Displays the View tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsView = 204;
	/**
	 * Displays the Subdocument dialog box.
	 */
	public final static int wdDialogInsertSubdocument = 583;
	/**
	 * Displays the Routing Slip dialog box.
	 */
	public final static int wdDialogFileRoutingSlip = 624;
	/**
	 * Displays the Font Substitution dialog box.
	 */
	public final static int wdDialogFontSubstitution = 581;
	/**
	 * Not supported.
	 */
	public final static int wdDialogEditCreatePublisher = 732;
	/**
	 * Not supported.
	 */
	public final static int wdDialogEditSubscribeTo = 733;
	/**
	 * Not supported.
	 */
	public final static int wdDialogEditPublishOptions = 735;
	/**
	 * Not supported.
	 */
	public final static int wdDialogEditSubscribeOptions = 736;
	/**
	 * Displays the Typography tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsTypography = 739;
	/**
	 * Displays the AutoFormat As You Type tabbed section of the Options dialog box.
	 */
	public final static int wdDialogToolsOptionsAutoFormatAsYouType = 778;
	/**
	 * Control run.
	 */
	public final static int wdDialogControlRun = 235;
	/**
	 * Not supported.
	 */
	public final static int wdDialogFileVersions = 945;
	/**
	 * Displays the AutoSummarize dialog box.
	 */
	public final static int wdDialogToolsAutoSummarize = 874;
	/**
	 * Not supported.
	 */
	public final static int wdDialogFileSaveVersion = 1007;
	/**
	 * Not supported.
	 */
	public final static int wdDialogWindowActivate = 220;
	/**
	 * Not supported.
	 */
	public final static int wdDialogToolsMacroRecord = 214;
	/**
	 * Not supported.
	 */
	public final static int wdDialogToolsRevisions = 197;
	/**
	 * Mail
	 */
	public final static int wdDialogEmailOptions = 863;
	/**
	 * Web options
	 */
	public final static int wdDialogWebOptions = 898;
	/**
	 * Fit text
	 */
	public final static int wdDialogFitText = 983;
	/**
	 * Phonetic guide
	 */
	public final static int wdDialogPhoneticGuide = 986;
	/**
	 * Horizontal in vertical text
	 */
	public final static int wdDialogHorizontalInVertical = 1160;
	/**
	 * Two lines in one
	 */
	public final static int wdDialogTwoLinesInOne = 1161;
	/**
	 * Format the selected text with Enclosed Characters
	 */
	public final static int wdDialogFormatEncloseCharacters = 1162;
	/**
	 * Format theme
	 */
	public final static int wdDialogFormatTheme = 855;
	/**
	 * TCSC translator
	 */
	public final static int wdDialogTCSCTranslator = 1156;
}
