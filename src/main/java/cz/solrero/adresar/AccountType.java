/*
 * Typed identifier whose private constructor limits instances to the static constants declared
 * here, with ADDRESS carrying id 1.
 */
package cz.solrero.adresar;

public class AccountType {
	
	public static AccountType ADDRESS = new AccountType(new Integer(1));

	public static int zmena = 10;

	private Integer id;

	private AccountType(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

}
