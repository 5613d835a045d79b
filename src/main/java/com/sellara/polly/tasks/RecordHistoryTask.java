/*
 * Saves a History of the given type and value unless the repository already holds that type and
 * the value is zero or less; for example, a count of 2 with a value of 0 is skipped.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.entity.History;
import com.sellara.polly.repo.HistoryRepository;

final class RecordHistoryTask implements Runnable {

    public final void run() {
        if (HistoryRepository.INSTANCE.countHistory(this.type) != 0) {
            if (this.value <= (float) 0) {
                return;
            }
        }

        HistoryRepository.INSTANCE.saveHistory(new History(this.type, this.value));
    }

    final int type;
    final float value;

    RecordHistoryTask(int type, float value) {
        super();
        this.type = type;
        this.value = value;
    }
}
