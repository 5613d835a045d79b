package com.sellara.polly.dto

import java.io.Serializable

/**
 * One web entry of a translation: a phrase and its meanings.
 */
class KeyValuePair<K, V>(val key: K, val value: V) : Serializable
