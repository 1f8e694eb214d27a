package app.info;

/** Account information handed to an account-info listener. */
public class ResultInfo {
}
