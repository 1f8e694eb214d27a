package com.vivo.unionsdk.open;

import java.util.List;

/** The game's handler for orders that were paid but not delivered. */
public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orders);
}
