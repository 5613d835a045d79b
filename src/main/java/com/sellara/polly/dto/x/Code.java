/*
 * Integer result codes used by MessageResultX; only Succeeded and SucceededAndWarn count as
 * success there.
 */
package com.sellara.polly.dto.x;

public final class Code {
    public static final int Fail = 0;
    public static final int Succeeded = 1;
    public static final int SucceededAndWarn = 2;
    public static final int FailNeedLogin = 3;

    public static final Code INSTANCE = new Code();

    private Code() {
    }

}
