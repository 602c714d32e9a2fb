/*
 * Single-step conversion contract: implementations turn one input value into an output object and
 * may throw on failure.
 */
package cz.solrero.dts.convertor;

public interface IDTSConvertor {


    public Object convert(Object input) throws Exception;

}
