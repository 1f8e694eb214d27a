package com.vivo.unionsdk.cmd;

/** Tells the vivo app which orders the game delivered. */
public class SendCompleteOrderCommand extends BaseCommand {

    public SendCompleteOrderCommand() {
        super(10019);
    }

    public void setParams(String transNos) {
        put("transNos", transNos);
    }
}
