/*
 * Detects whether the current network intercepts an HTTP probe, and records the outcome with an id
 * for that network. start marks the instance running and calls shouldProbe, on a ThreadManager
 * thread when invoked from the main looper and inline otherwise. shouldProbe chooses whether to
 * probe from the mode and active network type. probe then opens connections through HttpConnector
 * and follows redirects, which handleRedirect signals by throwing. matchesPortal decides the
 * result, and the Runnable stores it in state with a network id (Wi-Fi SSID or SIM operator
 * digits) under lock before notifying waiters. isReachable reuses a FAILED result on an unchanged
 * network id; otherwise it restarts the probe and waits on that lock.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.HttpConnector;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * Two singletons exist, one for mode 1 and one for mode 2. The mode is passed to HttpConnector,
 * and mode 2 skips the network type check in shouldProbe.
 */
public class PortalProbe {
	/**
	 * Lifecycle: NONE until the first start, RUNNING while a probe is in flight, then FAILED or
	 * SUCCEEDED. The class never sets it back to NONE.
	 */
	private static final int STATE_NONE = 0;
	private static final int STATE_RUNNING = 1;
	private static final int STATE_FAILED = 2;
	private static final int STATE_SUCCEEDED = 3;
	public static final int STATE_IDLE = STATE_NONE;

	/**
	 * Applied to both connect and read, so a single attempt can exceed the 5000 ms that
	 * isReachable waits.
	 */
	private static final int TIMEOUT_MS = 6000;
	/**
	 * Caps timeouts only; redirects are bounded by MAX_REDIRECTS and by the loop limit of 10 in
	 * probe.
	 */
	private static final int MAX_ATTEMPTS = 3;
	public static final int MAX_REDIRECTS = 7;

	private static final int SIM_DIGITS_LIMIT = 6;

	private final Object lock = new Object();
	/**
	 * Volatile because start and isReachable read it outside lock while the worker writes it.
	 */
	private volatile int state = STATE_NONE;

	/**
	 * Network id of the last finished probe; isReachable compares it with the current id to decide
	 * whether a FAILED result can be reused.
	 */
	private String networkId = null;
	private int mode;

	private static PortalProbe sPrimaryInstance = null;
	private static PortalProbe sSecondaryInstance = null;

	/**
	 * Regular expressions searched case-insensitively in a 200 or 204 body by matchesPortal; an
	 * empty array means that path never yields true.
	 */
	private static final String[] PORTAL_PATTERNS = {};

	public static final String SHARED_STRING = StringDecryptor.decryptString(new byte[]{}, 161);
	private static final String RESERVED_STRING = StringDecryptor.decryptString(new byte[]{}, 226);
	private static final String SPARE_STRING = ByteCodec.decode(new byte[]{}, 76);

	/**
	 * Thrown by handleRedirect only to signal that state.currentUrl holds the next URL; probe
	 * catches it and loops. Because it extends Throwable rather than Exception, the outer catch in
	 * probe cannot swallow it.
	 */
	public static class RedirectException extends Throwable {
		private RedirectException() {
		}
	}

	/**
	 * Per-probe redirect bookkeeping: originalUrl is the base for resolving Location headers,
	 * currentUrl is the next request target, and redirectCount counts redirects taken.
	 */
	public static class RedirectState {
		public int redirectCount;
		public String currentUrl;
		public String originalUrl;

		private RedirectState() {
		}
	}

	/**
	 * Null means not yet resolved, and shouldProbe then builds it from ConfigManager. An empty
	 * string disables probing for good, because it is no longer null.
	 */
	public String probeUrl = null;

	/**
	 * probeUrl is set here only when the system property differs from the compared value;
	 * otherwise it stays null and is resolved lazily.
	 */
	private PortalProbe(int mode) {
		this.mode = mode;
		String propertyValue = getSystemProperty(ByteCodec.decode(new byte[]{}, 180),
				StringDecryptor.decryptString(new byte[]{}, 228));
		if (!propertyValue.equals(ByteCodec.decode(new byte[]{}, 126))) {
			probeUrl = ByteCodec.decode(new byte[]{}, 138);
		}
	}

