package com.vivo.unionsdk.client;

/** Web sign-in, the step between the worker and the UI thread: carries the task it came from. */
public class LoginStep {
    public final LoginTask loginTask;

    public LoginStep(LoginTask loginTask) {
        this.loginTask = loginTask;
    }
}
