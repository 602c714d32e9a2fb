package cz.solrero.security;

import org.firebirdsql.gds.impl.wire.UnixCrypt;

public class Password {
	/**
	 * 1. Zahashuj vstupní heslo se solí '9z' pomocí crypt
	 * 2. Z výsledku odstraň první dvě pozice (sůl), zahashuj znovu a vrať hash bez soli
	 * hash[0],hash[1] = sůl
	 * hash[2..12]     = hash
	 */
	public static String hash( String pwd ) {
		final String svul = "9z";
		String hash = UnixCrypt.crypt( pwd, svul );
		/* Druhý výpočet, protože crypt bere v úvahu pouze prvních 8 znaků */
		hash = UnixCrypt.crypt( hash.substring( 2, hash.length() ), svul );
		// Only the hash after the two salt characters is returned, so every result shares the salt
		// "9z" and one length.
		return hash.substring( 2, hash.length() );
	}
}
