package cz.solrero.bundler.importy;

/**
 * Maps one source column to one target column, with an optional unit and a chain of value
 * converters.
 */
public class ColumnMapping {
		int targetCol;
		int sourceCol;
		String sourceUnit;
		ValueConverter[] converters;
		
		/** Vytvorit mapper pro jeden sloupec pro zdroj. Zadany je index zdroje(mozno jich je vice pro jeden 
		 * cilovy sloupec (resp. dalsi pole)
		 * @param targetColumnIndex
		 * @param sourceColumnIndex
		 * @param srcUnit
		 * @param valConverters
		 */
		public ColumnMapping(int targetColumnIndex, int sourceColumnIndex, String srcUnit,
				ValueConverter[] valConverters) {
			// Goes through the setters, so any setter override also applies at construction.
			super();
			setTargetCol(targetColumnIndex);
			setSourceCol(sourceColumnIndex);
			setSourceUnit(srcUnit);
			setConverters(valConverters);
		}

		public ValueConverter[] getConverters() {
			return converters;
		}
				
		public int getSourceCol() {
			return sourceCol;
		}
		public String getSourceUnit() {
			return sourceUnit;
		}
		public int getTargetCol() {
			return targetCol;
		}

		/**
		 * Stores the array reference as given; changes made to it later by the caller show up
		 * here.
		 */
		public void setConverters(ValueConverter[] valConverters) {
			this.converters = valConverters;
		}

		public void setSourceCol(int sourceColumnIndex) {
			this.sourceCol = sourceColumnIndex;
		}

		public void setSourceUnit(String srcUnit) {
			this.sourceUnit = srcUnit;
		}

		public void setTargetCol(int targetColumnIndex) {
			this.targetCol = targetColumnIndex;
		}
		
}
