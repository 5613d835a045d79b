/*
 * Table indexed by TextSize ordinal that gives each of the five listed sizes a case number from 1
 * to 5 in the order listed. The table is sized to all constants, so any constant not listed keeps
 * 0.
 */
package com.sellara.polly.ui.article;

import com.sellara.polly.dto.TextSize;

public final class TextSizeMapping {
    public static final int[] $SwitchMap$com$blend$polly$dto$TextSize = new int[TextSize.values().length];

    static {
        $SwitchMap$com$blend$polly$dto$TextSize[TextSize.VERY_VERY_SMALL.ordinal()] = 1;
        $SwitchMap$com$blend$polly$dto$TextSize[TextSize.VERY_SMALL.ordinal()] = 2;
        $SwitchMap$com$blend$polly$dto$TextSize[TextSize.SMALL.ordinal()] = 3;
        $SwitchMap$com$blend$polly$dto$TextSize[TextSize.MIDDLE.ordinal()] = 4;
        $SwitchMap$com$blend$polly$dto$TextSize[TextSize.LARGE.ordinal()] = 5;
    }
}
