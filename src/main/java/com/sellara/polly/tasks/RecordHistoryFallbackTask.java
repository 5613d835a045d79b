/*
 * Stores one History entry for a type, but skips zero or negative values once that type already
 * has entries; when none are stored yet, even zero or negative values are saved.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.entity.History;
import com.sellara.polly.repo.HistoryRepository;

final class RecordHistoryFallbackTask implements Runnable {

    public final void run() {
        if (HistoryRepository.INSTANCE.countHistory(this.type) != 0) {
            if ((float) this.value <= 0) {
                return;
            }
        }

        HistoryRepository.INSTANCE.saveHistory(new History(this.type, this.value));
    }

    final int type;
    final float value;

    RecordHistoryFallbackTask(int type, float value) {
        super();
        this.type = type;
        this.value = value;
    }
}
