package cz.solrero.dbupdate.db;

/**
 * Provádění skriptů pro MSSQL 2005, používá výchozí metodu execute.
 */
public class MSSQL2005ScriptExecutor extends DefaultScriptExecute{
}
