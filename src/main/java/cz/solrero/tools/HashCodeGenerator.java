/*
 * Combines a list of values into one int hash with the 17/37 multiply-and-add scheme, through a
 * lazily created single instance. Each boxed primitive is reduced to an int the way its wrapper's
 * own hashCode does, except Boolean. Null and any other object add 0.
 */
package cz.solrero.tools;

public class HashCodeGenerator {
	public static final int DEFAULT_HASH_CODE = 0;
	private static int START_VALUE = 17;
	private static int HASH_COEFICIENT = 37;
	private static HashCodeGenerator hashCodeGenerator = null;

	private HashCodeGenerator() {
	}

	public static HashCodeGenerator getInstance() {
		if (hashCodeGenerator == null) {
			hashCodeGenerator = new HashCodeGenerator();
		}
		return hashCodeGenerator;
	}

	/**
	 * Example: getHashCode(1, 2) gives 37*17+1 = 630, then 37*630+2 = 23312, and no arguments give
	 * 17. Argument order changes the result, and overflow wraps silently.
	 */
	public int getHashCode(Object... attributes) {
		int result = START_VALUE;
		for (int i = 0; i < attributes.length; i++) {
			Object attr = attributes[i];
			result = HASH_COEFICIENT * result + getAttributeHashCode(attr);
		}
		return result;
	}

	private int getAttributeHashCode(Object attr) {
		if (attr == null) {
			return DEFAULT_HASH_CODE;
		}
		if (attr instanceof Boolean) {
			return getBooleanHashCode((Boolean) attr);
		} else if (attr instanceof Byte) {
			return getByteHashCode((Byte) attr);
		} else if (attr instanceof Character) {
			return getCharHashCode((Character) attr);
		} else if (attr instanceof Short) {
			return getShorHashCode((Short) attr);
		} else if (attr instanceof Integer) {
			return getIntHashCode((Integer) attr);
		} else if (attr instanceof Long) {
			return getLongHashCode((Long) attr);
		} else if (attr instanceof Float) {
			return getFloatHashCode((Float) attr);
		} else if (attr instanceof Double) {
			return getDoubleHashCode((Double) attr);
		}
		// Non-wrapper types such as String reach this line and count the same as null.
		return DEFAULT_HASH_CODE;
	}

	private int getDoubleHashCode(Double attribute) {
		double value = attribute;
		long longHash = Double.doubleToLongBits(value);
		return getLongHashCode(longHash);
	}

	private int getFloatHashCode(Float attribute) {
		float value = attribute;
		return Float.floatToIntBits(value);
	}

	private int getLongHashCode(Long attribute) {
		long value = attribute;
		// Folds the high 32 bits onto the low 32 so that both halves affect the result.
		return (int) (value ^ (value >>> 32));
	}

	private int getIntHashCode(Integer attribute) {
		int value = attribute;
		return value;
	}

	private int getShorHashCode(Short attribute) {
		short value = attribute;
		return value;
	}

	private int getCharHashCode(Character attribute) {
		char value = attribute;
		return value;
	}

	private int getByteHashCode(Byte attribute) {
		byte value = attribute;
		return value;
	}

	private int getBooleanHashCode(Boolean attribute) {
		// true maps to 0 and false to 1, not to Boolean.hashCode's values.
		return attribute ? 0 : 1;
	}

}
