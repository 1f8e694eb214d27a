package com.vivo.mobilead.model.config;

/** Click scene constants. */
public class AdClickConfig {
}
