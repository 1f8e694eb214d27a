package com.vivo.unionsdk.cmd;

/** Asks the vivo app for orders paid but not yet delivered. */
public class QueryOrderCommand extends BaseCommand {

    public QueryOrderCommand() {
        super(10010);
    }
}
