/*
 * Three independent flags, each false initially; nothing here keeps them exclusive.
 */
package cz.solrero.postoffice.dts;

class Choices {
	public boolean addAll = false;
	public boolean overwriteAll = false;
	public boolean ignoreAll = false;
}
