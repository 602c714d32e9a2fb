/*
 * Checks conversions from text and database number types to the program's data types, and the
 * merging of a weight value.
 */
package cz.solrero.dts.convertor;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.dts.datatype.HmotnostDataType;

public class MagicTypeConvertorTest {

	@Test
	public void decimalTextWithLeadingZerosBecomesTheSameWholeNumber() throws Exception {
		// "010" gives 10 and "09" gives 9, which would not be valid in octal; both are read as
		// decimal with the leading zeros dropped.
		assertEquals(Integer.valueOf(10), MagicTypeConvertor.convert("010", DataTypeFactory.getNewIntegerDataType()));
		assertEquals(Integer.valueOf(9), MagicTypeConvertor.convert("09", DataTypeFactory.getNewIntegerDataType()));
	}

	@Test
	public void aDecimalOrWholeNumberReadFromADatabaseSourceBecomesADouble() throws Exception {
		assertEquals(Double.valueOf(2.5), MagicTypeConvertor.convert(new BigDecimal("2.5"), DataTypeFactory.getNewDoubleDataType()));
		// A BigDecimal and a BigInteger both become Double.
		assertEquals(Double.valueOf(2), MagicTypeConvertor.convert(BigInteger.valueOf(2), DataTypeFactory.getNewDoubleDataType()));
	}

	@Test
	public void aWeightInKilogramsWrittenWithADecimalCommaIsKept() throws Exception {
		HmotnostDataType hmotnost = new HmotnostDataType(HmotnostDataType.UNIT_KG, HmotnostDataType.UNIT_KG);
		// BigDecimal equality also compares scale, so the expected value carries the five decimal
		// places merge produces from "2,5".
		assertEquals(new BigDecimal("2.50000"), hmotnost.merge(new Object[] {"2,5"}));
	}
}
