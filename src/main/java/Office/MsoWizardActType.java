/*
 * Four consecutive action codes starting at zero: inactive, active, suspend, resume.
 */
package Office;

public interface MsoWizardActType
{
	public final static int msoWizardActInactive = 0;
	public final static int msoWizardActActive = 1;
	public final static int msoWizardActSuspend = 2;
	public final static int msoWizardActResume = 3;
}
