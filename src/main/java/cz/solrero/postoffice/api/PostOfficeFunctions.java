package cz.solrero.postoffice.api;

/**
 * Holds no members and is not instantiated or referenced anywhere in the program.
 */
public class PostOfficeFunctions {

}
