package Word;

/**
 * Specifies the percentage shading to apply to the specified range.
 */
public interface WdTextureIndex
{
	/**
	 * Specifies no texture.
	 */
	public final static int wdTextureNone = 0;
	/**
	 * Specifies 2.5 percent band shading.
	 */
	public final static int wdTexture2Pt5Percent = 25;
	/**
	 * Specifies 5 percent band shading.
	 */
	public final static int wdTexture5Percent = 50;
	/**
	 * Specifies 7.5 percent band shading.
	 */
	public final static int wdTexture7Pt5Percent = 75;
	/**
	 * Specifies 10 percent band shading.
	 */
	public final static int wdTexture10Percent = 100;
	/**
	 * Specifies 12.5 percent band shading.
	 */
	public final static int wdTexture12Pt5Percent = 125;
	/**
	 * Specifies 15 percent band shading.
	 */
	public final static int wdTexture15Percent = 150;
	/**
	 * Specifies 17.5 percent band shading.
	 */
	public final static int wdTexture17Pt5Percent = 175;
	/**
	 * Specifies 20 percent band shading.
	 */
	public final static int wdTexture20Percent = 200;
	/**
	 * Specifies 22.5 percent band shading.
	 */
	public final static int wdTexture22Pt5Percent = 225;
	/**
	 * Specifies 25 percent band shading.
	 */
	public final static int wdTexture25Percent = 250;
	/**
	 * Specifies 27.5 percent band shading.
	 */
	public final static int wdTexture27Pt5Percent = 275;
	/**
	 * Specifies 30 percent band shading.
	 */
	public final static int wdTexture30Percent = 300;
	/**
	 * Specifies 32.5 percent band shading.
	 */
	public final static int wdTexture32Pt5Percent = 325;
	/**
	 * Specifies 35 percent band shading.
	 */
	public final static int wdTexture35Percent = 350;
	/**
	 * Specifies 37.5 percent band shading.
	 */
	public final static int wdTexture37Pt5Percent = 375;
	/**
	 * Specifies 40 percent band shading.
	 */
	public final static int wdTexture40Percent = 400;
	/**
	 * Specifies 42.5 percent band shading.
	 */
	public final static int wdTexture42Pt5Percent = 425;
	/**
	 * Specifies 45 percent band shading.
	 */
	public final static int wdTexture45Percent = 450;
	/**
	 * Specifies 47.5 percent band shading.
	 */
	public final static int wdTexture47Pt5Percent = 475;
	/**
	 * Specifies 50 percent band shading.
	 */
	public final static int wdTexture50Percent = 500;
	/**
	 * Specifies 52.5 percent band shading.
	 */
	public final static int wdTexture52Pt5Percent = 525;
	/**
	 * Specifies 55 percent band shading.
	 */
	public final static int wdTexture55Percent = 550;
	/**
	 * Specifies 57.5 percent band shading.
	 */
	public final static int wdTexture57Pt5Percent = 575;
	/**
	 * Specifies 60 percent band shading.
	 */
	public final static int wdTexture60Percent = 600;
	/**
	 * Specifies 62.5 percent band shading.
	 */
	public final static int wdTexture62Pt5Percent = 625;
	/**
	 * Specifies 65 percent band shading.
	 */
	public final static int wdTexture65Percent = 650;
	/**
	 * Specifies 67.5 percent band shading.
	 */
	public final static int wdTexture67Pt5Percent = 675;
	/**
	 * Specifies 70 percent band shading.
	 */
	public final static int wdTexture70Percent = 700;
	/**
	 * Specifies 72.5 percent band shading.
	 */
	public final static int wdTexture72Pt5Percent = 725;
	/**
	 * Specifies 75 percent band shading.
	 */
	public final static int wdTexture75Percent = 750;
	/**
	 * Specifies 77.5 percent band shading.
	 */
	public final static int wdTexture77Pt5Percent = 775;
	/**
	 * Specifies 80 percent band shading.
	 */
	public final static int wdTexture80Percent = 800;
	/**
	 * Specifies 82.5 percent band shading.
	 */
	public final static int wdTexture82Pt5Percent = 825;
	/**
	 * Specifies 85 percent band shading.
	 */
	public final static int wdTexture85Percent = 850;
	/**
	 * Specifies 87.5 percent band shading.
	 */
	public final static int wdTexture87Pt5Percent = 875;
	/**
	 * Specifies 90 percent band shading.
	 */
	public final static int wdTexture90Percent = 900;
	/**
	 * Specifies 92.5 percent band shading.
	 */
	public final static int wdTexture92Pt5Percent = 925;
	/**
	 * Specifies 95 percent band shading.
	 */
	public final static int wdTexture95Percent = 950;
	/**
	 * Specifies 97.5 percent band shading.
	 */
	public final static int wdTexture97Pt5Percent = 975;
	/**
	 * Specifies solid band shading.
	 */
	public final static int wdTextureSolid = 1000;
	/**
	 * Specifies dark horizontal band shading.
	 */
	public final static int wdTextureDarkHorizontal = -1;
	/**
	 * Specifies dark vertical band shading.
	 */
	public final static int wdTextureDarkVertical = -2;
	/**
	 * Specifies dark diagonal down band shading.
	 */
	public final static int wdTextureDarkDiagonalDown = -3;
	/**
	 * Specifies dark diagonal up band shading.
	 */
	public final static int wdTextureDarkDiagonalUp = -4;
	/**
	 * Specifies dark cross band shading.
	 */
	public final static int wdTextureDarkCross = -5;
	/**
	 * Specifies dark diagonal cross band shading.
	 */
	public final static int wdTextureDarkDiagonalCross = -6;
	/**
	 * Specifies horizontal band shading.
	 */
	public final static int wdTextureHorizontal = -7;
	/**
	 * Specifies vertical band shading.
	 */
	public final static int wdTextureVertical = -8;
	/**
	 * Specifies a diagonal down band pattern.
	 */
	public final static int wdTextureDiagonalDown = -9;
	/**
	 * Specifies a diagonal up band pattern.
	 */
	public final static int wdTextureDiagonalUp = -10;
	/**
	 * Specifies a cross band pattern.
	 */
	public final static int wdTextureCross = -11;
	/**
	 * Specifies a diagonal cross band pattern.
	 */
	public final static int wdTextureDiagonalCross = -12;
}
