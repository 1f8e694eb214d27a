package com.vivo.unionsdk.open;

/** The game's second init callback, handed on with the config; told nothing beyond being kept. */
public interface InitCallback {
}
