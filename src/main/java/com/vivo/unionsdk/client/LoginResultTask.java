/*
 * Runs one login step's follow-up work: it asks the account session manager to open a web page for
 * the step's activity, then sends a report event for that same activity.
 */
package com.vivo.unionsdk.client;

import com.vivo.unionsdk.login.AccountSessionManager;
import com.vivo.unionsdk.report.ReportSender;
import com.vivo.unionsdk.utils.SafetyTask;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * doTask reads the activity through loginStep.loginTask in both calls, so neither the step nor its
 * login task may be null when it runs.
 */
public class LoginResultTask extends SafetyTask {
    public final LoginStep loginStep;

    public LoginResultTask(LoginStep loginStep) {
        this.loginStep = loginStep;
    }

    @Override
    public void doTask() {
        AccountSessionManager.getInstance().jumpToWebUrl(loginStep.loginTask.activity, 
                    StringDecryptor.decryptString(new byte[]{}, 188), 0);
        
        ReportSender.reportEvent(loginStep.loginTask.activity, 
            StringDecryptor.decryptString(new byte[]{}, 54), 
                ByteCodec.decode(new byte[]{11}, 58));
    }
}
