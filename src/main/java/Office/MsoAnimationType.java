/*
 * Names int codes for animation kinds as interface constants, which are implicitly public, static
 * and final, so callers can use them qualified or by implementing the interface.
 */
package Office;

public interface MsoAnimationType
{
   /**
    * Values are not contiguous: after 6 the next is 11, and there are also gaps at 14 to 17, 20
    * and 21, and 27 to 30. Ints in these gaps have no name here.
    */
   int msoAnimationIdle = 1;
   int msoAnimationGreeting = 2;
   int msoAnimationGoodbye = 3;
   int msoAnimationBeginSpeaking = 4;
   int msoAnimationRestPose = 5;
   int msoAnimationCharacterSuccessMajor = 6;
   int msoAnimationGetAttentionMajor = 11;
   int msoAnimationGetAttentionMinor = 12;
   int msoAnimationSearching = 13;
   int msoAnimationPrinting = 18;
   int msoAnimationGestureRight = 19;
   int msoAnimationWritingNotingSomething = 22;
   int msoAnimationWorkingAtSomething = 23;
   int msoAnimationThinking = 24;
   int msoAnimationSendingMail = 25;
   int msoAnimationListensToComputer = 26;
   int msoAnimationDisappear = 31;
   int msoAnimationAppear = 32;
   /**
    * After 32 the numbering jumps to 100 and then runs without gaps to 116.
    */
   int msoAnimationGetArtsy = 100;
   int msoAnimationGetTechy = 101;
   int msoAnimationGetWizardy = 102;
   int msoAnimationCheckingSomething = 103;
   int msoAnimationLookDown = 104;
   int msoAnimationLookDownLeft = 105;
   int msoAnimationLookDownRight = 106;
   int msoAnimationLookLeft = 107;
   int msoAnimationLookRight = 108;
   int msoAnimationLookUp = 109;
   int msoAnimationLookUpLeft = 110;
   int msoAnimationLookUpRight = 111;
   int msoAnimationSaving = 112;
   int msoAnimationGestureDown = 113;
   int msoAnimationGestureLeft = 114;
   int msoAnimationGestureUp = 115;
   int msoAnimationEmptyTrash = 116;
}
