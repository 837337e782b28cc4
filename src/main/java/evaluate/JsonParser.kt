package evaluate

/**
 * Reads the total score out of a speech evaluator's result text, whether it comes as JSON
 * ("total_score": 87.6) or as XML (total_score="87.6"). Null when the text has none.
 */
class JsonParser {
    fun parse(text: String?): ScoreResult? {
        if (text.isNullOrBlank()) return null
        val match = SCORE.find(text) ?: return null
        return match.groupValues[1].toFloatOrNull()?.let { ScoreResult(it) }
    }

    private companion object {
        val SCORE = Regex("total_score\"?\\s*[:=]\\s*\"?([0-9]+(?:\\.[0-9]+)?)")
    }
}
