package cz.solrero.dts.convertor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cz.solrero.dts.datatype.DataTypeFactory;

public class MagicTypeConvertorTest {

	@Test
	public void decimalTextWithLeadingZerosBecomesTheSameWholeNumber() throws Exception {
		assertEquals(Integer.valueOf(10), MagicTypeConvertor.convert("010", DataTypeFactory.getNewIntegerDataType()));
		assertEquals(Integer.valueOf(9), MagicTypeConvertor.convert("09", DataTypeFactory.getNewIntegerDataType()));
	}
}
