/*
 * Carries an outcome as a state code plus one string, which holds the path on success and the
 * message or error text otherwise. The factory functions set the code. Each extension function
 * runs its action only when the code matches, then returns the same instance, so calls chain. For
 * example, Processor.failure("x").onSuccess{}.onFailure{} runs only the failure action, with "x".
 */
package com.calnobex.tinyview

/**
 * 处理器, 做流程与分支间的业务分发
 *
 * @see onSuccess
 * @see onCancel
 * @see onFailure
 */
class Processor(val state: Int, val message: String) {

    companion object {
        const val SUCCESS = 0
        const val CANCEL = 1
        const val FAILURE = 2

        fun success(path: String): Processor {
            return Processor(SUCCESS, path)
        }

        fun cancel(message: String): Processor {
            return Processor(CANCEL, message)
        }

        fun failure(error: String): Processor {
            return Processor(FAILURE, error)
        }
    }
}

/**
 * 成功回调
 */
fun Processor.onSuccess(action: (String) -> Unit): Processor {
    if (state == Processor.SUCCESS) {
        action(message)
    }

    return this
}

/**
 * 取消回调
 */
fun Processor.onCancel(action: (String) -> Unit): Processor {
    if (state == Processor.CANCEL) {
        action(message)
    }

    return this
}

/**
 * 错误回调
 */
fun Processor.onFailure(action: (String) -> Unit): Processor {
    if (state == Processor.FAILURE) {
        action(message)
    }

    return this
}
