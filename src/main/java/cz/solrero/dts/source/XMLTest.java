/*
 * Empty public class in the source package; it declares no members.
 */
package cz.solrero.dts.source;

public class XMLTest {
}
