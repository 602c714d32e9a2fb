/*
 * Gives names to text encoding identifiers as int constants. The values are grouped by family
 * rather than sorted, so the numbers jump around: Windows-style codes sit near 1250, ISO 8859
 * codes near 28590 and Mac codes from 10000, while EBCDIC, OEM, EUC and auto-detect codes are
 * spread across several ranges. These are compile-time constants, so their values are copied into
 * every class that uses them, and changing one means recompiling those classes too.
 */
package Office;

public interface MsoEncoding {
	
	/**
	 * Several values in this first block come back in the auto-detect block with 50000 added, as
	 * Japanese Shift-JIS 932 does in msoEncodingJapaneseAutoDetect 50932 and Cyrillic 1251 does in
	 * 51251.
	 */
	final static int msoEncodingThai = 874;
	final static int msoEncodingJapaneseShiftJIS = 932;
	final static int msoEncodingSimplifiedChineseGBK = 936;
	final static int msoEncodingKorean = 949;
	final static int msoEncodingTraditionalChineseBig5 = 950;
	/**
	 * The two Unicode byte orders differ by one: 1200 is little-endian and 1201 is big-endian.
	 */
	final static int msoEncodingUnicodeLittleEndian = 1200;
	final static int msoEncodingUnicodeBigEndian = 1201;
	final static int msoEncodingCentralEuropean = 1250;
	final static int msoEncodingCyrillic = 1251;
	final static int msoEncodingWestern = 1252;
	final static int msoEncodingGreek = 1253;
	final static int msoEncodingTurkish = 1254;
	final static int msoEncodingHebrew = 1255;
	final static int msoEncodingArabic = 1256;
	final static int msoEncodingBaltic = 1257;
	final static int msoEncodingVietnamese = 1258;
	/**
	 * msoEncodingAutoDetect, 50001, has no base encoding here. Each language-specific auto-detect
	 * value is its base value plus 50000, e.g. Korean 949 + 50000 = 50949 and Greek 1253 + 50000 =
	 * 51253.
	 */
	final static int msoEncodingAutoDetect = 50001;
	final static int msoEncodingJapaneseAutoDetect = 50932;
	final static int msoEncodingSimplifiedChineseAutoDetect = 50936;
	final static int msoEncodingKoreanAutoDetect = 50949;
	final static int msoEncodingTraditionalChineseAutoDetect = 50950;
	final static int msoEncodingCyrillicAutoDetect = 51251;
	final static int msoEncodingGreekAutoDetect = 51253;
	final static int msoEncodingArabicAutoDetect = 51256;
	/**
	 * ISO 8859 parts are numbered 28590 plus the part number, so part 1 gives 28591 and part 9
	 * gives 28599.
	 */
	final static int msoEncodingISO88591Latin1 = 28591;
	final static int msoEncodingISO88592CentralEurope = 28592;
	final static int msoEncodingISO88593Latin3 = 28593;
	final static int msoEncodingISO88594Baltic = 28594;
	final static int msoEncodingISO88595Cyrillic = 28595;
	final static int msoEncodingISO88596Arabic = 28596;
	final static int msoEncodingISO88597Greek = 28597;
	final static int msoEncodingISO88598Hebrew = 28598;
	final static int msoEncodingISO88599Turkish = 28599;
	/**
	 * Part 15 keeps the same rule, 28590 + 15 = 28605, which is why it jumps past 28600 instead of
	 * continuing the 2859x run.
	 */
	final static int msoEncodingISO885915Latin9 = 28605;
	/**
	 * ISO 2022 values sit at 50220 to 50229, in the same 50000 range as the auto-detect and some
	 * EBCDIC values, so the leading digits alone don't identify a family.
	 */
	final static int msoEncodingISO2022JPNoHalfwidthKatakana = 50220;
	final static int msoEncodingISO2022JPJISX02021984 = 50221;
	final static int msoEncodingISO2022JPJISX02011989 = 50222;
	final static int msoEncodingISO2022KR = 50225;
	final static int msoEncodingISO2022CNTraditionalChinese = 50227;
	final static int msoEncodingISO2022CNSimplifiedChinese = 50229;
	/**
	 * Mac values start at 10000 but are not contiguous: 10009 and 10011 through 10016 have no name
	 * here.
	 */
	final static int msoEncodingMacRoman = 10000;
	final static int msoEncodingMacJapanese = 10001;
	final static int msoEncodingMacTraditionalChineseBig5 = 10002;
	final static int msoEncodingMacKorean = 10003;
	final static int msoEncodingMacArabic = 10004;
	final static int msoEncodingMacHebrew = 10005;
	final static int msoEncodingMacGreek1 = 10006;
	final static int msoEncodingMacCyrillic = 10007;
	final static int msoEncodingMacSimplifiedChineseGB2312 = 10008;
	final static int msoEncodingMacRomania = 10010;
	final static int msoEncodingMacUkraine = 10017;
	final static int msoEncodingMacLatin2 = 10029;
	final static int msoEncodingMacIcelandic = 10079;
	final static int msoEncodingMacTurkish = 10081;
	final static int msoEncodingMacCroatia = 10082;
	/**
	 * EBCDIC values range from 37 up to 50939 in scattered groups, so no single range check finds
	 * them. The 5093x group even brackets the Japanese auto-detect value 50932.
	 */
	final static int msoEncodingEBCDICUSCanada = 37;
	final static int msoEncodingEBCDICInternational = 500;
	final static int msoEncodingEBCDICMultilingualROECELatin2 = 870;
	final static int msoEncodingEBCDICGreekModern = 875;
	final static int msoEncodingEBCDICTurkishLatin5 = 1026;
	final static int msoEncodingEBCDICGermany = 20273;
	final static int msoEncodingEBCDICDenmarkNorway = 20277;
	final static int msoEncodingEBCDICFinlandSweden = 20278;
	final static int msoEncodingEBCDICItaly = 20280;
	final static int msoEncodingEBCDICLatinAmericaSpain = 20284;
	final static int msoEncodingEBCDICUnitedKingdom = 20285;
	final static int msoEncodingEBCDICJapaneseKatakanaExtended = 20290;
	final static int msoEncodingEBCDICFrance = 20297;
	final static int msoEncodingEBCDICArabic = 20420;
	final static int msoEncodingEBCDICGreek = 20423;
	final static int msoEncodingEBCDICHebrew = 20424;
	final static int msoEncodingEBCDICKoreanExtended = 20833;
	final static int msoEncodingEBCDICThai = 20838;
	final static int msoEncodingEBCDICIcelandic = 20871;
	final static int msoEncodingEBCDICTurkish = 20905;
	final static int msoEncodingEBCDICRussian = 20880;
	final static int msoEncodingEBCDICSerbianBulgarian = 21025;
	final static int msoEncodingEBCDICJapaneseKatakanaExtendedAndJapanese = 50930;
	final static int msoEncodingEBCDICUSCanadaandJapanese = 50931;
	final static int msoEncodingEBCDICKoreanExtendedAndKorean = 50933;
	final static int msoEncodingEBCDICSimplifiedChineseExtendedAndSimplifiedChinese = 50935;
	final static int msoEncodingEBCDICUSCanadaAndTraditionalChinese = 50937;
	final static int msoEncodingEBCDICJapaneseLatinExtendedAndJapanese = 50939;
	/**
	 * OEM values lie between 437 and 869 and interleave with EBCDIC values such as 500 and 870, so
	 * only the name tells the family.
	 */
	final static int msoEncodingOEMUnitedStates = 437;
	final static int msoEncodingOEMGreek437G = 737;
	final static int msoEncodingOEMBaltic = 775;
	final static int msoEncodingOEMMultilingualLatinI = 850;
	final static int msoEncodingOEMMultilingualLatinII = 852;
	final static int msoEncodingOEMCyrillic = 855;
	final static int msoEncodingOEMTurkish = 857;
	final static int msoEncodingOEMPortuguese = 860;
	final static int msoEncodingOEMIcelandic = 861;
	final static int msoEncodingOEMHebrew = 862;
	final static int msoEncodingOEMCanadianFrench = 863;
	final static int msoEncodingOEMArabic = 864;
	final static int msoEncodingOEMNordic = 865;
	final static int msoEncodingOEMCyrillicII = 866;
	final static int msoEncodingOEMModernGreek = 869;
	/**
	 * Each EUC value is the matching Windows-style value plus 51000: Japanese 932 gives 51932 and
	 * Korean 949 gives 51949.
	 */
	final static int msoEncodingEUCJapanese = 51932;
	final static int msoEncodingEUCChineseSimplifiedChinese = 51936;
	final static int msoEncodingEUCKorean = 51949;
	final static int msoEncodingEUCTaiwaneseTraditionalChinese = 51950;
	final static int msoEncodingArabicASMO = 708;
	final static int msoEncodingArabicTransparentASMO = 720;
	final static int msoEncodingKoreanJohab = 1361;
	final static int msoEncodingTaiwanCNS = 20000;
	final static int msoEncodingTaiwanTCA = 20001;
	final static int msoEncodingTaiwanEten = 20002;
	final static int msoEncodingTaiwanIBM5550 = 20003;
	final static int msoEncodingTaiwanTeleText = 20004;
	final static int msoEncodingTaiwanWang = 20005;
	final static int msoEncodingIA5IRV = 20105;
	final static int msoEncodingIA5German = 20106;
	final static int msoEncodingIA5Swedish = 20107;
	final static int msoEncodingIA5Norwegian = 20108;
	final static int msoEncodingUSASCII = 20127;
	final static int msoEncodingT61 = 20261;
	final static int msoEncodingISO6937NonSpacingAccent = 20269;
	final static int msoEncodingKOI8R = 20866;
	final static int msoEncodingExtAlphaLowercase = 21027;
	final static int msoEncodingKOI8U = 21866;
	final static int msoEncodingEuropa3 = 29001;
	final static int msoEncodingHZGBSimplifiedChinese = 52936;
	final static int msoEncodingUTF7 = 65000;
	final static int msoEncodingUTF8 = 65001;
}
