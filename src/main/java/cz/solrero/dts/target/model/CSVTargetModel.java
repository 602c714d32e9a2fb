/*
 * Turns each value of a source row into a String with the shared simple string convertor, keeping
 * the row's length and order.
 */
package cz.solrero.dts.target.model;

import cz.solrero.dts.convertor.MagicTypeConvertorFactory;

public class CSVTargetModel extends AbstractTargetModel {
	@Override
	public Object[] prepareRow(Object[] data) throws Exception {
		String[] returnData = new String[data.length];
		for (int i = 0; i < data.length; i++) {
			returnData[i] = (String) MagicTypeConvertorFactory.simpleStringConvertor().convert(data[i]);
		}
		return returnData;
	}
}
