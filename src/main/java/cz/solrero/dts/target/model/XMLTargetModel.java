/*
 * Converts every value of a row to a String with the shared simple string convertor; the result
 * has the same length as the input.
 */
package cz.solrero.dts.target.model;

import cz.solrero.dts.convertor.MagicTypeConvertorFactory;

public class XMLTargetModel extends AbstractTargetModel {
	@Override
	public Object[] prepareRow(Object[] data) throws Exception {
		String[] returnData = new String[data.length];
		for (int i = 0; i < data.length; i++) {
			returnData[i] = (String) MagicTypeConvertorFactory.simpleStringConvertor().convert(data[i]);
		}
		return returnData;
	}
}
