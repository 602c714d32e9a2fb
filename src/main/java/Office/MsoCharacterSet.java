/*
 * Names twelve character sets as consecutive ints 1 to 12, with no zero value. These small
 * ordinals differ from the encoding constants: Japanese is 6 here but Shift-JIS is 932 there, so
 * the two sets of values can't be swapped for each other.
 */
package Office;

public interface MsoCharacterSet {
	final static int msoCharacterSetArabic = 1;
	final static int msoCharacterSetCyrillic = 2;
	final static int msoCharacterSetEnglishWesternEuropeanOtherLatinScript = 3;
	final static int msoCharacterSetGreek = 4;
	final static int msoCharacterSetHebrew = 5;
	final static int msoCharacterSetJapanese = 6;
	final static int msoCharacterSetKorean = 7;
	final static int msoCharacterSetMultilingualUnicode = 8;
	final static int msoCharacterSetSimplifiedChinese = 9;
	final static int msoCharacterSetThai = 10;
	final static int msoCharacterSetTraditionalChinese = 11;
	final static int msoCharacterSetVietnamese = 12;
}