	/**
	 * Lazily creates the mode 1 instance using double-checked locking on the class.
	 */
	public static PortalProbe getPrimaryInstance() {
		if (sPrimaryInstance == null) {
			synchronized (PortalProbe.class) {
				if (sPrimaryInstance == null) {
					sPrimaryInstance = new PortalProbe(1);
				}
			}
		}
		return sPrimaryInstance;
	}

	public static PortalProbe getSecondaryInstance() {
		if (sSecondaryInstance == null) {
			synchronized (PortalProbe.class) {
				if (sSecondaryInstance == null) {
					sSecondaryInstance = new PortalProbe(2);
				}
			}
		}
		return sSecondaryInstance;
	}

	/**
	 * Reads a property through a reflectively loaded class and its static getter. Any failure, or
	 * a null or empty value, yields defaultValue.
	 */
	private static String getSystemProperty(String key, String defaultValue) {
		String value = null;
		try {
			Class<?> clazz = Class.forName(ByteCodec.decode(new byte[]{}, 61));
			String methodName = ByteCodec.decode(new byte[]{}, 111);
			Method get = clazz.getMethod(methodName, String.class);
			value = (String) get.invoke(null, key);
		} catch (Throwable e) {
			e.printStackTrace();
			value = defaultValue;
		}
		if (value == null || value.length() == 0)
			value = defaultValue;
		return value;
	}

	/**
	 * Returns without throwing when the redirect limit is reached, the Location header is empty,
	 * or it cannot be parsed, so matchesPortal then returns false. Only a usable target throws.
	 * Example: after 7 redirects redirectCount is 7, so the next 3xx ends probing with false.
	 */
	private void handleRedirect(RedirectState state, HttpURLConnection connection,
	                            int responseCode) throws RedirectException {
		String msg = ByteCodec.decode(new byte[]{}, 5) + responseCode;
		VLog.i(StringDecryptor.decryptString(new byte[]{}, 71), msg);
		if (state.redirectCount >= MAX_REDIRECTS) {
			return;
		}
		String locationString = connection.getHeaderField(
				StringDecryptor.decryptString(new byte[]{}, 67));
		if (TextUtils.isEmpty(locationString)) {
			return;
		}
		msg = ByteCodec.decode(new byte[]{}, 111) + locationString;
		VLog.d(ByteCodec.decode(new byte[]{}, 121), msg);
		try {
			// Relative Location values are resolved against originalUrl, not currentUrl.
			URI uri = new URI(state.originalUrl).resolve(new URI(locationString));
			locationString = uri.toString();
		} catch (URISyntaxException e) {
			msg = ByteCodec.decode(new byte[]{}, 85)
					+ locationString + ByteCodec.decode(new byte[]{}, 197) + state.originalUrl;
			VLog.d(ByteCodec.decode(new byte[]{}, 220), msg);
			return;
		}
		state.redirectCount++;
		state.currentUrl = locationString;
		throw new RedirectException();
	}

	/**
	 * Returns null when HttpConnector gives no connection; probe treats that as a negative result
	 * at once.
	 */
	private HttpURLConnection openConnection(String urlStr, int mode) throws IOException {
		URL url = new URL(urlStr);
		HttpURLConnection connection = (HttpURLConnection) HttpConnector.getInstance().openConnection(url, null, mode);
		if (connection == null) {
			return null;
		}
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		connection.setRequestProperty(
				ByteCodec.decode(new byte[]{}, 16),
				ByteCodec.decode(new byte[]{}, 172));
		connection.setRequestProperty(
				StringDecryptor.decryptString(new byte[]{}, 123),
				StringDecryptor.decryptString(new byte[]{}, 23));
		connection.setDoOutput(true);
		connection.setDoInput(true);
		return connection;
	}

