/*
 * Sends command key 10021 with four string fields. Any null argument is left out of the JSON
 * because put skips nulls.
 */
package com.vivo.unionsdk.cmd;

/** Registers a sign-in the game made itself. */
public class RegisterLoginCommand extends BaseCommand {

    public RegisterLoginCommand() {
        super(10021);
    }

    public void setCommandParams(String name, String code, String token, String openId) {
        put("name", name);
        put("code", code);
        put("token", token);
        put("openId", openId);
    }
}
