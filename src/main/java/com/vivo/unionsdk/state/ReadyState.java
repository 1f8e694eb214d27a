package com.vivo.unionsdk.state;

/** Marks a connection that is ready to carry commands to the vivo app. */
public interface ReadyState {
}