	/**
	 * Returns the matchesPortal outcome, or false on a null connection, three timeouts, the loop
	 * limit, or any other exception. Example: two redirects followed by one timeout leave attempts
	 * at 3, which meets MAX_ATTEMPTS and stops with false.
	 */
	private boolean probe(int mode) {
		HttpURLConnection connection = null;
		RedirectState state = new RedirectState();
		state.originalUrl = probeUrl;
		state.currentUrl = state.originalUrl;
		int attempts = 0;
		boolean networkAvailable = false;
		boolean doneProbing = false;
		boolean result = false;
		try {
			// Redirects and timeouts share one attempt counter.
			while (!doneProbing && attempts < 10) {
				try {
					connection = openConnection(state.currentUrl, mode);

					// Returning here skips the final log line; the inner finally has no connection
					// to disconnect.
					if (connection == null) {
						return false;
					}
					result = matchesPortal(state, connection);
					doneProbing = true;
				} catch (RedirectException r) {
					VLog.i(ByteCodec.decode(new byte[]{}, 234), ByteCodec.decode(new byte[]{}, 164) + attempts);
					attempts++;
				} catch (SocketTimeoutException t) {
					VLog.i(ByteCodec.decode(new byte[]{}, 232), ByteCodec.decode(new byte[]{}, 161) + attempts);

					attempts++;
					if (attempts >= MAX_ATTEMPTS) {
						result = false;
						doneProbing = true;
					}
				} finally {
					// Each connection is released before the loop opens the next one for a
					// redirect or retry.
					if (connection != null) {
						connection.disconnect();
						connection = null;
					}
				}
			}
			// Reached only when the loop ends normally; an exception escaping the loop leaves
			// networkAvailable false.
			networkAvailable = result;
		} catch (Exception e) {
			VLog.i(StringDecryptor.decryptString(new byte[]{}, 10)
					, ByteCodec.decode(new byte[]{}, 217) + e);
			e.printStackTrace();
		}
		String msg = StringDecryptor.decryptString(new byte[]{}, 166)
				+ networkAvailable + ByteCodec.decode(new byte[]{}, 70) + this.mode;
		VLog.i(StringDecryptor.decryptString(new byte[]{}, 94), msg);
		return networkAvailable;
	}

	/**
	 * An empty probeUrl gives false. Mode 2 probes on any network. Other modes probe only when the
	 * active network is connected Wi-Fi, and return false on mobile or with no active network.
	 */
	private boolean shouldProbe(Context context, int mode) {
		if (probeUrl == null) {
			String url = ConfigManager.getInstance().getString(ByteCodec.decode(new byte[]{}, 212), null);
			// A missing config value becomes an empty string, so the config is not read again on
			// later calls.
			probeUrl = url == null ? "" :
					StringDecryptor.decryptString(new byte[]{}, 127) + url
							+ StringDecryptor.decryptString(new byte[]{}, 254);
		}
		if (TextUtils.isEmpty(probeUrl)) {
			return false;
		}
		if (mode == 2) {
			return probe(mode);
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
				ByteCodec.decode(new byte[]{}, 10));
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		if (info != null && info.getState() == NetworkInfo.State.CONNECTED
				&& info.getType() == ConnectivityManager.TYPE_WIFI) {
			return probe(mode);
		}
		return false;
	}

