/*
 * Names three feature install modes as ints 0 to 2, with none at zero.
 */
package Office;

public interface MsoFeatureInstall {
	
	final static int msoFeatureInstallNone = 0;
	final static int msoFeatureInstallOnDemand = 1;
	final static int msoFeatureInstallOnDemandWithUI = 2;
}
