/*
 * Wraps a status code, optional data and an optional message in one result, where succeeded is
 * true only for codes 1 and 2. The factory methods build success or failure results. The failure
 * ones also set the mutable request field after construction, and it stays 0 when not given.
 */
package com.sellara.polly.dto.x

/// 定义标准型数据结构, 是否成功\消息\数据

class DataResult2<E> (val code: Int, val data: E?, val message: String? = null) {

    val succeeded: Boolean
        get() {
            return code == Succeeded || code == SucceededAndWarn;
        }

    /**
     * This is not a constructor parameter, so it is 0 unless a factory or caller assigns it
     * afterwards.
     */
    var request = 0;

    companion object {

        const val Succeeded = 1;            // 成功
        const val SucceededAndWarn = 2;     // 成功但警告
        const val FailNeedLogin = 3;        // 需要登陆
        const val BadRequest = 4;           // 错误请求

        const val Fail = 0;                 // 失败

        fun <E> success(data: E): DataResult2<E> {
            return DataResult2(Succeeded, data, null);
        }

        fun <E> fail(message: String?, request: Int = 0): DataResult2<E> {
            val result = DataResult2<E>(Fail, null, message);
            result.request = request;
            return result;
        }

        // Int 如果不指定 request 参数它将会是 0
        fun <E> fail(request: Int = 0): DataResult2<E> {
            // Delegates to the message overload with a fixed network-disconnected message and code
            // Fail.
            return fail("网络居然断开了...", request);
        }

        // Int 如果不指定 request 参数它将会是 0
        fun <E> failNeedLogin(request: Int = 0): DataResult2<E> {
            val result = DataResult2<E>(FailNeedLogin, null, "还没登录呢");
            result.request = request;
            return result;
        }

    }

}
