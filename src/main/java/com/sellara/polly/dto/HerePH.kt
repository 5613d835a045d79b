/*
 * Declares an empty class with no properties or behavior.
 */
package com.sellara.polly.dto

class HerePH
