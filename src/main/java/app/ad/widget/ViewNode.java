package app.ad.widget;

/** A native ad's view data, with the sections of a permission guide and the download listener. */
public class ViewNode {

    /** The parts of a permission card or guide that report their own clicks. */
    public enum GuideSection {
        PERMISSION, PRIVACY, INTRODUCE
    }

    public interface DownloadListener2 {
        void downloadActive(int progress);

        void downloadFinished();

        void appInstalled();

        void downloadFailed(int code, String message);
    }
}
