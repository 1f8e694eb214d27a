package com.vivo.mobilead.model.click;

/** Click source constants. */
public class AdClickConfig {
}
