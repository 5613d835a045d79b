/*
 * A load status with optional message; LOADED and LOADING are shared instances, error creates a
 * new FAILED one each call.
 */
package com.sellara.polly.dto

class NetworkState private constructor(
    val status: Status,
    val msg: String? = null
 ) {
    companion object {
        public val LOADED: NetworkState = NetworkState(Status.SUCCEEDED)
        public val LOADING: NetworkState = NetworkState(Status.LOADING)
        public fun error(msg: String? = null): NetworkState = NetworkState(Status.FAILED, msg)
    }
}
