/*
 * Holds the session values that steps read through getters, plus an index into an ordered list of
 * steps. start() resets the index and calls proceed(), which runs the step at the index and
 * advances it. Each step continues the chain by calling proceed() again, either at once or later.
 * A step that never calls it ends the flow there; reporting that outcome is up to the step, which
 * can reach the verifier through getVerifier().
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.flow.FlowStep;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.ArrayList;
import java.util.List;

/** Runs the steps of the "verify the player" flow one after another; when all have proceeded the verifier is told ok. */
public class VerifyFlowContext implements FlowStep.FlowContext {
    private final List<FlowStep> steps = new ArrayList<>();
    private int index = 0;
    private final AuthenticCallback verifier;
    private final Activity activity;
    private final String openId;
    private final String accessToken;
    private final String clientId;
    private final String sign;

    public VerifyFlowContext(AuthenticCallback verifier, Activity activity, String openId, String accessToken, String clientId, String sign) {
        this.verifier = verifier;
        this.activity = activity;
        this.openId = openId;
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.sign = sign;
    }

    public VerifyFlowContext addStep(FlowStep step) {
        steps.add(step);
        return this;
    }

    public void start() {
        // Resetting the index lets the same context run again from the first step.
        index = 0;
        proceed();
    }

    @Override
    public void proceed() {
        if (index < steps.size()) {
            // The index is advanced before execute(), so a step that calls proceed() inside
            // execute() moves on to the next step rather than running itself again.
            steps.get(index++).execute(this);
        } else if (verifier != null) {
            verifier.verifyOk();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSign() {
        return sign;
    }

    public AuthenticCallback getVerifier() {
        return verifier;
    }
}