	/**
	 * Returns true when a 200 or 204 body matches a PORTAL_PATTERNS entry, or when the peer
	 * certificate cannot be verified. Codes 301, 302, 303 and 307 go to handleRedirect, which may
	 * throw. Any other code, or an IOException, gives false.
	 */
	private boolean matchesPortal(RedirectState state, HttpURLConnection connection)
			throws RedirectException {
		boolean result = false;
		BufferedReader reader = null;
		InputStream inputStream = null;
		try {
			int responseCode = connection.getResponseCode();
			VLog.d(ByteCodec.decode(new byte[]{}, 193),
					StringDecryptor.decryptString(new byte[]{}, 88)
					+ responseCode);
			if (responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_OK) {
				inputStream = connection.getInputStream();
				reader = new BufferedReader(new InputStreamReader(inputStream, ByteCodec.decode(new byte[]{}, 230)));
				StringBuilder response = new StringBuilder();
				String line;
				// Lines are joined without separators, so patterns see one continuous string.
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				result = false;
				String responseStr = response.toString();
				String tag = ByteCodec.decode(new byte[]{}, 186);
				VLog.d(tag, StringDecryptor.decryptString(new byte[]{}, 185)
						+ responseStr);
				if (!TextUtils.isEmpty(responseStr)) {
					boolean found = false;
					for (String portal : PORTAL_PATTERNS) {
						Pattern pattern = Pattern.compile(portal, Pattern.CASE_INSENSITIVE);
						Matcher matcher = pattern.matcher(responseStr);
						if (matcher.find()) {
							found = true;
							VLog.d(ByteCodec.decode(new byte[]{}, 255),
									ByteCodec.decode(new byte[]{}, 195)
											+ matcher.group());
							break;
						}
					}
					if (found) {
						result = true;
					}
				}
			} else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_SEE_OTHER
					|| responseCode == 307) {
				handleRedirect(state, connection, responseCode);
			}

		} catch (SSLPeerUnverifiedException e) {
			VLog.i(StringDecryptor.decryptString(new byte[]{}, 27)
					, StringDecryptor.decryptString(new byte[]{}, 51) + e);
			// An unverifiable certificate is counted as an intercepted connection.
			result = true;
		} catch (IOException e) {
			VLog.i(ByteCodec.decode(new byte[]{}, 21)
					, ByteCodec.decode(new byte[]{}, 202)
							+ e);
			e.printStackTrace();
		} finally {
			// Both the stream and the reader are closed; errors while closing are only printed.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception io) {
					io.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Returns the SSID only when the active network is Wi-Fi; otherwise, and on missing services
	 * or any exception, returns null.
	 */
	private String getWifiSsid(Context context) {
		if (context == null) {
			return null;
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
					StringDecryptor.decryptString(new byte[]{}, 219));

			if (cm == null) {
				return null;
			} else {
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();
				if (networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
					WifiManager mWifiManager = (WifiManager) context.getApplicationContext()
							.getSystemService(StringDecryptor.decryptString(new byte[]{}, 209));
					if (mWifiManager == null) {
						return null;
					}
					WifiInfo info = mWifiManager.getConnectionInfo();
					if (info == null) {
						return null;
					}
					return info.getSSID();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the first run of digits in the SIM operator code, scanning at most six characters.
	 * Returns "0" when there is no TelephonyManager or the code is shorter than 5, and null for a
	 * null context or an outer exception. Example: "4600123" gives "460012"; "ab46001" scans
	 * "ab4600" and gives "4600".
	 */
	private String getSimOperator(Context context) {
		if (context == null) {
			return null;
		}
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecryptor.decryptString(
					new byte[]{78, 108, 52, 120, 88, 122, 111, 61, 10}, 70));
			if (manager == null) {
				return String.valueOf(0);
			}
			String imsi = manager.getSimOperator();
			if (imsi != null && imsi.length() >= 5) {
				String mcc = "";
				try {
					int length = imsi.length();
					if (length > SIM_DIGITS_LIMIT) {
						length = SIM_DIGITS_LIMIT;
					}
					for (int i = 0; i < length; i++) {
						if (Character.isDigit(imsi.charAt(i))) {
							mcc += imsi.charAt(i);
						} else {
							// A non-digit after digits ends the run; non-digits before any digit
							// are skipped.
							if (mcc.length() > 0) {
								return mcc;
							}
						}
					}
					return mcc;
				} catch (Exception ex) {
					ex.printStackTrace();
					return String.valueOf(0);
				}
			} else {
				return String.valueOf(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the Wi-Fi SSID when present, otherwise the SIM operator result, which may be "0" or
	 * null.
	 */
	private String resolveNetworkId(Context context) {
		String wifiId = getWifiSsid(context);
		return TextUtils.isEmpty(wifiId) ? getSimOperator(context) : wifiId;
	}

	/**
	 * Does nothing when DownloadManager is not initialized or a probe is already RUNNING.
	 */
	public void start(Context context) {
		if (!DownloadManager.getInstance().isInit()) return;
		if (state == STATE_RUNNING) {
			VLog.i(StringDecryptor.decryptString(new byte[]{}, 127),
					StringDecryptor.decryptString(new byte[]{}, 101) + mode);
			return;
		}
		state = STATE_RUNNING;
		final Context ctx = context;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Runs the probe first, then stores the result and network id together under lock
				// so a waiter in isReachable sees both.
				boolean result = shouldProbe(ctx, getMode(PortalProbe.this));
				synchronized (getLock(PortalProbe.this)) {
					setState(PortalProbe.this, result ? STATE_SUCCEEDED : STATE_FAILED);
					setNetworkId(PortalProbe.this, resolveNetworkId(ctx));
					VLog.i(StringDecryptor.decryptString(new byte[]{}, 221),
							StringDecryptor.decryptString(new byte[]{}, 210)
									+ getNetworkId(PortalProbe.this)
									+ ByteCodec.decode(new byte[]{}, 195)
									+ getState(PortalProbe.this));
					// Wakes any isReachable caller waiting on lock.
					getLock(PortalProbe.this).notifyAll();
				}
			}
		};
		// On the main looper the probe is posted to ThreadManager, keeping network I/O off that
		// thread. Elsewhere it runs inline, and start returns only after state is final.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ThreadManager.getInstance().post(r, ByteCodec.decode(new byte[]{}, 158));
		} else {
			r.run();
		}
	}

	/**
	 * Triggers a probe only while state is still STATE_IDLE; once start sets RUNNING, this class
	 * never returns state to it.
	 */
	public void startIfIdle(Context context) {
		if (state == STATE_IDLE) {
			start(context);
		}
	}

	/**
	 * A FAILED result on an unchanged network id is returned as false without probing. Otherwise
	 * it calls start, which does nothing if a probe is already running, and waits up to 5000 ms.
	 * It then reports whether state is SUCCEEDED, so a probe still running yields false.
	 */
	public boolean isReachable(Context context) {
		if (!DownloadManager.getInstance().isInit()) return false;
		String newNetworkId = resolveNetworkId(context);
		if (networkId == null || !networkId.equals(newNetworkId) || state != STATE_FAILED) {
			start(context);
			synchronized (lock) {
				// Skips waiting when the probe already finished, as it does when start ran inline
				// on this thread.
				if (state != STATE_FAILED && state != STATE_SUCCEEDED) {
					try {
						lock.wait(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return state == STATE_SUCCEEDED;
	}

	/**
	 * Static accessors let the Runnable in start reach the enclosing instance's fields; the
	 * setters return the value they store.
	 */
	static public int getMode(PortalProbe probe) {
		return probe.mode;
	}

	static public int setState(PortalProbe probe, int state) {
		probe.state = state;
		return state;
	}

	static public String setNetworkId(PortalProbe probe, String networkId) {
		probe.networkId = networkId;
		return networkId;
	}

	static public String computeNetworkId(PortalProbe probe, Context context) {
		return probe.resolveNetworkId(context);
	}

	static public boolean shouldProbeOn(PortalProbe probe, Context context, int mode) {
		return probe.shouldProbe(context, mode);
	}

	static public Object getLock(PortalProbe probe) {
		return probe.lock;
	}

	static public String getNetworkId(PortalProbe probe) {
		return probe.networkId;
	}

	static public int getState(PortalProbe probe) {
		return probe.state;
	}
}
