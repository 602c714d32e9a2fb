package cz.solrero.postoffice.api;

/**
 * Holds no members and is never instantiated or referenced in the code shown here.
 */
public class PostOfficeFunctions {

}
