package com.vivo.advv.vaf.virtualview.core;

/** Stand-in for the virtual-view library's native view marker. */
public interface IView {
}
