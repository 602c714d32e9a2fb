package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.comm.PortIdentifier;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.tools.SPConfigure;

import java.util.zip.CRC32;

public class FrankMachineService{

    /**
     * Vypocet CRC32
     * @param b
     * @return
     */
    public static int sunCRC32(byte[] b){

        CRC32 crc = new CRC32();
        for(int i=0; i< b.length; i++){
            crc.update(b[i]);
        }
        return (int)crc.getValue();
    }

    /**
     * Vraci jestli je frankovaci stroj aktivni. Stroj aktivni je pokud zaznam "active" je "A" v souboru Config nebo v DB zaznamu P064_ACTIVE.
     * @return true/false
     */
    public static boolean activeFrankMachine(){

        // The config file is active only when its value is exactly "A"; the default is "N".
        if (FrankService.valuesSource==FrankService.VS_CONFIG){
            String active = SPConfigure.getConfig().get("frankovaci_stroj.active","N");
            return active.equals("A");
        }else{
            DataSource ds = PostOfficeDataSource.frankMachinePropertiesActiveUser();
            if (ds==null) return false;
            // A missing DB record or a value other than "A" counts as inactive.
            if ((ds.getActualValue("P064_ACTIVE")==null) || !ds.getActualValue("P064_ACTIVE").equals("A")) return false;
        }
        return true;

    }

     /**
     * Vraci COM port k aktivnimu frankovacimu stroji. Hleda se v souboru config nebo v DB zaznamu P064_PORT.
     * @return COM port
     */
    public static PortIdentifier activePortIdentifier(){
        if (FrankService.valuesSource==FrankService.VS_CONFIG){
            String port = SPConfigure.getConfig().get("frankovaci_stroj.port","COM1");
            return PortIdentifier.getTypeByDBId(port);
        }else{
            DataSource ds = PostOfficeDataSource.frankMachinePropertiesActiveUser();
            // Unlike activeFrankMachine, there is no null check on ds, so a missing record throws
            // NullPointerException.
            return PortIdentifier.getTypeByDBId(ds.getActualValue("P064_PORT"));
        }
    }
    /**
     * Vraci druhy COM port k aktivnimu frankovacimu stroji. Hleda se v souboru config nebo v DB zaznamu P064_PORT2.
     * @return COM port
     */
    public static PortIdentifier activePort2Identifier(){
        if (FrankService.valuesSource==FrankService.VS_CONFIG){
            String port = SPConfigure.getConfig().get("frankovaci_stroj.port2","COM2");
            return PortIdentifier.getTypeByDBId(port);
        }else{
            DataSource ds = PostOfficeDataSource.frankMachinePropertiesActiveUser();
            return PortIdentifier.getTypeByDBId(ds.getActualValue("P064_PORT2"));
        }
    }

    /**
     * Vraci Id frankovaciho stroje. To co je v Configu nebo v P065_ID.
     * @return
     */
    public static Object activeIdFrankMachine(){
        if (FrankService.valuesSource==FrankService.VS_CONFIG){
            // The default "0" is never null, so new Integer throws NumberFormatException on text
            // that is not a number.
            String id = SPConfigure.getConfig().get("frankovaci_stroj.id","0");
            if (id!=null)
                return new Integer(id);
            else
                return null;
        }else{
            DataSource ds = PostOfficeDataSource.frankMachinePropertiesActiveUser();
            return ds.getActualValue("P065_ID");
        }
    }

    /**
     * Vraci true, pokud je v DB konfiguraci povoleno spustet motor pri tisku
     * @return
     */
    public static boolean isSpustitMotor(){
        // In config mode the motor always runs. In DB mode only "N" turns it off.
        if (FrankService.valuesSource==FrankService.VS_CONFIG) return true;
        DataSource ds = PostOfficeDataSource.frankMachinePropertiesActiveUser();
        Object o = ds.getActualValue("P064_AUTOSTART");
        if (o!=null && o.equals("N")){
            return false;
        }
        return true;
    }

    /**
     * Vraci true, ze se pouziva strojove datum. Jinak se uziva aktualni datum v systemu
     * @return
     */
    public static boolean isUseMachineDate(){
        if (FrankService.valuesSource==FrankService.VS_CONFIG){
            return SPConfigure.getConfig().getBoolean("frankovaci_stroj.machineDate",true);
        }else{
            // In DB mode the machine date is always used; the setter below has an effect only in
            // config mode.
            return true;
        }
    }

    /**
     * Nastavi, ze se ma pouzivat strojove datum
     * @param use
     */
    public static void setUseMachineDate(boolean use){
        if (FrankService.valuesSource==FrankService.VS_CONFIG){
            SPConfigure.getConfig().setBoolean("frankovaci_stroj.machineDate",use);
        }
    }



} // konec class
