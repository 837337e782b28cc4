package evaluate

/** The total score of a pronunciation evaluation (0-100). */
class ScoreResult(val value: Float) {
    override fun toString() = "总分：$value"
}
