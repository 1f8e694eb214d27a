package app.ads.bridge;

/** The CD-key dialog's contract: the SDK manager holds it and hands the entered key on. */
public class CDKeyDialog {

    public interface OnCDKeyListener {
        void startUseCDKey(String cdKey);
    }
}
