package app.pattern

class PatternHolder {

    companion object {

        // Matches strings made only of zeros and hyphens
        private val NUMERIC_PATTERN = "^[0-]*$".toRegex()

        fun getNumericPattern() = NUMERIC_PATTERN


    }

}
