package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.DBUpdateMain;
import cz.solrero.dbupdate.service.AttachmentService;
import cz.solrero.dbupdate.service.DBService;
import cz.solrero.dbupdate.service.DocumentService;
import cz.solrero.dbupdate.util.DBUpdateUtil;
import cz.solrero.dbupdate.util.NameXMLElement;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Node;
import org.dom4j.tree.DefaultElement;

/**
 * Továrna pro scripty. Zná dva druhy scriptů:
 * 1) prepare script, který se provádí jako PreparedStatement s hodnotami prepareValue
 * 2) simple SQL Script, který může mít variace podle typu databáze
 */
public class UpdatePartScriptFactory {
    /**
     * The database type is read once, when the class is loaded, so a connection must already exist
     * by then and later changes of connection are not seen here.
     */
    private static int typeDB =DBService.getConn().getDbType();
    private UpdatePartScriptFactory() {
    }
    /**
     * Dispatches on the element name: "script" runs as plain SQL, the prepare-script element runs
     * as a PreparedStatement, and any other name throws.
     */
    public static void execute(DefaultElement element,UpdatePartElement updateElementPart) throws Exception {
       
        // The description is reported before the type check, so even an unknown script type leaves
        // a report line.
        DBUpdateMain.progressAddReportLine(DocumentService.attributeValue(element,"description"));
        if (DocumentService.nodeName(element).equals("script")){
             UpdatePartScriptFactory.executeSimpleSQL(element ,updateElementPart);
        }else if (DocumentService.nodeName(element).equals(NameXMLElement.UPDATE_PARTS_PREPARE_SCRIPT)){
             UpdatePartScriptFactory.prepareSQL(element ,updateElementPart);
        }else {
            throw new IllegalStateException("Neznamy typ skriptu:"+DocumentService.nodeName(element));
        }
        
    }
    /**
     * Builds a PreparedStatement from the prepareSQL child and binds each prepareValue child, in
     * document order, to parameters 1, 2, 3 and so on.
     */
    private static void prepareSQL(DefaultElement element,UpdatePartElement updateElementPart)throws Exception{
        SQLPrepareScript script=new SQLPrepareScript();
        
        List innerElements=element.elements("prepareScriptVariation");
        Iterator iter=innerElements.iterator();
        DefaultElement innerElement=null;
        // The first variation whose dbType matches is run as a full prepared script of its own,
        // in place of the enclosing element's own prepareSQL.
        while (iter.hasNext()){
            innerElement=(DefaultElement)iter.next();
            if (UpdatePartScriptFactory.typeDB==DBUpdateUtil.string2Int(DocumentService.attributeValue(innerElement,"dbType"))){
                UpdatePartScriptFactory.prepareSQL(innerElement,updateElementPart);
                return;
            }
        }
        // A prepareSQL child is required here when no variation matches.
        DefaultElement prepareSQLElement=(DefaultElement)element.element("prepareSQL");
        
        PreparedStatement statement=DBService.getConn().prepareStatement(DocumentService.nodeText(prepareSQLElement));
        
        
        //NACTI PREPARE VALUE, JSOU ZDE PREMENNE >>dataType<<
        List prepareValueElements=element.elements("prepareValue");
        
        DefaultElement prepareValueElement=null;
        // Parameter index is i+1 because JDBC parameters are 1-based. The first prepareValue binds
        // to the first "?".
        for (int i = 0; i < prepareValueElements.size(); i++) {
            prepareValueElement=(DefaultElement)prepareValueElements.get(i);
            String dataType=DocumentService.attributeValue(prepareValueElement,"dataType");
            //KONCOVA HODNOTA PREPARE VALUE
            Object value=UpdatePartScriptFactory.prepareValue(prepareValueElement,updateElementPart);
            // dataType must be one of String, Integer, InputStream, TimeStamp or BigDecimal. A
            // missing attribute fails on equals and an unknown value throws.
            if (dataType.equals("String")){
                statement.setString(i+1,UpdatePartScriptFactory.list2String((List) value));
            }else if (dataType.equals("Integer")){
                statement.setInt(i+1,UpdatePartScriptFactory.list2Integer(value));
            }else if (dataType.equals("InputStream")){
                InputStream inputStream= UpdatePartScriptFactory.list2InputStream((List) value);
                if (inputStream!=null){
                    // The stream length is taken from available(), which is the full length for a
                    // byte array stream.
                    statement.setBinaryStream(i+1,inputStream,inputStream.available());  
                }else {
                    statement.setBinaryStream(i+1,null,0);  
                }
            }else if (dataType.equals("TimeStamp")){
                statement.setTimestamp(i+1,UpdatePartScriptFactory.list2TimeStamp((List) value));
            }else if (dataType.equals("BigDecimal")){
                statement.setBigDecimal(i+1,UpdatePartScriptFactory.list2BigDecimal((List) value));
            }else {
                throw new IllegalStateException("Neznamy typ typu prepareValue: "+dataType);
            }
        }
        statement.execute();
    }
    
    
    
