package app.regex

/**
 * Yields the ranges of input between matches, then the rest after the last match. A positive limit
 * caps how many ranges come out.
 */
internal class MatchIterator(private val sequence: MatchSequence): Iterator<IntRange> {
    /**
     * Состояние нашего итератора. Возможные значения:
     * - -1: Следующий диапазон еще не вычислен;
     * - 0: Диапазонов больше нет;
     * - 1: Следующий диапазон вычислен
     */
    private var nextState = -1;

    /**
     * Начало диапазона, который будет возвращен следующим
     */
    private var currentStartIndex = sequence.startIndex.coerceIn(0, sequence.input.length)

    /**
     * С этого символа начинается следующий поиск,
     * или -1, если последний диапазон уже вычислен
     */
    private var nextIndex = currentStartIndex

    /**
     * Следующий диапазон символов между совпадениями,
     * или null, если он еще не вычислен
     */
    private var nextSkip: IntRange? = null

    /**
     * Counts only when limit > 0, since && short-circuits. With limit 2 you get the range before
     * the first match, then the whole rest.
     */
    private var count = 0

    override fun hasNext(): Boolean {
        if(nextState == -1) nextItem()
        return nextState == 1
    }

    override fun next(): IntRange {
        if(nextState == -1) nextItem()
        if(nextState == 0) throw NoSuchElementException()
        // The cast holds because state 1 is never set without assigning nextSkip.
        val result = nextSkip as IntRange

        nextSkip = null
        // Back to "not computed", so the next hasNext() searches again. Repeated hasNext() calls
        // never skip a range.
        nextState = -1
        return result
    }


    private fun nextItem() {
        // Последний диапазон уже был выдан
        if(nextIndex < 0) {
            nextState = 0
            nextSkip = null
            return
        }

        // Ограничение зависит от количества результатов; за концом строки искать нечего
        if(sequence.limit > 0 && ++count >= sequence.limit || nextIndex > sequence.input.length) {
            nextSkip = currentStartIndex..sequence.input.lastIndex
            nextIndex = -1
            nextState = 1
            return
        }

        // Ищет следующее совпадение
        val nextIterable = sequence.matcher(sequence.input, nextIndex)

        // Если ничего не было найдено, остаток строки - последний диапазон
        if(nextIterable == null) {
            nextSkip = currentStartIndex..sequence.input.lastIndex
            nextIndex = -1
            nextState = 1
            return
        }

        // The matcher result is read as the match start (first) and its length (second).
        nextSkip = currentStartIndex until nextIterable.first
        currentStartIndex = nextIterable.first + nextIterable.second
        // Если совпадение пустое, следующий поиск начинается на символ дальше
        nextIndex = currentStartIndex + if(nextIterable.second == 0) 1 else 0
        nextState = 1
    }
}
