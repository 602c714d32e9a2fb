package cz.solrero.dbupdate.util.collections;

/**
 * Scripts of one update part. The scripts are read from the document and run one by one as
 * they come (ElementFactory.executeUpdatePartScripts), so the collection holds no items.
 */
public class UpdatePartScriptsCollection {
}
