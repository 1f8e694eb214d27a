package com.vivo.mobilead.nnative;

/** Looks up the hot area and jump parameters of a tapped native view. */
public class NativeManager {
}
