/*
 * Texture source codes: 1 for preset, 2 for user-defined, -2 for mixed.
 */
package Office;

public interface MsoTextureType
{
	public final static int msoTextureTypeMixed = -2;
	public final static int msoTexturePreset = 1;
	public final static int msoTextureUserDefined = 2;
}