    /**
     * Concatenates the toString of every part, so text "A" plus a parameter value 5 gives "A5".
     */
    private static String list2String(List list){
        StringBuffer buffer=new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            buffer.append(list.get(i).toString());
        }
        return buffer.toString();
    }
    /**
     * Returns the first item that is not a blank string, or item 0 when there is none.
     */
    private static Object firstValue(List list){
        for (int i = 0; i < list.size(); i++) {
            Object item=list.get(i);
            if (!(item instanceof String) || ((String)item).trim().length()>0){
                return item;
            }
        }
        return list.get(0);
    }
    /**
     * Accepts either a bare Integer or a list whose first non-blank item is an Integer. Any other
     * content fails on the cast.
     */
    private static int list2Integer(Object list){
        if (list instanceof Integer){
            return ((Integer)list).intValue();
        }else {
            return ((Integer)UpdatePartScriptFactory.firstValue((List)list)).intValue();
        }
    }
    /**
     * Only the first non-blank list item is used. It must be an InputStream or a byte[], otherwise
     * the cast throws.
     */
    private static InputStream list2InputStream(List list){
        Object value=UpdatePartScriptFactory.firstValue(list);
        if (value instanceof InputStream){
            return (InputStream)value;
        }else {
            byte[] valueByte=(byte[])value;
            return new ByteArrayInputStream(valueByte);
        }
    }
    /**
     * Only the first non-blank item is used and it must already be a Timestamp. Text parts are not
     * parsed.
     */
    private static Timestamp list2TimeStamp(List list){
        return (Timestamp)UpdatePartScriptFactory.firstValue(list);
    }
    /**
     * Only the first non-blank item is used and it must already be a BigDecimal.
     */
    private static BigDecimal list2BigDecimal(List list){
        return (BigDecimal)UpdatePartScriptFactory.firstValue(list);
    }
    
    /**
     * Sestaví hodnotu prepareValue z textových uzlů a z hodnot vnořených elementů
     * (funkce, parametr nebo soubor).
     */
    private static List prepareValue(DefaultElement element,UpdatePartElement updateElementPart) throws Exception{
        System.out.println(element);
        Iterator iter=element.nodeIterator();
        List buffer=new ArrayList();
        while (iter.hasNext()){
            Node node=(Node)iter.next();
            
            // Nested elements contribute their computed value and other nodes contribute their XML
            // text. The list order follows the document, so a leading whitespace text node becomes
            // item 0.
            if (node instanceof DefaultElement){
                buffer.add(UpdatePartScriptFactory.getParamFuncValuePrepare((DefaultElement)node,updateElementPart));
            }else {
                buffer.add(node.asXML());
            }
        }
        System.out.println("buffer:"+buffer);
        return buffer;
    }
   
    /**
     * Runs the first variation matching the current database type in place of the parent.
     * Non-matching variations are removed from the DOM so their text is not joined into the
     * fallback script.
     */
    private static void executeSimpleSQL(DefaultElement element,UpdatePartElement updateElementPart) throws Exception{
        List innerElements=element.elements("variation");
        Iterator iter=innerElements.iterator();
        DefaultElement innerElement=null;
        while (iter.hasNext()){
            innerElement=(DefaultElement)iter.next();
            if (UpdatePartScriptFactory.typeDB==DBUpdateUtil.string2Int(DocumentService.attributeValue(innerElement,"dbType"))){
                UpdatePartScriptFactory.executeSimpleSQL(innerElement,updateElementPart);
                // Only the first matching variation runs, and the parent's own text is then
                // skipped.
                return;
            }else {
                element.remove(innerElement);
            }
        }
        SQLScript script=new SQLScript();
        List elements=element.elements();
        // The script built here is discarded. Execution always uses the node loop below.
        if (elements.size()==0){
            UpdatePartScriptFactory.createSimpleScript(element);
        }
        Iterator iter1=element.nodeIterator();
        Node node=null;
        DefaultElement pomElement=null;
        while (iter1.hasNext()){
            node=(Node)iter1.next();
            if (node instanceof DefaultElement){
                pomElement=(DefaultElement)node;
                // Values of nested elements are appended with the flag set to true, while text
                // nodes are appended with their whitespace kept.
                script.appendToScript(UpdatePartScriptFactory.getParamFuncValue(pomElement,updateElementPart),true);
            }else {
                script.appendToScript(node.asXML());
            }
        }
        script.execute();
    }
    /**
     * Vrací hodnotu elementu valueFunction (výsledek funkce), valueParam (hodnota parametru)
     * nebo file (stream přílohy).
     */
    private static Object getParamFuncValue(DefaultElement element,UpdatePartElement updateElementPart) throws Exception{
        String pomNameAttr=null;
        if (DocumentService.nodeName(element).equals("valueFunction")){
            pomNameAttr=DocumentService.attributeValue(element,"name");
            // Throws NullPointerException if no function is registered under the given name.
            return updateElementPart.getUpdatePartFunctionByKey(pomNameAttr).execute();
        }else if (DocumentService.nodeName(element).equals("valueParam")){
            pomNameAttr=DocumentService.attributeValue(element,"name");
            return updateElementPart.getParamValueByKey(pomNameAttr);
        }else if (DocumentService.nodeName(element).equals("file")){
            pomNameAttr=DocumentService.attributeValue(element,"src");
            return createInputStream(pomNameAttr);
        }else {
            throw new IllegalStateException("Neznamy typ elementu: "+DocumentService.nodeName(element));
        }        
       
    }
    /**
     * Vrací hodnotu elementu valueFunction (výsledek funkce), valueParam (hodnota parametru)
     * nebo file (stream přílohy).
     */
    private static Object getParamFuncValuePrepare(DefaultElement element,UpdatePartElement updateElementPart) throws Exception{
        String pomNameAttr=null;
        if (DocumentService.nodeName(element).equals("valueFunction")){
            pomNameAttr=DocumentService.attributeValue(element,"name");
            return updateElementPart.getUpdatePartFunctionByKey(pomNameAttr).execute();
        }else if (DocumentService.nodeName(element).equals("valueParam")){
            pomNameAttr=DocumentService.attributeValue(element,"name");
            return updateElementPart.getParamValueByKey(pomNameAttr);
        }else if (DocumentService.nodeName(element).equals("file")){
            pomNameAttr=DocumentService.attributeValue(element,"src");
            return createInputStream(pomNameAttr);
        }else {
            throw new IllegalStateException("Neznamy typ elementu: "+DocumentService.nodeName(element));
        }        
       
    }
    /**
     * The stream is opened on the attachment resolved from src and is not closed here.
     */
    private static InputStream createInputStream(String filePath) throws Exception{
        return new FileInputStream(AttachmentService.getAttachment(filePath));
    }
    private static SQLScript createSimpleScript(DefaultElement scriptElement){
        SQLScript script=new SQLScript();
        script.appendToScript(DocumentService.nodeText(scriptElement));
        return script;
    }
}
