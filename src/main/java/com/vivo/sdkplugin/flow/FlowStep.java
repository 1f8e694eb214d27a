package com.vivo.sdkplugin.flow;

/** One step of a flow; it calls {@link FlowContext#proceed()} to hand on to the next step. */
public interface FlowStep {
    void execute(FlowContext flowContext);

    interface FlowContext {
        void proceed();
    }
}
