/*
 * Names five consecutive int codes, 1 to 5, as interface constants for language-ID kinds.
 */
package Office;

public interface MsoAppLanguageID
{
   int msoLanguageIDInstall = 1; // cLIDInstall
   int msoLanguageIDUI = 2; // cLIDUI
   int msoLanguageIDHelp = 3; // cLIDHelp
   int msoLanguageIDExeMode = 4; //cLIDExeMode
   int msoLanguageIDUIPrevious = 5; //cLIIDUIPrevious
}
