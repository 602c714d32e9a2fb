package cz.solrero.importy;

/**
 * cil importu s parovacim kodem
 */
public interface TargetWithPairCode {
	
	public String getPairCode();
	public void setPairCode(String code);
	
}
