package com.ellalor.game.paigow_poker;

/**
 * Declared without members or retention, so it carries no value and is not kept at runtime.
 */
public @interface TargetApi {
}
